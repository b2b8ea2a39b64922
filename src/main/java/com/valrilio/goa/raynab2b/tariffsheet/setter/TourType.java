/*
 * Holds a tour type's label with its own id and its city id. The ids are boxed Integers and can be
 * null, so unboxing them needs a check.
 */
package com.valrilio.goa.raynab2b.tariffsheet.setter;

/**
 * A tour type offered in a city.
 */
public class TourType {
    private Integer CityId;
    private Integer CityTourTypeId;
    private String TourType;

    public Integer getCityId() {
        return CityId;
    }

    public Integer getCityTourTypeId() {
        return CityTourTypeId;
    }

    public String getTourType() {
        return TourType;
    }
}
