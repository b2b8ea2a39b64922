package com.valrilio.goa.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one coupon of a tour or combo (getcouponstourwise): its code and its discount
 * percentage.
 */
public class TourOffer {

    @SerializedName("BookingCode")
    @Expose
    private String BookingCode;

    @SerializedName("Per")
    @Expose
    private String Per;

    public String getBookingCode() {
        return BookingCode;
    }

    public String getPer() {
        return Per;
    }
}
