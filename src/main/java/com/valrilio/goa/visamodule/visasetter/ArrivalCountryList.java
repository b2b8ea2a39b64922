package com.valrilio.goa.visamodule.visasetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A nationality that gets the visa on arrival.
 */
public class ArrivalCountryList {

    @SerializedName("ArrivalCountryName")
    @Expose
    private String arrivalCountryName;

    public String getArrivalCountryName() {
        return arrivalCountryName;
    }
}
