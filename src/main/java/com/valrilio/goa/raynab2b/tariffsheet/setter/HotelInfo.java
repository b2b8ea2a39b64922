/*
 * Holds the hotel's name, star category, address, contact details and location as Gson reads them
 * from JSON keys of the same names, all as text; a missing key leaves its field null.
 */
package com.valrilio.goa.raynab2b.tariffsheet.setter;

/**
 * The hotel's details shown above the tariff tabs.
 */
public class HotelInfo {
    private String RaynaHotelName;
    /**
     * StarCategory is text too, so a numeric rating must be parsed by whoever needs one.
     */
    private String StarCategory;
    private String PropertyName;
    private String Address;
    private String HotelContactNo;
    private String City;
    private String Country;
    private String ExtrabedPolicy;
    private String MealPolicy;

    public String getRaynaHotelName() {
        return RaynaHotelName;
    }

    public String getStarCategory() {
        return StarCategory;
    }

    public String getPropertyName() {
        return PropertyName;
    }

    public String getAddress() {
        return Address;
    }

    public String getHotelContactNo() {
        return HotelContactNo;
    }

    public String getCity() {
        return City;
    }

    public String getCountry() {
        return Country;
    }

    public String getExtrabedPolicy() {
        return ExtrabedPolicy;
    }

    public String getMealPolicy() {
        return MealPolicy;
    }
}
