/*
 * Checks the notification list of a user whose colleagues have just acted on shared tasks. It
 * covers each entry's label, the unread badge, and where tapping an entry leads. Before each test
 * the backend receives three new assignments for the user, a closure request on a task the user
 * created, and an approval of a task the user sent for closure, all posted straight to the server.
 * Entries are found by task id, and each tap is followed to the screen it opens.
 */
package com.dorvolor.nj.mytaskapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorvolor.nj.mytaskapp.ui.MainActivity;
import com.dorvolor.nj.mytaskapp.ui.MyTaskList;
import com.dorvolor.nj.mytaskapp.ui.NotificationActivity;
import com.dorvolor.nj.mytaskapp.ui.fragments.DashBoard;
import com.dorvolor.nj.mytaskapp.ui.fragments.OverDueAssignmentFragment;
import com.dorvolor.nj.mytaskapp.ui.fragments.PendingAssignments;
import com.dorvolor.nj.mytaskapp.ui.fragments.UpcommingAssignments;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Before;
import org.junit.Test;

public class NotificationsTest extends AppTestBase {
    /**
     * Three new assignments, one closure request and one approval make five entries. The user's
     * own closure request adds none to this user's list.
     */
    static final int NOTIFICATIONS = 5;

    /** Colleagues assign Chen three tasks, Ben completes one of Chen's, Asha approves one Chen did. */
    @Before
    public void colleaguesWork() throws Exception {
        String asha = token("asha@example.com", "asha123");
        // Due dates three days ahead, today and yesterday give one upcoming, one due-today and one
        // overdue assignment. The test below expects them to open the upcoming, pending and
        // overdue screens, in that order.
        for (int days : new int[]{3, 0, -1}) {
            String due = LocalDate.now().plusDays(days).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
            post("save-task", "access_token", asha, "task_type", "1", "description", "Due in " + days, "assign_to", "3",
                    "due_date", due, "start_date", due, "project_id", "1", "department_id", "1", "importance_id", "1");
        }
        post("update-task-status", "access_token", token("ben@example.com", "ben123"), "task_id", "4", "status", "2", "remark", "Budget checked");
        // This order is needed: the approval on the next line can only complete a task that has
        // already been sent for closure.
        post("update-task-status", "access_token", token("chen@example.com", "chen123"), "task_id", "1", "status", "2", "remark", "Serviced");
        post("update-task-status", "access_token", asha, "task_id", "1", "status", "3", "remark", "Thanks", "user_type", "user");
    }

    /** Taps the badge of the screen shown. */
    private static RecyclerView openNotifications(MainActivity main) {
        // Tapping the badge must replace the current screen with the notification list, and that
        // list must hold exactly five rows.
        tap(main, R.id.tv_notifi_count);
        assertTrue(screen(main) instanceof NotificationActivity);
        return rows(screen(main).getView(), LIST, NOTIFICATIONS);
    }

    private static String label(RecyclerView list, String taskId) {
        // Finds the row by its task id and reads the label from its description view.
        return ((TextView) row(list, R.id.tv_task_id, taskId).findViewById(R.id.noti_adap_desc)).getText().toString();
    }

    @Test
    public void theListLabelsEachStep() {
        MainActivity main = signIn("chen@example.com", "chen123");
        // The badge is read on the pending-assignments screen, and the count is awaited rather
        // than read at once.
        tap(main, R.id.dash_pending);
        waitFor("the badge", () -> text(main, R.id.tv_notifi_count).equals(String.valueOf(NOTIFICATIONS)));
        RecyclerView list = openNotifications(main);
        // Opening the list leaves the badge at five: viewing the entries marks none of them read.
        assertEquals(String.valueOf(NOTIFICATIONS), text(main, R.id.tv_notifi_count));
        assertEquals("New Assignment", label(list, "1009"));
        assertEquals("Pending For Closure", label(list, "1004"));
        assertEquals("Completed Assignment", label(list, "1001"));
        // For a new assignment, the assignee view shows the colleague who created it, not the
        // signed-in user.
        assertEquals("Asha Rao", ((TextView) row(list, R.id.tv_task_id, "1009").findViewById(R.id.tv_assignee)).getText().toString());

        tap(main, R.id.image_dash_icon);
        assertTrue(screen(main) instanceof DashBoard);
    }

    @Test
    public void tappingANotificationOpensItsTask() {
        MainActivity main = signIn("chen@example.com", "chen123");
        tap(main, R.id.dash_pending);
        Object[][] targets = {{"1009", UpcommingAssignments.class}, {"1010", PendingAssignments.class}, {"1011", OverDueAssignmentFragment.class}};
        for (Object[] target : targets) {
            // Each new assignment opens the assignments screen that matches its due date, narrowed
            // to a single row for that task.
            row(openNotifications(main), R.id.tv_task_id, (String) target[0]).findViewById(R.id.layout_read).performClick();
            waitFor("the assignment", () -> ((Class<?>) target[1]).isInstance(screen(main)));
            RecyclerView only = rows(screen(main).getView(), LIST, 1);
            row(only, R.id.task_adapter_task_Id, (String) target[0]);
        }

        // A closure request opens my tasks on its second page (index 1), the closure tab, and that
        // page holds only this task.
        row(openNotifications(main), R.id.tv_task_id, "1004").findViewById(R.id.layout_read).performClick();
        waitFor("my tasks", () -> screen(main) instanceof MyTaskList);
        settle();
        assertEquals(1, ((ViewPager) screen(main).getView().findViewById(R.id.container)).getCurrentItem());
        // Finds the page by the tag FragmentPagerAdapter gives it: "android:switcher:", then the
        // pager's view id, a colon, and the position.
        View closure = screen(main).getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":1").getView();
        row(rows(closure, LIST, 1), R.id.tv_taskId, "1004");

        row(openNotifications(main), R.id.tv_task_id, "1001").findViewById(R.id.layout_read).performClick();
        // A completed task opens no screen: a toast answers and the notification list stays in
        // place.
        waitFor("the answer", () -> "Task is completed.".equals(toast()));
        assertTrue(screen(main) instanceof NotificationActivity);
    }
}
