/*
 * Gson fills each field from the JSON key named in its SerializedName annotation, not from the
 * Java name. Expose matters only to a Gson built to exclude unannotated fields, and
 * ParserUpdatedRate uses a plain new Gson().
 */
package com.valrilio.goa.checkupdatedrate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the latest rate of one booked hotel room (GetItemLatestRatesXMLV1). Prices are
 * kept as text.
 */
public class RoomDetail {

    @SerializedName("RoomNo")
    @Expose
    private String RoomNo;

    @SerializedName("RoomTypeName")
    @Expose
    private String RoomTypeName;

    @SerializedName("RoomTypeId")
    @Expose
    private String RoomTypeId;

    @SerializedName("MealId")
    @Expose
    private String MealId;

    @SerializedName("SupplierName")
    @Expose
    private String SupplierName;

    /**
     * Prices are strings, so callers must parse them before doing arithmetic; a key missing from
     * the reply leaves null, not zero.
     */
    @SerializedName("AgentBuyingPrice")
    @Expose
    private String AgentBuyingPrice;

    @SerializedName("AgentSellingPrice")
    @Expose
    private String AgentSellingPrice;

    /**
     * The annotation value must match the reply's key character for character, or the field stays
     * null.
     */
    @SerializedName("SubAgentBuyingPice")
    @Expose
    private String SubAgentBuyingPice;

    @SerializedName("FinalSellingPrice")
    @Expose
    private String FinalSellingPrice;

    public String getRoomNo() {
        return RoomNo;
    }

    public String getRoomTypeName() {
        return RoomTypeName;
    }

    public String getRoomTypeId() {
        return RoomTypeId;
    }

    public String getMealId() {
        return MealId;
    }

    public String getSupplierName() {
        return SupplierName;
    }

    public String getAgentBuyingPrice() {
        return AgentBuyingPrice;
    }

    public String getAgentSellingPrice() {
        return AgentSellingPrice;
    }

    public String getSubAgentBuyingPice() {
        return SubAgentBuyingPice;
    }

    public String getFinalSellingPrice() {
        return FinalSellingPrice;
    }
}
