/*
 * Turns an uncaught exception into a plain-text crash report and hands it to
 * ActivityExceptionHandling before ending the process. uncaughtException looks up the app's
 * version name and code. It appends the stack trace, the current time, device build fields,
 * firmware fields and version info in fixed sections. It then starts the report activity with the
 * text in the "error" extra and kills its own process. The handler acts only once it is installed
 * as a thread's uncaught-exception handler.
 */
package com.valrilio.goa.Utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.valrilio.goa.ActivityExceptionHandling;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Calendar;

public class DefaultExceptionHandler implements Thread.UncaughtExceptionHandler {
    private Activity activity;
    private Thread.UncaughtExceptionHandler uncaughtExceptionHandler;
    /**
     * Read once per handler from the system property, so section breaks match the platform's line
     * ending.
     */
    private final String LINE_SEPARATOR = System.getProperty("line.separator");

    public DefaultExceptionHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {

        String versionName = null;
        int versionCode = 0;

        try {
            PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            if (pInfo != null) {
                versionName = pInfo.versionName;
                versionCode = pInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }

        StringWriter stackTrace = new StringWriter();
        // printStackTrace also writes any cause chain, so the report holds the full trace.
        e.printStackTrace(new PrintWriter(stackTrace));
        StringBuilder errorReport = new StringBuilder();
        errorReport.append(LINE_SEPARATOR + "************ CAUSE OF ERROR ************" + LINE_SEPARATOR);
        errorReport.append(stackTrace.toString());


        errorReport.append("Date&Time: ");
        errorReport.append(Calendar.getInstance().getTime());

        errorReport.append(LINE_SEPARATOR);
        errorReport.append("************ DEVICE INFORMATION ***********" + LINE_SEPARATOR);
        errorReport.append("Brand: " + Build.BRAND + LINE_SEPARATOR);
        errorReport.append("Device: " + Build.DEVICE + LINE_SEPARATOR);
        errorReport.append("Model: " + Build.MODEL + LINE_SEPARATOR);
        errorReport.append("Id: " + Build.ID + LINE_SEPARATOR);
        errorReport.append("Product: " + Build.PRODUCT + LINE_SEPARATOR);
        errorReport.append("************ FIRMWARE ************\n");
        errorReport.append(LINE_SEPARATOR);
        errorReport.append("SDK: " + Build.VERSION.SDK_INT + LINE_SEPARATOR);
        errorReport.append("Release: " + Build.VERSION.RELEASE + LINE_SEPARATOR);
        errorReport.append("Incremental: " + Build.VERSION.INCREMENTAL + LINE_SEPARATOR);
        errorReport.append("************ APP INFORMATION ***********" + LINE_SEPARATOR);
        errorReport.append("App Version: " + versionName + LINE_SEPARATOR);
        errorReport.append("Version Code: " + versionCode + LINE_SEPARATOR);

        Intent errorActivityIntent = new Intent(activity, ActivityExceptionHandling.class);
        errorActivityIntent.putExtra("error", errorReport.toString());
        // The launch must be requested before killProcess, since nothing after that call runs in a
        // killed process; System.exit(10) is reached only if the process is still alive.
        activity.startActivity(errorActivityIntent);

        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(10);
    }
}
