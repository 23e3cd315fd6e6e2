/*
 * Carries an access token and four filter values (department, location, task type and sbu), each
 * set once by the constructor with no getters or setters.
 */
package com.dorvolor.nj.mytaskapp.VolleyRequestObjects;

public class ReportRequestObject {
    String access_token;
    String department;
    String location;
    String task_type;
    String sbu;
    public ReportRequestObject(String access_token, String department, String location, String task_type, String sbu)
    {
        this.access_token=access_token;
        this.department=department;
        this.location=location;
        this.task_type=task_type;
        this.sbu=sbu;

    }
}
