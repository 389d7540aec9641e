/*
 * Checks connectivity through the system ConnectivityManager. With no manager, no active network
 * or a network that is not connected, it shows the net_error toast and returns false.
 */
package com.calralix.gztvvideo.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calralix.gztvvideo.R;
import com.calralix.gztvvideo.ui.utils.MyToash;

public class InternetUtils {
    /**
     * Whether a network is connected; a toast tells the user when none is.
     */
    public static boolean internett(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            MyToash.ToashError(context, R.string.net_error);
            return false;
        }
        return true;
    }
}
