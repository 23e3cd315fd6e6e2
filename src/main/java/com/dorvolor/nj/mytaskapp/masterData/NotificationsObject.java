package com.dorvolor.nj.mytaskapp.masterData;

/**
 * One notification row; field names are the JSON keys. task is the task id the notification is
 * about, id the notification's own id.
 */
public class NotificationsObject {
    /**
     * Gson fills these from the keys of the same name. A key absent from a row leaves its field
     * null, so every getter may return null.
     */
    private String id, title, task, due_date, created_user, status_name, status, assign_status;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTask() {
        return task;
    }

    public String getDue_date() {
        return due_date;
    }

    public String getCreated_user() {
        return created_user;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getStatus() {
        return status;
    }

    public String getAssign_status() {
        return assign_status;
    }
}
