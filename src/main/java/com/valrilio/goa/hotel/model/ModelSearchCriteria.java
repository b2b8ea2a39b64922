package com.valrilio.goa.hotel.model;

import com.valrilio.goa.hotel.payload.SetterSearchCriteria;

/**
 * Shared singleton for the request of the current hotel search. The search screen sets it; the
 * list, detail and room screens change it in place for their own calls.
 */
public class ModelSearchCriteria {
    private static ModelSearchCriteria ourInstance = new ModelSearchCriteria();
    private SetterSearchCriteria setterSearchCriteria;

    private ModelSearchCriteria() {
    }

    public static ModelSearchCriteria getInstance() {
        return ourInstance;
    }

    public SetterSearchCriteria getSetterSearchCriteria() {
        return setterSearchCriteria;
    }

    public void setSetterSearchCriteria(SetterSearchCriteria setterSearchCriteria) {
        this.setterSearchCriteria = setterSearchCriteria;
    }
}
