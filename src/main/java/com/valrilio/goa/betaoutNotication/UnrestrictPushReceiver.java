/*
 * On each broadcast it receives, stores true under "shouldShowPrompt" in the private preferences
 * file of the same name.
 */
package com.valrilio.goa.betaoutNotication;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class UnrestrictPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        SharedPreferences settings = context.getSharedPreferences("shouldShowPrompt", Context.MODE_PRIVATE); // name of preferenceFile
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("shouldShowPrompt", true); // value to store
        // commit writes to disk synchronously, before onReceive returns.
        editor.commit();
    }
}
