package com.valrilio.goa.raynab2b.tariffsheet.setter;

/**
 * Essential information about the hotel (HTML).
 */
public class HotelEssentialInfo {
    private String Description;

    public String getDescription() {
        return Description;
    }
}
