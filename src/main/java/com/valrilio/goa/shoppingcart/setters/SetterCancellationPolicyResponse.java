package com.valrilio.goa.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the cancellation-policy calls: AllServiceType for tours, combos and visas; HotelService
 * for hotels.
 */
public class SetterCancellationPolicyResponse {

    @SerializedName("AllServiceType")
    @Expose
    private List<AllServiceTypeCancellation> AllServiceType;

    @SerializedName("HotelService")
    @Expose
    private List<HotelService> HotelService;

    public List<AllServiceTypeCancellation> getAllServiceType() {
        return AllServiceType;
    }

    public List<HotelService> getHotelService() {
        return HotelService;
    }
}
