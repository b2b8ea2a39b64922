/*
 * Keeps one holder for the top-up search payload, created on first use and shared across the
 * process. The sender stores the payload with setSetterTopUpPayload, and the receiver reads it
 * back through getInstance. The getter returns null until a payload has been set.
 */
package com.valrilio.goa.raynab2b.topup.model;

import com.valrilio.goa.raynab2b.topup.setter.SetterTopUpPayload;

/**
 * Carries the top-up history search range from FragmentTopUp to ActivityTopUpDetails.
 */
public class ModelTopUpPayload {
    private static ModelTopUpPayload modelTopUpPayload;
    private SetterTopUpPayload setterTopUpPayload;

    private ModelTopUpPayload() {
    }

    public static ModelTopUpPayload getInstance() {
        if (modelTopUpPayload == null) {
            modelTopUpPayload = new ModelTopUpPayload();
        }
        return modelTopUpPayload;
    }

    public SetterTopUpPayload getSetterTopUpPayload() {
        return setterTopUpPayload;
    }

    public void setSetterTopUpPayload(SetterTopUpPayload setterTopUpPayload) {
        this.setterTopUpPayload = setterTopUpPayload;
    }
}
