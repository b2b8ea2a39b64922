package com.valrilio.goa.checkupdatedrate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for one tour or combo cart item in the latest-rates reply: its pax counts, its
 * combo id and combo discount (0 for a single tour) and the rate rows of its tours.
 */
public class TourComboCart {

    @SerializedName("NoOfAdult")
    @Expose
    private int NoOfAdult;

    @SerializedName("NoOfChild")
    @Expose
    private int NoOfChild;

    @SerializedName("ComboID")
    @Expose
    private int ComboID;

    @SerializedName("Discount")
    @Expose
    private Double Discount;

    @SerializedName("Tourdata")
    @Expose
    private List<Tourdatum> Tourdata;

    public int getNoOfAdult() {
        return NoOfAdult;
    }

    public int getNoOfChild() {
        return NoOfChild;
    }

    public int getComboID() {
        return ComboID;
    }

    public Double getDiscount() {
        return Discount;
    }

    public List<Tourdatum> getTourdata() {
        return Tourdata;
    }
}
