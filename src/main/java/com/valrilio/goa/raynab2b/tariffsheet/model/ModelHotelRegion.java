/*
 * Keeps one process-wide holder, created on the first getInstance call, for the region list passed
 * to setSetterHotelRegionResponses; the list stays null until set, and each call replaces it
 * rather than merging.
 */
package com.valrilio.goa.raynab2b.tariffsheet.model;

import com.valrilio.goa.raynab2b.tariffsheet.setter.SetterHotelRegionResponse;

import java.util.ArrayList;

/**
 * The regions of the hotel last picked for the hotel tariff.
 */
public class ModelHotelRegion {
    private static ModelHotelRegion modelHotelRegion;
    private ArrayList<SetterHotelRegionResponse> setterHotelRegionResponses;

    private ModelHotelRegion() {
    }

    public static ModelHotelRegion getInstance() {
        // The first call creates the instance; later calls return the same object.
        if (modelHotelRegion == null) {
            modelHotelRegion = new ModelHotelRegion();
        }
        return modelHotelRegion;
    }

    public void setSetterHotelRegionResponses(ArrayList<SetterHotelRegionResponse> setterHotelRegionResponses) {
        this.setterHotelRegionResponses = setterHotelRegionResponses;
    }
}
