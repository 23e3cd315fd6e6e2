/*
 * Holds one task assignment record: string fields, a list of attachment entries and a list of
 * related assignments of this same type, so records can nest one level or more. Most fields have
 * only getters, and the one place that assigns them in bulk is the twelve-argument constructor,
 * which fills the request-side subset; the no-argument constructor leaves every field null.
 * MyAssignmentAdapter reads the getters to fill list rows and summarises the first entry of
 * getAssignment_ids. A few setters and an isExpend flag, false by default, are the only ways to
 * change a record after construction.
 */
package com.dorvolor.nj.mytaskapp.VolleyRequestObjects;

import java.io.Serializable;
import java.util.List;

public class MyAssignmentRequestObject {
    private String due_date ;
    private String reminder ;
    private String status_name ;
    private String task_id ;
    private String user ;
    private String assignment_id ;
    private String id ;
    private String access_token;
    private String title;
    private String description;
    private String task_type;
    private String priority;
    private String importance_name;
    private String days;
    private String financial_loss;
    private String period_id;
    private String created_designation;
    private String created;
    /**
     * Entries are of the nested attachment type below; no constructor sets the list, so it stays
     * null unless assigned by other means.
     */
    List<attachment> attachment;
    private String status;
    private String created_by;
    private String assign_to;
    private String task;
    private String project;
    private String department;
    private String startDate;
    /**
     * Related assignments of the same type; MyAssignmentAdapter calls size() on this list without
     * a null check, so a bound record needs a non-null list.
     */
    List<MyAssignmentRequestObject> assignment_ids;

    public List<MyAssignmentRequestObject> getAssignment_ids() {
        return assignment_ids;
    }

    public String getImportance_name() {
        return importance_name;
    }

    public String getDays() {
        return days;
    }
    public String getFinancial_loss() {
        return financial_loss;
    }

    public String getPeriod_id() {
        return period_id;
    }

    public String getCreated_designation() {
        return created_designation;
    }
    public String getProject() {
        return project;
    }

    public String getDepartment() {
        return department;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getAssignment_id() {
        return assignment_id;
    }

    public void setAssignment_id(String assignment_id) {
        this.assignment_id = assignment_id;
    }

    /**
     * Reads the expand flag, which no constructor sets and which starts as false.
     */
    public boolean isExpend() {
        return isExpend;
    }

    public void setExpend(boolean expend) {
        isExpend = expend;
    }

    private boolean isExpend=false;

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
     * Returns task_id, not id; the two are separate fields and only task_id is set by a
     * constructor.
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

    /**
     * Returns status, which only setStatus assigns; the constructor's status_name goes to
     * getStatusName instead.
     */
    public String getStatus() {
        return status;
    }
    public String getStatusName(){return status_name;}

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    /**
     * One attachment entry with id, url and file name; it implements Serializable so entries can
     * go into an Intent or Bundle, which the outer class does not do.
     */
    public static class attachment implements Serializable {

        private String id;
        private String url;
        private String file_name;

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public String getFile_name() {
            return file_name;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }
    }

    /**
     * Returns the list stored in the attachment field itself, so callers changing it change this
     * record.
     */
    public List<MyAssignmentRequestObject.attachment> getAttachmentsList() {
        return attachment;
    }
    /**
     * Leaves every field null and isExpend false, for code that fills fields by other means.
     */
    public MyAssignmentRequestObject() {
    }

    /**
     * Sets twelve fields in the given order; project, department, created, attachment,
     * assignment_ids and the other unlisted fields stay null.
     */
    public MyAssignmentRequestObject(String access_token, String task_type, String title, String description, String assign_to, String due_date, String reminder, String priority, String status_name, String task_id, String user,String assignment_id) {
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
        this.assignment_id=assignment_id;
    }

    public String getTask() {
        return task;
    }

    public void setTask(String task) {
        this.task = task;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }
}
