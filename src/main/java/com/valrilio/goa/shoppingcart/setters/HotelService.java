/*
 * Holds the HotelCancellst list that Gson fills from the "HotelCancellst" key; with no setter it
 * is only read, and it stays null when the key is missing.
 */
package com.valrilio.goa.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A hotel's cancellation rules in the cancellation-policy reply.
 */
public class HotelService {

    @SerializedName("HotelCancellst")
    @Expose
    private List<HotelCancellst> HotelCancellst;

    public List<HotelCancellst> getHotelCancellst() {
        return HotelCancellst;
    }
}
