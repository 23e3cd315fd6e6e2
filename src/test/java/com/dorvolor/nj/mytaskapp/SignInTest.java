/*
 * Tests signing in and out. A successful sign-in must land on the dashboard and leave the login
 * reply in the shared preferences. Blank input, a wrong password and a lost connection must each
 * keep the user on the login screen with a toast. Logging out, from the dashboard or from another
 * screen's icon, must return to the login screen and end the token on the server.
 */
package com.dorvolor.nj.mytaskapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.dorvolor.nj.mytaskapp.application.VolleyApplication;
import com.dorvolor.nj.mytaskapp.sharedprefrences.SharedPrefrences;
import com.dorvolor.nj.mytaskapp.ui.LoginActivity;
import com.dorvolor.nj.mytaskapp.ui.MainActivity;
import com.dorvolor.nj.mytaskapp.ui.fragments.DashBoard;
import com.dorvolor.nj.mytaskapp.ui.fragments.PendingAssignments;

import org.acra.ACRA;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends AppTestBase {

    @Test
    public void aSeededUserLandsOnTheDashboardWithTheReplyStored() {
        MainActivity main = signIn("chen@example.com", "chen123");
        assertTrue(screen(main) instanceof DashBoard);
        assertEquals("Chen Li", text(main, R.id.textView4));

        // The stored login reply must hold the user details, the role flag (false for this
        // account), the task types, the four-account user list and the departments.
        SharedPrefrences prefs = SharedPrefrences.getsharedprefInstance(main);
        assertEquals("chen@example.com", prefs.getUserDetail().getEmail_id());
        assertFalse(prefs.isSuperUser());
        assertEquals("Maintenance", prefs.getTaskType().get(0).getTask());
        assertEquals(4, prefs.getUserList().size());
        assertEquals("Operations", prefs.getLoginResponse().getDepartment().get(0).toString());

        // the application of the manifest carries the queue and has started crash reporting
        assertTrue(RuntimeEnvironment.getApplication() instanceof VolleyApplication);
        assertNotNull(VolleyApplication.getInstance().getRequestQueue());
        assertNotNull(ACRA.getErrorReporter());
    }

    @Test
    public void signInErrorsKeepTheUserOnTheLoginScreen() {
        LoginActivity login = openLogin();
        // A password of one space counts as missing; its toast is read at once, without waiting.
        submit(login, "chen@example.com", " ");
        assertEquals("Please enter your email ID and password", toast());

        // Clears the earlier toast, so the wait below ends only on the answer to the wrong
        // password.
        ShadowToast.reset();
        submit(login, "chen@example.com", "wrong");
        waitFor("the server's answer", () -> toast() != null);
        assertEquals("Invalid email ID or password", toast());
        // A refused sign-in starts no activity and does not finish the login screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());

        ConnectivityManager connectivity = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network even correct credentials are refused, and the toast is read at
        // once, without waiting.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        submit(login, "chen@example.com", "chen123");
        assertEquals("Please check your internet connection...!!!", toast());
    }

    @Test
    public void loggingOutEndsTheSessionOnTheServer() throws Exception {
        MainActivity main = signIn("chen@example.com", "chen123");
        String token = SharedPrefrences.getsharedprefInstance(main).getUserDetail().getAccess_token();
        // The token is accepted before logout (200) and refused after it (401), so logout ends the
        // session on the server, not only on the device.
        assertEquals("200", post("get-task-count", "access_token", token).getString("error_code"));

        tap(main, R.id.layout_logout);
        // peek only looks at the next started intent; get then takes it for the class check.
        waitFor("the login screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals("401", post("get-task-count", "access_token", token).getString("error_code"));

        // the logout icon of a screen does the same
        MainActivity again = signIn("chen@example.com", "chen123");
        tap(again, R.id.dash_pending);
        assertTrue(screen(again) instanceof PendingAssignments);
        tap(again, R.id.iv_logout);
        waitFor("the login screen", () -> shadowOf(again).peekNextStartedActivity() != null);
        assertTrue(again.isFinishing());
    }
}
