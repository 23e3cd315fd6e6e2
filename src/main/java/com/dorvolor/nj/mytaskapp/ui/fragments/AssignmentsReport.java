/*
 * Fetches a task list from get_last_month_assign_task_list using the stored access token. It
 * parses the getAllTask array with Gson and either fills a RecyclerView or shows a no-records
 * layout. Header icons return to DashBoard, open notifications through MainActivity, or log out.
 * The lifecycle order matters: onAttach stores context, onCreate builds the network client,
 * preferences and loading dialog from it, and onCreateView inflates, binds and starts the fetch
 * that the response callback later completes.
 */
package com.dorvolor.nj.mytaskapp.ui.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvolor.nj.mytaskapp.R;
import com.dorvolor.nj.mytaskapp.VolleyRequestObjects.AssignmentReportObject;
import com.dorvolor.nj.mytaskapp.VolleyRequestObjects.SingleAccessTokenRequest;
import com.dorvolor.nj.mytaskapp.adapter.AssignmentsReportAdapter;
import com.dorvolor.nj.mytaskapp.constants.URLConstants;
import com.dorvolor.nj.mytaskapp.interfacehelper.VolleyResponse;
import com.dorvolor.nj.mytaskapp.network.InternetConnection;
import com.dorvolor.nj.mytaskapp.network.Network;
import com.dorvolor.nj.mytaskapp.sharedprefrences.SharedPrefrences;
import com.dorvolor.nj.mytaskapp.ui.LoginActivity;
import com.dorvolor.nj.mytaskapp.ui.MainActivity;
import com.dorvolor.nj.mytaskapp.ui.NotificationActivity;

