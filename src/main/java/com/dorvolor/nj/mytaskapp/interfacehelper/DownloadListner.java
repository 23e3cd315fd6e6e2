/*
 * Callback for a finished download, given the saved file's path and its file name.
 */
package com.dorvolor.nj.mytaskapp.interfacehelper;

public interface DownloadListner {
    public void onDownloadResponse(String filePath, String filename);
}
