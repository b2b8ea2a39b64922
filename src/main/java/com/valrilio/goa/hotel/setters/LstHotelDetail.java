/*
 * Maps one hotel of a HotelDetails reply; Gson fills the fields by reflection, and most have only
 * getters, so they are read-only after parsing. Three setters let the caller replace the front
 * image, description and image list after parsing. The numeric fields are boxed, so any key absent
 * from the reply leaves null, and unboxing that null throws NullPointerException.
 */
package com.valrilio.goa.hotel.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One hotel of the HotelDetails list in the hotel list and hotel detail replies (Gson reads the
 * keys below). Prices are in AED before markup; Rating is the star class 1 to 5.
 */
public class LstHotelDetail {
    /**
     * Kept as text even though it is an identifier, so comparisons against it must use equals, not
     * ==.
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
    @SerializedName("CityId")
    @Expose
    private String cityId;
    @SerializedName("CountryId")
    @Expose
    private String countryId;
    /**
     * Boxed, so a hotel without Rating yields null; unboxing it for a star count throws
     * NullPointerException.
     */
    @SerializedName("Rating")
    @Expose
    private Integer rating;
    /**
     * Coordinates arrive as text and must be parsed, for example with Double.parseDouble, before
     * use on a map; an empty or absent value fails there.
     */
    @SerializedName("Latitude")
    @Expose
    private String latitude;
    /**
     * The key is spelled "Longitute" in the reply, and the annotation must keep that spelling or
     * the field stays null.
     */
    @SerializedName("Longitute")
    @Expose
    private String longitute;
    /**
     * Boxed Double, null when the reply omits the price.
     */
    @SerializedName("FinalSellingPrice")
    @Expose
    private Double finalSellingPrice;
    /**
     * Set from the JSON as a boxed Double but read back through a primitive getter, so the field
     * may hold null while its getter cannot return it.
     */
    @SerializedName("BeforeDiscountPrice")
    @Expose
    private Double beforeDiscountPrice;
    @SerializedName("OfferText")
    @Expose
    private String offerText;
    @SerializedName("BookingStatus")
    @Expose
    private String bookingStatus;
    @SerializedName("SupplierName")
    @Expose
    private String supplierName;
    @SerializedName("MappingId")
    @Expose
    private String mappingId;
    @SerializedName("ContractID")
    @Expose
    private Integer contractID;
    @SerializedName("ContractName")
    @Expose
    private String contractName;
    @SerializedName("OfficeID")
    @Expose
    private String officeID;
    @SerializedName("EchoToken")
    @Expose
    private String echoToken;
    @SerializedName("SessionId")
    @Expose
    private String sessionId;
    @SerializedName("XMLCountry")
    @Expose
    private String xMLCountry;
    @SerializedName("XMLHotelCode")
    @Expose
    private String xMLHotelCode;
    @SerializedName("HotelFrontImage")
    @Expose
    private String hotelFrontImage;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * Null when the reply has no lstHotelImages key; an empty array gives an empty list instead.
     */
    @SerializedName("lstHotelImages")
    @Expose
    private List<LstHotelImage> lstHotelImages;

    public String getOwnsystemHotelId() {
        return ownsystemHotelId;
    }

    public String getRaynaId() {
        return raynaId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getAddress() {
        return address;
    }

    public String getLocation() {
        return location;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCountryId() {
        return countryId;
    }

    public Integer getRating() {
        return rating;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitute() {
        return longitute;
    }

    public Double getFinalSellingPrice() {
        return finalSellingPrice;
    }

    /**
     * Accepts null, which makes a later getBeforeDiscountPrice call throw.
     */
    public void setBeforeDiscountPrice(Double beforeDiscountPrice) {
        this.beforeDiscountPrice = beforeDiscountPrice;
    }

    public String getOfferText() {
        return offerText;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getMappingId() {
        return mappingId;
    }

    public Integer getContractID() {
        return contractID;
    }

    public String getContractName() {
        return contractName;
    }

    public String getOfficeID() {
        return officeID;
    }

    public String getEchoToken() {
        return echoToken;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getxMLCountry() {
        return xMLCountry;
    }

    public String getxMLHotelCode() {
        return xMLHotelCode;
    }

    public String getHotelFrontImage() {
        return hotelFrontImage;
    }

    /**
     * Overwrites the parsed value, so later reads see the replacement rather than the server's
     * image path.
     */
    public void setHotelFrontImage(String hotelFrontImage) {
        this.hotelFrontImage = hotelFrontImage;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<LstHotelImage> getLstHotelImages() {
        return lstHotelImages;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show through this
     * hotel.
     */
    public void setLstHotelImages(List<LstHotelImage> lstHotelImages) {
        this.lstHotelImages = lstHotelImages;
    }

    /**
     * Unboxes, so a hotel whose reply had no BeforeDiscountPrice throws NullPointerException here.
     */
    public double getBeforeDiscountPrice() {
        return beforeDiscountPrice;
    }
}
