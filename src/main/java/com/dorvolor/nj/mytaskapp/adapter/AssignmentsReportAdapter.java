/*
 * Shows a list of assignment report rows in a RecyclerView and lets the user expand a row,
 * download its attachments and mark the task complete. Expanding or collapsing a row changes the
 * expand flags on the shared taskList and then asks the parent AssignmentsReport fragment to
 * rebuild the list. The download path opens a dialog that lists up to three attachment names,
 * stores each URL as a view tag and hands it to DownloadFiles; the listener dl then opens the
 * saved file through an ACTION_VIEW intent picked by extension. The complete path goes from a
 * remark dialog to a yes/no box, then to an update_task_status request, then to
 * completePendingStatus, and on a 200 reply to a success box that clears taskList and has the
 * parent fragment reload. The fields dialog, spotDailogue and isFromComplete carry state between
 * these steps.
 */
package com.dorvolor.nj.mytaskapp.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvolor.nj.mytaskapp.R;
import com.dorvolor.nj.mytaskapp.VolleyRequestObjects.AssignmentReportObject;
import com.dorvolor.nj.mytaskapp.VolleyRequestObjects.ImageResponse;
import com.dorvolor.nj.mytaskapp.VolleyRequestObjects.MyAssignmentRequestObject;
import com.dorvolor.nj.mytaskapp.VolleyRequestObjects.UpdateTaskStatusRequest;
import com.dorvolor.nj.mytaskapp.constants.ApplicationConstants;
import com.dorvolor.nj.mytaskapp.constants.URLConstants;
import com.dorvolor.nj.mytaskapp.interfacehelper.DownloadListner;
import com.dorvolor.nj.mytaskapp.interfacehelper.VolleyResponse;
import com.dorvolor.nj.mytaskapp.network.Network;
import com.dorvolor.nj.mytaskapp.sharedprefrences.SharedPrefrences;
import com.dorvolor.nj.mytaskapp.ui.fragments.AssignmentsReport;
import com.dorvolor.nj.mytaskapp.ui.fragments.OverDueAssignmentFragment;
import com.dorvolor.nj.mytaskapp.ui.fragments.PendingAssignments;
import com.dorvolor.nj.mytaskapp.ui.fragments.UpcommingAssignments;
import com.dorvolor.nj.mytaskapp.utills.DownloadFiles;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class-level click listener serves only the cross button of the attachment dialog; row clicks
 * go through AssignmentReportHolder.onClick and per-row anonymous listeners.
 */
public class AssignmentsReportAdapter extends RecyclerView.Adapter<AssignmentsReportAdapter.AssignmentReportHolder> implements View.OnClickListener {

    private static final int DOWNLOAD_THREAD_POOL_SIZE = 4;
    /**
     * Set to true when a non-empty remark is confirmed in the completion dialog; startAlertBox1
     * clears the list and triggers a reload only when it is true.
     */
    private boolean isFromComplete = false;
    /**
     * These widget references are looked up again each time download builds its dialog, so they
     * always point at the most recent attachment dialog.
     */
    TextView cross;
    TextView url1, url2,url3;
    TextView urlIV1, urlIV2,urlIV3;

    /**
     * One field holds whichever dialog was opened last, either the attachment dialog from download
     * or the remark dialog from btn_complete; the cross handler and completePendingStatus dismiss
     * whatever it currently refers to.
     */
    Dialog dialog;
    Dialog dialog1;

