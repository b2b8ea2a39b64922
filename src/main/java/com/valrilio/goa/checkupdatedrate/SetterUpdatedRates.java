package com.valrilio.goa.checkupdatedrate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the GetItemLatestRatesXMLV1 reply: the current rates of the cart's tours and
 * combos, visas and hotels.
 */
public class SetterUpdatedRates {

    @SerializedName("TourComboCart")
    @Expose
    private List<TourComboCart> TourComboCart;

    @SerializedName("VisaCart")
    @Expose
    private List<VisaCart> VisaCart;

    @SerializedName("HotelCart")
    @Expose
    private List<HotelCart> HotelCart;

    public List<TourComboCart> getTourComboCart() {
        return TourComboCart;
    }

    public List<VisaCart> getVisaCart() {
        return VisaCart;
    }

    public List<HotelCart> getHotelCart() {
        return HotelCart;
    }
}
