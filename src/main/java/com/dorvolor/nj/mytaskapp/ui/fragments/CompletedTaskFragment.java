/*
 * Fetches a task list from get_task_list_by_status and shows it in a RecyclerView, or a no-records
 * layout when nothing comes back; the request sends the stored user's access token and the status
 * value "3". onAttach stores the context that onCreate then uses to get the network and
 * preferences singletons, so attach must come before create, which the fragment lifecycle ensures.
 * onCreateView starts the first fetch, and while the fragment is resumed a local broadcast with
 * action "my.com" starts another. Each fetch shows a spinner dialog, and the reply handler parses
 * the JSON and passes the list to preparerecyclerView, which closes the spinner and rebuilds the
 * list.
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
import com.dorvolor.nj.mytaskapp.network.InternetConnection;
import com.dorvolor.nj.mytaskapp.network.Network;
import com.dorvolor.nj.mytaskapp.sharedprefrences.SharedPrefrences;

import dmax.dialog.SpotsDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CompletedTaskFragment extends Fragment {

    Network network;
    SharedPrefrences sharedPrefrences;
    AlertDialog alertDialog;
    View view;
    /**
     * Set in onAttach and used for the singletons, the broadcast manager, the layout manager and
     * the adapter.
     */
    Context context;

    RelativeLayout layout_no_records;

    RecyclerView.Adapter rv_erec_erec_adapter;
    LinearLayoutManager rv_erec_erec_manager;
    RecyclerView rv_erec_erec;
    List<String> list;

    public CompletedTaskFragment() {
        // Required empty public constructor
    }

    public static CompletedTaskFragment newInstance() {
        CompletedTaskFragment fragment = new CompletedTaskFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        network=Network.getInstance(context);
        sharedPrefrences=SharedPrefrences.getsharedprefInstance(context);
        alertDialog=new SpotsDialog(getActivity());
    }
    /**
     * Any broadcast with action "my.com" reruns the fetch, so other screens can ask this list to
     * refresh without holding a reference to it.
     */
    BroadcastReceiver localBroad=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("my.com")){
                hitGetTaskList();
            }
         }
    };;
    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intent=new IntentFilter("my.com");
        // Registered on every resume and removed on every pause, so broadcast refreshes arrive
        // only while the fragment is in the foreground and the receiver is never registered twice.
        LocalBroadcastManager.getInstance(context).registerReceiver(localBroad,intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(localBroad);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view=inflater.inflate(R.layout.task_fragment,container,false);
        layout_no_records=(RelativeLayout)view.findViewById(R.id.layout_no_records);
        hitGetTaskList();
        return view;
    }
    /**
     * The spinner is shown only when a request is actually sent; offline, a toast appears and the
     * list keeps what it showed before.
     */
    private void hitGetTaskList() {
        if (InternetConnection.isConnected(getActivity())) {
            alertDialog.show();
            // completedTaskRequest is passed as the handler for the reply; the dashboard's count
            // request sends the same status value "3".
            network.requestWithJsonObject(URLConstants.get_task_list_by_status, new MyTaskListRequest(sharedPrefrences.getUserDetail().getAccess_token(), "3"), completedTaskRequest);
        } else {
            Toast.makeText(getActivity(), "Please check your internet connection...!!!", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;
    }
    VolleyResponse completedTaskRequest=new VolleyResponse() {
        @Override
        public void onResponse(JSONObject obj) throws Exception {
            // A missing or null "getAllTask" key shows the list as empty.
            if(obj.has("getAllTask")&&!obj.isNull("getAllTask")){
                // The anonymous TypeToken subclass keeps the element type, so Gson builds
                // TaskListByStatusRequest objects rather than generic maps.
                Type type=new TypeToken<List<TaskListByStatusRequest>>(){}.getType();
                List<TaskListByStatusRequest> userDataObject = new Gson().fromJson(obj.getJSONArray("getAllTask").toString(), type);
                preparerecyclerView(userDataObject);
            } else {
                preparerecyclerView(new ArrayList<TaskListByStatusRequest>());
            }
        }
    };
    /**
     * An empty list shows the no-records layout and takes away the rows shown before; a non-empty
     * list replaces the adapter.
     */
    public void preparerecyclerView(List<TaskListByStatusRequest> taskList) {
        // Closes the spinner that hitGetTaskList opened before sending the request.
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        if(taskList.size()>0){
            layout_no_records.setVisibility(View.GONE);
            // A new layout manager and adapter are made on every non-empty reply, so scroll
            // position resets to the top on each refresh; the adapter also receives this fragment.
            rv_erec_erec = (RecyclerView) view.findViewById(R.id.fragment_frag__erection_rv__erection);
            rv_erec_erec_manager = new LinearLayoutManager(context);
            rv_erec_erec.setLayoutManager(rv_erec_erec_manager);
            rv_erec_erec.setHasFixedSize(true);
            rv_erec_erec_adapter = new MyTaskListAdapter(context, this, taskList);
            rv_erec_erec.setAdapter(rv_erec_erec_adapter);
            rv_erec_erec_adapter.notifyDataSetChanged();
        }else{
            layout_no_records.setVisibility(View.VISIBLE);
            ((RecyclerView) view.findViewById(R.id.fragment_frag__erection_rv__erection)).setAdapter(null);
        }
    }
}
