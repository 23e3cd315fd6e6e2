package com.dorvolor.nj.mytaskapp;

import java.util.List;

/**
 * The whole login reply as Gson reads it; field names are the JSON keys. The lists fill the
 * project, department and importance spinners of the create screen, which show each entry's
 * toString.
 */
public class LoginResponseHelper {
    /**
     * Each list is null when the reply lacks its key, since Gson leaves a missing key's field
     * unset.
     */
    private List<Project> project;
    private List<Department> department;
    private List<Importance> importance;

    public List<Project> getProject() {
        return project;
    }

    public List<Department> getDepartment() {
        return department;
    }

    public List<Importance> getImportance() {
        return importance;
    }

    /**
     * Gson fills id and project from the keys of each entry. The project key holds the name the
     * spinner shows through toString.
     */
    public static class Project {
        private String id, project;

        public String getId() {
            return id;
        }

        @Override
        public String toString() {
            return project;
        }
    }

    /**
     * The id matches UserList's department, so the create screen can narrow the assignees to it.
     */
    public static class Department {
        private String id, department;

        public String getId() {
            return id;
        }

        /**
         * A null department name makes toString return null.
         */
        @Override
        public String toString() {
            return department;
        }
    }

    public static class Importance {
        private String id, importance;

        public String getId() {
            return id;
        }

        @Override
        public String toString() {
            return importance;
        }
    }

    public static class Periods {
    }
}
