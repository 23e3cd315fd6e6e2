/*
 * Plain holder for task and assignment totals plus a duration. Each value is kept as a String with
 * its own getter and setter, so callers must parse any value they need as a number.
 */
package com.dorvolor.nj.mytaskapp.masterData;

public class TaskCount {

    /**
     * All fields start null, and each getter returns null until its setter has been called.
     */
    private String total_my_assignment, my_overdue_assignment, total_my_task, pending_task, duration;

    public String getTotal_my_assignment() {
        return total_my_assignment;
    }

    public void setTotal_my_assignment(String total_my_assignment) {
        this.total_my_assignment = total_my_assignment;
    }

    public String getMy_overdue_assignment() {
        return my_overdue_assignment;
    }

    public void setMy_overdue_assignment(String my_overdue_assignment) {
        this.my_overdue_assignment = my_overdue_assignment;
    }

    public String getTotal_my_task() {
        return total_my_task;
    }

    public void setTotal_my_task(String total_my_task) {
        this.total_my_task = total_my_task;
    }

    public String getPending_task() {
        return pending_task;
    }

    public void setPending_task(String pending_task) {
        this.pending_task = pending_task;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
