/*
 * Shows the signed-in user's overdue assignments in a list and lets the user narrow them with
 * server-side filters. When the view is created it requests either the overdue list or, when a
 * nonzero status was passed, the list for the task in the stored notification. Each response is
 * parsed with Gson into the RecyclerView. A spinner picks a filter field, and then either an
 * autocomplete box or a two-date dialog supplies a value that is posted back to the overdue
 * endpoint. tempData holds the last unfiltered list, so clearing a filter can redraw it without a
 * new request. Logout, back navigation and the notification screen are wired through ButterKnife
 * click bindings.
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
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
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

/**
 * Registers itself as the item-selected listener of both spinners, so onItemSelected has to tell
 * them apart by view id.
 */
public class OverDueAssignmentFragment extends Fragment implements AdapterView.OnItemSelectedListener {

    /**
     * Bundle key under which newInstance1 stores the status that onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.image_dash_icon)
    ImageView image_dash_icon;
    Network network;
    Context context;
    @BindView(R.id.iv_logout)
    ImageView iv_logout;
    SharedPrefrences sharedPrefrences;
    @BindView(R.id.tv_notifi_count)
    TextView tv_notifi_count;
    RelativeLayout layout_no_records;
    TextView tv_assignment;
    TextView tv_no_records;
    View view;
    /**
     * Field name sent to the server as the filter type; onItemSelected sets it, and the
     * autocomplete click handler and the date dialogs read it.
     */
    String key;
    /**
     * Holds the last date chosen in the picker, so the next picker opens on that date instead of
     * today.
     */
    Calendar myCalendar = Calendar.getInstance();
    Spinner filter1, filter2;
    List<String> list;
    /**
     * Each list holds rows with "key1" as the id sent to the server and "val" as the text shown
     * and matched by the autocomplete filter.
     */
    ArrayList<LinkedHashMap<String, String>> spinnerTaskList, taskTypeLinkedHashMap, assigneeLinkedHashMap, priorityLinkedHashMap, reminderLinkedHashMap, autoCompleteList;
    RecyclerView.Adapter rv_erec_erec_adapter;
    LinearLayoutManager rv_erec_erec_manager;
    RecyclerView rv_erec_erec;
    private boolean isSearch = false;
    String value;
    String parentItem;
    private Button button;
    Dialog dialog;
    private AutoCompleteTextView autoComplete;
    private DatePicker date1;
    private TextView tv1;
    private TextView tv2;
    private ImageView img1, img2;
    static final int DATE_DIALOG_ID = 0;
    /**
     * firstDate and secondDate record which date field the picker is filling; the two image click
     * handlers set them as a pair.
     */
    boolean firstDate = false;
    boolean secondDate = false;
    AutoCompleteTextView evFilter;
    /**
     * Last list received from the unfiltered request; filtered responses never replace it, so it
     * is the list restored when a filter is cleared.
     */
    List<MyAssignmentRequestObject> tempData = new ArrayList<>();
    private int mYear, mMonth, mDay;
    /**
     * 0 loads overdue assignments; any other value loads the list for the stored notification's
     * task.
     */
    int status = 0;

