package com.valrilio.goa.holiday.listener;

/**
 * Told by HolidayManager when the list of holiday destinations (GetAllPackage) has arrived or failed.
 */
public interface HolidayResponceListener {
    void onPackageResponsereceived();

    void onPackageResponseFailed();
}
