/*
 * Gson-mapped, read-only record of one room's rate for one night, with every value kept as a
 * string. A multi-night stay gives one row per night, told apart by Date.
 */
package com.valrilio.goa.holiday.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The rate of a package hotel room for one night (RoomRateDetails of GetHotelRoomDetailsDataNew).
 */
public class PkgRoomRateDetailList {
    @SerializedName("RoomNo")
    @Expose
    private String roomNo;
    @SerializedName("RoomTypeId")
    @Expose
    private String roomTypeId;
    @SerializedName("RoomTypeName")
    @Expose
    private String roomTypeName;
    @SerializedName("MealId")
    @Expose
    private String mealId;
    @SerializedName("Date")
    @Expose
    private String date;
    /**
     * Totals need each row parsed: two nights at "100" and "120" add up to 220.0.
     */
    @SerializedName("Rate")
    @Expose
    private String rate;
    /**
     * Kept as received; this class does not interpret it.
     */
    @SerializedName("RateType")
    @Expose
    private String rateType;

    public String getRoomNo() {
        return roomNo;
    }

    public String getRoomTypeId() {
        return roomTypeId;
    }

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public String getMealId() {
        return mealId;
    }

    public String getDate() {
        return date;
    }

    public String getRate() {
        return rate;
    }

    public String getRateType() {
        return rateType;
    }
}
