/*
 * Shows a list of task report rows in a RecyclerView. At most one row is expanded at a time: an
 * arrow tap rewrites every item's isExpend flag and hands the list back to
 * FinalReportFragment.preparerecyclerView to redraw. A download tap opens a dialog with up to
 * three attachment slots, and each slot's URL is kept as a view tag. A DownloadFiles task fetches
 * the file and reports its path and type to dl, which opens it through openFile. An approve tap
 * asks for a remark, and hitApproval posts status "3" through Network with reportResponse as
 * callback. The dialog and slot fields are shared adapter state, used by every holder.
 */
package com.dorvolor.nj.mytaskapp.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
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
import com.dorvolor.nj.mytaskapp.VolleyRequestObjects.UpdateTaskStatusRequest;
import com.dorvolor.nj.mytaskapp.constants.ApplicationConstants;
import com.dorvolor.nj.mytaskapp.constants.URLConstants;
import com.dorvolor.nj.mytaskapp.interfacehelper.DownloadListner;
import com.dorvolor.nj.mytaskapp.interfacehelper.VolleyResponse;
import com.dorvolor.nj.mytaskapp.masterData.ReportObject;
import com.dorvolor.nj.mytaskapp.network.Network;
import com.dorvolor.nj.mytaskapp.sharedprefrences.SharedPrefrences;
import com.dorvolor.nj.mytaskapp.ui.MainActivity;
import com.dorvolor.nj.mytaskapp.ui.fragments.FinalReportFragment;
import com.dorvolor.nj.mytaskapp.utills.DownloadFiles;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.MyReportHolder>{
    /**
     * Serves as both the data source and the store for each row's expansion flag; the arrow
     * listeners change it in place and pass it back to the fragment.
     */
    List<ReportObject> taskList;
    Context context;
    SharedPrefrences sharedPrefrences;
    Network network;
    /**
     * Cast to FinalReportFragment in the arrow listeners, so the parent passed to the constructor
     * must be one or the first arrow tap throws ClassCastException.
     */
    Fragment fragment;
    String finalDestination;
    String type;
    private static final int DOWNLOAD_THREAD_POOL_SIZE = 4;

    /**
     * Builds the SpotsDialog progress spinner once; it is shown after an approval is sent and
     * dismissed in reportResponse.
     */
    public ReportAdapter(Context context, Fragment parent, List<ReportObject> list) {
        this.taskList = list;
        this.context = context;
        fragment = parent;
        network = Network.getInstance(this.context);
        sharedPrefrences = SharedPrefrences.getsharedprefInstance(this.context);
        alertDialog = new SpotsDialog(context);
    }

    @Override
    public MyReportHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself; passing the
        // parent still lets the layout's params resolve.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.report_adapter, parent, false);
        MyReportHolder mth = new MyReportHolder(v);
        return mth;
    }

    /**
     * Row visibility is derived from the item's isExpend flag, and the approve button's also from
     * its status: an approved ("3") row has none. Recycled holders get every view's visibility set
     * again, so no state carries over from a previous row.
     */
    @Override
    public void onBindViewHolder(ReportAdapter.MyReportHolder holder, final int position) {
        holder.name.setText(taskList.get(position).getTitle());
        holder.assign_to.setText(taskList.get(position).getUser());
        holder.task_type.setText(taskList.get(position).getTask());
        // The raw due date is passed through ApplicationConstants.formatdate before display.
        holder.date.setText(ApplicationConstants.formatdate(taskList.get(position).getDue_date()));
        holder.description_name.setText(taskList.get(position).getDescription());
        holder.task_adapter_task_Id.setText(taskList.get(position).getTask_id());
        holder.status_name.setText(taskList.get(position).getStatus_name());

        // Status is compared as the string "3", ignoring case; a null status would throw
        // NullPointerException here.
        if (taskList.get(position).getStatus().equalsIgnoreCase("3")) {
            holder.layout_approve.setVisibility(View.GONE);
        } else {
            holder.layout_approve.setVisibility(View.GONE);
        }
        // An expanded row shows the status and description panels and the up arrow, and shows the
        // approve panel only when the status is not "3".
        if (taskList.get(position).isExpend()) {
            holder.layout_status.setVisibility(View.VISIBLE);
            holder.layout_description_attachment.setVisibility(View.VISIBLE);
            holder.collapse_status_down.setVisibility(View.GONE);
            holder.collapse_status_up.setVisibility(View.VISIBLE);
            if (!taskList.get(position).getStatus().equalsIgnoreCase("3")) {
                holder.layout_approve.setVisibility(View.VISIBLE);
            }
        } else {
            holder.layout_status.setVisibility(View.GONE);
            holder.layout_description_attachment.setVisibility(View.GONE);
            holder.collapse_status_up.setVisibility(View.GONE);
            holder.collapse_status_down.setVisibility(View.VISIBLE);
            holder.layout_approve.setVisibility(View.GONE);
        }
        // These listeners replace the ones the holder registered in its constructor, so arrow taps
        // run here rather than in the holder's onClick. The position is the one captured at bind
        // time.
        holder.collapse_status_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing clears every flag, so after the redraw no row is expanded.
                for (int i = 0; i < taskList.size(); i++) {
                    taskList.get(i).setExpend(false);
                }
                taskList.get(position).setExpend(false);
                ((FinalReportFragment) fragment).preparerecyclerView(taskList);
            }
        });
        holder.collapse_status_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing all flags before setting one keeps at most one row open. Example: row 0
                // is open and the down arrow on row 2 is tapped, so row 0 becomes false, row 2
                // true, and the fragment redraws the list.
                for (int i = 0; i < taskList.size(); i++) {
                    taskList.get(i).setExpend(false);
                }
                taskList.get(position).setExpend(true);
                ((FinalReportFragment) fragment).preparerecyclerView(taskList);
            }
        });
    }


    @Override
    public int getItemCount() {
        // Row count follows the list's current size, so items the fragment adds or removes show
        // after the next redraw.
        return taskList.size();
    }

    /**
     * Handles the download icon and layout, the approve button and the attachment dialog's cross;
     * all of them register this holder as listener.
     */
    class MyReportHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView name;
        TextView date;
        TextView assign_to;
        TextView task_type;
        LinearLayout layout_status;
        LinearLayout layout_description_attachment;
        TextView task_adapter_task_Id;
        TextView description_name;
        TextView status_name;
        TextView task_adapter_status;
        TextView collapse_status_up;
        TextView collapse_status_down;
        ImageView download;
        LinearLayout layout_approve;
        RelativeLayout btn_approve;
        LinearLayout layout_download;
        /**
         * Set only when an attachment dialog is built; it points at that dialog's close view.
         */
        TextView cross;

        public MyReportHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.task_adapter_name);
            date = (TextView) itemView.findViewById(R.id.task_adapter_due_date);
            assign_to = (TextView) itemView.findViewById(R.id.task_adapter_assign_to);
            task_type = (TextView) itemView.findViewById(R.id.task_adapter_task_type);
            layout_status = (LinearLayout) itemView.findViewById(R.id.layout_status);
            layout_description_attachment = (LinearLayout) itemView.findViewById(R.id.layout_description_attachment);
            task_adapter_task_Id = (TextView) itemView.findViewById(R.id.task_adapter_task_Id);
            description_name = (TextView) itemView.findViewById(R.id.description_name);
            status_name = (TextView) itemView.findViewById(R.id.status_name);
            task_adapter_status = (TextView) itemView.findViewById(R.id.task_adapter_status);
            collapse_status_up = (TextView) itemView.findViewById(R.id.expand_status_up);
            // The onBindViewHolder listeners later replace this registration, so the holder's
            // switch never receives the arrow ids.
            collapse_status_up.setOnClickListener(this);
            collapse_status_down = (TextView) itemView.findViewById(R.id.expand_status_down);
            collapse_status_down.setOnClickListener(this);
            download = (ImageView) itemView.findViewById(R.id.download);
            download.setOnClickListener(this);
            layout_approve = (LinearLayout) itemView.findViewById(R.id.layout_approve);
            btn_approve = (RelativeLayout) itemView.findViewById(R.id.btn_approve);
            btn_approve.setOnClickListener(this);
            layout_download = (LinearLayout) itemView.findViewById(R.id.layout_download);
            layout_download.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The switch dispatches on view id. Only the attachment dialog's cross reaches this
            // method; the approve dialog's cross gets its own listener.
            switch (v.getId()) {
                case R.id.cross:
                    // dialog1 is an adapter field, so this closes whichever attachment dialog was
                    // opened last, from any row.
                    if (dialog1.isShowing()) {
                        dialog1.dismiss();
                    }
                    break;
                case R.id.download:
                case R.id.layout_download:
                    // A new dialog is created on every tap and stored in the shared field; with no
                    // attachments it is never shown and a toast appears instead.
                    dialog1 = new Dialog(context);
                    if (taskList.get(getAdapterPosition()).getTotal_attachment().size() > 0) {
                        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog1.setContentView(R.layout.file_download);
                        dialog1.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Not cancelable, so back and outside taps do nothing and only the cross
                        // closes it.
                        dialog1.setCancelable(false);
                        dialog1.show();
                        TextView view = (TextView) dialog1.findViewById(R.id.cus_soil_sp_soiltype);
                        cross = (TextView) dialog1.findViewById(R.id.cross);
                        cross.setOnClickListener(this);
                        // Slot views are stored in adapter fields that every holder shares, and
                        // each new dialog overwrites them.
                        url1 = (TextView) dialog1.findViewById(R.id.assignment_download1_url1);
                        url2 = (TextView) dialog1.findViewById(R.id.assignment_download1_url2);
                        url3 = (TextView) dialog1.findViewById(R.id.assignment_download1_url3);
                        urlLayout1 = (LinearLayout) dialog1.findViewById(R.id.urlLayout1);
                        urlLayout2 = (LinearLayout) dialog1.findViewById(R.id.urlLayout2);
                        urlLayout3 = (LinearLayout) dialog1.findViewById(R.id.urlLayout3);
                        urlIV1 = (TextView) dialog1.findViewById(R.id.assignment_download1);
                        urlIV1.setOnClickListener(this);
                        urlIV2 = (TextView) dialog1.findViewById(R.id.assignment_download2);
                        urlIV2.setOnClickListener(this);
                        urlIV3 = (TextView) dialog1.findViewById(R.id.assignment_download3);
                        urlIV3.setOnClickListener(this);
                        // Parallel arrays: slot i shows the file name in tv[i] and carries the URL
                        // as the tag of tvImg[i].
                        TextView[] tv = {url1, url2, url3};
                        TextView[] tvImg = {urlIV1, urlIV2, urlIV3};
                        if (taskList.get(getAdapterPosition()).getTotal_attachment().size() > 0) {
                            // the dialog only has room for as many attachments as there are slots
                            for (int i = 0; i < taskList.get(getAdapterPosition()).getTotal_attachment().size() && i < tv.length; i++) {
                                tv[i].setText(taskList.get(getAdapterPosition()).getTotal_attachment().get(i).getFile_name());
                                tvImg[i].setTag(taskList.get(getAdapterPosition()).getTotal_attachment().get(i).getUrl());
                            }
                            // Slots are revealed by count. For example, two attachments make
                            // layouts 1 and 2 visible, and the third keeps the visibility set in
                            // the layout file.
                            if (taskList.get(getAdapterPosition()).getTotal_attachment().size() > 0) {
                                urlLayout1.setVisibility(View.VISIBLE);
                            }
                            if (taskList.get(getAdapterPosition()).getTotal_attachment().size() > 1) {
                                urlLayout2.setVisibility(View.VISIBLE);
                            }
                            if (taskList.get(getAdapterPosition()).getTotal_attachment().size() > 2) {
                                urlLayout3.setVisibility(View.VISIBLE);
                            }
                        } else {
                            urlLayout1.setVisibility(View.GONE);
                            urlLayout2.setVisibility(View.GONE);
                            urlLayout3.setVisibility(View.GONE);
                            Toast.makeText(context, "No Attachments Found !", Toast.LENGTH_SHORT).show();
                        }
                        // These anonymous listeners replace the holder registered a few lines
                        // above, so slot taps run here. The URL comes from the tag, and a slot
                        // with no attachment has a null tag and shows a toast.
                        urlIV1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String url1 = (String) v.getTag();
                                if (url1 != null) {
                                    // The task id comes from the row's adapter position at tap
                                    // time. When the download finishes, DownloadFiles reports the
                                    // local path and type to dl.
                                    new DownloadFiles(context, taskList.get(getAdapterPosition()).getTask_id(), url1, dl).execute();
                                } else {
                                    Toast.makeText(context, "No attachment...", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        urlIV2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String url1 = (String) v.getTag();
                                if (url1 != null) {
                                    new DownloadFiles(context, taskList.get(getAdapterPosition()).getTask_id(), url1, dl).execute();
                                } else {
                                    Toast.makeText(context, "No attachment...", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        urlIV3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String url1 = (String) v.getTag();
                                if (url1 != null) {
                                    new DownloadFiles(context, taskList.get(getAdapterPosition()).getTask_id(), url1, dl).execute();
                                } else {
                                    Toast.makeText(context, "No attachment...", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    } else {
                        Toast.makeText(context, "No attachments found...!!!", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.btn_approve:
                    // Kept in the field dialog so that reportResponse can dismiss it when the
                    // server answers.
                    dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.adpter_pending_complete);
                    dialog.show();
                    // The remark is read from the dialog's cus_soil_sp_soiltype view.
                    final TextView tvRemark = (TextView) dialog.findViewById(R.id.cus_soil_sp_soiltype);
                    final RelativeLayout bt_yes = (RelativeLayout) dialog.findViewById(R.id.layout_confirm);
                    TextView corss = (TextView) dialog.findViewById(R.id.cross);

                    bt_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only an empty remark is rejected; the text is not trimmed, so a
                            // remark made only of spaces passes.
                            if (tvRemark.getText().toString().equalsIgnoreCase("")) {
                                Toast.makeText(context, "Please enter remark...", Toast.LENGTH_SHORT).show();
                            } else {
                                // Sends status "3", the value that hides the approve panel on
                                // bind. The request is queued before the remark dialog is swapped
                                // for the spinner, and the field is cleared after the send.
                                hitApproval(tvRemark.getText().toString(), "3", taskList.get(getAdapterPosition()).getId());
                                dialog.dismiss();
                                alertDialog.show();
                                tvRemark.setText("");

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
            }
        }
    }

    /**
     * Handles the approval reply. It closes both dialogs, then on error_code "200" makes
     * MainActivity show a fresh FinalReportFragment so the list reloads. Any other code shows
     * response_string in a toast, and a missing or null error_code changes nothing else.
     */
    VolleyResponse reportResponse = new VolleyResponse() {
        @Override
        public void onResponse(JSONObject obj) throws Exception {
            if (dialog != null || dialog.isShowing()) {
                dialog.dismiss();
            }
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            // Both checks are needed, because has() is also true for a key whose value is JSON
            // null.
            if (obj.has("error_code") && !obj.isNull("error_code")) {
                if (obj.getString("error_code").equalsIgnoreCase("200")) {
                    // context is cast to MainActivity here, so the adapter must be built with that
                    // activity as context.
                    final FinalReportFragment reportFragment = FinalReportFragment.newInstance();
                    ((MainActivity) context).startBaseFragment(reportFragment);

                } else {
                    Toast.makeText(context, obj.getString("response_string"), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Returns true when at least one activity can handle the intent as a default launch
     * (MATCH_DEFAULT_ONLY); an empty result gives false.
     */
    public static boolean isActivityForIntentAvailable(final Context context, Intent intent) {
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /**
     * Callback for finished downloads; a null path or type is ignored, so nothing opens.
     */
    DownloadListner dl = new DownloadListner() {
        @Override
        public void onDownloadResponse(String path, String type) {
            if (path != null && type != null) {
                openFile(path, type);
            }
        }
    };

    private void openFile(String filePath, String type) {
        File file = new File(filePath);
        if (file.exists()) {
            try {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                // Extensions match ignoring case, so "JPG" and "jpg" both take the image path.
                if ((type.equalsIgnoreCase("png")) || (type.equalsIgnoreCase("jpg")) || (type.equalsIgnoreCase("jpeg"))
                        || (type.equalsIgnoreCase("gif")) || (type.equalsIgnoreCase("bmp"))) {
                    browserIntent.setDataAndType(Uri.fromFile(new File(filePath)), "image/*");
                    browserIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(browserIntent);
                } else {
                    browserIntent.setDataAndType(Uri.fromFile(new File(filePath)), "*/*");
                    // FLAG_ACTIVITY_NEW_TASK lets the chooser start even when context is not an
                    // Activity.
                    Intent chooser = Intent.createChooser(browserIntent, "Choose file");
                    chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (isActivityForIntentAvailable(context, browserIntent)) {
                        if (type.equalsIgnoreCase("doc")) {
                            browserIntent.setDataAndType(Uri.fromFile(new File(filePath)), "application/msword");
                            browserIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(chooser);
                        } else if (type.equalsIgnoreCase("docx")) {
                            browserIntent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
                            browserIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(chooser);
                        } else if (type.equalsIgnoreCase("pdf")) {
                            browserIntent.setDataAndType(Uri.fromFile(new File(filePath)), "application/pdf");
                            browserIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(chooser);
                        } else if (type.equalsIgnoreCase("ppt")) {
                            browserIntent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.ms-powerpoint");
                            browserIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(chooser);
                        } else if (type.equalsIgnoreCase("pptx") || type.equalsIgnoreCase("ppt")) {
                            browserIntent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.openxmlformats-officedocument.presentationml.presentation");
                            browserIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(chooser);
                        } else if (type.equalsIgnoreCase("xlsx")) {
                            browserIntent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
                            browserIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(chooser);
                        } else if (type.equalsIgnoreCase("xls")) {
                            browserIntent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.ms-excel");
                            browserIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(chooser);
                        } else {
                            context.startActivity(chooser);
                        }
                    } else {
                        context.startActivity(chooser);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A path with no file yet is treated as a download still in progress.
            Toast.makeText(context, "File may be downloading.please wait...! ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shared by all holders: dialog is the approve dialog and dialog1 the attachment dialog, and
     * each new one replaces the last.
     */
    Dialog dialog;
    Dialog dialog1;
    TextView url1, url2, url3;
    TextView urlIV1, urlIV2, urlIV3;
    LinearLayout urlLayout1, urlLayout2, urlLayout3;
    /**
     * Holds the SpotsDialog created in the constructor, shown while an approval request is
     * pending.
     */
    AlertDialog alertDialog;

    /**
     * Posts the status change to URLConstants.update_task_status. The request carries the stored
     * user's access token, the remark, the status, the item id and the role "super_user", and the
     * reply goes to reportResponse.
     */
    private void hitApproval(String remark, String status, String taskId) {
        network.requestWithJsonObject(URLConstants.update_task_status, new UpdateTaskStatusRequest(sharedPrefrences.getUserDetail().getAccess_token(), remark, status, taskId, "super_user"), reportResponse);
    }

}
