package com.valrilio.goa.holiday.listener;

/**
 * Told by HolidayManager how a package enquiry (SavePackageInquiry) went.
 */
public interface PackageEnquiryResponseListener {
    void onPackageResponseReceived();

    void onPackageResponseFailed();

    void onEmptyResponseReceived();
}
