/*
 * A Gson model for one cart line: callers fill it through setters, and Gson writes it as JSON
 * under the @SerializedName keys. A handful of getters (cart id, combo id, discount, service total
 * and the detail list) let callers read values back after filling or deserializing. Number fields
 * mix primitives and boxed types. AdultRate and ChildRate are doubles that are always written and
 * default to 0.0. Discount and the Integer ids may be null and are then left out under Gson's
 * defaults. ShoppingCartDetails nests the per-line detail objects.
 */
package com.valrilio.goa.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One cart line sent to SaveShoppingCartv1 / UpdateUserShoppingCartItemv1 (tours, visas) and to
 * updateusershoppingcarthotelitem (hotels, with their room lines).
 */
public class LstShoppingCart {

    /**
     * Held as a String here, so a numeric cart id must be converted to text, for example 15 to
     * "15", before setUserCartId.
     */
    @SerializedName("UserCartId")
    @Expose
    private String UserCartId;

    @SerializedName("GuestUserId")
    @Expose
    private String GuestUserId;

    @SerializedName("AgentId")
    @Expose
    private String AgentId;

    @SerializedName("ServiceType")
    @Expose
    private String ServiceType;

    @SerializedName("ServiceId")
    @Expose
    private String ServiceId;

    @SerializedName("ServiceName")
    @Expose
    private String ServiceName;

    /**
     * Has a getter, unlike most fields, so its value can be read back as well as sent.
     */
    @SerializedName("ComboId")
    @Expose
    private String ComboId;

    @SerializedName("CityId")
    @Expose
    private String CityId;

    @SerializedName("CountryId")
    @Expose
    private String CountryId;

    @SerializedName("Provider")
    @Expose
    private String Provider;

    /**
     * The key is "XMLHotelId" with uppercase XML, a different key from the lowercase-leading
     * "xMLHotelId" used by the item request.
     */
    @SerializedName("XMLHotelId")
    @Expose
    private String XMLHotelId;

    /**
     * OwnTourTimeSlotId, TourOptionId and, below, VisaOptionId are boxed Integers, so leaving them
     * null drops their keys instead of sending 0.
     */
    @SerializedName("OwnTourTimeSlotId")
    @Expose
    private Integer OwnTourTimeSlotId;

    @SerializedName("SupplierTourOptionId")
    @Expose
    private String SupplierTourOptionId;

    @SerializedName("TourOptionId")
    @Expose
    private Integer TourOptionId;

    @SerializedName("TransferType")
    @Expose
    private String TransferType;

    /**
     * TravelDate and StrCheckOutDate are plain strings; their date format is whatever the caller
     * passes, with no parsing here.
     */
    @SerializedName("TravelDate")
    @Expose
    private String TravelDate;

    @SerializedName("StrCheckOutDate")
    @Expose
    private String StrCheckOutDate;

    @SerializedName("TourStartTime")
    @Expose
    private String TourStartTime;

    @SerializedName("TourDuration")
    @Expose
    private String TourDuration;

    @SerializedName("PickUp")
    @Expose
    private String PickUp;

    /**
     * Counts of adults, children, infants and visas are strings, not numbers.
     */
    @SerializedName("NoOfAdults")
    @Expose
    private String NoOfAdults;

    @SerializedName("NoOfChilds")
    @Expose
    private String NoOfChilds;

    @SerializedName("Infant")
    @Expose
    private String Infant;

    @SerializedName("NumbersOfVisa")
    @Expose
    private String NumbersOfVisa;

    @SerializedName("VisaOptionId")
    @Expose
    private Integer VisaOptionId;

    @SerializedName("VisaReqFor")
    @Expose
    private String VisaReqFor;

    @SerializedName("LivingId")
    @Expose
    private String LivingId;

    @SerializedName("Nationality")
    @Expose
    private String Nationality;

    /**
     * A String, not a boolean, so the flag is sent as whatever text the caller sets.
     */
    @SerializedName("ExpressVisa")
    @Expose
    private String ExpressVisa;

    @SerializedName("DeviceId")
    @Expose
    private String DeviceId;

    @SerializedName("ImagePath")
    @Expose
    private String ImagePath;

    @SerializedName("BookingStatusLive")
    @Expose
    private String BookingStatusLive;

    /**
     * Primitive doubles: a line with no rate set still sends 0.0 for both AdultRate and ChildRate.
     */
    @SerializedName("AdultRate")
    @Expose
    private double AdultRate;

    @SerializedName("ChildRate")
    @Expose
    private double ChildRate;

    /**
     * Boxed Double, so it can be null; unboxing the value of getDiscount into a double while it is
     * unset throws NullPointerException.
     */
    @SerializedName("Discount")
    @Expose
    private Double Discount;

    /**
     * ServiceTotal is text. A caller doing arithmetic must parse it, and Double.parseDouble throws
     * on a null or non-numeric string.
     */
    @SerializedName("ServiceTotal")
    @Expose
    private String ServiceTotal;

