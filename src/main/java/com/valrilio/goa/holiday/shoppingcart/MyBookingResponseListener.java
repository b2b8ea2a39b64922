package com.valrilio.goa.holiday.shoppingcart;

/**
 * Told how loading a package booking went.
 */
public interface MyBookingResponseListener {
    void onMyBookingResponseReceived();

    void onMyBookingResponseFailed();

    void onEmptyResponseReceived();
}
