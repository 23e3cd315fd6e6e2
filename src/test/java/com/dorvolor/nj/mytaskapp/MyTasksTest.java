/*
 * Exercises the my-tasks screen, whose three tabs list tasks by status: pending, pending for
 * closure and completed. Tasks come from the seed or are posted to the backend first; then the
 * screen is opened and rows are found by their task id. One test ends the session on the server
 * and checks that every tab shows its empty state. Another walks the approval dialogs that move a
 * task from the closure tab to the completed tab.
 */
package com.dorvolor.nj.mytaskapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorvolor.nj.mytaskapp.ui.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MyTasksTest extends AppTestBase {

    /**
     * Returns the text of one view inside a list row; the id must name a TextView, or the cast
     * fails.
     */
    private static String read(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theThreeTabsListTheTasksByStatus() throws Exception {
        // Posted by a colleague before this user signs in, so the user's badge is expected to show
        // one unread notification.
        post("save-task", "access_token", token("ben@example.com", "ben123"), "task_type", "1", "description", "Label the bins",
                "assign_to", "3", "due_date", "01/01/2030", "start_date", "01/01/2030", "project_id", "1", "department_id", "1", "importance_id", "3");
        MainActivity main = signIn("chen@example.com", "chen123");
        tap(main, R.id.mytask_list);
        waitFor("the badge", () -> text(main, R.id.tv_notifi_count).equals("1"));

        // Tab 0 holds pending tasks, tab 1 tasks waiting for closure and tab 2 completed ones,
        // each expected to hold exactly one row here. The assignee shows as name, then designation
        // in parentheses with a space after the opening one.
        View pending = row(rows(tab(main, 0), LIST, 1), R.id.tv_taskId, "1004");
        assertEquals("Ben Cole( Analyst )", read(pending, R.id.task_adapter_assign_to));
        assertEquals("Pending", read(pending, R.id.status_name));
        View closure = row(rows(tab(main, 1), LIST, 1), R.id.tv_taskId, "1005");
        assertEquals("Sheet attached", read(closure, R.id.remark_name));
        View done = row(rows(tab(main, 2), LIST, 1), R.id.tv_taskId, "1006");
        assertEquals("All bills archived", read(done, R.id.remark_name));
        // A completed row carries two remarks: the assignee's closure note and the approver's
        // remark.
        assertEquals("Looks good", read(done, R.id.remark_name_approver));
    }

    @Test
    public void aSessionEndedOnTheServerLeavesTheTabsEmptyAndUsable() throws Exception {
        MainActivity main = signIn("chen@example.com", "chen123");
        // The session is ended before the tabs open, so every load they make is refused. Each of
        // the three tabs must still reach its no-records view, and no progress spinner may be left
        // running.
        endSession(main);
        tap(main, R.id.mytask_list);
        for (int position = 0; position < 3; position++) {
            View tab = tab(main, position);
            waitFor("the empty tab " + position, () -> tab.findViewById(R.id.layout_no_records).getVisibility() == View.VISIBLE);
        }
        waitFor("the spinners to close", () -> !spinning());
    }

    @Test
    public void aSubTaskScrolledIntoViewShowsItsParent() throws Exception {
        postSubTaskOf1001();
        MainActivity main = signIn("asha@example.com", "asha123");
        tap(main, R.id.mytask_list);
        // The pending tab holds three rows, and the sub-task is the third, at position 2. It is
        // reached by scrolling, so its parent line is checked on a row bound as it came into view.
        View row = scrollTo(rows(tab(main, 0), LIST, 3), 2);
        assertEquals("1009", read(row, R.id.tv_taskId));
        assertEquals(View.VISIBLE, row.findViewById(R.id.subtask_info).getVisibility());
        // Only the start of the parent line is checked: the parent's task id and its project.
        assertTrue(read(row, R.id.subtask_info).startsWith("ID: 1001 | Project: Warehouse"));
    }

    @Test
    public void approvingATaskMovesItToCompleted() {
        MainActivity main = signIn("chen@example.com", "chen123");
        tap(main, R.id.mytask_list);
        View closure = tab(main, 1);
        // Expands the single row in the closure tab and taps its approve button; the button must
        // still be visible on the expanded row.
        View row = expandAndTap(closure, 1, R.id.tv_taskId, "1005", R.id.btn_approve);
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_approve).getVisibility());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.layout_confirm).performClick();
        // A blank remark is refused with a toast and the dialog stays open, so the same confirm
        // view is clicked again once a remark is typed.
        assertEquals("Please enter remark...", toast());
        ((TextView) dialog.findViewById(R.id.cus_soil_sp_soiltype)).setText("Costs approved");
        dialog.findViewById(R.id.layout_confirm).performClick();
        settle();
        assertEquals("Do you want to approve this task? ", message(alert()));
        // Two alerts follow in turn: first the question, then the result once the server has
        // answered. Each is closed with its positive button.
        press(alert(), DialogInterface.BUTTON_POSITIVE);
        waitFor("the approval", () -> message(alert()).startsWith("Your task"));
        assertEquals("Your task has been approved successfully.", message(alert()));
        press(alert(), DialogInterface.BUTTON_POSITIVE);
        // After approval the closure tab shows zero rows, and the completed tab grows from one row
        // to two. The assignee's remark is kept and the approval remark is added.
        waitFor("the emptied list", () -> closure.findViewById(R.id.layout_no_records).getVisibility() == View.VISIBLE);
        assertEquals(0, shown(closure.findViewById(LIST)));

        RecyclerView completed = rows(tab(main, 2), LIST, 2);
        row = row(completed, R.id.tv_taskId, "1005");
        assertEquals("Sheet attached", read(row, R.id.remark_name));
        assertEquals("Costs approved", read(row, R.id.remark_name_approver));
    }
}
