/*
 * Read-only holder for one user's account record, covering profile, device, token and
 * one-time-code fields, all kept as Strings.
 */
package com.dorvolor.nj.mytaskapp.masterData;

public class UserDataObject {

    /**
     * The fields have package access and there are no setters, so values can only be assigned from
     * inside this package or by reflection. Any field never assigned reads as null.
     */
    String id, name, email_id, passsword, emp_id, contact_no, emergency_no, designation, department, sbu, role, location, gender, status, dob, device_id, created_on, access_token, created_by, token, token_status,
            token_date_time, otp, otp_status, otp_date_time;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail_id() {
        return email_id;
    }

    public String getPasssword() {
        return passsword;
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

    public String getDevice_id() {
        return device_id;
    }

    public String getCreated_on() {
        return created_on;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getCreated_by() {
        return created_by;
    }

    /**
     * token and access_token are separate fields with separate getters, so reading one says
     * nothing about the other.
     */
    public String getToken() {
        return token;
    }

    public String getToken_status() {
        return token_status;
    }

    public String getToken_date_time() {
        return token_date_time;
    }

    public String getOtp() {
        return otp;
    }

    public String getOtp_status() {
        return otp_status;
    }

    public String getOtp_date_time() {
        return otp_date_time;
    }

}
