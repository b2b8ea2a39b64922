/*
 * Maps one room offer of a room details reply, with every price kept as text as the server sends
 * it. Two fields without annotations hold the room screen's own state: a surcharge it computes and
 * whether the offer is picked. compareTo parses FinalSellingPrice on every comparison, so sorting
 * a list of offers needs every entry to hold a numeric price string. The setters for the selling
 * price and the gross price let the screen rewrite those values, and a rewritten selling price
 * changes later sort order.
 */
package com.valrilio.goa.hotel.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One offer of a room type with a meal plan for one room of the search (RoomDetails of the room
 * details reply). RoomNo counts the searched rooms from 1; prices are AED totals for the stay before
 * markup, as text. CalculatedSurcharge and RoomSelected are kept by the room screen, not sent by the
 * server. Offers sort by final selling price, cheapest first.
 */
public class LstRoomDetail implements Comparable<LstRoomDetail> {
    @SerializedName("OwnsystemHotelId")
    @Expose
    private String ownsystemHotelId;
    /**
     * Boxed, so an offer without RoomNo gives null; match it against a searched room number with
     * equals, not ==.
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
    @SerializedName("RoomTypeCode")
    @Expose
    private String roomTypeCode;
    @SerializedName("MealId")
    @Expose
    private String mealId;
    @SerializedName("MealName")
    @Expose
    private String mealName;
    @SerializedName("BoardTypeId")
    @Expose
    private String boardTypeId;
    @SerializedName("Board")
    @Expose
    private String board;
    @SerializedName("BoardType")
    @Expose
    private String boardType;
    @SerializedName("Characteristic")
    @Expose
    private String characteristic;
    @SerializedName("Type")
    @Expose
    private String type;
    @SerializedName("SupplierName")
    @Expose
    private String supplierName;
    @SerializedName("BookingStatus")
    @Expose
    private String bookingStatus;
    @SerializedName("AdultsOccupancy")
    @Expose
    private String adultsOccupancy;
    @SerializedName("ChildOccupancy")
    @Expose
    private String childOccupancy;
    @SerializedName("MaxExtrabed")
    @Expose
    private String maxExtrabed;
    /**
     * Text such as "450.50"; compareTo parses it, so it must be a number Double.parseDouble
     * accepts.
     */
    @SerializedName("FinalSellingPrice")
    @Expose
    private String finalSellingPrice;
    /**
     * The annotation text must match the reply's key letter for letter, as must those of
     * SubAgentBuyingPice and IncudedOfferDiscount below.
     */
    @SerializedName("GrossWitohutDiscount")
    @Expose
    private String grossWitohutDiscount;
    @SerializedName("AgentSellingPrice")
    @Expose
    private String agentSellingPrice;
    @SerializedName("AgentBuyingPrice")
    @Expose
    private String agentBuyingPrice;
    @SerializedName("CompanyBuyingPrice")
    @Expose
    private String companyBuyingPrice;
    @SerializedName("CompanySellingPrice")
    @Expose
    private String companySellingPrice;
    @SerializedName("SubAgentBuyingPice")
    @Expose
    private String subAgentBuyingPice;
    @SerializedName("SubAgentSellingPrice")
    @Expose
    private String subAgentSellingPrice;
    @SerializedName("IncudedOfferDiscount")
    @Expose
    private String incudedOfferDiscount;
    @SerializedName("OfferCode")
    @Expose
    private String offerCode;
    @SerializedName("OfferDescription")
    @Expose
    private String offerDescription;
    @SerializedName("EssentialInfo")
    @Expose
    private String essentialInfo;
    @SerializedName("ContractID")
    @Expose
    private String contractID;
    @SerializedName("ContractName")
    @Expose
    private String contractName;
    @SerializedName("OfficeID")
    @Expose
    private String officeID;
    @SerializedName("CityId")
    @Expose
    private String cityId;
    @SerializedName("CountryId")
    @Expose
    private String countryId;
    @SerializedName("XmlHotelCity")
    @Expose
    private String xmlHotelCity;
    @SerializedName("XMLHotelCode")
    @Expose
    private String xMLHotelCode;
    @SerializedName("AllocationDetails")
    @Expose
    private String allocationDetails;
    @SerializedName("RoomRateSlabId")
    @Expose
    private String roomRateSlabId;
    @SerializedName("AvailToken")
    @Expose
    private String availToken;
    @SerializedName("EchoToken")
    @Expose
    private String echoToken;
    @SerializedName("SessionId")
    @Expose
    private String sessionId;
    /**
     * The field name sHRUI is why the getter reads getsHRUI.
     */
    @SerializedName("SHRUI")
    @Expose
    private String sHRUI;
    private Double calculatedSurcharge;
    /**
     * Primitive, so every parsed offer starts unselected (false).
     */
    private boolean roomSelected;

