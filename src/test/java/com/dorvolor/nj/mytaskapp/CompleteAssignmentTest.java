/*
 * Tests of completing an assignment from Chen's pending list: the complete dialog asks for a
 * remark, then a confirmation, and on success the task leaves the pending list and reaches its
 * creator's closure tab. completeDialog is the shared entry point; it opens the pending list,
 * expands the row of the given task, taps complete and returns the dialog that opens. The
 * attachment test answers the file picker with one file at a time as an activity result and checks
 * the toast for each, then confirms that the accepted file is sent with the completion and served
 * back by the server.
 */
package com.dorvolor.nj.mytaskapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorvolor.nj.mytaskapp.ui.MainActivity;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.nio.file.Files;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CompleteAssignmentTest extends AppTestBase {

    /** Opens Chen's pending assignments, expands the task's row and taps complete. */
    private static Dialog completeDialog(MainActivity main, String taskId) {
        tap(main, R.id.dash_pending);
        View screen = screen(main).getView();
        // Chen's pending list holds three rows here, and complete is tapped in the row of the
        // given task.
        expandAndTap(screen, 3, R.id.task_adapter_task_Id, taskId, R.id.btn_complete);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void completingAnAssignmentSendsItForClosure() {
        MainActivity main = signIn("chen@example.com", "chen123");
        Dialog dialog = completeDialog(main, "1001");
        // Confirming with an empty remark stops at a toast, before any confirmation alert.
        dialog.findViewById(R.id.layout_confirm).performClick();
        assertEquals("Please enter remark...", toast());

        ((TextView) dialog.findViewById(R.id.cus_soil_sp_soiltype)).setText("Lift serviced");
        dialog.findViewById(R.id.layout_confirm).performClick();
        // Settling lets the confirmation alert appear before it is read.
        settle();
        assertEquals("Do you want to complete this assignment?", message(alert()));
        press(alert(), DialogInterface.BUTTON_POSITIVE);
        // The success alert appears only once the server has answered, so the test polls for it.
        waitFor("the success message", () -> message(alert()).startsWith("Success"));
        assertEquals("Success ! your assignment is pending for closure.", message(alert()));
        press(alert(), DialogInterface.BUTTON_POSITIVE);
        // Task 1001 has left Chen's pending list, which goes from three rows to two.
        rows(screen(main).getView(), LIST, 2);

        MainActivity creator = signIn("asha@example.com", "asha123");
        tap(creator, R.id.mytask_list);
        // Task 1001 now shows in tab 1 of Asha's My Task, among two rows.
        RecyclerView list = rows(tab(creator, 1), LIST, 2);
        row(list, R.id.tv_taskId, "1001");
    }

    @Test
    public void aRefusalFromTheServerIsShown() throws Exception {
        MainActivity main = signIn("chen@example.com", "chen123");
        // Task 1002 is the one the server refuses; completeRefused covers that path.
        completeRefused(completeDialog(main, "1002"));
    }

    @Test
    public void thePickedAttachmentIsChecked() throws Exception {
        MainActivity main = signIn("chen@example.com", "chen123");
        Dialog dialog = completeDialog(main, "1001");
        File dir = main.getCacheDir();
        File small = new File(dir, "photo.png");
        // photo.png is only six bytes, so it passes the size check.
        Files.write(small.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 0, (byte) 0xff});
        File text = new File(dir, "notes.txt");
        text.createNewFile();
        File big = new File(dir, "scan.pdf");
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            // 2 × 1024 × 1024 + 1 is 2,097,153 bytes, one byte over the 2 MB limit the toast
            // names.
            file.setLength(2 * 1024 * 1024 + 1);
        }
        // Each pair is a file to pick and the toast expected: a file that does not exist, a .txt
        // file, a file that is too big, then one that is accepted.
        Object[][] picks = {
                {new File(dir, "gone.pdf"), "File could not found.please try again...!"},
                {text, "Please select valid attachment file...!"},
                {big, "File size can be maximum 2 MB"},
                {small, "Image Added Successfully"}};
        for (Object[] pick : picks) {
            dialog.findViewById(R.id.task_cre_et_attachment).performClick();
            // Each tap starts a picker for a result, and the test answers it with the file's URI
            // as if the user had picked it.
            Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
            shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile((File) pick[0])));
            assertEquals(pick[1], toast());
        }
        // Only the last, accepted pick fills the name field, with photo.png.
        TextView name = dialog.findViewById(R.id.task_cre_et_attachmentName);
        assertEquals(View.VISIBLE, name.getVisibility());
        assertEquals("photo.png", name.getText().toString());

        // the accepted file goes with the completion and is served as the task's attachment
        ((TextView) dialog.findViewById(R.id.cus_soil_sp_soiltype)).setText("Photo of the lift");
        dialog.findViewById(R.id.layout_confirm).performClick();
        settle();
        press(alert(), DialogInterface.BUTTON_POSITIVE);
        waitFor("the success message", () -> message(alert()).startsWith("Success"));
        // The details of task 1 list the attachments stored for it.
        JSONArray files = post("get-task-details", "access_token", token("asha@example.com", "asha123"), "task_id", "1")
                .getJSONArray("task_details").getJSONObject(0).getJSONArray("attachment");
        // Four entries means the three files the task already had plus the new one, which comes
        // last at index 3.
        assertEquals(4, files.length());
        // The served copy must match the picked file byte for byte.
        try (InputStream served = new URL(files.getJSONObject(3).getString("url")).openStream()) {
            assertArrayEquals(Files.readAllBytes(small.toPath()), served.readAllBytes());
        }
    }
}
