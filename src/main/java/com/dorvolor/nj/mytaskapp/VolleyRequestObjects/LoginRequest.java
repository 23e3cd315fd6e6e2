package com.dorvolor.nj.mytaskapp.VolleyRequestObjects;

/**
 * Request body for signing in; field names are the JSON keys sent.
 */
public class LoginRequest {
    String email;
    String password;
    /**
     * Sent as device_id. Renaming any field changes the key the server reads.
     */
    String device_id;

    public LoginRequest(String email, String password, String device_id) {
        this.email = email;
        this.password = password;
        this.device_id = device_id;
    }
}
