/*
 * Shows notification rows in a RecyclerView. When a row is tapped, it reports that notification as
 * read to the server, then opens the screen that matches the task's status. The constructor builds
 * one VolleyResponse callback that every read-status request shares. The click handler sends the
 * request and records the tapped item in notificationsObject, and the callback hands that item to
 * goToTargetView on a "200" error_code. Navigation casts context to MainActivity, so the adapter
 * must be given that activity as its context.
 */
package com.dorvolor.nj.mytaskapp.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvolor.nj.mytaskapp.R;
import com.dorvolor.nj.mytaskapp.VolleyRequestObjects.NotificationStatusObject;
import com.dorvolor.nj.mytaskapp.constants.URLConstants;
import com.dorvolor.nj.mytaskapp.interfacehelper.VolleyResponse;
import com.dorvolor.nj.mytaskapp.masterData.NotificationsObject;
import com.dorvolor.nj.mytaskapp.network.Network;
import com.dorvolor.nj.mytaskapp.sharedprefrences.SharedPrefrences;
import com.dorvolor.nj.mytaskapp.ui.MainActivity;
import com.dorvolor.nj.mytaskapp.ui.MyTaskList;
import com.dorvolor.nj.mytaskapp.ui.fragments.OverDueAssignmentFragment;
import com.dorvolor.nj.mytaskapp.ui.fragments.PendingAssignments;
import com.dorvolor.nj.mytaskapp.ui.fragments.UpcommingAssignments;

import java.util.List;

