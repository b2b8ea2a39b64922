/*
 * Groups the two HTML text lists that Gson reads from the VisaAllDescription object of the
 * visa-detail reply. A missing key leaves its list null. There are only getters, so the lists come
 * from the reply alone.
 */
package com.valrilio.goa.visamodule.visasetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valrilio.goa.visamodule.visaobject.VisaInclution;

import java.util.List;

/**
 * The description and the how-to-apply (inclusion) texts of a visa, as HTML.
 */
public class VisaAllDescription {

    @SerializedName("VisaDescription")
    @Expose
    private List<VisaDescription> visaDescription;
    @SerializedName("VisaInclution")
    @Expose
    private List<VisaInclution> visaInclution;

    public List<VisaDescription> getVisaDescription() {
        return visaDescription;
    }

    public List<VisaInclution> getVisaInclution() {
        return visaInclution;
    }
}