    public String getOwnsystemHotelId() {
        return ownsystemHotelId;
    }

    public Integer getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(Integer roomNo) {
        this.roomNo = roomNo;
    }

    public String getRoomTypeId() {
        return roomTypeId;
    }

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public String getRoomTypeCode() {
        return roomTypeCode;
    }

    public String getMealId() {
        return mealId;
    }

    public String getMealName() {
        return mealName;
    }

    public String getBoardTypeId() {
        return boardTypeId;
    }

    public String getBoard() {
        return board;
    }

    public String getBoardType() {
        return boardType;
    }

    public String getCharacteristic() {
        return characteristic;
    }

    public String getType() {
        return type;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }

    public String getAdultsOccupancy() {
        return adultsOccupancy;
    }

    public String getChildOccupancy() {
        return childOccupancy;
    }

    public String getMaxExtrabed() {
        return maxExtrabed;
    }

    public String getFinalSellingPrice() {
        return finalSellingPrice;
    }

    /**
     * Changing the price here also changes where this offer falls the next time the list is
     * sorted.
     */
    public void setFinalSellingPrice(String finalSellingPrice) {
        this.finalSellingPrice = finalSellingPrice;
    }

    public String getGrossWitohutDiscount() {
        return grossWitohutDiscount;
    }

    public void setGrossWitohutDiscount(String grossWitohutDiscount) {
        this.grossWitohutDiscount = grossWitohutDiscount;
    }

    public String getAgentSellingPrice() {
        return agentSellingPrice;
    }

    public String getAgentBuyingPrice() {
        return agentBuyingPrice;
    }

    public String getCompanyBuyingPrice() {
        return companyBuyingPrice;
    }

    public String getCompanySellingPrice() {
        return companySellingPrice;
    }

    public String getSubAgentBuyingPice() {
        return subAgentBuyingPice;
    }

    public String getSubAgentSellingPrice() {
        return subAgentSellingPrice;
    }

    public String getIncudedOfferDiscount() {
        return incudedOfferDiscount;
    }

    public String getOfferCode() {
        return offerCode;
    }

    public String getOfferDescription() {
        return offerDescription;
    }

    public String getEssentialInfo() {
        return essentialInfo;
    }

    public String getContractID() {
        return contractID;
    }

    public String getContractName() {
        return contractName;
    }

    public String getOfficeID() {
        return officeID;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getXmlHotelCity() {
        return xmlHotelCity;
    }

    public String getxMLHotelCode() {
        return xMLHotelCode;
    }

    public String getAllocationDetails() {
        return allocationDetails;
    }

    public String getRoomRateSlabId() {
        return roomRateSlabId;
    }

    public String getAvailToken() {
        return availToken;
    }

    public String getEchoToken() {
        return echoToken;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getsHRUI() {
        return sHRUI;
    }

    /**
     * Returns null until the screen has set a surcharge, so unboxing it before then throws
     * NullPointerException.
     */
    public Double getCalculatedSurcharge() {
        return calculatedSurcharge;
    }

    public void setCalculatedSurcharge(Double calculatedSurcharge) {
        this.calculatedSurcharge = calculatedSurcharge;
    }

    public boolean getRoomSelected() {
        return roomSelected;
    }

    public void setRoomSelected(boolean roomSelected) {
        this.roomSelected = roomSelected;
    }

    /**
     * Parses both prices as numbers, so "450.5" sorts before "1200" (-1), whereas comparing the
     * strings would put "1200" first.
     */
    @Override
    public int compareTo(LstRoomDetail other) {
        // A null price throws NullPointerException and non-numeric text throws
        // NumberFormatException, so Collections.sort fails on the whole list if any offer lacks a
        // numeric price.
        return Double.compare(Double.parseDouble(finalSellingPrice), Double.parseDouble(other.finalSellingPrice));
    }
}
