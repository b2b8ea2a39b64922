package com.valrilio.goa.commonpayload;

/**
 * Element type of Payload's "lstHotelCancel" list. Nothing in the app fills the list, so it
 * carries no fields of its own.
 */
public class LstHotelCancel {
}
