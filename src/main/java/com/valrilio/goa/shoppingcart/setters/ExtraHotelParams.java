/*
 * Holds the supplier data that Gson reads from a hotel row's JSON text and exposes each value
 * read-only through a getter, with no setters. Every field is a String, so values that look
 * numeric stay text and any missing key reads as null.
 */
package com.valrilio.goa.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The supplier details a hotel cart row carries as JSON text (JsonDataForHotel); sent back with
 * the rate re-check and the hotel cancellation-policy calls.
 */
public class ExtraHotelParams {

    /**
     * Keys match case-sensitively, so Ispackage, sHRUI and xMLHotelId must keep exactly this
     * spelling; xMLHotelId here is a different key from XMLHotelId in AllServiceType.
     */
    @SerializedName("AvailableToken")
    @Expose
    private String AvailableToken;

    @SerializedName("Board")
    @Expose
    private String Board;

    @SerializedName("BoardType")
    @Expose
    private String BoardType;

    @SerializedName("Characteristic")
    @Expose
    private String Characteristic;

    @SerializedName("CityCode")
    @Expose
    private String CityCode;

    @SerializedName("ContractName")
    @Expose
    private String ContractName;

    @SerializedName("EchoToken")
    @Expose
    private String EchoToken;

    /**
     * Held as text, not a boolean, so compare its contents rather than expecting Gson to convert
     * it.
     */
    @SerializedName("Ispackage")
    @Expose
    private String Ispackage;

    @SerializedName("OfficeId")
    @Expose
    private String OfficeId;

    /**
     * Room number as text, so a room number taken from another class must be compared as a String.
     */
    @SerializedName("RoomNo")
    @Expose
    private String RoomNo;

    /**
     * Room price as text: Double.parseDouble throws NumberFormatException on non-numeric text and
     * NullPointerException on null.
     */
    @SerializedName("Roomprice")
    @Expose
    private String Roomprice;

    @SerializedName("RoomTypeCode")
    @Expose
    private String RoomTypeCode;

    @SerializedName("RoomTypeID")
    @Expose
    private String RoomTypeID;

    @SerializedName("ServiceId")
    @Expose
    private String ServiceId;

    /**
     * Session and token values are kept exactly as received; this class neither builds nor checks
     * them.
     */
    @SerializedName("SessionId")
    @Expose
    private String SessionId;

    @SerializedName("ShortName")
    @Expose
    private String ShortName;

    @SerializedName("SupplierName")
    @Expose
    private String SupplierName;

    @SerializedName("Type")
    @Expose
    private String Type;

    /**
     * Getter names follow the lower-case field names, giving getsHRUI and getxMLHotelId.
     */
    @SerializedName("sHRUI")
    @Expose
    private String sHRUI;

    @SerializedName("xMLHotelId")
    @Expose
    private String xMLHotelId;

    public String getAvailableToken() {
        return AvailableToken;
    }

    public String getBoard() {
        return Board;
    }

    public String getBoardType() {
        return BoardType;
    }

    public String getCharacteristic() {
        return Characteristic;
    }

    public String getCityCode() {
        return CityCode;
    }

    public String getContractName() {
        return ContractName;
    }

    public String getEchoToken() {
        return EchoToken;
    }

    public String getIspackage() {
        return Ispackage;
    }

    public String getOfficeId() {
        return OfficeId;
    }

    public String getRoomNo() {
        return RoomNo;
    }

    public String getRoomprice() {
        return Roomprice;
    }

    public String getRoomTypeCode() {
        return RoomTypeCode;
    }

    public String getRoomTypeID() {
        return RoomTypeID;
    }

    public String getServiceId() {
        return ServiceId;
    }

    public String getSessionId() {
        return SessionId;
    }

    public String getShortName() {
        return ShortName;
    }

    public String getSupplierName() {
        return SupplierName;
    }

    public String getType() {
        return Type;
    }

    public String getsHRUI() {
        return sHRUI;
    }

    public String getxMLHotelId() {
        return xMLHotelId;
    }
}
