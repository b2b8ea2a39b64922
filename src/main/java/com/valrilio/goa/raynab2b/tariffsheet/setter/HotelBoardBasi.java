package com.valrilio.goa.raynab2b.tariffsheet.setter;

/**
 * A board basis (e.g. RO, BB) shown under each rate period.
 */
public class HotelBoardBasi {
    private String ShortName;

    public String getShortName() {
        return ShortName;
    }
}
