package com.dorvolor.nj.mytaskapp.VolleyRequestObjects;

import java.util.List;

/**
 * A task row with its remarks, newest first, under the key comment.
 */
public class AssignmentReportObject extends MyAssignmentRequestObject {
    /**
     * Gson reads this from the JSON key comment. Renaming the field changes the key read.
     */
    private List<comment> comment;

    public List<comment> getCommentList() {
        return comment;
    }

    public static class comment {
        private String remark;

        public String getRemark() {
            return remark;
        }
    }
}
