/*
 * Maps one nightly rate line of a room details reply, with getters only, so it is read-only after
 * Gson parses it. Rate and Date arrive as text and must be parsed by the caller before arithmetic
 * or date handling.
 */
package com.valrilio.goa.hotel.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The rate of one night for one rate type of a room offer (RoomRateDetails of the room details
 * reply). Rate is AED text; Date is "MM/dd/yyyy hh:mm:ss a"; RoomNo may be absent.
 */
public class RoomRateDetail {
    @SerializedName("OwnsystemHotelId")
    @Expose
    private String ownsystemHotelId;
    /**
     * Boxed, since the class comment says RoomNo may be absent; null then.
     */
    @SerializedName("RoomNo")
    @Expose
    private Integer roomNo;
    @SerializedName("RoomTypeId")
    @Expose
    private String roomTypeId;
    @SerializedName("RoomTypeName")
    @Expose
    private String roomTypeName;
    @SerializedName("MealId")
    @Expose
    private String mealId;
    @SerializedName("SupplierName")
    @Expose
    private String supplierName;
    @SerializedName("ContractID")
    @Expose
    private String contractID;
    @SerializedName("RateType")
    @Expose
    private String rateType;
    /**
     * With the pattern "MM/dd/yyyy hh:mm:ss a", hh is the 12-hour field, so the a marker is what
     * tells morning from afternoon, and parsing the marker needs a locale with AM and PM texts.
     */
    @SerializedName("Date")
    @Expose
    private String date;
    @SerializedName("Rate")
    @Expose
    private String rate;
    @SerializedName("BookingStatus")
    @Expose
    private String bookingStatus;

    public String getOwnsystemHotelId() {
        return ownsystemHotelId;
    }

    /**
     * Unboxing this to int throws NullPointerException for a rate line sent without RoomNo.
     */
    public Integer getRoomNo() {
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

    public String getSupplierName() {
        return supplierName;
    }

    public String getContractID() {
        return contractID;
    }

    public String getRateType() {
        return rateType;
    }

    public String getDate() {
        return date;
    }

    /**
     * Text, for example "250.00"; summing nights needs Double.parseDouble on each, and an empty or
     * absent value fails there.
     */
    public String getRate() {
        return rate;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }
}
