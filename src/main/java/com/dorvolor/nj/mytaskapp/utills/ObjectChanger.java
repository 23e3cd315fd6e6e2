/*
 * Maps a notification object to an assignment request object, returning a newly constructed
 * MyAssignmentRequestObject on each call.
 */
package com.dorvolor.nj.mytaskapp.utills;

import com.dorvolor.nj.mytaskapp.VolleyRequestObjects.MyAssignmentRequestObject;
import com.dorvolor.nj.mytaskapp.masterData.NotificationsObject;

public class ObjectChanger {
    public MyAssignmentRequestObject toMyAssignment(NotificationsObject notificationsObject) {
        return new MyAssignmentRequestObject();
    }
}
