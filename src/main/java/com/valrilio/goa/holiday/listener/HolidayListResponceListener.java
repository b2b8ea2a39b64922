package com.valrilio.goa.holiday.listener;

/**
 * Told by HolidayManager when the package list of a city (GetPackageList) has arrived, failed or was empty.
 */
public interface HolidayListResponceListener {
    void onPackageListResponsereceived();

    void onPackageListResponseFailed();

    void onEmptyResponseReceived();
}
