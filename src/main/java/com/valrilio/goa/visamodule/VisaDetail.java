/*
 * Describes one booked visa: booking and product identifiers, booking and travel dates, visa
 * count, adult rate, express flag, total, processing time, vehicle type and the passenger list.
 * The fields are plain values behind getters and setters with no computation between them;
 * TotalAmount, for instance, is stored as given rather than derived from NoOfVisa and AdultRate.
 */
package com.valrilio.goa.visamodule;

import java.util.ArrayList;
import java.util.List;

public class VisaDetail {
    private String BookingId;
    private String BookingDetailId;
    /**
     * Starts as an empty ArrayList, so getPassengerDetails is non-null on a fresh object until the
     * setter replaces it, possibly with null.
     */
    private List<PassengerDetail> PassengerDetails = new ArrayList<PassengerDetail>();
    private String ServiceName;

    public List<PassengerDetail> getPassengerDetails() {
        return PassengerDetails;
    }

    /**
     * Only the reference is stored, so later changes to the caller's list show through the getter.
     */
    public void setPassengerDetails(List<PassengerDetail> passengerDetails) {
        PassengerDetails = passengerDetails;
    }

    private String ProductName;
    private String ProductId;
    private String BookingDate;
    private String TravelDate;
    /**
     * The boxed Integer and Double fields default to null, not zero, so unboxing an unset value
     * throws NullPointerException.
     */
    private Integer NoOfVisa;
    private Double AdultRate;
    /**
     * The express flag is a String here, whereas ShoppingCartObject keeps express data as an int
     * and a boolean.
     */
    private String ExpressVisa;
    private Double TotalAmount;
    private String ProcessingTime;
    private String VehicleType;

    public String getBookingId() {
        return BookingId;
    }

    public void setBookingId(String bookingId) {
        BookingId = bookingId;
    }

    public String getBookingDetailId() {
        return BookingDetailId;
    }

    public void setBookingDetailId(String bookingDetailId) {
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

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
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

    public Integer getNoOfVisa() {
        return NoOfVisa;
    }

    public void setNoOfVisa(Integer noOfVisa) {
        NoOfVisa = noOfVisa;
    }

    public Double getAdultRate() {
        return AdultRate;
    }

    public void setAdultRate(Double adultRate) {
        AdultRate = adultRate;
    }

    public String getExpressVisa() {
        return ExpressVisa;
    }

    public void setExpressVisa(String expressVisa) {
        ExpressVisa = expressVisa;
    }

    public Double getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        TotalAmount = totalAmount;
    }

    public String getProcessingTime() {
        return ProcessingTime;
    }

    public void setProcessingTime(String processingTime) {
        ProcessingTime = processingTime;
    }

    public String getVehicleType() {
        return VehicleType;
    }

    public void setVehicleType(String vehicleType) {
        VehicleType = vehicleType;
    }

    @Override
    public String toString() {
        // The text covers every field except VehicleType.
        return "VisaDetail [PassengerDetails=" + PassengerDetails + ", BookingId=" + BookingId + ", BookingDetailId="
                + BookingDetailId + ", ServiceName=" + ServiceName + ", ProductName=" + ProductName + ", ProductId="
                + ProductId + ", BookingDate=" + BookingDate + ", TravelDate=" + TravelDate + ", NoOfVisa="
                + NoOfVisa + ", AdultRate=" + AdultRate + ", ExpressVisa=" + ExpressVisa + ", TotalAmount="
                + TotalAmount + ", ProcessingTime=" + ProcessingTime + "]";
    }
}
