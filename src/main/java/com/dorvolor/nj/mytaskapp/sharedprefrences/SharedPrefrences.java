/*
 * Every value lives in the one private store named mytaskapp under a fixed key. JSON-typed values
 * are saved as text and parsed again by Gson on each read, so every getter returns a fresh object
 * and changes made to it are not saved. Writes go through apply, so a later read in the same
 * process already sees them.
 */
package com.dorvolor.nj.mytaskapp.sharedprefrences;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorvolor.nj.mytaskapp.LoginResponseHelper;
import com.dorvolor.nj.mytaskapp.masterData.NotificationsObject;
import com.dorvolor.nj.mytaskapp.masterData.TaskType;
import com.dorvolor.nj.mytaskapp.masterData.UserDataObject;
import com.dorvolor.nj.mytaskapp.masterData.UserList;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The app's stored state: the login reply and its parts as JSON text, read back with Gson, and
 * the small values the screens hand to each other (badge count, opened notification, report
 * filters).
 */
public class SharedPrefrences {
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    /**
     * Takes the application context, so a wrapper kept by a screen holds no reference to that
     * activity.
     */
    private SharedPrefrences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("mytaskapp", Context.MODE_PRIVATE);
    }

    /**
     * The platform keeps one SharedPreferences per name for the process, so every wrapper handed
     * out here reads and writes the same store.
     */
    public static SharedPrefrences getsharedprefInstance(Context context) {
        return new SharedPrefrences(context);
    }

    private void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    private void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * An unset key gives null, which Gson turns into a null result, so these getters return null
     * until the value is stored; stored text that is not valid JSON for the type throws on read.
     */
    private <T> T read(String key, java.lang.reflect.Type type) {
        return gson.fromJson(preferences.getString(key, null), type);
    }

    /**
     * The reply text is stored as given and only checked when getUserDetail parses it.
     */
    public void setUserDetail(String json) {
        put("user_detail", json);
    }

    public UserDataObject getUserDetail() {
        return read("user_detail", UserDataObject.class);
    }

    public void setTaskType(String json) {
        put("task_type", json);
    }

    public List<TaskType> getTaskType() {
        // The TypeToken keeps the element type, which erasure would drop; without it Gson would
        // read the elements as maps, not TaskType.
        return read("task_type", new TypeToken<List<TaskType>>() {
        }.getType());
    }

    public void setUserList(String json) {
        put("user_list", json);
    }

    public List<UserList> getUserList() {
        return read("user_list", new TypeToken<List<UserList>>() {
        }.getType());
    }

    public void setLoginResponse(String json) {
        put("login_response", json);
    }

    public LoginResponseHelper getLoginResponse() {
        return read("login_response", LoginResponseHelper.class);
    }

    public void setRole(boolean superUser) {
        put("super_user", superUser);
    }

    public boolean isSuperUser() {
        return preferences.getBoolean("super_user", false);
    }

    public void setLoggedIn(boolean loggedIn) {
        put("logged_in", loggedIn);
    }

    public void setNoti(String count) {
        put("noti", count);
    }

    public String getNoti() {
        return preferences.getString("noti", "");
    }

    public void setNotificationObject(NotificationsObject notification) {
        // This one serializes the object itself; a null notification is stored as the text null
        // and read back as null.
        put("notification_object", gson.toJson(notification));
    }

    public NotificationsObject getNotificationObject() {
        return read("notification_object", NotificationsObject.class);
    }

    /**
     * Reads an empty string when nothing is stored under fcm_device_id.
     */
    public String getFCMDeviceId() {
        return preferences.getString("fcm_device_id", "");
    }

    public void setSpinnerStatus(boolean status) {
        put("spinner_status", status);
    }

    public boolean getSpinnerStatus() {
        return preferences.getBoolean("spinner_status", false);
    }

    public void setdepartmentId(String id) {
        put("department_id", id);
    }

    public String getdepartmentId() {
        // Each report filter id reads "0" when it has not been set, like sbu_id, loc_id and
        // task_id below.
        return preferences.getString("department_id", "0");
    }

    public void setsbuId(String id) {
        put("sbu_id", id);
    }

    public String getsbuId() {
        return preferences.getString("sbu_id", "0");
    }

    public void setLocId(String id) {
        put("loc_id", id);
    }

    public String getLocId() {
        return preferences.getString("loc_id", "0");
    }

    public void setTaskId(String id) {
        put("task_id", id);
    }

    public String getTaskId() {
        return preferences.getString("task_id", "0");
    }
}
