/*
 * Tests of the task creation form opened from the dashboard: default choices, an assignee list
 * that depends on the department, each validation message, task numbering, sub-tasks and a refusal
 * when the session has ended. fill is the shared driver; it sets the description, picks start and
 * due dates and the first assignee when given, then taps create, so each test reads the result
 * from a toast or alert afterwards. A sub-task comes about in two ways: answering the created
 * message with the negative button keeps the form open with the new task as parent, and the
 * subtask button on an assignment row opens the form under that assignment, with its due date as
 * the latest date the picker allows.
 */
package com.dorvolor.nj.mytaskapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorvolor.nj.mytaskapp.masterData.UserList;
import com.dorvolor.nj.mytaskapp.ui.MainActivity;
import com.dorvolor.nj.mytaskapp.ui.TaskCreateActivity;
import com.dorvolor.nj.mytaskapp.ui.fragments.DashBoard;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CreateTaskTest extends AppTestBase {
    /**
     * Every expected date in these tests is an offset from this one value.
     */
    static final LocalDate TODAY = LocalDate.now();

    private static View openForm(MainActivity main) {
        tap(main, R.id.dash_create_task);
        // Tapping create on the dashboard must switch the screen to TaskCreateActivity.
        assertTrue(screen(main) instanceof TaskCreateActivity);
        return screen(main).getView();
    }

    private static void chooseDepartment(View form, int position) {
        ((Spinner) form.findViewById(R.id.task_cre_sp_department)).setSelection(position);
        // Settling lets the department change reload the assignee suggestions before they are
        // read.
        settle();
    }

    /**
     * Names are joined by commas with no spaces, for example "Asha Rao,Chen Li"; an empty list
     * gives "".
     */
    private static String assignees(View form) {
        AutoCompleteTextView field = form.findViewById(R.id.tv_filter);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < field.getAdapter().getCount(); i++) {
            names.append(names.length() > 0 ? "," : "").append(((UserList) field.getAdapter().getItem(i)).getName());
        }
        return names.toString();
    }

    /** Fills the form for the first assignee of the chosen department and taps create. */
    private static void fill(View form, String description, LocalDate start, LocalDate end, boolean pickAssignee) {
        ((TextView) form.findViewById(R.id.task_cre_et_description)).setText(description);
        // A null date leaves its field unset, which is how the checks for missing dates are
        // reached.
        if (start != null) {
            pickDate(form.findViewById(R.id.task_cre_tv_start_date), start);
        }
        if (end != null) {
            pickDate(form.findViewById(R.id.task_cre_tv_due_date), end);
        }
        if (pickAssignee) {
            choose(form.findViewById(R.id.tv_filter), 0);
        }
        // Settling before the click makes sure the dates and the chosen assignee are in place when
        // create runs.
        settle();
        form.findViewById(R.id.task_cre_btn_create_task).performClick();
    }

    @Test
    public void aTaskCreatedThroughTheFormReachesTheAssignee() {
        MainActivity main = signIn("asha@example.com", "asha123");
        View form = openForm(main);
        // The form opens with these project, type and importance values already chosen.
        assertEquals("Warehouse", ((Spinner) form.findViewById(R.id.task_cre_sp_project)).getSelectedItem().toString());
        assertEquals("Maintenance", ((Spinner) form.findViewById(R.id.task_cre_sp_task_type)).getSelectedItem().toString());
        assertEquals("High", ((Spinner) form.findViewById(R.id.task_cre_sp_importance)).getSelectedItem().toString());
        assertEquals("Asha Rao,Chen Li", assignees(form));
        // Department 1 has Ben as its only assignee, so fill picks Ben.
        chooseDepartment(form, 1);
        assertEquals("Ben Cole", assignees(form));

        fill(form, "Count the pallets", TODAY.plusDays(1), TODAY.plusDays(6), true);
        // The due date field shows the picked date in dd/MM/yyyy form.
        assertEquals(TODAY.plusDays(6).format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy")),
                ((TextView) form.findViewById(R.id.task_cre_tv_due_date)).getText().toString());
        waitFor("the created message", () -> alert() != null && alert().isShowing());
        // 1009 is the next task number after the seed data.
        assertEquals("Task 1009 has been successfully created.", message(alert()));
        press(alert(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(screen(main) instanceof DashBoard);

        MainActivity ben = signIn("ben@example.com", "ben123");
        tap(ben, R.id.dash_upcoming);
        RecyclerView list = rows(screen(ben).getView(), LIST, 2);
        // Ben's upcoming list shows the new task with its creator and that creator's role.
        View row = row(list, R.id.task_adapter_task_Id, "1009");
        assertEquals("Count the pallets", ((TextView) row.findViewById(R.id.description_name)).getText().toString());
        assertEquals("Asha Rao( Director )", ((TextView) row.findViewById(R.id.task_adapter_assign_to)).getText().toString());
    }

    @Test
    public void eachCheckOfTheFormShowsItsMessage() {
        MainActivity main = signIn("asha@example.com", "asha123");
        View form = openForm(main);
        // The calls below reach the checks one at a time, each call fixing the field the previous
        // message was about.
        fill(form, "", null, null, false);
        assertEquals("Please enter description...", toast());
        fill(form, "Paint the fence", null, null, false);
        assertEquals("Please Select End Date...", toast());
        fill(form, "Paint the fence", null, TODAY.plusDays(2), false);
        assertEquals("Please Select Start Date", toast());
        // 1501 characters is one over the limit; the due date is left empty here and the length
        // message still wins, so length is checked before the due date.
        char[] tooLong = new char[1501];
        Arrays.fill(tooLong, 'a');
        fill(form, new String(tooLong), TODAY.plusDays(1), null, false);
        assertEquals("Description shoud be less or equal to 1500 characters...", toast());
        // A due date one day before the start date is refused.
        fill(form, "Paint the fence", TODAY.plusDays(3), TODAY.plusDays(2), false);
        assertEquals("End Date must be greater than Start Date", toast());
        // With valid dates but no assignee chosen, only the assignee check is left to fail.
        fill(form, "Paint the fence", TODAY.plusDays(1), TODAY.plusDays(2), false);
        assertEquals("Please choose valid assignee name", toast());
    }

    @Test
    public void aTaskSavedAgainAfterTheMessageIsClosedHasNoParentAndARefusalIsShown() throws Exception {
        MainActivity main = signIn("asha@example.com", "asha123");
        View form = openForm(main);
        fill(form, "Move the shelves", TODAY.plusDays(1), TODAY.plusDays(8), true);
        waitFor("the created message", () -> alert() != null && alert().isShowing());
        // Cancelling the created message, instead of answering it, must not make task 1009 the
        // parent of the next task.
        alert().cancel();
        settle();
        fill(form, "Sweep the floor", TODAY.plusDays(1), TODAY.plusDays(3), true);
        waitFor("the second message", () -> message(alert()).startsWith("Task 1010"));
        // The second task's details hold an empty list of assignment ids, so it was saved with no
        // parent.
        JSONArray parents = post("get-task-details", "access_token", token("asha@example.com", "asha123"), "task_id", "10")
                .getJSONArray("task_details").getJSONObject(0).getJSONArray("assignment_ids");
        assertEquals(0, parents.length());

        alert().cancel();
        // Once the session has ended, the next create is refused with a session message, and the
        // progress indicator must not keep spinning after it.
        endSession(main);
        fill(form, "Sweep the floor", TODAY.plusDays(1), TODAY.plusDays(3), true);
        waitFor("the refusal", () -> toast() != null && toast().startsWith("Your session"));
        assertFalse(spinning());
    }

    @Test
    public void aSubTaskIsStoredUnderItsParent() {
        MainActivity main = signIn("asha@example.com", "asha123");
        View form = openForm(main);
        fill(form, "Move the shelves", TODAY.plusDays(1), TODAY.plusDays(8), true);
        waitFor("the created message", () -> alert() != null && alert().isShowing());
        // The negative answer keeps the form open to add a sub-task under 1009.
        press(alert(), DialogInterface.BUTTON_NEGATIVE);
        TextView parent = form.findViewById(R.id.parent_task_desc);
        waitFor("the parent task", () -> parent.getVisibility() == View.VISIBLE);
        // The parent line prints the end date through LocalDate's ISO text, yyyy-MM-dd, unlike the
        // form's dd/MM/yyyy fields.
        assertEquals("ID: 1009 | Project: Warehouse | Dep.: Operations | End Date: " + TODAY.plusDays(8), parent.getText().toString());
        // The due date is reset so that the sub-task gets its own.
        assertEquals("Select Date", ((TextView) form.findViewById(R.id.task_cre_tv_due_date)).getText().toString());

        // A due date of today + 9 is past the parent's today + 8, so it is refused; today + 4 on
        // the next call is accepted.
        fill(form, "Empty the top shelf", TODAY.plusDays(1), TODAY.plusDays(9), true);
        assertEquals("End Date must be less than Parent task due date.", toast());
        fill(form, "Empty the top shelf", TODAY.plusDays(1), TODAY.plusDays(4), true);
        waitFor("the created message", () -> message(alert()).startsWith("Sub-Task"));
        assertEquals("Sub-Task 1010 has been successfully created.", message(alert()));

        MainActivity asha = signIn("asha@example.com", "asha123");
        tap(asha, R.id.dash_pending);
        RecyclerView list = rows(screen(asha).getView(), LIST, 2);
        // Asha's pending list shows the sub-task with the same parent line the form showed.
        assertEquals("ID: 1009 | Project: Warehouse | Dep.: Operations | End Date: " + TODAY.plusDays(8),
                ((TextView) row(list, R.id.task_adapter_task_Id, "1010").findViewById(R.id.parent_task_desc_assign)).getText().toString());
    }

    @Test
    public void aSubTaskOfAnAssignmentEndsBeforeItsDueDateAndIsStoredUnderIt() {
        MainActivity main = signIn("chen@example.com", "chen123");
        tap(main, R.id.dash_pending);
        // Expanding the row also shows the complete layout; the subtask button then opens the
        // creation form.
        View row = expandAndTap(screen(main).getView(), 3, R.id.task_adapter_task_Id, "1001", R.id.btn_subtask);
        assertEquals(View.VISIBLE, row.findViewById(R.id.layout_complete).getVisibility());
        assertTrue(screen(main) instanceof TaskCreateActivity);

        tap(main, R.id.task_cre_tv_due_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The due picker's latest allowed date is assignment 1001's due date, today + 5, read back
        // from epoch milliseconds in the system zone.
        long max = picker.getDatePicker().getMaxDate();
        assertEquals(TODAY.plusDays(5), Instant.ofEpochMilli(max).atZone(ZoneId.systemDefault()).toLocalDate());
        // The picker is cancelled so that fill can set the dates itself.
        picker.cancel();

        fill(screen(main).getView(), "Oil the lift chain", TODAY.plusDays(1), TODAY.plusDays(4), true);
        waitFor("the created message", () -> alert() != null && alert().isShowing());
        // This created message says Task, not Sub-Task, even though the task has a parent.
        assertEquals("Task 1009 has been successfully created.", message(alert()));
        MainActivity asha = signIn("asha@example.com", "asha123");
        tap(asha, R.id.dash_pending);
        // The new task is stored under assignment 1001, whose details form its parent line.
        assertEquals("ID: 1001 | Project: Warehouse | Dep.: Operations | End Date: " + TODAY.plusDays(5),
                ((TextView) row(rows(screen(asha).getView(), LIST, 1), R.id.task_adapter_task_Id, "1009").findViewById(R.id.parent_task_desc_assign)).getText().toString());
    }
}
