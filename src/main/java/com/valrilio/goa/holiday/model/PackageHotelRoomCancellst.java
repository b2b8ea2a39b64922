/*
 * Gson-mapped, read-only record of a cancellation charge row, used both in the room search reply's
 * CancellationDetails and in a hotel service's HotelCancellst. Every field, the price included, is
 * kept as a raw string, so callers parse amounts and dates themselves.
 */
package com.valrilio.goa.holiday.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One cancellation charge of a package hotel room: from / to dates (MM/dd/yyyy HH:mm:ss) and the
 * amount charged to the agent.
 */
public class PackageHotelRoomCancellst {
    @SerializedName("RoomTypeId")
    @Expose
    private String roomTypeId;
    /**
     * RoomTypeId, RoomNo and MealId are also fields of PkgRoomDetailList, which lets a charge be
     * matched to a room offer.
     */
    @SerializedName("RoomNo")
    @Expose
    private String roomNo;
    @SerializedName("MealId")
    @Expose
    private String mealId;
    @SerializedName("FromDate")
    @Expose
    private String fromDate;
    @SerializedName("ToDate")
    @Expose
    private String toDate;
    /**
     * Parsing is left to the caller: Double.parseDouble("150.00") gives 150.0, while a null value
     * or text that is not a number throws.
     */
    @SerializedName("AgentCancellationPrice")
    @Expose
    private String agentCancellationPrice;
    @SerializedName("SupplierName")
    @Expose
    private String supplierName;

    public String getRoomTypeId() {
        return roomTypeId;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public String getMealId() {
        return mealId;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public String getAgentCancellationPrice() {
        return agentCancellationPrice;
    }

    public String getSupplierName() {
        return supplierName;
    }
}
