package com.valrilio.goa.raynab2b.tariffsheet.setter;

/**
 * A hotel offered for the hotel tariff sheet.
 */
public class SetterHotelListResponse {
    private String RaynaHotelName;
    private int RaynaId;

    public String getRaynaHotelName() {
        return RaynaHotelName;
    }

    public int getRaynaId() {
        return RaynaId;
    }
}
