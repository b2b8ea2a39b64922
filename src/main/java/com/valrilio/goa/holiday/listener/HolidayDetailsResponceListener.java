package com.valrilio.goa.holiday.listener;

/**
 * Told by HolidayManager when a package detail (GetPackageDetail) has arrived or failed.
 */
public interface HolidayDetailsResponceListener {
    void onPackageDetailsResponsereceived();

    void onPackageDetailsResponseFailed();
}
