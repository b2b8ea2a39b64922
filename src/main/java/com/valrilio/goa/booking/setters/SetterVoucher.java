/*
 * Holds the details behind one voucher: traveller counts, contact data, booking identifiers,
 * passengers, the per-item booking list, cancellation rules and supplier, plus visa and
 * document-upload state. Fields marked with @SerializedName and @Expose map to JSON keys through
 * Gson. CountryId, Duration, the visa fields, SpecialRequest and the upload flags carry no
 * annotations and are reached through their setters. The three list fields start as empty
 * ArrayLists, so their getters return a list until a setter replaces it. Apart from
 * getSupplierName, every accessor reads or writes its field directly.
 */
package com.valrilio.goa.booking.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valrilio.goa.visamodule.PassengerDetail;

import java.util.ArrayList;
import java.util.List;

public class SetterVoucher {

    /**
     * CountryId and Duration carry no Gson annotations, unlike the currency and booking fields
     * further down.
     */
    private Integer CountryId;
    private String Duration;

    public String getLocalCurrency() {
        return LocalCurrency;
    }

    public void setLocalCurrency(String localCurrency) {
        LocalCurrency = localCurrency;
    }

    @SerializedName("LocalCurrency")
    @Expose
    private String LocalCurrency;

    /**
     * Boxed Double, so it is null when the key is absent; unboxing it without a check throws a
     * NullPointerException.
     */
    @SerializedName("LocalCurrencyFactor")
    @Expose
    private Double LocalCurrencyFactor;

    //Visa fields
    private String PaymentMethod, PassengerName, NoOfVisa, ProcessingType, ProcessingTime, Nationality, SupplierRefNo, UsefullInfo;
    /**
     * Separate from isUploadDocumentDone and isUploadDocumentSkip; the three flags are set
     * independently, and none is derived from another.
     */
    private boolean IsDocumentUploaded;


    private String SpecialRequest;
    private boolean isUploadDocumentDone;
    private boolean isUploadDocumentSkip;

    public Double getLocalCurrencyFactor() {
        return LocalCurrencyFactor;
    }

    public void setLocalCurrencyFactor(Double localCurrencyFactor) {
        LocalCurrencyFactor = localCurrencyFactor;
    }

    public String getSpecialRequest() {
        return SpecialRequest;
    }

    public void setSpecialRequest(String specialRequest) {
        SpecialRequest = specialRequest;
    }

    /**
     * The traveller counts are boxed Integers and read null when their keys are absent from the
     * JSON.
     */
    @SerializedName("Adult")
    @Expose
    private Integer Adult;
    @SerializedName("Children")
    @Expose
    private Integer Children;
    @SerializedName("Infant")
    @Expose
    private Integer Infant;
    @SerializedName("Mobile")
    @Expose
    private String Mobile;
    @SerializedName("Email")
    @Expose
    private String Email;
    @SerializedName("BookingId")
    @Expose
    private Integer BookingId;
    @SerializedName("BookingStatus")
    @Expose
    private String BookingStatus;
    @SerializedName("ShoppingTransactionNumber")
    @Expose
    private String ShoppingTransactionNumber;
    @SerializedName("PassengerDetails")
    @Expose
    private List<PassengerDetail> PassengerDetails = new ArrayList<PassengerDetail>();
    /**
     * The JSON key is BookingList, while the field and its accessors use the name TourBookingList.
     */
    @SerializedName("BookingList")
    @Expose
    private List<TourBookingList> TourBookingList = new ArrayList<TourBookingList>();
    @SerializedName("ComboName")
    @Expose
    private String ComboName;
    @SerializedName("ReferenceNo")
    @Expose
    private String ReferenceNo;
    @SerializedName("BookingDate")
    @Expose
    private String BookingDate;
    /**
     * The element type is the CancellationPolicy class from the cancelationpolicy.setters package,
     * not the one in this package, so lists of the two types cannot be assigned to each other.
     */
    @SerializedName("CancellationPolicy")
    @Expose
    private List<com.valrilio.goa.cancelationpolicy.setters.CancellationPolicy> CancellationPolicy = new ArrayList<>();
    @SerializedName("SupplierName")
    @Expose
    private String SupplierName;


    public Integer getInfant() {
        return Infant;
    }

    public void setInfant(Integer infant) {
        Infant = infant;
    }

    public Integer getBookingId() {
        return BookingId;
    }

    public void setBookingId(Integer bookingId) {
        this.BookingId = bookingId;
    }

    public String getBookingStatus() {
        return BookingStatus;
    }

