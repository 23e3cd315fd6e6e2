/*
 * Carries an access token and a status, plus a task id that only the three-argument constructor
 * sets.
 */
package com.dorvolor.nj.mytaskapp.VolleyRequestObjects;

public class MyTaskListRequest {
    String access_token;
    String status;
    String task_id;

    /**
     * Leaves task_id null; use the three-argument form when a specific task is meant.
     */
    public MyTaskListRequest(String access_token, String status) {
        this.access_token = access_token;
        this.status=status;
    }

    public MyTaskListRequest(String access_token, String status,String task_id) {
        this.access_token = access_token;
        this.status=status;
        this.task_id=task_id;
    }
}