import dmax.dialog.SpotsDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AssignmentsReport extends Fragment {
    /**
     * These three fields are assigned only in preparerecyclerView when the list is non-empty, so
     * they stay null after an empty response.
     */
    RecyclerView rv_erec_erec;
    RecyclerView.Adapter rv_erec_erec_adapter;
    LinearLayoutManager rv_erec_erec_manager;
    List<String> list;
    SharedPrefrences sharedPrefrences;
    /**
     * Root view from onCreateView, in which preparerecyclerView later looks up the RecyclerView.
     */
    View view;
    AlertDialog alertDialog;
    RelativeLayout layout_no_records;
    Network network;
    /**
     * Set in onAttach, which the framework calls before onCreate, so onCreate can pass it to
     * Network and SharedPrefrences.
     */
    Context context;
    TextView tv_heading;

    /**
     * ButterKnife fills these in onCreateView, so they are null before that call and after unbind.
     */
    @BindView(R.id.image_dash_icon_back)
    ImageView image_dash_icon_back;
    @BindView(R.id.iv_logout)
    ImageView iv_logout;
    @BindView(R.id.tv_notifi_count)
    TextView tv_notifi_count;



    /**
     * No arguments are put in a Bundle; the fragment reads what it needs from shared preferences.
     */
    public static AssignmentsReport newInstance() {
        AssignmentsReport fragment = new AssignmentsReport();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        network = Network.getInstance(context);
        sharedPrefrences = SharedPrefrences.getsharedprefInstance(context);
        alertDialog = new SpotsDialog(getActivity());
    }


    @OnClick(R.id.tv_notifi_count)
    public void onClickNotification() {
        // The host is cast to MainActivity, so the fragment must be hosted by a MainActivity, or
        // the cast throws ClassCastException.
        NotificationActivity homeFragment = NotificationActivity.newInstance();
        ((MainActivity) getActivity()).startBaseFragmentForNoti(homeFragment);
    }


    @OnClick(R.id.image_dash_icon_back)
    public void clickOnBackButton() {
        // Passes two empty strings to DashBoard.newInstance and swaps it in through the same
        // MainActivity cast.
        DashBoard homeFragment = DashBoard.newInstance("","");
        ((MainActivity) getActivity()).startBaseFragment(homeFragment);
    }

    @OnClick(R.id.iv_logout)
    public void clickOnLogout() {
        hitLogout();
    }

    /**
     * Without a connection only a toast appears and no request is sent, so loginVr never runs and
     * the user stays logged in.
     */
    private void hitLogout() {
        if (InternetConnection.isConnected(getActivity())) {
            network.requestWithJsonObject(URLConstants.logout,
                    new SingleAccessTokenRequest(sharedPrefrences.getUserDetail().getAccess_token()), loginVr);
        } else
            Toast.makeText(getActivity(), "Please check your internet connection...!!!", Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_assignments_report, container, false);
        // Binding must come before the tv_notifi_count use below, or that field would still be
        // null.
        ButterKnife.bind(this,view);

        layout_no_records = (RelativeLayout) view.findViewById(R.id.layout_no_records);


        tv_heading = (TextView) view.findViewById(R.id.tv_heading);

        // An empty stored count shows "0"; any other value, such as "5", is shown as stored.
        if (sharedPrefrences.getNoti().equalsIgnoreCase("")){
            tv_notifi_count.setText("0");
        }else {
            tv_notifi_count.setText(sharedPrefrences.getNoti());
        }

        // The fetch starts on every onCreateView, so each time this view is recreated the list is
        // requested again.
        hitGetTaskList();

        return view;

    }


    public void hitGetTaskList() {
        if (InternetConnection.isConnected(getActivity())) {
            // The loading dialog is shown only when a request is sent; preparerecyclerView
            // dismisses it.
            alertDialog.show();
            network.requestWithJsonObject(URLConstants.get_last_month_assign_task_list,
                    new SingleAccessTokenRequest(sharedPrefrences.getUserDetail().getAccess_token()), completedTaskRequest);
        } else
            Toast.makeText(getActivity(), "Please check your internet connection...!!!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Called from completedTaskRequest with either the parsed list or a new empty list, so
     * taskList is non-null on that path.
     */
    public void preparerecyclerView(List<AssignmentReportObject> taskList){

        if (alertDialog.isShowing()){
            alertDialog.dismiss();
        }

        // An empty list only shows layout_no_records and leaves the RecyclerView as it was.
        if (taskList.size() > 0){

            layout_no_records.setVisibility(View.GONE);

            // Each non-empty call builds a new layout manager and adapter, replacing the ones from
            // an earlier call.
            rv_erec_erec = (RecyclerView) view.findViewById(R.id.fragment_frag__erection_rv__erection);
            rv_erec_erec_manager = new LinearLayoutManager(context);
            rv_erec_erec.setLayoutManager(rv_erec_erec_manager);
            rv_erec_erec.setHasFixedSize(true);
            rv_erec_erec_adapter = new AssignmentsReportAdapter(context, this,taskList);
            rv_erec_erec.setAdapter(rv_erec_erec_adapter);

            rv_erec_erec_adapter.notifyDataSetChanged();
        }else {
            layout_no_records.setVisibility(View.VISIBLE);
        }

    }

    VolleyResponse loginVr = new VolleyResponse() {
        @Override
        public void onResponse(JSONObject obj) throws Exception {
            // Whatever error_code holds, the flow below runs the same way.
            if (obj.getString("error_code").equalsIgnoreCase("200")) {

            }
            // The logged-in flag is cleared before LoginActivity starts, and the host activity is
            // finished so Back does not return to it.
            sharedPrefrences.setLoggedIn(false);
            startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().finish();
        }
    };

    VolleyResponse completedTaskRequest = new VolleyResponse() {
        @Override
        public void onResponse(JSONObject obj) throws Exception {
            // A missing or JSON-null getAllTask shows the list as empty.
            if (obj.has("getAllTask") && !obj.isNull("getAllTask")){
                // TypeToken's anonymous subclass keeps the List<AssignmentReportObject> type at
                // runtime so Gson can build typed elements from the array text.
                Type type = new TypeToken<List<AssignmentReportObject>>() {}.getType();
                // getJSONArray throws if getAllTask is present but not an array, and the exception
                // leaves onResponse before the dialog is dismissed.
                List<AssignmentReportObject> userDataObject = (List)new Gson().fromJson(obj.getJSONArray("getAllTask").toString(), type);
                preparerecyclerView(userDataObject);
            } else {
                preparerecyclerView(new ArrayList<AssignmentReportObject>());
            }
        }
    };


}
