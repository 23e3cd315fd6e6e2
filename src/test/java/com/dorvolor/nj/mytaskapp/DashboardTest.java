/*
 * Drives the dashboard of a signed-in session through the app's screens. It checks the time-of-day
 * greeting and picture, the assignment and task counters, and that the report tile appears only
 * for a super user. It also checks that every tile opens its own screen and that the back icon
 * returns to the dashboard. Counts are changed by posting straight to the backend, then leaving
 * the dashboard and opening it again so it loads them anew.
 */
package com.dorvolor.nj.mytaskapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.dorvolor.nj.mytaskapp.ui.AssignmentAndTask;
import com.dorvolor.nj.mytaskapp.ui.MainActivity;
import com.dorvolor.nj.mytaskapp.ui.MyTaskList;
import com.dorvolor.nj.mytaskapp.ui.TaskCreateActivity;
import com.dorvolor.nj.mytaskapp.ui.fragments.AssignmentsReport;
import com.dorvolor.nj.mytaskapp.ui.fragments.DashBoard;
import com.dorvolor.nj.mytaskapp.ui.fragments.OverDueAssignmentFragment;
import com.dorvolor.nj.mytaskapp.ui.fragments.PendingAssignments;
import com.dorvolor.nj.mytaskapp.ui.fragments.ReportFragment;
import com.dorvolor.nj.mytaskapp.ui.fragments.UpcommingAssignments;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import org.junit.Test;

public class DashboardTest extends AppTestBase {

    @Test
    public void greetsTheUserAndCountsTheStoredTasks() throws Exception {
        MainActivity main = signIn("chen@example.com", "chen123");
        int hour = LocalTime.now().getHour();
        // The expected greeting and picture use the same hour cut-offs: before 12 is morning, 12
        // to 15 is afternoon, and 16 onward is evening. At 14:05 the hour is 14, which gives "Good
        // afternoon" and the sun drawable.
        String greeting = hour < 12 ? "Good morning" : hour < 16 ? "Good afternoon" : "Good evening";
        int picture = hour < 12 ? R.drawable.sunrise : hour < 16 ? R.drawable.sun : R.drawable.sunset;
        assertEquals(greeting, text(main, R.id.time));
        // The picture is compared by the resource its drawable was created from, read through
        // Robolectric's shadow, since the ImageView exposes no resource id of its own.
        assertEquals(picture, shadowOf(((ImageView) main.findViewById(R.id.sun)).getDrawable()).getCreatedFromResId());

        // Chen: three open assignments, one of them overdue; three tasks created, one still pending
        assertEquals("Total : 3", text(main, R.id.total_assgnmnts));
        assertEquals("Over Due : 1", text(main, R.id.over_due));
        assertEquals("Total : 3", text(main, R.id.total_mytask));
        assertEquals("Pending : 1", text(main, R.id.pending));
        assertEquals("Avg. closure : 14 days", text(main, R.id.tv_duration));

        // a colleague assigns one more, overdue; the dashboard shows it when it is opened again
        String due = LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        // The due date is one day before today in the app's dd/MM/yyyy form, so the new assignment
        // is overdue. Total then goes from 3 to 4 and overdue from 1 to 2, which holds only if the
        // assignee id is the signed-in account's.
        post("save-task", "access_token", token("ben@example.com", "ben123"), "task_type", "1", "description", "Fix the gate",
                "assign_to", "3", "due_date", due, "start_date", due, "project_id", "1", "department_id", "1", "importance_id", "2");
        // Moving to another screen and tapping the home icon makes the dashboard load again. The
        // new counts are awaited rather than read at once.
        tap(main, R.id.dash_pending);
        tap(main, R.id.image_dash_icon);
        waitFor("the new counts", () -> text(main, R.id.total_assgnmnts).equals("Total : 4"));
        assertEquals("Over Due : 2", text(main, R.id.over_due));
    }

    @Test
    public void onlyASuperUserSeesTheReportTile() {
        MainActivity ordinary = signIn("ben@example.com", "ben123");
        // An ordinary account has the report tile removed from the layout (GONE, not just
        // invisible), while the layout_logout1 tile stays visible.
        assertEquals(View.GONE, ordinary.findViewById(R.id.layout_report).getVisibility());
        assertEquals(View.VISIBLE, ordinary.findViewById(R.id.layout_logout1).getVisibility());

        MainActivity superUser = signIn("asha@example.com", "asha123");
        assertEquals(View.VISIBLE, superUser.findViewById(R.id.layout_report).getVisibility());
    }

    @Test
    public void eachTileOpensItsScreenAndBackReturnsHome() {
        MainActivity main = signIn("asha@example.com", "asha123");
        // Each pair holds a tile id and the exact class of the screen it must open. getClass is
        // compared with equals, so a subclass of the expected screen would fail.
        Object[][] tiles = {
                {R.id.dash_dashboard, AssignmentAndTask.class}, {R.id.dash_pending, PendingAssignments.class},
                {R.id.dash_upcoming, UpcommingAssignments.class}, {R.id.dash_overdue, OverDueAssignmentFragment.class},
                {R.id.mytask_list, MyTaskList.class}, {R.id.dash_create_task, TaskCreateActivity.class},
                {R.id.layout_logout1, AssignmentsReport.class}, {R.id.layout_report, ReportFragment.class}};
        for (Object[] tile : tiles) {
            tap(main, (Integer) tile[0]);
            Fragment opened = screen(main);
            assertEquals(tile[1], opened.getClass());
            // Screens name their back icon either image_dash_icon or image_dash_icon_back, and the
            // first one found is clicked. A screen with neither fails here with a
            // NullPointerException.
            View back = opened.getView().findViewById(R.id.image_dash_icon);
            (back != null ? back : opened.getView().findViewById(R.id.image_dash_icon_back)).performClick();
            settle();
            assertTrue("back from " + tile[1], screen(main) instanceof DashBoard);
        }
    }
}
