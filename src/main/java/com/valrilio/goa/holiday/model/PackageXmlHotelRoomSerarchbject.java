/*
 * Root object Gson builds from the room search reply. Its four lists are separate arrays that
 * share key fields such as RoomTypeId and RoomNo. Each getter returns the parsed list, or null
 * when the key is missing from the JSON.
 */
package com.valrilio.goa.holiday.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The reply of GetHotelRoomDetailsDataNew for a package hotel: its rooms, their nightly rates,
 * allocations and cancellation charges.
 */
public class PackageXmlHotelRoomSerarchbject {
    @SerializedName("RoomDetails")
    @Expose
    private List<PkgRoomDetailList> roomDetails;
    /**
     * Each rate row covers one room for one night, so a two-night stay in one room gives two rows
     * with the same RoomNo and RoomTypeId.
     */
    @SerializedName("RoomRateDetails")
    @Expose
    private List<PkgRoomRateDetailList> roomRateDetails;
    @SerializedName("HotelAllocations")
    @Expose
    private List<PkgHotelAllocationList> hotelAllocations;
    @SerializedName("CancellationDetails")
    @Expose
    private List<PackageHotelRoomCancellst> cancellationDetails;

    public List<PkgRoomDetailList> getRoomDetails() {
        return roomDetails;
    }

    public List<PkgRoomRateDetailList> getRoomRateDetails() {
        return roomRateDetails;
    }

    public List<PkgHotelAllocationList> getHotelAllocations() {
        return hotelAllocations;
    }

    public List<PackageHotelRoomCancellst> getCancellationDetails() {
        return cancellationDetails;
    }
}
