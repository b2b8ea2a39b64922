/*
 * Only the visa id is mapped, and Gson ignores any other keys in a visa rule.
 */
package com.valrilio.goa.copuncode.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A coupon rule for one visa.
 */
public class LstVisa {

    @SerializedName("VisaId")
    @Expose
    private Integer VisaId;

    public Integer getVisaId() {
        return VisaId;
    }
}
