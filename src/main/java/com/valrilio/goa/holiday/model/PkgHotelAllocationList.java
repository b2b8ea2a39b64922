/*
 * Gson-mapped, read-only record of one hotel allocation, with every identifier kept as a string;
 * RoomTypeId and OwnsystemHotelId are the same keys that the room offers in PkgRoomDetailList
 * carry.
 */
package com.valrilio.goa.holiday.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An allocation of rooms of a package hotel (HotelAllocations of GetHotelRoomDetailsDataNew).
 */
public class PkgHotelAllocationList {
    @SerializedName("AllocationId")
    @Expose
    private String allocationId;
    @SerializedName("OwnsystemHotelId")
    @Expose
    private String ownsystemHotelId;
    @SerializedName("RoomTypeId")
    @Expose
    private String roomTypeId;

    public String getAllocationId() {
        return allocationId;
    }

    public String getOwnsystemHotelId() {
        return ownsystemHotelId;
    }

    public String getRoomTypeId() {
        return roomTypeId;
    }
}
