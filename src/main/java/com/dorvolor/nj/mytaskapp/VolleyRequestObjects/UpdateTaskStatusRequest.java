package com.dorvolor.nj.mytaskapp.VolleyRequestObjects;

/**
 * Request body for a status change of a task; field names are the JSON keys sent.
 */
public class UpdateTaskStatusRequest {
    private String access_token;
    private String remark;
    private String status;
    private String task_id;
    private String user_type;

    /**
     * The arguments are five Strings, so two swapped arguments still compile. A swap of status and
     * task_id, for example, goes to the server under the wrong keys.
     */
    public UpdateTaskStatusRequest(String access_token, String remark, String status, String task_id, String user_type) {
        this.access_token = access_token;
        this.remark = remark;
        this.status = status;
        this.task_id = task_id;
        this.user_type = user_type;
    }

    public String getTask_id() {
        return task_id;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }
}
