/*
 * Application subclass that, in onCreate, creates one shared Volley request queue, records itself
 * and the application context in static fields, and starts ACRA crash reporting. Other code
 * reaches these through the static getters, which return null until onCreate has run.
 */
package com.dorvolor.nj.mytaskapp.application;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.dorvolor.nj.mytaskapp.R;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

/**
 * ACRA runs in SILENT mode, so crash reports are sent without asking the user first.
 */
@ReportsCrashes(
        formKey = "",
        mailTo = "crash-reports@mail.example",
        mode = ReportingInteractionMode.SILENT,
        resToastText = R.string.crash_text)

public class VolleyApplication extends Application {

    /**
     * A singleton instance of the application class for easy access in other places
     */

    private static VolleyApplication mInstance;
    private static RequestQueue mRequest;
    private ImageLoader mImageLoader;
    private static Context mCtx;


    private VolleyApplication(Context context) {
        mCtx = context;
    }

    public VolleyApplication() {
    }

    @Override
    public void onCreate() {

        super.onCreate();

        // The queue is built before mInstance is set, so code that reaches the app through
        // getInstance() finds a queue already in place.
        mRequest = Volley.newRequestQueue(this);

        mInstance = this;

        // Initialise crash reporting
        ACRA.init(this);

        // Replaces any context set by the private constructor with the application context, which
        // lives as long as the process.
        mCtx = getApplicationContext();
    }

    public static Context getAppContext() {

        return mCtx;
    }


    public static synchronized VolleyApplication getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        return mRequest;
    }
}
