/*
 * Shows a report filter screen with four dropdowns and opens the final report for the chosen
 * filters. onCreateView binds the views, gets the preferences and network singletons, requests the
 * report options and shows the stored notification count. The options response fills four label
 * lists and four parallel id lists whose indexes match the spinner positions. Tapping the generate
 * area maps each selected position through its id list, writes the ids to preferences and opens
 * the final report screen. The header controls go back, go to the dashboard, open notifications or
 * log out.
 */
package com.dorvolor.nj.mytaskapp.ui.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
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
import com.dorvolor.nj.mytaskapp.VolleyRequestObjects.SingleAccessTokenRequest;
import com.dorvolor.nj.mytaskapp.constants.URLConstants;
import com.dorvolor.nj.mytaskapp.interfacehelper.VolleyResponse;
import com.dorvolor.nj.mytaskapp.masterData.ReportOptions;
import com.dorvolor.nj.mytaskapp.network.InternetConnection;
import com.dorvolor.nj.mytaskapp.network.Network;
import com.dorvolor.nj.mytaskapp.sharedprefrences.SharedPrefrences;
import com.dorvolor.nj.mytaskapp.ui.LoginActivity;
import com.dorvolor.nj.mytaskapp.ui.MainActivity;
import com.dorvolor.nj.mytaskapp.ui.NotificationActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ReportFragment extends Fragment {
    View view;
    @BindView(R.id.image_dash_icon)
    ImageView image_dash_icon;
    @BindView(R.id.iv_logout)
    ImageView iv_logout;
    @BindView(R.id.department)
    Spinner department;
    @BindView(R.id.sbu)
    Spinner sbu;
    @BindView(R.id.location)
    Spinner location;
    @BindView(R.id.task_type)
    Spinner task_type;
    @BindView(R.id.layout_generate)
    RelativeLayout layout_generate;
    @BindView(R.id.tv_notifi_count)
    TextView tv_notifi_count;
    SharedPrefrences sharedPrefrences;
    Network network;
    /**
     * Each label list pairs with an id list of the same length: index 0 holds a placeholder label
     * and the id "0", and each later index holds one option's name and id. All of them stay null
     * until the options response has been handled.
     */
    List<String> departmentList;
    List<String> departmentIdList;
    List<String> sbuList;
    List<String> sbuIdList;
    List<String> locationList;
    List<String> locationIdList;
    List<String> task_typeList;
    List<String> taskTypeIdList;
    AlertDialog alertDialog;



    public static ReportFragment newInstance() {
        ReportFragment fragment = new ReportFragment();
        return fragment;
    }

    @OnClick(R.id.tv_heading)
    public void clickOnBack() {
        // Returns to the previous back stack entry, whereas clickOnBackButton always opens a fresh
        // dashboard.
        getActivity().getSupportFragmentManager().popBackStack();
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before hitReportOptions runs, because its response handler fills the
        // spinner fields.
        view = inflater.inflate(R.layout.fragment_report, container, false);
        ButterKnife.bind(this, view);
        sharedPrefrences = SharedPrefrences.getsharedprefInstance(getActivity());
        network = Network.getInstance(getActivity());
        hitReportOptions();
        // An empty stored count is shown as "0"; any other stored value is displayed unchanged.
        if(sharedPrefrences.getNoti().equalsIgnoreCase(""))
        {
            tv_notifi_count.setText("0");
        }
        else
        {
            tv_notifi_count.setText(sharedPrefrences.getNoti());
        }
        return view;
    }

    @OnClick(R.id.tv_notifi_count)
    public void onClickNotification() {
        NotificationActivity notificationActivity = NotificationActivity.newInstance();
        ((MainActivity) getActivity()).startBaseFragmentForNoti(notificationActivity);
    }

    @OnClick(R.id.image_dash_icon)
    public void clickOnBackButton() {
        // The host activity must be a MainActivity, or the cast throws ClassCastException.
        DashBoard reportFragment = DashBoard.newInstance("", "");
        ((MainActivity) getActivity()).startBaseFragment(reportFragment);
    }

    @OnClick(R.id.iv_logout)
    public void clickOnLogout() {
        // The logout request is sent with the current access token before the logged-in flag is
        // cleared; finish closes the host activity so Back does not return to it.
        hitLogout();
        sharedPrefrences.setLoggedIn(false);
        startActivity(new Intent(getActivity(), LoginActivity.class));
        getActivity().finish();
    }

    /**
     * Only a non-"200" error_code produces feedback, a toast of the server's response_string; a
     * successful response is ignored.
     */
    VolleyResponse loginVr = new VolleyResponse() {
        @Override
        public void onResponse(JSONObject obj) throws Exception {
            if (!obj.getString("error_code").equalsIgnoreCase("200")) {
                Toast.makeText(getActivity(), "" + obj.getString("response_string"), Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void hitLogout() {
        // Without a connection only a toast is shown, and clickOnLogout still goes on to log out
        // locally.
        if (InternetConnection.isConnected(getActivity())) {
            network.requestWithJsonObject(URLConstants.logout, new SingleAccessTokenRequest(sharedPrefrences.getUserDetail().getAccess_token()), loginVr);
        } else {
            Toast.makeText(getActivity(), "Please check your internet connection...!!!", Toast.LENGTH_SHORT).show();
        }
    }
    @OnClick(R.id.layout_generate)
    public void reportGenerator() {
    // Position 0 is the placeholder, whose id is "0"; for example, selecting spinner position 2
    // stores departmentIdList.get(2), the id of the second department in the response.
    int deptPosition=department.getSelectedItemPosition();
        // The id lists are null until the options response has been handled; in that case nothing
        // is stored for this filter.
        if(departmentIdList!=null)
        {
            String deptId=departmentIdList.get(deptPosition);
            sharedPrefrences.setdepartmentId(deptId);
        }

        int sbuPosition=sbu.getSelectedItemPosition();
        if(sbuIdList!=null)
        {
            String sbuId=sbuIdList.get(sbuPosition);
            sharedPrefrences.setsbuId(sbuId);
    }

        int locPosition=location.getSelectedItemPosition();
        if(locationIdList!=null)
        {
            String locationId=locationIdList.get(locPosition);
            sharedPrefrences.setLocId(locationId);
        }

        int taskTypePosition=task_type.getSelectedItemPosition();
        if(taskTypeIdList!=null)
        {
            String taskTypeId=taskTypeIdList.get(taskTypePosition);
            sharedPrefrences.setTaskId(taskTypeId);
        }

        // Only when all four spinners sit on their placeholder, meaning no filter was chosen, is
        // the spinner status flag set to true; both branches open the same final report screen.
        if(deptPosition==0&&sbuPosition==0&&locPosition==0&&taskTypePosition==0)
        {
            sharedPrefrences.setSpinnerStatus(true);
            FinalReportFragment reportFragment = FinalReportFragment.newInstance();
            ((MainActivity) getActivity()).startBaseFragment(reportFragment);
        }
        else
        {
            FinalReportFragment reportFragment = FinalReportFragment.newInstance();
            ((MainActivity) getActivity()).startBaseFragment(reportFragment);
        }


    }

    /**
     * Handles the report options response; a missing or null getReportOptions key leaves the lists
     * and spinners as they were.
     */
    VolleyResponse vr = new VolleyResponse() {
        @Override
        public void onResponse(JSONObject obj) throws Exception {
            if (obj.has("getReportOptions") && !obj.isNull("getReportOptions")) {
                // The lists are rebuilt on every response, so a repeated response replaces the
                // options rather than appending to them.
                departmentList = new ArrayList<String>();
                sbuList = new ArrayList<String>();
                locationList = new ArrayList<String>();
                task_typeList = new ArrayList<String>();
                departmentList.add(" Department ");
                sbuList.add(" SBU ");
                locationList.add(" Location ");
                task_typeList.add(" Task Type ");

                //Department Id
               departmentIdList = new ArrayList<String>();
                // The "0" placeholder id keeps each id list index aligned with the spinner
                // position of its label.
                departmentIdList.add("0");

                //Sbu Id
                sbuIdList = new ArrayList<String>();
                sbuIdList.add("0");

                //LocationId
                locationIdList = new ArrayList<String>();
                locationIdList.add("0");

                //Task type Id
                taskTypeIdList = new ArrayList<String>();
                taskTypeIdList.add("0");

                Type token = new TypeToken<List<ReportOptions>>() {
                }.getType();
                // Gson turns the JSON array into a list; each element adds options to all four
                // lists, so with two elements the options of both appear in order.
                List<ReportOptions> reportObject = new Gson().fromJson(obj.getJSONArray("getReportOptions").toString(), token);
                for (ReportOptions reportOptions : reportObject) {

                    for (ReportOptions.department dept : reportOptions.getDepartment()) {
                        departmentList.add(dept.getDepartment());
                        departmentIdList.add(dept.getId());
                    }
                    // Logs the running department count, which includes the placeholder entry.
                    Log.e("dept", "" + departmentList.size());
                    for (ReportOptions.sbu sb : reportOptions.getSbu()) {
                        sbuList.add(sb.getName());
                        sbuIdList.add(sb.getId());
                    }
                    for (ReportOptions.location loc : reportOptions.getLocation()) {
                        locationList.add(loc.getLocation());
                        locationIdList.add(loc.getId());
                    }
                    for (ReportOptions.task_type task : reportOptions.getTask_type()) {
                        task_typeList.add(task.getTask());
                        taskTypeIdList.add(task.getId());
                    }
                }
                // Spinners are filled only after every element has been read, so each adapter gets
                // the complete list.
                populateDepartmentDropDown(department, departmentList);
                populateDepartmentDropDown(sbu, sbuList);
                populateDepartmentDropDown(location, locationList);
                populateDepartmentDropDown(task_type, task_typeList);
            }
        }
    };

    /**
     * Used for all four spinners; each call installs a new adapter over the given list using the
     * white-text row layout.
     */
    private void populateDepartmentDropDown(Spinner spinnerView, List<String> list) {
        ArrayAdapter<String> taskTypeArrayAdapter = new ArrayAdapter<String>
                (getActivity(), R.layout.spinner_text_color_white, list);
        spinnerView.setAdapter(taskTypeArrayAdapter);
    }

    private void hitReportOptions() {
        if (InternetConnection.isConnected(getActivity())) {
           // Sends the stored access token to the report options endpoint, with vr handling the
           // response.
           network.requestWithJsonObject(URLConstants.get_report_options, new AccessTokenObject(sharedPrefrences.getUserDetail().getAccess_token()), vr);
        } else {
            Toast.makeText(getActivity(), "Please check your internet connection...!!!", Toast.LENGTH_SHORT).show();
        }
    }

}
