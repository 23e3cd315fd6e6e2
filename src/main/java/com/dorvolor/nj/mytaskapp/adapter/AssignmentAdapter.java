/*
 * Shows a list of assigned tasks in a RecyclerView and lets the user expand a row, open a subtask
 * form, or mark the task complete with a remark and an optional file. Only one row is expanded at
 * a time: each expand or collapse tap resets the isExpend flag on every item and asks the owning
 * fragment to rebuild the list. Completion runs through the completion dialog, the optional file
 * picker, a yes/no alert, a background multipart POST, and a callback that shows a success alert
 * and asks the fragment to reload. The picker result only reaches this adapter if the host passes
 * it to onActivityResult here. The flow shares several fields: dialog, filepath, and the static
 * attachmentPath and label.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvolor.nj.mytaskapp.R;
import com.dorvolor.nj.mytaskapp.VolleyRequestObjects.ImageResponse;
import com.dorvolor.nj.mytaskapp.VolleyRequestObjects.MyAssignmentRequestObject;
import com.dorvolor.nj.mytaskapp.VolleyRequestObjects.UpdateTaskStatusRequest;
import com.dorvolor.nj.mytaskapp.constants.ApplicationConstants;
import com.dorvolor.nj.mytaskapp.constants.URLConstants;
import com.dorvolor.nj.mytaskapp.interfacehelper.DownloadListner;
import com.dorvolor.nj.mytaskapp.network.MyHttpsClient;
import com.dorvolor.nj.mytaskapp.network.Network;
import com.dorvolor.nj.mytaskapp.sharedprefrences.SharedPrefrences;
import com.dorvolor.nj.mytaskapp.ui.MainActivity;
import com.dorvolor.nj.mytaskapp.ui.TaskCreateActivity;
import com.dorvolor.nj.mytaskapp.ui.fragments.OverDueAssignmentFragment;
import com.dorvolor.nj.mytaskapp.ui.fragments.PendingAssignments;
import com.dorvolor.nj.mytaskapp.ui.fragments.UpcommingAssignments;
import com.dorvolor.nj.mytaskapp.utills.GetFilePath;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter doubles as a click listener; its own onClick only reacts to the cross id, while row
 * taps are handled by the holder's onClick.
 */
public class AssignmentAdapter extends RecyclerView.Adapter<AssignmentAdapter.AssignmentHolder> implements View.OnClickListener{
    private static final int DOWNLOAD_THREAD_POOL_SIZE = 4;
    private boolean isFirst = false;
    private boolean isSecond = false;
    private boolean isThird = false;
    /**
     * Rows come from this list, and the expand state is kept on its items. The same list object is
     * handed back to the fragment on expand and collapse. startAlertBox1 empties it and points the
     * field at a newly parsed list.
     */
    List<MyAssignmentRequestObject> taskList;
    List<MyAssignmentRequestObject> assignment_Id_task_list;
    int currentPosition, i = 0;
    int prevPosition;
    MyAssignmentRequestObject myAssignmentRequestObject;
    String assignment_Id, attachmentName;
    public String filepath;
    public String dashImagePath;
    String finalDestination;
    boolean isLastIndex = false;
    /**
     * Set to true once a non-empty remark is confirmed in the completion dialog. startAlertBox1
     * only replaces the list and triggers a reload when this is true.
     */
    private boolean isFromComplete = false;
    List<Button> allButton;
    boolean isPrev = true, isNext = false;
    String type;
    boolean currentPos;
    int row_index = -1;
    Hashtable table;
    List<String> attachmentArray;
    List<ImageResponse> imageResponses;
    List<String> fileAttachmentArrayList;


    TextView cross, url1, url2, url3, urlIV1, urlIV2, urlIV3;
    LinearLayout layout_attachment, urlLayout1, urlLayout2, urlLayout3;
    /**
     * Label inside the most recently opened completion dialog. It is reassigned each time
     * btn_complete is tapped, and onActivityResult writes the picked file name into it.
     */
    static TextView task_cre_et_attachmentName;
    // The file accepted for the completion dialog that is open; static for the same reason.
    static String attachmentPath;
    /**
     * The most recently created completion dialog. It is replaced on every complete tap and read
     * by the cross handler and the upload callback, so all of them act on the last dialog opened.
     */
    Dialog dialog;
    Dialog dialog1;
    Button button;

