package com.dorvolor.nj.mytaskapp.network;

import android.content.Context;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * The HttpClient of the multipart uploads and the file downloads; its default scheme registry
 * serves both http and https URLs.
 */
public class MyHttpsClient extends DefaultHttpClient {
    /**
     * Adds nothing to DefaultHttpClient, so its default connection and retry settings apply.
     */
    public MyHttpsClient(Context context) {
        super();
    }
}
