package com.valrilio.goa.visamodule.visauploaddocument;

import com.valrilio.goa.R;

/**
 * Shown when the server refused the booking's visa documents (Status 1); the user may attach them again.
 */
public class ActivityUploadFailed extends ActivityUploadResult {

    public ActivityUploadFailed() {
        super(R.drawable.visa_upload_failed, R.string.visa_upload_failed_title, R.string.visa_upload_failed_message, true);
    }
}
