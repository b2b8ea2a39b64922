/*
 * Holds one cancellation rule as parsed from a cancellation-policy reply and read back through
 * getters; only the tour name can be changed afterwards.
 */
package com.valrilio.goa.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One cancellation rule of a tour, combo or visa cart item: from FromDate to ToDate the charge
 * is CancellationAmount (CancellationPercentage of the price).
 */
public class AllServiceTypeCancellation {

    @SerializedName("UserCartId")
    @Expose
    private Integer UserCartId;

    /**
     * An Integer, not a boolean: it is null when the key is missing, so check for null or use
     * equals before comparing it to a number.
     */
    @SerializedName("IsCombo")
    @Expose
    private Integer IsCombo;

    @SerializedName("TourId")
    @Expose
    private String TourId;

    @SerializedName("TourName")
    @Expose
    private String TourName;

    /**
     * Both bounds are kept as the text received; nothing here parses or orders them.
     */
    @SerializedName("FromDate")
    @Expose
    private String FromDate;

    @SerializedName("ToDate")
    @Expose
    private String ToDate;

    /**
     * Primitive doubles: a missing amount or percentage reads as 0.0, the same as a zero that was
     * actually sent.
     */
    @SerializedName("CancellationAmount")
    @Expose
    private double CancellationAmount;

    @SerializedName("CancellationPercentage")
    @Expose
    private double CancellationPercentage;

    public Integer getUserCartId() {
        return UserCartId;
    }

    public Integer getIsCombo() {
        return IsCombo;
    }

    public String getTourId() {
        return TourId;
    }

    public String getTourName() {
        return TourName;
    }

    public void setTourName(String tourName) {
        this.TourName = tourName;
    }

    public String getFromDate() {
        return FromDate;
    }

    public String getToDate() {
        return ToDate;
    }

    public double getCancellationAmount() {
        return CancellationAmount;
    }

    public double getCancellationPercentage() {
        return CancellationPercentage;
    }
}