    LinearLayout urlLayout1,urlLayout2,urlLayout3;
    /**
     * Holds the list reference passed to the constructor, so expand flags and clear() change the
     * caller's list, and preparerecyclerView receives that same list back.
     */
    List<AssignmentReportObject> taskList;
    Context context;
    SharedPrefrences sharedPrefrences;
    Network network;
    Fragment fragment;
    List<ImageResponse> imageResponses;
    String finalDestination, type;
    /**
     * Progress spinner created once in the constructor; it is shown after the user confirms
     * completion and dismissed when the status reply arrives.
     */
    AlertDialog spotDailogue;
    /**
     * Callback for the update_task_status request sent by hitGetMyAssignmentsList. A reply without
     * a non-null "error_code" changes nothing on screen.
     */
    VolleyResponse completePendingStatus = new VolleyResponse() {
        @Override
        public void onResponse(JSONObject obj) throws Exception {

            if ((obj.has("error_code") && !obj.isNull("error_code"))) {
                // The progress dialog is shown when the user confirms in startAlertBox, so it is
                // dismissed here, on success before the success box opens.
                if (spotDailogue.isShowing())
                    spotDailogue.dismiss();
                // The code is compared as a string, so a reply with "error_code": "200" or 200
                // both count as success.
                if (obj.getString("error_code").equalsIgnoreCase("200")) {
                    // The whole reply is passed on so that startAlertBox1 can read its
                    // "task_details" array.
                    startAlertBox1(obj);


                    if ((dialog != null) || (dialog.isShowing()))
                        dialog.dismiss();
                    Log.e("taskList", "" + taskList);
                } else {
                    // On a non-200 code the server's "response_string" is shown as the message.
                    if ((dialog != null) || (dialog.isShowing()))
                        dialog.dismiss();
                    Toast.makeText(context, obj.getString("response_string"), Toast.LENGTH_SHORT).show();


                }

            }
        }
    };

    /**
     * Network and SharedPrefrences are obtained through their static accessors. The SpotsDialog is
     * built once here and reused for every completion request.
     */
    public AssignmentsReportAdapter(Context context, Fragment parent, List<AssignmentReportObject> list) {

        this.taskList = list;
        this.context = context;
        this.fragment = parent;
        network = Network.getInstance(context);

        sharedPrefrences = SharedPrefrences.getsharedprefInstance(context);

        spotDailogue = new SpotsDialog(context);


    }

