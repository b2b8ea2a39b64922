package com.valrilio.goa.holiday.listener;

/**
 * Told by HolidayManager when one day of a package itinerary (GetItenararyDetailByDay) has arrived.
 */
public interface InterfaceHolidayPerDayDetails {
    void onHolidayPerDayDetailsResponseReceived();

    void onHolidayPerDayDetailsResponseFailed();

    void onHolidayPerDayDetailsEmptyResponseReceived();
}
