/*
 * Carries one enquiry about a service: what was chosen, when, how many guests of each kind, a
 * status code, a total, and the guest's contact details and message. Every field is set at once
 * through the constructor and can later be changed one by one; nothing is checked or derived.
 */
package com.valrilio.goa.holiday.model;

public class HolidayEnquiryPostObject {
    private String ServiceType,ServiceName,CheckInDate,StartTime,ProductType;
    /**
     * Guest counts and the status are primitive ints, so there is no unset state; a caller without
     * a value must pass a number such as 0, and negatives are kept as given.
     */
    private int ServiceId,NoOfAdults,NoOfChild,NoOfChildWithoutBed,NoOfInfant,BookingStatus;
    /**
     * ServiceTotal is held as text, not a number, so the amount stays exactly as the caller
     * formatted it and any arithmetic needs parsing first.
     */
    private String ServiceTotal,FirstName,LastName,Nationality,Email,Mobile,Message;

    /**
     * This is the only constructor, so every field must be supplied up front. Its argument order
     * differs from the field declarations: startTime and productType come after the four guest
     * counts, and bookingStatus sits between productType and serviceTotal. Most neighbouring
     * arguments share a type, so swapping two Strings or two ints still compiles, for example
     * passing noOfChild where noOfInfant belongs.
     */
    public HolidayEnquiryPostObject(String serviceType, int serviceId, String serviceName, String checkInDate, int noOfAdults, int noOfChild, int noOfChildWithoutBed, int noOfInfant, String startTime, String productType, int bookingStatus, String serviceTotal, String firstName, String lastName, String nationality, String email, String mobile, String message) {
        ServiceType = serviceType;
        ServiceId = serviceId;
        ServiceName = serviceName;
        // The check-in date and start time are stored as strings with no format check, so an empty
        // or malformed value passes through unchanged.
        CheckInDate = checkInDate;
        NoOfAdults = noOfAdults;
        NoOfChild = noOfChild;
        NoOfChildWithoutBed = noOfChildWithoutBed;
        NoOfInfant = noOfInfant;
        StartTime = startTime;
        ProductType = productType;
        BookingStatus = bookingStatus;
        ServiceTotal = serviceTotal;
        FirstName = firstName;
        LastName = lastName;
        Nationality = nationality;
        Email = email;
        Mobile = mobile;
        Message = message;
    }

    public String getServiceType() {
        return ServiceType;
    }

    public void setServiceType(String serviceType) {
        ServiceType = serviceType;
    }

    public int getServiceId() {
        return ServiceId;
    }

    public void setServiceId(int serviceId) {
        ServiceId = serviceId;
    }

    public String getServiceName() {
        return ServiceName;
    }

    public void setServiceName(String serviceName) {
        ServiceName = serviceName;
    }

    public String getCheckInDate() {
        return CheckInDate;
    }

    public void setCheckInDate(String checkInDate) {
        CheckInDate = checkInDate;
    }

    public String getProductType() {
        return ProductType;
    }

    public void setProductType(String productType) {
        ProductType = productType;
    }

    public int getNoOfAdults() {
        return NoOfAdults;
    }

    public void setNoOfAdults(int noOfAdults) {
        NoOfAdults = noOfAdults;
    }

    public int getNoOfChild() {
        return NoOfChild;
    }

    public void setNoOfChild(int noOfChild) {
        NoOfChild = noOfChild;
    }

    public int getNoOfChildWithoutBed() {
        return NoOfChildWithoutBed;
    }

    public void setNoOfChildWithoutBed(int noOfChildWithoutBed) {
        NoOfChildWithoutBed = noOfChildWithoutBed;
    }

    public int getNoOfInfant() {
        return NoOfInfant;
    }

    public void setNoOfInfant(int noOfInfant) {
        NoOfInfant = noOfInfant;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public int getBookingStatus() {
        return BookingStatus;
    }

    public void setBookingStatus(int bookingStatus) {
        BookingStatus = bookingStatus;
    }

    public String getServiceTotal() {
        return ServiceTotal;
    }

    public void setServiceTotal(String serviceTotal) {
        ServiceTotal = serviceTotal;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getNationality() {
        return Nationality;
    }

    public void setNationality(String nationality) {
        Nationality = nationality;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