    @Override
    public AssignmentReportHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_assignment_report, parent, false);
        AssignmentReportHolder mth = new AssignmentReportHolder(v);
        return mth;
    }

    @Override
    public void onBindViewHolder(AssignmentReportHolder holder, final int position) {

        holder.name.setText(taskList.get(position).getTitle());
        holder.assign_to.setText(taskList.get(position).getCreated());
        holder.task_type.setText(taskList.get(position).getTask());
        // The raw due date goes through ApplicationConstants.formatdate before it is shown.
        holder.date.setText(ApplicationConstants.formatdate(taskList.get(position).getDue_date()));
        holder.status_name.setText(taskList.get(position).getStatusName());
        holder.task_adapter_task_Id.setText(taskList.get(position).getTaskId());
        holder.task_adapter_priority.setText(taskList.get(position).getPriority());
        holder.tv_description.setText(taskList.get(position).getDescription());
        holder.task_adapter_assignee.setText(taskList.get(position).getUser());
        // Both remark fields are cleared first because holders are recycled; without this, a row
        // with no matching comments would still show the text of the row bound before it.
        holder.remark_name.setText("");
        holder.remark_name_approver.setText("");
        // The comment is chosen by status. With status "2", comment 0 is the user's remark. With
        // status "3" and at least two comments, comment 1 is the user's remark and comment 0 the
        // approver's: for comments [A, B], remark_name shows "B" and remark_name_approver shows
        // "A". Status "3" with a single comment leaves both fields blank.
        if (taskList.get(position).getCommentList().size()>0){

            if (taskList.get(position).getStatus().equalsIgnoreCase("2")){

                holder.remark_name.setText(taskList.get(position).getCommentList().get(0).getRemark());
            }else if (taskList.get(position).getStatus().equalsIgnoreCase("3")){

                if (taskList.get(position).getCommentList().size()>1){

                    holder.remark_name.setText(taskList.get(position).getCommentList().get(1).getRemark());
                    holder.remark_name_approver.setText(taskList.get(position).getCommentList().get(0).getRemark());

                }

            }


        }

        // An expanded row shows the description, the task id and the up arrow. Which remark rows
        // appear depends on the same status values used to fill them above.
        if (taskList.get(position).isExpend()) {
            holder.layout_description_name.setVisibility(View.VISIBLE);
            holder.layout_taskId.setVisibility(View.VISIBLE);
            holder.expand_status_up.setVisibility(View.VISIBLE);
            holder.expand_status_down.setVisibility(View.GONE);

            // Status "2" shows only the user remark, "3" shows both remark rows, and any other
            // status hides both.
            if (taskList.get(position).getStatus().equalsIgnoreCase("2")){
                holder.layout_remark_name.setVisibility(View.VISIBLE);
                holder.layout_remark_name_approver.setVisibility(View.GONE);

            }else if (taskList.get(position).getStatus().equalsIgnoreCase("3")){
                holder.layout_remark_name.setVisibility(View.VISIBLE);
                holder.layout_remark_name_approver.setVisibility(View.VISIBLE);


            } else {
                holder.layout_remark_name.setVisibility(View.GONE);
                holder.layout_remark_name_approver.setVisibility(View.GONE);

            }

        } else {

            // A collapsed row hides the remark layouts too.
            holder.layout_description_name.setVisibility(View.GONE);
            holder.layout_remark_name.setVisibility(View.GONE);
            holder.layout_remark_name_approver.setVisibility(View.GONE);
            holder.expand_status_up.setVisibility(View.GONE);
            holder.expand_status_down.setVisibility(View.VISIBLE);
            holder.layout_taskId.setVisibility(View.GONE);

        }

        // These listeners replace the ones set in the holder constructor, so arrow taps never
        // reach the holder's switch. The cast requires the parent fragment to be an
        // AssignmentsReport; any other parent throws ClassCastException here.
        holder.expand_status_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All flags are reset first so that at most one row is expanded after the rebuild.
                for (int i = 0; i < taskList.size(); i++) {

                    taskList.get(i).setExpend(false);

                }
                // Uses the position captured when the row was bound, not the holder's current
                // adapter position.
                taskList.get(position).setExpend(false);

                ((AssignmentsReport)fragment).preparerecyclerView(taskList);
            }
        });

        // Expanding first collapses every row and then flags this one. For example, with row 0
        // expanded, tapping down on row 2 leaves only row 2 expanded after preparerecyclerView
        // rebuilds the list.
        holder.expand_status_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < taskList.size(); i++) {

                    taskList.get(i).setExpend(false);

                }
                taskList.get(position).setExpend(true);

                ((AssignmentsReport)fragment).preparerecyclerView(taskList);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts the shared list, so after startAlertBox1 clears it the adapter reports zero rows
        // until the parent reloads.
        return taskList.size();
    }

    /**
     * Sends the new status and remark of a task to the server.
     */
    private void hitGetMyAssignmentsList(String remark, String status, String task_id) {
        // The access token comes from the stored user detail, and the literal "user" is sent as
        // the last request field. The call returns at once; the reply arrives later in
        // completePendingStatus.
        network.requestWithJsonObject(URLConstants.update_task_status,
                new UpdateTaskStatusRequest(sharedPrefrences.getUserDetail().getAccess_token(), remark, status, task_id,"user"), completePendingStatus);
    }

    @Override
    public void onClick(View v) {
        // Only R.id.cross is handled. The download buttons in the dialog also register this
        // listener, but download replaces it with its own listeners further on.
        switch (v.getId()) {

            case R.id.cross:
                if (dialog.isShowing())
                    dialog.dismiss();

                break;
        }
    }

    /**
     * Builds a fresh attachment dialog for the row at position and stores it in the shared dialog
     * field. A row with no attachments gets only a toast.
     */
    public void download(final int position) {


            if (taskList.get(position).getAttachmentsList().size() > 0) {
                dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.file_download);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                // Because the dialog is not cancelable, back presses and outside touches do not
                // close it; the cross button is the only way out.
                dialog.setCancelable(false);
                dialog.show();

                cross = (TextView) dialog.findViewById(R.id.cross);
                cross.setOnClickListener(this);
                TextView view = (TextView) dialog.findViewById(R.id.cus_soil_sp_soiltype);

                url1 = (TextView) dialog.findViewById(R.id.assignment_download1_url1);
                url2 = (TextView) dialog.findViewById(R.id.assignment_download1_url2);
                url3 = (TextView) dialog.findViewById(R.id.assignment_download1_url3);

                urlIV1 = (TextView) dialog.findViewById(R.id.assignment_download1);

                urlIV1.setOnClickListener(this);


                urlIV2 = (TextView) dialog.findViewById(R.id.assignment_download2);

                urlIV2.setOnClickListener(this);

                urlIV3 = (TextView) dialog.findViewById(R.id.assignment_download3);

                urlIV3.setOnClickListener(this);

                urlLayout1= (LinearLayout) dialog.findViewById(R.id.urlLayout1);
                urlLayout2= (LinearLayout) dialog.findViewById(R.id.urlLayout2);
                urlLayout3= (LinearLayout) dialog.findViewById(R.id.urlLayout3);

                // The arrays pair each name label with its download button by slot. Slot i gets
                // attachment i's file name as text and its URL as the button's tag, which the
                // click handlers read back later. The layout has three slots, so the loop expects
                // at most three attachments.
                final TextView[] tv= {url1,url2,url3};
                final TextView[] tvImg= {urlIV1,urlIV2,urlIV3};
                for (int i = 0; i < taskList.get(position).getAttachmentsList().size(); i++) {
                    tv[i].setText(taskList.get(position).getAttachmentsList().get(i).getFile_name());
                    tvImg[i].setTag(taskList.get(position).getAttachmentsList().get(i).getUrl());

                }
                // One slot layout is revealed per attachment. For example, two attachments make
                // urlLayout1 and urlLayout2 visible, and urlLayout3 keeps the visibility set in
                // the layout file.
                if (taskList.get(position).getAttachmentsList().size() > 0) {
                    urlLayout1.setVisibility(View.VISIBLE);
                }

                if (taskList.get(position).getAttachmentsList().size() > 1) {
                    urlLayout2.setVisibility(View.VISIBLE);
                }
                if (taskList.get(position).getAttachmentsList().size() > 2) {
                    urlLayout3.setVisibility(View.VISIBLE);
                }

                // The URL is read from the tag set above, so a slot that got no attachment has a
                // null tag and shows a toast instead. DownloadFiles receives the task id, the URL
                // and dl, and dl opens the file once it is fetched.
                urlIV1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String url1= (String) v.getTag();

                        if(url1 !=null){
                            new DownloadFiles(context,taskList.get(position).getTaskId(),
                                    url1,
                                    dl).execute();

                        }else {
                            Toast.makeText(context,"No attachment...",Toast.LENGTH_SHORT).show();
                        }


                    }
                });

                urlIV2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String url1= (String) v.getTag();

                        if(url1 !=null){
                            new DownloadFiles(context,taskList.get(position).getTaskId(),
                                    url1,
                                    dl).execute();

                        }else {
                            Toast.makeText(context,"No attachment...",Toast.LENGTH_SHORT).show();

                        }


                    }
                });

                urlIV3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String url1= (String) v.getTag();

                        if(url1 !=null){
                            new DownloadFiles(context,taskList.get(position).getTaskId(),
                                    url1,
                                    dl).execute();

                        }else {
                            Toast.makeText(context,"No Attachment Found !",Toast.LENGTH_SHORT).show();
                        }




                    }
                });

            } else {
                // With an empty attachment list no dialog is created, so the dialog field still
                // refers to any earlier dialog.
                Toast.makeText(context, "No attachments found...!!!", Toast.LENGTH_SHORT).show();
            }
        }








    public void startAlertBox() {

        android.app.AlertDialog.Builder alerBuilder = new android.app.AlertDialog.Builder(context)
                .setMessage("Do you want to complete this assignment")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                    }
                });
        alerBuilder.show();

    }

    /**
     * The confirmed path sends status "2", the same value onBindViewHolder treats as "completed by
     * the user, remark only".
     */
    public void startAlertBox(final String remark, final String task_id) {

        if (fragment instanceof UpcommingAssignments) {


        } else if (fragment instanceof OverDueAssignmentFragment) {


        } else if (fragment instanceof PendingAssignments) {


        }


        android.app.AlertDialog.Builder alerBuilder = new android.app.AlertDialog.Builder(context)
                .setMessage("Do you want to complete this assignment?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The request is sent before the spinner is shown. This works because the
                        // reply arrives later on its callback, and completePendingStatus dismisses
                        // the spinner.
                        hitGetMyAssignmentsList(remark, "2", task_id);
                        spotDailogue.show();

                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        alerBuilder.show();
    }


    /**
     * Shows the success box after a 200 reply. Pressing Ok reloads data only when isFromComplete
     * is true.
     */
    public void startAlertBox1(final JSONObject obj) {

        if (fragment instanceof UpcommingAssignments) {


        } else if (fragment instanceof OverDueAssignmentFragment) {


        } else if (fragment instanceof PendingAssignments) {


        }


        android.app.AlertDialog.Builder alerBuilder = new android.app.AlertDialog.Builder(context)
                .setMessage("Success ! your assignment is pending for closure.")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();

                        if (isFromComplete) {


                            // The anonymous TypeToken subclass keeps the generic
                            // List<MyAssignmentRequestObject> type, which Gson needs to build
                            // typed list elements.
                            Type listType = new TypeToken<List<MyAssignmentRequestObject>>() {
                            }.getType();

                            List<MyAssignmentRequestObject> listObject = null;
                            try {
                                // If the reply has no "task_details" array, the JSONException is
                                // printed, listObject stays null, and the clear and reload below
                                // still run.
                                listObject = (new Gson().fromJson(obj.getJSONArray("task_details").toString(), listType));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // The shared list is emptied, and the rows with it, before the parent
                            // fragment fetches fresh data; a parent that is none of these four
                            // types is left with an empty list.
                            taskList.clear();
                            notifyDataSetChanged();
                            // The reload method is chosen by the parent's runtime type:
                            // PendingAssignments, OverDueAssignmentFragment and
                            // UpcommingAssignments use hitGetMyAssignmentsList, and
                            // AssignmentsReport uses hitGetTaskList.
                            if (fragment instanceof PendingAssignments){

                                ((PendingAssignments)fragment).hitGetMyAssignmentsList();
                            }else if (fragment instanceof OverDueAssignmentFragment){

                                ((OverDueAssignmentFragment)fragment).hitGetMyAssignmentsList();

                            }else if (fragment instanceof UpcommingAssignments){
                                ((UpcommingAssignments)fragment).hitGetMyAssignmentsList();

                            }else if (fragment instanceof AssignmentsReport){
                                ((AssignmentsReport)fragment).hitGetTaskList();
                            }
                        }


                    }
                });
        alerBuilder.show();
    }

    /**
     * Returns true when at least one activity matches the intent under MATCH_DEFAULT_ONLY, which
     * is the set that can receive an implicit startActivity.
     */
    public static boolean isActivityForIntentAvailable(Context context, Intent intent) {
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /**
     * Opens a downloaded file from its local path. If the file is not on disk yet, it shows a "may
     * be downloading" toast instead of launching anything.
     */
    private void openFile(String filePath, String fileType) {
        File file = new File(filePath);
        if (file.exists()) {
            try {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                // Extensions are compared case-insensitively, so "JPG" and "jpg" both take the
                // image branch.
                if (fileType.equalsIgnoreCase("png") || fileType.equalsIgnoreCase("jpg") || fileType.equalsIgnoreCase("jpeg")
                        || fileType.equalsIgnoreCase("gif") || fileType.equalsIgnoreCase("bmp")) {
                    browserIntent.setDataAndType(Uri.fromFile(new File(filePath)), "image/*");
                    browserIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(browserIntent);
                } else {
                    browserIntent.setDataAndType(Uri.fromFile(new File(filePath)), "*/*");
                    Intent chooser = Intent.createChooser(browserIntent, "Choose file");
                    chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (isActivityForIntentAvailable(context, browserIntent)) {
                        if (fileType.equalsIgnoreCase("doc")) {
                            browserIntent.setDataAndType(Uri.fromFile(new File(filePath)), "application/msword");
                            browserIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(chooser);
                        } else if (fileType.equalsIgnoreCase("docx")) {
                            browserIntent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
                            browserIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(chooser);
                        } else if (fileType.equalsIgnoreCase("pdf")) {
                            browserIntent.setDataAndType(Uri.fromFile(new File(filePath)), "application/pdf");
                            browserIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(chooser);
                        } else if (fileType.equalsIgnoreCase("ppt")) {
                            browserIntent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.ms-powerpoint");
                            browserIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(chooser);
                        } else if (fileType.equalsIgnoreCase("pptx") || fileType.equalsIgnoreCase("ppt")) {
                            browserIntent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.openxmlformats-officedocument.presentationml.presentation");
                            browserIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(chooser);
                        } else if (fileType.equalsIgnoreCase("xlsx")) {
                            browserIntent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
                            browserIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(chooser);
                        } else if (fileType.equalsIgnoreCase("xls")) {
                            browserIntent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.ms-excel");
                            browserIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(chooser);
                        } else
                            context.startActivity(chooser);
                    } else {
                        context.startActivity(chooser);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            Toast.makeText(context, "File may be downloading.please wait...! ", Toast.LENGTH_SHORT).show();
        }
    }

    // Opens an attachment once DownloadFiles has finished fetching it
    DownloadListner dl = new DownloadListner() {
        @Override
        public void onDownloadResponse(String internalPath, String fileType) {
            if (internalPath != null && fileType != null) {
                openFile(internalPath, fileType);
            }

        }
    };

    /**
     * Looks up the row's views once and registers itself for the complete, download, attachment
     * and arrow clicks. onBindViewHolder replaces the arrow listeners on every bind, so only
     * download, tv_attachment and btn_complete reach this class's onClick.
     */
    class AssignmentReportHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView name, date, assign_to, task_type, task_adapter_task_Id, task_adapter_priority, tv_description;
        LinearLayout layout_approve;
        RelativeLayout layout_priority;
        LinearLayout layout_complete;
        TextView expand_status;
        RelativeLayout btn_complete;
        LinearLayout layout_description_name, layout_taskId;
        ImageView download;
        TextView status_name;
        LinearLayout layout_status_names;
        LinearLayout layout_download;

        ImageView expand_status_down, expand_status_up,iv_attachment_img;
        TextView task_adapter_assignee;
        TextView tv_attachment;
        LinearLayout layout_remark_name;
        TextView remark_name;
        LinearLayout layout_remark_name_approver;
        TextView remark_name_approver;

        public AssignmentReportHolder(View itemView) {
            super(itemView);

            name = (TextView) itemView.findViewById(R.id.task_adapter_name);
            date = (TextView) itemView.findViewById(R.id.task_adapter_due_date);
            assign_to = (TextView) itemView.findViewById(R.id.task_adapter_assign_to);
            task_type = (TextView) itemView.findViewById(R.id.task_adapter_task_type);
            task_adapter_task_Id = (TextView) itemView.findViewById(R.id.task_adapter_task_Id);
            task_adapter_priority = (TextView) itemView.findViewById(R.id.task_adapter_priority);
            tv_description = (TextView) itemView.findViewById(R.id.description_name);
            layout_approve = (LinearLayout) itemView.findViewById(R.id.layout_complete);
            layout_priority = (RelativeLayout) itemView.findViewById(R.id.layout_priority);
            layout_complete = (LinearLayout) itemView.findViewById(R.id.layout_complete);
            expand_status = (TextView) itemView.findViewById(R.id.expand_status);
            btn_complete = (RelativeLayout) itemView.findViewById(R.id.btn_complete);
            btn_complete.setOnClickListener(this);
            layout_description_name = (LinearLayout) itemView.findViewById(R.id.layout_description_name);
            // Starts hidden; onBindViewHolder sets its final visibility from the row's expand flag
            // on each bind.
            layout_description_name.setVisibility(View.GONE);
            layout_taskId = (LinearLayout) itemView.findViewById(R.id.layout_taskId);
            download = (ImageView) itemView.findViewById(R.id.download);
            download.setOnClickListener(this);
            status_name = (TextView) itemView.findViewById(R.id.tv_status_name);
            layout_status_names = (LinearLayout) itemView.findViewById(R.id.layout_status_names);
            layout_download = (LinearLayout) itemView.findViewById(R.id.layout_download);
            download.setOnClickListener(this);
            expand_status_down = (ImageView) itemView.findViewById(R.id.expand_status_down);
            expand_status_down.setOnClickListener(this);
            expand_status_up = (ImageView) itemView.findViewById(R.id.expand_status_up);
            expand_status_up.setOnClickListener(this);
            task_adapter_assignee = (TextView) itemView.findViewById(R.id.task_adapter_assignee);
            tv_attachment = (TextView) itemView.findViewById(R.id.tv_attachment);
            tv_attachment.setOnClickListener(this);
            layout_remark_name = (LinearLayout) itemView.findViewById(R.id.layout_remark_name);
            remark_name = (TextView) itemView.findViewById(R.id.remark_name);
            layout_remark_name_approver = (LinearLayout) itemView.findViewById(R.id.layout_remark_name_approver);
            remark_name_approver = (TextView) itemView.findViewById(R.id.remark_name_approver);

        }

        @Override
        public void onClick(View v) {
            // Uses getAdapterPosition at click time, so the row index reflects the current list
            // rather than the index at bind time.
            switch (v.getId()) {

                case R.id.download:
                    download(getAdapterPosition());
                    break;

                // The attachment label and the download icon open the same dialog.
                case R.id.tv_attachment:
                    download(getAdapterPosition());
                    break;


                // Builds the remark dialog in the shared dialog field. The confirm button checks
                // the remark, and the cross button closes the dialog without sending anything.
                case R.id.btn_complete:
                    dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.adpter_pending_complete);

                    dialog.show();
                    TextView comment;
                    RelativeLayout bt_yes;
                    TextView corss;

                    final TextView tvRemark = (TextView) dialog.findViewById(R.id.cus_soil_sp_soiltype);
                    comment = (TextView) dialog.findViewById(R.id.comment);
                    comment.setText("Task Completion Comments");

                    bt_yes = (RelativeLayout) dialog.findViewById(R.id.layout_confirm);

                    corss = (TextView) dialog.findViewById(R.id.cross);
                    bt_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Only an exactly empty remark is rejected and the dialog stays open.
                            // The text is not trimmed, so a single space passes.
                            if (tvRemark.getText().toString().equalsIgnoreCase("")) {
                                Toast.makeText(context, "Please enter remark...", Toast.LENGTH_SHORT).show();


                            } else {
                                // The request uses the row's getId value, not the getTaskId text
                                // shown in the row. The confirmation box opens before the remark
                                // dialog is dismissed, and isFromComplete is set at this step,
                                // before the user answers.
                                startAlertBox(tvRemark.getText().toString(), taskList.get(getAdapterPosition()).getId());
                                isFromComplete = true;
                                if (dialog.isShowing())
                                    dialog.dismiss();

                            }

                        }
                    });


                    corss.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // Closes the remark dialog without sending any request or changing
                            // isFromComplete.
                            dialog.dismiss();


                        }
                    });
                    break;


            }
        }
    }
}
