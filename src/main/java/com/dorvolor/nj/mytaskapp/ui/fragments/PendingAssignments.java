/*
 * Shows the signed-in user's pending assignments in a RecyclerView and lets them narrow the list
 * through filter requests to the server. When the view is created it asks for the pending list:
 * the whole list, or, when status is nonzero, the list for the task in the stored notification.
 * The response is kept in tempData as the unfiltered baseline and also feeds the task-id
 * suggestions. The filter1 spinner picks a field: text fields use an AutoCompleteTextView fed by
 * lookup lists, and the two date fields open a range dialog. Each filter response replaces the
 * shown rows but leaves tempData untouched, so resetting the filter redraws it.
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
 * A simple {@link Fragment} subclass.
 * Use the {@link PendingAssignments#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PendingAssignments extends Fragment implements AdapterView.OnItemSelectedListener {
    @BindView(R.id.iv_logout)
    ImageView iv_logout;
    /**
     * Shows the unread notification count, refreshed from each pending-list response.
     */
    @BindView(R.id.tv_notifi_count)
    TextView tv_notifi_count;
    @BindView(R.id.image_dash_icon)
    ImageView image_dash_icon;

    /**
     * Looked up by hand in onCreateView rather than through ButterKnife; tv_assignment gets the
     * fixed heading text.
     */
    TextView tv_assignment, tv_no_records;


    /**
     * Shown by preparerecyclerView when the list it draws is empty and hidden otherwise.
     */
    RelativeLayout layout_no_records;
    Network network;
    SharedPrefrences sharedPrefrences;
    /**
     * Tag string for this fragment.
     */
    String tag = "PendingAssignments";
    LinearLayoutManager rv_erec_erec_manager;
    /**
     * Replaced by a new AssignmentAdapter on every preparerecyclerView call, so no adapter
     * outlives a redraw.
     */
    RecyclerView.Adapter rv_erec_erec_adapter;
    RecyclerView rv_erec_erec;
    /**
     * Bundle key under which newInstance1 stores status; onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    /**
     * filter1 picks the field to filter on. filter2 also has this fragment as its listener, but
     * onItemSelected acts only when the id is filter1.
     */
    Spinner filter1, filter2;

    View view;
    List<String> list;

    private AutoCompleteTextView autoComplete;
    /**
     * Suggestion sources for the AutoCompleteTextView, one per filter field. Each row maps "key1"
     * to the id sent to the server and "val" to the text shown. spinnerTaskList fills only when
     * the pending-list response arrives, while the other four are built in onCreateView.
     * autoCompleteList holds the most recent filter matches.
     */
    ArrayList<LinkedHashMap<String, String>> spinnerTaskList, assigneeLinkedHashMap, taskTypeLinkedHashMap, priorityLinkedHashMap, reminderLinkedHashMap,
    autoCompleteList;

    /**
     * These point at views inside whichever date dialog is open now; every date-filter selection
     * re-binds them.
     */
    private TextView tvStartDate;
    private TextView tvSecondaryDate;
    private ImageView img1, img2;
    /**
     * Text of the current filter1 choice. The suggestion click handler compares against it to
     * decide whether to send the row's text or its numeric id.
     */
    String parentItem;
    /**
     * The open date-range dialog. searchLinsnter dismisses it when a filter response arrives.
     */
    Dialog dialog;
    Context context;
    /**
     * Field name sent as the filter type, such as "task_id" or "due_date". It is set by
     * onItemSelected and read by the adapter's getItemId.
     */
    String key;
    /**
     * Keeps the last picked date, so the next DatePickerDialog opens on that day instead of today.
     */
    Calendar myCalendar = Calendar.getInstance();
    private int mMonth;
    private int mDay;
    private int mYear;
    private int calender_size = R.dimen.dp_9;
    /**
     * The last unfiltered list from the server. Filter responses do not overwrite it, which is why
     * every reset path redraws from here. Before the first response it is an empty list.
     */
    List<MyAssignmentRequestObject> tempData = new ArrayList<>();
    /**
     * Exactly one flag is true after an icon click, and that flag decides which dialog TextView
     * onDateSet writes. With both false, a picked date goes nowhere.
     */
    boolean firstDate = false, secondDate = false;

    /**
     * 0 means the full pending list. Any other value comes from newInstance1 and switches the
     * first fetch to the notification's task.
     */
    int status = 0;
    boolean hasRecords = true;

    /**
     * Handles the logout response. Once error_code has been read, it clears the logged-in flag,
     * opens LoginActivity and finishes the host activity.
     */
    VolleyResponse loginVr = new VolleyResponse() {
        @Override
        public void onResponse(JSONObject obj) throws Exception {
            String error_code = obj.getString("error_code");
            if (error_code.equalsIgnoreCase("200")) {
            }
            sharedPrefrences.setLoggedIn(false);
            startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().finish();
        }
    };
    /**
     * Handles the first pending-list response, and only when getAllTask is present and not JSON
     * null. It updates the badge and stored count, draws the rows, saves them as tempData and
     * builds the task-id suggestions. Rows are deduplicated through LinkedHashMap equality, so two
     * tasks with the same id give one suggestion.
     */
    VolleyResponse pendingAssignmentListner = new VolleyResponse() {
        @Override
        public void onResponse(JSONObject obj) throws Exception {
            if (obj.has("getAllTask") && !obj.isNull("getAllTask")) {
                tv_notifi_count.setText(obj.getString("notification_count"));
                sharedPrefrences.setNoti(obj.getString("notification_count"));

                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // MyAssignmentRequestObject items rather than untyped maps.
                Type type = new TypeToken<List<MyAssignmentRequestObject>>() {
                }.getType();
                List<MyAssignmentRequestObject> userDataObject = new Gson().fromJson(obj.getJSONArray("getAllTask").toString(), type);
                preparerecyclerView(userDataObject);

                // Saved only after drawing; later filter responses never replace this baseline.
                tempData = userDataObject;

                spinnerTaskList = new ArrayList<LinkedHashMap<String, String>>();
                for (MyAssignmentRequestObject t : userDataObject) {
                    LinkedHashMap<String, String> rowTaskId = new LinkedHashMap<String, String>();
                    // Task ids serve as both key and shown text, so the click handler sends the
                    // text itself for this field.
                    rowTaskId.put("key1", t.getTaskId());
                    rowTaskId.put("val", t.getTaskId());
                    if(!spinnerTaskList.contains(rowTaskId)) {
                        spinnerTaskList.add(rowTaskId);
                    }
                }




            }
        }
    };


    public PendingAssignments() {
        // Required empty public constructor
    }

    /**
     * Fragment with no arguments; status stays 0, so the full pending list is fetched.
     */
    public static PendingAssignments newInstance() {
        PendingAssignments fragment = new PendingAssignments();
        return fragment;
    }

    /**
     * Stores status in the arguments Bundle, so the value survives the fragment being recreated by
     * the system. Any nonzero status makes onCreateView fetch the notification's task instead.
     */
    public static PendingAssignments newInstance1(int status) {
        PendingAssignments fragment = new PendingAssignments();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, status);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs after onAttach, so context is already set when the Network and SharedPrefrences
     * singletons are fetched with it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            status = getArguments().getInt(ARG_PARAM1);
        }
        network = Network.getInstance(context);
        sharedPrefrences = SharedPrefrences.getsharedprefInstance(context);
    }

    @OnClick({R.id.tv_heading})
    public void clickOnBack() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * Binds the views, starts the first fetch and fills the filter spinner and lookup lists. The
     * fetch is asynchronous, so the lists built below are ready before its response. If status is
     * nonzero and no notification object is stored, no request is sent and the list stays empty.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_assignments, container, false);
        ButterKnife.bind(this, view);
        tv_assignment = (TextView) view.findViewById(R.id.tv_assignment);
        tv_assignment.setText("Pending Assignments");
        ButterKnife.bind(this, view);
        filter1 = (Spinner) view.findViewById(R.id.filter1);
        filter1.setOnItemSelectedListener(this);
        filter2 = (Spinner) view.findViewById(R.id.filter2);
        filter2.setOnItemSelectedListener(this);
        autoComplete = (AutoCompleteTextView) view.findViewById(R.id.tv_filter);

        tv_no_records = (TextView) view.findViewById(R.id.tv_no_records);
        layout_no_records = (RelativeLayout) view.findViewById(R.id.layout_no_records);
        if (status == 0) {
            hitGetMyAssignmentsList();
        } else {
            NotificationsObject notificationsObject = sharedPrefrences.getNotificationObject();
            if (notificationsObject != null) {
                hitGetMyAssignmentsList(notificationsObject);
            }
        }


        // Fills filter1 with the field names; the adapter shows its first item at once, which
        // fires onItemSelected.
        populateTaskIDDropDown(filter1, ApplicationConstants.getFilterData());

        // Task types come from shared preferences; key1 is the type id, later parsed as a long by
        // getItemId and sent for this field.
        taskTypeLinkedHashMap = new ArrayList<LinkedHashMap<String, String>>();
        List<TaskType> taskTypeList = sharedPrefrences.getTaskType();
        for (TaskType t : taskTypeList) {
            LinkedHashMap<String, String> rowTask = new LinkedHashMap<String, String>();
            rowTask.put("key1", t.getId());
            rowTask.put("val", t.getTask());
            if(!taskTypeLinkedHashMap.contains(rowTask)) {
                taskTypeLinkedHashMap.add(rowTask);
            }
        }

        // Priorities use the same string for key and text; getItemId returns 0 for them, so the
        // click handler sends the text.
        priorityLinkedHashMap = new ArrayList<LinkedHashMap<String, String>>();
        List<String> priorityData = ApplicationConstants.getPriorityList();
        for (String p : priorityData) {
            LinkedHashMap<String, String> rowPriority = new LinkedHashMap<String, String>();
            rowPriority.put("key1", p);
            rowPriority.put("val", p);
            priorityLinkedHashMap.add(rowPriority);
        }

        // key1 holds the user id and val the name. Users match on the name but filter by id.
        assigneeLinkedHashMap = new ArrayList<LinkedHashMap<String, String>>();
        List<UserList> userListData = sharedPrefrences.getUserList();
        for (UserList u : userListData) {
            LinkedHashMap<String, String> rowAssignee = new LinkedHashMap<String, String>();
            rowAssignee.put("key1", u.getId());
            rowAssignee.put("val", u.getName());
            if(!assigneeLinkedHashMap.contains(rowAssignee)) {
                assigneeLinkedHashMap.add(rowAssignee);
            }
        }

        reminderLinkedHashMap = new ArrayList<LinkedHashMap<String, String>>();
        List<String> reminderData = ApplicationConstants.getReminderList();
        for (String r : reminderData) {
            LinkedHashMap<String, String> rowReminder = new LinkedHashMap<String, String>();
            rowReminder.put("key1", r);
            rowReminder.put("val", r);
            if(!reminderLinkedHashMap.contains(rowReminder)) {
                reminderLinkedHashMap.add(rowReminder);
            }
        }


        // Hardware key listener. Returning false leaves the key to the text view, so deleting
        // still edits the field.
        autoComplete.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Deleting the last character of the filter restores the full list
                if (keyCode == KeyEvent.KEYCODE_DEL && autoComplete.getText().toString().length() == 0) {
                    preparerecyclerView(tempData);
                }
                return false;
            }
        });


        return view;
    }

    /**
     * Opens notifications through the host; the cast means this fragment must sit in a
     * MainActivity.
     */
    @OnClick({R.id.iv_notification})
    public void onClickNotification() {
        NotificationActivity notificationActivity = NotificationActivity.newInstance();
        ((MainActivity) getActivity()).startBaseFragmentForNoti(notificationActivity);
    }

    @OnClick({R.id.image_dash_icon})
    public void clickOnBackButton() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @OnClick({R.id.iv_logout})
    public void clickOnLogout() {
        hitLogout();
    }

    /**
     * Sends the stored access token to the logout endpoint. With no connection it shows a toast
     * and the user stays logged in.
     */
    private void hitLogout() {
        if (InternetConnection.isConnected(getActivity())) {
            network.requestWithJsonObject(URLConstants.logout, new SingleAccessTokenRequest(sharedPrefrences.getUserDetail().getAccess_token()), loginVr);
        } else {
            Toast.makeText(getActivity(), "Please check your internet connection...!!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the whole pending list with just the access token; the response goes to
     * pendingAssignmentListner.
     */
    public void hitGetMyAssignmentsList() {
        if (InternetConnection.isConnected(getActivity())) {
            network.requestWithJsonObject(URLConstants.get_pending_assignment, new AccessTokenObject(sharedPrefrences.getUserDetail().getAccess_token()), pendingAssignmentListner);
        } else {
            Toast.makeText(getActivity(), "Please check your internet connection...!!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same endpoint and listener as the overload above, but the request also carries the
     * notification's task.
     */
    private void hitGetMyAssignmentsList(NotificationsObject notificationsObject) {
        if (InternetConnection.isConnected(getActivity())) {
            network.requestWithJsonObject(URLConstants.get_pending_assignment, new AccessTokenObject(sharedPrefrences.getUserDetail().getAccess_token(), notificationsObject.getTask()), pendingAssignmentListner);
        } else {
            Toast.makeText(getActivity(), "Please check your internet connection...!!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * context is kept here for the singletons, adapters and dialogs created later.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    /**
     * Builds a new manager and AssignmentAdapter each call instead of updating the old adapter;
     * the adapter also gets this fragment. An empty list shows the no-records layout over the
     * empty RecyclerView.
     */
    public void preparerecyclerView(List<MyAssignmentRequestObject> taskList1) {

        if (taskList1.size() > 0)
            layout_no_records.setVisibility(View.GONE);
        else
            layout_no_records.setVisibility(View.VISIBLE);

        rv_erec_erec = (RecyclerView) view.findViewById(R.id.fragment_frag__erection_rv__erection);
        rv_erec_erec_manager = new LinearLayoutManager(context);
        rv_erec_erec.setLayoutManager(rv_erec_erec_manager);
        rv_erec_erec.setHasFixedSize(true);
        rv_erec_erec_adapter = new AssignmentAdapter(context, this, taskList1);
        rv_erec_erec.setAdapter(rv_erec_erec_adapter);
        rv_erec_erec_adapter.notifyDataSetChanged();
    }


    /**
     * Feeds the string list into the spinner with the platform drop-down row layout.
     */
    private void populateTaskIDDropDown(Spinner spinnerView, List<String> list) {
        // Creating adapter for spinner
        ArrayAdapter<String> taskTypeArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, list);
        // attaching data adapter to spinner
        spinnerView.setAdapter(taskTypeArrayAdapter);
    }

    /**
     * Reacts only to filter1. The "select" entry resets to tempData. Text fields set key, clear
     * the field and install their suggestion list. The two date fields hide the text box and open
     * a range dialog.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Spinner spinner = (Spinner) parent;
        if (spinner.getId() == R.id.filter1) {
            parentItem = parent.getItemAtPosition(position).toString();
            if (parentItem.equalsIgnoreCase(ApplicationConstants.select)) {
                preparerecyclerView(tempData);
                autoComplete.setText("");
                autoComplete.setVisibility(View.VISIBLE);
            } else if (parentItem.equalsIgnoreCase(ApplicationConstants.task_Id)) {
                key = "task_id";
                autoComplete.setText("");
                autoCompleteView(spinnerTaskList);
                autoComplete.setVisibility(View.VISIBLE);
                // The text was cleared just above, so this check holds and the unfiltered tempData
                // is shown again until a suggestion is picked.
                if(autoComplete.getText().toString().equalsIgnoreCase("")) {
                    preparerecyclerView(tempData);
                }
            } else if (parentItem.equalsIgnoreCase(ApplicationConstants.task_type)) {
                key = "task_type";
                autoComplete.setText("");
                autoCompleteView(taskTypeLinkedHashMap);
                autoComplete.setVisibility(View.VISIBLE);
                if(autoComplete.getText().toString().equalsIgnoreCase("")) {
                    preparerecyclerView(tempData);
                }
            } else if (parentItem.equalsIgnoreCase(ApplicationConstants.assignee)) {
                // Sent as "created_by", so the assignee filter matches on the task's creator.
                key = "created_by";
                autoCompleteView(assigneeLinkedHashMap);
                autoComplete.setText("");
                autoComplete.setVisibility(View.VISIBLE);
                if(autoComplete.getText().toString().equalsIgnoreCase("")) {
                    preparerecyclerView(tempData);
                }
            } else if (parentItem.equalsIgnoreCase(ApplicationConstants.priority)) {
                key = "priority";
                autoComplete.setText("");
                autoCompleteView(priorityLinkedHashMap);
                autoComplete.setVisibility(View.VISIBLE);
                if(autoComplete.getText().toString().equalsIgnoreCase("")) {
                    preparerecyclerView(tempData);
                }
            } else if (parentItem.equalsIgnoreCase(ApplicationConstants.reminder)) {
                key = "reminder";
                autoComplete.setText("");
                autoCompleteView(reminderLinkedHashMap);
                autoComplete.setVisibility(View.VISIBLE);
                if(autoComplete.getText().toString().equalsIgnoreCase("")) {
                    preparerecyclerView(tempData);
                }
            } else if (parentItem.equalsIgnoreCase(ApplicationConstants.due_date)) {
                key = "due_date";
                // The dialog is not cancelable, so only the cross button or an arriving filter
                // response closes it.
                dialog = new Dialog(context);
                autoComplete.setVisibility(View.INVISIBLE);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.date_filter);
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

                tvStartDate = (TextView) dialog.findViewById(R.id.text1);
                img1 = (ImageView) dialog.findViewById(R.id.img1);
                img2 = (ImageView) dialog.findViewById(R.id.img2);
                tvSecondaryDate = (TextView) dialog.findViewById(R.id.text2);

                // img1 targets the start date, img2 the end date. The flags tell the shared
                // onDateSet listener which TextView to fill.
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

                // Sends both dates joined by "*", start first, with no check that either was
                // picked. An unpicked side sends whatever the layout's TextView holds.
                bt_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String finalDate = tvStartDate.getText().toString() + "*" + tvSecondaryDate.getText().toString();
                        hitGetMyAssignmentsListByTaskID(key, finalDate);
                    }
                });
            } else if (parentItem.equalsIgnoreCase(ApplicationConstants.createdDate)) {
                // Same flow as the due-date dialog, but it uses the created-date layout and the
                // "created_date" key.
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

                tvStartDate = (TextView) dialog.findViewById(R.id.text1);
                img1 = (ImageView) dialog.findViewById(R.id.img1);
                img2 = (ImageView) dialog.findViewById(R.id.img2);
                tvSecondaryDate = (TextView) dialog.findViewById(R.id.text2);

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
                        // Shows the start date text as a toast before the filter request goes out.
                        Toast.makeText(context, tvStartDate.getText(), Toast.LENGTH_SHORT).show();
                        String finalDate = tvStartDate.getText().toString() + "*" + tvSecondaryDate.getText().toString();
                        hitGetMyAssignmentsListByTaskID(key, finalDate);
                    }
                });
            }
        }


    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Opens the picker on myCalendar's date, which is today at first and then the last date
     * picked.
     */
    private void startDatePicket() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();

    }

    /**
     * Pads month and day to two digits and writes "dd-MM-yyyy". For monthOfYear 2 and dayOfMonth 5
     * (zero-based month), i is 3, giving "05-03-" plus the year.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            String mt, dy;
            int i = monthOfYear + 1;
            if (i < 10)
                mt = "0" + i;
            else
                mt = String.valueOf(i);

            if (dayOfMonth < 10)
                dy = "0" + dayOfMonth;
            else
                dy = String.valueOf(dayOfMonth);

            if (firstDate && !secondDate)
                tvStartDate.setText(dy + "-" + mt + "-" + year);
            else if (secondDate && !firstDate)
                tvSecondaryDate.setText(dy + "-" + mt + "-" + year);
        }
    };

    /**
     * Handles every filter response. It closes any open date dialog first, then draws the returned
     * rows without touching tempData. An empty array shows the no-records layout plus a toast; a
     * missing getAllTask changes nothing.
     */
    VolleyResponse searchLinsnter = new VolleyResponse() {
        @Override
        public void onResponse(JSONObject obj) throws Exception {

            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
            if (obj.has("getAllTask") && !obj.isNull("getAllTask")) {

                Type type = new TypeToken<List<MyAssignmentRequestObject>>() {
                }.getType();
                List<MyAssignmentRequestObject> userDataObject = new Gson().fromJson(obj.getJSONArray("getAllTask").toString(), type);

                if (userDataObject != null && userDataObject.size() > 0) {
                    preparerecyclerView(userDataObject);
                } else {
                    preparerecyclerView(userDataObject);
                    Toast.makeText(context, "No assignment found", Toast.LENGTH_LONG).show();
                }
            }
        }
    };

    /**
     * Uses the pending-list endpoint with a FilterRequestObject carrying the field name and value;
     * results go to searchLinsnter.
     */
    private void hitGetMyAssignmentsListByTaskID(String type, String val) {
        if (InternetConnection.isConnected(getActivity())) {
            network.requestWithJsonObject(URLConstants.get_pending_assignment, new FilterRequestObject(sharedPrefrences.getUserDetail().getAccess_token(), type, val), searchLinsnter);
        } else {
            Toast.makeText(getActivity(), "Please check your internet connection...!!!", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Shows suggestions after one typed character. A picked row sends either its text or its
     * numeric id, depending on the field. For example, an assignee row with key1 "17" sends "17",
     * but a priority row sends its text, since getItemId gives 0 there.
     */
    private void autoCompleteView(ArrayList<LinkedHashMap<String, String>> spinnerTaskList) {
        final ArrayAdapter<String> adapter = new AutoCompleteAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, spinnerTaskList);
        autoComplete.setAdapter(adapter);
        autoComplete.setThreshold(1);
        autoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                long id1 = adapter.getItemId(position);
                String itemId = String.valueOf(id1);
                String val = adapter.getItem(position);
                // Logs the picked text and id as a warning-level entry.
                Log.w("mani", val + " " + itemId);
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
     * Keeps its own rows and ignores ArrayAdapter's storage: super gets no list, and getCount and
     * getItem read fullData. data stays the full lookup list, while fullData holds the current
     * matches. Both start as the same list.
     */
    private class AutoCompleteAdapter extends ArrayAdapter<String> implements Filterable {
        ArrayList<LinkedHashMap<String, String>> data, fullData;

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

            // Returns 0 when key equals the priority or reminder constant. Otherwise it parses
            // key1 as a long, which needs a numeric key1.
            return  key.equalsIgnoreCase(ApplicationConstants.priority) || key.equalsIgnoreCase(ApplicationConstants.reminder)?0: Long.parseLong(fullData.get(position).get("key1"));

        }

        public AutoCompleteAdapter(Context context, int textViewResourceId, ArrayList<LinkedHashMap<String, String>> data) {
            super(context, textViewResourceId);
            this.data = data;
            this.fullData = data;
        }

        /**
         * A new Filter on each call. Android runs performFiltering on a worker thread and
         * publishResults on the main thread.
         */
        @Override
        public Filter getFilter() {
            Filter filter = new Filter() {
                @SuppressWarnings("unchecked")
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults filterResults = new FilterResults();
                    // A null constraint leaves values null, and publishResults then turns that
                    // into an empty list.
                    if (constraint != null) {

                        try {
                            autoCompleteList = new ArrayList<LinkedHashMap<String, String>>();
                            for (int i = 0; i < data.size(); i++) {
                                // Case-insensitive prefix match on the shown text: "rev" matches
                                // "Review" but not "Pre-review". Matching always scans data, so
                                // deleting characters widens the results again.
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

                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence contraint, FilterResults results) {
                    // Swaps in the matches, or an empty list if none were computed.
                    // notifyDataSetInvalidated then closes the dropdown when there is nothing to
                    // show.
                    if (results.values != null)
                        fullData = (ArrayList<LinkedHashMap<String, String>>) results.values;
                    else
                        fullData = new ArrayList<LinkedHashMap<String, String>>();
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
