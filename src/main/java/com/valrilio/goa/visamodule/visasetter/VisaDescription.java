/*
 * Wraps one HTML description string that Gson reads from the VisaDescription key. The getter
 * returns the text exactly as it was stored.
 */
package com.valrilio.goa.visamodule.visasetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The description of a visa, as HTML.
 */
public class VisaDescription {

    @SerializedName("VisaDescription")
    @Expose
    private String visaDescription;

    public String getVisaDescription() {
        return visaDescription;
    }
}
