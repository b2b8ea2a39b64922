/*
 * Carries one entry of a booking list as Gson maps it: each annotated field takes its JSON key
 * from @SerializedName, and every field has a plain getter and setter. Alongside the server fields
 * it holds a list of booking ids, which starts empty.
 */
package com.valrilio.goa.booking.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BookingListObject {

    @SerializedName("BookingId")
    @Expose
    private Integer BookingId;
    @SerializedName("ReferenceNo")
    @Expose
    private String ReferenceNo;
    @SerializedName("ProductName")
    @Expose
    private String ProductName;
    @SerializedName("City")
    @Expose
    private String City;
    @SerializedName("BookingDate")
    @Expose
    private String BookingDate;
    @SerializedName("TravelDate")
    @Expose
    private String TravelDate;
    /**
     * Primitive, so it reads 0.0 rather than null when the key is absent or nothing has set it.
     */
    @SerializedName("TotalAmount")
    @Expose
    private double TotalAmount;
    @SerializedName("CurrencyId")
    @Expose
    private String CurrencyId;
    @SerializedName("BookingStatus")
    @Expose
    private String BookingStatus;
    @SerializedName("ComboId")
    @Expose
    private String ComboId;
    @SerializedName("ComboName")
    @Expose
    private String ComboName;
    @SerializedName("ServiceName")
    @Expose
    private String ServiceName;
    /**
     * Boxed Long, so it is null when absent; callers must check it before unboxing.
     */
    @SerializedName("DateInLong")
    @Expose
    private Long DateInLong;

    public Long getDateInLong() {
        return DateInLong;
    }

    public void setDateInLong(Long dateInLong) {
        DateInLong = dateInLong;
    }

    public String getServiceName() {
        return ServiceName;
    }

    public void setServiceName(String serviceName) {
        ServiceName = serviceName;
    }

    public Integer getBookingId() {
        return BookingId;
    }

    public void setBookingId(Integer bookingId) {
        BookingId = bookingId;
    }

    public String getReferenceNo() {
        return ReferenceNo;
    }

    public void setReferenceNo(String referenceNo) {
        ReferenceNo = referenceNo;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getBookingDate() {
        return BookingDate;
    }

    public void setBookingDate(String bookingDate) {
        BookingDate = bookingDate;
    }

    public String getTravelDate() {
        return TravelDate;
    }

    public void setTravelDate(String travelDate) {
        TravelDate = travelDate;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    /**
     * Takes an Integer and unboxes it into the double field. Passing null therefore throws a
     * NullPointerException, and only whole amounts can be set through this method.
     */
    public void setTotalAmount(Integer totalAmount) {
        TotalAmount = totalAmount;
    }

    public String getCurrencyId() {
        return CurrencyId;
    }

    public void setCurrencyId(String currencyId) {
        CurrencyId = currencyId;
    }

    public String getBookingStatus() {
        return BookingStatus;
    }

    public void setBookingStatus(String bookingStatus) {
        BookingStatus = bookingStatus;
    }

    public String getComboId() {
        return ComboId;
    }

    public void setComboId(String comboId) {
        ComboId = comboId;
    }

    public String getComboName() {
        return ComboName;
    }

    public void setComboName(String comboName) {
        ComboName = comboName;
    }

    public ArrayList<Integer> getBookingIds() {
        return bookingIds;
    }

    public void setBookingIds(ArrayList<Integer> bookingIds) {
        this.bookingIds = bookingIds;
    }

    /**
     * Has no Gson annotations, unlike the fields above. It starts as an empty list, so
     * getBookingIds returns a usable list until a setter replaces it.
     */
    private ArrayList<Integer> bookingIds = new ArrayList<>();
}