import org.json.JSONObject;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyNotificationHolder> {
    /**
     * goToTargetView compares assign_status to these with case-sensitive equals, while "reminder"
     * is matched separately ignoring case.
     */
    final String pending = "pending", upcoming = "upcoming", overdue = "overdue";
    /**
     * One callback is shared by all read-status requests; it reads notificationsObject when the
     * response arrives, so it acts on whichever row was recorded last.
     */
    VolleyResponse searchLinsnter;

    /**
     * The most recently tapped item, set in the holder's click handler and read by the response
     * callback.
     */
    NotificationsObject notificationsObject;
    List<NotificationsObject> taskList;
    Context context;
    Network network;
    Fragment fragment;
    SharedPrefrences sharedPrefrences;
    AlertDialog alertDialog;



    /**
     * The list is kept by reference, not copied, so getItemCount and binding always read its
     * current contents.
     */
    public NotificationAdapter(Fragment fragment, List<NotificationsObject> taskList, Context context) {
        this.taskList = taskList;
        this.context = context;
        this.fragment = fragment;
        network = Network.getInstance(context);
        sharedPrefrences = SharedPrefrences.getsharedprefInstance(context);
        searchLinsnter = new VolleyResponse() {
            @Override
            public void onResponse(JSONObject obj) throws Exception {
                // error_code is compared as a string; getString throws if a key is absent, which
                // onResponse's throws clause allows.
                if (obj.getString("error_code").equalsIgnoreCase("200")) {
                    goToTargetView(notificationsObject);
                } else {
                    // Any non-"200" code shows the server's response_string and opens nothing.
                    Toast.makeText(NotificationAdapter.this.context, obj.getString("response_string"), Toast.LENGTH_SHORT).show();
                }
            }
        };

    }

    @Override
    public MyNotificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_adapter, parent, false);
        MyNotificationHolder mth = new MyNotificationHolder(v);
        return mth;
    }

    @Override
    public void onBindViewHolder(MyNotificationHolder holder, int position) {
        // Title and task id are joined, e.g. title "Report" with task "42" gives "Report (42) "
        // with a trailing space.
        holder.tv_content.setText(taskList.get(position).getTitle() + " (" + taskList.get(position).getTask() + ") ");
        holder.tv_due_date.setText(taskList.get(position).getDue_date());
        holder.tv_assignee.setText(taskList.get(position).getCreated_user());
        holder.tv_task_id.setText(taskList.get(position).getTask());
        holder.tv_status.setText(taskList.get(position).getStatus_name());
        // The row's item is attached to the clickable layout as its tag.
        holder.layout_read.setTag(taskList.get(position));

        // Status "1" reads "Pending Assignment" with an ASSIGN TO header when assign_status is
        // reminder (any case), else "New Assignment" with ASSIGN BY. Status "2" gives "Pending For
        // Closure", "3" gives "Completed Assignment", and any other value also gives "Pending For
        // Closure", all with ASSIGN TO.
        if (taskList.get(position).getStatus().equals("1")) {
            if (taskList.get(position).getAssign_status().equalsIgnoreCase("reminder")) {
                holder.noti_adap_desc.setText("Pending Assignment");
                holder.tv_assignee_header.setText("ASSIGN TO : ");
            } else {
                holder.noti_adap_desc.setText("New Assignment");
                holder.tv_assignee_header.setText("ASSIGN BY: ");
            }
        } else if (taskList.get(position).getStatus().equals("2")) {
            holder.noti_adap_desc.setText("Pending For Closure");
            holder.tv_assignee_header.setText("ASSIGN TO : ");
        } else if (taskList.get(position).getStatus().equalsIgnoreCase("3")) {
            holder.noti_adap_desc.setText("Completed Assignment");
            holder.tv_assignee_header.setText("ASSIGN TO : ");
        } else {
            holder.noti_adap_desc.setText("Pending For Closure");
            holder.tv_assignee_header.setText("ASSIGN TO : ");
        }


    }

    @Override
    public int getItemCount() {
        return taskList.size();
    }


    /**
     * Holds the views of one notification_adapter row and handles taps on its read layout.
     */
    class MyNotificationHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View itemView;
        LinearLayout layout_read;
        TextView tv_content;
        /**
         * assign to
         */
        TextView tv_assignee;
        /**
         * assign id
         */
        TextView tv_task_id;
        /**
         * due date
         */
        TextView tv_due_date;
        /**
         * status
         */
        TextView tv_status;
        LinearLayout layout_download;
        LinearLayout layout_description_attachment;
        TextView noti_adap_desc, tv_assignee_header;

        LinearLayout layout_approve;
        ImageView download;
        TextView task_adapter_task_Id;
        RelativeLayout btn_approve;
        TextView
                cross, collapse_status_up, collapse_status_down, status_name, description_name;


        /**
         * Views are looked up once per holder, and only layout_read receives this holder as its
         * click listener.
         */
        public MyNotificationHolder(final View itemView) {
            super(itemView);
            this.itemView = itemView;
            noti_adap_desc = (TextView) itemView.findViewById(R.id.noti_adap_desc);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_due_date = (TextView) itemView.findViewById(R.id.tv_due_date);
            tv_assignee = (TextView) itemView.findViewById(R.id.tv_assignee);
            tv_task_id = (TextView) itemView.findViewById(R.id.tv_task_id);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            layout_read = (LinearLayout) itemView.findViewById(R.id.layout_read);
            tv_assignee_header = (TextView) itemView.findViewById(R.id.tv_assignee_header);

            layout_read.setOnClickListener(this);


        }


        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.layout_read:
                    // getAdapterPosition() can be NO_POSITION (-1) while the list is changing;
                    // such a tap is dropped.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) break;
                    // The server is told the tapped item's id was read before the item is recorded
                    // for the callback.
                    hitNotificationReadStatus(taskList.get(getAdapterPosition()).getId());
                    notificationsObject = taskList.get(getAdapterPosition());
                    break;
            }
        }
    }

    private void hitNotificationReadStatus(String taskListId) {
        // The request carries the signed-in user's access token and the item id, and its response
        // goes to searchLinsnter.
        network.requestWithJsonObject(URLConstants.update_task_read_status, new NotificationStatusObject(sharedPrefrences.getUserDetail().getAccess_token(), taskListId), searchLinsnter);

    }

    /**
     * The item is saved to shared preferences before any routing. For status "1", pending opens
     * PendingAssignments, upcoming opens UpcommingAssignments, and overdue or reminder opens
     * OverDueAssignmentFragment. Any other assign_status opens nothing. Status "2" opens
     * MyTaskList, and every other status shows a completion toast.
     */
    private void goToTargetView(NotificationsObject notificationsObject) {
        sharedPrefrences.setNotificationObject(notificationsObject);
        if (notificationsObject.getStatus().equals("1")) {
            if (notificationsObject.getAssign_status().equals(pending)) {
                // Each fragment here is built with the argument 1 and started through the hosting
                // MainActivity.
                PendingAssignments upcommingAssignments = PendingAssignments.newInstance1(1);
                ((MainActivity) context).startBaseFragment(upcommingAssignments);
            } else if (notificationsObject.getAssign_status().equals(upcoming)) {
                UpcommingAssignments upcommingAssignments = UpcommingAssignments.newInstance1(1);
                ((MainActivity) context).startBaseFragment(upcommingAssignments);
            } else if (notificationsObject.getAssign_status().equals(overdue)) {
                OverDueAssignmentFragment upcommingAssignments = OverDueAssignmentFragment.newInstance1(1);
                ((MainActivity) context).startBaseFragment(upcommingAssignments);
            } else if (notificationsObject.getAssign_status().equalsIgnoreCase("reminder")) {
                // Reminder notifications open the overdue screen, the same as overdue ones.
                OverDueAssignmentFragment upcommingAssignments = OverDueAssignmentFragment.newInstance1(1);
                ((MainActivity) context).startBaseFragment(upcommingAssignments);
            }
        } else if (notificationsObject.getStatus().equals("2")) {
            // The task list is opened with two empty strings and 1 as its arguments.
            MyTaskList myTaskList = MyTaskList.newInstance1("", "", 1);
            ((MainActivity) context).startBaseFragment(myTaskList);
        } else {
            Toast.makeText(context,"Task is completed.",Toast.LENGTH_LONG).show();
        }
    }
}
