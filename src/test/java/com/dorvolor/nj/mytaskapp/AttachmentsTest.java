/*
 * Tests that the download icon in the assignment, My Task and report lists opens a dialog of the
 * task's files, and that tapping a file downloads it and starts a viewer for it. viewerOf handles
 * both a direct view intent and one wrapped in a chooser, then checks that the saved file is in
 * TaskVault/downloads on external storage and has the same bytes as the file under stubs/uploads.
 * signInWithViewer registers an activity that accepts ACTION_VIEW for file URIs of any type, so
 * that the view intent can resolve. opensAsAPresentation expects an attachments dialog for task
 * 1001 to be open already and checks that a file name with several dots still gets the pptx type.
 */
package com.dorvolor.nj.mytaskapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.dorvolor.nj.mytaskapp.ui.MainActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AttachmentsTest extends AppTestBase {

    /** Taps the download icon of the expanded row and returns the dialog it opens. */
    private static Dialog openAttachments(View screen, int idView, String taskId) {
        expandAndTap(screen, 4, idView, taskId, R.id.download);
        // The dialog is read as the most recent one shown, so this must follow the tap directly.
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for the viewer the download starts and checks the saved file against the served one. */
    private static Intent viewerOf(MainActivity main, String served) throws Exception {
        // The viewer starts only after the download finishes, so the test polls until an activity
        // start has been recorded.
        waitFor("the viewer", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent started = shadowOf(main).getNextStartedActivity();
        // If a chooser was started, the view intent it wraps under EXTRA_INTENT is the one
        // checked, so both launch styles pass.
        Intent view = Intent.ACTION_CHOOSER.equals(started.getAction()) ? (Intent) started.getParcelableExtra(Intent.EXTRA_INTENT) : started;
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The path of the file URI is the downloaded copy on disk.
        File saved = new File(view.getData().getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "TaskVault/downloads"), saved.getParentFile());
        // Comparing every byte with the served file shows that the whole file was written, not
        // just created.
        assertArrayEquals(Files.readAllBytes(new File("stubs/uploads", served).toPath()), Files.readAllBytes(saved.toPath()));
        return view;
    }

    /** Signs in on a device where a viewer for documents is installed. */
    private static MainActivity signInWithViewer(String email, String password) throws Exception {
        MainActivity main = signIn(email, password);
        // A component with an ACTION_VIEW filter for file URIs of any type gives the package
        // manager a viewer to resolve the intent to.
        ComponentName viewer = new ComponentName("org.example.viewer", "org.example.viewer.View");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("file");
        filter.addDataType("*/*");
        // The activity is added before its filter so that the filter has an activity to attach to.
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(viewer, filter);
        return main;
    }

    /** Taps the third file of the open attachments dialog: the presentation of task 1001. */
    private static void opensAsAPresentation(MainActivity main) throws Exception {
        // The third slot of task 1001's dialog holds lift-plan.v2.pptx.
        ShadowDialog.getLatestDialog().findViewById(R.id.assignment_download3).performClick();
        Intent view = viewerOf(main, "lift-plan.v2.pptx");
        // The type must follow the last extension, pptx, not the text after the first dot, which
        // here is v2.
        assertTrue(view.getData().getPath().endsWith(".pptx"));
        assertEquals("application/vnd.openxmlformats-officedocument.presentationml.presentation", view.getType());
    }

    @Test
    public void aTasksAttachmentDownloadsAndOpensAsItsType() throws Exception {
        MainActivity main = signInWithViewer("chen@example.com", "chen123");

        tap(main, R.id.mytask_list);
        // Tab 1 of My Task lists task 1005, the row opened next.
        View closure = tab(main, 1);
        expandAndTap(closure, 1, R.id.tv_taskId, "1005", R.id.download);
        Dialog files = ShadowDialog.getLatestDialog();
        assertEquals("rack-costs.pdf", ((TextView) files.findViewById(R.id.assignment_download1_url1)).getText().toString());
        // Task 1005 has one file, so only the first slot's layout is shown and the second stays
        // gone.
        assertEquals(View.VISIBLE, files.findViewById(R.id.urlLayout1).getVisibility());
        assertEquals(View.GONE, files.findViewById(R.id.urlLayout2).getVisibility());
        files.findViewById(R.id.assignment_download1).performClick();
        assertEquals("application/pdf", viewerOf(main, "rack-costs.pdf").getType());
    }

    @Test
    public void anImageOpensInTheViewerAndARowWithoutFilesSaysSo() throws Exception {
        MainActivity main = signIn("chen@example.com", "chen123");
        tap(main, R.id.layout_logout1);
        View screen = screen(main).getView();
        Dialog files = openAttachments(screen, R.id.task_adapter_task_Id, "1001");
        assertEquals("lift-photo.png", ((TextView) files.findViewById(R.id.assignment_download1_url2)).getText().toString());
        files.findViewById(R.id.assignment_download2).performClick();
        assertEquals("image/*", viewerOf(main, "lift-photo.png").getType());
        // The cross icon closes the dialog.
        files.findViewById(R.id.cross).performClick();
        assertTrue(!files.isShowing());

        // Task 1002 has no files, so the tap gives a toast and no dialog.
        openAttachments(screen, R.id.task_adapter_task_Id, "1002");
        assertEquals("No attachments found...!!!", toast());
    }

    @Test
    public void aPresentationWithDotsInItsNameOpensAsOneFromEachList() throws Exception {
        // The same presentation is opened from Chen's assignments, Asha's My Task tab 0 and a
        // generated report; each list gets its own sign-in.
        MainActivity chen = signInWithViewer("chen@example.com", "chen123");
        tap(chen, R.id.layout_logout1);
        openAttachments(screen(chen).getView(), R.id.task_adapter_task_Id, "1001");
        opensAsAPresentation(chen);

        MainActivity asha = signInWithViewer("asha@example.com", "asha123");
        tap(asha, R.id.mytask_list);
        expandAndTap(tab(asha, 0), 2, R.id.tv_taskId, "1001", R.id.download);
        opensAsAPresentation(asha);

        MainActivity report = signInWithViewer("asha@example.com", "asha123");
        tap(report, R.id.layout_report);
        // The report view returned for the first report option is expanded at task 1001's row.
        expandAndTap(ReportsTest.generate(report, 0), 8, R.id.task_adapter_task_Id, "1001", R.id.download);
        opensAsAPresentation(report);
    }

    @Test
    public void theIconOfAFinalReportRowOpensItsAttachments() throws Exception {
        MainActivity main = signIn("asha@example.com", "asha123");
        tap(main, R.id.layout_report);
        expandAndTap(ReportsTest.generate(main, 0), 8, R.id.task_adapter_task_Id, "1001", R.id.download);
        Dialog files = ShadowDialog.getLatestDialog();
        // In the report row, task 1001's first slot holds lift-checklist.pdf and the second holds
        // the photo, which is the one opened.
        assertEquals("lift-checklist.pdf", ((TextView) files.findViewById(R.id.assignment_download1_url1)).getText().toString());
        files.findViewById(R.id.assignment_download2).performClick();
        assertEquals("image/*", viewerOf(main, "lift-photo.png").getType());
    }
}
