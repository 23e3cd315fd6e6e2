/*
 * Callback that receives a response as a JSONObject and may throw any exception while handling it.
 */
package com.dorvolor.nj.mytaskapp.interfacehelper;

import org.json.JSONObject;

public interface VolleyResponse {
    public void onResponse(JSONObject obj) throws Exception;
}
