/*
 * Covers the two report screens. The super-user report fills its department, sbu, location and
 * task-type spinners from the server. generate then picks a department and opens the result list,
 * where a super user can also approve a task in place. The assignments report reached from
 * layout_logout1 lists tasks assigned to an ordinary user and lets them send one for closure. It
 * shows its no-records view once the session has ended.
 */
package com.dorvolor.nj.mytaskapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorvolor.nj.mytaskapp.ui.MainActivity;
import com.dorvolor.nj.mytaskapp.ui.fragments.FinalReportFragment;
import com.dorvolor.nj.mytaskapp.ui.fragments.ReportFragment;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ReportsTest extends AppTestBase {

    /**
     * Returns the text of one view inside a row; the id must name a TextView.
     */
    private static String read(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens the report screen, waits for its options and generates with the department chosen. */
    static View generate(MainActivity main, int department) {
        assertTrue(screen(main) instanceof ReportFragment);
        Spinner departments = screen(main).getView().findViewById(R.id.department);
        // The department spinner has no adapter until the options have loaded, so the selection
        // waits for it. Position 0 gives eight rows in the tests below, position 2 gives five and
        // position 3 gives none.
        waitFor("the report options", () -> departments.getAdapter() != null);
        departments.setSelection(department);
        // Lets the new selection take effect before the generate tap reads it.
        settle();
        tap(main, R.id.layout_generate);
        assertTrue(screen(main) instanceof FinalReportFragment);
        return screen(main).getView();
    }

    @Test
    public void theReportListsAllOrTheChosenTasks() {
        MainActivity main = signIn("asha@example.com", "asha123");
        tap(main, R.id.layout_report);
        View options = screen(main).getView();
        // Only the task-type spinner is awaited; the other three are expected to be filled by then
        // as well.
        waitFor("the report options", () -> ((Spinner) options.findViewById(R.id.task_type)).getAdapter() != null);
        // Each pair holds a spinner id and the number of entries it must offer.
        int[][] counts = {{R.id.department, 4}, {R.id.sbu, 3}, {R.id.location, 3}, {R.id.task_type, 4}};
        for (int[] count : counts) {
            assertEquals(count[1], ((Spinner) options.findViewById(count[0])).getAdapter().getCount());
        }
        // Position 2 of the department spinner is Finance, the choice that narrows the report to
        // five rows below.
        assertEquals("Finance", ((Spinner) options.findViewById(R.id.department)).getAdapter().getItem(2));

        rows(generate(main, 0), LIST, 8);
        // Back returns to the options screen, which generate requires before it runs again.
        tap(main, R.id.image_dash_icon_back);
        rows(generate(main, 2), LIST, 5);
        tap(main, R.id.image_dash_icon_back);
        View none = generate(main, 3);
        // A department with no matching tasks shows the no-records view instead of rows.
        waitFor("no records", () -> none.findViewById(R.id.layout_no_records).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aSuperUserApprovesFromAReportRow() {
        MainActivity main = signIn("asha@example.com", "asha123");
        tap(main, R.id.layout_report);
        View report = generate(main, 0);
        // Approving from a report row asks only for a remark. Unlike the my-tasks flow, no
        // confirmation alert follows.
        expandAndTap(report, 8, R.id.task_adapter_task_Id, "1005", R.id.btn_approve);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.layout_confirm).performClick();
        assertEquals("Please enter remark...", toast());
        ((TextView) dialog.findViewById(R.id.cus_soil_sp_soiltype)).setText("Approved for Chen");
        dialog.findViewById(R.id.layout_confirm).performClick();
        // The wait ends once the screen holds a view other than the old report, meaning the report
        // was built again. The new one still has eight rows and shows the task as Completed.
        waitFor("the report again", () -> screen(main).getView() != report);
        View approved = row(rows(screen(main).getView(), LIST, 8), R.id.task_adapter_task_Id, "1005");
        assertEquals("Completed", read(approved, R.id.status_name));
    }

    @Test
    public void theAssignmentsReportShowsARefusalAndAnEndedSession() throws Exception {
        MainActivity main = signIn("chen@example.com", "chen123");
        tap(main, R.id.layout_logout1);
        View screen = screen(main).getView();
        // Four rows are expected. Task 1002 is expanded, its complete button is tapped, and the
        // dialog that opens is handed to completeRefused.
        expandAndTap(screen, 4, R.id.task_adapter_task_Id, "1002", R.id.btn_complete);
        completeRefused(ShadowDialog.getLatestDialog());

        // The session is ended only after that. The report is then reopened through back and the
        // tile, so it loads again with an ended token; it must show no-records and leave no
        // spinner running.
        endSession(main);
        tap(main, R.id.image_dash_icon_back);
        tap(main, R.id.layout_logout1);
        View again = screen(main).getView();
        waitFor("the no-records view", () -> again.findViewById(R.id.layout_no_records).getVisibility() == View.VISIBLE);
        assertFalse(spinning());
    }

    @Test
    public void theAssignmentsReportListsLastMonthAndCompletesFromARow() throws Exception {
        MainActivity main = signIn("chen@example.com", "chen123");
        tap(main, R.id.layout_logout1);
        View screen = screen(main).getView();
        // The completed row shows both the assignee's remark and the approver's remark.
        View done = row(rows(screen, LIST, 4), R.id.task_adapter_task_Id, "1008");
        assertEquals("Completed", read(done, R.id.tv_status_name));
        assertEquals("Lights replaced", read(done, R.id.remark_name));
        assertEquals("Fine", read(done, R.id.remark_name_approver));

        expandAndTap(screen, 4, R.id.task_adapter_task_Id, "1002", R.id.btn_complete);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.cus_soil_sp_soiltype)).setText("Report sent");
        dialog.findViewById(R.id.layout_confirm).performClick();
        settle();
        // After the remark is confirmed, the question alert and then the success alert are each
        // accepted with the positive button.
        press(alert(), DialogInterface.BUTTON_POSITIVE);
        waitFor("the success message", () -> message(alert()).startsWith("Success"));
        press(alert(), DialogInterface.BUTTON_POSITIVE);
        // The same screen view updates in place: it still has four rows, and 1002 now reads
        // pending for closure.
        assertEquals("Pending For Closure", read(row(rows(screen, LIST, 4), R.id.task_adapter_task_Id, "1002"), R.id.tv_status_name));

        // Cross-checks on the server with the super user's token: that account's list of status-2
        // tasks must now include 1002.
        JSONArray closure = post("get-task-list-by-status", "access_token", token("asha@example.com", "asha123"), "status", "2").getJSONArray("getAllTask");
        boolean found = false;
        for (int i = 0; i < closure.length(); i++) {
            // The |= keeps found true once any row has matched.
            found |= closure.getJSONObject(i).getString("task_id").equals("1002");
        }
        assertTrue(found);
    }
}