    /**
     * Set only through setUpdateFinal and written as given; the class attaches no meaning to its
     * text.
     */
    @SerializedName("UpdateFinal")
    @Expose
    private String UpdateFinal;

    /**
     * Nested detail lines are serialized inside this object; null leaves the key out.
     */
    @SerializedName("ShoppingCartDetails")
    @Expose
    private List<ShoppingCartDetail> ShoppingCartDetails;

    /**
     * Returns null until setUserCartId is called or the key is deserialized.
     */
    public String getUserCartId() {
        return UserCartId;
    }

    public void setUserCartId(String userCartId) {
        this.UserCartId = userCartId;
    }

    public void setGuestUserId(String guestUserId) {
        this.GuestUserId = guestUserId;
    }

    public void setAgentId(String agentId) {
        this.AgentId = agentId;
    }

    public void setServiceType(String serviceType) {
        this.ServiceType = serviceType;
    }

    public void setServiceId(String serviceId) {
        this.ServiceId = serviceId;
    }

    public void setServiceName(String serviceName) {
        this.ServiceName = serviceName;
    }

    public String getComboId() {
        return ComboId;
    }

    public void setComboId(String comboId) {
        this.ComboId = comboId;
    }

    public void setCityId(String cityId) {
        this.CityId = cityId;
    }

    public void setCountryId(String countryId) {
        this.CountryId = countryId;
    }

    public void setProvider(String provider) {
        this.Provider = provider;
    }

    public void setXMLHotelId(String xMLHotelId) {
        this.XMLHotelId = xMLHotelId;
    }

    public void setOwnTourTimeSlotId(Integer ownTourTimeSlotId) {
        this.OwnTourTimeSlotId = ownTourTimeSlotId;
    }

    public void setSupplierTourOptionId(String supplierTourOptionId) {
        this.SupplierTourOptionId = supplierTourOptionId;
    }

    public void setTourOptionId(Integer tourOptionId) {
        this.TourOptionId = tourOptionId;
    }

    public void setTransferType(String transferType) {
        this.TransferType = transferType;
    }

    public void setTravelDate(String travelDate) {
        this.TravelDate = travelDate;
    }

    public void setStrCheckOutDate(String strCheckOutDate) {
        this.StrCheckOutDate = strCheckOutDate;
    }

    public void setTourStartTime(String tourStartTime) {
        this.TourStartTime = tourStartTime;
    }

    public void setTourDuration(String tourDuration) {
        this.TourDuration = tourDuration;
    }

    public void setPickUp(String pickUp) {
        this.PickUp = pickUp;
    }

    public void setNoOfAdults(String noOfAdults) {
        this.NoOfAdults = noOfAdults;
    }

    public void setNoOfChilds(String noOfChilds) {
        this.NoOfChilds = noOfChilds;
    }

    public void setInfant(String infant) {
        this.Infant = infant;
    }

    public void setNumbersOfVisa(String numbersOfVisa) {
        this.NumbersOfVisa = numbersOfVisa;
    }

    public void setVisaOptionId(Integer visaOptionId) {
        this.VisaOptionId = visaOptionId;
    }

    public void setVisaReqFor(String visaReqFor) {
        this.VisaReqFor = visaReqFor;
    }

    public void setLivingId(String livingId) {
        this.LivingId = livingId;
    }

    public void setNationality(String nationality) {
        this.Nationality = nationality;
    }

    public void setExpressVisa(String expressVisa) {
        this.ExpressVisa = expressVisa;
    }

    public void setDeviceId(String deviceId) {
        this.DeviceId = deviceId;
    }

    public void setImagePath(String imagePath) {
        this.ImagePath = imagePath;
    }

    public void setBookingStatusLive(String bookingStatusLive) {
        this.BookingStatusLive = bookingStatusLive;
    }

    public void setAdultRate(double adultRate) {
        this.AdultRate = adultRate;
    }

    public void setChildRate(double childRate) {
        this.ChildRate = childRate;
    }

    public Double getDiscount() {
        return Discount;
    }

    public void setDiscount(Double discount) {
        this.Discount = discount;
    }

    public String getServiceTotal() {
        return ServiceTotal;
    }

    public void setServiceTotal(String serviceTotal) {
        this.ServiceTotal = serviceTotal;
    }

    public void setUpdateFinal(String updateFinal) {
        this.UpdateFinal = updateFinal;
    }

    /**
     * Returns the stored list itself, so adding to it changes what this object will serialize.
     */
    public List<ShoppingCartDetail> getShoppingCartDetails() {
        return ShoppingCartDetails;
    }

    /**
     * Keeps the caller's list by reference, so later edits to that list show up here.
     */
    public void setShoppingCartDetails(List<ShoppingCartDetail> shoppingCartDetails) {
        this.ShoppingCartDetails = shoppingCartDetails;
    }
}