    Network network;
    Context context;
    /**
     * Progress dialog shown while the completion request runs. The upload callback dismisses it.
     */
    AlertDialog spotDailogue;
    SharedPrefrences sharedPrefrences;
    Fragment fragment;


    /**
     * Sets only the context. The list, fragment, preferences, network and progress dialog stay
     * null, so binding rows needs the three-argument constructor.
     */
    public AssignmentAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list by reference rather than copying it. Expand and collapse taps change
     * the items in place, and a later completion clears this same list object.
     */
    public AssignmentAdapter(Context context, Fragment parent, List<MyAssignmentRequestObject> list) {
        this.taskList = list;
        this.context = context;
        this.fragment = parent;
        network = Network.getInstance(context);
        sharedPrefrences = SharedPrefrences.getsharedprefInstance(context);
        spotDailogue = new SpotsDialog(context);
        allButton = new ArrayList<>();
    }

    @Override
    public AssignmentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.assignments_adapter, parent, false);
        AssignmentHolder mth = new AssignmentHolder(v);
        return mth;
    }


    @Override
    public void onBindViewHolder(final AssignmentHolder holder, final int position)
    {
        // An empty or null designation becomes "", so a creator X without a designation shows as
        // "X(  )".
        String str = taskList.get(position).getCreated_designation();
        if(TextUtils.isEmpty(str))str="";
        holder.assign_to.setText(taskList.get(position).getCreated()+"( "+str+" )");
        holder.importance.setText(taskList.get(position).getImportance_name());
        holder.finance_cost.setText(taskList.get(position).getFinancial_loss());
        holder.days.setText(taskList.get(position).getDays());
        holder.task_type.setText(taskList.get(position).getTask());
        // The due date goes through ApplicationConstants.formatdate, while the parent summary
        // below prints its due date unformatted.
        holder.date.setText(ApplicationConstants.formatdate(taskList.get(position).getDue_date()));
        holder.status_name.setText(taskList.get(position).getStatusName());
        holder.task_adapter_task_Id.setText(taskList.get(position).getTaskId());
        holder.tv_description.setText(taskList.get(position).getDescription());
        holder.tv_project.setText(taskList.get(position).getProject());
        holder.tv_department.setText(taskList.get(position).getDepartment());
        // When the task has linked assignments, the first one is summarised in one line, for
        // example "ID: 12 | Project: P | Dep.: D | End Date: <raw due date>". With none, the
        // summary and its separator are hidden so a recycled row does not keep an old summary.
        if(taskList.get(position).getAssignment_ids().size()>0)
        {
            // Show a summary of the parent task
            MyAssignmentRequestObject maro = taskList.get(position).getAssignment_ids().get(0);
            String res = "ID: "+maro.getTaskId()+" | Project: "+maro.getProject()+" | Dep.: "+maro.getDepartment()+" | End Date: "+maro.getDue_date();
            holder.parent_task_desc.setText(res);
            holder.parent_task_desc.setVisibility(View.VISIBLE);
            holder.seprat.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.parent_task_desc.setVisibility(View.GONE);
            holder.seprat.setVisibility(View.GONE);
        }
        // If anything in this block throws, the exception is only printed, and the start date and
        // assignee views keep what they showed before.
        try{
            if (taskList.get(position).getStartDate() == null || taskList.get(position).getStartDate().isEmpty()){
                holder.tv_startDate.setText(null);
            }
            else {
                holder.tv_startDate.setText(ApplicationConstants.formatdate(taskList.get(position).getStartDate()));
            }
            holder.task_adapter_assignee.setText(taskList.get(position).getUser());
        }catch (Exception e){
            e.printStackTrace();
        }
        // Status "2" is the same value sent when a task is completed (see startAlertBox), so
        // completed tasks lose the complete button.
        if (taskList.get(position).getStatus().equalsIgnoreCase("2"))
        {
            holder.btn_complete.setVisibility(View.GONE);
        }
        else
        {
            holder.btn_complete.setVisibility(View.VISIBLE);
        }
        // Each branch sets every toggled view explicitly, because recycled holders may still carry
        // the other state.
        if (taskList.get(position).isExpend())
        {
            holder.layout_description_name.setVisibility(View.VISIBLE);
            holder.layout_taskId.setVisibility(View.VISIBLE);
            holder.expand_status_up.setVisibility(View.VISIBLE);
            holder.expand_status_down.setVisibility(View.GONE);
            holder.layout_complete.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.layout_description_name.setVisibility(View.GONE);
            holder.expand_status_up.setVisibility(View.GONE);
            holder.expand_status_down.setVisibility(View.VISIBLE);
            holder.layout_complete.setVisibility(View.GONE);
            holder.layout_taskId.setVisibility(View.GONE);

        }
        // These listeners replace the ones set in the holder constructor, so expand and collapse
        // taps never reach the holder's onClick. The position is captured at bind time.
        holder.expand_status_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag first keeps the rule that at most one row is expanded.
                // Collapsing then sets this row false as well.
                for (int i=0; i<taskList.size(); i++)
                {
                    taskList.get(i).setExpend(false);
                }
                taskList.get(position).setExpend(false);
                // Redrawing is delegated to the fragment rather than done with notify calls. For a
                // fragment of any other type the flags change but nothing is redrawn.
                if (fragment instanceof PendingAssignments) {
                    ((PendingAssignments)fragment).preparerecyclerView(taskList);
                }else if (fragment instanceof OverDueAssignmentFragment) {
                    ((OverDueAssignmentFragment)fragment).preparerecyclerView(taskList);
                }else if (fragment instanceof UpcommingAssignments) {
                    ((UpcommingAssignments)fragment).preparerecyclerView(taskList);
                }
            }
        });
        holder.expand_status_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Expanding row 3 while row 1 is open: every flag goes false, row 3 goes true, and
                // the rebuilt list shows only row 3 expanded.
                for (int i=0; i<taskList.size(); i++)
                {
                    taskList.get(i).setExpend(false);
                }
                taskList.get(position).setExpend(true);
                if (fragment instanceof PendingAssignments) {
                    ((PendingAssignments)fragment).preparerecyclerView(taskList);
                }else if (fragment instanceof OverDueAssignmentFragment) {
                    ((OverDueAssignmentFragment)fragment).preparerecyclerView(taskList);
                }else if (fragment instanceof UpcommingAssignments) {
                    ((UpcommingAssignments)fragment).preparerecyclerView(taskList);
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        return taskList.size();
    }

    /**
     * Uses the shared dialog field, so it dismisses whichever completion dialog was opened last.
     * It must only fire after one has been created.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cross:
                if (dialog.isShowing()) dialog.dismiss();
                break;
        }
    }

    /**
     * Binds one row's views and handles taps on the complete and subtask buttons for that row.
     */
    class AssignmentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView parent_task_desc;
        TextView name, status_name, importance, finance_cost, days;
        TextView date, task_adapter_task_Id, task_adapter_assignee, task_adapter_priority, tv_startDate;
        TextView assign_to, expand_status, task_type, tv_description, tv_project, tv_department;
        RelativeLayout btn_complete, btn_subtask, layout_priority;
        LinearLayout layout_status_names;
        LinearLayout layout_download, layout_description_name, layout_complete, layout_taskId, layout_approve;
        ImageView download, expand_status_up, expand_status_down;
        ImageView iv_attachment_img;
        View seprat;

        public AssignmentHolder(View itemView) {
            super(itemView);


            // Every new holder resets these adapter-wide fields, so they hold nothing per row.
            myAssignmentRequestObject = new MyAssignmentRequestObject();
            attachmentArray = new ArrayList<>();
            parent_task_desc = (TextView) itemView.findViewById(R.id.parent_task_desc_assign);
            importance = (TextView) itemView.findViewById(R.id.importance);
            finance_cost = (TextView) itemView.findViewById(R.id.finance_cost);
            days = (TextView) itemView.findViewById(R.id.days);
            seprat = itemView.findViewById(R.id.seprator);

            table = new Hashtable();
            name = (TextView) itemView.findViewById(R.id.task_adapter_name);
            date = (TextView) itemView.findViewById(R.id.task_adapter_due_date);
            assign_to = (TextView) itemView.findViewById(R.id.task_adapter_assign_to);
            task_type = (TextView) itemView.findViewById(R.id.task_adapter_task_type);
            task_adapter_task_Id = (TextView) itemView.findViewById(R.id.task_adapter_task_Id);
            tv_description = (TextView) itemView.findViewById(R.id.description_name);
            tv_startDate = (TextView) itemView.findViewById(R.id.tv_startDate);
            tv_project = (TextView) itemView.findViewById(R.id.tv_project);
            tv_department = (TextView) itemView.findViewById(R.id.tv_department);
            // layout_approve and layout_complete are looked up by the same id and refer to the
            // same view.
            layout_approve = (LinearLayout) itemView.findViewById(R.id.layout_complete);
            layout_complete = (LinearLayout) itemView.findViewById(R.id.layout_complete);
            expand_status = (TextView) itemView.findViewById(R.id.expand_status);
            btn_complete = (RelativeLayout) itemView.findViewById(R.id.btn_complete);
            btn_complete.setOnClickListener(this);
            btn_subtask = (RelativeLayout) itemView.findViewById(R.id.btn_subtask);
            btn_subtask.setOnClickListener(this);
            layout_description_name = (LinearLayout) itemView.findViewById(R.id.layout_description_name);
            layout_description_name.setVisibility(View.GONE);
            layout_taskId = (LinearLayout) itemView.findViewById(R.id.layout_taskId);
            download = (ImageView) itemView.findViewById(R.id.download);
            download.setOnClickListener(this);
            status_name = (TextView) itemView.findViewById(R.id.tv_status_name);
            layout_status_names = (LinearLayout) itemView.findViewById(R.id.layout_status_names);
            layout_download = (LinearLayout) itemView.findViewById(R.id.layout_download);
            download.setOnClickListener(this);
            expand_status_down = (ImageView) itemView.findViewById(R.id.expand_status_down);
            // onBindViewHolder sets its own listeners on both expand icons, and those replace this
            // one.
            expand_status_down.setOnClickListener(this);
            expand_status_up = (ImageView) itemView.findViewById(R.id.expand_status_up);
            expand_status_up.setOnClickListener(this);
            task_adapter_assignee = (TextView) itemView.findViewById(R.id.task_adapter_assignee);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                              case R.id.btn_complete:
                    // A new dialog is built on every tap and stored in the shared field that the
                    // cross handler and the upload callback use.
                    dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.adpter_pending_complete);
                    dialog.show();
                    // Clearing the static path here keeps a file picked in an earlier dialog from
                    // being uploaded with this completion.
                    attachmentPath = null;
                    final TextView tvRemark = (TextView) dialog.findViewById(R.id.cus_soil_sp_soiltype);
                    final TextView task_cre_et_attachment = (TextView) dialog.findViewById(R.id.task_cre_et_attachment);
                    // Re-pointing the static label lets onActivityResult show the picked file's
                    // name in this dialog.
                    task_cre_et_attachmentName = (TextView) dialog.findViewById(R.id.task_cre_et_attachmentName);
                    layout_attachment = (LinearLayout) dialog.findViewById(R.id.layout_attachment);
                    task_cre_et_attachment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startAttachment();
                        }
                    });
                    TextView task_cre_tv_task = (TextView)dialog.findViewById(R.id.comment);
                    task_cre_tv_task.setText("Task Completion Comments");
                    RelativeLayout bt_yes = (RelativeLayout) dialog.findViewById(R.id.layout_confirm);
                    final TextView corss = (TextView)dialog.findViewById(R.id.cross);
                    bt_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only an exactly empty remark is rejected. A remark made only of
                            // spaces passes.
                            if (tvRemark.getText().toString().equalsIgnoreCase("")){
                                Toast.makeText(context, "Please enter remark...", Toast.LENGTH_SHORT).show();
                                }else{
                                // The row position is read when Yes is tapped, and the item's
                                // getId value (not getTaskId) is sent. The completion dialog
                                // closes before the user answers the confirmation alert, but the
                                // static attachmentPath stays set for the upload.
                                startAlertBox(tvRemark.getText().toString(), taskList.get(getAdapterPosition()).getId());
                                isFromComplete = true;
                                if (dialog.isShowing()) dialog.dismiss();
                                }
                            }
                        });
                    // Closing with the cross does not clear attachmentPath. It is cleared the next
                    // time a completion dialog opens.
                    corss.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            dialog.dismiss();
                            }
                        });
                    break;
                case R.id.btn_subtask:
                    // If the position cannot be read, the tap is dropped rather than passing on an
                    // earlier row's request object.
                    try {
                        // The row object and the calling fragment's simple class name are passed
                        // on so the task form can be opened as a subtask of this row.
                        myAssignmentRequestObject = taskList.get(getAdapterPosition());
                    } catch (Exception e) {
                        break;
                    }
                    TaskCreateActivity taskCreateActivity = TaskCreateActivity.newInstance("","");
                    String callingFragment = fragment.getClass().getSimpleName();
                    ((MainActivity)context).startBaseFragment(taskCreateActivity, myAssignmentRequestObject, callingFragment);
                    break;
            }
        }
    }

    /**
     * Opens a chooser for any content type with request code 101. The context must be an Activity,
     * and the result comes back to the Activity, not to this adapter. Any exception is only
     * printed.
     */
    public void startAttachment() {
        try {
            isFirst = true;
            isSecond = false;
            isThird = false;
            Intent mediaIntent;
            mediaIntent= new Intent(Intent.ACTION_GET_CONTENT);
            mediaIntent.setType("*/*");
            ((Activity) context).startActivityForResult(Intent.createChooser(mediaIntent, "Select file to upload "), 101);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles only a successful result (-1 is Activity.RESULT_OK) with request code 101. The
     * picked URI is turned into a file path, then checked by extension and size. Only a path that
     * passes both is stored as the attachment and shown in the dialog label.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != -1) {
            return;
        }

        if (requestCode == 101) {
            try {
                GetFilePath gfp = new GetFilePath();
                Uri videoUri = data.getData();
                filepath = gfp.getPath(context, videoUri);
            } catch (Exception e) {
            }

            GetFilePath gfp = new GetFilePath();
            Uri videoUri = data.getData();
            filepath = gfp.getPath(context, videoUri);

            // Each failure shows its own toast and leaves attachmentPath as it was.
            if (filepath != null) {
                if (isValidFile(filepath)) {
                    if (calculateFileSize(filepath)) {
                        saveAttachment();
                        task_cre_et_attachmentName.setVisibility(View.VISIBLE);
                        // For "/storage/docs/report.pdf" the last '/' leaves "report.pdf" as the
                        // displayed name.
                        int index = filepath.lastIndexOf('/');
                        attachmentName = filepath.substring(index + 1);
                        task_cre_et_attachmentName.setText(attachmentName);
                    } else {
                        Toast.makeText(context, "File size can be maximum 2 MB", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "Please select valid attachment file...!", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "File could not found.please try again...!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Takes the text after the last dot and compares it case-insensitively. "a.b.PDF" gives "PDF"
     * and is accepted. "archive.tar.gz" gives "gz" and is rejected. A path with no dot is compared
     * as a whole and rejected. gif is not accepted here, although openFile treats it as an image.
     */
    private boolean isValidFile(String filepath) {
        Boolean status = false;
        String[] finalExtension = filepath.split("\\.");
        String extension = finalExtension[finalExtension.length - 1];

        if (extension.equalsIgnoreCase("png")
                || extension.equalsIgnoreCase("jpg")
                || extension.equalsIgnoreCase("jpeg")
                || extension.equalsIgnoreCase("bmp")
                || extension.equalsIgnoreCase("doc")
                || extension.equalsIgnoreCase("docx")
                || extension.equalsIgnoreCase("pdf")
                || extension.equalsIgnoreCase("ppt")
                || extension.equalsIgnoreCase("pptx")
                || extension.equalsIgnoreCase("ppt")
                || extension.equalsIgnoreCase("xlsx")
                || extension.equalsIgnoreCase("xls")) {
            status = true;
        }
        return status;
    }

    /**
     * Converts bytes to megabytes with two divisions by 1024 and accepts up to 2 MB inclusive.
     * 2,097,152 bytes is exactly 2.0 and passes, while 2,097,153 bytes fails. File.length returns
     * 0 for a path that does not exist, so such a path passes this check.
     */
    private boolean calculateFileSize(String filepath) {
        boolean withinLimit = false;
        if (filepath != null) {
            File file = new File(filepath);
            // Get length of file in bytes
            double fileSizeInBytes = file.length();
            // Convert the bytes to Kilobytes (1 KB = 1024 Bytes)
            double fileSizeInKB = fileSizeInBytes / 1024;
            // Convert the KB to MegaBytes (1 MB = 1024 KBytes)
            double fileSizeInMB = fileSizeInKB / 1024;
            long sizeInMBCeil = (long) Math.ceil(fileSizeInMB);
            if (fileSizeInMB <= 2) {
                withinLimit = true;
            }
        }
        return withinLimit;
    }

    /**
     * Copies the checked path into the static attachmentPath that taskData attaches to the upload.
     */
    public void saveAttachment() {
        if (filepath != null) {
            attachmentPath = filepath;
            Toast.makeText(context, "Image Added Successfully", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Both buttons only close the alert: the Yes handler has an empty body, and AlertDialog closes
     * on any button tap.
     */
    public void startAlertBox() {
        AlertDialog.Builder alerBuilder = new AlertDialog.Builder(context)
                .setMessage("Do you want to complete this assignment")

                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = alerBuilder.show();
    }

    public void startAlertBox(final String remark, final String taskId) {
        if (fragment instanceof UpcommingAssignments) {

        }else if (fragment instanceof OverDueAssignmentFragment) {

        }else if (fragment instanceof PendingAssignments) {

        }
        // On Yes, builds the update request with status "2" and role "user", then starts the
        // background upload with callBackInterfaceListner as its callback. No request is sent on
        // No.
        AlertDialog.Builder alerBuilder = new AlertDialog.Builder(context)
                .setMessage("Do you want to complete this assignment?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UpdateTaskStatusRequest updateTaskStatusRequest = new UpdateTaskStatusRequest(sharedPrefrences.getUserDetail().getAccess_token(), remark, String.valueOf(2), taskId, "user");

                        // execute calls onPreExecute on this thread, which already shows the
                        // progress dialog before the next line.
                        new saveAttachmentOnCompletion(updateTaskStatusRequest, callBackInterfaceListner).execute();
                        spotDailogue.show();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                    }
                });
        AlertDialog alert = alerBuilder.show();
    }

    /**
     * Runs on the main thread from onPostExecute with the body returned by taskData. A parse
     * failure or missing key ends in the catch toast.
     */
    CallBackInterface callBackInterfaceListner = new CallBackInterface() {
        @Override
        public void response(String response) {
            // Every reply, an empty one too, ends the wait.
            if (spotDailogue.isShowing()) spotDailogue.dismiss();
            try {
                JSONObject jobj = new JSONObject(response);
                // org.json's getString turns a numeric 200 into "200", so both a string and a
                // number error_code count as success. On success the success alert opens and the
                // completion dialog is closed. Otherwise the server's response_string is shown.
                if (jobj.getString("error_code").equals("200")) {

                    startAlertBox1(jobj);
                    if (dialog != null || dialog.isShowing()) dialog.dismiss();
                    Log.e("taskList", taskList + "");

                } else {
                    if (dialog != null || dialog.isShowing()) dialog.dismiss();
                    Toast.makeText(context, jobj.getString("response_string").toString(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // An empty response means the request itself failed.
                Toast.makeText(context, "Please check your internet connection...!!!", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }


        }
    };

    /**
     * Sends the completion request off the main thread and returns the response body to the
     * callback on the main thread.
     */
    class saveAttachmentOnCompletion extends AsyncTask<Void, Void, String>{
        UpdateTaskStatusRequest taskCreateRequest;
        CallBackInterface callBackInterface;
        public saveAttachmentOnCompletion(UpdateTaskStatusRequest taskCreateRequest, CallBackInterface callBackInterface){
            this.taskCreateRequest = taskCreateRequest;
            this.callBackInterface = callBackInterface;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the progress dialog before the request starts, and the callback hides it.
            spotDailogue.show();
        }
        @Override
        protected String doInBackground(Void... params) {
            return taskData(taskCreateRequest);
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            callBackInterface.response(s);
        }
        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        /**
         * Builds a browser-compatible multipart form and returns the response body as a string.
         * Any exception is printed and "" is returned, which the callback then fails to parse.
         */
        public String taskData(UpdateTaskStatusRequest tcr) {
            String result = "";
            HttpClient client = new MyHttpsClient(context);
            HttpPost post = new HttpPost(URLConstants.update_task_status);
            MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            try {
                // The token is read again from preferences rather than from the request object.
                // The other three text fields come from the request object.
                reqEntity.addPart("access_token", new StringBody(sharedPrefrences.getUserDetail().getAccess_token()));
                reqEntity.addPart("task_id", new StringBody(tcr.getTask_id()));
                reqEntity.addPart("remark", new StringBody(tcr.getRemark()));
                reqEntity.addPart("status", new StringBody(tcr.getStatus()));
                // The static path set by saveAttachment is read on the background thread. With no
                // picked file, the form has no attachment part.
                if (attachmentPath != null) {
                    reqEntity.addPart("attachment", new FileBody(new File(attachmentPath)));
                }
                post.setEntity(reqEntity);

                HttpResponse response = client.execute(post);
                HttpEntity resEntity = response.getEntity();
                if (reqEntity != null) {
                    result = EntityUtils.toString(resEntity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }
    }



    /**
     * Receives the raw response body of the completion upload, "" when the request failed.
     */
    public interface CallBackInterface{
        void response(String response);
    }

    /**
     * Shows the success message. When the completion dialog started this flow, Ok parses
     * task_details into a new list and asks the fragment to fetch its list again.
     */
    public void startAlertBox1(final JSONObject obj) {

        if (fragment instanceof UpcommingAssignments) {

        }else if (fragment instanceof OverDueAssignmentFragment) {

        }else if (fragment instanceof PendingAssignments) {

        }
        AlertDialog.Builder alerBuilder = new AlertDialog.Builder(context)
                .setMessage("Success ! your assignment is pending for closure.")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (isFromComplete) {

                            Type listType = new TypeToken<List<MyAssignmentRequestObject>>() {
                            }.getType();
                            List<MyAssignmentRequestObject> userDataObject = null;
                            try {
                                // If task_details is missing or not an array, the exception is
                                // printed and the parsed list stays null.
                                userDataObject = new Gson().fromJson(obj.getJSONArray("task_details").toString(), listType);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // clear() empties the list object given to the constructor, which the
                            // expand handlers also passed to the fragment. Only after that does
                            // the field point at the parsed list.
                            taskList.clear();
                            taskList = userDataObject;
                            // The reload is requested from the server through the fragment, and
                            // the parsed list is not drawn directly.
                            if (fragment instanceof PendingAssignments) {
                                ((PendingAssignments) fragment).hitGetMyAssignmentsList();
                            } else if (fragment instanceof OverDueAssignmentFragment) {
                                ((OverDueAssignmentFragment) fragment).hitGetMyAssignmentsList();
                            } else if (fragment instanceof UpcommingAssignments) {
                                ((UpcommingAssignments) fragment).hitGetMyAssignmentsList();
                            }
                        }

                    }
                });
        AlertDialog alert = alerBuilder.show();
    }

    /**
     * True when at least one activity resolves the intent with MATCH_DEFAULT_ONLY.
     */
    public static boolean isActivityForIntentAvailable(Context context, Intent intent) {
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    private void openFile(String filePath, String type) {
        File file = new File(filePath);
        if (file.exists()) {
            try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    // Extensions are compared case-insensitively, so "PNG" and "png" both take the
                    // image path.
                    if (type.equalsIgnoreCase("png") || type.equalsIgnoreCase("jpg") || type.equalsIgnoreCase("jpeg") || type.equalsIgnoreCase("gif") || type.equalsIgnoreCase("bmp")) {
                        browserIntent.setDataAndType(Uri.fromFile(new File(filePath)), "image/*");
                        browserIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(browserIntent);
                    } else {
                        browserIntent.setDataAndType(Uri.fromFile(new File(filePath)), "*/*");
                        // FLAG_ACTIVITY_NEW_TASK lets the chooser start even when the context is
                        // not an Activity.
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
            Toast.makeText(context, "File may be downloading.please wait...! ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens a downloaded file when both the path and the extension type are present. A null in
     * either is ignored.
     */
    DownloadListner dl = new DownloadListner() {
        @Override
        public void onDownloadResponse(String path, String type) {
            if (path != null && type != null) {
                openFile(path, type);
            }
        }
    };

}
