/*
 * Stand-in for a device: the README's start command runs this in Robolectric. It launches the
 * app's launcher activity, LoginActivity, against the backend stand-in, types the e-mail and
 * password given as -Demail and -Dpassword, taps submit and prints the texts of the screen that
 * follows.
 */
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvolor.nj.mytaskapp.AppTestBase;
import com.dorvolor.nj.mytaskapp.R;
import com.dorvolor.nj.mytaskapp.ui.LoginActivity;
import com.dorvolor.nj.mytaskapp.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartApp extends AppTestBase {

    @Test
    public void run() {
        LoginActivity login = openLogin();
        submit(login, System.getProperty("email", ""), System.getProperty("password", ""));
        waitFor("an answer to the sign-in", () -> shadowOf(login).peekNextStartedActivity() != null || toast() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        Activity screen = login;
        if (next != null) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            waitFor("the dashboard counts", () -> text(main, R.id.total_assgnmnts).startsWith("Total"));
            screen = main;
        }
        System.out.println("== " + screen.getClass().getSimpleName() + " ==");
        if (toast() != null) {
            System.out.println("[toast] " + toast());
        }
        print(screen.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            TextView text = (TextView) view;
            // what the screen shows: a password field shows dots
            System.out.println(text.getTransformationMethod() == null ? text.getText()
                    : text.getTransformationMethod().getTransformation(text.getText(), text));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
