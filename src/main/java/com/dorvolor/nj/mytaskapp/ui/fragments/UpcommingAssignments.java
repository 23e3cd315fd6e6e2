/*
 * Shows the signed-in user's upcoming assignments in a list and lets the user narrow it with a
 * filter spinner, an autocomplete box and a date-range dialog. On view creation it requests the
 * full list, or, when created with a non-zero status, the task named by a stored notification. The
 * answer is kept in tempData as the unfiltered copy, and suggestion lists are built from cached
 * task types, users, priorities and reminders. Choosing a filter sets key to a server field name;
 * picking a suggestion or confirming a date range sends key and a value to the server, and the
 * reply replaces the shown list without touching tempData.
 */
package com.dorvolor.nj.mytaskapp.ui.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvolor.nj.mytaskapp.R;
import com.dorvolor.nj.mytaskapp.VolleyRequestObjects.AccessTokenObject;
import com.dorvolor.nj.mytaskapp.VolleyRequestObjects.FilterRequestObject;
import com.dorvolor.nj.mytaskapp.VolleyRequestObjects.MyAssignmentRequestObject;
import com.dorvolor.nj.mytaskapp.VolleyRequestObjects.SingleAccessTokenRequest;
import com.dorvolor.nj.mytaskapp.adapter.AssignmentAdapter;
import com.dorvolor.nj.mytaskapp.constants.ApplicationConstants;
import com.dorvolor.nj.mytaskapp.constants.URLConstants;
import com.dorvolor.nj.mytaskapp.interfacehelper.VolleyResponse;
import com.dorvolor.nj.mytaskapp.masterData.NotificationsObject;
import com.dorvolor.nj.mytaskapp.masterData.TaskType;
import com.dorvolor.nj.mytaskapp.masterData.UserList;
import com.dorvolor.nj.mytaskapp.network.InternetConnection;
import com.dorvolor.nj.mytaskapp.network.Network;
import com.dorvolor.nj.mytaskapp.sharedprefrences.SharedPrefrences;
import com.dorvolor.nj.mytaskapp.ui.LoginActivity;
import com.dorvolor.nj.mytaskapp.ui.MainActivity;
import com.dorvolor.nj.mytaskapp.ui.NotificationActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public class UpcommingAssignments extends Fragment implements AdapterView.OnItemSelectedListener {
    /**
     * Bundle key under which newInstance1 stores the status that onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Creates the fragment with no arguments, so status stays 0 and the upcoming-assignments
     * request is used.
     */
    public static UpcommingAssignments newInstance() {
        UpcommingAssignments fragment = new UpcommingAssignments();
        return fragment;
    }

    /**
     * 0 selects the upcoming-assignments request in onCreateView; any other value switches to the
     * notification-driven request.
     */
    int status = 0;

    /**
     * Stores status in the arguments bundle so it survives the framework re-creating the fragment,
     * then onCreate copies it into the status field.
     */
    public static UpcommingAssignments newInstance1(int status) {
        UpcommingAssignments fragment = new UpcommingAssignments();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, status);
        fragment.setArguments(args);
        return fragment;
    }

    public UpcommingAssignments() {
        // Required empty public constructor
    }

    /**
     * Set in onAttach, which runs before onCreate, so the singletons fetched in onCreate and the
     * adapters built later get a non-null context.
     */
    Context context;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Without arguments (newInstance) status keeps its default of 0.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            status = getArguments().getInt(ARG_PARAM1);
        }
        // Both helpers are fetched here because onCreateView uses them right away to send the
        // first request and read cached lists.
        network = Network.getInstance(context);
        sharedPrefrences = SharedPrefrences.getsharedprefInstance(context);

    }

    View view;
    /**
     * Filled by ButterKnife.bind in onCreateView; the list response writes the server's
     * notification count here.
     */
    @BindView(R.id.tv_notifi_count)
    TextView tv_notifi_count;


    /**
     * Looked up again on every preparerecyclerView call, which also replaces its layout manager
     * and adapter.
     */
    RecyclerView rv_erec_erec;
    RecyclerView.Adapter rv_erec_erec_adapter;
    LinearLayoutManager rv_erec_erec_manager;
    TextView tv_assignment, tv_no_records;

    /**
     * Only filter1 is handled in onItemSelected; selections on filter2 reach the listener but fall
     * through without effect.
     */
    Spinner filter1, filter2;
    /**
     * Points at the same view as autoComplete, since both are found by R.id.tv_filter.
     */
    AutoCompleteTextView evFilter;
    @BindView(R.id.image_dash_icon)
    ImageView image_dash_icon;
    @BindView(R.id.iv_logout)
    ImageView iv_logout;

    /**
     * Inflates the layout, binds views and click handlers, starts the first list request, then
     * builds the suggestion lists used by the filter autocomplete.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_assignments, container, false);
        // Must run before any @BindView field or @OnClick method is used; it binds
        // tv_notifi_count, the image views and the click handlers for this view tree.
        ButterKnife.bind(this, view);
        tv_assignment = (TextView) view.findViewById(R.id.tv_assignment);
        tv_assignment.setText("Upcoming Assignments");
        filter1 = (Spinner) view.findViewById(R.id.filter1);
        filter1.setOnItemSelectedListener(this);
        filter1 = (Spinner) view.findViewById(R.id.filter1);
        filter1.setOnItemSelectedListener(this);
        filter2 = (Spinner) view.findViewById(R.id.filter2);
        filter2.setOnItemSelectedListener(this);
        evFilter = (AutoCompleteTextView) view.findViewById(R.id.tv_filter);
        tv_no_records = (TextView) view.findViewById(R.id.tv_no_records);
        // layout_no_records and autoComplete must be found before any list is shown, since
        // preparerecyclerView and the key listener use them.
        layout_no_records = (RelativeLayout) view.findViewById(R.id.layout_no_records);
        autoComplete = (AutoCompleteTextView) view.findViewById(R.id.tv_filter);

        // The request is sent before the suggestion lists below are built; its reply fills
        // tempData and spinnerTaskList in upcommingAssignmentsRequest.
        if (status == 0) {
            hitGetMyAssignmentsList();
        } else {
            // With a non-zero status but no stored notification, no request is sent and the list
            // stays unset until a filter is used.
            NotificationsObject notificationsObject = sharedPrefrences.getNotificationObject();
            if (notificationsObject != null)
                hitGetMyAssignmentsList(notificationsObject);
        }
        // Filling filter1 with an adapter makes the spinner report its first entry to
        // onItemSelected, which runs the matching filter branch.
        populateTaskIDDropDown(filter1, ApplicationConstants.getFilterData());

        // Each suggestion row is a map with "key1" for the id sent to the server and "val" for the
        // text shown and matched; AutoCompleteAdapter reads both keys.
        taskTypeLinkedHashMap = new ArrayList<LinkedHashMap<String, String>>();
        List<TaskType> taskTypeList = sharedPrefrences.getTaskType();
        for (TaskType t : taskTypeList) {
            LinkedHashMap<String, String> rowTask = new LinkedHashMap<String, String>();
            rowTask.put("key1", t.getId());
            rowTask.put("val", t.getTask());
            // contains compares map contents, so two task types with the same id and name give one
            // row.
            if (!taskTypeLinkedHashMap.contains(rowTask))
                taskTypeLinkedHashMap.add(rowTask);
        }

        // Priorities use the same text for key1 and val, and unlike the other lists they are not
        // deduplicated.
        priorityLinkedHashMap = new ArrayList<LinkedHashMap<String, String>>();
        List<String> priorityData = ApplicationConstants.getPriorityList();
        for (String p : priorityData) {
            LinkedHashMap<String, String> rowPriority = new LinkedHashMap<String, String>();
            rowPriority.put("key1", p);
            rowPriority.put("val", p);
            priorityLinkedHashMap.add(rowPriority);
        }

        // User rows keep the user id as key1, which the assignee branch sends to the server
        // instead of the name.
        assigneeLinkedHashMap = new ArrayList<LinkedHashMap<String, String>>();
        List<UserList> userListData = sharedPrefrences.getUserList();
        for (UserList u : userListData) {
            LinkedHashMap<String, String> rowAssignee = new LinkedHashMap<String, String>();
            rowAssignee.put("key1", u.getId());
            rowAssignee.put("val", u.getName());
            if (!assigneeLinkedHashMap.contains(rowAssignee))
                assigneeLinkedHashMap.add(rowAssignee);
        }

        // Reminder rows also use the same text as key and label.
        reminderLinkedHashMap = new ArrayList<LinkedHashMap<String, String>>();
        List<String> reminderData = ApplicationConstants.getReminderList();
        for (String r : reminderData) {
            LinkedHashMap<String, String> rowReminder = new LinkedHashMap<String, String>();
            rowReminder.put("key1", r);
            rowReminder.put("val", r);
            if (!reminderLinkedHashMap.contains(rowReminder))
                reminderLinkedHashMap.add(rowReminder);
        }

        // Restores the unfiltered list once the search box is emptied by a delete key press, so
        // the user does not have to pick the select entry again.
        autoComplete.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // once the filter text is deleted completely, show the full list again
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // Only an empty box triggers the reset; deleting part of the text leaves the
                    // current filtered list on screen.
                    if (autoComplete.getText().toString().length() == 0) {
                        preparerecyclerView(tempData);
                    }
                    Log.e("len", autoComplete.getText().toString().length() + "");

                }
                // Returning false lets the text field still handle the key, so the deletion itself
                // happens normally.
                return false;
            }
        });

        return view;
    }

    /**
     * Both back buttons pop the activity's fragment back stack, returning to the fragment shown
     * before this one.
     */
    @OnClick(R.id.back)
    public void clickOnBack() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @OnClick(R.id.img_dash_back_initial_screen)
    public void clickOnBackButton() {
        getActivity().getSupportFragmentManager().popBackStack();

    }

    /**
     * Logout goes through the server first; local sign-out happens in loginVr when the reply
     * arrives.
     */
    @OnClick(R.id.iv_logout)
    public void clickOnLogout() {
        hitLogout();
    }

    /**
     * Clears the logged-in flag, opens the login screen and closes the current activity for any
     * reply that reaches it, whatever error_code holds.
     */
    VolleyResponse loginVr = new VolleyResponse() {

        @Override
        public void onResponse(JSONObject obj) throws Exception {
            if (obj.getString("error_code").equalsIgnoreCase("200")) {

            }
            sharedPrefrences.setLoggedIn(false);
            startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().finish();
        }
    };

    private void hitLogout() {
        // Without a connection only a toast is shown and the user stays signed in.
        if (InternetConnection.isConnected(getActivity()))
            network.requestWithJsonObject(URLConstants.logout, new SingleAccessTokenRequest(sharedPrefrences.getUserDetail().getAccess_token()), loginVr);
        else
            Toast.makeText(getActivity(), "Please check your internet connection...!!!", Toast.LENGTH_SHORT).show();

    }
    /**
     * The cast requires the host activity to be MainActivity, which shows the notification screen
     * as a fragment.
     */
    @OnClick(R.id.iv_notification)
    public void onClickNotification(){
        NotificationActivity notificationActivity=NotificationActivity.newInstance();
        ((MainActivity)getActivity()).startBaseFragmentForNoti(notificationActivity);
    }

    /**
     * Loads the full upcoming list; its reply becomes the unfiltered copy that every filter reset
     * returns to.
     */
    public void hitGetMyAssignmentsList() {
        if (InternetConnection.isConnected(getActivity()))
            network.requestWithJsonObject(URLConstants.get_upcomming_assignments, new AccessTokenObject(sharedPrefrences.getUserDetail().getAccess_token()), upcommingAssignmentsRequest);
        else
            Toast.makeText(getActivity(), "Please check your internet connection...!!!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Handles both unfiltered list requests: shows the tasks, saves them as tempData and builds
     * the task-id suggestion list from them.
     */
    VolleyResponse upcommingAssignmentsRequest = new VolleyResponse() {
        @Override
        public void onResponse(JSONObject obj) throws Exception {
            try {
                // A missing or JSON-null "getAllTask" leaves the list, tempData and the
                // notification count unchanged.
                if (obj.has("getAllTask") && !obj.isNull("getAllTask")) {
                    // notification_count is shown on screen and also cached in shared preferences.
                    tv_notifi_count.setText(obj.getString("notification_count"));
                    sharedPrefrences.setNoti(obj.getString("notification_count"));
                    // TypeToken keeps the generic element type so Gson builds
                    // MyAssignmentRequestObject items rather than plain maps.
                    Type token = new TypeToken<List<MyAssignmentRequestObject>>() {
                    }.getType();
                    List<MyAssignmentRequestObject> userDataObject = new Gson().fromJson(obj.getJSONArray("getAllTask").toString(), token);
                    preparerecyclerView(userDataObject);
                    // tempData is set only here, so filtered results from searchLinsnter never
                    // replace the copy used for resets.
                    tempData = userDataObject;
                    // Rebuilt on each reply; task ids serve as both key and label, and duplicates
                    // are skipped by map equality.
                    spinnerTaskList = new ArrayList<LinkedHashMap<String, String>>();
                    for (MyAssignmentRequestObject t : userDataObject) {
                        LinkedHashMap<String, String> row_task_id = new LinkedHashMap<String, String>();
                        row_task_id.put("key1", t.getTaskId());
                        row_task_id.put("val", t.getTaskId());
                        if (!spinnerTaskList.contains(row_task_id))
                            spinnerTaskList.add(row_task_id);
                    }
                }
            } catch (Exception e) {
                // Any parse or view error is only printed, so the screen keeps whatever it showed
                // before.
                e.printStackTrace();
            }

        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    RelativeLayout layout_no_records;

    /**
     * Shows the given list; an empty list reveals the no-records layout, otherwise that layout is
     * hidden.
     */
    public void preparerecyclerView(List<MyAssignmentRequestObject> taskList1) {
        if (taskList1.size() > 0)
            layout_no_records.setVisibility(View.GONE);
        else
            layout_no_records.setVisibility(View.VISIBLE);
        // Each call builds a new layout manager and adapter, so the list starts from the top after
        // every filter or reset.
        rv_erec_erec = (RecyclerView) view.findViewById(R.id.fragment_frag__erection_rv__erection);
        rv_erec_erec_manager = new LinearLayoutManager(context);
        rv_erec_erec.setLayoutManager(rv_erec_erec_manager);
        // Fixed size tells RecyclerView that its own size does not depend on the adapter's
        // content.
        rv_erec_erec.setHasFixedSize(true);
        // The fragment is passed to AssignmentAdapter alongside the list it displays.
        rv_erec_erec_adapter = new AssignmentAdapter(context, this, taskList1);
        rv_erec_erec.setAdapter(rv_erec_erec_adapter);
        rv_erec_erec_adapter.notifyDataSetChanged();

    }

    private void populateTaskIDDropDown(Spinner spinnerView, List<String> list) {

        // The plain ArrayAdapter shows each string of the given list as a spinner row.
        ArrayAdapter<String> taskTypeArrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, list);
        spinnerView.setAdapter(taskTypeArrayAdapter);
    }

    /**
     * parentItem holds the last filter1 label and key the server field name sent with the filter;
     * both are read later by click handlers and by AutoCompleteAdapter.getItemId.
     */
    String parentItem, key;
    String value;
    /**
     * Shared by every date picker so each opens on the last date chosen, or today for the first
     * one.
     */
    Calendar myCalendar = Calendar.getInstance();
    private AutoCompleteTextView autoComplete;
    List<String> list;
    private boolean isSearch = false;
    private TextView tv1, tv2;

    /**
     * Reacts to a filter1 choice: text filters set key and load suggestions into the autocomplete
     * box, and date filters open a range dialog instead.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Spinner spinner = (Spinner) parent;
        if (spinner.getId() == R.id.filter1) {


            // Branches below compare this label case-insensitively with the filter names from
            // ApplicationConstants.
            parentItem = parent.getItemAtPosition(position).toString();
            // The select entry clears any filter by redrawing tempData; this branch has no return,
            // so the remaining comparisons still run.
            if (parentItem.equalsIgnoreCase(ApplicationConstants.select)) {

                preparerecyclerView(tempData);
                autoComplete.setText("");
                autoComplete.setVisibility(View.VISIBLE);
            }

            // Task-id suggestions come from spinnerTaskList, which stays null until the first list
            // reply has arrived.
            if (parentItem.equalsIgnoreCase(ApplicationConstants.task_Id)) {
                key = "task_id";
                autoComplete.setText("");
                autoCompleteView(spinnerTaskList);
                autoComplete.setVisibility(View.VISIBLE);
                // The text was just cleared, so this check passes and the full list is shown until
                // a suggestion is picked.
                if (autoComplete.getText().toString().equalsIgnoreCase(""))
                    preparerecyclerView(tempData);
                return;
            }

            // Task types are sent to the server by id, as handled in autoCompleteView.
            if (parentItem.equalsIgnoreCase(ApplicationConstants.task_type)) {
                key = "task_type";
                autoComplete.setText("");
                autoCompleteView(taskTypeLinkedHashMap);
                autoComplete.setVisibility(View.VISIBLE);
                if (autoComplete.getText().toString().equalsIgnoreCase(""))
                    preparerecyclerView(tempData);
                return;
            }

            // Here the adapter is set before the text is cleared; the box still ends up empty and
            // the full list is redrawn.
            if (parentItem.equalsIgnoreCase(ApplicationConstants.assignee)) {
                key = "created_by";
                autoCompleteView(assigneeLinkedHashMap);
                autoComplete.setText("");
                autoComplete.setVisibility(View.VISIBLE);
                if (autoComplete.getText().toString().equalsIgnoreCase(""))
                    preparerecyclerView(tempData);
                return;
            }
            // Priority and reminder suggestions send their text value, and getItemId returns 0 for
            // them.
            if (parentItem.equalsIgnoreCase(ApplicationConstants.priority)) {
                key = "priority";
                autoComplete.setText("");
                autoCompleteView(priorityLinkedHashMap);
                autoComplete.setVisibility(View.VISIBLE);
                if (autoComplete.getText().toString().equalsIgnoreCase(""))
                    preparerecyclerView(tempData);
                return;
            }


            // Date filters hide the autocomplete box and collect a range in a dialog instead of a
            // typed value.
            if (parentItem.equalsIgnoreCase(ApplicationConstants.due_date)) {
                key = "due_date";
                // A new dialog is built on every selection and stored in the dialog field so
                // searchLinsnter can dismiss it when the reply comes.
                dialog = new Dialog(context);
                autoComplete.setVisibility(View.INVISIBLE);
                // hide to default title for Dialog
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.date_filter);
                // The dialog cannot be dismissed by the back key or an outside tap; only the cross
                // or a server reply closes it.
                dialog.setCancelable(false);
                dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                // Display the Alert View Dialog
                dialog.show();
                //get dialog view
                RelativeLayout bt_yes = (RelativeLayout) dialog.findViewById(R.id.btn);
                // The cross only closes the dialog; the list and the spinner selection stay as
                // they were.
                final TextView tvCross = (TextView) dialog.findViewById(R.id.cross);
                tvCross.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // tv1 and tv2 are fields because the date listener writes the chosen dates into
                // them after this method has returned.
                tv1 = (TextView) dialog.findViewById(R.id.text1);
                // Locate the ImageViews in the dialog
                img1 = (ImageView) dialog.findViewById(R.id.img1);
                // img1 and img2 open the date picker for the start and end dates, with firstDate
                // and secondDate telling the listener which text view to fill.
                img2 = (ImageView) dialog.findViewById(R.id.img2);
                tv2 = (TextView) dialog.findViewById(R.id.text2);
                // Capture Button clicks
                img1.setOnClickListener(new View.OnClickListener() {
                    // Setting both flags here, rather than one, keeps the listener's exclusive
                    // checks true for exactly one side.
                    @Override
                    public void onClick(View v) {
                        firstDate = true;
                        secondDate = false;
                        startDatePicket();
                    }
                });

                img2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        firstDate = false;
                        secondDate = true;
                        startDatePicket();
                    }
                });

                // The current year, month and day are stored in mYear, mMonth and mDay.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR); // current year
                mMonth = c.get(Calendar.MONTH); // current month
                mDay = c.get(Calendar.DAY_OF_MONTH); // current day

                // filter by the date range, sent as "from*to"
                bt_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The server receives both dates joined by an asterisk, each in the
                        // day-month-year form the date listener writes; an empty side stays empty
                        // in the string.
                        String finalDate = tv1.getText().toString() + "*" + tv2.getText().toString();
                        hitGetMyAssignmentsListByTaskID(key, finalDate);
                    }
                });
            }

            // Same dialog flow as the due date branch, with key "created_date" and its own layout.
            if (parentItem.equalsIgnoreCase(ApplicationConstants.createdDate)) {
                key = "created_date";
                dialog = new Dialog(context);
                autoComplete.setVisibility(View.INVISIBLE);
                // hide to default title for Dialog
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.create_date_filter);
                dialog.setCancelable(false);
                dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                // Display the Alert View Dialog
                dialog.show();
                //get dialog view
                RelativeLayout bt_yes = (RelativeLayout) dialog.findViewById(R.id.btn);
                final TextView tvCross = (TextView) dialog.findViewById(R.id.cross);
                tvCross.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                tv1 = (TextView) dialog.findViewById(R.id.text1);
                // Locate the ImageViews in the dialog
                img1 = (ImageView) dialog.findViewById(R.id.img1);
                img2 = (ImageView) dialog.findViewById(R.id.img2);
                tv2 = (TextView) dialog.findViewById(R.id.text2);
                // Capture Button clicks
                img1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        firstDate = true;
                        secondDate = false;
                        startDatePicket();
                    }
                });

                img2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        firstDate = false;
                        secondDate = true;
                        startDatePicket();
                    }
                });

                // The current year, month and day are stored in mYear, mMonth and mDay.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR); // current year
                mMonth = c.get(Calendar.MONTH); // current month
                mDay = c.get(Calendar.DAY_OF_MONTH); // current day

                // filter by the date range, sent as "from*to"
                bt_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The range is joined with an asterisk here too.
                        String finalDate = tv1.getText().toString() + "*" + tv2.getText().toString();
                        hitGetMyAssignmentsListByTaskID(key, finalDate);
                    }
                });
            }

            // Reminder suggestions are plain texts and, like priority, are sent to the server as
            // text.
            if (parentItem.equalsIgnoreCase(ApplicationConstants.reminder)) {
                key = "reminder";
                autoComplete.setText("");
                autoCompleteView(reminderLinkedHashMap);
                autoComplete.setVisibility(View.VISIBLE);
                if (autoComplete.getText().toString().equalsIgnoreCase(""))
                    preparerecyclerView(tempData);
                return;
            }

        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Exactly one of these flags is true after an img1 or img2 click; if neither is, a picked date
     * is not written anywhere.
     */
    boolean firstDate = false;
    boolean secondDate = false;

    /**
     * Opens a picker starting on myCalendar's date; the result is delivered to the date listener.
     */
    private void startDatePicket() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Holds the last date-range dialog so searchLinsnter can close it after a filtered reply.
     */
    Dialog dialog;

    /**
     * Stores the chosen date in myCalendar and writes it as zero-padded day-month-year into tv1 or
     * tv2.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // Updating myCalendar makes the next picker open on this date.
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            String mt, dy;
            // The picker's month is zero-based, so 1 is added; month index 2 and day 5 become "03"
            // and "05", giving "05-03-" followed by the year.
            int month = monthOfYear + 1;
            if (month < 10)
                mt = "0" + month;
            else
                mt = String.valueOf(month);
            if (dayOfMonth < 10)
                dy = "0" + dayOfMonth;
            else
                dy = String.valueOf(dayOfMonth);
            // The flags set by the img1 or img2 click decide whether this is the start or the end
            // of the range.
            if (firstDate && !secondDate)
                tv1.setText(String.format("%s-%s-%s", dy, mt, year));
            else if (secondDate && !firstDate)
                tv2.setText(String.format("%s-%s-%s", dy, mt, year));

        }
    };
    private ImageView img1, img2;
    private int mYear, mMonth, mDay;

    /**
     * Handles every filtered reply: closes any open date dialog and shows the returned tasks
     * without changing tempData.
     */
    VolleyResponse searchLinsnter = new VolleyResponse() {
        @Override
        public void onResponse(JSONObject obj) throws Exception {
            // The dialog is closed as soon as a reply arrives, before the payload is checked.
            if (dialog != null)
                if (dialog.isShowing())
                    dialog.dismiss();
            // A missing or JSON-null "getAllTask" leaves the current list on screen.
            if (obj.has("getAllTask") && !obj.isNull("getAllTask")) {
                Type token = new TypeToken<List<MyAssignmentRequestObject>>() {
                }.getType();
                List<MyAssignmentRequestObject> userDataObject = new Gson().fromJson(obj.getJSONArray("getAllTask").toString(), token);
                if (userDataObject != null && userDataObject.size() > 0) {
                    preparerecyclerView(userDataObject);
                } else {
                    // An empty result still goes through preparerecyclerView so the no-records
                    // layout appears, and a toast is added.
                    preparerecyclerView(userDataObject);
                    Toast.makeText(context, "No Assignment Found !", Toast.LENGTH_LONG).show();

                }

            }

        }
    };

    /**
     * Used when status is non-zero: requests the task named in the stored notification, and the
     * reply goes through the same handler as the full list.
     */
    private void hitGetMyAssignmentsList(NotificationsObject notificationsObject) {
        // The access token and the notification's task are sent together in one AccessTokenObject.
        if (InternetConnection.isConnected(getActivity()))
            network.requestWithJsonObject(URLConstants.get_pending_assignment, new AccessTokenObject(sharedPrefrences.getUserDetail().getAccess_token(), notificationsObject.getTask()), upcommingAssignmentsRequest);
        else
            Toast.makeText(getActivity(), "Please check your internet connection...!!!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Sends one filter as a field name and a value, on the same endpoint as the full list; the
     * reply goes to searchLinsnter.
     */
    private void hitGetMyAssignmentsListByTaskID(String type, String val) {
        if (InternetConnection.isConnected(getActivity()))
            network.requestWithJsonObject(URLConstants.get_upcomming_assignments, new FilterRequestObject(sharedPrefrences.getUserDetail().getAccess_token(), type, val), searchLinsnter);
        else
            Toast.makeText(getActivity(), "Please check your internet connection...!!!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Installs a fresh suggestion adapter for the chosen filter and decides, per filter, whether a
     * picked suggestion is sent by text or by id.
     */
    private void autoCompleteView(ArrayList<LinkedHashMap<String, String>> spinnerTaskList) {
        ArrayAdapter<String> adapter = new AutoCompleteAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, spinnerTaskList);
        autoComplete.setAdapter(adapter);
        // A threshold of 1 makes suggestions appear after the first typed character.
        autoComplete.setThreshold(1);
        // The position refers to the filtered list, because AutoCompleteAdapter answers getItem
        // and getItemId from its current filtered rows.
        autoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemId parses key1 for id-based filters and returns 0 for priority and
                // reminder.
                long id1 = adapter.getItemId(position);
                String itemId = String.valueOf(id1);
                String val = adapter.getItem(position);
                Log.w("mani", val + " " + itemId);
                // Task id, priority and reminder send the shown text; task type and assignee send
                // the numeric key1 id.
                if (parentItem.equalsIgnoreCase(ApplicationConstants.task_Id)) {
                    hitGetMyAssignmentsListByTaskID(key, val);
                    ApplicationConstants.setHideSoftKeyboard(getActivity(), autoComplete);

                } else if (parentItem.equalsIgnoreCase(ApplicationConstants.task_type)) {

                    // Task types are matched on the server by id, not by name.
                    hitGetMyAssignmentsListByTaskID(key, itemId);
                    ApplicationConstants.setHideSoftKeyboard(getActivity(), autoComplete);

                } else if (parentItem.equalsIgnoreCase(ApplicationConstants.priority)) {

                    hitGetMyAssignmentsListByTaskID(key, val);
                    ApplicationConstants.setHideSoftKeyboard(getActivity(), autoComplete);

                } else if (parentItem.equalsIgnoreCase(ApplicationConstants.assignee)) {

                    // Assignees are sent by user id, which differs from the shown name.
                    hitGetMyAssignmentsListByTaskID(key, itemId);
                    ApplicationConstants.setHideSoftKeyboard(getActivity(), autoComplete);

                } else if (parentItem.equalsIgnoreCase(ApplicationConstants.reminder)) {

                    // Each branch hides the soft keyboard after sending, so the result list is not
                    // covered.
                    hitGetMyAssignmentsListByTaskID(key, val);
                    ApplicationConstants.setHideSoftKeyboard(getActivity(), autoComplete);

                }
            }
        });
    }


    /*Used Objects and other variables*/
    SharedPrefrences sharedPrefrences;
    Network network;
    boolean hasRecords = true;
    /**
     * Filled by the first list reply; null until then, so the task-id suggestions exist only after
     * it.
     */
    ArrayList<LinkedHashMap<String, String>> spinnerTaskList;
    /**
     * Each suggestion list holds maps with "key1" for the server id and "val" for the shown text.
     */
    ArrayList<LinkedHashMap<String, String>> taskTypeLinkedHashMap;
    ArrayList<LinkedHashMap<String, String>> assigneeLinkedHashMap;
    /**
     * Written by the adapter's filter with the latest matches; it is rebuilt on each filtering
     * pass.
     */
    ArrayList<LinkedHashMap<String, String>> autoCompleteList;


    ArrayList<LinkedHashMap<String, String>> priorityLinkedHashMap;
    ArrayList<LinkedHashMap<String, String>> reminderLinkedHashMap;
    /**
     * Starts empty so a reset before the first reply shows the no-records layout.
     */
    List<MyAssignmentRequestObject> tempData = new ArrayList<>();


    /**
     * Adapter for key1/val rows: data keeps every row, while fullData holds the rows that match
     * the current typed text.
     */
    private class AutoCompleteAdapter extends ArrayAdapter<String> implements Filterable {
        ArrayList<LinkedHashMap<String, String>> data;
        /**
         * Starts as the same list as data; publishResults replaces it with each new filtered list.
         */
        ArrayList<LinkedHashMap<String, String>> fullData;

        /**
         * The base adapter gets no items of its own; count, items and ids all come from the
         * overrides below.
         */
        public AutoCompleteAdapter(Context context, int textViewResourceId,
                                   ArrayList<LinkedHashMap<String, String>> data1) {
            super(context, textViewResourceId);
            this.data = data1;
            fullData = data1;
        }

        @Override
        public int getCount() {
            // Counts only the filtered rows, so positions seen by the text view index into
            // fullData.
            return fullData.size();
        }

        /**
         * Returns the shown text, which is also the value sent for text-based filters.
         */
        @Override
        public String getItem(int index) {
            return fullData.get(index).get("val");
        }

        @Override
        public long getItemId(int index) {
            // Priority and reminder rows have text keys, so they report 0; for other filters key1
            // must hold a decimal number, as parseLong throws otherwise.
            return key.equalsIgnoreCase(ApplicationConstants.priority) || key.equalsIgnoreCase(ApplicationConstants.reminder) ? 0 : Long.parseLong(fullData.get(index).get("key1"));
        }


        /**
         * A new Filter is built on each call; it matches against data, never against the already
         * narrowed fullData.
         */
        @Override
        public Filter getFilter() {
            Filter myFilter = new Filter() {
                // Runs on the Filter's worker thread and returns the rows whose text starts with
                // the typed text, ignoring case; "ab" matches "Abc" but not "xAb".
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {

                    FilterResults filterResults = new FilterResults();

                    // A null constraint leaves values null and count 0, which publishResults turns
                    // into an empty list.
                    if (constraint != null) {

                        try {

                            autoCompleteList = new ArrayList<LinkedHashMap<String, String>>();


                            // Scanning data rather than fullData lets a shorter query widen the
                            // matches again after a longer one narrowed them.
                            for (int i = 0; i < data.size(); i++) {
                                if (data.get(i).get("val").toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                                    autoCompleteList.add(data.get(i));
                                }

                            }

                            // Results are also kept in autoCompleteList, the field shared with the
                            // fragment.
                            filterResults.values = autoCompleteList;
                            filterResults.count = autoCompleteList.size();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    return filterResults;
                }

                // Runs on the main thread and swaps in the new rows before notifying the view.
                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Null values become an empty list so getCount and getItem keep working.
                    if (results.values != null) {
                        fullData = (ArrayList<LinkedHashMap<String, String>>) results.values;
                    } else {
                        fullData = new ArrayList<LinkedHashMap<String, String>>();
                    }
                    // With no matches the data set is invalidated, which closes the suggestion
                    // dropdown instead of showing an empty one.
                    if (results != null && results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }
            };
            return myFilter;
        }
    }

}
