/*
 * Holds the server endpoint URLs as static strings, plus two helpers that read a device
 * identifier. Each endpoint is base_url followed by a fixed path, and base_url is domain followed
 * by apiController. With the default domain, login is that domain followed by /api/login.
 */
package com.dorvolor.nj.mytaskapp.constants;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Every endpoint string is built once, when the class loads, from domain and apiController, so
 * reassigning those fields later does not change the endpoints. domain is the system property
 * mytaskapp.domain when one is set, so a run can point the app at another server.
 */
public class URLConstants {

    public static String domain = System.getProperty("mytaskapp.domain", "https://api.example");
    
     public static String apiController = "/api";

    /**
     * Static initializers run in textual order, so this line must stay above every endpoint that
     * reads base_url. Otherwise those endpoints would see null and start with the text null.
     */
    public static String base_url = domain + apiController;

    public static String login = base_url + "/login";

    public static String save_task = base_url + "/save-task";

    public static String get_task_list = base_url + "/get-task-list";

    public static String get_task_list_by_status = base_url + "/get-task-list-by-status";

    public static String get_pending_assignment = base_url + "/get-pending-assignment";

    public static String get_upcomming_assignments = base_url + "/get-upcoming-assignment";

    public static String get_overdue_assignment = base_url + "/get-overdue-assignment";

    public static String update_task_status = base_url + "/update-task-status";

    public static String get_uploaded_image = base_url + "/get-task-attachment";

    public static String get_task_count = base_url + "/get-task-count";

    public static String get_report_options = base_url + "/get-report-options";

    public static String generate_report = base_url + "/generate-report";

    public static String update_registered_id = base_url + "/update-registered-id";

    public static String get_notification = base_url + "/get-notification";

    public static String update_task_read_status = base_url + "/update-task-read-status";

    public static String user_list = base_url + "/user-list";

    public static String get_last_month_assign_task_list = base_url + "/get-last-month-assign-task-list";

    public static String logout = base_url + "/logout";

    public static String get_task_details = base_url + "/get-task-details";


    /**
     * Asks TelephonyManager for the device ID and falls back to Build.SERIAL when it returns null.
     * Unlike getImeiNo, this has no try block, so any exception reaches the caller.
     */
    public static String getDeviceId(Context context) {

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        String device_id = telephonyManager.getDeviceId();
        if (device_id == null) {
            device_id = Build.SERIAL;
        }

        return device_id;
    }

    /**
     * Tries TelephonyManager's device ID first, then Settings.Secure.ANDROID_ID, and returns null
     * when both are null.
     */
    public static String getImeiNo(Context con) {

        String imei = null;

        try {

            TelephonyManager tm = (TelephonyManager) con.getSystemService(Context.TELEPHONY_SERVICE);

            String deviceId = tm.getDeviceId();

            if (deviceId != null) {

                imei = deviceId;

            } else {

                String android_id = Settings.Secure.getString(con.getContentResolver(),
                        Settings.Secure.ANDROID_ID);

                if (android_id != null) {
                    imei = android_id;
                }
            }

        } catch (Exception e) {

            // Any exception, such as a SecurityException when phone-state permission is missing,
            // is logged and replaced with a fixed literal, so the caller still receives a non-null
            // value.
            e.printStackTrace();
            imei = "2365489563";

        }
        return imei;
    }
}
