package com.valrilio.goa.tourmodule.setters;

import java.util.List;

/**
 * The tour detail as the booking screens use it: one Tour per city tour of the request (several
 * for a combo), built from SetterTourDetailv2, and the tour being booked right now.
 */
public class SetterTourDetail {

    private List<Tour> tours;
    private Tour currentTour;
    /**
     * How many infants one seat holds, as the server sends it (parsed as a number by the caller).
     */
    private String infantCapacity;

    public List<Tour> getTours() {
        return tours;
    }

    public void setTours(List<Tour> tours) {
        this.tours = tours;
    }

    public Tour getCurrentTour() {
        return currentTour;
    }

    public void setCurrentTour(Tour currentTour) {
        this.currentTour = currentTour;
    }

    public String getInfantCapacity() {
        return infantCapacity;
    }

    public void setInfantCapacity(String infantCapacity) {
        this.infantCapacity = infantCapacity;
    }
}
