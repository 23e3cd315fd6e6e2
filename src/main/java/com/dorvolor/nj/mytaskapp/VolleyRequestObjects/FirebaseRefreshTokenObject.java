/*
 * Pairs an access token with a registered id, both set once by the constructor.
 */
package com.dorvolor.nj.mytaskapp.VolleyRequestObjects;

public class FirebaseRefreshTokenObject {
    String access_token;
    String registeredId;
    public FirebaseRefreshTokenObject(String access_token, String registeredId) {
        this.access_token=access_token;
        this.registeredId=registeredId;
    }
}
