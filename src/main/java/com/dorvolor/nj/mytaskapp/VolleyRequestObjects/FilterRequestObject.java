/*
 * Carries an access token with one key and value pair, all set by the constructor and never
 * changed.
 */
package com.dorvolor.nj.mytaskapp.VolleyRequestObjects;

public class FilterRequestObject {
    String access_token;
    String key;
    String value;

    public FilterRequestObject(String access_token, String key, String value)
    {
      this.access_token=access_token;
      this.key=key;
      this.value=value;
    }
}
