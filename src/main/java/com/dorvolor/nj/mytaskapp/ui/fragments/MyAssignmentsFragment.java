/*
 * Loads three lists of the signed-in user's assignments, overdue, pending and upcoming, and shows
 * each in its own section of one layout. onCreateView binds the views and opens a progress dialog
 * when online. It then sends three requests, each carrying the stored access token. Each response
 * listener turns the "getAllTask" array into MyAssignmentRequestObject items and hands them to its
 * prepare method. That method either fills a RecyclerView or shows a no-records view, and sets a
 * flag that the section's click handler reads. While the fragment is resumed, a local broadcast
 * with action "my.com4" sends all three requests again.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvolor.nj.mytaskapp.R;
import com.dorvolor.nj.mytaskapp.VolleyRequestObjects.AccessTokenObject;
import com.dorvolor.nj.mytaskapp.VolleyRequestObjects.MyAssignmentRequestObject;
import com.dorvolor.nj.mytaskapp.adapter.MyAssignmentAdapter;
import com.dorvolor.nj.mytaskapp.constants.URLConstants;
import com.dorvolor.nj.mytaskapp.interfacehelper.VolleyResponse;
import com.dorvolor.nj.mytaskapp.network.InternetConnection;
import com.dorvolor.nj.mytaskapp.network.Network;
import com.dorvolor.nj.mytaskapp.sharedprefrences.SharedPrefrences;

import dmax.dialog.SpotsDialog;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

public class MyAssignmentsFragment extends Fragment {

    @BindView(R.id.layout_overdue)
    LinearLayout layout_overdue;
    @BindView(R.id.layout_upcomming)
    LinearLayout layout_upcomming;
    @BindView(R.id.layout_pending)
    LinearLayout layout_pending;


    /**
     * All three prepare methods overwrite this field, rv_erec_erec and rv_erec_erec_adapter, so
     * after several responses they refer to whichever section was filled last.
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
    RelativeLayout  layout_no_records_upcomming;
    RelativeLayout layout_no_records_pending;
    /**
     * The prepare methods set these to true when the section's latest list had at least one item.
     * They start false, so tapping a section before its response arrives shows its no-assignments
     * toast.
     */
    boolean isUpcomming = false;
    boolean isPending = false;
    boolean isOverdue = false;


    /**
     * Builds the fragment with no arguments bundle; all data comes from the network after the view
     * is created.
     */
    public static MyAssignmentsFragment newInstance() {
        MyAssignmentsFragment fragment = new MyAssignmentsFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is already set here because onAttach runs before onCreate in the fragment
        // lifecycle; the network and preference helpers are obtained from it.
        network = Network.getInstance(context);
        sharedPrefrences = SharedPrefrences.getsharedprefInstance(context);
        alertDialog = new SpotsDialog(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is kept in view because the prepare methods look up their
        // RecyclerViews in it later, when responses arrive.
        view = inflater.inflate(R.layout.fragment_my_assignments, container, false);
        // Binding fills layout_overdue, layout_upcomming and layout_pending and routes their taps
        // to the onClick methods below. The no-records views are not bound, so the next lines look
        // them up by hand.
        ButterKnife.bind(this, view);
        layout_no_records = (RelativeLayout) view.findViewById(R.id.layout_no_records);
        layout_no_records_upcomming = (RelativeLayout) view.findViewById(R.id.layout_no_records_upcomming);
        layout_no_records_pending = (RelativeLayout) view.findViewById(R.id.layout_no_records_pending);

        // The dialog is shown only when the requests can go out, and only the upcoming listener
        // dismisses it. When offline, all three calls below show the same toast, so the user sees
        // it three times.
        if (InternetConnection.isConnected(getActivity())) alertDialog.show();
        hitGetPendingOverDue();
        hitGetPendingUpcomming();
        hitGetPending();
        return view;
    }

    /**
     * Method to call API for get overdue assignments
     */
    VolleyResponse pendingOverdueListner = new VolleyResponse() {
        @Override
        public void onResponse(JSONObject obj) throws Exception {
            // A missing or null "getAllTask" skips the update, so the overdue section keeps what
            // it showed before. An empty array still reaches the prepare method and switches the
            // section to its no-records view.
            if (obj.has("getAllTask") && !obj.isNull("getAllTask")) {
                // The anonymous TypeToken subclass keeps the generic type
                // List<MyAssignmentRequestObject> at runtime, so Gson builds typed items rather
                // than generic maps.
                Type listType = new TypeToken<List<MyAssignmentRequestObject>>() {
                }.getType();
                // The array is turned back into a string and parsed again by Gson. getJSONArray
                // throws if "getAllTask" holds something other than an array, and onResponse
                // declares Exception to let that through.
                List<MyAssignmentRequestObject> userDataObject = new Gson().fromJson(obj.getJSONArray("getAllTask").toString(), listType);
                preparerecyclerViewOverDue(userDataObject);
            }
        }
    };
    private void hitGetPendingOverDue() {
        if (InternetConnection.isConnected(getActivity())) {
            network.requestWithJsonObject(URLConstants.get_overdue_assignment, new AccessTokenObject(sharedPrefrences.getUserDetail().getAccess_token()), pendingOverdueListner);
        } else {
            Toast.makeText(getActivity(), "Please check your internet connection...!!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Method to call API for get pending assignments
     */
    VolleyResponse pendingListner = new VolleyResponse() {
        @Override
        public void onResponse(JSONObject obj) throws Exception {
            // Same parsing as the overdue listener; a missing or null "getAllTask" leaves the
            // pending section unchanged.
            if (obj.has("getAllTask") && !obj.isNull("getAllTask")) {
                Type listType = new TypeToken<List<MyAssignmentRequestObject>>() {
                }.getType();
                List<MyAssignmentRequestObject> userDataObject = new Gson().fromJson(obj.getJSONArray("getAllTask").toString(), listType);
                preparerecyclerViewPending(userDataObject);
            }
        }
    };
    private void hitGetPending() {
        if (InternetConnection.isConnected(getActivity())) {
            network.requestWithJsonObject(URLConstants.get_pending_assignment, new AccessTokenObject(sharedPrefrences.getUserDetail().getAccess_token()), pendingListner);
        } else {
            Toast.makeText(getActivity(), "Please check your internet connection...!!!", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Method to call API for get pending upcomming assignments
     */
    VolleyResponse pendingUpcommingListner = new VolleyResponse() {
        @Override
        public void onResponse(JSONObject obj) throws Exception {
            // Same parsing again; only the upcoming section is updated, and only when "getAllTask"
            // is present and not null.
            if (obj.has("getAllTask") && !obj.isNull("getAllTask")) {
                Type listType = new TypeToken<List<MyAssignmentRequestObject>>() {
                }.getType();
                List<MyAssignmentRequestObject> userDataObject = new Gson().fromJson(obj.getJSONArray("getAllTask").toString(), listType);
                preparerecyclerViewUpcomming(userDataObject);
            }
            // This is the only place in the fragment that closes the dialog opened in
            // onCreateView, whether or not the upcoming response has a non-null "getAllTask".
            if (alertDialog.isShowing())
                alertDialog.dismiss();
        }
    };
    private void hitGetPendingUpcomming() {
        if (InternetConnection.isConnected(getActivity())) {
            network.requestWithJsonObject(URLConstants.get_upcomming_assignments, new AccessTokenObject(sharedPrefrences.getUserDetail().getAccess_token()), pendingUpcommingListner);
        } else {
            Toast.makeText(getActivity(), "Please check your internet connection...!!!", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The stored context is used for the helpers in onCreate, for the broadcast registration
        // and for the adapters built later.
        context = activity;
    }
    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intent = new IntentFilter("my.com4");
        // Registering here and unregistering in onPause form a pair, so refresh broadcasts are
        // heard only while the fragment is resumed.
        LocalBroadcastManager.getInstance(context).registerReceiver(localBroad, intent);
    }
    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(localBroad);

    }
    /**
     * Reloads all assignment lists when the refresh broadcast arrives
     */
    BroadcastReceiver localBroad = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A refresh runs without the progress dialog, since only onCreateView shows it. Each
            // section updates on its own as its response comes in.
            if (intent.getAction().equals("my.com4")) {
                hitGetPendingOverDue();
                hitGetPending();
                hitGetPendingUpcomming();
            }
        }
    };

    /**
     * With a non-empty list, a new layout manager and adapter are built on every call, and the
     * section is revealed. With an empty list, the flag and the no-records view change and the
     * rows shown before go; the visibility of layout_overdue stays as it was.
     */
    public void preparerecyclerViewOverDue(List<MyAssignmentRequestObject> taskList) {
        if (taskList.size() > 0) {
            isOverdue = true;
            layout_no_records.setVisibility(View.GONE);
            rv_erec_erec = (RecyclerView) view.findViewById(R.id.fragment_frag_over_due);
            rv_erec_erec_manager = new LinearLayoutManager(context);
            rv_erec_erec.setLayoutManager(rv_erec_erec_manager);
            // setHasFixedSize tells the RecyclerView that its own size does not depend on the
            // adapter contents, so item changes need no full relayout.
            rv_erec_erec.setHasFixedSize(true);
            rv_erec_erec_adapter = new MyAssignmentAdapter(context, MyAssignmentsFragment.this, taskList);
            rv_erec_erec.setAdapter(rv_erec_erec_adapter);
            rv_erec_erec_adapter.notifyDataSetChanged();
            layout_overdue.setVisibility(View.VISIBLE);
        } else {
            isOverdue = false;
            layout_no_records.setVisibility(View.VISIBLE);
            ((RecyclerView) view.findViewById(R.id.fragment_frag_over_due)).setAdapter(null);
        }
    }

    /**
     * Same steps as the overdue method, here for the pending section, with
     * layout_no_records_pending and the fragment_frag_pending list. This method only ever makes
     * layout_pending visible and never hides it.
     */
    public void preparerecyclerViewPending(List<MyAssignmentRequestObject> taskList) {
        if (taskList.size() > 0) {
            isPending = true;
            layout_no_records_pending.setVisibility(View.GONE);
            rv_erec_erec = (RecyclerView) view.findViewById(R.id.fragment_frag_pending);
            rv_erec_erec_manager = new LinearLayoutManager(context);
            rv_erec_erec.setLayoutManager(rv_erec_erec_manager);
            rv_erec_erec.setHasFixedSize(true);
            rv_erec_erec_adapter = new MyAssignmentAdapter(context, MyAssignmentsFragment.this, taskList);
            rv_erec_erec.setAdapter(rv_erec_erec_adapter);
            rv_erec_erec_adapter.notifyDataSetChanged();
            layout_pending.setVisibility(View.VISIBLE);
        } else {
            isPending = false;
            layout_no_records_pending.setVisibility(View.VISIBLE);
            ((RecyclerView) view.findViewById(R.id.fragment_frag_pending)).setAdapter(null);
        }
    }

    /**
     * Same steps for the upcoming section, with its own no-records view and list. For an empty
     * list isUpcomming ends up false, as the other flags do.
     */
    public void preparerecyclerViewUpcomming(List<MyAssignmentRequestObject> taskList) {
        if (taskList.size() > 0) {
            isUpcomming = true;
            layout_no_records_upcomming.setVisibility(View.GONE);
            rv_erec_erec = (RecyclerView) view.findViewById(R.id.fragment_frag_upcomming);
            rv_erec_erec_manager = new LinearLayoutManager(context);
            rv_erec_erec.setLayoutManager(rv_erec_erec_manager);
            rv_erec_erec.setHasFixedSize(true);
            rv_erec_erec_adapter = new MyAssignmentAdapter(context, MyAssignmentsFragment.this, taskList);
            rv_erec_erec.setAdapter(rv_erec_erec_adapter);
            rv_erec_erec_adapter.notifyDataSetChanged();
            layout_upcomming.setVisibility(View.VISIBLE);
        } else {
            layout_no_records_upcomming.setVisibility(View.VISIBLE);
            ((RecyclerView) view.findViewById(R.id.fragment_frag_upcomming)).setAdapter(null);
            isUpcomming = false;
        }
    }

    /**
     * The toast appears only while isUpcomming is false; once the section has items, the tap does
     * nothing here.
     */
    @OnClick(R.id.layout_upcomming)
    public void onClickUpcomming() {
        if (!isUpcomming) {
            Toast.makeText(getActivity(), "No Upcomming assignments...!!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the toast only while isPending is false.
     */
    @OnClick(R.id.layout_pending)
    public void onClickPending() {
        if (!isPending) {
            Toast.makeText(getActivity(), "No Pending assignments...!!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the toast only while isOverdue is false.
     */
    @OnClick(R.id.layout_overdue)
    public void onClickOverdue() {
        if (!isOverdue) {
            Toast.makeText(getActivity(), "No Over due assignments...!!!", Toast.LENGTH_SHORT).show();
        }
    }


}
