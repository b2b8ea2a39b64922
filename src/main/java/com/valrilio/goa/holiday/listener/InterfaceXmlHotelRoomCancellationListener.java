package com.valrilio.goa.holiday.listener;

/**
 * Told by HolidayManager when the cancellation policy of a package room has arrived.
 */
public interface InterfaceXmlHotelRoomCancellationListener {
    void onXmlHotelRoomCancellationResponseReceived();

    void onXmlHotelRoomCancellationResponseFailed();

    void onXmlHotelRoomCancellationEmptyResponseReceived();
}
