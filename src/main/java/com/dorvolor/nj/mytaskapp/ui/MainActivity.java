package com.dorvolor.nj.mytaskapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.dorvolor.nj.mytaskapp.R;
import com.dorvolor.nj.mytaskapp.VolleyRequestObjects.MyAssignmentRequestObject;
import com.dorvolor.nj.mytaskapp.adapter.AssignmentAdapter;
import com.dorvolor.nj.mytaskapp.ui.fragments.DashBoard;

/**
 * The signed-in host: every screen is a fragment shown in its one container, the dashboard
 * first.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Only on a fresh start. After recreation the fragment manager restores the shown screen,
        // and replacing it would throw that screen away.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.main_container, DashBoard.newInstance("", "")).commit();
        }
    }

    /**
     * Shows the screen on the back stack, so a back icon's popBackStack returns to the one before.
     */
    public void startBaseFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).addToBackStack(null).commit();
    }

    /**
     * Opens the create screen for a sub-task of an assignment; caller is the simple class name of
     * the list it came from, which decides the limit of its end-date picker.
     */
    public void startBaseFragment(Fragment fragment, MyAssignmentRequestObject assignment, String caller) {
        ((TaskCreateActivity) fragment).setObject(assignment, caller);
        // setObject has already run, so the screen has its assignment and caller before it is
        // created. A fragment that is not a TaskCreateActivity fails the cast.
        startBaseFragment(fragment);
    }

    /**
     * Starts over from this screen: the back stack is cleared, as for the notifications screen and
     * the way home to the dashboard.
     */
    public void startBaseFragmentForNoti(Fragment fragment) {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry. Popping immediately lets the
        // replace below start from an empty stack.
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();
    }

    /**
     * The completion dialog's file chooser answers here (request 101); AssignmentAdapter checks
     * the picked file and shows its name in the open dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            // A new AssignmentAdapter on this activity takes the result. Other request codes go
            // only to super.
            new AssignmentAdapter(this).onActivityResult(requestCode, resultCode, data);
        }
    }
}
