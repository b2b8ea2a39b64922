/*
 * Keeps one process-wide holder, created on first use, for the tour search items last parsed; each
 * call to the setter replaces the stored object.
 */
package com.valrilio.goa.raynab2b.tariffsheet.model;

import com.valrilio.goa.raynab2b.tariffsheet.setter.SetterTourSearchItemsResponse;

/**
 * The tour tariff search items last loaded.
 */
public class ModelTourSearchItemsResponse {
    private static ModelTourSearchItemsResponse modelTourSearchItemsResponse;
    private SetterTourSearchItemsResponse setterTourSearchItemsResponse;

    private ModelTourSearchItemsResponse() {
    }

    public static ModelTourSearchItemsResponse getInstance() {
        // Created lazily, so the field stays null until someone first asks for the instance.
        if (modelTourSearchItemsResponse == null) {
            modelTourSearchItemsResponse = new ModelTourSearchItemsResponse();
        }
        return modelTourSearchItemsResponse;
    }

    /**
     * Stores the reference as given; any earlier items are dropped.
     */
    public void setSetterTourSearchItemsResponse(SetterTourSearchItemsResponse setterTourSearchItemsResponse) {
        this.setterTourSearchItemsResponse = setterTourSearchItemsResponse;
    }
}