    public static OverDueAssignmentFragment newInstance() {
        OverDueAssignmentFragment fragment = new OverDueAssignmentFragment();

        return fragment;
    }
    /**
     * Puts status in the arguments so it is restored with the fragment; newInstance leaves the
     * arguments empty, so status stays 0.
     */
    public static OverDueAssignmentFragment newInstance1(int status) {
        OverDueAssignmentFragment fragment = new OverDueAssignmentFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, status);
        fragment.setArguments(args);
        return fragment;
    }
    public OverDueAssignmentFragment() {
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach runs before onCreate, so context is already set when the Network and preference
        // singletons are fetched with it.
        if (getArguments() != null) {
            status = getArguments().getInt(ARG_PARAM1);
        }
        network = Network.getInstance(context);
        sharedPrefrences = SharedPrefrences.getsharedprefInstance(context);
    }
    @OnClick(R.id.tv_heading)
    public void clickOnBack() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The layout is shared with other assignment screens, so the heading text is set below.
        view = inflater.inflate(R.layout.fragment_assignments, container, false);

        ButterKnife.bind(this, view);
        ButterKnife.bind(this, view);

        tv_assignment = (TextView) view.findViewById(R.id.tv_assignment);
        tv_assignment.setText("Over Due Assignments");
        filter1 = (Spinner) view.findViewById(R.id.filter1);
        filter1.setOnItemSelectedListener(this);
        filter2 = (Spinner) view.findViewById(R.id.filter2);
        filter2.setOnItemSelectedListener(this);
        layout_no_records = (RelativeLayout) view.findViewById(R.id.layout_no_records);
        autoComplete = (AutoCompleteTextView) view.findViewById(R.id.tv_filter);

        /**
         * Hit Server here
         */
        if (status == 0) {
            hitGetMyAssignmentsList();
        } else {
            NotificationsObject notificationsObject = sharedPrefrences.getNotificationObject();
            if (notificationsObject != null) {
                hitGetMyAssignmentsList(notificationsObject);
            }
        }
        // Only filter1 gets entries here; filter2 has no adapter in this code.
        populateTaskIDDropDown(filter1, ApplicationConstants.getFilterData());

        // contains relies on LinkedHashMap equality, so two task types with the same id and name
        // give a single row.
        taskTypeLinkedHashMap = new ArrayList<LinkedHashMap<String, String>>();
        List<TaskType> taskTypeList = sharedPrefrences.getTaskType();
        for (TaskType t : taskTypeList) {
            LinkedHashMap<String, String> rowTask = new LinkedHashMap<String, String>();
            rowTask.put("key1", t.getId());
            rowTask.put("val", t.getTask());
            if (!taskTypeLinkedHashMap.contains(rowTask)) {
                taskTypeLinkedHashMap.add(rowTask);
            }
        }

        // Priority rows use the same string as id and label, and unlike the other lists they are
        // not checked for duplicates.
        priorityLinkedHashMap = new ArrayList<LinkedHashMap<String, String>>();
        List<String> priorityData = ApplicationConstants.getPriorityList();
        for (String p : priorityData) {
            LinkedHashMap<String, String> rowPriority = new LinkedHashMap<String, String>();
            rowPriority.put("key1", p);
            rowPriority.put("val", p);
            priorityLinkedHashMap.add(rowPriority);
        }

        // Assignee rows keep the user id in "key1", which the autocomplete click handler sends as
        // the filter value.
        assigneeLinkedHashMap = new ArrayList<LinkedHashMap<String, String>>();
        List<UserList> userListData = sharedPrefrences.getUserList();
        for (UserList u : userListData) {
            LinkedHashMap<String, String> rowAssignee = new LinkedHashMap<String, String>();
            rowAssignee.put("key1", u.getId());
            rowAssignee.put("val", u.getName());
            if (!assigneeLinkedHashMap.contains(rowAssignee)) {
                assigneeLinkedHashMap.add(rowAssignee);
            }
        }

        reminderLinkedHashMap = new ArrayList<LinkedHashMap<String, String>>();
        List<String> reminderData = ApplicationConstants.getReminderList();
        for (String r : reminderData) {
            LinkedHashMap<String, String> rowReminder = new LinkedHashMap<String, String>();
            rowReminder.put("key1", r);
            rowReminder.put("val", r);
            if (!reminderLinkedHashMap.contains(rowReminder)) {
                reminderLinkedHashMap.add(rowReminder);
            }
        }

        // When the delete key is pressed in an already empty box, the full list in tempData is
        // redrawn, undoing a text filter. Returning false lets the field still handle the key
        // itself.
        autoComplete.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // onKey fires for both key down and key up, so one press in an empty box can
                // redraw the list twice.
                if ((keyCode == KeyEvent.KEYCODE_DEL) && (autoComplete.getText().toString().length() < 1)) {
                    preparerecyclerView(tempData);
                }

                return false;
            }
        });

        return view;
    }

    @OnClick(R.id.image_dash_icon)
    public void clickOnBackButton() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @OnClick(R.id.iv_logout)
    public void clickOnLogout() {
        hitLogout();

    }



    /**
     * Posts the stored access token to the logout URL; without a connection only a toast is shown
     * and the user stays logged in.
     */
    private void hitLogout() {
        if (InternetConnection.isConnected(getActivity())) {
            network.requestWithJsonObject(URLConstants.logout,
                    new SingleAccessTokenRequest(sharedPrefrences.getUserDetail().getAccess_token()),
                    loginVr);
        } else {
            Toast.makeText(getActivity(), "Please check your internet connection...!!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The local session is cleared and LoginActivity started whatever error_code the server
     * returns; a missing error_code throws before any of that runs.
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

    @OnClick(R.id.tv_notifi)
    public void onClickNotification() {
        NotificationActivity notificationActivity = NotificationActivity.newInstance();
        ((MainActivity)getActivity()).startBaseFragmentForNoti(notificationActivity);
    }

    /**
     * Fetches the overdue list with only the access token; the reply goes to taskCreateRequest.
     */
    public void hitGetMyAssignmentsList() {
        if (InternetConnection.isConnected(getActivity())) {
            network.requestWithJsonObject(URLConstants.get_overdue_assignment,
                    new AccessTokenObject(sharedPrefrences.getUserDetail().getAccess_token()),
                    taskCreateRequest);

        } else {
            Toast.makeText(getActivity(), "Please check your internet connection...!!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the notification's task along with the token to the pending-assignment URL, sharing
     * the same response handler as the overdue request.
     */
    private void hitGetMyAssignmentsList(NotificationsObject notificationsObject) {
        if (InternetConnection.isConnected(getActivity())) {
            network.requestWithJsonObject(URLConstants.get_pending_assignment,
                    new AccessTokenObject(sharedPrefrences.getUserDetail().getAccess_token(),
                            notificationsObject.getTask()),
                    taskCreateRequest);

        } else {
            Toast.makeText(getActivity(), "Please check your internet connection...!!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles both initial list requests: updates the notification badge and the stored count,
     * shows the tasks, and rebuilds the task-id suggestion list from them.
     */
    VolleyResponse taskCreateRequest = new VolleyResponse() {

        @Override
        public void onResponse(JSONObject obj) throws Exception {
            // A reply without a non-null "getAllTask" array leaves the list, badge and tempData
            // unchanged.
            if (obj.has("getAllTask") && !obj.isNull("getAllTask")) {
                tv_notifi_count.setText(obj.getString("notification_count"));
                sharedPrefrences.setNoti(obj.getString("notification_count"));
                Type token =
                        new TypeToken<List<MyAssignmentRequestObject>>() {
                        }.getType();
                List<MyAssignmentRequestObject> userDataObject = new Gson().fromJson(obj.getJSONArray("getAllTask").toString(), token);
                preparerecyclerView(userDataObject);
                // Stored as the baseline that the select option, the empty-box delete key and each
                // cleared filter redraw.
                tempData=userDataObject;
                spinnerTaskList = new ArrayList<LinkedHashMap<String, String>>();
                // Task ids are both key and label; repeated ids become a single suggestion through
                // the contains check.
                for (MyAssignmentRequestObject t : userDataObject) {
                    LinkedHashMap<String, String> rowTaskId = new LinkedHashMap<String, String>();
                    rowTaskId.put("key1", t.getTaskId());
                    rowTaskId.put("val", t.getTaskId());
                    if (!spinnerTaskList.contains(rowTaskId)) {
                        spinnerTaskList.add(rowTaskId);
                    }
                }

            }

        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
    }

    /**
     * Rebuilds the RecyclerView with a new AssignmentAdapter on every call rather than updating
     * the old one, and shows the no-records layout when the list is empty. A null list throws at
     * the size check.
     */
    public void preparerecyclerView(List<MyAssignmentRequestObject> taskList) {
        if (taskList.size() > 0) {
            layout_no_records.setVisibility(View.GONE);
        } else {
            layout_no_records.setVisibility(View.VISIBLE);
        }

        rv_erec_erec = (RecyclerView) view.findViewById(R.id.fragment_frag__erection_rv__erection);
        rv_erec_erec_manager = new LinearLayoutManager(context);

        rv_erec_erec.setLayoutManager(rv_erec_erec_manager);
        rv_erec_erec.setHasFixedSize(true);

        // The fragment itself is handed to the adapter along with the list.
        rv_erec_erec_adapter = new AssignmentAdapter(context, OverDueAssignmentFragment.this, taskList);
        rv_erec_erec.setAdapter(rv_erec_erec_adapter);

        rv_erec_erec_adapter.notifyDataSetChanged();
    }

    private void populateTaskIDDropDown(Spinner spinnerView, List<String> list) {
        ArrayAdapter<String> taskTypeArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, list);
        spinnerView.setAdapter(taskTypeArrayAdapter);
    }

    /**
     * Only selections on filter1 act; filter2 selections fall through with no effect. Each branch
     * sets key for the later request and prepares either the autocomplete suggestions or a
     * date-range dialog.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Spinner spinner = (Spinner) parent;
        if (spinner.getId() == R.id.filter1) {
            parentItem = parent.getItemAtPosition(position).toString();

            // The select entry drops any filter by redrawing tempData and clearing the box.
            if (parentItem.equalsIgnoreCase(ApplicationConstants.select)) {
                preparerecyclerView(tempData);
                autoComplete.setText("");
                autoComplete.setVisibility(View.VISIBLE);

            } else if (parentItem.equalsIgnoreCase(ApplicationConstants.task_Id)) {
                key = "task_id";
                autoComplete.setText("");
                autoCompleteView(spinnerTaskList);
                autoComplete.setVisibility(View.VISIBLE);
                // The box was cleared just above, so this check passes and the full list is shown
                // until a suggestion is picked.
                if (autoComplete.getText().toString().equalsIgnoreCase("")) {
                    preparerecyclerView(tempData);
                }

            } else if (parentItem.equalsIgnoreCase(ApplicationConstants.task_type)) {
                key = "task_type";
                autoComplete.setText("");
                autoCompleteView(taskTypeLinkedHashMap);
                autoComplete.setVisibility(View.VISIBLE);
                if (autoComplete.getText().toString().equalsIgnoreCase("")) {
                    preparerecyclerView(tempData);
                }

            } else if (parentItem.equalsIgnoreCase(ApplicationConstants.assignee)) {
                // Here the suggestions are attached before the text is cleared, unlike the other
                // branches; the server field for assignee is created_by.
                key = "created_by";
                autoCompleteView(assigneeLinkedHashMap);
                autoComplete.setText("");
                autoComplete.setVisibility(View.VISIBLE);
                if (autoComplete.getText().toString().equalsIgnoreCase("")) {
                    preparerecyclerView(tempData);
                }

            } else if (parentItem.equalsIgnoreCase(ApplicationConstants.priority)) {
                key = "priority";
                autoComplete.setText("");
                autoCompleteView(priorityLinkedHashMap);
                autoComplete.setVisibility(View.VISIBLE);
                if (autoComplete.getText().toString().equalsIgnoreCase("")) {
                    preparerecyclerView(tempData);
                }

            } else if (parentItem.equalsIgnoreCase(ApplicationConstants.due_date)) {
                // Dates are chosen in a dialog, so the autocomplete box is hidden instead of
                // cleared.
                key = "due_date";
                dialog = new Dialog(context);
                autoComplete.setVisibility(View.INVISIBLE);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.date_filter);
                // Not cancelable, so it closes only through the cross view or when the filter
                // response arrives.
                dialog.setCancelable(false);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.show();
                RelativeLayout bt_yes = (RelativeLayout) dialog.findViewById(R.id.btn);
                TextView tvCross = (TextView) dialog.findViewById(R.id.cross);
                tvCross.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                tv1 = (TextView) dialog.findViewById(R.id.text1);
                img1 = (ImageView) dialog.findViewById(R.id.img1);
                img2 = (ImageView) dialog.findViewById(R.id.img2);
                tv2 = (TextView) dialog.findViewById(R.id.text2);
                // Both icons open the same picker; the flag pair set first decides whether the
                // date lands in tv1 or tv2.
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

                // Today's date goes into mYear, mMonth and mDay; the picker itself is seeded from
                // myCalendar instead.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                bt_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends both shown texts joined by "*", for example a start text A and end
                        // text B become "A*B", whether or not a date was picked.
                        String finalDate = tv1.getText().toString() + "*" + tv2.getText().toString();
                        hitGetMyAssignmentsListByTaskID(key, finalDate);
                    }
                });


            } else if (parentItem.equalsIgnoreCase(ApplicationConstants.createdDate)) {
                // Same dialog flow as the due-date branch but with the create_date_filter layout
                // and the created_date field.
                key = "created_date";
                dialog = new Dialog(context);
                autoComplete.setVisibility(View.INVISIBLE);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.create_date_filter);
                dialog.setCancelable(false);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.show();
                RelativeLayout bt_yes = (RelativeLayout) dialog.findViewById(R.id.btn);
                TextView tvCross = (TextView) dialog.findViewById(R.id.cross);
                tvCross.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                tv1 = (TextView) dialog.findViewById(R.id.text1);
                img1 = (ImageView) dialog.findViewById(R.id.img1);
                img2 = (ImageView) dialog.findViewById(R.id.img2);
                tv2 = (TextView) dialog.findViewById(R.id.text2);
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

                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                bt_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Builds the range the same way as the due-date dialog, start text then
                        // "*" then end text.
                        String finalDate = tv1.getText().toString() + "*" + tv2.getText().toString();
                        hitGetMyAssignmentsListByTaskID(key, finalDate);

                    }
                });
            } else if (parentItem.equalsIgnoreCase(ApplicationConstants.reminder)) {
                // Reminder rows, like priority rows, carry the same text as id and label, so the
                // click handler sends the visible text.
                key = "reminder";
                autoComplete.setText("");
                autoCompleteView(reminderLinkedHashMap);
                autoComplete.setVisibility(View.VISIBLE);
                if (autoComplete.getText().toString().equalsIgnoreCase("")) {
                    preparerecyclerView(tempData);
                }
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Writes the chosen date into myCalendar and into the text view picked by the flags. The month
     * is zero-based, so one is added and day and month are zero-padded: month index 0 and day 7
     * give "07-01-" followed by the year.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            int tempMonth = monthOfYear + 1;
            String mt = "", dy = "";

            if (tempMonth < 10) {
                mt = "0" + tempMonth;
            } else {
                mt = String.valueOf(tempMonth);
            }
            if (dayOfMonth < 10) {
                dy = "0" + dayOfMonth;
            } else {
                dy = String.valueOf(dayOfMonth);
            }
            // Only one flag is true after an icon click, so exactly one text view changes; if both
            // were false, nothing would be shown.
            if (firstDate && !secondDate) {
                tv1.setText(dy + "-" + mt + "-" + year);
            } else if (secondDate && !firstDate) {
                tv2.setText(dy + "-" + mt + "-" + year);
            }
        }

    };

    /**
     * Seeds the picker from myCalendar, so after a first pick both date fields start from the last
     * chosen date.
     */
    private void startDatePicket() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Posts the token, field name and value to the same overdue URL that loads the full list; the
     * reply goes to searchLinsnter instead of taskCreateRequest.
     */
    private void hitGetMyAssignmentsListByTaskID(String type, String val) {
        if (InternetConnection.isConnected(getActivity())) {
            network.requestWithJsonObject(URLConstants.get_overdue_assignment,
                    new FilterRequestObject(sharedPrefrences.getUserDetail().getAccess_token(),
                            type, val),
                    searchLinsnter);

        } else {
            Toast.makeText(getActivity(), "Please check your internet connection...!!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows filtered results without touching tempData or spinnerTaskList, so clearing the filter
     * brings the unfiltered list back. It closes any open date dialog first, even when the reply
     * has no task array.
     */
    VolleyResponse searchLinsnter = new VolleyResponse() {

        @Override
        public void onResponse(JSONObject obj) throws Exception {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (obj.has("getAllTask") && !obj.isNull("getAllTask")) {

                Type token =
                        new TypeToken<List<MyAssignmentRequestObject>>() {
                        }.getType();
                List<MyAssignmentRequestObject> userDataObject = new Gson().fromJson(obj.getJSONArray("getAllTask").toString(), token);
                // An empty result still redraws the list, so the no-records layout appears, and a
                // toast is added.
                if (userDataObject != null && userDataObject.size() > 0) {
                    preparerecyclerView(userDataObject);
                } else {
                    preparerecyclerView(userDataObject);
                    Toast.makeText(context, "No Assignment Found !", Toast.LENGTH_LONG).show();
                }
            }

        }
    };

    /**
     * Attaches a new prefix-matching adapter over the given rows and sends a filter request when a
     * suggestion is clicked. The listener is replaced on each call, so only the most recent list's
     * adapter is used.
     */
    private void autoCompleteView(final ArrayList<LinkedHashMap<String, String>> spinnerTaskList) {
        final ArrayAdapter<String> adapter = new AutoCompleteAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, spinnerTaskList);
        autoComplete.setAdapter(adapter);
        // Suggestions start after one typed character.
        autoComplete.setThreshold(1);
        autoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemId parses "key1", so itemId is the row's id for task types and assignees,
                // and "0" for priority and reminder.
                long id1 = adapter.getItemId(position);
                String itemId = String.valueOf(id1);
                String val = adapter.getItem(position);
                Log.w("taskfilter", val + " " + itemId);

                // Task id, priority and reminder send the displayed text, while task type and
                // assignee send the id, since their labels differ from their ids.
                if (parentItem.equalsIgnoreCase(ApplicationConstants.task_Id)) {
                    hitGetMyAssignmentsListByTaskID(key, val);
                    ApplicationConstants.setHideSoftKeyboard(getActivity(), autoComplete);


                } else if (parentItem.equalsIgnoreCase(ApplicationConstants.task_type)) {
                    hitGetMyAssignmentsListByTaskID(key, itemId);
                    ApplicationConstants.setHideSoftKeyboard(getActivity(), autoComplete);

                } else if (parentItem.equalsIgnoreCase(ApplicationConstants.priority)) {

                    hitGetMyAssignmentsListByTaskID(key, val);
                    ApplicationConstants.setHideSoftKeyboard(getActivity(), autoComplete);

                } else if (parentItem.equalsIgnoreCase(ApplicationConstants.assignee)) {

                    hitGetMyAssignmentsListByTaskID(key, itemId);
                    ApplicationConstants.setHideSoftKeyboard(getActivity(), autoComplete);

                } else if (parentItem.equalsIgnoreCase(ApplicationConstants.reminder)) {

                    hitGetMyAssignmentsListByTaskID(key, val);
                    ApplicationConstants.setHideSoftKeyboard(getActivity(), autoComplete);
                }

            }
        });
    }

    /**
     * Keeps two references to the rows: data is never reassigned and is what the filter scans,
     * while fullData is what the list shows and narrows with each filter pass. Both begin as the
     * same list.
     */
    private class AutoCompleteAdapter extends ArrayAdapter<String> implements Filterable {

        ArrayList<LinkedHashMap<String, String>> fullData;

        ArrayList<LinkedHashMap<String, String>> data;

        /**
         * The list is not passed to super, so ArrayAdapter's own storage stays empty; getCount,
         * getItem and getItemId read fullData instead.
         */
        public AutoCompleteAdapter(Context context, int textViewResourceId, ArrayList<LinkedHashMap<String, String>> data) {
            super(context, textViewResourceId);
            this.data = data;
            this.fullData = data;
        }

        @Override
        public int getCount() {
            return fullData.size();
        }

        @Override
        public String getItem(int position) {
            return fullData.get(position).get("val");
        }

        @Override
        public long getItemId(int position) {
            // Returns 0 when key matches the priority or reminder constant, ignoring case;
            // otherwise "key1" is parsed as a long, so a non-numeric id there would throw.
            return key.equalsIgnoreCase(ApplicationConstants.priority) || key.equalsIgnoreCase(ApplicationConstants.reminder) ? 0 : Long.parseLong(fullData.get(position).get("key1"));
        }

        @Override
        public Filter getFilter() {
            // A new Filter is built on each call. Matching is a case-insensitive prefix test on
            // "val", for example "hi" matches "High" but not "Very High".
            Filter filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults filterResults = new FilterResults();
                    // With a null constraint the results stay empty with null values, so
                    // publishResults shows no suggestions.
                    if (constraint != null) {
                        try {
                            // The matches go into the fragment field autoCompleteList, which is
                            // replaced on every filter pass.
                            autoCompleteList = new ArrayList<LinkedHashMap<String, String>>();
                            for (int i = 0; i < data.size(); i++) {
                                if (data.get(i).get("val").toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                                    autoCompleteList.add(data.get(i));
                                }
                            }
                            filterResults.values = autoCompleteList;
                            filterResults.count = autoCompleteList.size();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    if (results.values != null) {
                        // fullData now points at the filtered subset, while data keeps the
                        // complete rows for the next pass.
                        fullData = (ArrayList<LinkedHashMap<String, String>>) results.values;
                    } else {
                        fullData = new ArrayList<LinkedHashMap<String, String>>();
                    }

                    // With no matches the data set is marked invalid, which closes the suggestion
                    // list.
                    if (results != null && results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }
            };
            return filter;
        }
    }
}
