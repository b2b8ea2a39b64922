package com.valrilio.goa.copuncode.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A cart tour an offer was applied to: its new total and the discount taken off.
 */
public class TourList {

    @SerializedName("ComboId")
    @Expose
    private int ComboId;

    @SerializedName("ServiceId")
    @Expose
    private String ServiceId;

    @SerializedName("ServiceTotal")
    @Expose
    private Double ServiceTotal;

    @SerializedName("DiscountPrice")
    @Expose
    private Double DiscountPrice;

    public int getComboId() {
        return ComboId;
    }

    public String getServiceId() {
        return ServiceId;
    }

    public Double getServiceTotal() {
        return ServiceTotal;
    }

    public Double getDiscountPrice() {
        return DiscountPrice;
    }
}
