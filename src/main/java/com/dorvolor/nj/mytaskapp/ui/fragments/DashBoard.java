/*
 * Builds the home screen: a greeting chosen by the hour of day, the user's name, task counts
 * fetched from the server, and tiles that each open another screen inside MainActivity. onCreate
 * takes the network and preferences singletons only when arguments exist, which newInstance always
 * supplies, and onCreateView relies on both. onCreateView looks up every view, starts the count
 * request and sends the FCM device id to the server. A local "my.com" broadcast received while
 * resumed fetches the counts again. Logout sends the access token to the logout endpoint and, on
 * any reply it can read, clears the logged-in flag and returns to LoginActivity.
 */
package com.dorvolor.nj.mytaskapp.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dorvolor.nj.mytaskapp.R;
import com.dorvolor.nj.mytaskapp.VolleyRequestObjects.FirebaseRefreshTokenObject;
import com.dorvolor.nj.mytaskapp.VolleyRequestObjects.MyTaskListRequest;
import com.dorvolor.nj.mytaskapp.VolleyRequestObjects.SingleAccessTokenRequest;
import com.dorvolor.nj.mytaskapp.constants.URLConstants;
import com.dorvolor.nj.mytaskapp.interfacehelper.VolleyResponse;
import com.dorvolor.nj.mytaskapp.masterData.TaskCount;
import com.dorvolor.nj.mytaskapp.network.InternetConnection;
import com.dorvolor.nj.mytaskapp.network.Network;
import com.dorvolor.nj.mytaskapp.sharedprefrences.SharedPrefrences;
import com.dorvolor.nj.mytaskapp.ui.AssignmentAndTask;
import com.dorvolor.nj.mytaskapp.ui.LoginActivity;
import com.dorvolor.nj.mytaskapp.ui.MainActivity;
import com.dorvolor.nj.mytaskapp.ui.MyTaskList;
import com.dorvolor.nj.mytaskapp.ui.TaskCreateActivity;
import com.dorvolor.nj.mytaskapp.utills.CustomTextView;

import java.util.Calendar;

import org.json.JSONObject;

public class DashBoard extends Fragment implements View.OnClickListener {

