/*
 * Holds one room-level cancellation rule as parsed by Gson, read back only through getters.
 */
package com.valrilio.goa.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One cancellation rule of a hotel room: from FromDate to ToDate the agent is charged
 * AgentCancellationPrice.
 */
public class HotelCancellst {

    /**
     * RoomNo, RoomTypeId and MealId are Strings under the same key names that HotelRoomsType
     * sends, so a rule can be matched to a requested room by comparing them as text.
     */
    @SerializedName("RoomNo")
    @Expose
    private String RoomNo;

    @SerializedName("RoomTypeId")
    @Expose
    private String RoomTypeId;

    @SerializedName("RoomTypeName")
    @Expose
    private String RoomTypeName;

    @SerializedName("MealId")
    @Expose
    private String MealId;

    @SerializedName("BoardTypeID")
    @Expose
    private String BoardTypeID;

    @SerializedName("SupplierName")
    @Expose
    private String SupplierName;

    @SerializedName("OwnsystemHotelId")
    @Expose
    private String OwnsystemHotelId;

    /**
     * The date bounds stay as the text received; no ordering or range check is done here.
     */
    @SerializedName("FromDate")
    @Expose
    private String FromDate;

    @SerializedName("ToDate")
    @Expose
    private String ToDate;

    /**
     * Both prices are Strings, unlike the double amounts in AllServiceTypeCancellation, so summing
     * or comparing them needs parsing, which fails on null or non-numeric text.
     */
    @SerializedName("AgentCancellationPrice")
    @Expose
    private String AgentCancellationPrice;

    @SerializedName("CompanyCancellationPrice")
    @Expose
    private String CompanyCancellationPrice;

    public String getRoomNo() {
        return RoomNo;
    }

    public String getRoomTypeId() {
        return RoomTypeId;
    }

    public String getRoomTypeName() {
        return RoomTypeName;
    }

    public String getMealId() {
        return MealId;
    }

    public String getBoardTypeID() {
        return BoardTypeID;
    }

    public String getSupplierName() {
        return SupplierName;
    }

    public String getOwnsystemHotelId() {
        return OwnsystemHotelId;
    }

    public String getFromDate() {
        return FromDate;
    }

    public String getToDate() {
        return ToDate;
    }

    public String getAgentCancellationPrice() {
        return AgentCancellationPrice;
    }

    public String getCompanyCancellationPrice() {
        return CompanyCancellationPrice;
    }
}
