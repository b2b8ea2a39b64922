/*
 * Holds one rate line for a visa, mapped to JSON keys by Gson annotations: its name, processing
 * type, normal and express processing times, and selling, discount and final rates. Every value is
 * a String except the final express rate, which is a Double, so only that one arrives already
 * numeric.
 */
package com.valrilio.goa.visamodule.visaobject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VisaRate {
    @SerializedName("VisaName")
    @Expose
    private String visaName;

    @SerializedName("ProcessingTypeName")
    @Expose
    private String processingTypeName;

    @SerializedName("VisaId")
    @Expose
    private String visaId;

    @SerializedName("NormalProcessTime")
    @Expose
    private String normalProcessTime;

    @SerializedName("ExpressProcessTime")
    @Expose
    private String expressProcessTime;

    @SerializedName("VisaSellingRate")
    @Expose
    private String visaSellingRate;

    @SerializedName("VisaDiscountRate")
    @Expose
    private String VisaDiscountRate;

    /**
     * FinalVisaRate is text: Gson reads a JSON number such as 120 into the String as "120", and
     * arithmetic needs a parse first.
     */
    @SerializedName("FinalVisaRate")
    @Expose
    private String finalVisaRate;

    /**
     * As a boxed Double, this reads null when the key is missing, and a JSON string that is not
     * numeric makes Gson fail the whole parse.
     */
    @SerializedName("FinalExpressVisaRate")
    @Expose
    private Double finalExpressVisaRate;

    public String getVisaName() {
        return visaName;
    }

    public void setVisaName(String visaName) {
        this.visaName = visaName;
    }

    public String getProcessingTypeName() {
        return processingTypeName;
    }

    public void setProcessingTypeName(String processingTypeName) {
        this.processingTypeName = processingTypeName;
    }

    public String getVisaId() {
        return visaId;
    }

    public void setVisaId(String visaId) {
        this.visaId = visaId;
    }

    public String getNormalProcessTime() {
        return normalProcessTime;
    }

    public void setNormalProcessTime(String normalProcessTime) {
        this.normalProcessTime = normalProcessTime;
    }

    public String getExpressProcessTime() {
        return expressProcessTime;
    }

    public void setExpressProcessTime(String expressProcessTime) {
        this.expressProcessTime = expressProcessTime;
    }

    public String getVisaSellingRate() {
        return visaSellingRate;
    }

    public void setVisaSellingRate(String visaSellingRate) {
        this.visaSellingRate = visaSellingRate;
    }

    public String getVisaDiscountRate() {
        return VisaDiscountRate;
    }

    public void setVisaDiscountRate(String visaDiscountRate) {
        VisaDiscountRate = visaDiscountRate;
    }

    public String getFinalVisaRate() {
        return finalVisaRate;
    }

    public void setFinalVisaRate(String finalVisaRate) {
        this.finalVisaRate = finalVisaRate;
    }

    public Double getFinalExpressVisaRate() {
        return finalExpressVisaRate;
    }

    public void setFinalExpressVisaRate(Double finalExpressVisaRate) {
        this.finalExpressVisaRate = finalExpressVisaRate;
    }
}
