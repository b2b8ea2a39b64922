package com.valrilio.goa.raynab2b.tariffsheet.setter;

/**
 * A period of the meal supplements.
 */
public class HotelMealRateSlab {
    private String SlabPeriod;

    public String getSlabPeriod() {
        return SlabPeriod;
    }
}
