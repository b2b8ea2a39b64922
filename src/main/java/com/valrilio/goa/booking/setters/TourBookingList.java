/*
 * Holds one tour booking record as Gson reads it from a JSON response: each annotated field takes
 * the value under the JSON key named in its @SerializedName. The rest of the class is plain
 * getters and setters with no checks or conversion. Dates, times, coordinates and several flags
 * stay as the raw strings the service sends, so any parsing happens in callers. A few fields carry
 * no Gson annotation, and the ticket-count list starts empty rather than null.
 */
package com.valrilio.goa.booking.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only the implicit no-argument constructor, so Gson runs the field initializers when it
 * builds an instance, and any key missing from the JSON leaves its field at the Java default.
 */
public class TourBookingList {

    /**
     * Kept as a String, like the separate id field further down; the two come from different JSON
     * keys and nothing here links them.
     */
    @SerializedName("BookingId")
    @Expose
    private String bookingId;
    @SerializedName("ServiceName")
    @Expose
    private String ServiceName;
    @SerializedName("ProductName")
    @Expose
    private String ProductName;
    /**
     * Integer rather than int, so a missing or null ProductId stays null, and unboxing it in a
     * caller throws NullPointerException.
     */
    @SerializedName("ProductId")
    @Expose
    private Integer ProductId;
    /**
     * TravelDate, TourStartTime and checkOutDate arrive as Strings in whatever format the service
     * sends; nothing here parses or validates them.
     */
    @SerializedName("TravelDate")
    @Expose
    private String TravelDate;
    @SerializedName("TransferType")
    @Expose
    private String TransferType;
    /**
     * Primitive double, so an absent TotalAmount reads as 0.0 and cannot be told apart from a real
     * zero total.
     */
    @SerializedName("TotalAmount")
    @Expose
    private double TotalAmount;
    @SerializedName("TicketType")
    @Expose
    private String TicketType;
    @SerializedName("TourStartTime")
    @Expose
    private String TourStartTime;
    @SerializedName("Pickup")
    @Expose
    private String Pickup;
    @SerializedName("BookingStatus")
    @Expose
    private String BookingStatus;
    @SerializedName("EssentialInformation")
    @Expose
    private String essentialInformation;
    @SerializedName("HotelAddress")
    @Expose
    private String hotelAddress;
    /**
     * Latitude and longitude stay as Strings that callers must parse, and a missing key leaves
     * null rather than 0.
     */
    @SerializedName("Latitude")
    @Expose
    private String latitude;
    @SerializedName("Longitude")
    @Expose
    private String longitude;
    @SerializedName("TelePhoneNo")
    @Expose
    private String telePhoneNo;
    @SerializedName("TimeZone")
    @Expose
    private String TimeZone;
    @SerializedName("ImportantInfo")
    @Expose
    private String ImportantInfo;
    @SerializedName("AgentVoucherNo")
    @Expose
    private String AgentVoucherNo;
    @SerializedName("IsPredefine")
    @Expose
    private String IsPredefine;
    /**
     * Primitive boolean, so an absent IsXMLSupplier reads as false; its getter uses the get
     * prefix, getIsXMLSupplier, rather than is.
     */
    @SerializedName("IsXMLSupplier")
    @Expose
    private boolean IsXMLSupplier;
    @SerializedName("Provider")
    @Expose
    private String Provider;
    private int Ispaymentverified;
    private int BarcodeType;

    @SerializedName("OperationsDetails")
    @Expose
    private String OperationsDetails;
    @SerializedName("Isgenraltypeticket")
    @Expose
    private String Isgenraltypeticket;

    public String getIsgenraltypeticket() {
        return Isgenraltypeticket;
    }

    public void setIsgenraltypeticket(String isgenraltypeticket) {
        Isgenraltypeticket = isgenraltypeticket;
    }

    public String getOperationsDetails() {
        return OperationsDetails;
    }

    public void setOperationsDetails(String operationsDetails) {
        OperationsDetails = operationsDetails;
    }

    public int getBarcodeType() {
        return BarcodeType;
    }

    public void setBarcodeType(int barcodeType) {
        BarcodeType = barcodeType;
    }

    public int getIspaymentverified() {
        return Ispaymentverified;
    }

    public void setIspaymentverified(int ispaymentverified) {
        Ispaymentverified = ispaymentverified;
    }

    public String getProvider() {
        return Provider;
    }

    public void setProvider(String provider) {
        Provider = provider;
    }

    public boolean getIsXMLSupplier() {
        return IsXMLSupplier;
    }

    public void setIsXMLSupplier(boolean isXMLSupplier) {
        IsXMLSupplier = isXMLSupplier;
    }

    public String getIsPredefine() {
        return IsPredefine;
    }

    public void setIsPredefine(String isPredefine) {
        IsPredefine = isPredefine;
    }

    public String getAgentVoucherNo() {
        return AgentVoucherNo;
    }