    /**
     * These fields are reassigned by findViewById on the inflated layout in onCreateView, and
     * those lookups are what the click handling and visibility changes use.
     */
    @BindView(R.id.dash_create_task)
    FrameLayout dash_create_task;
    @BindView(R.id.mytask_list)
    FrameLayout mytask_list;
    @BindView(R.id.dash_pending)
    FrameLayout dash_pending;
    @BindView(R.id.dash_upcoming)
    FrameLayout dash_upcoming;
    @BindView(R.id.dash_overdue)
    FrameLayout dash_overdue;
    @BindView(R.id.layout_logout)
    FrameLayout layout_logout;
    @BindView(R.id.layout_logout1)
    FrameLayout layout_logout1;
    @BindView(R.id.layout_report)
    FrameLayout layout_report;
    /**
     * Argument keys that newInstance writes and onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    LinearLayout constraintLayoutDashboard;
    Context context;
    CustomTextView name;CustomTextView time_duration;
    TextView total_assgnmnts, over_due, total_mytask, pending, tv_duration;

    private String mParam1;
    private String mParam2;
    Network network;
    SharedPrefrences sharedPrefrences;

    public DashBoard() {
        // Required empty public constructor
    }

    public static DashBoard newInstance(String param1, String param2) {
        DashBoard fragment = new DashBoard();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreateView uses sharedPrefrences without a null check, so the fragment has to be
        // created with arguments, as newInstance does.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            sharedPrefrences = SharedPrefrences.getsharedprefInstance(getActivity());
            network = Network.getInstance(getActivity());
        }
    }

    ImageView img_view;
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_dash_board, container, false);
        ButterKnife.bind(getActivity());
        constraintLayoutDashboard = (LinearLayout) view.findViewById(R.id.dash_dashboard);
        constraintLayoutDashboard.setOnClickListener(this);

        dash_create_task = (FrameLayout) view.findViewById(R.id.dash_create_task);
        dash_create_task.setOnClickListener(this);
        mytask_list=(FrameLayout)view.findViewById(R.id.mytask_list);
        mytask_list.setOnClickListener(this);
        dash_pending = (FrameLayout) view.findViewById(R.id.dash_pending);
        dash_pending.setOnClickListener(this);

        dash_upcoming = (FrameLayout) view.findViewById(R.id.dash_upcoming);
        dash_upcoming.setOnClickListener(this);

        dash_overdue = (FrameLayout) view.findViewById(R.id.dash_overdue);
        dash_overdue.setOnClickListener(this);
        layout_logout = (FrameLayout) view.findViewById(R.id.layout_logout);
        layout_logout.setOnClickListener(this);
        layout_logout1 = (FrameLayout) view.findViewById(R.id.layout_logout1);
        layout_logout1.setOnClickListener(this);
        layout_report = (FrameLayout) view.findViewById(R.id.layout_report);
        layout_report.setOnClickListener(this);
        name = (CustomTextView) view.findViewById(R.id.textView4);
        time_duration=(CustomTextView)view.findViewById(R.id.time) ;
        img_view = (ImageView) view.findViewById(R.id.sun);
        name.setText(sharedPrefrences.getUserDetail().getName());
        dash_create_task.setOnClickListener(this);
        total_assgnmnts = (TextView) view.findViewById(R.id.total_assgnmnts);
        over_due = (TextView) view.findViewById(R.id.over_due);
        total_mytask = (TextView) view.findViewById(R.id.total_mytask);
        pending = (TextView) view.findViewById(R.id.pending);
        tv_duration = (TextView) view.findViewById(R.id.tv_duration);
        // The greeting is set before the network calls because it needs only the clock and the
        // views looked up above.
        Timediffrence();
        hitGetTaskList();
        sharedPrefrences.getFCMDeviceId();
        // The stored FCM id is sent again on each view creation, not only when it changes.
        saveRefreshTokenToServer(sharedPrefrences.getFCMDeviceId());
        // Non-super users lose the report tile; layout_logout1 is made visible in both branches.
        if (!sharedPrefrences.isSuperUser()) {
            layout_report.setVisibility(View.GONE);
            layout_logout1.setVisibility(View.VISIBLE);
        } else {
            layout_report.setVisibility(View.VISIBLE);
            layout_logout1.setVisibility(View.VISIBLE);
        }

        return view;
    }
    BroadcastReceiver localBroad=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A "my.com" broadcast refreshes the counts, the same action the completed-task list
            // listens for.
            if (intent.getAction().equals("my.com")){
                hitGetTaskList();
            }
        }
    };;
    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intent=new IntentFilter("my.com");
         // Paired with the unregister in onPause, so broadcast refreshes happen only while the
         // fragment is resumed.
         LocalBroadcastManager.getInstance(getActivity()).registerReceiver(localBroad,intent);
    }

    @Override
    public void onPause() {
        super.onPause();
         LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(localBroad);
    }

    private void saveRefreshTokenToServer(String fcm_device_id) {
        network.requestWithJsonObject(URLConstants.update_registered_id, new FirebaseRefreshTokenObject(sharedPrefrences.getUserDetail().getAccess_token(), fcm_device_id), refreshTokenListner);
    }

    VolleyResponse refreshTokenListner = new VolleyResponse() {
        @Override
        public void onResponse(JSONObject obj) throws Exception {
            // getString throws if "error_code" is missing; a code that is present, 200 or not,
            // leads to no action here.
            if (obj.getString("error_code").equalsIgnoreCase("200")) {

            }
        }
    };

    /**
     * Unlike the completed-task list, no spinner is shown here; offline, a toast appears and the
     * counts keep their previous text.
     */
    private void hitGetTaskList() {
        if (InternetConnection.isConnected(getActivity())) {
            network.requestWithJsonObject(URLConstants.get_task_count, new MyTaskListRequest(sharedPrefrences.getUserDetail().getAccess_token(), "3"), vr);
        } else {
            Toast.makeText(getActivity(), "Please check your internet connection...!!!", Toast.LENGTH_SHORT).show();
        }
    }

