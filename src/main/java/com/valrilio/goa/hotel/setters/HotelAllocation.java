package com.valrilio.goa.hotel.setters;

/**
 * An allotment entry of the room details reply (HotelAllocations). The app keeps the list but reads
 * none of its fields.
 */
public class HotelAllocation {
}
