package com.valrilio.goa.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the getTourlist response: the city's tours and combos in one list. Each entry's
 * "Type" tells a tour from a combo.
 */
public class SetterTourLists {

    @SerializedName("TourList")
    @Expose
    private List<TourList> tourList;

    public List<TourList> getTourList() {
        return tourList;
    }

    public void setTourList(List<TourList> tourList) {
        this.tourList = tourList;
    }
}
