/*
 * Write-only part of a request. The caller copies each value from the chosen hotel through the
 * setters, and Gson turns the object into the HotelRoomSearch JSON under the @SerializedName keys.
 * There are no getters, so serialization is the only way the values leave.
 */
package com.valrilio.goa.hotel.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The chosen hotel as sent back with a room search (HotelRoomSearch of the request), copied from
 * its LstHotelDetail.
 */
public class SetterHotelDetail {
    /**
     * OwnsystemHotelId and RaynaId are set independently, so filling one does not fill the other.
     */
    @SerializedName("OwnsystemHotelId")
    @Expose
    private String ownsystemHotelId;
    @SerializedName("RaynaId")
    @Expose
    private String raynaId;
    @SerializedName("HotelName")
    @Expose
    private String hotelName;
    @SerializedName("Address")
    @Expose
    private String address;
    @SerializedName("Location")
    @Expose
    private String location;
    @SerializedName("Rating")
    @Expose
    private Integer rating;
    @SerializedName("Latitude")
    @Expose
    private String latitude;
    /**
     * The JSON key is Longitute as written here; renaming the key would change what the server
     * receives.
     */
    @SerializedName("Longitute")
    @Expose
    private String longitute;
    /**
     * Boxed like Rating, so an unset value stays null, and a Gson left at its defaults then omits
     * the key instead of sending 0.
     */
    @SerializedName("FinalSellingPrice")
    @Expose
    private Double finalSellingPrice;
    @SerializedName("HotelFrontImage")
    @Expose
    private String hotelFrontImage;
    @SerializedName("SupplierName")
    @Expose
    private String supplierName;
    /**
     * EchoToken and SessionId are only carried as the text they are given; nothing here forms or
     * checks them.
     */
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

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setRating(Integer rating) {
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

    public void setHotelFrontImage(String hotelFrontImage) {
        this.hotelFrontImage = hotelFrontImage;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setEchoToken(String echoToken) {
        this.echoToken = echoToken;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
