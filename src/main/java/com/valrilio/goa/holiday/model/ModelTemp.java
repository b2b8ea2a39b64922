package com.valrilio.goa.holiday.model;

/**
 * A tour option price row of HolidayAdapterTourOptions: the price and the default (per person) price.
 */
public class ModelTemp {
    private String price;
    private String defaultprice;

    public String getPrice() {
        return price;
    }

    public String getDefaultprice() {
        return defaultprice;
    }
}
