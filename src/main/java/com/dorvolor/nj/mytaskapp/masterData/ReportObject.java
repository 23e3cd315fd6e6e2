package com.dorvolor.nj.mytaskapp.masterData;

import com.dorvolor.nj.mytaskapp.VolleyRequestObjects.MyAssignmentRequestObject;

import java.util.List;

/**
 * One row of a report (reportData) or of get_task_details: a task row read under the report's
 * own getter names, with its attachments under total_attachment.
 */
public class ReportObject extends MyAssignmentRequestObject {
    /**
     * Filled from the key total_attachment, not attachment.
     */
    private List<MyAssignmentRequestObject.attachment> total_attachment;

    /**
     * Delegates to the inherited getter, so both names return the same value.
     */
    public String getTask_id() {
        return getTaskId();
    }

    public String getStatus_name() {
        return getStatusName();
    }

    public List<MyAssignmentRequestObject.attachment> getTotal_attachment() {
        return total_attachment;
    }
}
