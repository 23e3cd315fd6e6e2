/*
 * Shows the server's task list for status "2" in a RecyclerView, or a no-records layout when it is
 * empty. The status argument picks the request: 0 (the default) sends only the token and status,
 * and any other value adds the task of the notification stored in preferences. Both requests share
 * the implementeedPendingApprovalRequest callback, which parses "getAllTask" and passes the rows,
 * or an empty list, to preparerecyclerView. While the fragment is resumed, a local "my.com1"
 * broadcast reloads the unfiltered list. onAttach must store the Context before onCreate uses it,
 * which Android's fragment lifecycle guarantees.
 */
package com.dorvolor.nj.mytaskapp.ui.fragments;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvolor.nj.mytaskapp.R;
import com.dorvolor.nj.mytaskapp.VolleyRequestObjects.MyTaskListRequest;
import com.dorvolor.nj.mytaskapp.VolleyRequestObjects.TaskListByStatusRequest;
import com.dorvolor.nj.mytaskapp.adapter.MyTaskListAdapter;
import com.dorvolor.nj.mytaskapp.constants.URLConstants;
import com.dorvolor.nj.mytaskapp.interfacehelper.VolleyResponse;
import com.dorvolor.nj.mytaskapp.masterData.NotificationsObject;
import com.dorvolor.nj.mytaskapp.network.InternetConnection;
import com.dorvolor.nj.mytaskapp.network.Network;
import com.dorvolor.nj.mytaskapp.sharedprefrences.SharedPrefrences;

import dmax.dialog.SpotsDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ImplementedPendingApprovalFragment extends Fragment {
    /**
     * Bundle key under which newInstance1 stores the int that onCreate reads into status.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * Stays 0 when the fragment was made with newInstance, which sets no arguments.
     */
    int status=0;
    Context context;
    boolean hasRecords=true;
    Network network;
    SharedPrefrences sharedPrefrences;
    View view;

    AlertDialog alertDialog;
    List<String> list;

    RecyclerView.Adapter rv_erec_erec_adapter;
    LinearLayoutManager rv_erec_erec_manager;
    RecyclerView rv_erec_erec;
    RelativeLayout layout_no_records;
    public ImplementedPendingApprovalFragment() {
    }

    public static ImplementedPendingApprovalFragment newInstance() {
        ImplementedPendingApprovalFragment fragment = new ImplementedPendingApprovalFragment();

        return fragment;
    }

    /**
     * Any non-zero param switches onCreateView to the notification-filtered request:
     * newInstance1(1) gives status 1, so hitGetMYTaskList(notificationsObject) runs.
     */
    public static ImplementedPendingApprovalFragment newInstance1(int param1) {
        ImplementedPendingApprovalFragment fragment = new ImplementedPendingApprovalFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }
    VolleyResponse implementeedPendingApprovalRequest=new VolleyResponse() {
        @Override
        public void onResponse(JSONObject obj) throws Exception {
            // A missing or null "getAllTask" becomes an empty list, so the no-records layout is
            // shown and earlier rows are removed.
            if(obj.has("getAllTask")&&!obj.isNull("getAllTask"))
            {
                Type type = new TypeToken<List<TaskListByStatusRequest>>() {
                }.getType();
                // Gson maps each element of the array onto a TaskListByStatusRequest, the row type
                // MyTaskListAdapter receives.
                List<TaskListByStatusRequest> userDataObject = (List<TaskListByStatusRequest>) new Gson().fromJson(obj.getJSONArray("getAllTask").toString(), type);
                preparerecyclerView(userDataObject);
            }
            else
            {
                preparerecyclerView(new ArrayList<TaskListByStatusRequest>());
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getInt returns 0 when the key is absent, which keeps the unfiltered path.
            status = getArguments().getInt(ARG_PARAM1);
        }
        network=Network.getInstance(context);
        sharedPrefrences=SharedPrefrences.getsharedprefInstance(context);
        alertDialog=new SpotsDialog(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.task_fragment,container,false);
        layout_no_records=view.findViewById(R.id.layout_no_records);
        if (status == 0) {
            hitGetMYTaskList();
        } else {
            // Reads the notification saved in preferences; its task is sent with the status to
            // narrow the list.
            NotificationsObject notificationsObject = sharedPrefrences.getNotificationObject();
            hitGetMYTaskList(notificationsObject);
        }
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Registered in onResume and unregistered in onPause, so the receiver is active only while
        // the fragment is resumed and each register is matched by one unregister.
        IntentFilter intent=new IntentFilter("my.com1");
        LocalBroadcastManager.getInstance(context).registerReceiver(localBroad,intent);
    }
    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(localBroad);
    }
    BroadcastReceiver localBroad=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast reload always uses the unfiltered request, even when the fragment was
            // opened with a non-zero status.
            if(intent.getAction().equals("my.com1"))
            {
                hitGetMYTaskList();
            }
        }
    };
    public void hitGetMYTaskList()
    {
        if(InternetConnection.isConnected(getActivity())) {
            alertDialog.show();
            // Sends the access token and status string "2"; the spinner shown just before is
            // dismissed in preparerecyclerView.
            network.requestWithJsonObject(URLConstants.get_task_list_by_status,new MyTaskListRequest(sharedPrefrences.getUserDetail().getAccess_token(),"2"),implementeedPendingApprovalRequest);
        }
        else
        {
            Toast.makeText(getActivity(),"Please check your internet connection...!!!",Toast.LENGTH_SHORT).show();
        }
    }
    private void hitGetMYTaskList(NotificationsObject notificationsObject) {
        if(InternetConnection.isConnected(getActivity())) {
            alertDialog.show();
            // Same request as the unfiltered one, plus the task of the stored notification.
            network.requestWithJsonObject(URLConstants.get_task_list_by_status,new MyTaskListRequest(sharedPrefrences.getUserDetail().getAccess_token(),"2", notificationsObject.getTask()), implementeedPendingApprovalRequest);
        }
        else
        {
            Toast.makeText(getActivity(),"Please check your internet connection...!!!",Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;
    }
    /**
     * The spinner is dismissed here rather than in the callback; a response without getAllTask
     * comes here as an empty list.
     */
    public void preparerecyclerView(List<TaskListByStatusRequest> taskList) {

        if(alertDialog.isShowing())
        {
            alertDialog.dismiss();
        }
        // An empty list shows the no-records layout and takes away the rows shown before; a
        // non-empty one hides it and installs a new adapter on each call.
        if(taskList.size()>0)
        {
            layout_no_records.setVisibility(View.GONE);
            // The RecyclerView is looked up again and a new layout manager and adapter are
            // installed on every non-empty response.
            rv_erec_erec = view.findViewById(R.id.fragment_frag__erection_rv__erection);
            rv_erec_erec_manager = new LinearLayoutManager(context);

            rv_erec_erec.setLayoutManager(rv_erec_erec_manager);
            rv_erec_erec.setHasFixedSize(true);
            rv_erec_erec_adapter = new MyTaskListAdapter(context, this, taskList);
            rv_erec_erec.setAdapter(rv_erec_erec_adapter);
            rv_erec_erec_adapter.notifyDataSetChanged();
        }
        else
        {
            layout_no_records.setVisibility(View.VISIBLE);
            ((RecyclerView) view.findViewById(R.id.fragment_frag__erection_rv__erection)).setAdapter(null);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The superclass is called and then only a log line is written; this fragment handles no
        // result.
        super.onActivityResult(requestCode, resultCode, data);
        Log.w("","dj");
    }
}
