/*
 * Holds one restricted entry read by Gson. The id and the name are both text and have only
 * getters, so their values come from the reply alone and stay null when a key is missing.
 */
package com.valrilio.goa.visamodule.visasetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A nationality that cannot apply for the visa.
 */
public class RestrictedCountryList {

    @SerializedName("RestrictedCountryId")
    @Expose
    private String restrictedCountryId;
    @SerializedName("RestrictedCountryName")
    @Expose
    private String restrictedCountryName;

    public String getRestrictedCountryId() {
        return restrictedCountryId;
    }

    public String getRestrictedCountryName() {
        return restrictedCountryName;
    }
}