    public void setBookingStatus(String bookingStatus) {
        this.BookingStatus = bookingStatus;
    }

    public String getShoppingTransactionNumber() {
        return ShoppingTransactionNumber;
    }

    public void setShoppingTransactionNumber(String shoppingTransactionNumber) {
        this.ShoppingTransactionNumber = shoppingTransactionNumber;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen through this
     * object.
     */
    public List<PassengerDetail> getPassengerDetails() {
        return PassengerDetails;
    }

    public void setPassengerDetails(List<PassengerDetail> passengerDetails) {
        this.PassengerDetails = passengerDetails;
    }

    public List<TourBookingList> getTourBookingList() {
        return TourBookingList;
    }

    /**
     * Stores the given reference as is; passing null replaces the empty default list with null.
     */
    public void setTourBookingList(List<TourBookingList> tourBookingList) {
        this.TourBookingList = tourBookingList;
    }

    public String getComboName() {
        return ComboName;
    }

    public void setComboName(String comboName) {
        ComboName = comboName;
    }

    public String getReferenceNo() {
        return ReferenceNo;
    }

    public void setReferenceNo(String referenceNo) {
        ReferenceNo = referenceNo;
    }

    public String getBookingDate() {
        return BookingDate;
    }

    public void setBookingDate(String bookingDate) {
        BookingDate = bookingDate;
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

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public List<com.valrilio.goa.cancelationpolicy.setters.CancellationPolicy> getCancellationPolicy() {
        return CancellationPolicy;
    }

    public void setCancellationPolicy(List<com.valrilio.goa.cancelationpolicy.setters.CancellationPolicy> cancellationPolicy) {
        CancellationPolicy = cancellationPolicy;
    }

    public boolean isUploadDocumentDone() {
        return isUploadDocumentDone;
    }

    public void setUploadDocumentDone(boolean isUploadDocumentDone) {
        this.isUploadDocumentDone = isUploadDocumentDone;
    }

    public boolean isUploadDocumentSkip() {
        return isUploadDocumentSkip;
    }

    public void setUploadDocumentSkip(boolean isUploadDocumentSkip) {
        this.isUploadDocumentSkip = isUploadDocumentSkip;
    }

    public String getPaymentMethod() {
        return PaymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        PaymentMethod = paymentMethod;
    }

    public String getPassengerName() {
        return PassengerName;
    }

    public void setPassengerName(String passengerName) {
        PassengerName = passengerName;
    }

    public String getNoOfVisa() {
        return NoOfVisa;
    }

    public void setNoOfVisa(String noOfVisa) {
        NoOfVisa = noOfVisa;
    }

    public String getProcessingType() {
        return ProcessingType;
    }

    public void setProcessingType(String processingType) {
        ProcessingType = processingType;
    }

    public String getProcessingTime() {
        return ProcessingTime;
    }

    public void setProcessingTime(String processingTime) {
        ProcessingTime = processingTime;
    }

    public String getNationality() {
        return Nationality;
    }

    public void setNationality(String nationality) {
        Nationality = nationality;
    }

    public String getSupplierRefNo() {
        return SupplierRefNo;
    }

    public void setSupplierRefNo(String supplierRefNo) {
        SupplierRefNo = supplierRefNo;
    }

    public String getUsefullInfo() {
        return UsefullInfo;
    }

    public void setUsefullInfo(String usefullInfo) {
        UsefullInfo = usefullInfo;
    }

    public boolean isDocumentUploaded() {
        return IsDocumentUploaded;
    }

    public void setDocumentUploaded(boolean documentUploaded) {
        IsDocumentUploaded = documentUploaded;
    }

    public Integer getCountryId() {
        return CountryId;
    }

    public void setCountryId(Integer countryId) {
        CountryId = countryId;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    /**
     * @return supplier name in upper case, or null if not set
     */
    public String getSupplierName() {

        // toUpperCase without a Locale argument uses the default locale, so some letters convert
        // differently depending on device settings, e.g. the letter i under a Turkish locale.
        if(SupplierName!=null)
            return SupplierName.toUpperCase();

        return SupplierName;
    }

    public void setSupplierName(String supplierName) {
        SupplierName = supplierName;
    }

    /**
     * Typed as String, so the value is kept exactly as received and is not parsed into a boolean.
     */
    @SerializedName("Isgenraltypeticket")
    @Expose
    private String Isgenraltypeticket;

    public String getIsgenraltypeticket() {
        return Isgenraltypeticket;
    }

    public void setIsgenraltypeticket(String isgenraltypeticket) {
        Isgenraltypeticket = isgenraltypeticket;
    }
}
