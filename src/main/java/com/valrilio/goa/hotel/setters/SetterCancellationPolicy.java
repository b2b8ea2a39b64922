/*
 * Plain data holder that Gson fills from JSON and writes back to it. @SerializedName binds each
 * field to its capitalised key, and @Expose marks it for a Gson built to use only exposed fields.
 * Every value stays text, dates and prices included, so callers must parse a value before
 * comparing or adding it.
 */
package com.valrilio.goa.hotel.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One cancellation window of a room offer (CancellationDetails of the room details reply, or copied
 * from a HotelCancellst): cancelling between FromDate and ToDate ("MM/dd/yyyy hh:mm:ss a") costs the
 * agent AgentCancellationPrice (AED text; "0" means free).
 */
public class SetterCancellationPolicy {
    /**
     * Hotel id, room no, room type id and meal id are the four parts that SetterHotelData's
     * comment gives for its cancellation-map key.
     */
    @SerializedName("OwnsystemHotelId")
    @Expose
    private String ownsystemHotelId;
    @SerializedName("RoomNo")
    @Expose
    private String roomNo;
    @SerializedName("RoomTypeId")
    @Expose
    private String roomTypeId;
    /**
     * RoomTypeName, BoardTypeID and SupplierName have setters but no getters, so their values
     * leave the object only through Gson serialization.
     */
    @SerializedName("RoomTypeName")
    @Expose
    private String roomTypeName;
    @SerializedName("MealId")
    @Expose
    private String mealId;
    @SerializedName("BoardTypeID")
    @Expose
    private String boardTypeID;
    @SerializedName("SupplierName")
    @Expose
    private String supplierName;
    /**
     * Both dates are text in the class comment's pattern, and string comparison does not order
     * them in time: "12/01/2024 ..." sorts after "01/02/2025 ...". Parse them before checking
     * whether a moment falls inside the window.
     */
    @SerializedName("FromDate")
    @Expose
    private String fromDate;
    @SerializedName("ToDate")
    @Expose
    private String toDate;
    /**
     * Held as text, so a test for a free window must parse the price or compare the string. A null
     * here means the key was absent from the JSON.
     */
    @SerializedName("AgentCancellationPrice")
    @Expose
    private String agentCancellationPrice;
    @SerializedName("CompanyCancellationPrice")
    @Expose
    private String companyCancellationPrice;

    public String getOwnsystemHotelId() {
        return ownsystemHotelId;
    }

    public void setOwnsystemHotelId(String ownsystemHotelId) {
        this.ownsystemHotelId = ownsystemHotelId;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public String getRoomTypeId() {
        return roomTypeId;
    }

    public void setRoomTypeId(String roomTypeId) {
        this.roomTypeId = roomTypeId;
    }

    public void setRoomTypeName(String roomTypeName) {
        this.roomTypeName = roomTypeName;
    }

    public String getMealId() {
        return mealId;
    }

    public void setMealId(String mealId) {
        this.mealId = mealId;
    }

    public void setBoardTypeID(String boardTypeID) {
        this.boardTypeID = boardTypeID;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getAgentCancellationPrice() {
        return agentCancellationPrice;
    }

    public void setAgentCancellationPrice(String agentCancellationPrice) {
        this.agentCancellationPrice = agentCancellationPrice;
    }

    public String getCompanyCancellationPrice() {
        return companyCancellationPrice;
    }

    public void setCompanyCancellationPrice(String companyCancellationPrice) {
        this.companyCancellationPrice = companyCancellationPrice;
    }
}
