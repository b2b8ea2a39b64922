package com.valrilio.goa.holiday.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One hotel service of a room cancellation policy reply, with its charges.
 */
public class PackageHoteRoomCancellationlService {
    @SerializedName("HotelCancellst")
    @Expose
    private List<PackageHotelRoomCancellst> hotelCancellst;

    public List<PackageHotelRoomCancellst> getHotelCancellst() {
        return hotelCancellst;
    }
}
