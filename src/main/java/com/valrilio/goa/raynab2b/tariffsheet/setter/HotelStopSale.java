package com.valrilio.goa.raynab2b.tariffsheet.setter;

/**
 * A stop-sale (black-out) period of a room type.
 */
public class HotelStopSale {
    private String RoomType;
    private String FromDate;
    private String ToDate;

    public String getRoomType() {
        return RoomType;
    }

    public String getFromDate() {
        return FromDate;
    }

    public String getToDate() {
        return ToDate;
    }
}
