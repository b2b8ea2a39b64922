package com.valrilio.goa.raynab2b.tariffsheet.setter;

/**
 * A rate period (column group) of the room rates; a surcharge period is marked.
 */
public class HotelRateSlab {
    private String SlabPeriod;
    private boolean Surcharge;

    public String getSlabPeriod() {
        return SlabPeriod;
    }

    public boolean isSurcharge() {
        return Surcharge;
    }
}
