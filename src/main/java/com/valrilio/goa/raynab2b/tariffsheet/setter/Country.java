package com.valrilio.goa.raynab2b.tariffsheet.setter;

/**
 * A country of the tour tariff search items.
 */
public class Country {
    private String CountryId;
    private String CountryName;

    public String getCountryId() {
        return CountryId;
    }

    public String getCountryName() {
        return CountryName;
    }
}
