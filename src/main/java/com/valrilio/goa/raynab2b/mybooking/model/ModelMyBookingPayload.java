/*
 * Keeps one SetterMyBookingPayload reference in a single shared instance, so code that stores the
 * payload and code that reads it later work with the same holder object.
 */
package com.valrilio.goa.raynab2b.mybooking.model;

import com.valrilio.goa.raynab2b.mybooking.setter.SetterMyBookingPayload;

public class ModelMyBookingPayload {

    private static ModelMyBookingPayload modelMyBookingPayload = null;
    private ModelMyBookingPayload() {}
    public static ModelMyBookingPayload getInstance()
    {
        // The holder is created on the first call only; every later call returns that same object.
        if(modelMyBookingPayload == null)
            modelMyBookingPayload = new ModelMyBookingPayload();
        return modelMyBookingPayload;
    }
    /**
     * The field is public, so it can be read or replaced directly as well as through the accessors
     * below.
     */
    public SetterMyBookingPayload setterMyBookingPayload;

    public SetterMyBookingPayload getSetterMyBookingPayload() {
        return setterMyBookingPayload;
    }

    public void setSetterMyBookingPayload(SetterMyBookingPayload setterMyBookingPayload) {
        this.setterMyBookingPayload = setterMyBookingPayload;
    }
}
