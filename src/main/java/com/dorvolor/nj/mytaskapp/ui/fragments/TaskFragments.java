/*
 * Shows the user's task list in a RecyclerView and reloads it when a local broadcast arrives.
 * onAttach stores the context that onCreate, the receiver registration and the list setup all use,
 * and the fragment lifecycle runs it first. onCreateView inflates the layout and requests the task
 * list. Each response with a getAllTask array is parsed and passed to preparerecyclerView, which
 * installs a new adapter. The receiver is registered only between onResume and onPause and
 * triggers the same request.
 */
package com.dorvolor.nj.mytaskapp.ui.fragments;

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
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvolor.nj.mytaskapp.R;
import com.dorvolor.nj.mytaskapp.VolleyRequestObjects.AccessTokenObject;
import com.dorvolor.nj.mytaskapp.VolleyRequestObjects.TaskListByStatusRequest;
import com.dorvolor.nj.mytaskapp.adapter.MyTaskListAdapter;
import com.dorvolor.nj.mytaskapp.constants.URLConstants;
import com.dorvolor.nj.mytaskapp.interfacehelper.VolleyResponse;
import com.dorvolor.nj.mytaskapp.network.InternetConnection;
import com.dorvolor.nj.mytaskapp.network.Network;
import com.dorvolor.nj.mytaskapp.sharedprefrences.SharedPrefrences;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

public class TaskFragments extends Fragment {
    View view;
    RecyclerView rv_erec_erec;
    RecyclerView.Adapter rv_erec_erec_adapter;
    LinearLayoutManager rv_erec_erec_manager;
    /**
     * Set in onAttach; it is null before the fragment is attached.
     */
    Context context;
    List<String> list;

    SharedPrefrences sharedPrefrences;
    Network network;


    public static TaskFragments newInstance() {
        TaskFragments fragment = new TaskFragments();
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only broadcasts with the action "my.com3" sent through LocalBroadcastManager reach this
        // receiver. Each registration here is matched by the unregister in onPause.
        IntentFilter intent = new IntentFilter("my.com3");
        LocalBroadcastManager.getInstance(context).registerReceiver(localBroad, intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(localBroad);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the context saved in onAttach, which runs before onCreate.
        network = Network.getInstance(context);
        sharedPrefrences = SharedPrefrences.getsharedprefInstance(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.task_fragment, container, false);
        // The request starts after inflation because the response handler looks up the recycler
        // view inside view.
        hitGetTaskList();
        return view;
    }


    BroadcastReceiver localBroad = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Re-checks the action, so only "my.com3" causes a reload.
            if (intent.getAction().equals("my.com3")) {
                hitGetTaskList();
            }
        }
    };

    VolleyResponse taskCreateRequest = new VolleyResponse() {
        @Override
        public void onResponse(JSONObject obj) throws Exception {
            // A missing or null getAllTask key leaves the current list on screen.
            if (obj.has("getAllTask") && !obj.isNull("getAllTask")) {
                Type token = new TypeToken<List<TaskListByStatusRequest>>() {
                }.getType();
                List<TaskListByStatusRequest> userDataObject = new Gson().fromJson(obj.getJSONArray("getAllTask").toString(), token);
                preparerecyclerView(userDataObject);
            }
        }
    };

    /**
     * Without a connection only a toast is shown and no request is made; the receiver calls this
     * too, so each broadcast can show the toast again.
     */
    public void hitGetTaskList() {
        if (InternetConnection.isConnected(getActivity())) {
            network.requestWithJsonObject(URLConstants.get_task_list, new AccessTokenObject(sharedPrefrences.getUserDetail().getAccess_token()), taskCreateRequest);
        } else {
            Toast.makeText(getActivity(), "Please check your internet connection...!!!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public void preparerecyclerView(List<TaskListByStatusRequest> taskList) {
        // Every call looks up the recycler view again and installs a new layout manager and
        // adapter, so each response replaces the whole list rather than updating the old adapter.
        rv_erec_erec = (RecyclerView) view.findViewById(R.id.fragment_frag__erection_rv__erection);
        rv_erec_erec_manager = new LinearLayoutManager(context);
        rv_erec_erec.setLayoutManager(rv_erec_erec_manager);
        // Tells the RecyclerView that changes to the items do not change its own size, so it can
        // skip some layout passes.
        rv_erec_erec.setHasFixedSize(true);
        rv_erec_erec_adapter = new MyTaskListAdapter(context, this, taskList);
        rv_erec_erec.setAdapter(rv_erec_erec_adapter);
        rv_erec_erec_adapter.notifyDataSetChanged();
    }
}
