/*
 * Reports whether the device has an active, connected network; any exception, such as a null
 * context or a missing service, yields false instead of propagating.
 */
package com.talvira.lib.util.db.entity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckInternet {
	public static boolean isHaveInternet(Context context){ 
        boolean netSataus = false; 
        try { 

            ConnectivityManager cwjManager = (ConnectivityManager) context 
                    .getSystemService(Context.CONNECTIVITY_SERVICE); 
            // When no network is active this is null, which the check below treats as offline.
            NetworkInfo info = cwjManager.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
    			netSataus = true;
            }
        } catch (Exception e) { 

            netSataus = false; 

        } 

        return netSataus; 
    } 
}
