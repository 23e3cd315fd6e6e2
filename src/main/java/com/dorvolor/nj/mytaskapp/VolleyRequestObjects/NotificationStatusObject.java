/*
 * Pairs an access token with a task id in public fields, so callers can read or change them
 * directly.
 */
package com.dorvolor.nj.mytaskapp.VolleyRequestObjects;

public class NotificationStatusObject {
    public String access_token;
    public String task_id;

    public NotificationStatusObject(String access_token, String task_id)
    {
       this.access_token=access_token;
       this.task_id=task_id;
    }
}
