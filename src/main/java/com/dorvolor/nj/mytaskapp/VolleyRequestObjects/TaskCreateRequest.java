/*
 * Holds the values for creating a task: the twelve-argument constructor sets the fields it lists
 * and getters read them back. The title, priority, status, reminder, id and attachment fields have
 * getters but no constructor parameter or setter, so they stay null. assignment_id is the only
 * field with a setter, letting a caller link the request to an assignment after construction.
 */
package com.dorvolor.nj.mytaskapp.VolleyRequestObjects;

public class TaskCreateRequest {

  private String assign_to;
  private String assignment_id;
  private String period_id;
  private String importance_id;
  private String status;
  private String due_date  ;
  private String department ;
  private String start_date ;
  private String project ;
  private String task_type ;
  private String title;
  private String description ;
  private String priority;
  private String financial_loss;

  private String reminder;
  private String id ;
  private String access_token;
  private String attachment ;

    public String getFinancial_loss() {
        return financial_loss;
    }

    public String getPeriod_id() {
        return period_id;
    }

    public String getImportance_id() {
        return importance_id;
    }

    public String getAssignment_id() {
        return assignment_id;
    }

    /**
     * Parameter order differs from field order, with start_date before department and project;
     * swapping two string arguments here compiles silently, so callers must match this order
     * exactly.
     */
    public TaskCreateRequest(String access_token, String task_type, String description, String assign_to, String due_date, String start_date, String department, String project, String assignment_id, String financial_loss, String period_id, String importance_id )
    {
        this.access_token = access_token;
        this.task_type = task_type;
        this.description = description;
        this.assign_to = assign_to;
        this.due_date = due_date;
        this.department = department;
        this.project = project;
        this.start_date = start_date;
        this.assignment_id = assignment_id;
        this.financial_loss = financial_loss;
        this.period_id = period_id;
        this.importance_id = importance_id;
    }


    public String getId() {
        return id;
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

    public String getAttachment() {
        return attachment;
    }


    public String getStatus() {
        return status;
    }


    public String getDepartment() {
        return department;
    }


    public String getProject() {
        return project;
    }


    public String getStart_date() {
        return start_date;
    }

    /**
     * The only setter in this class, so assignment_id is the one field that can change after
     * construction.
     */
    public void setAssignment_id(String assignment_id) {
        this.assignment_id = assignment_id;
    }


}
