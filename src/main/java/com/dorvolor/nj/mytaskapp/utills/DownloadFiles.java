package com.dorvolor.nj.mytaskapp.utills;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import com.dorvolor.nj.mytaskapp.interfacehelper.DownloadListner;
import com.dorvolor.nj.mytaskapp.network.MyHttpsClient;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

/**
 * Downloads url on a background thread while a spinner dialog shows, then reports the saved path
 * and extension to dl on the main thread.
 */
public class DownloadFiles extends AsyncTask<Void, Void, String> {
    Context context;
    String task_id;
    DownloadListner dl;
    AlertDialog dialog;
    String url;
    String type;
    String finalDestination;

    public DownloadFiles(Context context, String task_id, String url, DownloadListner dl) {
        this.context = context;
        this.task_id = task_id;
        this.url = url;
        this.dl = dl;
        dialog = new SpotsDialog(context);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog.show();
    }

    @Override
    protected String doInBackground(Void... params) {
        HttpClient httpclient = new MyHttpsClient(context);

        HttpGet httpget = new HttpGet(url);

        try {
            HttpResponse response = httpclient.execute(httpget);
            HttpEntity resEntity = response.getEntity();
            if (resEntity != null) {
                resEntity.getContentLength();
                String destination;

                // The file extension is taken from the part of the URL after "uploads"
                Uri myUri = Uri.parse(url);
                String uploads = "uploads";
                String urlStr = myUri.toString();
                // The url must contain "uploads", or arr has one element and arr[1] throws. For
                // example, ".../uploads/a/b.pdf" gives "/a/b.pdf" and type "pdf". "x.tar.gz" gives
                // "gz", the text after the last dot.
                String[] arr = urlStr.split(uploads);
                String extension = arr[1].toString();

                String[] finalExtension = extension.split("\\.");
                // The timestamp keeps repeated downloads of the same task from overwriting each
                // other.
                String timestamp = String.valueOf(System.currentTimeMillis());

                type = finalExtension[finalExtension.length - 1];
                destination = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TaskVault/downloads/"
                        + task_id + "-" + timestamp + "." + type;
                finalDestination = destination;

                InputStream is = resEntity.getContent();
                // LoginActivity creates the TaskVault/downloads directory; this call does not.
                FileOutputStream fos = new FileOutputStream(new File(destination));
                int inByte;
                while ((inByte = is.read()) != -1) {
                    fos.write(inByte);
                }

                is.close();
                fos.close();
            }
        } catch (Exception e) {
            // A file cut off by the failure is not handed on: onPostExecute calls the listener
            // with finalDestination null.
            finalDestination = null;
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // The listener runs before the dialog is dismissed.
        dl.onDownloadResponse(finalDestination, type);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
