package com.valrilio.goa.raynab2b.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.raynab2b.network.ActivityConnectionFailed;

/**
 * Helpers of the agents' screens: the connection state and the connection-failed screen.
 */
public class Utils {

    public static final int TYPE_NOT_CONNECTED = 0;

    private Utils() {
    }

    /** TYPE_NOT_CONNECTED, or the connected network's ConnectivityManager type plus one. */
    public static int getConnectivityStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null || !info.isConnected() ? TYPE_NOT_CONNECTED : info.getType() + 1;
    }

    /** Opens the connection-failed screen. */
    public static void connectionFailed(Context context) {
        Intent intent = new Intent(context, ActivityConnectionFailed.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static String displayCurrency(double value) {
        return RaynaUtils.displayCurrency(value);
    }
}
