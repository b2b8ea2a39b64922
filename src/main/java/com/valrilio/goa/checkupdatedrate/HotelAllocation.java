package com.valrilio.goa.checkupdatedrate;

/**
 * One allocation of a booked hotel in the latest-rates reply. The app keeps the list (HotelCart)
 * but reads nothing from its entries.
 */
public class HotelAllocation {
}
