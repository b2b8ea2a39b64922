/*
 * Gson maps each field from the reply key named in its SerializedName annotation; this class only
 * carries the rule's values and does not apply them.
 */
package com.valrilio.goa.copuncode.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A coupon rule for one tour: percentage or fixed discount, within a minimum cart amount and a
 * maximum discount.
 */
public class LstTour {

    /**
     * Fields are boxed types, so a key absent from the reply leaves null, and unboxing that null
     * in arithmetic throws NullPointerException.
     */
    @SerializedName("TourId")
    @Expose
    private Integer TourId;

    @SerializedName("DiscountType")
    @Expose
    private String DiscountType;

    @SerializedName("MinimumAmount")
    @Expose
    private Double MinimumAmount;

    @SerializedName("MaximumAmount")
    @Expose
    private Double MaximumAmount;

    @SerializedName("DiscountRate")
    @Expose
    private Double DiscountRate;

    public Integer getTourId() {
        return TourId;
    }

    public String getDiscountType() {
        return DiscountType;
    }

    public Double getMinimumAmount() {
        return MinimumAmount;
    }

    public Double getMaximumAmount() {
        return MaximumAmount;
    }

    public Double getDiscountRate() {
        return DiscountRate;
    }
}
