/*
 * Mutable holder for one tour line of a package itinerary, keyed by an int ItenararyId. The tour
 * id, name, day and city are kept as strings and pass through plain getters and setters.
 */
package com.valrilio.goa.holiday.model;

public class lstPackageTour {
    int ItenararyId;
    /**
     * TourId is a String here but an int in lstTourDetail, so moving a value between the two needs
     * explicit parsing or formatting.
     */
    String TourId;
    String TourName;
    String ItenararyDay;
    String CityName;

    public int getItenararyId() {
        return ItenararyId;
    }

    public void setItenararyId(int itenararyId) {
        ItenararyId = itenararyId;
    }

    public String getTourId() {
        return TourId;
    }

    public void setTourId(String tourId) {
        TourId = tourId;
    }

    public String getTourName() {
        return TourName;
    }

    public void setTourName(String tourName) {
        TourName = tourName;
    }

    public String getItenararyDay() {
        return ItenararyDay;
    }

    public void setItenararyDay(String itenararyDay) {
        ItenararyDay = itenararyDay;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }
}
