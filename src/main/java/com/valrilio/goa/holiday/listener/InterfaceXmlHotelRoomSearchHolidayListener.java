package com.valrilio.goa.holiday.listener;

/**
 * Told by HolidayManager when the rooms of a package hotel (GetHotelRoomDetailsDataNew) have arrived.
 */
public interface InterfaceXmlHotelRoomSearchHolidayListener {
    void onXmlHotelRoomHolidayResponseReceived();

    void onXmlHotelRoomHolidayResponseFailed();

    void onXmlHotelRoomHolidayEmptyResponseReceived();
}
