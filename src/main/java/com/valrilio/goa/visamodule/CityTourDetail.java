/*
 * Plain data record for one booked city tour: booking and product ids, dates, passenger counts,
 * rates and amounts, transfer and pickup details, cancellation state, and lists of passenger
 * details and cancellation policies. State changes only through the setters, and toString renders
 * the fields as one line of text.
 */
package com.valrilio.goa.visamodule;

import java.util.ArrayList;
import java.util.List;

public class CityTourDetail {

    /**
     * Both lists start empty rather than null, so they can be iterated right away unless a setter
     * replaces them with null.
     */
    private List<PassengerDetail> PassengerDetails = new ArrayList<>();
    /**
     * The field reuses the name of its element type CancellationPolicy; Java reads the name as a
     * type inside the generic argument and as this field elsewhere, so both uses compile side by
     * side.
     */
    private List<CancellationPolicy> CancellationPolicy = new ArrayList<>();
    /**
     * Numeric fields are boxed Integer and Double and start null, so unboxing a getter's result
     * before its setter has run throws NullPointerException.
     */
    private Integer BookingId;
    private Integer BookingDetailId;
    private String ServiceName;
    private String ProductName;
    private Integer ProductId;
    /**
     * Dates and the tour start time are kept as unparsed text, so their format is whatever the
     * data they were filled from used.
     */
    private String BookingDate;
    private String TravelDate;
    private Integer Adult;
    private Integer Children;
    /**
     * Rates, total and cancellation amount are stored independently; nothing here computes
     * TotalAmount from the counts and rates.
     */
    private Double AdultRate;
    private Double ChildRate;
    private String TransferType;
    private Double TotalAmount;
    private String TourStartTime;
    private Integer CancellationStatus;
    private Double CancellationAmount;
    private String Duration;
    private String Pickup;
    private String VehicleType;

    public List<PassengerDetail> getPassengerDetails() {
        return PassengerDetails;
    }

    public void setPassengerDetails(List<PassengerDetail> passengerDetails) {
        this.PassengerDetails = passengerDetails;
    }

    /**
     * Returns the live list, so entries added to it belong to this record.
     */
    public List<CancellationPolicy> getCancellationPolicy() {
        return CancellationPolicy;
    }

    public void setCancellationPolicy(List<CancellationPolicy> cancellationPolicy) {
        this.CancellationPolicy = cancellationPolicy;
    }

    public Integer getBookingId() {
        return BookingId;
    }

    public void setBookingId(Integer bookingId) {
        BookingId = bookingId;
    }

    public Integer getBookingDetailId() {
        return BookingDetailId;
    }

    public void setBookingDetailId(Integer bookingDetailId) {
        BookingDetailId = bookingDetailId;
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

    public Integer getAdult() {
        return Adult;
    }

    public void setAdult(Integer adult) {
        Adult = adult;
    }

    public Integer getChildren() {
        return Children;
    }

    public void setChildren(Integer children) {
        Children = children;
    }

    public Double getAdultRate() {
        return AdultRate;
    }

    public void setAdultRate(Double adultRate) {
        AdultRate = adultRate;
    }

    public Double getChildRate() {
        return ChildRate;
    }

    public void setChildRate(Double childRate) {
        ChildRate = childRate;
    }

    public String getTransferType() {
        return TransferType;
    }

    public void setTransferType(String transferType) {
        TransferType = transferType;
    }

    public Double getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        TotalAmount = totalAmount;
    }

    public String getTourStartTime() {
        return TourStartTime;
    }

    public void setTourStartTime(String tourStartTime) {
        TourStartTime = tourStartTime;
    }

    public Integer getCancellationStatus() {
        return CancellationStatus;
    }

    public void setCancellationStatus(Integer cancellationStatus) {
        CancellationStatus = cancellationStatus;
    }

    public Double getCancellationAmount() {
        return CancellationAmount;
    }

    public void setCancellationAmount(Double cancellationAmount) {
        CancellationAmount = cancellationAmount;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public String getPickup() {
        return Pickup;
    }

    public void setPickup(String pickup) {
        Pickup = pickup;
    }

    public String getVehicleType() {
        return VehicleType;
    }

    public void setVehicleType(String vehicleType) {
        VehicleType = vehicleType;
    }

    @Override
    public String toString() {
        // Concatenation prints null fields as "null" and formats both lists through each element's
        // toString; CancellationPolicy defines none, so its elements appear as class name and hash
        // code. VehicleType is not included in the text.
        return "CityTourDetail [PassengerDetails=" + PassengerDetails + ", CancellationPolicy="
                + CancellationPolicy + ", BookingId=" + BookingId + ", BookingDetailId="
                + BookingDetailId + ", ServiceName=" + ServiceName + ", ProductName="
                + ProductName + ", ProductId=" + ProductId + ", BookingDate=" + BookingDate
                + ", TravelDate=" + TravelDate + ", Adult=" + Adult + ", Children=" + Children
                + ", AdultRate=" + AdultRate + ", ChildRate=" + ChildRate + ", TransferType="
                + TransferType + ", TotalAmount=" + TotalAmount + ", TourStartTime="
                + TourStartTime + ", CancellationStatus=" + CancellationStatus
                + ", CancellationAmount=" + CancellationAmount + ", Duration=" + Duration
                + ", Pickup=" + Pickup + "]";
    }

}
