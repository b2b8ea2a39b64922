package com.valrilio.goa.booking;

import android.os.Environment;

/**
 * Tells whether external storage is mounted, so downloads can be written to it.
 */
public class CheckForSDCard {

    public boolean isSDCardPresent() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
