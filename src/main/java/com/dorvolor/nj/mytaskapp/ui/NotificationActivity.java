/*
 * Shows the user's notifications in a RecyclerView and offers back-to-dashboard and logout
 * actions. The notification request is sent from onCreate, after onAttach has stored the context
 * used for the network helper and preferences, and a spinner stays up until the callback runs. The
 * callback sets the header count and stores it in preferences. When the response carries a
 * non-null notification array, the callback parses it with Gson into NotificationsObject items and
 * builds the list. Logout clears the logged-in flag and opens LoginActivity whatever the server
 * answers.
 */
package com.dorvolor.nj.mytaskapp.ui;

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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvolor.nj.mytaskapp.R;
import com.dorvolor.nj.mytaskapp.VolleyRequestObjects.AccessTokenObject;
import com.dorvolor.nj.mytaskapp.VolleyRequestObjects.SingleAccessTokenRequest;
import com.dorvolor.nj.mytaskapp.adapter.NotificationAdapter;
import com.dorvolor.nj.mytaskapp.constants.URLConstants;
import com.dorvolor.nj.mytaskapp.interfacehelper.VolleyResponse;
import com.dorvolor.nj.mytaskapp.masterData.NotificationsObject;
import com.dorvolor.nj.mytaskapp.network.InternetConnection;
import com.dorvolor.nj.mytaskapp.network.Network;
import com.dorvolor.nj.mytaskapp.sharedprefrences.SharedPrefrences;
import com.dorvolor.nj.mytaskapp.ui.fragments.DashBoard;

import dmax.dialog.SpotsDialog;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

public class NotificationActivity extends Fragment {

    Context context;
    ImageView iv_logout;
    TextView tv_notifi_count;
    @BindView(R.id.image_dash_icon_back)
    ImageView image_dash_icon_back;
    RecyclerView rv_erec_erec;
    RecyclerView.Adapter rv_erec_erec_adapter;
    LinearLayoutManager rv_erec_erec_manager;

    SharedPrefrences sharedPrefrences;
    /**
     * No arguments are set; the fragment needs no input beyond the stored access token.
     */
    public static NotificationActivity newInstance() {
        NotificationActivity fragment = new NotificationActivity();
        return fragment;
    }


    SpotsDialog dialog;
    /**
     * Network Instance..!!!
     */
    Network network;
    /**
     * Logout callback. The "200" branch is empty, so every response clears the flag, starts
     * LoginActivity and finishes the host activity.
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



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context was stored by onAttach, which runs before onCreate, so it is available here.
        network= Network.getInstance(context);
        dialog=new SpotsDialog(getActivity());
        sharedPrefrences=SharedPrefrences.getsharedprefInstance(context);
        // The request starts before onCreateView, and its callback writes to view and
        // tv_notifi_count, which are set there.
        hitNotification();
    }

    public NotificationActivity() {

    }

    @OnClick(R.id.image_dash_icon)
    public void clickOnBackButton(){
        getActivity().getSupportFragmentManager().popBackStack();
    }

    View view;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_notification, container, false);
        tv_notifi_count=(TextView)view.findViewById(R.id.tv_notifi_count);
        ImageView iv_back=(ImageView)view.findViewById(R.id.image_dash_icon);
        // The back icon opens a fresh DashBoard through MainActivity instead of popping the back
        // stack, so the host must be MainActivity.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DashBoard dashBoard=DashBoard.newInstance("","");
                ((MainActivity)getActivity()).startBaseFragmentForNoti(dashBoard);
            }
        });
        iv_logout=(ImageView)view.findViewById(R.id.iv_logout);
        iv_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hitLogout();
            }
        });
        return view;
    }

    private void hitLogout(){
        if(InternetConnection.isConnected(getActivity())){
            network.requestWithJsonObject(URLConstants.logout,new SingleAccessTokenRequest(sharedPrefrences.getUserDetail().getAccess_token()),loginVr);

        }
        else
            Toast.makeText(getActivity(),"Please check your internet connection...!!!",Toast.LENGTH_SHORT).show();
    }

    VolleyResponse notificationListner=new VolleyResponse() {
        @Override
        public void onResponse(JSONObject obj) throws Exception {
            // Dismissed first so the spinner closes even when the response has no notification
            // list.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            // A missing key and a JSON null both skip the update, leaving the previous count and
            // list on screen.
            if(obj.has("notification")&&!obj.isNull("notification")){
                tv_notifi_count.setText(obj.getString("notification_count"));
                sharedPrefrences.setNoti(obj.getString("notification_count"));
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // NotificationsObject items rather than maps.
                Type listType = new TypeToken<List<NotificationsObject>>(){}.getType();
                List<NotificationsObject> userDataObject = new Gson().fromJson(obj.getJSONArray("notification").toString(),listType);
                preparerecyclerView(userDataObject);
            }
        }
    };

    public void hitNotification(){
        if(InternetConnection.isConnected(getActivity())){
            // Guarded so that repeated calls do not show the spinner again while it is already up.
            if(!dialog.isShowing()){
                dialog.show();
            }
            network.requestWithJsonObject(URLConstants.get_notification,new AccessTokenObject(sharedPrefrences.getUserDetail().getAccess_token()),notificationListner);

        }
        else
            Toast.makeText(getActivity(),"Please check your internet connection...!!!",Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;

    }


    /**
     * Each call builds a new layout manager and adapter, replacing the whole previous list;
     * setHasFixedSize tells RecyclerView that item changes never resize the view itself.
     */
    public void preparerecyclerView(List<NotificationsObject> taskList){
        rv_erec_erec=(RecyclerView) view.findViewById(R.id.fragment_frag__erection_rv__erection);
        rv_erec_erec_manager=new LinearLayoutManager(context);
        rv_erec_erec.setLayoutManager(rv_erec_erec_manager);
        rv_erec_erec.setHasFixedSize(true);
        rv_erec_erec_adapter=new NotificationAdapter(NotificationActivity.this,taskList,context);
        rv_erec_erec.setAdapter(rv_erec_erec_adapter);
        rv_erec_erec_adapter.notifyDataSetChanged();
    }
}
