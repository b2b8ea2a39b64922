package com.valrilio.goa.visamodule.visaobject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The how-to-apply (inclusion) text of a visa, as HTML.
 */
public class VisaInclution {

    @SerializedName("VisaInclusion")
    @Expose
    private String visaInclusion;

    public String getVisaInclusion() {
        return visaInclusion;
    }
}
