package com.valrilio.goa.copuncode.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * getofferstatus reply: the offer's message, whether it is a card offer (IsCardOffer 1, with the
 * card BINs it accepts) and the cart tours it was applied to with their new totals.
 */
public class SetterCouponCodeResponse {

    @SerializedName("IsCardOffer")
    @Expose
    private int IsCardOffer;

    @SerializedName("CardNoList")
    @Expose
    private List<CardNoList> CardNoList;

    @SerializedName("Message")
    @Expose
    private String Message;

    @SerializedName("TourList")
    @Expose
    private List<TourList> TourList;

    public int getIsCardOffer() {
        return IsCardOffer;
    }

    public List<CardNoList> getCardNoList() {
        return CardNoList;
    }

    public String getMessage() {
        return Message;
    }

    public List<TourList> getTourList() {
        return TourList;
    }
}