    VolleyResponse vr = new VolleyResponse() {
        @Override
        public void onResponse(JSONObject obj) throws Exception {
            // The comparison ignores case, and any code other than "200" leaves the labels
            // unchanged.
            if (obj.getString("error_code").equalsIgnoreCase("200")) {
                Gson gson = new Gson();
                // getJSONObject throws if "getCount" is absent, so the labels also stay untouched
                // in that case.
                TaskCount response = gson.fromJson(obj.getJSONObject("getCount").toString(), TaskCount.class);
                if (response != null) {
                    // Each count gets a fixed prefix, so a pending count of 5 shows as "Pending :
                    // 5"; the duration is shown exactly as the server sends it.
                    total_assgnmnts.setText("Total : " + response.getTotal_my_assignment());
                    over_due.setText("Over Due : " + response.getMy_overdue_assignment());
                    total_mytask.setText("Total : " + response.getTotal_my_task());
                    pending.setText("Pending : " + response.getPending_task());
                    tv_duration.setText(response.getDuration());
                }

            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        // Every tile except logout first checks connectivity and shows a toast when offline; when
        // online, the new fragment is handed to the host, which must be a MainActivity or the cast
        // throws ClassCastException.
        switch (v.getId()) {
            case R.id.dash_dashboard: {
                if (InternetConnection.isConnected(getActivity())) {
                    AssignmentAndTask assignmentAndTask = AssignmentAndTask.newInstance();
                    ((MainActivity) getActivity()).startBaseFragment(assignmentAndTask);
                } else {
                    Toast.makeText(getActivity(), "Please check your internet connection...!!!", Toast.LENGTH_SHORT).show();
                }

            }
            break;
            case R.id.dash_pending: {
                if (InternetConnection.isConnected(getActivity())) {
                    PendingAssignments pendingAssignments = PendingAssignments.newInstance();
                    ((MainActivity) getActivity()).startBaseFragment(pendingAssignments);
                } else {
                    Toast.makeText(getActivity(), "Please check your internet connection...!!!", Toast.LENGTH_SHORT).show();
                }

            }
            break;
            case R.id.dash_upcoming: {
                if (InternetConnection.isConnected(getActivity())) {
                    UpcommingAssignments upcommingAssignments = UpcommingAssignments.newInstance();
                    ((MainActivity) getActivity()).startBaseFragment(upcommingAssignments);
                } else {
                    Toast.makeText(getActivity(), "Please check your internet connection...!!!", Toast.LENGTH_SHORT).show();
                }

            }
            break;
            case R.id.dash_overdue: {
                if (InternetConnection.isConnected(getActivity())) {
                    OverDueAssignmentFragment overDueAssignmentFragment = OverDueAssignmentFragment.newInstance();
                    ((MainActivity) getActivity()).startBaseFragment(overDueAssignmentFragment);
                } else {
                    Toast.makeText(getActivity(), "Please check your internet connection...!!!", Toast.LENGTH_SHORT).show();
                }

            }
            break;
            case R.id.mytask_list: {
                if (InternetConnection.isConnected(getActivity())) {
                    MyTaskList myTaskList = MyTaskList.newInstance("", "");
                    ((MainActivity) getActivity()).startBaseFragment(myTaskList);
                } else {
                    Toast.makeText(getActivity(), "Please check your internet connection...!!!", Toast.LENGTH_SHORT).show();
                }

            }
            break;
            case R.id.dash_create_task: {
                if (InternetConnection.isConnected(getActivity())) {
                    TaskCreateActivity taskCreateActivity = TaskCreateActivity.newInstance("", "");
                    ((MainActivity) getActivity()).startBaseFragment(taskCreateActivity);
                } else {
                    Toast.makeText(getActivity(), "Please check your internet connection...!!!", Toast.LENGTH_SHORT).show();
                }

            }
            break;
            // This tile opens AssignmentsReport, while layout_report opens ReportFragment.
            case R.id.layout_logout1: {
                if (InternetConnection.isConnected(getActivity())) {
                    AssignmentsReport reportFragment = AssignmentsReport.newInstance();
                    ((MainActivity) getActivity()).startBaseFragment(reportFragment);
                } else {
                    Toast.makeText(getActivity(), "Please check your internet connection...!!!", Toast.LENGTH_SHORT).show();
                }


            }
            break;
            case R.id.layout_report: {
                if (InternetConnection.isConnected(getActivity())) {
                    ReportFragment reportFragment = ReportFragment.newInstance();
                    ((MainActivity) getActivity()).startBaseFragment(reportFragment);
                } else {
                    Toast.makeText(getActivity(), "Please check your internet connection...!!!", Toast.LENGTH_SHORT).show();
                }


            }
            break;
            case R.id.layout_logout: {
                // Logout does its own connectivity check inside hitLogout.
                hitLogout();
            }
            break;
        }
    }

    /**
     * HOUR_OF_DAY runs from 0 to 23, so the three ranges cover every hour: 0 to 11 morning, 12 to
     * 15 afternoon, 16 to 23 evening. For example, 15 gives "Good afternoon" and 16 gives "Good
     * evening". Any exception is printed and leaves the greeting text and image as they were.
     */
    public void Timediffrence() {
        try {
            Calendar calendar = Calendar.getInstance();
            int current_time = calendar.get(Calendar.HOUR_OF_DAY);
            Log.e("Time", "current_time" + current_time);
            if (current_time >= 0 && current_time < 12) {
                time_duration.setText("Good morning");
                img_view.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.sunrise));
            } else if (current_time >= 12 && current_time < 16) {
                time_duration.setText("Good afternoon");
                img_view.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.sun));
            } else if (current_time >= 16 && current_time <= 24) {
                time_duration.setText("Good evening");
                img_view.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.sunset));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hitLogout() {
        if (InternetConnection.isConnected(getActivity())) {
            network.requestWithJsonObject(URLConstants.logout, new SingleAccessTokenRequest(sharedPrefrences.getUserDetail().getAccess_token()), loginVr);
        } else {
            Toast.makeText(getActivity(), "Please check your internet connection...!!!", Toast.LENGTH_SHORT).show();
        }
    }

    VolleyResponse loginVr = new VolleyResponse() {
        @Override
        public void onResponse(JSONObject obj) throws Exception {
            // The code is read but not acted on; only a missing "error_code", which makes
            // getString throw, stops the lines below from running.
            if (obj.getString("error_code").equalsIgnoreCase("200")) {

            }
            // Because the flag is cleared, LoginActivity is started and the host is finished
            // whatever the code says, the user is treated as logged out even when the server does
            // not report 200.
            sharedPrefrences.setLoggedIn(false);
            startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().finish();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
