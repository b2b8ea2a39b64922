package com.valrilio.goa.splashsetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the "Contact" list from the white-label JSON: a help-line number.
 */
public class Contact {

    @SerializedName("ConNumber")
    @Expose
    private String conNumber;

    public String getConNumber() {
        return conNumber;
    }
}
