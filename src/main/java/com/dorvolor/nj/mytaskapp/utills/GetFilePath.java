package com.dorvolor.nj.mytaskapp.utills;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Turns a picked file or content Uri into the path of an existing file, or null when there is
 * none.
 */
public class GetFilePath {
    public String getPath(Context context, Uri uri) {
        String path = null;
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            path = uri.getPath();
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Only the DATA column is asked for. A provider with no file path gives null or no
            // row, and the method then returns null.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
                cursor.close();
            }
        }
        // A path naming no existing file also gives null.
        return path != null && new File(path).exists() ? path : null;
    }
}
