package com.dorvolor.nj.mytaskapp.masterData;

/**
 * A task type from the login reply; toString gives the name the spinners show.
 */
public class TaskType {
    private String id, task;

    public String getId() {
        return id;
    }

    public String getTask() {
        return task;
    }

    @Override
    public String toString() {
        // Null when the entry had no task key.
        return task;
    }
}