    public void setAgentVoucherNo(String agentVoucherNo) {
        AgentVoucherNo = agentVoucherNo;
    }

    public String getImportantInfo() {
        return ImportantInfo;
    }

    public void setImportantInfo(String importantInfo) {
        ImportantInfo = importantInfo;
    }


    public String getTimeZone() {
        return TimeZone;
    }

    public void setTimeZone(String timeZone) {
        TimeZone = timeZone;
    }

    public String getTicketType() {
        return TicketType;
    }

    public void setTicketType(String ticketType) {
        TicketType = ticketType;
    }

    /**
     * Starts as an empty ArrayList, so a record whose JSON has no TicketCountList key still
     * returns a usable list. The setter can replace it with any list, including null. The getter
     * hands back the stored list itself, so a caller that modifies it changes this record.
     */
    @SerializedName("TicketCountList")
    @Expose
    private List<TicketCountList> TicketCountList = new ArrayList<com.valrilio.goa.booking.setters.TicketCountList>();

    public List<TicketCountList> getTicketCountList() {
        return TicketCountList;
    }

    public void setTicketCountList(List<TicketCountList> ticketCountList) {
        TicketCountList = ticketCountList;
    }

    @SerializedName("BarcodeImageUrl")
    @Expose
    private String BarcodeImageUrl;

    public String getBarcodeImageUrl() {
        return BarcodeImageUrl;
    }

    public void setBarcodeImageUrl(String barcodeImageUrl) {
        BarcodeImageUrl = barcodeImageUrl;
    }


    /**
     * Integer, so it stays null when the key is absent, unlike the int TicketNotAvialabel below,
     * which defaults to 0.
     */
    @SerializedName("IsTicketDownloded")
    @Expose
    private Integer IsTicketDownloded;

    public Integer getIsTicketDownloded() {
        return IsTicketDownloded;
    }

    public void setIsTicketDownloded(Integer isTicketDownloded) {
        IsTicketDownloded = isTicketDownloded;
    }

    @SerializedName("TicketNotAvialabel")
    @Expose
    private int TicketNotAvialabel;

    public int getTicketNotAvialabel() {
        return TicketNotAvialabel;
    }

    public void setTicketNotAvialabel(int ticketNotAvialabel) {
        TicketNotAvialabel = ticketNotAvialabel;
    }

    /**
     * Integer that stays null when ComboId is absent; check it before unboxing.
     */
    @SerializedName("ComboId")
    @Expose
    private Integer ComboId;

    public Integer getComboId() {
        return ComboId;
    }

    public void setComboId(Integer comboId) {
        ComboId = comboId;
    }

    @SerializedName("CheckOutDate")
    @Expose
    private String checkOutDate;

    @SerializedName("Id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBookingId() {
        return bookingId;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public String getServiceName() {
        return ServiceName;
    }

    public void setServiceName(String serviceName) {
        ServiceName = serviceName;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public Integer getProductId() {
        return ProductId;
    }

    public void setProductId(Integer productId) {
        ProductId = productId;
    }

    public String getTravelDate() {
        return TravelDate;
    }

    public void setTravelDate(String travelDate) {
        TravelDate = travelDate;
    }

    public String getTransferType() {
        return TransferType;
    }

    public void setTransferType(String transferType) {
        TransferType = transferType;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        TotalAmount = totalAmount;
    }

    public String getTourStartTime() {
        return TourStartTime;
    }

    public void setTourStartTime(String tourStartTime) {
        TourStartTime = tourStartTime;
    }

    public String getPickup() {
        return Pickup;
    }

    public void setPickup(String pickup) {
        Pickup = pickup;
    }

    /**
     * RoomType is unannotated like Ispaymentverified, so the same Gson matching by field name
     * applies to it.
     */
    private String RoomType;

    public String getRoomType() {
        return RoomType;
    }

    public void setRoomType(String roomType) {
        RoomType = roomType;
    }

    public String getBookingStatus() {
        return BookingStatus;
    }

    public void setBookingStatus(String bookingStatus) {
        BookingStatus = bookingStatus;
    }


    public String getEssentialInformation() {
        return essentialInformation;
    }

    public void setEssentialInformation(String essentialInformation) {
        this.essentialInformation = essentialInformation;
    }

    public String getHotelAddress() {
        return hotelAddress;
    }

    public void setHotelAddress(String hotelAddress) {
        this.hotelAddress = hotelAddress;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getTelePhoneNo() {
        return telePhoneNo;
    }

    public void setTelePhoneNo(String telePhoneNo) {
        this.telePhoneNo = telePhoneNo;
    }


    /**
     * Primitive int, so a missing StarCategory reads as 0.
     */
    @SerializedName("StarCategory")
    @Expose
    private int starCategory;

    public int getStarCategory() {
        return starCategory;
    }

    public void setStarCategory(int starCategory) {
        this.starCategory = starCategory;
    }


}
