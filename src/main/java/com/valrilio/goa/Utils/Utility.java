/*
 * Static helpers shared by the screens: connectivity and screen-size checks, short toasts, quiet
 * closing, blank and e-mail checks, base64 link decoding and a timestamp for file names. The
 * private constructor prevents instances.
 */
package com.valrilio.goa.Utils;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.util.Patterns;
import android.widget.Toast;

import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small static helpers shared by the screens.
 */
public class Utility {

    private Utility() {
    }

    public static boolean isInternet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service, no active network, or a network not yet connected all give
        // false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isTablet(Context context) {
        // Only the size bits of screenLayout are compared; large and xlarge screens count as
        // tablets, small and normal do not.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Closes a stream that may be null, ignoring a failure to close. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static boolean isEmpty(String text) {
        // Null and whitespace-only text such as "   " both count as empty.
        return text == null || text.trim().length() == 0;
    }

    public static boolean isValidEmail(CharSequence email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** Links such as PdfLink arrive base64 encoded; back slashes become slashes. */
    public static String base64Decode(String text) {
        // Decoded bytes are read as UTF-8; malformed base64 makes Base64.decode throw
        // IllegalArgumentException, which is not caught here.
        return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8).replace("\\", "/");
    }

    /** The current date and time, for naming downloaded files. */
    public static String Datetime() {
        // Locale.ENGLISH keeps the digits ASCII on any device; names made within the same second
        // come out equal.
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
    }
}
