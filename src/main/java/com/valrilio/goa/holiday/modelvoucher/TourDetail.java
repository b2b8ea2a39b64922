/*
 * Carries one booked tour's details as Gson maps them. Each field is bound to a fixed JSON key
 * through @SerializedName, and the class only stores and returns values. Counts and rates are
 * boxed Integers and the total is a Double, so keys missing from the input leave those fields
 * null. Dates, times, days, duration, status and the flag-like entries are kept as received text
 * with no parsing. The nested TicketCountList entries use a type from the booking package and are
 * carried without being read here.
 */
package com.valrilio.goa.holiday.modelvoucher;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valrilio.goa.booking.setters.TicketCountList;

import java.util.ArrayList;
import java.util.List;

public class TourDetail {

    /**
     * Gson matches keys by exact name, so these capitalised keys must match the JSON as written; a
     * key spelled any other way leaves the field at its default.
     */
    @SerializedName("TourId")
    @Expose
    private Integer tourId;
    /**
     * Gson writes this field under the value key and, when reading, also accepts either alternate
     * key; if more than one of them appears in the same object, the last one read is kept.
     */
    @SerializedName(alternate = {"value1", "value2"}, value = "abc")
    @Expose
    private String tourName;
    @SerializedName("TourOptionName")
    @Expose
    private String tourOptionName;
    @SerializedName("TransferName")
    @Expose
    private String transferName;
    /**
     * Rates are whole numbers while TotalAmount is a Double; nothing in this class derives the
     * total from the rates and passenger counts.
     */
    @SerializedName("AdultRate")
    @Expose
    private Integer adultRate;
    @SerializedName("ChildRate")
    @Expose
    private Integer childRate;
    @SerializedName("Days")
    @Expose
    private String days;
    @SerializedName("StartTime")
    @Expose
    private String startTime;
    @SerializedName("PickupPoint")
    @Expose
    private String pickupPoint;
    @SerializedName("TotalAmount")
    @Expose
    private Double totalAmount;
    /**
     * TourDate and StartTime are plain Strings, so their format is whatever the source sends, and
     * nothing here validates it.
     */
    @SerializedName("TourDate")
    @Expose
    private String tourDate;
    /**
     * Passenger counts are boxed, so an absent key leaves null, and unboxing that null into an int
     * throws a NullPointerException.
     */
    @SerializedName("Adult")
    @Expose
    private Integer adult;
    @SerializedName("Children")
    @Expose
    private Integer children;
    @SerializedName("Duration")
    @Expose
    private String duration;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("TourOptionId")
    @Expose
    private Integer tourOptionId;
    @SerializedName("Infant")
    @Expose
    private Integer infant;
    @SerializedName("UseFulInformation")
    @Expose
    private String useFulInformation;
    /**
     * Stored as text rather than boolean, so callers compare the string value themselves.
     */
    @SerializedName("IsTicketDownloded")
    @Expose
    private String isTicketDownloded;
    @SerializedName("BarcodeImageUrl")
    @Expose
    private String barcodeImageUrl;
    @SerializedName("TicketType")
    @Expose
    private String ticketType;
    @SerializedName("TicketNotAvialabel")
    @Expose
    private String ticketNotAvialabel;
    @SerializedName("IsPredefine")
    @Expose
    private String isPredefine;


    /**
     * Initialised empty, so when Gson builds the object through the implicit no-argument
     * constructor and the key is absent, the list stays empty; the setter replaces the reference.
     */
    @SerializedName("TicketCountList")
    @Expose
    private List<com.valrilio.goa.booking.setters.TicketCountList> TicketCountList = new ArrayList<>();

    /**
     * Returns the live list, so changes made through it are seen by every holder of this
     * TourDetail.
     */
    public List<com.valrilio.goa.booking.setters.TicketCountList> getTicketCountList() {
        return TicketCountList;
    }

    public void setTicketCountList(List<com.valrilio.goa.booking.setters.TicketCountList> ticketCountList) {
        TicketCountList = ticketCountList;
    }

    public Integer getTourId() {
        return tourId;
    }

    public void setTourId(Integer tourId) {
        this.tourId = tourId;
    }

    public String getTourName() {
        return tourName;
    }

    public void setTourName(String tourName) {
        this.tourName = tourName;
    }

    public String getTourOptionName() {
        return tourOptionName;
    }

    public void setTourOptionName(String tourOptionName) {
        this.tourOptionName = tourOptionName;
    }

    public String getTransferName() {
        return transferName;
    }

    public void setTransferName(String transferName) {
        this.transferName = transferName;
    }

    public Integer getAdultRate() {
        return adultRate;
    }

    public void setAdultRate(Integer adultRate) {
        this.adultRate = adultRate;
    }

    public Integer getChildRate() {
        return childRate;
    }

    public void setChildRate(Integer childRate) {
        this.childRate = childRate;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getPickupPoint() {
        return pickupPoint;
    }

    public void setPickupPoint(String pickupPoint) {
        this.pickupPoint = pickupPoint;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTourDate() {
        return tourDate;
    }

    public void setTourDate(String tourDate) {
        this.tourDate = tourDate;
    }

    public Integer getAdult() {
        return adult;
    }

    public void setAdult(Integer adult) {
        this.adult = adult;
    }

    public Integer getChildren() {
        return children;
    }

    public void setChildren(Integer children) {
        this.children = children;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getTourOptionId() {
        return tourOptionId;
    }

    public void setTourOptionId(Integer tourOptionId) {
        this.tourOptionId = tourOptionId;
    }

    public Integer getInfant() {
        return infant;
    }

    public void setInfant(Integer infant) {
        this.infant = infant;
    }


    public String getUseFulInformation() {
        return useFulInformation;
    }

    public void setUseFulInformation(String useFulInformation) {
        this.useFulInformation = useFulInformation;
    }

    public String getIsTicketDownloded() {
        return isTicketDownloded;
    }

    public void setIsTicketDownloded(String isTicketDownloded) {
        this.isTicketDownloded = isTicketDownloded;
    }

    public String getBarcodeImageUrl() {
        return barcodeImageUrl;
    }

    public void setBarcodeImageUrl(String barcodeImageUrl) {
        this.barcodeImageUrl = barcodeImageUrl;
    }

    public String getTicketType() {
        return ticketType;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public String getTicketNotAvialabel() {
        return ticketNotAvialabel;
    }

    public void setTicketNotAvialabel(String ticketNotAvialabel) {
        this.ticketNotAvialabel = ticketNotAvialabel;
    }

    public String getIsPredefine() {
        return isPredefine;
    }

    public void setIsPredefine(String isPredefine) {
        this.isPredefine = isPredefine;
    }
}
