/*
 * Root of the cancellation policy reply: Gson fills the HotelService array, and the getter returns
 * that list, or null when the key is absent.
 */
package com.valrilio.goa.holiday.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The reply of GetCancellationPolicyForHotelBedsAndTrvaco for a package room.
 */
public class PackageXmlHotelRoomCancellationPolicy {
    @SerializedName("HotelService")
    @Expose
    private List<PackageHoteRoomCancellationlService> hotelService;

    public List<PackageHoteRoomCancellationlService> getHotelService() {
        return hotelService;
    }
}
