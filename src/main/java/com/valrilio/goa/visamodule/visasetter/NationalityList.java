package com.valrilio.goa.visamodule.visasetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A nationality of a plain nationality list.
 */
public class NationalityList {

    @SerializedName("Nationality")
    @Expose
    private String nationality;

    public String getNationality() {
        return nationality;
    }
}
