/*
 * Gson fills the four lists from the keys department, sbu, location and task_type; a key missing
 * from the entry leaves its list null. Each choice pairs a string id with a label whose key
 * differs by type.
 */
package com.dorvolor.nj.mytaskapp.masterData;

import java.util.List;

/**
 * One entry of getReportOptions: the choices of the four report spinners.
 */
public class ReportOptions {
    private List<department> department;
    private List<sbu> sbu;
    private List<location> location;
    private List<task_type> task_type;

    public List<department> getDepartment() {
        return department;
    }

    public List<sbu> getSbu() {
        return sbu;
    }

    public List<location> getLocation() {
        return location;
    }

    public List<task_type> getTask_type() {
        return task_type;
    }

    /**
     * None of the four entry types overrides toString, so a label has to be taken from its getter.
     */
    public static class department {
        private String id, department;

        public String getId() {
            return id;
        }

        public String getDepartment() {
            return department;
        }
    }

    public static class sbu {
        private String id, name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class location {
        private String id, location;

        public String getId() {
            return id;
        }

        public String getLocation() {
            return location;
        }
    }

    /**
     * The label comes from the key task, as in TaskType.
     */
    public static class task_type {
        private String id, task;

        public String getId() {
            return id;
        }

        public String getTask() {
            return task;
        }
    }
}
