/*
 * Holds one hotel selection in a custom package payload: hotel, room, meal and board identifiers,
 * the unit count, buying and selling prices at company, agent and sub-agent level, a rating, and
 * the tours attached to that hotel as LstTour entries. Every value except the rating and the tour
 * list is a String, so prices and ids travel as text, and any arithmetic or comparison is left to
 * the caller. Only five fields carry @SerializedName and @Expose. The rest use their Java field
 * names as keys, and Gson skips them if it is built to require @Expose.
 */
package com.valrilio.goa.holiday.payloadSetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CustomHotelTourDatum {


    /**
     * The key equals the field name, but the annotation fixes it as BoardTypeId even if Gson is
     * given a field naming policy.
     */
    @SerializedName("BoardTypeId")
    @Expose
    private String BoardTypeId;
    /**
     * The fields from here to Rating have no annotations, so under default Gson settings their
     * keys are the exact field names, capitalisation and spelling included, such as
     * SubAgentBuyingPice.
     */
    String status;


    /**
     * Prices are Strings: a value such as "1500.00" must be parsed by the caller before any sum,
     * and an unset price stays null.
     */
    String CompanyBuyingPrice;
    String CompanySellingPrice;

    String AgentBuyingPrice;


    String AgentSellingPrice;


    String SubAgentBuyingPice;
    String SubAgentSellingPrice;

    private String RoomTypeId;

    private String MealId;
    private String HotelMapId;
    private String Price;
    private String ExtraBedPrice;
    private String IsExtraBed;
    public String getBoardTypeId() {
        return BoardTypeId;
    }
    public void setBoardTypeId(String boardTypeId) {
        this.BoardTypeId = boardTypeId;
    }



    /**
     * A boxed Float, so it is null until set rather than 0.
     */
    private Float Rating;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCompanyBuyingPrice() {
        return CompanyBuyingPrice;
    }

    public void setCompanyBuyingPrice(String companyBuyingPrice) {
        CompanyBuyingPrice = companyBuyingPrice;
    }

    public String getCompanySellingPrice() {
        return CompanySellingPrice;
    }

    public void setCompanySellingPrice(String companySellingPrice) {
        CompanySellingPrice = companySellingPrice;
    }

    public String getAgentBuyingPrice() {
        return AgentBuyingPrice;
    }

    public void setAgentBuyingPrice(String agentBuyingPrice) {
        AgentBuyingPrice = agentBuyingPrice;
    }

    public String getAgentSellingPrice() {
        return AgentSellingPrice;
    }

    public void setAgentSellingPrice(String agentSellingPrice) {
        AgentSellingPrice = agentSellingPrice;
    }

    public String getSubAgentBuyingPice() {
        return SubAgentBuyingPice;
    }

    public void setSubAgentBuyingPice(String subAgentBuyingPice) {
        SubAgentBuyingPice = subAgentBuyingPice;
    }

    public String getSubAgentSellingPrice() {
        return SubAgentSellingPrice;
    }

    public void setSubAgentSellingPrice(String subAgentSellingPrice) {
        SubAgentSellingPrice = subAgentSellingPrice;
    }

    public Float getRating() {
        return Rating;
    }

    public void setRating(Float rating) {
        Rating = rating;
    }


    public String getRoomTypeId() {
        return RoomTypeId;
    }

    public void setRoomTypeId(String roomTypeId) {
        RoomTypeId = roomTypeId;
    }

    public String getMealId() {
        return MealId;
    }

    public void setMealId(String mealId) {
        MealId = mealId;
    }

    public String getHotelMapId() {
        return HotelMapId;
    }

    public void setHotelMapId(String hotelMapId) {
        HotelMapId = hotelMapId;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getExtraBedPrice() {
        return ExtraBedPrice;
    }

    public void setExtraBedPrice(String extraBedPrice) {
        ExtraBedPrice = extraBedPrice;
    }

    public String getIsExtraBed() {
        return IsExtraBed;
    }

    public void setIsExtraBed(String isExtraBed) {
        IsExtraBed = isExtraBed;
    }

    public String getHotelName() {
        return HotelName;
    }

    public void setHotelName(String hotelName) {
        HotelName = hotelName;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    private String HotelName;
    private String CityName;
    /**
     * Bound to the key HotelId, while the unannotated HotelName and CityName above are keyed by
     * their own capitalised field names.
     */
    @SerializedName("HotelId")
    @Expose
    private String hotelId;
    @SerializedName("NoofUnit")
    @Expose
    private String noofUnit;
    @SerializedName("RoomType")
    @Expose
    private String roomType;
    @SerializedName("MealType")
    @Expose
    private String mealType;
    /**
     * Starts as an empty list and is replaced whole by the setter; without an annotation, Gson
     * keys it as lstTour.
     */
    private List<LstTour> lstTour = new ArrayList<>();

    public String getHotelId() {
        return hotelId;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public String getNoofUnit() {
        return noofUnit;
    }

    public void setNoofUnit(String noofUnit) {
        this.noofUnit = noofUnit;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public String getMealType() {
        return mealType;
    }

    public void setMealType(String mealType) {
        this.mealType = mealType;
    }

    /**
     * Returns the live list, so tours added through it belong to this hotel entry.
     */
    public List<LstTour> getLstTour() {
        return lstTour;
    }

    public void setLstTour(List<LstTour> lstTour) {
        this.lstTour = lstTour;
    }

}
