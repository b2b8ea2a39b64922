package com.valrilio.goa.raynab2b.tariffsheet.setter;

/**
 * A region (market) the hotel's tariff can be asked for.
 */
public class SetterHotelRegionResponse {
    private String RegionName;

    public String getRegionName() {
        return RegionName;
    }
}
