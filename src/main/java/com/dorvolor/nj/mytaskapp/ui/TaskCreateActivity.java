/*
 * Runs a screen for creating a task or sub-task. onCreateView fills the spinners from data cached
 * in SharedPrefrences and narrows the assignee suggestions to the chosen department, and the date
 * pickers write both the shown day/month/year text and the Date fields used for comparison. The
 * create button validates the form and hands a TaskCreateRequest to the saveCreateTask AsyncTask,
 * which posts a multipart form off the main thread and passes the raw reply to
 * callBackInterfaceListner. On a successful reply a dialog opens, and choosing Sub Task stores the
 * new task's ids in parentTaskId and server_id and fetches its details into rp, whose due date
 * then caps the end date of the next save. setObject, when called, ties the screen to an existing
 * assignment and changes how the due-date picker opens.
 */
package com.dorvolor.nj.mytaskapp.ui;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.gson.Gson;
import com.dorvolor.nj.mytaskapp.LoginResponseHelper;
import com.dorvolor.nj.mytaskapp.R;
import com.dorvolor.nj.mytaskapp.VolleyRequestObjects.MyAssignmentRequestObject;
import com.dorvolor.nj.mytaskapp.VolleyRequestObjects.SingleAccessTokenRequest;
import com.dorvolor.nj.mytaskapp.VolleyRequestObjects.TaskCreateRequest;
import com.dorvolor.nj.mytaskapp.constants.ApplicationConstants;
import com.dorvolor.nj.mytaskapp.constants.URLConstants;
import com.dorvolor.nj.mytaskapp.interfacehelper.VolleyResponse;
import com.dorvolor.nj.mytaskapp.masterData.ReportObject;
import com.dorvolor.nj.mytaskapp.masterData.TaskType;
import com.dorvolor.nj.mytaskapp.masterData.UserList;
import com.dorvolor.nj.mytaskapp.network.InternetConnection;
import com.dorvolor.nj.mytaskapp.network.MyHttpsClient;
import com.dorvolor.nj.mytaskapp.network.Network;
import com.dorvolor.nj.mytaskapp.sharedprefrences.SharedPrefrences;
import com.dorvolor.nj.mytaskapp.ui.fragments.DashBoard;
import com.dorvolor.nj.mytaskapp.utills.IsEmptyString;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass. Use the
 * {@link TaskCreateActivity#newInstance} factory method to create an instance of this fragment.
 */
public class TaskCreateActivity<T> extends Fragment {
    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back into
     * mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Tags put on a date picker so the shared date listener knows which field to fill: 1 for the
     * start date, 2 for the due date, which is also the listener's fallback when no tag is set.
     */
    private static final int tvStartDateCalendar = 1;
    private static final int tvEndDateCalendar = 2;
    /**
     * Holds the last picked day; each picker opens on it and the date listener overwrites it, so a
     * second picker starts where the first one ended.
     */
    Calendar myCalendar = Calendar.getInstance();
    /**
     * allButton collects each remove button created; attachmentArray keeps the stored file paths
     * in the same order as the rows in layout_attachment, which the remove handler relies on when
     * it deletes by row index.
     */
    List<Button> allButton;
    List<String> attachmentArray;
    @BindView(R.id.task_cre_et_description)
    EditText task_cre_et_description;
    @BindView(R.id.task_cre_et_title)
    EditText task_cre_et_title;
    @BindView(R.id.tv_title_count)
    TextView tv_title_count;
    @BindView(R.id.tv_description_count)
    TextView tv_description_count;
    @BindView(R.id.task_cre_tv_start_date)
    TextView task_cre_tv_start_date;
    @BindView(R.id.task_cre_tv_due_date)
    TextView task_cre_tv_due_date;
    @BindView(R.id.task_cre_tv_doc1)
    TextView task_cre_tv_doc1;
    @BindView(R.id.task_cre_tv_doc2)
    TextView task_cre_tv_doc2;
    @BindView(R.id.task_cre_et_attachment)
    TextView task_cre_et_attachment;
    @BindView(R.id.task_cre_sp_department)
    Spinner task_cre_sp_department;
    @BindView(R.id.task_cre_sp_project)
    Spinner task_cre_sp_project;
    @BindView(R.id.task_cre_sp_task_type)
    Spinner task_cre_sp_task_type;
    @BindView(R.id.task_cre_sp_priority)
    Spinner task_cre_sp_priority;
    @BindView(R.id.task_cre_sp_reminders)
    Spinner task_cre_sp_reminders;
    @BindView(R.id.tv_notifi_count)
    TextView tv_notifi_count;
    @BindView(R.id.task_cre_btn_create_task)
    Button task_cre_btn_create_task;
    @BindView(R.id.iv_logout)
    ImageView iv_logout;
    @BindView(R.id.task_cre_btn_cancel)
    TextView task_cre_btn_cancel;
    @BindView(R.id.image_dash_icon)
    ImageView image_dash_icon;
    Button button;
    LinearLayout.LayoutParams params;
    Spinner task_cre_sp_importance;
    Context context;
    LinearLayout linearLayout1;
    LinearLayout layout_attachment;
    EditText task_cre_sp_period_plan;
    TextView cross;
    Network network;
    String selectedPath1 = "NONE";
    String selectedPath2 = "NONE";
    private Spinner sp_issue;
    private Dialog dialog;
    private TextView save;
    private TextView cancel;
    private TextView attachmentFileShow;
    private TextView c_f_cus_image_path;
    private Button captureImage;
    private static final int SELECT_FILE1 = 1;
    private static final int SELECT_FILE2 = 2;
    private static final int SELECT_FILE3 = 3;
    private boolean isFirst = false;
    private boolean isSecond = false;
    private boolean isThird = false;
    /**
     * Server-side id of the task just created, set only when Sub Task is chosen; taskData sends it
     * as assignment_id ahead of any id in the request.
     */
    private String server_id;
    /**
     * Number of attachment rows currently shown: reset to 0 in onCreateView, raised by
     * saveAttachment up to a cap of 3 and lowered by each remove.
     */
    int i = 0;
    /**
     * Id of the assignment passed to setObject; it stays null for a standalone task, in which case
     * taskData may leave assignment_id out.
     */
    String assignment_id = null;
    /**
     * 1 by default; setObject sets it to 0, which makes the due-date click choose a picker by the
     * caller name in callingFragment.
     */
    int taskFragment = 1;
    private String callingFragment;
    /**
     * Id of the assignee picked from the suggestion list; doCreatetask refuses to save while it is
     * null or empty and clears it after every attempt.
     */
    private String userId;
    private String mParam1;
    private String mParam2;
    private int calender_size = R.dimen.dp_9;
    public String filepath;
    public String dashImagePath;
    /**
     * Start and due days as midnight Dates, compared in clickListnerCreateTask; onCreateView sets
     * both to the current time until the date listener replaces them.
     */
    Date end_date_for_comp;
    View view;
    Date start_date_for_comp;
    SharedPrefrences sharedPrefrences;
    List<String> spinnerIdList;
    List<String> spinnerNameList;
    ArrayList<LinkedHashMap<String, String>> spinnerUserList;
    List<String> removeItemPos;
    ArrayList<LinkedHashMap<String, String>> autoCompleteList;
    private AutoCompleteTextView autoComplete;
    AlertDialog alertDialog;
    /**
     * Display id of the task created before Sub Task was chosen; while set, success messages say
     * Sub-Task and taskData copies it into the request's assignment_id.
     */
    String parentTaskId;
    /**
     * Latest selection of the importance spinner, set by its listener in onCreateView;
     * doCreatetask reads its id.
     */
    LoginResponseHelper.Importance importance;
    LoginResponseHelper.Periods period;
    List<String> fileAttachmentArrayList;
    /**
     * Details of the parent task loaded by saveTaskResponse; its due date is the upper bound
     * clickListnerCreateTask puts on the end date.
     */
    ReportObject rp;
    public TaskCreateActivity() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment TaskCreateActivity.
     */
    public static TaskCreateActivity newInstance(String param1, String param2) {
        TaskCreateActivity fragment = new TaskCreateActivity();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Created once per fragment instance: network sends the JSON requests, sharedPrefrences
        // supplies cached login data, and alertDialog is the progress indicator shown during a
        // save and dismissed by callBackInterfaceListner.
        network = new Network(getActivity());
        sharedPrefrences = SharedPrefrences.getsharedprefInstance(getActivity());
        alertDialog = new SpotsDialog(getActivity());
    }

    @OnClick(R.id.tv_heading)
    public void clickOnBack() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs on every view creation, so a rebuilt view starts with no attachments counted and
        // both comparison dates at the current time.
        i = 0;
        start_date_for_comp = new Date();
        end_date_for_comp = new Date();
        view = inflater.inflate(R.layout.activity_task_create, container, false);
        task_cre_sp_project = (Spinner) view.findViewById(R.id.task_cre_sp_project);
        task_cre_sp_department = (Spinner) view.findViewById(R.id.task_cre_sp_department);
        // Binds the annotated views and the @OnClick and @OnTextChanged methods; it has to run
        // before the lines below use tv_notifi_count, task_cre_sp_task_type and the other bound
        // fields.
        ButterKnife.bind(this, view);
        // These two views carry no @BindView annotation, so they are looked up by id.
        task_cre_sp_period_plan = (EditText) view.findViewById(R.id.task_cre_sp_period_plan);
        task_cre_sp_importance = (Spinner) view.findViewById(R.id.task_cre_sp_importance);
        // Each spinner gets its list from the cached login response or task types; the unchecked
        // cast to List<T> fits the generic adapter, and the ArrayAdapter shows each item by its
        // toString.
        populateTaskTypeDropDown(task_cre_sp_project, (List<T>) sharedPrefrences.getLoginResponse().getProject());
        populateTaskTypeDropDown(task_cre_sp_department, (List<T>) sharedPrefrences.getLoginResponse().getDepartment());
        populateTaskTypeDropDown(task_cre_sp_task_type, (List<T>) sharedPrefrences.getTaskType());
        populateTaskTypeDropDown(task_cre_sp_importance, (List<T>) sharedPrefrences.getLoginResponse().getImportance());
        layout_attachment = (LinearLayout) view.findViewById(R.id.layout_attachment);
        allButton = new ArrayList<>();
        attachmentArray = new ArrayList<>();
        // An empty stored count is shown as 0.
        if (sharedPrefrences.getNoti().equalsIgnoreCase(""))
            tv_notifi_count.setText("0");
        else
            tv_notifi_count.setText(sharedPrefrences.getNoti());
        removeItemPos = new ArrayList<>();
        autoComplete = (AutoCompleteTextView) view.findViewById(R.id.tv_filter);
        // On each department selection the assignee suggestions are rebuilt from the cached user
        // list, keeping users whose department equals the chosen department's id; with no match
        // the list is empty. A userId picked earlier is not cleared here.
        task_cre_sp_department.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                LoginResponseHelper.Department department = (LoginResponseHelper.Department) parent.getItemAtPosition(position);
                List<UserList> list = sharedPrefrences.getUserList();
                List<UserList> ulList = new ArrayList<>();
                for (UserList ul : list) {
                    if (ul.getDepartment().equals(department.getId())) {
                        ulList.add(ul);
                    }
                }
                ArrayAdapter<UserList> adapter = new ArrayAdapter<UserList>(getActivity(), android.R.layout.simple_list_item_1, ulList);
                autoComplete.setAdapter(adapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // userId is set only when a suggestion is tapped; text typed into the field without
        // choosing an entry leaves it unchanged.
        autoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UserList ul = (UserList) parent.getItemAtPosition(position);
                userId = ul.getId();
                ApplicationConstants.setHideSoftKeyboard(getActivity(), autoComplete);
            }
        });

        task_cre_sp_importance.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                importance = (LoginResponseHelper.Importance) parent.getItemAtPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        return view;
    }

    /**
     * Ties the screen to an existing assignment: its id is sent with the new task, its due date
     * bounds the due-date picker for pending and upcoming callers, and the caller name chooses the
     * picker. callingFragment must be non-null whenever taskFragment is 0, and setting both here
     * keeps that true.
     */
    public void setObject(MyAssignmentRequestObject myAssignmentRequestObject, String assignment) {
        callingFragment = assignment;
        due_date = myAssignmentRequestObject.getDue_date();
        assignment_id = myAssignmentRequestObject.getId();
        taskFragment = 0;
    }


    /**
     * The cast requires the host activity to be MainActivity.
     */
    @OnClick(R.id.tv_notifi_count)
    public void onClickNotification() {
        NotificationActivity notificationActivity = NotificationActivity.newInstance();
        ((MainActivity) getActivity()).startBaseFragmentForNoti(notificationActivity);
    }

    /**
     * Replaces this screen with a new dashboard rather than popping the back stack.
     */
    @OnClick(R.id.task_cre_btn_cancel)
    public void onClickCancel() {
        DashBoard dashBoard = DashBoard.newInstance("", "");
        ((MainActivity) getActivity()).startBaseFragmentForNoti(dashBoard);
    }

    @OnClick(R.id.task_cre_btn_create_task)
    public void clickListnerCreateTask() {
        // p_date is the parent task's due date and is set only when rp exists, that is after a Sub
        // Task choice; if parsing fails it stays null and no parent limit applies.
        Date p_date = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            if (rp != null) {
                p_date = sdf.parse(rp.getDue_date());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Checks run in a fixed order and stop at the first failure: description, due date, start
        // date, length, connectivity, date order, parent limit. With both dates missing only the
        // end-date message appears.
        if (!IsEmptyString.isEmpty(task_cre_et_description)) {
            if (IsEmptyString.isEmpty(task_cre_tv_due_date) || task_cre_tv_due_date.getText().equals("Select Date")) {
                Toast.makeText(getActivity(), "Please Select End Date...", Toast.LENGTH_SHORT).show();
            } else if (IsEmptyString.isEmpty(task_cre_tv_start_date) || task_cre_tv_start_date.getText().equals("Select Date")) {
                Toast.makeText(getActivity(), "Please Select Start Date", Toast.LENGTH_SHORT).show();
            } else if (task_cre_et_description.getText().length() > 1500) {
                Toast.makeText(getActivity(), "Description shoud be less or equal to 1500 characters...", Toast.LENGTH_SHORT).show();
            } else {
                if (InternetConnection.isConnected(getActivity())) {
                    // before is strict: a start and due date on the same day give equal midnight
                    // Dates, so that case is rejected with the End Date message.
                    if (start_date_for_comp.before(end_date_for_comp)) {
                        if (p_date != null) {
                            // Also strict: an end date on the parent's due day is rejected, while
                            // one day earlier passes.
                            if (end_date_for_comp.before(p_date)) {
                                doCreatetask();
                            } else {
                                Toast.makeText(getActivity(), "End Date must be less than Parent task due date.", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            doCreatetask();
                        }
                    } else {
                        Toast.makeText(getActivity(), "End Date must be greater than Start Date", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "Please check your internet connection...!!!", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(getActivity(), "Please enter description...", Toast.LENGTH_SHORT).show();
        }
    }

    @OnTextChanged(R.id.task_cre_et_description)
    public void descriptionTextChangedListner() {
        // Shows the character count against the limit, e.g. 12 typed characters display as
        // 12/1500.
        tv_description_count.setText(String.valueOf(task_cre_et_description.getText().toString().length()) + "/1500");
    }

    @OnClick(R.id.task_cre_btn_cancel)
    public void clickListnerOnCancelTask() {

    }

    @OnClick(R.id.image_dash_icon)
    public void clickOnBackButton() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * For an assignment opened from overdue items the ordinary picker is used; pending and
     * upcoming callers get a picker capped at the assignment's due date; a caller name matching
     * none of the three opens no picker. Without setObject the ordinary picker opens.
     */
    @OnClick(R.id.task_cre_tv_due_date)
    public void clickToOpenDatePicker() {
        // Open date popup Here
        if (taskFragment == 0) {
            if (callingFragment.contains("OverDueAssignmentFragment")) {
                startDatePicket(tvEndDateCalendar);
            } else if (callingFragment.contains("PendingAssignments")) {
                startDatePickerForPendingUpcoming(due_date);
            } else if (callingFragment.contains("UpcommingAssignments")) {
                startDatePickerForPendingUpcoming(due_date);
            }
        } else {
            startDatePicket(tvEndDateCalendar);
        }
    }

    @OnClick(R.id.task_cre_tv_start_date)
    public void clickToOpenStartDate() {
        startDatePicket(tvStartDateCalendar);
    }

    /**
     * Assignment due date from setObject, split on '-' into year, month and day by
     * startDatePickerForPendingUpcoming.
     */
    String due_date;

    /**
     * Reads each form value at submit time; task type, department and project come from the
     * spinners' current items, and the save runs only when an assignee id exists.
     */
    private void doCreatetask() {
        String task_cre_et_financial_loss = ((EditText) view.findViewById(R.id.task_cre_et_financial_loss)).getText().toString();
        TaskType taskType = (TaskType) task_cre_sp_task_type.getSelectedItem();
        LoginResponseHelper.Department department = (LoginResponseHelper.Department) task_cre_sp_department.getSelectedItem();
        LoginResponseHelper.Project project = (LoginResponseHelper.Project) task_cre_sp_project.getSelectedItem();

        if (userId != null && !userId.equalsIgnoreCase("")) {
            TaskCreateRequest taskCreateRequest = new TaskCreateRequest(
                    sharedPrefrences.getUserDetail().getAccess_token(),
                    taskType.getId(),
                    task_cre_et_description.getText().toString(),
                    userId,
                    task_cre_tv_due_date.getText().toString(),
                    task_cre_tv_start_date.getText().toString(),
                    department.getId(),
                    project.getId(),
                    assignment_id,
                    task_cre_et_financial_loss,
                    task_cre_sp_period_plan.getText().toString(),
                    importance.getId()
            );
            // The progress dialog stays up until callBackInterfaceListner receives the reply.
            alertDialog.show();
            new saveCreateTask(taskCreateRequest, callBackInterfaceListner).execute();
        } else {
            Toast.makeText(getActivity(), "Please choose valid assignee name", Toast.LENGTH_LONG).show();
        }
        // Cleared after a save and after a rejection alike, so the assignee has to be picked from
        // the list again before another save.
        userId = "";
    }

    /**
     * The picker opens on myCalendar and cannot go earlier than today; the tag tells the shared
     * date listener whether to fill the start or the due date.
     */
    private void startDatePicket(final int callingEt) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.getDatePicker().setTag(callingEt);
        datePickerDialog.show();
    }

    /**
     * Builds an upper bound from due_date: for a value whose month and day parts are 07 and 15, c
     * becomes day 15 of month index 6 in the year from the first part. If sdf.parse throws, the
     * three fields are skipped and the bound stays at the current time.
     */
    private void startDatePickerForPendingUpcoming(String due_date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-mm-dd");
        Calendar c = Calendar.getInstance();
        String s = due_date;
        String[] items1 = s.split("-");
        String date = items1[2];
        String month = items1[1];
        String year = items1[0];
        try {
            sdf.parse(s);
            c.set(Calendar.DAY_OF_MONTH, Integer.parseInt(date));
            c.set(Calendar.MONTH, Integer.parseInt(month) - 1);
            c.set(Calendar.YEAR, Integer.parseInt(year));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // This dialog gets no tag, so the date listener falls back to tvEndDateCalendar and writes
        // the pick into the due date.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), this.date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        // The latest selectable day is the due day, with the time of day taken from now; the
        // earliest is today.
        datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis() - 1000);
        datePickerDialog.show();
    }

    /**
     * Shared by both pickers: stores the pick in myCalendar, zero-pads month and day, and updates
     * the text field and comparison Date named by the picker's tag. Example: monthOfYear 2 and
     * dayOfMonth 5 show 05/03/ followed by the year, and the string year-03-05 is parsed into a
     * midnight Date.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String mt, dy;
            // monthOfYear counts from 0, so 1 is added before padding.
            int month = monthOfYear + 1;
            if (month < 10) {
                mt = "0" + month;
            } else {
                mt = String.valueOf(month);
            }
            if (dayOfMonth < 10) {
                dy = "0" + dayOfMonth;
            } else {
                dy = String.valueOf(dayOfMonth);
            }

            // For a picker without a tag getTag returns null, unboxing it throws, the catch
            // swallows that, and this default routes the pick to the due date.
            int tag = tvEndDateCalendar;
            try {
                tag = (int) view.getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            if (tag == tvStartDateCalendar) {
                // The shown day/month/year text is what doCreatetask later sends as start_date;
                // the yyyy-MM-dd string only feeds the comparison Date.
                task_cre_tv_start_date.setText(dy + "/" + mt + "/" + year);
                try {
                    start_date_for_comp = sdf.parse(year + "-" + mt + "-" + dy);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            } else if (tag == tvEndDateCalendar) {
                // Same pattern for the due date, whose text is sent as due_date.
                task_cre_tv_due_date.setText(dy + "/" + mt + "/" + year);
                try {
                    end_date_for_comp = sdf.parse(year + "-" + mt + "-" + dy);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

    };

    @OnClick(R.id.iv_logout)
    public void clickOnLogout() {
        hitLogout();
    }

    /**
     * Whatever error_code holds, the user is marked logged out, LoginActivity is started and the
     * host activity is finished; a reply without error_code makes getString throw before those
     * steps run.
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

    /**
     * When offline, only a message is shown and the stored login state is left as it is.
     */
    private void hitLogout() {
        if (InternetConnection.isConnected(getActivity())) {
            SingleAccessTokenRequest dataForLoginRequest = new SingleAccessTokenRequest(sharedPrefrences.getUserDetail().getAccess_token());
            network.requestWithJsonObject(URLConstants.logout, dataForLoginRequest, loginVr);
        } else {
            Toast.makeText(getActivity(), "Please check your internet connection...!!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shared by all four spinners; items are rendered with the spinner_text_color_white row
     * layout.
     */
    private void populateTaskTypeDropDown(Spinner spinnerView, List<T> list) {
        ArrayAdapter<T> taskTypeArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_text_color_white, list);
        spinnerView.setAdapter(taskTypeArrayAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.bind(getActivity(), view).unbind();
    }

    /**
     * Takes the text after the last dot and checks it, ignoring case, against png, jpg, jpeg, bmp,
     * doc, docx, pdf, ppt, pptx, xls and xlsx: plan.PDF passes, notes.tar.gz gives gz and fails,
     * and a name with no dot is compared as a whole.
     */
    private boolean isValidFile(String filepath) {
        Boolean status = false;
        String[] finalExtension = filepath.split("\\.");
        String extension = finalExtension[finalExtension.length - 1];
        if (extension.equalsIgnoreCase("png") || extension.equalsIgnoreCase("jpg")
                || extension.equalsIgnoreCase("jpeg") || extension.equalsIgnoreCase("bmp")
                || extension.equalsIgnoreCase("doc") || extension.equalsIgnoreCase("docx")
                || extension.equalsIgnoreCase("pdf") || extension.equalsIgnoreCase("ppt")
                || extension.equalsIgnoreCase("pptx") || extension.equalsIgnoreCase("ppt")
                || extension.equalsIgnoreCase("xlsx") || extension.equalsIgnoreCase("xls")) {
            status = true;
        }
        return status;
    }

    /**
     * Returns true when the file at filepath is at most 2 MB, with 1 MB taken as 1024 × 1024
     * bytes: 2,097,152 bytes pass and 2,097,153 fail. A null path gives false; File.length reports
     * 0 for a missing file, which passes.
     */
    private boolean calculateFileSize(String filepath) {
        boolean withinLimit = false;
        if (filepath != null) {
            File file = new File(filepath);
            double fileSizeInBytes = file.length();

            double fileSizeInKB = fileSizeInBytes / 1024;
            double fileSizeInMB = fileSizeInKB / 1024;

            long sizeCeilMb = (long) Math.ceil(fileSizeInMB);

            if (fileSizeInMB <= 2) {
                withinLimit = true;
            }
        }
        return withinLimit;

    }

    /**
     * Adds one row to layout_attachment holding the file name and a remove button, consuming
     * filepath; once three rows exist it only shows a message. A null filepath still adds a
     * counted row with an empty label but stores no path.
     */
    public void saveAttachment() {
        if (i < 3) {
            TextView tv;
            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tv = new TextView(getActivity());
            tv.setLayoutParams(lparams);
            tv.setTextColor(Color.WHITE);
            button = new Button(getActivity());
            // Context.getDrawable exists from API 21; older devices use the Resources lookup and
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= 21) {
                button.setBackground(getActivity().getDrawable(R.drawable.att_cross));
            } else {
                Drawable drawable = button.getResources().getDrawable(R.drawable.att_cross);
                button.setBackgroundDrawable(drawable);
            }

            button.setGravity(Gravity.CENTER);
            // 30 × 30 here is in pixels, not dp.
            button.setLayoutParams(new LinearLayout.LayoutParams(30, 30));
            allButton.add(button);

            i++;
            if (filepath != null) {
                attachmentArray.add(filepath);
                // The label is the last path segment, e.g. /sdcard/docs/plan.pdf shows plan.pdf;
                // filepath is then cleared, so a later call without a new path stores nothing.
                String[] arr = filepath.split("/");
                tv.setText(arr[arr.length - 1]);
                filepath = null;
            }
            LinearLayout linearLayout = new LinearLayout(getActivity());
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            // The label takes weight 2 in the row; the button sits in its own inner layout.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 2f);
            LinearLayout linearLayout1 = new LinearLayout(getActivity());
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);

            linearLayout.addView(tv, param);
            linearLayout1.addView(button);
            linearLayout.addView(linearLayout1);
            layout_attachment.addView(linearLayout);
            // The button's parent is the inner layout and that layout's parent is the row, a
            // direct child of layout_attachment, which is why the handler climbs two levels to
            // find the row index.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's current position, whatever rows were removed or added before it.
                    int index = layout_attachment.indexOfChild((View) v.getParent().getParent());
                    // Row and path are removed at the same index and the counter drops, freeing a
                    // slot: with three files, removing the middle one deletes the second row and
                    // second path and takes i from 3 to 2.
                    if (attachmentArray.size() >= 1 && attachmentArray.size() <= 3) {
                        if (index == 0 || index == 1 || index == 2) {
                            layout_attachment.removeView(layout_attachment.getChildAt(index));
                            attachmentArray.remove(index);
                            i = i - 1;
                        }
                    }
                }
            });
        } else {
            Toast.makeText(getActivity(), "Only 3 files are allowed to upload...!", Toast.LENGTH_SHORT).show();
        }
    }

    private HostnameVerifier getHostnameVerifier() {
        HostnameVerifier hostnameVerifier = new HostnameVerifier() {

            @Override
            public boolean verify(String hostname, SSLSession session) {
                HostnameVerifier hv =
                        HttpsURLConnection.getDefaultHostnameVerifier();
                boolean b = hv.verify("tasks.example", session);
                return b;
            }
        };
        return hostnameVerifier;
    }

    /**
     * Runs the upload off the main thread: onPreExecute shows the progress dialog, doInBackground
     * posts the form through taskData, and onPostExecute hands the reply string, empty on failure,
     * to the callback on the main thread.
     */
    class saveCreateTask extends AsyncTask<Void, Void, String> {

        TaskCreateRequest taskCreateRequest;
        CallBackInterface callBackInterface;

        public saveCreateTask(TaskCreateRequest taskCreateRequest, CallBackInterface callBackInterface) {
            this.taskCreateRequest = taskCreateRequest;
            this.callBackInterface = callBackInterface;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            alertDialog.show();
        }

        /**
         * Same navigation as the fragment's own onClickNotification; the generated
         * TaskCreateActivity$saveCreateTask_ViewBinding calls this method.
         */
        @OnClick(R.id.tv_notifi_count)
        public void onClickNotification() {
            NotificationActivity notificationActivity = NotificationActivity.newInstance();
            ((MainActivity) getActivity()).startBaseFragmentForNoti(notificationActivity);
        }

        @Override
        protected String doInBackground(Void... voids) {
            return taskData(taskCreateRequest);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            callBackInterface.response(s);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        /**
         * Builds a multipart form from the request and posts it to the save_task URL through
         * MyHttpsClient, returning the response body as text. Any exception is printed and leaves
         * the result empty, which the callback reports as a connection problem.
         */
        public String taskData(TaskCreateRequest tcr) {
            String result = "";

            // After a Sub Task choice the parent's display id replaces the request's
            // assignment_id; it is sent only while server_id is unset.
            if (!TextUtils.isEmpty(parentTaskId)) {
                tcr.setAssignment_id(parentTaskId);
            }
            HttpClient client = new MyHttpsClient(getActivity());
            HttpPost post = new HttpPost(URLConstants.save_task);
            MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

            try {
                // The access token is read from preferences again here rather than taken from the
                // request.
                reqEntity.addPart("access_token", new StringBody(sharedPrefrences.getUserDetail().getAccess_token()));
                reqEntity.addPart("task_type", new StringBody(tcr.getTask_type()));
                reqEntity.addPart("description", new StringBody(tcr.getDescription()));
                reqEntity.addPart("assign_to", new StringBody(tcr.getAssign_to()));
                reqEntity.addPart("due_date", new StringBody(tcr.getDue_date()));
                reqEntity.addPart("project_id", new StringBody(tcr.getProject()));
                reqEntity.addPart("department_id", new StringBody(tcr.getDepartment()));
                reqEntity.addPart("start_date", new StringBody(tcr.getStart_date()));
                // assignment_id priority: server_id from a Sub Task choice, then the request's own
                // id, otherwise the field is left out.
                if (server_id != null) {
                    reqEntity.addPart("assignment_id", new StringBody(server_id));
                } else if (tcr.getAssignment_id() != null) {
                    reqEntity.addPart("assignment_id", new StringBody(tcr.getAssignment_id()));
                }
                reqEntity.addPart("financial_loss", new StringBody(tcr.getFinancial_loss()));
                reqEntity.addPart("period_id", new StringBody(tcr.getPeriod_id()));
                reqEntity.addPart("importance_id", new StringBody(tcr.getImportance_id()));

                post.setEntity(reqEntity);
                HttpResponse response = client.execute(post);
                HttpEntity resEntity = response.getEntity();
                if (reqEntity != null) {
                    result = EntityUtils.toString(resEntity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }
    }


    /**
     * Receives the raw reply text from saveCreateTask on the main thread.
     */
    public interface CallBackInterface {
        public void response(String response);
    }

    CallBackInterface callBackInterfaceListner = new CallBackInterface() {
        @Override
        public void response(String response) {
            // Every reply, an empty one too, ends the wait.
            if (alertDialog.isShowing()) alertDialog.dismiss();
            try {
                JSONObject json = new JSONObject(response);
                // error_code is compared as the string 200; a success reply lacking task_id or
                // server_generated_id throws and ends in the connection message.
                if (json.getString("error_code").equals("200")) {
                    startAlertBox(json.getString("task_id"), json.getString("server_generated_id"));
                } else {
                    Toast.makeText(alertDialog.getContext(), json.getString("response_string"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // An empty response means the request itself failed.
                Toast.makeText(alertDialog.getContext(), "Please check your internet connection...!!!", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    };

    /**
     * Reports the created task by its display id, as a sub-task when parentTaskId is already set.
     * Home opens a fresh dashboard; Sub Task keeps this screen for a child of the task just
     * created.
     */
    public void startAlertBox(final String id, final String server_id) {
        String msg;
        if (parentTaskId != null) {
            msg = "Sub-Task " + id + " has been successfully created.";
        } else {
            msg = "Task " + id + " has been successfully created.";
        }
        AlertDialog.Builder alerBuilder = new AlertDialog.Builder(getActivity())
                .setMessage(msg)
                .setPositiveButton("Home", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DashBoard myTaskList = DashBoard.newInstance("", "");
                        ((MainActivity) getActivity()).startBaseFragment(myTaskList);
                    }
                })
                .setNegativeButton("Sub Task", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only a chosen Sub Task makes this task the parent of the next save.
                        TaskCreateActivity.this.server_id = server_id;
                        // The parameter server_id shadows the field, hence the qualified
                        // assignment above; a non-empty id triggers the details request whose
                        // reply fills rp.
                        if (!TextUtils.isEmpty(server_id)) {
                            network.requestWithJsonObject(URLConstants.get_task_details, new GenId(sharedPrefrences.getUserDetail().getAccess_token(), server_id), saveTaskResponse);
                        }
                        // Only the description, date texts, three spinners and assignee text are
                        // reset; importance, period plan and the comparison Dates keep their
                        // values.
                        parentTaskId = id;
                        task_cre_et_description.setText("");
                        // Select Date is the text clickListnerCreateTask treats as no date picked.
                        task_cre_tv_due_date.setText("Select Date");
                        task_cre_tv_start_date.setText("Select Date");
                        task_cre_sp_task_type.setSelection(0);
                        task_cre_sp_department.setSelection(0);
                        task_cre_sp_project.setSelection(0);
                        autoComplete.setText("");
                        dialog.cancel();
                    }
                });
        alerBuilder.show();
    }

    /**
     * Request body for get_task_details: the access token plus the server id of the task to load.
     */
    class GenId {
        String access_token;
        String task_id;

        public GenId(String access_token, String task_id) {
            this.access_token = access_token;
            this.task_id = task_id;
        }
    }

    /**
     * On error_code 200 the first entry of task_details is mapped by Gson into rp, then the parent
     * summary line and separator become visible and financial loss is set to 0. An empty array or
     * malformed reply throws inside the try, is printed, and leaves rp as it was.
     */
    VolleyResponse saveTaskResponse = new VolleyResponse() {
        @Override
        public void onResponse(JSONObject obj) throws Exception {
            try {
                if (obj.getString("error_code").equalsIgnoreCase("200")) {
                    Gson gson = new Gson();
                    JSONArray jArray = obj.getJSONArray("task_details");
                    rp = gson.fromJson(jArray.get(0).toString(), ReportObject.class);
                    if (rp != null) {
                        TextView tv = (TextView) view.findViewById(R.id.parent_task_desc);
                        tv.setVisibility(View.VISIBLE);
                        view.findViewById(R.id.seprator).setVisibility(View.VISIBLE);
                        String str = "ID: " + rp.getTask_id() + " | Project: " + rp.getProject() + " | Dep.: " + rp.getDepartment() + " | End Date: " + rp.getDue_date();
                        ((EditText) view.findViewById(R.id.task_cre_et_financial_loss)).setText("0");
                        tv.setText(str);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
