package com.valrilio.goa.visamodule.visauploaddocument;

import com.valrilio.goa.R;

/**
 * Shown when the server took the booking's visa documents (Status 0).
 */
public class ActivityUploadSuccessfully extends ActivityUploadResult {

    public ActivityUploadSuccessfully() {
        super(R.drawable.visa_upload_success, R.string.visa_upload_success_title, R.string.visa_upload_success_message, false);
    }
}
