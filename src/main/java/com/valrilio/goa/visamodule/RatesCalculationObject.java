/*
 * Pairs a list of SharingRate entries (not SharingRates) with a list of PrivateRates entries; both
 * start empty, and the getters return the live lists, so callers' changes land in this object.
 */
package com.valrilio.goa.visamodule;

import java.util.ArrayList;
import java.util.List;

public class RatesCalculationObject {

    private List<SharingRate> SharingRates = new ArrayList<>();
    private List<PrivateRates> PrivateRates = new ArrayList<>();

    public List<SharingRate> getSharingRates() {
        return SharingRates;
    }

    public void setSharingRates(List<com.valrilio.goa.visamodule.SharingRate> sharingRates) {
        SharingRates = sharingRates;
    }

    public List<com.valrilio.goa.visamodule.PrivateRates> getPrivateRates() {
        return PrivateRates;
    }

    public void setPrivateRates(List<com.valrilio.goa.visamodule.PrivateRates> privateRates) {
        PrivateRates = privateRates;
    }
}
