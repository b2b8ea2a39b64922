package com.valrilio.goa.holiday.listener;

/**
 * Told by HolidayManager when the hotels and tours of a package (GetPackageHotelXmlDetails) have arrived.
 */
public interface InterfaceHotelHolidayListener {
    void onHotelHolidayResponseReceived();

    void onHotelHolidayResponseFailed();

    void onHotelHolidayEmptyResponseReceived();
}
