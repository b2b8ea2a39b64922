package com.valrilio.goa.visamodule.visauploaddocument;

import com.valrilio.goa.R;

/**
 * Shown when the server could not take the booking's visa documents for now (Status 2); the user may send them again.
 */
public class ActivityVisaUplaodDocumentTemprorayIssue extends ActivityUploadResult {

    public ActivityVisaUplaodDocumentTemprorayIssue() {
        super(R.drawable.visa_upload_temporary, R.string.visa_upload_temporary_title, R.string.visa_upload_temporary_message, true);
    }
}
