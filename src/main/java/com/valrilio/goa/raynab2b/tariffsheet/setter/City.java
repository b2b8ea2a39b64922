package com.valrilio.goa.raynab2b.tariffsheet.setter;

/**
 * A city of the tour tariff search items, with the country it belongs to.
 */
public class City {
    private Integer CountryId;
    private String CityId;
    private String CityName;

    public Integer getCountryId() {
        return CountryId;
    }

    public String getCityId() {
        return CityId;
    }

    public String getCityName() {
        return CityName;
    }
}
