/*
 * Binds a list of assignment records to RecyclerView rows, showing at most the first five, and
 * lets each row expand or collapse a detail section with up and down arrow buttons.
 * onCreateViewHolder inflates a row, and the holder looks up its views and wires the arrow clicks;
 * onBindViewHolder copies item fields into the text views and sums up the first related
 * assignment. A separate path opens downloaded attachment files: the dl listener receives a local
 * path and an extension and hands them to openFile, which picks a MIME type from the extension and
 * starts a viewer or a chooser.
 */
package com.dorvolor.nj.mytaskapp.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvolor.nj.mytaskapp.R;
import com.dorvolor.nj.mytaskapp.VolleyRequestObjects.MyAssignmentRequestObject;
import com.dorvolor.nj.mytaskapp.constants.ApplicationConstants;
import com.dorvolor.nj.mytaskapp.interfacehelper.DownloadListner;
import com.dorvolor.nj.mytaskapp.sharedprefrences.SharedPrefrences;

import java.io.File;
import java.util.List;

public class MyAssignmentAdapter extends RecyclerView.Adapter<MyAssignmentAdapter.MyAssignmentHolder> {
    SharedPrefrences sharedPrefrences;
    private static final int DOWNLOAD_THREAD_POOL_SIZE = 4;
    protected ProgressDialog progressDialog;
    String finalDestination;
    String type;
    TextView urlIV1;
    TextView urlIV2;
    TextView urlIV3;
    TextView url1;
    TextView url2;
    TextView url3;
    Dialog dialog1;
    LinearLayout urlLayout1;
    LinearLayout urlLayout2;
    LinearLayout urlLayout3;
    public static final int progress_bar_type = 0;
    Context context;
    Fragment fragment;
    /**
     * Shared with the caller by reference, so edits to it show in rows only after the adapter is
     * notified of them.
     */
    List<MyAssignmentRequestObject> taskList;
    boolean flag;

    /**
     * The progress dialog is built here with the holo light theme but never shown by this class;
     * the context is kept for starting activities and showing toasts.
     */
    public MyAssignmentAdapter(Context context, Fragment parent, List<MyAssignmentRequestObject> list) {
        taskList = list;
        this.context = context;
        this.fragment = parent;
        sharedPrefrences = SharedPrefrences.getsharedprefInstance(context);
        progressDialog = new ProgressDialog(context, ProgressDialog.THEME_HOLO_LIGHT);
    }

