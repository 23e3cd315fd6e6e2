package com.dorvolor.nj.mytaskapp.constants;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

/**
 * The labels of the assignment filters, their choices, and small helpers shared by the screens.
 */
public class ApplicationConstants {

    public static final String select = "Select";
    public static final String task_Id = "Task Id";
    public static final String task_type = "Task Type";
    public static final String assignee = "Assignee";
    /**
     * getItemId of the assignment screens compares the request keys "priority" and "reminder"
     * with these two labels ignoring case, so they must read the same.
     */
    public static final String priority = "Priority";
    public static final String reminder = "Reminder";
    public static final String due_date = "Due Date";
    public static final String createdDate = "Created Date";

    /**
     * The filter spinner's entries; select comes first, so the spinner opens on the full list.
     */
    public static List<String> getFilterData() {
        return Arrays.asList(select, task_Id, task_type, assignee, priority, reminder, due_date, createdDate);
    }

    public static List<String> getPriorityList() {
        // Arrays.asList gives a fixed-size list, so adding to it throws
        // UnsupportedOperationException.
        return Arrays.asList("High", "Medium", "Low");
    }

    public static List<String> getReminderList() {
        return Arrays.asList("Daily", "Weekly", "Monthly");
    }

    public static void setHideSoftKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the view's window token, so the view must be attached.
        // Flag 0 hides it however it was opened.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Shows a server date (yyyy-MM-dd) as dd/MM/yyyy, the form the create screen uses; anything
     * else is shown as it came.
     */
    public static String formatdate(String date) {
        try {
            // New formats on each call, since SimpleDateFormat is not thread-safe. For example,
            // 2030-01-31 becomes 31/01/2030. Trailing text is ignored, and lenient parsing turns
            // 2030-13-01 into 01/01/2031. A null date comes back null.
            return new SimpleDateFormat("dd/MM/yyyy").format(new SimpleDateFormat("yyyy-MM-dd").parse(date));
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }
}
