package com.dorvolor.nj.mytaskapp.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * This checks only the local network state. A reachable server is not guaranteed.
 */
public class InternetConnection {

    /*This method will return true if net is connected*/

    public static boolean isConnected(Context context) {
        ConnectivityManager connect = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // ARE WE CONNECTED TO THE NET
        NetworkInfo ni = connect.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so that check has to come
        // first.
        if (ni != null && ni.isAvailable() && ni.isConnected()) {
            return true;
        } else {
            return false;
        }


    }

}
