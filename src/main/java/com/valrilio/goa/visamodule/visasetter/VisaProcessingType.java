package com.valrilio.goa.visamodule.visasetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A processing type of a visa ("Normal" or "Express") and the id the cart item carries.
 */
public class VisaProcessingType {

    @SerializedName("ProcessingType")
    @Expose
    private String processingType;
    @SerializedName("ProcessingTypeId")
    @Expose
    private String processingTypeId;

    public String getProcessingType() {
        return processingType;
    }

    public String getProcessingTypeId() {
        return processingTypeId;
    }
}
