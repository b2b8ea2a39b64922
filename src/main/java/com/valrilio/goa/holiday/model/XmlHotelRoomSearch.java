/*
 * Collects the hotel part of a room-details request through setters and is written by Gson as the
 * nested HotelRoomSearch object of SetterPackageXmlHotelRoomSearch. Each field goes under the key
 * named in its annotation. There are no getters, so callers only push values in.
 */
package com.valrilio.goa.holiday.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The package hotel whose rooms are asked for (HotelRoomSearch of GetHotelRoomDetailsDataNew),
 * with the supplier tokens of the hotel search.
 */
public class XmlHotelRoomSearch {
    @SerializedName("OwnsystemHotelId")
    @Expose
    private String ownsystemHotelId;
    @SerializedName("RaynaId")
    @Expose
    private String raynaId;
    @SerializedName("HotelName")
    @Expose
    private String hotelName;
    @SerializedName("HotelFrontImage")
    @Expose
    private String hotelFrontImage;
    @SerializedName("Address")
    @Expose
    private String address;
    @SerializedName("Location")
    @Expose
    private String location;
    @SerializedName("XMLCode")
    @Expose
    private String xMLCode;
    /**
     * A primitive int, so under Gson's defaults an unset rating is written as 0 rather than left
     * out, unlike the String fields, which are omitted while null.
     */
    @SerializedName("Rating")
    @Expose
    private int rating;
    @SerializedName("Latitude")
    @Expose
    private String latitude;
    /**
     * The JSON key is Longitute as annotated; the voucher model reads a key spelled Longitude, so
     * the two keys are not interchangeable.
     */
    @SerializedName("Longitute")
    @Expose
    private String longitute;
    /**
     * Boxed Double: under Gson's defaults a null value stays out of the JSON, while a set value is
     * written as a JSON number, not a string.
     */
    @SerializedName("FinalSellingPrice")
    @Expose
    private Double finalSellingPrice;
    @SerializedName("SupplierName")
    @Expose
    private String supplierName;
    @SerializedName("ContractName")
    @Expose
    private String contractName;
    /**
     * AvailToken, EchoToken and SessionId are passed through as opaque Strings; this class neither
     * checks nor builds them.
     */
    @SerializedName("AvailToken")
    @Expose
    private String availToken;
    @SerializedName("GIITACode")
    @Expose
    private String gIITACode;
    @SerializedName("EchoToken")
    @Expose
    private String echoToken;
    @SerializedName("SessionId")
    @Expose
    private String sessionId;

    public void setOwnsystemHotelId(String ownsystemHotelId) {
        this.ownsystemHotelId = ownsystemHotelId;
    }

    public void setRaynaId(String raynaId) {
        this.raynaId = raynaId;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setHotelFrontImage(String hotelFrontImage) {
        this.hotelFrontImage = hotelFrontImage;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setXMLCode(String xMLCode) {
        this.xMLCode = xMLCode;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitute(String longitute) {
        this.longitute = longitute;
    }

    public void setFinalSellingPrice(Double finalSellingPrice) {
        this.finalSellingPrice = finalSellingPrice;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public void setAvailToken(String availToken) {
        this.availToken = availToken;
    }

    public void setGIITACode(String gIITACode) {
        this.gIITACode = gIITACode;
    }

    public void setEchoToken(String echoToken) {
        this.echoToken = echoToken;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
