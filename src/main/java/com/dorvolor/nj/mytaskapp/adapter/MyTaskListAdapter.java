/*
 * Shows a list of task records as expandable RecyclerView rows, and lets the user approve a task
 * and open its attachments from a row. Which sections a row shows depends on the task's status
 * string ("2", "3" or other), on whether the row is expanded, and on which fragment hosts the
 * adapter. The expand and collapse arrows write a single expanded flag into the shared task list
 * and hand the same list back to the host fragment, which rebuilds the view. The attachment button
 * opens a dialog with up to three download slots; a finished download returns through the dl
 * listener to openFile, which picks a MIME type from the file extension. The approve button
 * collects a remark, asks for confirmation, then SaveResponse posts it on a background thread
 * through taskData; a "200" reply shows a success alert that asks the host fragment to reload.
 */
package com.dorvolor.nj.mytaskapp.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvolor.nj.mytaskapp.R;
import com.dorvolor.nj.mytaskapp.VolleyRequestObjects.AssignmentReportObject;
import com.dorvolor.nj.mytaskapp.VolleyRequestObjects.TaskListByStatusRequest;
import com.dorvolor.nj.mytaskapp.VolleyRequestObjects.UpdateTaskStatusRequest;
import com.dorvolor.nj.mytaskapp.constants.ApplicationConstants;
import com.dorvolor.nj.mytaskapp.constants.URLConstants;
import com.dorvolor.nj.mytaskapp.interfacehelper.DownloadListner;
import com.dorvolor.nj.mytaskapp.interfacehelper.VolleyResponse;
import com.dorvolor.nj.mytaskapp.network.MyHttpsClient;
import com.dorvolor.nj.mytaskapp.network.Network;
import com.dorvolor.nj.mytaskapp.sharedprefrences.SharedPrefrences;
import com.dorvolor.nj.mytaskapp.ui.fragments.CompletedTaskFragment;
import com.dorvolor.nj.mytaskapp.ui.fragments.ImplementedPendingApprovalFragment;
import com.dorvolor.nj.mytaskapp.ui.fragments.OpenTaskFragment;
import com.dorvolor.nj.mytaskapp.ui.fragments.TaskFragments;
import com.dorvolor.nj.mytaskapp.utills.DownloadFiles;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is to populate the task data in Recyclerview
 */
public class MyTaskListAdapter extends RecyclerView.Adapter<MyTaskListAdapter.MyTaskListHolder> implements View.OnClickListener {
    /**
     * Used only by hitImplementedPendingApproval, which sends the status update as a JSON request
     * instead of the multipart post in taskData.
     */
    Network network;
    Context context;
    SharedPrefrences sharedPrefrences;
    /**
     * Kept as the caller's list object, not a copy; expand flags are written into its elements,
     * and the same list is passed back to the host fragment's preparerecyclerView.
     */
    List<TaskListByStatusRequest> taskList;
    /**
     * Set to true once a remark is submitted from the approve dialog, and nothing in this class
     * sets it back; startAlertBox1 reloads the host list only while it is true.
     */
    private boolean isFromComplete = false;
    String type;
    String finalDestination;
    List<TaskListByStatusRequest.attachment> attachmentList;
    /**
     * One progress dialog shared by every SaveResponse: shown in onPreExecute and dismissed in
     * onPostExecute.
     */
    AlertDialog spotDailogue;
    private static final int DOWNLOAD_THREAD_POOL_SIZE = 4;
    /**
     * The approve dialog most recently opened from any row; it is a field because the confirm and
     * cross listeners inside it dismiss it by this reference.
     */
    Dialog dialog;
    /**
     * The attachment dialog most recently opened by download; the adapter-level onClick dismisses
     * it when its cross view is tapped.
     */
    Dialog dialog1;
    TextView cross;
    TextView url1, url2, url3;
    /**
     * The host decides three things: whether the approve and priority sections show, whether
     * getItemCount caps the rows at 5, and which preparerecyclerView or reload method is called
     * back.
     */
    Fragment fragment;
    TextView urlIV1, urlIV2, urlIV3;
    LinearLayout urlLayout1, urlLayout2, urlLayout3;

