/*
 * Exposes an id and url through getters; no code here assigns either field.
 */
package com.dorvolor.nj.mytaskapp.VolleyRequestObjects;

public class ImageResponse {

    String id;
    String url;
    public String getId() {
        return id;
    }
    public String getUrl() {
        return url;
    }
}
