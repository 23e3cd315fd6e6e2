/*
 * Robolectric tests of the assignment lists reached from the dashboard: each test signs a user in,
 * opens a list, and checks row counts, the no-records view and toasts against what the server
 * returns. Some tests change the server's data first through post calls to endpoints such as
 * save-task and update-task-status, so each test's expected counts combine the seed data with its
 * own changes. The filter test drives one spinner through several filters in a row and resets it
 * to position 0 between them, so each check starts again from Chen's full list of three.
 */
package com.dorvolor.nj.mytaskapp;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorvolor.nj.mytaskapp.ui.MainActivity;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AssignmentListsTest extends AppTestBase {

    @Test
    public void assignmentsAndTasksShowTheirSectionsAndTabs() throws Exception {
        // Twenty days ahead keeps the new task out of the overdue section; the dd/MM/yyyy pattern
        // is the form this test sends to save-task for both dates.
        String due = LocalDate.now().plusDays(20).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        // Asha creates this task for assignee id 2 before Ben signs in, which is why Ben's badge
        // below is expected to read 1.
        post("save-task", "access_token", token("asha@example.com", "asha123"), "task_type", "2", "description", "Plan the audit",
                "assign_to", "2", "due_date", due, "start_date", due, "project_id", "2", "department_id", "2", "importance_id", "1");
        MainActivity main = signIn("ben@example.com", "ben123");
        tap(main, R.id.dash_dashboard);
        View screen = screen(main).getView();
        // The badge can fill in after the dashboard appears, so the test polls until it reads 1
        // instead of reading it once.
        waitFor("the badge", () -> text(main, R.id.tv_notifi_count).equals("1"));

        // MY ASSIGNMENTS: nothing overdue, two upcoming and pending
        rows(screen, R.id.fragment_frag_upcomming, 2);
        rows(screen, R.id.fragment_frag_pending, 2);
        // With no overdue rows, the no-records view is visible, and tapping the overdue header
        // only raises a toast.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_no_records).getVisibility());
        tap(main, R.id.layout_overdue);
        assertEquals("No Over due assignments...!!!", toast());

        // MY TASK: the two tasks Ben created
        rows(tab(main, 1), LIST, 2);
    }

    @Test
    public void aSectionEmptiedMeanwhileLosesItsRows() throws Exception {
        MainActivity main = signIn("chen@example.com", "chen123");
        tap(main, R.id.dash_dashboard);
        View screen = screen(main).getView();
        // Chen starts with exactly one overdue row, which the status update below removes on the
        // server.
        rows(screen, R.id.fragment_frag_over_due, 1);
        // the overdue task is completed from another device, then the MY ASSIGNMENTS tab reloads
        post("update-task-status", "access_token", token("chen@example.com", "chen123"), "task_id", "2", "status", "2", "remark", "done");
        // Leaving for tab 1 and coming back to tab 0 is what makes the assignments tab load its
        // sections again.
        tab(main, 1);
        tab(main, 0);
        waitFor("the emptied section", () -> screen.findViewById(R.id.layout_no_records).getVisibility() == View.VISIBLE);
        // The visible empty state alone is not enough; the section's list must also have dropped
        // the row it showed before the reload.
        assertEquals(0, shown(screen.findViewById(R.id.fragment_frag_over_due)));
    }

    @Test
    public void aRowScrolledBackShowsNoParentOfAnother() throws Exception {
        // This adds a fourth pending row for Chen that has a parent task, so exactly one row
        // should show the parent line.
        postSubTaskOf1001();
        MainActivity main = signIn("chen@example.com", "chen123");
        tap(main, R.id.dash_pending);
        RecyclerView list = rows(screen(main).getView(), LIST, 4);
        View sub = scrollTo(list, 3);
        assertEquals(View.VISIBLE, sub.findViewById(R.id.parent_task_desc_assign).getVisibility());
        // Scrolling back from position 2 to 0 rebinds reused row views, and each must hide the
        // parent line again rather than keep the visibility set for the sub-task row at position
        // 3.
        for (int position = 2; position >= 0; position--) {
            assertEquals(View.GONE, scrollTo(list, position).findViewById(R.id.parent_task_desc_assign).getVisibility());
        }
    }

    @Test
    public void eachListShowsItsEndpointsRows() {
        MainActivity main = signIn("chen@example.com", "chen123");
        // Each pair is a dashboard entry and the row count its endpoint gives Chen, for example
        // pending with 3 rows and overdue with 1.
        int[][] lists = {{R.id.dash_pending, 3}, {R.id.dash_upcoming, 2}, {R.id.dash_overdue, 1}};
        for (int[] list : lists) {
            tap(main, list[0]);
            rows(screen(main).getView(), LIST, list[1]);
            // Returning to the dashboard through its icon lets the next entry be tapped from the
            // same starting screen.
            tap(main, R.id.image_dash_icon);
        }
    }

    /** Chooses a date filter, picks its range in days from today in the dialog and applies it. */
    private static void applyRange(Spinner filter, int position, int fromDays, int toDays) {
        filter.setSelection(position);
        // Settling lets the selection open the range dialog before it is taken as the latest
        // dialog.
        settle();
        Dialog range = ShadowDialog.getLatestDialog();
        // The from and to dates are offsets from today; for example -3 and 6 cover three days back
        // through six days ahead.
        pickDate(range.findViewById(R.id.img1), LocalDate.now().plusDays(fromDays));
        pickDate(range.findViewById(R.id.img2), LocalDate.now().plusDays(toDays));
        range.findViewById(R.id.btn).performClick();
    }

    @Test
    public void filtersNarrowTheListThroughTheServer() {
        MainActivity main = signIn("chen@example.com", "chen123");
        tap(main, R.id.dash_pending);
        View screen = screen(main).getView();
        Spinner filter = screen.findViewById(R.id.filter1);
        rows(screen, LIST, 3);

        filter.setSelection(4);                      // Priority
        settle();
        // Choosing the first suggestion, High, filters the list, and only task 1001 matches it.
        choose(screen.findViewById(R.id.tv_filter), 0);  // High
        assertEquals("1001", ((TextView) rows(screen, LIST, 1).getChildAt(0).findViewById(R.id.task_adapter_task_Id)).getText().toString());

        filter.setSelection(0);                      // Select: the full list again
        settle();
        rows(screen, LIST, 3);

        // A due date range from three days back to six days ahead keeps two of Chen's three tasks.
        applyRange(filter, 6, -3, 6);                // Due Date
        rows(screen, LIST, 2);

        applyRange(filter, 7, 30, 40);               // Created Date, a range with no task
        rows(screen, LIST, 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_no_records).getVisibility());
        // An empty result shows both the no-records view and this toast.
        assertEquals("No assignment found", toast());

        // Resetting to Select must restore all three rows and hide the no-records view again, so
        // the empty state does not outlast the empty filter.
        filter.setSelection(0);
        settle();
        rows(screen, LIST, 3);
        assertEquals(View.GONE, screen.findViewById(R.id.layout_no_records).getVisibility());
    }
}