    @Override
    public MyAssignmentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_my_assignment_adapter, parent, false);
        MyAssignmentHolder mth = new MyAssignmentHolder(v);
        return mth;
    }

    @Override
    public void onBindViewHolder(MyAssignmentHolder holder, int position) {
        // Copies fields of the item at position into the row; the assignee view is filled from
        // getCreated and the task type view from getTask, so those getters decide what the user
        // sees under those labels.
        holder.taskId.setText(taskList.get(position).getTaskId());

        holder.due_date.setText(ApplicationConstants.formatdate(taskList.get(position).getDue_date()));
        holder.task_adapter_project.setText(taskList.get(position).getProject());

        holder.task_adapter_department.setText(taskList.get(position).getDepartment());


       holder.tv_description.setText(taskList.get(position).getDescription());
        holder.task_adapter_task_type.setText(taskList.get(position).getTask());
        holder.task_adapter_assign_to.setText(taskList.get(position).getCreated());


        // Only the first related assignment is summarised; with an empty list the text is cleared.
        if (taskList.get(position).getAssignment_ids().size() > 0) {

            // Takes the first related assignment only, which the size check above guarantees
            // exists.
            MyAssignmentRequestObject maro = taskList.get(position).getAssignment_ids().get(0);

            // For task id 7, project Alpha, department HR and due date value d this gives "ID: 7 |
            // Project: Alpha | Dep.: HR | End Date: d"; a null field shows as the text null
            // because of string concatenation.
            String res = "ID: " + maro.getTaskId() + " | Project: " + maro.getProject() + " | Dep.: " + maro.getDepartment() + " | End Date: " + maro.getDue_date();

            holder.parent_task_desc.setText(res);


        } else {
            holder.parent_task_desc.setText("");
        }

    }


    // Returns the part after the last '.' that follows "uploads" in the url
    private String getExtension(String url) {
        String[] extensiontype;
        String[] finalExtension;
        String filter = "uploads";
        // Throws if the url has no "uploads" part; "a/uploads/f.pdf" gives "pdf" and
        // "a/uploads/f.tar.gz" gives "gz".
        extensiontype = url.split(filter);
        // Only the text between the first and second "uploads" is used:
        // "x/uploads/a/uploads/b.png" gives "/a/", and "a/uploads/file", with no dot, gives
        // "/file".
        finalExtension = extensiontype[1].toString().split("\\.");
        return finalExtension[finalExtension.length - 1];
    }

    @Override
    public int getItemCount() {
            // Caps the row count at five: a list of 8 shows 5 rows, a list of 3 shows 3, and the
            // rest of the list is never bound.
            return taskList.size()<=5?taskList.size():5;
    }

    /**
     * Holds one row's views and handles its arrow clicks; expand state lives only in these views,
     * and onBindViewHolder neither resets it nor reads the item's isExpend flag.
     */
    class MyAssignmentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView taskId;
        TextView due_date;
        TextView parent_task_desc;


        TextView task_adapter_project;
        TextView task_adapter_department;
        TextView tv_description;
        TextView task_adapter_task_type;
        TextView task_adapter_assign_to;
        TextView task_adapter_priority;
        LinearLayout layout_collapse_view;

        ImageView collapse_status_up;
        ImageView collapse_status_down;

        TextView cross;
        TextView title_name;
        LinearLayout layout_description_name;
        LinearLayout layout_attachment;
        LinearLayout layout_download1;
        LinearLayout layout_download2;
        LinearLayout layout_download3;
        LinearLayout layout_download3_wrapper;
        RelativeLayout relative_layout_download;
        TextView tv_download1;
        TextView tv_download2;
        TextView tv_download3;




        public MyAssignmentHolder(View itemView) {
            super(itemView);

            taskId = (TextView) itemView.findViewById(R.id.taskId);
            due_date = (TextView) itemView.findViewById(R.id.due_date);
            parent_task_desc = (TextView) itemView.findViewById(R.id.parent_task_desc_assign);
            task_adapter_project = (TextView) itemView.findViewById(R.id.task_adapter_project);
            task_adapter_department = (TextView) itemView.findViewById(R.id.task_adapter_department);
            tv_description = (TextView) itemView.findViewById(R.id.description_name);
            task_adapter_task_type = (TextView) itemView.findViewById(R.id.task_adapter_task_type);
            task_adapter_assign_to = (TextView) itemView.findViewById(R.id.task_adapter_assignee);
            task_adapter_priority = (TextView) itemView.findViewById(R.id.task_adapter_priority);
            layout_collapse_view = (LinearLayout) itemView.findViewById(R.id.layout_collapse_view);

            // Each new holder starts with the detail section hidden.
            layout_collapse_view.setVisibility(View.GONE);

            collapse_status_up = (ImageView) itemView.findViewById(R.id.collapse_status_up);

            // Both arrows share this holder as their listener, and onClick tells them apart by
            // view id.
            collapse_status_up.setOnClickListener(this);

            collapse_status_down = (ImageView) itemView.findViewById(R.id.collapse_status_down);
            collapse_status_down.setOnClickListener(this);


            layout_description_name = (LinearLayout) itemView.findViewById(R.id.layout_description_name);
        }

        @Override
        public void onClick(View v) {
            // Each arrow branch shows one arrow and hides the other, so after any click exactly
            // one arrow is visible and it matches the detail section's state.
            switch (v.getId()) {
                case R.id.cross:
                    if (dialog1.isShowing()) {
                        dialog1.dismiss();
                    }
                    break;
                case R.id.collapse_status_up:

                    layout_collapse_view.setVisibility(View.GONE);
                    collapse_status_up.setVisibility(View.GONE);
                    collapse_status_down.setVisibility(View.VISIBLE);
                    break;
                case R.id.collapse_status_down:

                    layout_collapse_view.setVisibility(View.VISIBLE);
                    collapse_status_down.setVisibility(View.GONE);
                    collapse_status_up.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    //For Downloading Files
    public static boolean isActivityForIntentAvailable(Context context, Intent intent) {

        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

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
                    Intent activitychooser = Intent.createChooser(browserIntent, "Choose file");
                    // NEW_TASK lets the chooser start from a context that is not an activity.
                    activitychooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (MyAssignmentAdapter.isActivityForIntentAvailable(context, browserIntent) == true) {
                        // Each branch below sets a narrower MIME type on browserIntent after the
                        // chooser has been built from it, and then starts the chooser.
                        if (type.equalsIgnoreCase("doc")) {
                            browserIntent.setDataAndType(Uri.fromFile(new File(filePath)), "application/msword");
                            browserIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(activitychooser);
                        } else if (type.equalsIgnoreCase("docx")) {
                            browserIntent
                                    .setDataAndType(
                                            Uri.fromFile(new File(filePath)),
                                            "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
                            browserIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(activitychooser);
                        } else if (type.equalsIgnoreCase("pdf")) {
                            browserIntent.setDataAndType(Uri.fromFile(new File(filePath)), "application/pdf");
                            browserIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(activitychooser);
                        } else if (type.equalsIgnoreCase("ppt")) {
                            browserIntent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.ms-powerpoint");
                            browserIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(activitychooser);
                        } else if (type.equalsIgnoreCase("pptx") || type.equalsIgnoreCase("ppt")) {
                            browserIntent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.openxmlformats-officedocument.presentationml.presentation");
                            browserIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(activitychooser);
                        } else if (type.equalsIgnoreCase("xlsx")) {
                            browserIntent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
                            browserIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(activitychooser);
                        } else if (type.equalsIgnoreCase("xls")) {
                            browserIntent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.ms-excel");
                            browserIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(activitychooser);
                        } else {
                            context.startActivity(activitychooser);
                        }
                    } else {
                        // With no matching activity the chooser is still started.
                        context.startActivity(activitychooser);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {

            Toast.makeText(context, "File may be downloading.please wait...! ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens a finished download only when both path and type are non-null; any other callback is
     * ignored.
     */
    DownloadListner dl = new DownloadListner() {

        @Override
        public void onDownloadResponse(String path, String type) {
            if (path != null && type != null)
                openFile(path, type);
        }


    };

}
