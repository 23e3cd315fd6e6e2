package com.dorvolor.nj.mytaskapp.network;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dorvolor.nj.mytaskapp.application.VolleyApplication;
import com.dorvolor.nj.mytaskapp.interfacehelper.VolleyResponse;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a request object as JSON (Gson: its field names are the keys) through VolleyApplication's
 * queue and hands the reply to the callback on the main thread. What the callback throws, and an
 * error reply, are logged: no caller handles either.
 */
public class Network {
    private static final String TAG = "Network";
    private static Network instance;

    public Network(Context context) {
    }

    /**
     * synchronized keeps two first callers from making two instances. The request queue itself
     * comes from VolleyApplication.
     */
    public static synchronized Network getInstance(Context context) {
        if (instance == null) {
            instance = new Network(context);
        }
        return instance;
    }

    public void requestWithJsonObject(final String url, Object body, final VolleyResponse callback) {
        JSONObject json;
        try {
            // The round trip through Gson text yields a JSONObject of the body's fields. On a
            // JSONException the request is never sent and the callback never runs.
            json = new JSONObject(new Gson().toJson(body));
        } catch (JSONException e) {
            Log.e(TAG, url, e);
            return;
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, json, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Caught so a failing callback cannot crash the main thread, where Volley
                    // delivers.
                    callback.onResponse(response);
                } catch (Exception e) {
                    Log.e(TAG, url, e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The callback hears nothing of a failed request.
                Log.e(TAG, url + ": " + error);
            }
        });
        VolleyApplication.getInstance().getRequestQueue().add(request);
    }
}
