/*
 * Holds one visa option that Gson reads from the option list. Ids are Integer, name and image are
 * text, and the three rates are Double. Because the types are boxed, a missing key gives null, not
 * zero, and unboxing an absent id or rate throws a NullPointerException. Ids and name have setters
 * so callers can build an option; the rates have only getters.
 */
package com.valrilio.goa.visamodule.visasetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One visa option of a country (an element of the getvisaoptiontype array). Rates are in
 * AED; VisaRate is the rate the option list is sorted by.
 */
public class SetterVisaOption {

    @SerializedName("VisaId")
    @Expose
    private Integer visaId;
    @SerializedName("VisaOptionId")
    @Expose
    private Integer visaOptionId;
    @SerializedName("VisaOptionName")
    @Expose
    private String visaOptionName;
    @SerializedName("VisaTypeImage")
    @Expose
    private String visaTypeImage;
    @SerializedName("VisaRate")
    @Expose
    private Double visaRate;
    /**
     * VisaRate, FinalVisaRate and the discount amount are separate keys. Nothing here computes one
     * from the others, so the final rate is whatever the server sends.
     */
    @SerializedName("FinalVisaRate")
    @Expose
    private Double finalVisaRate;
    @SerializedName("VisaRateDiscountAmount")
    @Expose
    private Double visaRateDiscountAmount;

    public Integer getVisaId() {
        return visaId;
    }

    public void setVisaId(Integer visaId) {
        this.visaId = visaId;
    }

    public Integer getVisaOptionId() {
        return visaOptionId;
    }

    public void setVisaOptionId(Integer visaOptionId) {
        this.visaOptionId = visaOptionId;
    }

    public String getVisaOptionName() {
        return visaOptionName;
    }

    public void setVisaOptionName(String visaOptionName) {
        this.visaOptionName = visaOptionName;
    }

    public String getVisaTypeImage() {
        return visaTypeImage;
    }

    public Double getVisaRate() {
        return visaRate;
    }

    public Double getFinalVisaRate() {
        return finalVisaRate;
    }

    public Double getVisaRateDiscountAmount() {
        return visaRateDiscountAmount;
    }
}
