package com.valrilio.goa.visamodule.visauploaddocument;

import com.valrilio.goa.R;

/**
 * Shown when the user skips attaching visa documents: they can be uploaded later from the booking.
 */
public class ActivityVisaSkipDocument extends ActivityUploadResult {

    public ActivityVisaSkipDocument() {
        super(R.drawable.visa_upload_temporary, R.string.visa_upload_skip_title, R.string.visa_upload_skip_message, false);
    }
}
