package com.dorvolor.nj.mytaskapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;
import com.android.volley.RequestQueue;
import com.dorvolor.nj.mytaskapp.application.VolleyApplication;
import com.dorvolor.nj.mytaskapp.sharedprefrences.SharedPrefrences;
import com.dorvolor.nj.mytaskapp.ui.LoginActivity;
import com.dorvolor.nj.mytaskapp.ui.MainActivity;

import dmax.dialog.SpotsDialog;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app as a user would, from LoginActivity, against the backend stand-in. The stand-in
 * starts once and is reset to its seed before each test; URLConstants reads its address from the
 * mytaskapp.domain property when it first loads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** The list of most screens. */
    public static final int LIST = R.id.fragment_frag__erection_rv__erection;
    protected static final BackendServer backend = start();

    private static BackendServer start() {
        try {
            // Port 0 lets the system choose a free port, and baseUrl carries the chosen one.
            BackendServer server = new BackendServer(0);
            System.setProperty("mytaskapp.domain", server.baseUrl());
            return server;
        } catch (IOException e) {
            // A static initializer cannot throw a checked exception, so the IOException is
            // wrapped.
            throw new UncheckedIOException(e);
        }
    }

    /** Requests of the app's Volley queue not yet answered and delivered. */
    private static final AtomicInteger pending = new AtomicInteger();

    @Before
    public void resetBackend() throws IOException {
        backend.reset();
        // Zeroed so that a request left unfinished by the last test cannot keep rows waiting.
        pending.set(0);
        // QUEUED counts up and FINISHED counts down. Volley finishes a request after delivering
        // it, so zero means every callback has run.
        VolleyApplication.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                pending.incrementAndGet();
            } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                pending.decrementAndGet();
            }
        });
        // SpotsDialog animates without end; frames then run only as the clock moves on.
        ShadowChoreographer.setPaused(true);
    }

    /** Screens of the test; closed after it, so their receivers hear no later test's broadcasts. */
    private static final List<ActivityController<MainActivity>> opened = new ArrayList<>();

    /** ButterKnife re-enables taps through the looper; a tap that ends a test must not block the next. */
    @After
    public void letTheLastTapEnd() {
        settle();
        // Pause, stop and destroy run in the platform's order, so each screen's teardown runs as
        // in the app.
        for (ActivityController<MainActivity> screen : opened) {
            screen.pause().stop().destroy();
        }
        opened.clear();
        // The second settle runs what closing the screens posted.
        settle();
    }

    /** Lets the main looper run (Volley and AsyncTask deliver there) until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        // Fifteen seconds of wall time, not looper time, since the server answers on real threads.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Each pass moves the paused clock on 20 ms, so delayed posts and animation frames
            // advance too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                // Gives Volley's network threads and the server time to answer before the next
                // pass.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void settle() {
        // Five 20 ms passes, 100 ms in all. This is enough for short chains of posts, with no wait
        // for the network.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    public static LoginActivity openLogin() {
        // setup runs create, start, resume and makes the activity visible.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Types the e-mail and password and taps submit. */
    public static void submit(LoginActivity login, String email, String password) {
        ((TextView) login.findViewById(R.id.login_et_login)).setText(email);
        ((TextView) login.findViewById(R.id.login_et_password)).setText(password);
        settle(); // ButterKnife ignores a second tap until the looper has run
        login.findViewById(R.id.login_btn_submit).performClick();
    }

    /** Signs in and opens the MainActivity that LoginActivity starts, with its dashboard loaded. */
    public static MainActivity signIn(String email, String password) {
        LoginActivity login = openLogin();
        submit(login, email, password);
        // LoginActivity starts MainActivity only after the login reply. peek leaves the intent for
        // the next line to take.
        waitFor("MainActivity to be started", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        // Robolectric does not launch started activities, so the intent is built into a screen
        // here.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, next).setup();
        opened.add(screen);
        MainActivity main = screen.get();
        // Returns only once the total label reads Total, so callers see a loaded dashboard.
        waitFor("the dashboard counts", () -> text(main, R.id.total_assgnmnts).startsWith("Total"));
        return main;
    }

    public static String text(MainActivity main, int id) {
        View view = main.findViewById(id);
        // Fails with the view's resource name rather than a bare NullPointerException.
        assertNotNull("view " + main.getResources().getResourceEntryName(id), view);
        return ((TextView) view).getText().toString();
    }

    public static Fragment screen(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /** Selects the tab of the screen's pager and returns the view of that page. */
    public static View tab(MainActivity main, int position) {
        ((TabLayout) screen(main).getView().findViewById(R.id.tabs)).getTabAt(position).select();
        settle();
        // FragmentPagerAdapter tags each page android:switcher:<pager id>:<position>. The page
        // exists only once the settle above has let the pager create it.
        return screen(main).getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":" + position).getView();
    }

    public static void tap(MainActivity main, int id) {
        settle(); // ButterKnife ignores a second tap until the looper has run
        main.findViewById(id).performClick();
        settle();
    }

    /** The rows a list shows, waiting until it has the expected number. */
    public static RecyclerView rows(View root, int listId, int count) {
        RecyclerView list = root.findViewById(listId);
        // All four conditions must hold, so a list still refreshing or with a request in flight is
        // not taken. Those conditions are no request pending, the laid-out rows at the count, an
        // adapter, and the adapter at the count.
        waitFor(count + " rows", () -> pending.get() <= 0 && shown(list) == count && list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    /** Lays the list out on a tall screen and counts the rows it then shows. */
    public static int shown(RecyclerView list) {
        // The width is exactly 1080 and the height at most 20000, so every row of a short list is
        // laid out. For example, 5 rows of 200 px need 1000 px, and getChildCount gives 5.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getChildCount();
    }

    /**
     * Shows the list a row high and scrolls it a row at a time to the position, keeping no views
     * aside for rows scrolled past, so rows come on views that showed other rows; returns that row.
     */
    public static View scrollTo(RecyclerView list, int position) {
        // With no view cache, a row scrolled off goes to the pool and its view is bound to the
        // next row.
        list.setItemViewCacheSize(0);
        // The first row's height becomes the list's height, so one row shows at a time if rows are
        // of equal height.
        int height = list.getChildAt(0).getHeight();
        LinearLayoutManager manager = (LinearLayoutManager) list.getLayoutManager();
        int at = manager.findFirstVisibleItemPosition();
        while (true) {
            manager.scrollToPositionWithOffset(at, 0);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, height);
            if (at == position) {
                return manager.findViewByPosition(position);
            }
            // signum moves one row toward the target, up or down. From 0 to 3, rows 1, 2 and 3 are
            // laid out in turn.
            at += Integer.signum(position - at);
        }
    }

    /** Whether a spinner (SpotsDialog) still blocks the screen. */
    public static boolean spinning() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // isShowing is checked too, since getShownDialogs keeps dialogs already dismissed.
            if (dialog instanceof SpotsDialog && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** Ends the signed-in user's session on the server, as when it expires there. */
    public static void endSession(MainActivity main) throws Exception {
        // Uses the token the app stored at sign-in, so the app's next request meets an ended
        // session.
        post("logout", "access_token", SharedPrefrences.getsharedprefInstance(main).getUserDetail().getAccess_token());
    }

    /** Another user's device: posts JSON to the stand-in and returns its reply. */
    public static JSONObject post(String endpoint, String... keyValues) throws Exception {
        JSONObject body = new JSONObject();
        // Keys and values alternate. An odd count throws ArrayIndexOutOfBoundsException on the
        // last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            body.put(keyValues[i], keyValues[i + 1]);
        }
        // Sent directly, not through the app's queue, so pending does not count it.
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + "/api/" + endpoint).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        // An error status makes getInputStream throw an IOException, which fails the test.
        return new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    public static String token(String email, String password) throws Exception {
        // Signs that user in on the server and returns the token under user_data.
        return post("login", "email", email, "password", password).getJSONObject("user_data").getString("access_token");
    }

    /** Asha saves task 1009 for Chen, under task 1001, on another device. */
    public static void postSubTaskOf1001() throws Exception {
        post("save-task", "access_token", token("asha@example.com", "asha123"), "task_type", "1", "description", "Grease the rails", "assign_to", "3",
                "due_date", "01/01/2030", "start_date", "01/01/2030", "project_id", "1", "department_id", "1", "importance_id", "1", "assignment_id", "1");
    }

    /** Confirms Chen's remark dialog for task 1002 after another device completed it; the refusal shows. */
    public static void completeRefused(Dialog dialog) throws Exception {
        // The status changes on the server first, so the app's later confirm meets a task already
        // moved.
        post("update-task-status", "access_token", token("chen@example.com", "chen123"), "task_id", "2", "status", "2", "remark", "done");
        ((TextView) dialog.findViewById(R.id.cus_soil_sp_soiltype)).setText("Report sent");
        dialog.findViewById(R.id.layout_confirm).performClick();
        settle();
        // Confirming opens a yes/no box, and its positive button sends the request.
        press(alert(), DialogInterface.BUTTON_POSITIVE);
        waitFor("the refusal", () -> toast() != null);
        assertEquals("This task can't be moved to pending for closure by you now.", toast());
        // After a refusal the spinner must be gone, not left over the screen.
        assertFalse(spinning());
    }

    /** Opens the date field's picker, sets the date and confirms it. */
    public static void pickDate(View field, LocalDate date) {
        // Settling first lets the field's debounced click be accepted.
        settle();
        field.performClick();
        settle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months run 0 to 11 and LocalDate's run 1 to 12, so March is passed as 2.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Picks the suggestion at position from the field's drop-down, as a tap on it would. */
    public static void choose(AutoCompleteTextView field, int position) {
        // The drop-down popup never opens here, so a new ListView with the field's adapter is
        // passed as parent. A listener reading parent.getItemAtPosition gets the chosen item.
        ListView dropDown = new ListView(field.getContext());
        dropDown.setAdapter(field.getAdapter());
        field.getOnItemClickListener().onItemClick(dropDown, null, position, field.getAdapter().getItemId(position));
        settle();
    }

    /**
     * Expands the row of the list (of count rows) whose view idView reads taskId, taps its button
     * and returns the row as it then shows.
     */
    public static View expandAndTap(View screen, int count, int idView, String taskId, int button) {
        row(rows(screen, LIST, count), idView, taskId).findViewById(R.id.expand_status_down).performClick();
        settle();
        // Looked up again after the expand, since the list may have rebound its views to other
        // positions.
        View row = row(rows(screen, LIST, count), idView, taskId);
        row.findViewById(button).performClick();
        settle();
        return row;
    }

    /** The shown row whose view idView reads taskId. */
    public static View row(RecyclerView list, int idView, String taskId) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Only laid-out rows are searched, so a row scrolled off is not found.
            if (((TextView) row.findViewById(idView)).getText().toString().equals(taskId)) {
                return row;
            }
        }
        throw new AssertionError("no row for task " + taskId);
    }

    /** The latest message box shown (the spinning SpotsDialog is an AlertDialog too). */
    public static AlertDialog alert() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            // Searched from the newest, skipping SpotsDialog.
            if (shown.get(i) instanceof AlertDialog && !(shown.get(i) instanceof SpotsDialog)) {
                return (AlertDialog) shown.get(i);
            }
        }
        // Null when no message box has been shown.
        return null;
    }

    public static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    public static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        settle();
    }

    public static String toast() {
        // Null when the test has shown no toast.
        return ShadowToast.getTextOfLatestToast();
    }
}
