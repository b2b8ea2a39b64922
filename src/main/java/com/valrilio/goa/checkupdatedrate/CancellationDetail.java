package com.valrilio.goa.checkupdatedrate;

/**
 * One cancellation rule of a booked hotel room in the latest-rates reply. The app keeps the list
 * (HotelCart) but reads nothing from its entries.
 */
public class CancellationDetail {
}
