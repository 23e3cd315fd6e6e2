/*
 * Fetches the user's tasks and lists them in a single RecyclerView, or shows a no-records view
 * when there are none. hitGetTaskList opens a progress dialog and sends the access token with the
 * string "1". openTaskRequest parses the "getAllTask" array into TaskListByStatusRequest items and
 * passes them to preparerecyclerView. That method closes the dialog and fills or clears the list.
 * The load runs once when the view is created, and again on each "my.com2" local broadcast while
 * the fragment is resumed.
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

public class OpenTaskFragment extends Fragment {

    /**
     * Every non-empty load overwrites these, so they refer only to the latest layout manager and
     * adapter.
     */
    LinearLayoutManager rv_erec_erec_manager;
    Network network;
    SharedPrefrences sharedPrefrences;
    AlertDialog alertDialog;
    List<String> list;
    View view;
    RecyclerView rv_erec_erec;
    Context context;
    RecyclerView.Adapter rv_erec_erec_adapter;
    RelativeLayout layout_no_records;


    public static OpenTaskFragment newInstance() {
        OpenTaskFragment fragment = new OpenTaskFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is set in onAttach, which the lifecycle runs before onCreate, so the helpers can
        // be fetched here.
        network = Network.getInstance(context);
        sharedPrefrences = SharedPrefrences.getsharedprefInstance(context);
        alertDialog = new SpotsDialog(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept in view so preparerecyclerView can find the list when the response
        // returns; the load starts before the view is returned.
        view = inflater.inflate(R.layout.task_fragment, container, false);
        layout_no_records = (RelativeLayout) view.findViewById(R.id.layout_no_records);
        hitGetTaskList();
        return view;
    }


    /**
     * Method to call API for get open task list
     */
    VolleyResponse openTaskRequest = new VolleyResponse() {
        @Override
        public void onResponse(JSONObject obj) throws Exception {
            // A missing or null "getAllTask" shows the list as empty.
            if (obj.has("getAllTask") && !obj.isNull("getAllTask")) {
                // The TypeToken subclass keeps the generic list type at runtime, so Gson builds
                // TaskListByStatusRequest items.
                Type listType = new TypeToken<List<TaskListByStatusRequest>>() {
                }.getType();
                List<TaskListByStatusRequest> userDataObject = new Gson().fromJson(obj.getJSONArray("getAllTask").toString(), listType);
                preparerecyclerView(userDataObject);
            } else {
                preparerecyclerView(new ArrayList<TaskListByStatusRequest>());
            }
        }
    };
    private void hitGetTaskList() {
        if (InternetConnection.isConnected(getActivity())) {
            // The dialog opens on every load, including broadcast refreshes. Only
            // preparerecyclerView closes it, so it stays up until a response reaches
            // openTaskRequest.
            alertDialog.show();
            // MyTaskListRequest is built from the stored access token and the string "1".
            network.requestWithJsonObject(URLConstants.get_task_list_by_status, new MyTaskListRequest(sharedPrefrences.getUserDetail().getAccess_token(), "1"), openTaskRequest);
        } else {
            Toast.makeText(getActivity(), "Please check your internet connection...!!!", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        context = activity;
    }
    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intent = new IntentFilter("my.com2");
        // Registering here and unregistering in onPause form a pair, so refreshes happen only
        // while the fragment is resumed.
        LocalBroadcastManager.getInstance(context).registerReceiver(localBroad, intent);
    }
    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(localBroad);

    }
    /**
     * Reloads the task list when the refresh broadcast arrives
     */
    BroadcastReceiver localBroad = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("my.com2")) {
                hitGetTaskList();
            }
        }
    };

    public void preparerecyclerView(List<TaskListByStatusRequest> taskList) {
        // The dismissal comes before the branch, so the dialog closes for an empty list as well as
        // a full one. The isShowing check skips the call when no dialog is open.
        if (alertDialog.isShowing())
            alertDialog.dismiss();
        if (taskList.size() > 0) {
            // A non-empty list replaces the layout manager and adapter with new ones on every
            // call. An empty list shows the no-records view and takes away the rows shown before.
            layout_no_records.setVisibility(View.GONE);
            rv_erec_erec = (RecyclerView) view.findViewById(R.id.fragment_frag__erection_rv__erection);
            rv_erec_erec_manager = new LinearLayoutManager(context);
            rv_erec_erec.setLayoutManager(rv_erec_erec_manager);
            rv_erec_erec.setHasFixedSize(true);
            rv_erec_erec_adapter = new MyTaskListAdapter(context, OpenTaskFragment.this, taskList);
            rv_erec_erec.setAdapter(rv_erec_erec_adapter);
            rv_erec_erec_adapter.notifyDataSetChanged();
        } else {
            layout_no_records.setVisibility(View.VISIBLE);
            ((RecyclerView) view.findViewById(R.id.fragment_frag__erection_rv__erection)).setAdapter(null);
        }
    }


}
