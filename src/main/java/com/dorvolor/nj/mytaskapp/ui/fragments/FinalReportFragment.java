/*
 * Fetches a report from the server and shows its rows in a RecyclerView, or a no-records layout
 * when the list is empty. onAttach stores the Context, which onCreate needs to get the Network and
 * SharedPrefrences instances, because Android calls onAttach before onCreate. onCreateView sends
 * one of two request bodies to the same report endpoint, chosen by a stored flag, and the shared
 * reportFinal callback parses "reportData" and fills the list. Header views go back, open
 * notifications, or log out, and logging out clears the logged-in flag and replaces the host
 * activity with LoginActivity.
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
import com.dorvolor.nj.mytaskapp.VolleyRequestObjects.AccessTokenObject;
import com.dorvolor.nj.mytaskapp.VolleyRequestObjects.ReportRequestObject;
import com.dorvolor.nj.mytaskapp.VolleyRequestObjects.SingleAccessTokenRequest;
import com.dorvolor.nj.mytaskapp.adapter.ReportAdapter;
import com.dorvolor.nj.mytaskapp.constants.URLConstants;
import com.dorvolor.nj.mytaskapp.interfacehelper.VolleyResponse;
import com.dorvolor.nj.mytaskapp.masterData.ReportObject;
import com.dorvolor.nj.mytaskapp.network.InternetConnection;
import com.dorvolor.nj.mytaskapp.network.Network;
import com.dorvolor.nj.mytaskapp.sharedprefrences.SharedPrefrences;
import com.dorvolor.nj.mytaskapp.ui.LoginActivity;
import com.dorvolor.nj.mytaskapp.ui.MainActivity;
import com.dorvolor.nj.mytaskapp.ui.NotificationActivity;

import dmax.dialog.SpotsDialog;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

public class FinalReportFragment extends Fragment {
    /**
     * Set in onAttach and used by onCreate and preparerecyclerView for the network, preferences,
     * layout manager and adapter.
     */
    Context context;
    /**
     * Progress dialog shown just before each report request is sent and dismissed at the start of
     * reportFinal.
     */
    AlertDialog alertDialog;
    Network network;
    SharedPrefrences sharedPrefrences;
    @BindView(R.id.image_dash_icon_back)
    ImageView image_dash_icon_back;
    @BindView(R.id.iv_logout)
    ImageView iv_logout;
    @BindView(R.id.tv_notifi_count)
    TextView tv_notifi_count;
    View view;
    List<String> list;

    RecyclerView.Adapter rv_erec_erec_adapter;
    LinearLayoutManager rv_erec_erec_manager;
    RecyclerView rv_erec_erec;
    RelativeLayout layout_no_records;
    public FinalReportFragment()
    {

    }
    public static FinalReportFragment newInstance()
    {
        FinalReportFragment fragment=new FinalReportFragment();
        return fragment;
    }
    /**
     * Logout callback: the logged-in flag is cleared and LoginActivity started for every code in
     * the response, and the host activity is finished so Back does not return to it; if
     * "error_code" is absent, getString throws before any of these steps run.
     */
    VolleyResponse loginVr=new VolleyResponse() {
        @Override
        public void onResponse(JSONObject obj) throws Exception {
            if(obj.getString("error_code").equalsIgnoreCase("200"))
            {

            }
            sharedPrefrences.setLoggedIn(false);
            startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().finish();
        }
    };
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context here is the one onAttach stored, since onAttach runs before onCreate.
        network=Network.getInstance(context);
        sharedPrefrences=SharedPrefrences.getsharedprefInstance(context);
        alertDialog=new SpotsDialog(getActivity());

    }

    @OnClick(R.id.tv_heading)
    public void clickOnBack() {
        // Pops the host activity's fragment back stack, unlike the back icon, which pushes a new
        // ReportFragment.
        getActivity().getSupportFragmentManager().popBackStack();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_final_report,container,false);
        ButterKnife.bind(this,view);

        layout_no_records=view.findViewById(R.id.layout_no_records);
        // When the stored spinner flag is true, the token-only request is sent and the flag is
        // reset, so the next onCreateView sends the filtered request: true gives hitFinalAllReport
        // and then false, and a recreated view calls hitFinalReport.
        if(sharedPrefrences.getSpinnerStatus())
        {
            hitFinalAllReport();
            sharedPrefrences.setSpinnerStatus(false);

        }
        else {
        hitFinalReport();
        }
        // An empty stored notification count is shown as "0" rather than as blank text.
        if (sharedPrefrences.getNoti().equalsIgnoreCase(""))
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
    public void onClickNotification()
    {
        // The cast on the next line requires the host activity to be MainActivity, or a
        // ClassCastException is thrown.
        NotificationActivity fragment = NotificationActivity.newInstance();
        ((MainActivity)getActivity()).startBaseFragmentForNoti(fragment);
    }
    @OnClick(R.id.image_dash_icon_back)
    public void clickOnBackButton() {
        // Opens a fresh ReportFragment through MainActivity rather than returning to an existing
        // one.
        ReportFragment fragment = ReportFragment.newInstance();
        ((MainActivity)getActivity()).startBaseFragment(fragment);
    }

    @OnClick(R.id.iv_logout)
    public void clickOnLogout()
    {
        hitLogout();
    }

    private void hitLogout() {
        // Offline, only a toast is shown; loginVr never runs, so the user stays logged in.
        if(InternetConnection.isConnected(getActivity())) {
            network.requestWithJsonObject(URLConstants.logout,new SingleAccessTokenRequest(sharedPrefrences.getUserDetail().getAccess_token()),loginVr);
        }
        else
        {
            Toast.makeText(getActivity(),"Please check your internet connection...!!!",Toast.LENGTH_SHORT).show();
        }
    }

    private void hitFinalReport()
    {
        if(InternetConnection.isConnected(getActivity())) {
            // The spinner is shown only when a request is actually sent, so reportFinal always has
            // one to dismiss.
            alertDialog.show();
            // Filtered body: the access token plus the department, location, task and sbu ids
            // stored in preferences.
            network.requestWithJsonObject(URLConstants.generate_report, new ReportRequestObject(sharedPrefrences.getUserDetail().getAccess_token(),sharedPrefrences.getdepartmentId(),sharedPrefrences.getLocId(),sharedPrefrences.getTaskId(),sharedPrefrences.getsbuId()), reportFinal);
        }
        else
        {
            Toast.makeText(getActivity(),"Please check your internet connection...!!!",Toast.LENGTH_SHORT).show();
        }
    }
    private void hitFinalAllReport()
    {
        if(InternetConnection.isConnected(getActivity())) {
            alertDialog.show();
            // Same endpoint and callback as hitFinalReport, but the body carries only the access
            // token.
            network.requestWithJsonObject(URLConstants.generate_report,new AccessTokenObject(sharedPrefrences.getUserDetail().getAccess_token()), reportFinal);
        }
        else
        {
            Toast.makeText(getActivity(),"Please check your internet connection...!!!",Toast.LENGTH_SHORT).show();
        }
    }
    VolleyResponse reportFinal=new VolleyResponse() {
        @Override
        public void onResponse(JSONObject obj) throws Exception {
            if(alertDialog.isShowing())
            {
                alertDialog.dismiss();
            }
            // When "reportData" is missing or null, preparerecyclerView is not called, so the list
            // and the no-records layout keep whatever state they already had.
            if(obj.has("reportData")&&!obj.isNull("reportData"))
            {
                // The anonymous TypeToken subclass keeps the generic List<ReportObject> type,
                // which Gson needs to build ReportObject elements.
                Type type = new TypeToken<List<ReportObject>>() {
                }.getType();
                List<ReportObject> userDataObject = (List<ReportObject>) new Gson().fromJson(obj.getJSONArray("reportData").toString(), type);
                preparerecyclerView(userDataObject);
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;
    }
    /**
     * A non-empty list hides the no-records layout and installs a new layout manager and a new
     * ReportAdapter on every call; an empty list only makes the no-records layout visible.
     */
    public void preparerecyclerView(List<ReportObject> taskList) {
        if(taskList.size()>0)
        {
            layout_no_records.setVisibility(View.GONE);
            rv_erec_erec = view.findViewById(R.id.fragment_frag__erection_rv__erection);
            rv_erec_erec_manager = new LinearLayoutManager(context);
            rv_erec_erec.setLayoutManager(rv_erec_erec_manager);
            rv_erec_erec.setHasFixedSize(true);
            // The fragment itself is passed to the adapter along with the context and the rows.
            rv_erec_erec_adapter = new ReportAdapter(context,this,taskList);
            rv_erec_erec.setAdapter(rv_erec_erec_adapter);
            rv_erec_erec_adapter.notifyDataSetChanged();
        }
        else
        {
            layout_no_records.setVisibility(View.VISIBLE);
        }
    }
}
