/*
 * Holds the values for updating a task: the eleven-argument constructor sets the request fields,
 * and getters read them back. status, created and user have setters; id has a getter but is never
 * assigned here, so it stays null. status and status_name are separate fields: the constructor
 * fills status_name, read through getStatusName, while getStatus returns only what setStatus
 * stored.
 */
package com.dorvolor.nj.mytaskapp.VolleyRequestObjects;

public class UpdatedObjectRequest {
    private String due_date ;
    private String reminder ;
    private String status_name ;
    private String task_id ;
    private String user ;
    private String id ;
    private String access_token;
    private String title;
    private String description;
    private String task_type;
    private String assign_to;

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }


    public String getId() {
        return id;
    }

    /**
     * Returns task_id; the separate id field is not set by any code here.
     */
    public String getTaskId() {
        return task_id;
    }
    public String getAccess_token() {
        return access_token;
    }

    public String getTask_type() {
        return task_type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getAssign_to() {
        return assign_to;
    }

    public String getDue_date() {
        return due_date;
    }

    public String getReminder() {
        return reminder;
    }

    public String getPriority() {
        return priority;
    }

    private String priority;

    public String getStatus() {
        return status;
    }
    public String getStatusName(){return status_name;}

    public void setStatus(String status) {
        this.status = status;
    }

    private String status;

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    private String created;

    /**
     * Despite its name, this stores the argument into attachment and returns nothing; no method
     * reads attachment back.
     */
    public void getAttachment(String attachment) {
        this.attachment = attachment;
    }

    private String attachment;

    /**
     * Fills eleven fields in the given order; id, status, created and attachment are left null.
     */
    public UpdatedObjectRequest(String access_token, String task_type, String title, String description, String assign_to, String due_date, String reminder, String priority, String status_name, String task_id, String user)
    {
        this.access_token = access_token;
        this.task_type = task_type;
        this.title = title;
        this.description = description;
        this.assign_to = assign_to;
        this.due_date = due_date;
        this.reminder=reminder;
        this.priority=priority;
        this.status_name=status_name;
        this.task_id=task_id;
        this.user=user;
    }
}
