/*
 * Wraps a single access token in a private field set by the constructor.
 */
package com.dorvolor.nj.mytaskapp.VolleyRequestObjects;

public class SingleAccessTokenRequest
{
    private String access_token;
    public SingleAccessTokenRequest(String access_token)
    {
        this.access_token=access_token;
    }

}
