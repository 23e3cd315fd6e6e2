/*
 * Pairs an access token with an optional task id; the one-argument constructor leaves task_id
 * null.
 */
package com.dorvolor.nj.mytaskapp.VolleyRequestObjects;

public class AccessTokenObject {
    String access_token;
    String task_id;
    public AccessTokenObject(String access_token)
    {
        this.access_token=access_token;
    }

    public AccessTokenObject(String access_token, String task_id) {
        this.access_token = access_token;
        this.task_id=task_id;
    }
}