    /**
     * Fetches the Network and preferences instances once and builds one SpotsDialog from the given
     * context, which is reused for every submission.
     */
    public MyTaskListAdapter(Context context, Fragment fragmentType, List<TaskListByStatusRequest> list) {
        taskList = list;
        this.context = context;
        this.fragment = fragmentType;
        this.network = Network.getInstance(context);
        this.sharedPrefrences = SharedPrefrences.getsharedprefInstance(context);
        this.spotDailogue = new SpotsDialog(context);
    }

    @Override
    public MyTaskListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever viewType is; attachToRoot is false because
        // RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_task_approval, parent, false);
        MyTaskListHolder mth = new MyTaskListHolder(v);
        return mth;
    }

    @Override
    public void onBindViewHolder(final MyTaskListHolder holder, final int position) {
        // A missing designation becomes "", so a user "U" with none is shown as "U(  )" rather
        // than with "null" inside the brackets.
        String str = taskList.get(position).getAssign_designation();
        if (TextUtils.isEmpty(str)) {
            str = "";
        }

        holder.name.setText(taskList.get(position).getTitle());
        holder.assign_to.setText(taskList.get(position).getUser() + "( " + str + " )");
        holder.importance.setText(taskList.get(position).getImportance_name());
        holder.finance_cost.setText(taskList.get(position).getFinancial_loss());
        holder.days.setText(taskList.get(position).getPeriod_id());
        holder.task_type.setText(taskList.get(position).getTask());
        holder.date.setText(ApplicationConstants.formatdate(taskList.get(position).getDue_date()));
        holder.status_name.setText(taskList.get(position).getStatusName());
        holder.description.setText(taskList.get(position).getDescription());
        holder.tv_taskId.setText(taskList.get(position).getTaskId());
        holder.task_approval_priority.setText(taskList.get(position).getPriority());
        holder.layout_status_name.setVisibility(View.GONE);
        holder.project.setText(taskList.get(position).getProject());
        holder.department.setText(taskList.get(position).getDepartment());
        // Only the first linked assignment is summarised, e.g. "ID: 7 | Project: P | Dep.: D | End
        // Date: ..."; with no assignments the summary and its separator are hidden, so a recycled
        // row does not keep them.
        List<AssignmentReportObject> mAssignmentList = taskList.get(position).getAssignment_ids();
        if (mAssignmentList != null && mAssignmentList.size() > 0){
            AssignmentReportObject maro = taskList.get(position).getAssignment_ids().get(0);
            String res = "ID: "+maro.getTaskId()+" | Project: "+maro.getProject()+" | Dep.: "+maro.getDepartment()+" | End Date: "+maro.getDue_date();
            holder.subtask_info.setText(res);
            holder.subtask_info.setVisibility(View.VISIBLE);
            holder.sep.setVisibility(View.VISIBLE);
        }else {
            holder.subtask_info.setVisibility(View.GONE);
            holder.sep.setVisibility(View.GONE);
        }
        // For status "2" the newest remark sits at index 0. For status "3" index 1 holds the
        // earlier remark and index 0 holds the approver's, so both need at least two comments.
        // With fewer, the fields are left empty.
        holder.remark_name.setText("");
        holder.remark_name_approver.setText("");
        // The clearing just above keeps a recycled holder from showing the previous task's remarks
        // when this task has too few comments or another status.
        if (taskList.get(position).getCommentList().size() > 0){
            if(taskList.get(position).getStatus().equalsIgnoreCase("2")) {
                holder.remark_name.setText(taskList.get(position).getCommentList().get(0).getRemark());
            } else if(taskList.get(position).getStatus().equalsIgnoreCase("3")){
                if (taskList.get(position).getCommentList().size() > 1){
                    holder.remark_name.setText(taskList.get(position).getCommentList().get(1).getRemark());
                    holder.remark_name_approver.setText(taskList.get(position).getCommentList().get(0).getRemark());
                }
            }

        }

        if(!taskList.get(position).getStatus().equalsIgnoreCase("3") && !(fragment instanceof TaskFragments)) {
            holder.layout_approve.setVisibility(View.VISIBLE);
        } else {
            holder.layout_approve.setVisibility(View.GONE);
        }

        // After this block layout_approve is always GONE, and layout_priority is left as set here
        // only for expanded rows with status "3" (visible only under a TaskFragments host); every
        // other path below sets both again.
        if(taskList.get(position).getStatus().equalsIgnoreCase("2")){
            holder.layout_approve.setVisibility(View.GONE);
            holder.layout_priority.setVisibility(View.VISIBLE);
        }else {
            holder.layout_approve.setVisibility(View.GONE);
            if(fragment instanceof TaskFragments){
                holder.layout_priority.setVisibility(View.VISIBLE);
            }else {
                holder.layout_priority.setVisibility(View.GONE);
            }

        }

        // Final result: collapsed rows show approve and priority only for status "2"; expanded
        // rows add the description, the approve button and the remark layouts, which are chosen by
        // status as in the branches below.
        if(taskList.get(position).isExpend()) {
            holder.layout_description_attachment.setVisibility(View.VISIBLE);
            if(taskList.get(position).getStatus().equalsIgnoreCase("2")) {
                holder.layout_approve.setVisibility(View.VISIBLE);
                holder.layout_priority.setVisibility(View.VISIBLE);
                holder.layout_remark_name.setVisibility(View.VISIBLE);
            }
            else if(taskList.get(position).getStatus().equalsIgnoreCase("3")) {
                holder.layout_remark_name.setVisibility(View.VISIBLE);
                holder.layout_remark_name_approver.setVisibility(View.VISIBLE);
            }else {
                holder.layout_approve.setVisibility(View.GONE);
                holder.layout_priority.setVisibility(View.GONE);
                holder.layout_remark_name.setVisibility(View.GONE);
                holder.layout_remark_name_approver.setVisibility(View.GONE);
            }
            holder.btn_approve.setVisibility(View.VISIBLE);
            holder.expand_status_down.setVisibility(View.GONE);
            holder.expand_status_up.setVisibility(View.VISIBLE);
        } else {
            holder.layout_description_attachment.setVisibility(View.GONE);
            holder.btn_approve.setVisibility(View.GONE);
            holder.expand_status_down.setVisibility(View.VISIBLE);
            holder.expand_status_up.setVisibility(View.GONE);
            if(taskList.get(position).getStatus().equalsIgnoreCase("2")) {
                holder.layout_approve.setVisibility(View.VISIBLE);
                holder.layout_priority.setVisibility(View.VISIBLE);
            }
            else {
                holder.layout_approve.setVisibility(View.GONE);
                holder.layout_priority.setVisibility(View.GONE);
            }
        }


        // Collapses by clearing every task's flag, then lets the host fragment rebuild from the
        // list; the adapter calls no notify method itself, so a host of any other type would
        // update the flags but not redraw.
        holder.expand_status_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < taskList.size(); i++) {
                    taskList.get(i).setExpend(false);
                }
                taskList.get(position).setExpend(false);

                if(fragment instanceof OpenTaskFragment){
                    ((OpenTaskFragment)fragment).preparerecyclerView(taskList);
                }else if(fragment instanceof ImplementedPendingApprovalFragment){
                    ((ImplementedPendingApprovalFragment)fragment).preparerecyclerView(taskList);
                }else if(fragment instanceof CompletedTaskFragment){
                    ((CompletedTaskFragment)fragment).preparerecyclerView(taskList);
                } else if(fragment instanceof CompletedTaskFragment){
                    ((CompletedTaskFragment)fragment).preparerecyclerView(taskList);
                }else if(fragment instanceof TaskFragments){
                    ((TaskFragments)fragment).preparerecyclerView(taskList);
                }
            }
        });
        // Clears every flag before setting this one, so at most one row is expanded: tapping row 2
        // while row 0 is open leaves only row 2 expanded. position is the index captured when the
        // row was bound.
        holder.expand_status_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < taskList.size(); i++) {
                    taskList.get(i).setExpend(false);
                }
                taskList.get(position).setExpend(true);

                if(fragment instanceof OpenTaskFragment){
                    ((OpenTaskFragment)fragment).preparerecyclerView(taskList);
                }else if(fragment instanceof ImplementedPendingApprovalFragment){
                    ((ImplementedPendingApprovalFragment)fragment).preparerecyclerView(taskList);
                }else if(fragment instanceof CompletedTaskFragment){
                    ((CompletedTaskFragment)fragment).preparerecyclerView(taskList);
                } else if(fragment instanceof CompletedTaskFragment){
                    ((CompletedTaskFragment)fragment).preparerecyclerView(taskList);
                }else if(fragment instanceof TaskFragments){
                    ((TaskFragments)fragment).preparerecyclerView(taskList);
                }
            }
        });
    }


    /**
     * Under a TaskFragments host at most five rows are shown (8 tasks give 5, 3 tasks give 3); any
     * other host shows the whole list.
     */
    @Override
    public int getItemCount() {
        int i = 5;
        if(fragment instanceof TaskFragments){
            if(taskList.size() <= 5) {
                i = taskList.size();
            }
        } else {
            i = taskList.size();
        }

        return i;
    }

    /**
     * Caches the row's views; the download icon, the attachment label and the approve button route
     * to this holder's onClick, while the expand arrows get their listeners in onBindViewHolder.
     */
    class MyTaskListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView name, assign_to, importance, finance_cost, days, task_type, date, description, status_name, tv_attachment;
        TextView task_approval_priority, remark_name, remark_name_approver, priority, cross;
        LinearLayout layout_approve, layout_status_name, layout_description, layout_description_attachment, layout_remark_name, layout_remark_name_approver;
        ImageView expand_status_down, expand_status_up, iv_download;
        RelativeLayout btn_approve, layout_priority;
        TextView tv_taskId, subtask_info, project, department;
        View sep;

        public MyTaskListHolder(View itemView) {
            super(itemView);
            importance = (TextView) itemView.findViewById(R.id.importance);
            finance_cost = (TextView) itemView.findViewById(R.id.finance_cost);
            days = (TextView) itemView.findViewById(R.id.days);
            sep = itemView.findViewById(R.id.subtask_info_sep);
            subtask_info = (TextView) itemView.findViewById(R.id.subtask_info);
            project = (TextView) itemView.findViewById(R.id.tv_project);
            department = (TextView) itemView.findViewById(R.id.tv_department);
            name = (TextView) itemView.findViewById(R.id.task_adapter_name);
            date = (TextView) itemView.findViewById(R.id.task_adapter_due_date);
            assign_to = (TextView) itemView.findViewById(R.id.task_adapter_assign_to);
            task_type = (TextView) itemView.findViewById(R.id.task_adapter_task_type);
            description = (TextView) itemView.findViewById(R.id.description_name);
            layout_approve = (LinearLayout) itemView.findViewById(R.id.layout_approve);
            layout_description = (LinearLayout) itemView.findViewById(R.id.layout_description);
            expand_status_up = (ImageView) itemView.findViewById(R.id.expand_status_up);
            btn_approve = (RelativeLayout) itemView.findViewById(R.id.btn_approve);
            btn_approve.setOnClickListener(this);
            status_name = (TextView) itemView.findViewById(R.id.status_name);
            layout_status_name = (LinearLayout) itemView.findViewById(R.id.layout_status_name);
            iv_download = (ImageView) itemView.findViewById(R.id.download);
            iv_download.setOnClickListener(this);
            layout_description_attachment = (LinearLayout) itemView.findViewById(R.id.layout_description_attachment);
            layout_priority = (RelativeLayout) itemView.findViewById(R.id.layout_priority);
            expand_status_down = (ImageView) itemView.findViewById(R.id.expand_status_down);
            tv_taskId = (TextView) itemView.findViewById(R.id.tv_taskId);
            task_approval_priority = (TextView) itemView.findViewById(R.id.task_approval_priority);
            tv_attachment = (TextView) itemView.findViewById(R.id.tv_attachment);
            tv_attachment.setOnClickListener(this);
            layout_remark_name = (LinearLayout) itemView.findViewById(R.id.layout_remark_name);
            remark_name = (TextView) itemView.findViewById(R.id.remark_name);
            layout_remark_name_approver = (LinearLayout) itemView.findViewById(R.id.layout_remark_name_approver);
            remark_name_approver = (TextView) itemView.findViewById(R.id.remark_name_approver);
        }

        @Override
        public void onClick(View v) {
            // Reads the adapter position at tap time rather than the position at bind time, so the
            // task matches the row's current place in the list.
            switch (v.getId()) {
                case R.id.download:
                    download(getAdapterPosition());
                    break;
                case R.id.tv_attachment:
                    download(getAdapterPosition());
                    break;
                case R.id.btn_approve:
                    // A new approve dialog is created on each tap and stored in the shared dialog
                    // field, replacing any earlier reference.
                    dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.adpter_pending_complete);
                    dialog.show();
                    // The remark is typed into the view with id cus_soil_sp_soiltype in the
                    // adpter_pending_complete layout.
                    TextView tvRemark = (TextView) dialog.findViewById(R.id.cus_soil_sp_soiltype);
                    TextView comment = (TextView) dialog.findViewById(R.id.comment);
                    TextView task_cre_et_attachment = (TextView) dialog.findViewById(R.id.task_cre_et_attachment);
                    comment.setText("Approver Comment");
                    RelativeLayout bt_yes = (RelativeLayout) dialog.findViewById(R.id.layout_confirm);
                    TextView corss = (TextView) dialog.findViewById(R.id.cross);
                    task_cre_et_attachment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    bt_yes.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // Only an exactly empty remark is rejected; a remark of spaces passes
                            // this check.
                            if (tvRemark.getText().toString().equalsIgnoreCase("")) {
                                Toast.makeText(context, "Please enter remark...", Toast.LENGTH_SHORT).show();
                            } else {
                                // Sends the task's getId value, not getTaskId. The flag below is
                                // set as soon as the confirmation alert is shown, before the user
                                // answers it, and the approve dialog is then closed.
                                startAlertBox(tvRemark.getText().toString(), taskList.get(MyTaskListHolder.this.getAdapterPosition()).getId());
                                isFromComplete = true;
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        }
                    });
                    corss.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * The three download slots are given this listener in download but replaced by their own
     * listeners afterwards, so only the cross of the attachment dialog is handled here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cross:
                if(dialog1.isShowing()) {
                    dialog1.dismiss();
                }
                break;

            default:
                break;

        }
    }

    /**
     * pos is an adapter position from the holder; with no attachments only a toast is shown. The
     * dialog cannot be cancelled by back or outside taps, so it closes only through its cross
     * view.
     */
    public void download(final int pos){

        if(taskList.get(pos).getAttachmentsList().size() > 0) {

            dialog1 = new Dialog(context);
            dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog1.setCancelable(false);
            dialog1.setContentView(R.layout.file_download);
            dialog1.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog1.show();

            cross = (TextView) dialog1.findViewById(R.id.cross);
            cross.setOnClickListener(this);
            TextView cancle = (TextView) dialog1.findViewById(R.id.cus_soil_sp_soiltype);
            url1 = (TextView) dialog1.findViewById(R.id.assignment_download1_url1);
            url2 = (TextView) dialog1.findViewById(R.id.assignment_download1_url2);
            url3 = (TextView) dialog1.findViewById(R.id.assignment_download1_url3);
            urlIV1 = (TextView) dialog1.findViewById(R.id.assignment_download1);
            urlIV1.setOnClickListener(this);
            urlIV2 = (TextView) dialog1.findViewById(R.id.assignment_download2);
            urlIV2.setOnClickListener(this);
            urlIV3 = (TextView) dialog1.findViewById(R.id.assignment_download3);
            urlIV3.setOnClickListener(this);
            // The two arrays pair each slot's file-name view with its download button by index, so
            // slot i shows the name and stores the URL of attachment i.
            TextView[] tv = {url1, url2, url3};
            TextView[] tvImg = {urlIV1, urlIV2, urlIV3};
            urlLayout1 = (LinearLayout) dialog1.findViewById(R.id.urlLayout1);
            urlLayout2 = (LinearLayout) dialog1.findViewById(R.id.urlLayout2);
            urlLayout3 = (LinearLayout) dialog1.findViewById(R.id.urlLayout3);

            // the dialog has only as many slots as the tv array
            for (int i = 0; i < taskList.get(pos).getAttachmentsList().size() && i < tv.length; i++) {
                tv[i].setText(taskList.get(pos).getAttachmentsList().get(i).getFile_name());
                tvImg[i].setTag(taskList.get(pos).getAttachmentsList().get(i).getUrl());
            }
            // A slot layout is made visible only when an attachment fills it: 2 attachments show
            // slots 1 and 2, while 5 still show only 3.
            if (taskList.get(pos).getAttachmentsList().size() > 0) {
                urlLayout1.setVisibility(View.VISIBLE);
            }
            if (taskList.get(pos).getAttachmentsList().size() > 1) {
                urlLayout2.setVisibility(View.VISIBLE);
            }
            if (taskList.get(pos).getAttachmentsList().size() > 2) {
                urlLayout3.setVisibility(View.VISIBLE);
            }

            // The URL stored as this button's tag in the loop above is downloaded under the task's
            // id; a slot left without an attachment has a null tag and shows a toast instead.
            // Results arrive through dl.
            urlIV1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = (String) v.getTag();
                    if (url != null) {
                        new DownloadFiles(context, taskList.get(pos).getTaskId(), url, dl).execute();
                    }else {
                        Toast.makeText(context,"No attachment...",Toast.LENGTH_SHORT).show();
                    }
                }
            });

            urlIV2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = (String) v.getTag();
                    if (url != null) {
                        new DownloadFiles(context, taskList.get(pos).getTaskId(), url, dl).execute();
                    } else {
                        Toast.makeText(context,"No attachment...",Toast.LENGTH_SHORT).show();
                    }
                }
            });

            urlIV3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = (String) v.getTag();
                    if (url != null) {
                        new DownloadFiles(context, taskList.get(pos).getTaskId(), url, dl).execute();
                    }else {
                        Toast.makeText(context,"No attachment...",Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }else {
            Toast.makeText(context,"No Attachments Found !", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Opens a downloaded file only when both the path and the type are non-null; openFile compares
     * the type with extensions such as "pdf" or "png", without a dot.
     */
    DownloadListner dl = new DownloadListner() {
        @Override
        public void onDownloadResponse(String path, String type) {
            if (path != null && type != null)
                openFile(path, type);

        }
    };
    /**
     * Confirmation step between the remark dialog and the network call; "Yes" starts a
     * SaveResponse with status "3", the status whose rows show the approver's remark, and "No"
     * just closes the alert.
     */
    public void startAlertBox(final String remark, final String taskId) {
        android.app.AlertDialog.Builder alerBuilder = new android.app.AlertDialog.Builder(context).setMessage("Do you want to approve this task? ").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SaveResponse sr = new SaveResponse(remark, "3", taskId);
                sr.execute();
                dialog.cancel();
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alerBuilder.show();
    }
    /**
     * Shown after a "200" reply; only when the user taps Ok does it reload, and only if
     * isFromComplete is set, through hitGetMYTaskList or hitGetTaskList for those two host types.
     * Any other host gets no reload.
     */
    public void startAlertBox1(final JSONObject obj) {
        android.app.AlertDialog.Builder alerBuilder = new android.app.AlertDialog.Builder(context).setMessage("Your task has been approved successfully.").setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if(isFromComplete) {
                    try {
                        if (obj.getString("error_code").equalsIgnoreCase("200")) {
                             if(fragment instanceof ImplementedPendingApprovalFragment) {
                                 ((ImplementedPendingApprovalFragment)fragment).hitGetMYTaskList();
                             } else if(fragment instanceof TaskFragments) {
                                 ((TaskFragments)fragment).hitGetTaskList();
                             }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        alerBuilder.show();
    }

    /**
     * True when at least one activity can handle the intent as a default-category match.
     */
    public static boolean isActivityForIntentAvailable(final Context context, final Intent intent) {
        final PackageManager mgr = context.getPackageManager();
        final List<ResolveInfo> list = mgr.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    private void openFile(String filePath, String type) {


        File file = new File(filePath);
        if (file.exists()) {
            try {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                if (type.equalsIgnoreCase("png") || type.equalsIgnoreCase("jpg") || type.equalsIgnoreCase("jpeg") || type.equalsIgnoreCase("gif") || type.equalsIgnoreCase("bmp")) {
                    browserIntent.setDataAndType(Uri.fromFile(new File(filePath)), "image/*");
                    browserIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(browserIntent);
                } else {
                    browserIntent.setDataAndType(Uri.fromFile(new File(filePath)), "*/*");
                    Intent i = Intent.createChooser(browserIntent, "Choose file");
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (isActivityForIntentAvailable(context, browserIntent)) {
                        if (type.equalsIgnoreCase("doc")) {
                            browserIntent.setDataAndType(Uri.fromFile(new File(filePath)), "application/msword");
                            browserIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(i);
                        } else if (type.equalsIgnoreCase("docx")) {
                            browserIntent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
                            browserIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(i);
                        } else if (type.equalsIgnoreCase("pdf")) {
                            browserIntent.setDataAndType(Uri.fromFile(new File(filePath)), "application/pdf");
                            browserIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(i);
                        }
                        else if (type.equalsIgnoreCase("ppt")) {
                            browserIntent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.ms-powerpoint");
                            browserIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(i);
                        }
                        else if (type.equalsIgnoreCase("pptx") || type.equalsIgnoreCase("ppt") ) {
                            browserIntent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.openxmlformats-officedocument.presentationml.presentation");
                            browserIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(i);
                        }else if (type.equalsIgnoreCase("xlsx")) {
                            browserIntent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
                            browserIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(i);
                        }else if (type.equalsIgnoreCase("xls")) {
                            browserIntent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.ms-excel");
                            browserIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(i);
                        }else {
                            context.startActivity(i);
                        }
                    } else {
                        context.startActivity(i);
                    }
                }

            } catch (Exception e) {
                // Any failure to start an activity is caught here and only printed, so the user
                // sees nothing.
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context,"File may be downloading.please wait...! ",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs the approval post off the main thread: the progress dialog shows before the request,
     * taskData runs in the background, and the reply is parsed back on the UI thread.
     */
    class SaveResponse extends AsyncTask<Void, Void, String> {
        String remark, status, taskid;

        public SaveResponse(String response, String status, String taskid) {
            remark = response;
            this.status = status;
            this.taskid = taskid;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            spotDailogue.show();
        }

        @Override
        protected String doInBackground(Void... voids) {

            // The status sent is the literal "3"; the access token argument is read from the
            // stored user details.
            return taskData(sharedPrefrences.getUserDetail().getAccess_token(), remark, "3", taskid);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            spotDailogue.dismiss();

            JSONObject obj = null;
            try {
                // taskData returns "" when the request fails, so parsing throws here and is caught
                // below; the user then sees no toast, only the progress dialog closing.
                obj = new JSONObject(s);
                if (obj.has("error_code") && !obj.isNull("error_code")) {

                    // error_code is compared as a string; "200" shows the server's response_string
                    // and then the success alert, any other code shows only the message.
                    if (obj.getString("error_code").equalsIgnoreCase("200")) {
                        Toast.makeText(context, obj.getString("response_string"), Toast.LENGTH_SHORT).show();
                        startAlertBox1(obj);
                        if (spotDailogue.isShowing()) {
                            spotDailogue.dismiss();
                        }

                    } else {
                        Toast.makeText(context, obj.getString("response_string"), Toast.LENGTH_SHORT).show();
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the same fields as taskData (token, remark, status, task id, user type "user") as a
     * JSON request through Network; the reply goes to implementedPendingApproval.
     */
    private void hitImplementedPendingApproval(String remark, String status, String taskid) {
        network.requestWithJsonObject(URLConstants.update_task_status, new UpdateTaskStatusRequest(sharedPrefrences.getUserDetail().getAccess_token(), remark, status, taskid, "user"), implementedPendingApproval);
    }

    /**
     * Handles the reply the same way as SaveResponse.onPostExecute; getString throws if
     * response_string is missing, and that exception leaves this method.
     */
    VolleyResponse implementedPendingApproval = new VolleyResponse() {
        @Override
        public void onResponse(JSONObject obj) throws Exception {

            if (obj.has("error_code") && !obj.isNull("error_code")) {
                if (obj.getString("error_code").equalsIgnoreCase("200")) {
                    Toast.makeText(context, obj.getString("response_string"), Toast.LENGTH_SHORT).show();
                    startAlertBox1(obj);
                    if (spotDailogue.isShowing()) {
                        spotDailogue.dismiss();
                    }

                } else {
                    Toast.makeText(context, obj.getString("response_string"), Toast.LENGTH_SHORT).show();
                }

            }
        }
    };

    /**
     * Opens the system file picker for any type with request code 101; the result goes to the
     * Activity's onActivityResult, not to this adapter. A context that is not an Activity fails
     * the cast, which is caught and printed.
     */
    public void startAttachment() {
        try {
            Intent mediaIntent = new Intent(Intent.ACTION_GET_CONTENT);
            mediaIntent.setType("*/*"); //set mime type as per requirement
            ((Activity) context).startActivityForResult(Intent.createChooser(mediaIntent, "Select file to upload "), 101);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Blocking HTTP post, so it must run off the main thread, as it does in
     * SaveResponse.doInBackground; Android forbids network calls on the main thread. It returns
     * the response body, or "" when the request throws or the response has no entity.
     */
    public String taskData(String access, String remark, String status, String taskid) {

        String result = "";
        // The client is built from the host fragment's activity, so the fragment must be attached
        // when this runs.
        HttpClient client = new MyHttpsClient(fragment.getActivity());
        HttpPost post = new HttpPost(URLConstants.update_task_status);
        // Sent as multipart form fields: the token read from the stored user details, the remark,
        // the status, the task id and the fixed user type "user".
        MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
        try {

            reqEntity.addPart("access_token", new StringBody(sharedPrefrences.getUserDetail().getAccess_token()));
            reqEntity.addPart("remark", new StringBody(remark));
            reqEntity.addPart("status", new StringBody(status));
            reqEntity.addPart("task_id", new StringBody(taskid));
            reqEntity.addPart("user_type", new StringBody("user"));
            post.setEntity(reqEntity);
            // Blocks until the server replies; any I/O error drops to the catch below and leaves
            // result as "".
            HttpResponse response = client.execute(post);
            HttpEntity resEntity = response.getEntity();
            if (resEntity != null) {
                result = EntityUtils.toString(resEntity);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
