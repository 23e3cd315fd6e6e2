/*
 * Gson builds one of these per task row by matching keys to fields, so a key the reply lacks
 * leaves its field null and its getter returns null. The nested lists reuse the task-row types of
 * MyAssignmentRequestObject, and only isExpend is state of the screen rather than of the reply.
 */
package com.dorvolor.nj.mytaskapp.VolleyRequestObjects;

import java.util.List;

/**
 * One row of a task list (getAllTask of get_task_list and get_task_list_by_status); field names
 * are the JSON keys. getAttachmentsList reads attachment and getCommentList reads comment, newest
 * remark first.
 */
public class TaskListByStatusRequest {
    /**
     * Every value, ids and dates included, is kept as the string sent;
     * ApplicationConstants.formatdate turns a yyyy-MM-dd due_date into dd/MM/yyyy for display.
     */
    private String id, task_id, title, user, assign_designation, importance_name, financial_loss, period_id,
            task, due_date, status_name, status, description, priority, project, department;
    private List<AssignmentReportObject> assignment_ids;
    private List<AssignmentReportObject.comment> comment;
    private List<attachment> attachment;
    /**
     * Starts false for each row Gson creates and stays so unless the reply has an isExpend key or
     * setExpend changes it.
     */
    private boolean isExpend = false;

    /**
     * Adds nothing, so each element is read with the fields of
     * MyAssignmentRequestObject.attachment.
     */
    public static class attachment extends MyAssignmentRequestObject.attachment {
    }

    public String getId() {
        return id;
    }

    public String getTaskId() {
        return task_id;
    }

    public String getTitle() {
        return title;
    }

    public String getUser() {
        return user;
    }

    public String getAssign_designation() {
        return assign_designation;
    }

    public String getImportance_name() {
        return importance_name;
    }

    public String getFinancial_loss() {
        return financial_loss;
    }

    public String getPeriod_id() {
        return period_id;
    }

    public String getTask() {
        return task;
    }

    public String getDue_date() {
        return due_date;
    }

    public String getStatusName() {
        return status_name;
    }

    public String getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }

    public String getPriority() {
        return priority;
    }

    public String getProject() {
        return project;
    }

    public String getDepartment() {
        return department;
    }

    public List<AssignmentReportObject> getAssignment_ids() {
        return assignment_ids;
    }

    public List<AssignmentReportObject.comment> getCommentList() {
        return comment;
    }

    public List<attachment> getAttachmentsList() {
        return attachment;
    }

    public boolean isExpend() {
        return isExpend;
    }

    public void setExpend(boolean expend) {
        isExpend = expend;
    }
}
