/*
 * Holds one visa line of an enquiry request. It is filled through setters and written by Gson
 * under the keys in its @SerializedName annotations. There are no getters, only setters for
 * filling it before it is written.
 */
package com.valrilio.goa.visamodule.visasetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One visa asked about in a visa enquiry (sendvisainquiry).
 */
public class VisaDatum {

    @SerializedName("VisaId")
    @Expose
    private String visaId;
    @SerializedName("VisaName")
    @Expose
    private String visaName;
    @SerializedName("OptionName")
    @Expose
    private String optionName;
    /**
     * Count, processing time and rate are all text, so a caller turns numbers into strings first;
     * for example, a count of 2 is set as "2".
     */
    @SerializedName("NoOfVisa")
    @Expose
    private String noOfVisa;
    @SerializedName("ProcessingTime")
    @Expose
    private String processingTime;
    @SerializedName("VisaRate")
    @Expose
    private String visaRate;

    public void setVisaId(String visaId) {
        this.visaId = visaId;
    }

    public void setVisaName(String visaName) {
        this.visaName = visaName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public void setNoOfVisa(String noOfVisa) {
        this.noOfVisa = noOfVisa;
    }

    public void setProcessingTime(String processingTime) {
        this.processingTime = processingTime;
    }

    public void setVisaRate(String visaRate) {
        this.visaRate = visaRate;
    }
}
