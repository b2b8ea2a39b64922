/*
 * Gives a read-only view of one package hotel room from JSON. Gson fills the fields under their
 * annotated keys, and the class offers only getters, so nothing here changes a value after
 * parsing. It carries the hotel identity (hotel and mapping ids, room number), the room and board
 * choice, a booking status, a final selling price and six more prices. Those six are a buying and
 * a selling price each for the company, the agent and the sub-agent.
 */
package com.valrilio.goa.holiday.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A hotel room included in a package (lstPackageHotelDetail of the package hotel reply), with its
 * board, room type and prices.
 */
public class lstPackageHotelDetail {
    @SerializedName("OwnsystemHotelId")
    @Expose
    private String ownsystemHotelId;
    @SerializedName("HotelName")
    @Expose
    private String hotelName;
    @SerializedName("HotelMapingId")
    @Expose
    private String hotelMapingId;
    /**
     * Rating is a boxed Double, so an absent key gives null, and a value such as 4 is read as 4.0.
     */
    @SerializedName("Rating")
    @Expose
    private Double rating;
    @SerializedName("RoomTypeId")
    @Expose
    private String roomTypeId;
    @SerializedName("RoomTypeName")
    @Expose
    private String roomTypeName;
    @SerializedName("RoomNo")
    @Expose
    private String roomNo;
    @SerializedName("BoardTypeID")
    @Expose
    private String boardTypeID;
    @SerializedName("MealId")
    @Expose
    private String mealId;
    @SerializedName("MealName")
    @Expose
    private String mealName;
    @SerializedName("BookingStatus")
    @Expose
    private String bookingStatus;
    /**
     * All seven prices are Strings, so they keep the reply's text, for example "120.50", and must
     * be parsed before any arithmetic.
     */
    @SerializedName("FinalSellingPrice")
    @Expose
    private String finalSellingPrice;
    @SerializedName("CompanyBuyingPrice")
    @Expose
    private String companyBuyingPrice;
    @SerializedName("CompanySellingPrice")
    @Expose
    private String companySellingPrice;
    @SerializedName("AgentBuyingPrice")
    @Expose
    private String agentBuyingPrice;
    @SerializedName("AgentSellingPrice")
    @Expose
    private String agentSellingPrice;
    /**
     * The key is spelled SubAgentBuyingPice, as is the getter; the reply's key must match it
     * exactly or the field stays null.
     */
    @SerializedName("SubAgentBuyingPice")
    @Expose
    private String subAgentBuyingPice;
    @SerializedName("SubAgentSellingPrice")
    @Expose
    private String subAgentSellingPrice;

    public String getOwnsystemHotelId() {
        return ownsystemHotelId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getHotelMapingId() {
        return hotelMapingId;
    }

    public Double getRating() {
        return rating;
    }

    public String getRoomTypeId() {
        return roomTypeId;
    }

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public String getBoardTypeID() {
        return boardTypeID;
    }

    public String getMealId() {
        return mealId;
    }

    public String getMealName() {
        return mealName;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }

    public String getFinalSellingPrice() {
        return finalSellingPrice;
    }

    public String getCompanyBuyingPrice() {
        return companyBuyingPrice;
    }

    public String getCompanySellingPrice() {
        return companySellingPrice;
    }

    public String getAgentBuyingPrice() {
        return agentBuyingPrice;
    }

    public String getAgentSellingPrice() {
        return agentSellingPrice;
    }

    public String getSubAgentBuyingPice() {
        return subAgentBuyingPice;
    }

    public String getSubAgentSellingPrice() {
        return subAgentSellingPrice;
    }
}
