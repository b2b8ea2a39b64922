/*
 * A key absent from the reply leaves its list null rather than empty, so callers must check before
 * iterating.
 */
package com.valrilio.goa.copuncode.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * ApplyCouponToService reply: the coupon's rules for tours and for visas.
 */
public class SetterCoupenCode {

    @SerializedName("LstTours")
    @Expose
    private List<LstTour> LstTours;

    @SerializedName("LstVisa")
    @Expose
    private List<LstVisa> LstVisa;

    public List<LstTour> getLstTours() {
        return LstTours;
    }

    public List<LstVisa> getLstVisa() {
        return LstVisa;
    }
}
