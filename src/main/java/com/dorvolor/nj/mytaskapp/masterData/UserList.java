/*
 * Read-only holder for one entry of a user list, carrying a subset of the user record fields
 * without password, device, token or one-time-code data.
 */
package com.dorvolor.nj.mytaskapp.masterData;

public class UserList {

    /**
     * The fields have package access and no setters, and unassigned fields read as null.
     */
    String id, name, email_id, emp_id, contact_no, emergency_no, designation, department, sbu, role, location, gender, status, dob;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail_id() {
        return email_id;
    }

    public String getEmp_id() {
        return emp_id;
    }

    public String getContact_no() {
        return contact_no;
    }

    public String getEmergency_no() {
        return emergency_no;
    }

    public String getDesignation() {
        return designation;
    }

    public String getDepartment() {
        return department;
    }

    public String getSbu() {
        return sbu;
    }

    public String getRole() {
        return role;
    }

    public String getLocation() {
        return location;
    }

    public String getGender() {
        return gender;
    }

    public String getStatus() {
        return status;
    }

    public String getDob() {
        return dob;
    }

    /**
     * Returning only the name makes any widget that renders items through toString, such as an
     * ArrayAdapter, display the user's name. It returns null when name was never set.
     */
    @Override
    public String toString() {
        return this.name;
    }

}
