/*
 * A flat, mutable holder that Gson can map to and from JSON, gathering tour, hotel, shopping cart,
 * passenger, visa document, agent, user and booking values in one object. Each getter returns its
 * field and each setter stores its argument, with no checks, conversion or copying, and a field
 * that has not been set stays null. Fields with @SerializedName use that exact JSON key. The other
 * fields use their Java field name under Gson's default naming, and Gson skips them if it is
 * configured to honor only @Expose. No state is shared outside the instance, and the methods can
 * be called in any order.
 */
package com.valrilio.goa.commonpayload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valrilio.goa.hotel.setters.RoomRateDetail;
import com.valrilio.goa.passengerdetail.setters.LstPassenger;
import com.valrilio.goa.shoppingcart.setters.HotelSearchlst;
import com.valrilio.goa.shoppingcart.setters.ItemList;
import com.valrilio.goa.shoppingcart.setters.LstShoppingCart;
import com.valrilio.goa.tourmodule.setters.TimeSlot;
import com.valrilio.goa.checkupdatedrate.Tourdatum;
import com.valrilio.goa.visamodule.visauploaddocument.PayloadVisaDocuments;

import java.util.List;

/**
 * None of the fields has a non-null initializer, so a new instance is all nulls. Under Gson's
 * default of omitting null fields, it serializes to an empty JSON object until something is set.
 */
public class Payload {

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getCategoryType() {
        return CategoryType;
    }

    /**
     * The parameter is lower-case categoryType while the field is CategoryType, so this plain
     * assignment targets the field without needing this.
     */
    public void setCategoryType(String categoryType) {
        CategoryType = categoryType;
    }

    @SerializedName("CategoryType")
    @Expose
    private String CategoryType;
    private String destination;

    public String getTransferId() {
        return transferId;
    }

    public void setTransferId(String transferId) {
        this.transferId = transferId;
    }

    @SerializedName("transferId")
    @Expose
    private String transferId;

    /**
     * Returns the boxed Boolean as stored, so it is null until it is set or until the JSON carries
     * "IsProforma". Testing it directly in an if, or assigning it to a boolean, unboxes it and
     * throws NullPointerException when it is null.
     */
    public Boolean isProforma() {
        return IsProforma;
    }

    /**
     * Under bean naming, isProforma and setProforma describe a property called proforma. Gson
     * ignores accessors and binds the field itself to "IsProforma".
     */
    public void setProforma(Boolean proforma) {
        IsProforma = proforma;
    }

    @SerializedName("IsProforma")
    @Expose
    private Boolean IsProforma;

    public String getPackageId() {
        return PackageId;
    }

    public void setPackageId(String packageId) {
        PackageId = packageId;
    }

    /**
     * Without an annotation the key is "PackageId", the capitalized field name, which matches the
     * style of the annotated keys around it.
     */
    private String PackageId;

    /**
     * The flag is held as a String rather than a Boolean, so any text the JSON or a caller
     * supplies is kept as is, and nothing here turns it into true or false.
     */
    public String getIsForNotification() {
        return IsForNotification;
    }

    public void setIsForNotification(String isForNotification) {
        IsForNotification = isForNotification;
    }

    @SerializedName("IsForNotification")
    @Expose
    private String IsForNotification;

    public String getBookingStatus() {
        return BookingStatus;
    }

    public void setBookingStatus(String bookingStatus) {
        BookingStatus = bookingStatus;
    }

    @SerializedName("BookingStatus")
    @Expose
    private String BookingStatus;

    public String getOfferCode() {
        return OfferCode;
    }

    public void setOfferCode(String offerCode) {
        OfferCode = offerCode;
    }

    private String OfferCode;

    public String getIsCardApply() {
        return IsCardApply;
    }

    public void setIsCardApply(String isCardApply) {
        IsCardApply = isCardApply;
    }

    /**
     * Like IsForNotification, this yes/no value is a String, and its key comes from the field name
     * "IsCardApply" because it has no annotation.
     */
    private String IsCardApply;

    public String getBookingFrom() {
        return BookingFrom;
    }

    public void setBookingFrom(String bookingFrom) {
        BookingFrom = bookingFrom;
    }

    @SerializedName("BookingFrom")
    @Expose
    private String BookingFrom;

    public String getTicketType() {
        return TicketType;
    }

    public void setTicketType(String ticketType) {
        TicketType = ticketType;
    }

    private String TicketType;

    public String getIsDownloadVoucher() {
        return IsDownloadVoucher;
    }

    public void setIsDownloadVoucher(String isDownloadVoucher) {
        IsDownloadVoucher = isDownloadVoucher;
    }

    private String IsDownloadVoucher;

    public String getToMailId() {
        return ToMailId;
    }

    public void setToMailId(String toMailId) {
        ToMailId = toMailId;
    }

    private String ToMailId;

    public String getUserEmergency1() {
        return UserEmergency1;
    }

    public void setUserEmergency1(String userEmergency1) {
        UserEmergency1 = userEmergency1;
    }

    private String UserEmergency1;

    public String getUserEmergency2() {
        return UserEmergency2;
    }

    public void setUserEmergency2(String userEmergency2) {
        UserEmergency2 = userEmergency2;
    }

    private String UserEmergency2;

    public String getVoucherLogoUrl() {
        return VoucherLogoUrl;
    }

    public void setVoucherLogoUrl(String voucherLogoUrl) {
        VoucherLogoUrl = voucherLogoUrl;
    }
    private  String VoucherLogoUrl ;

    /**
     * Inside this class, a bare Exception in an expression resolves to this field rather than
     * java.lang.Exception, because Java prefers a variable over a type where both fit. In type
     * positions such as a catch clause it still means the class.
     */
    public String getException() {
        return Exception;
    }

    public void setException(String exception) {
        Exception = exception;
    }
    private String  Exception;

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }
    private String Type;

    public String getCancelAll() {
        return CancelAll;
    }

    public void setCancelAll(String cancelAll) {
        CancelAll = cancelAll;
    }

    private String CancelAll;

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    private String FirstName;

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    private String Country;

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    private String Password;

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    private String CompanyName;


    /**
     * Returns the stored list itself, not a copy. Adding to or removing from the returned list
     * changes what this payload will serialize.
     */
    public List<TimeSlot> getLstTimeSlot() {
        return lstTimeSlot;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here too. Passing null clears the value.
     */
    public void setLstTimeSlot(List<TimeSlot> lstTimeSlot) {
        this.lstTimeSlot = lstTimeSlot;
    }

    @SerializedName("lstTimeSlot")
    @Expose
    private List<TimeSlot> lstTimeSlot;

    /**
     * Boxed Integer: it is null when absent, and Gson fills it from a JSON number. Unboxing a null
     * into an int throws NullPointerException.
     */
    public Integer getSupplierTourOptionId() {
        return SupplierTourOptionId;
    }

    public void setSupplierTourOptionId(Integer supplierTourOptionId) {
        SupplierTourOptionId = supplierTourOptionId;
    }

    @SerializedName("SupplierTourOptionId")
    @Expose
    private Integer  SupplierTourOptionId;

    public String getResourceId() {
        return ResourceId;
    }

    public void setResourceId(String resourceId) {
        ResourceId = resourceId;
    }

    @SerializedName("ResourceId")
    @Expose
    private String  ResourceId ;

    public String getSelectedDate() {
        return SelectedDate;
    }

    public void setSelectedDate(String selectedDate) {
        SelectedDate = selectedDate;
    }

    @SerializedName("SelectedDate")
    @Expose
    private String   SelectedDate ;

    public String getOptionName() {
        return OptionName;
    }

    public void setOptionName(String optionName) {
        OptionName = optionName;
    }

    @SerializedName("OptionName")
    @Expose
    private String   OptionName;

    public String getTourTimeOptionId() {
        return TourTimeOptionId;
    }

    public void setTourTimeOptionId(String tourTimeOptionId) {
        TourTimeOptionId = tourTimeOptionId;
    }

    @SerializedName("TourTimeOptionId")
    @Expose
    private String   TourTimeOptionId;


    public String getSupplierName() {
        return SupplierName;
    }

    public void setSupplierName(String supplierName) {
        SupplierName = supplierName;
    }

    @SerializedName("SupplierName")
    @Expose
    private String   SupplierName;

    /**
     * The accessor names drop the Is prefix, while the field and its JSON key "IsXMLSupplier" keep
     * it.
     */
    public Boolean getXMLSupplier() {
        return IsXMLSupplier;
    }

    public void setXMLSupplier(Boolean XMLSupplier) {
        IsXMLSupplier = XMLSupplier;
    }

    @SerializedName("IsXMLSupplier")
    @Expose
    private  Boolean   IsXMLSupplier;

    public String getAgentVoucherNo() {
        return AgentVoucherNo;
    }

    public void setAgentVoucherNo(String agentVoucherNo) {
        AgentVoucherNo = agentVoucherNo;
    }

    @SerializedName("AgentVoucherNo")
    @Expose
    private String   AgentVoucherNo;

    /**
     * DeviceID here and DeviceId further down are two separate fields bound to the distinct JSON
     * keys "DeviceID" and "DeviceId". Setting one leaves the other null, and each getter reads
     * only its own field.
     */
    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    @SerializedName("DeviceID")
    @Expose
    private String   DeviceID;

    public String getIsLiveUrl() {
        return IsLiveUrl;
    }

    public void setIsLiveUrl(String isLiveUrl) {
        IsLiveUrl = isLiveUrl;
    }

    @SerializedName("IsLiveUrl")
    @Expose
    private String  IsLiveUrl ;





    public String getShowTourOption() {
        return showTourOption;
    }

    public void setShowTourOption(String showTourOption) {
        this.showTourOption = showTourOption;
    }

    public String getShowtourDescription() {
        return showtourDescription;
    }

    public void setShowtourDescription(String showtourDescription) {
        this.showtourDescription = showtourDescription;
    }

    @SerializedName("ShowtourDescription")
    @Expose
    private String  showtourDescription ;

    @SerializedName("ShowTourOption")
    @Expose
    private String  showTourOption ;

    public String getNoPrice() {
        return noPrice;
    }

    public void setNoPrice(String noPrice) {
        this.noPrice = noPrice;
    }

    /**
     * Held as a String, so any value is passed through without being parsed into a flag or number.
     */
    @SerializedName("noPrice")
    @Expose
    private String  noPrice;

    /**
     * cancelReson maps to the key "CancelReson" and is independent of cancellationReason, which
     * maps to "cancellationReason". Each must be set on its own.
     */
    public String getCancelReson() {
        return cancelReson;
    }

    public void setCancelReson(String cancelReson) {
        this.cancelReson = cancelReson;
    }

    @SerializedName("CancelReson")
    @Expose
    private String  cancelReson;

    /**
     * LstHotelAllocation and LstHotelCancel are not imported, so Java resolves them from this same
     * package.
     */
    public List<LstHotelAllocation> getLstHotelAllocation() {
        return lstHotelAllocation;
    }

    public void setLstHotelAllocation(List<LstHotelAllocation> lstHotelAllocation) {
        this.lstHotelAllocation = lstHotelAllocation;
    }

    @SerializedName("lstHotelAllocation")
    @Expose
    private List<LstHotelAllocation> lstHotelAllocation;

    public List<LstHotelCancel> getLstHotelCancel() {
        return lstHotelCancel;
    }

    public void setLstHotelCancel(List<LstHotelCancel> lstHotelCancel) {
        this.lstHotelCancel = lstHotelCancel;
    }

    @SerializedName("lstHotelCancel")
    @Expose
    private List<LstHotelCancel> lstHotelCancel;

    /**
     * Boxed Boolean without an annotation: its key is "IsSubAgent" under default naming, and
     * treating it as a primitive throws NullPointerException while it is null.
     */
    public Boolean isSubAgent() {
        return IsSubAgent;
    }

    public void setSubAgent(Boolean subAgent) {
        IsSubAgent = subAgent;
    }

    private Boolean IsSubAgent ;

    public String getPaymentType() {
        return PaymentType;
    }

    public void setPaymentType(String paymentType) {
        PaymentType = paymentType;
    }

    /**
     * PaymentType, HostCountry, HostIp, SubUserId and RateCategoryId carry no annotation, so each
     * is keyed by its exact field name.
     */
    private String   PaymentType;

    public String getHostCountry() {
        return HostCountry;
    }

    public void setHostCountry(String hostCountry) {
        HostCountry = hostCountry;
    }

    private String   HostCountry ;



    public String getHostIp() {
        return HostIp;
    }

    public void setHostIp(String hostIp) {
        HostIp = hostIp;
    }

    private String   HostIp;




    public String getSubUserId() {
        return SubUserId;
    }

    public void setSubUserId(String subUserId) {
        SubUserId = subUserId;
    }

    private String  SubUserId ;


    public String getRateCategoryId() {
        return RateCategoryId;
    }

    public void setRateCategoryId(String rateCategoryId) {
        RateCategoryId = rateCategoryId;
    }

    private String  RateCategoryId ;




    public List<LstShoppingCart> getLstShoppingCart() {
        return lstShoppingCart;
    }

    public void setLstShoppingCart(List<LstShoppingCart> lstShoppingCart) {
        this.lstShoppingCart = lstShoppingCart;
    }

    @SerializedName("lstShoppingCart")
    @Expose
    private List<LstShoppingCart> lstShoppingCart;



    /**
     * The accessors say VisaDocumentsList, but the field is lstVisa and has no annotation. Under
     * default naming the JSON key is therefore "lstVisa", not the accessor name.
     */
    public List<PayloadVisaDocuments> getVisaDocumentsList() {
        return lstVisa;
    }

    public void setVisaDocumentsList(List<PayloadVisaDocuments> lstVisa) {
        this.lstVisa = lstVisa;
    }

    private List<PayloadVisaDocuments> lstVisa;

    public String getAgentId() {
        return AgentId;
    }

    public void setAgentId(String agentId) {
        AgentId = agentId;
    }

    @SerializedName("AgentId")
    @Expose
    private String AgentId;

    /**
     * GuestId (key "GuestId") and GuestUserId (unannotated, key "GuestUserId") are separate
     * fields. Setting one does not fill the other.
     */
    public String getGuestId() {
        return GuestId;
    }

    public void setGuestId(String guestId) {
        GuestId = guestId;
    }

    @SerializedName("GuestId")
    @Expose
    private String GuestId;




    public String getCityId() {
        return CityId;
    }

    public void setCityId(String cityId) {
        CityId = cityId;
    }

    @SerializedName("CityId")
    @Expose
    private String CityId ;


    public String getTourTypeId() {
        return TourTypeId;
    }

    public void setTourTypeId(String tourTypeId) {
        TourTypeId = tourTypeId;
    }

    @SerializedName("TourTypeId")
    @Expose
    private String TourTypeId;



    public String getShowCombo() {
        return ShowCombo;
    }

    public void setShowCombo(String showCombo) {
        ShowCombo = showCombo;
    }

    @SerializedName("ShowCombo")
    @Expose
    private String ShowCombo;


    /**
     * TourID here and TourId further down are distinct fields with the distinct keys "TourID" and
     * "TourId". getTourID and getTourId each read only their own field.
     */
    public String getTourID() {
        return TourID;
    }

    public void setTourID(String tourID) {
        TourID = tourID;
    }

    @SerializedName("TourID")
    @Expose
    private String  TourID;



    /**
     * Its field is declared near the end of the class under the key "ShowAllImages". Gson matches
     * fields by key, so where a field sits in the class does not affect parsing.
     */
    public String getShowAllImages() {
        return ShowAllImages;
    }

    public void setShowAllImages(String showAllImages) {
        ShowAllImages = showAllImages;
    }



    public String getShowAllReviews() {
        return ShowAllReviews;
    }

    public void setShowAllReviews(String showAllReviews) {
        ShowAllReviews = showAllReviews;
    }

    @SerializedName("ShowAllReviews")
    @Expose
    private String   ShowAllReviews;




    public String getComboId() {
        return ComboId;
    }

    public void setComboId(String comboId) {
        ComboId = comboId;
    }

    @SerializedName("ComboId")
    @Expose
    private String  ComboId ;

    /**
     * RefNo, BookingId and ReferenceNo are three independent String fields with their own keys,
     * and none is filled from another.
     */
    public String getRefNo() {
        return RefNo;
    }

    public void setRefNo(String refNo) {
        RefNo = refNo;
    }

    @SerializedName("RefNo")
    @Expose
    private String  RefNo ;


    public String getBookingId() {
        return BookingId;
    }

    public void setBookingId(String bookingId) {
        BookingId = bookingId;
    }

    @SerializedName("BookingId")
    @Expose
    private String BookingId ;


    public String getReferenceNo() {
        return ReferenceNo;
    }

    public void setReferenceNo(String referenceNo) {
        ReferenceNo = referenceNo;
    }

    @SerializedName("ReferenceNo")
    @Expose
    private String ReferenceNo ;


    public String getTourId() {
        return TourId;
    }

    public void setTourId(String tourId) {
        TourId = tourId;
    }


    public String getCancellationReason() {
        return cancellationReason;
    }

    public void setCancellationReason(String cancellationReason) {
        this.cancellationReason = cancellationReason;
    }

    @SerializedName("cancellationReason")
    @Expose
    private String cancellationReason ;



    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    @SerializedName("Id")
    @Expose
    private String Id ;



    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    @SerializedName("UserId")
    @Expose
    private String UserId ;



    public String getTourName() {
        return TourName;
    }

    public void setTourName(String tourName) {
        TourName = tourName;
    }



    /**
     * Counts are Strings, so text is kept exactly as supplied. Arithmetic needs parsing:
     * Integer.parseInt("2") gives 2, while non-digits or null throw NumberFormatException.
     */
    public String getNoOfAdults() {
        return NoOfAdults;
    }

    public void setNoOfAdults(String noOfAdults) {
        NoOfAdults = noOfAdults;
    }


    public String getNoOfChilds() {
        return NoOfChilds;
    }

    public void setNoOfChilds(String noOfChilds) {
        NoOfChilds = noOfChilds;
    }

    /**
     * The total is a String, separate from TotalAmount further down, so setting one leaves the
     * other untouched.
     */
    public String getTotalAED() {
        return TotalAED;
    }

    public void setTotalAED(String totalAED) {
        TotalAED = totalAED;
    }






    /**
     * The tourdata field, bound to the key "tourdata", is declared near the end of the class. This
     * getter returns that list itself, not a copy.
     */
    public List<Tourdatum> getTourdata() {
        return tourdata;
    }

    public void setTourdata(List<Tourdatum> tourdata) {
        this.tourdata = tourdata;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getDiscount() {
        return Discount;
    }

    public void setDiscount(String discount) {
        Discount = discount;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getCouponcode() {
        return couponcode;
    }

    public void setCouponcode(String couponcode) {
        this.couponcode = couponcode;
    }

    /**
     * The content is stored as a String exactly as set, and no encoding or decoding happens in
     * this class.
     */
    public String getByteString() {
        return ByteString;
    }

    public void setByteString(String byteString) {
        ByteString = byteString;
    }

    public String getCountryId() {
        return CountryId;
    }

    public void setCountryId(String countryId) {
        CountryId = countryId;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getNationality() {
        return Nationality;
    }

    public void setNationality(String nationality) {
        Nationality = nationality;
    }

    public String getPassportNo() {
        return PassportNo;
    }

    public void setPassportNo(String passportNo) {
        PassportNo = passportNo;
    }


    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }



    public String getGuestUserId() {
        return GuestUserId;
    }

    public void setGuestUserId(String guestUserId) {
        GuestUserId = guestUserId;
    }

    private String GuestUserId;

    /**
     * UserCartId has no annotation and is independent of the annotated CartId further down.
     */
    public String getUserCartId() {
        return UserCartId;
    }

    public void setUserCartId(String userCartId) {
        UserCartId = userCartId;
    }

    private String UserCartId;


    /**
     * Returns the stored ItemList list itself, so changes made through the returned reference
     * become part of this payload.
     */
    public List<ItemList> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemList> itemList) {
        this.itemList = itemList;
    }

    /**
     * ShoppingTransNo has no annotation, so its key is the field name "ShoppingTransNo".
     */
    public String getShoppingTransNo() {
        return ShoppingTransNo;
    }

    public void setShoppingTransNo(String shoppingTransNo) {
        ShoppingTransNo = shoppingTransNo;
    }

    public String getPrimaryMailId() {
        return primaryMailId;
    }

    public void setPrimaryMailId(String primaryMailId) {
        this.primaryMailId = primaryMailId;
    }

    public String getPrimaryMobileNo() {
        return primaryMobileNo;
    }

    public void setPrimaryMobileNo(String primaryMobileNo) {
        this.primaryMobileNo = primaryMobileNo;
    }

    public List<LstPassenger> getLstPassenger() {
        return lstPassenger;
    }

    public void setLstPassenger(List<LstPassenger> lstPassenger) {
        this.lstPassenger = lstPassenger;
    }

    @SerializedName("ByteString")
    @Expose
    private String  ByteString ;
    @SerializedName("CountryId")
    @Expose
    private String CountryId;
    @SerializedName("FileName")
    @Expose
    private String FileName;
    @SerializedName("TourId")
    @Expose
    private String TourId;
    @SerializedName("ServiceType")
    @Expose
    private String ServiceType;

    @SerializedName("Nationality")
    @Expose
    private String Nationality;

    @SerializedName("PassportNo")
    @Expose
    private String PassportNo;

    @SerializedName("DeviceId")
    @Expose
    private String DeviceId ;
    /**
     * The accessors for AgentCode appear further down. Only the annotation here fixes its key as
     * "AgentCode".
     */
    @SerializedName("AgentCode")
    @Expose
    private String AgentCode;
    public String getLocalCurrency() {
        return localCurrency;
    }

    public void setLocalCurrency(String localCurrency) {
        this.localCurrency = localCurrency;
    }

    @SerializedName("LocalCurrency")
    @Expose
    private String localCurrency;
    /**
     * The factor is kept as a String, so any numeric use needs parsing first.
     * Double.parseDouble("1.5") gives 1.5, null throws NullPointerException, and non-numeric text
     * throws NumberFormatException.
     */
    @SerializedName("LocalCurrencyFactor")
    @Expose
    private String localCurrencyFactor;

    public String getLocalCurrencyFactor() {
        return localCurrencyFactor;
    }

    public void setLocalCurrencyFactor(String localCurrencyFactor) {
        this.localCurrencyFactor = localCurrencyFactor;
    }

    public String getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        TotalAmount = totalAmount;
    }

    /**
     * TotalAmount, Provider, Url and CurrentDate have no annotation, so their keys are the field
     * names themselves.
     */
    private     String TotalAmount;



    public String getProvider() {
        return Provider;
    }

    public void setProvider(String provider) {
        Provider = provider;
    }

    private     String     Provider;


    /**
     * IsB2C and IsB2B are boxed Booleans, while IsBothB2BB2C is a String. The latter is never
     * derived from the other two, and all three are set independently.
     */
    public Boolean getIsB2C() {
        return IsB2C;
    }

    public void setIsB2C(Boolean isB2C) {
        IsB2C = isB2C;
    }

    private  Boolean IsB2C;


    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    private String Url;


    public String getCurrentDate() {
        return CurrentDate;
    }

    public void setCurrentDate(String currentDate) {
        CurrentDate = currentDate;
    }

    private String CurrentDate;


    public String getIsBothB2BB2C() {
        return IsBothB2BB2C;
    }

    public void setIsBothB2BB2C(String isBothB2BB2C) {
        IsBothB2BB2C = isBothB2BB2C;
    }

    private String IsBothB2BB2C;


    public String getUserType() {
        return UserType;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }
    /**
     * UserType is annotated with the key "UserType", unlike most of the neighbouring user fields.
     */
    @SerializedName("UserType")
    @Expose
    private String UserType;





    /**
     * getB2B and isB2B further down both return the same IsB2B field, so they always agree. setB2B
     * is the only accessor that writes it.
     */
    public Boolean getB2B() {
        return IsB2B;
    }

    public void setB2B(Boolean b2B) {
        IsB2B = b2B;
    }
    private Boolean IsB2B;



    public String getAgentCode() {
        return AgentCode;
    }

    public void setAgentCode(String agentCode) {
        AgentCode = agentCode;
    }

    public String getServiceType() {
        return ServiceType;
    }

    public void setServiceType(String serviceType) {
        ServiceType = serviceType;
    }

    /**
     * IsCombo is a boxed Boolean bound to "IsCombo", while ShowCombo is a String bound to
     * "ShowCombo". The two are separate values.
     */
    public Boolean getIsCombo() {
        return IsCombo;
    }

    public void setIsCombo(Boolean isCombo) {
        IsCombo = isCombo;
    }

    @SerializedName("IsCombo")
    @Expose
    private Boolean IsCombo;



    public String getVoucherNo() {
        return VoucherNo;
    }

    public void setVoucherNo(String voucherNo) {
        VoucherNo = voucherNo;
    }

    @SerializedName("VoucherNo")
    @Expose
    private String VoucherNo;

    public String getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(String employeeId) {
        EmployeeId = employeeId;
    }

    @SerializedName("EmployeeId")
    @Expose
    private String EmployeeId;



    public String getParentId() {
        return ParentId;
    }

    public void setParentId(String parentId) {
        ParentId = parentId;
    }

    @SerializedName("ParentId")
    @Expose
    private String ParentId;


    public String getCartId() {
        return CartId;
    }

    public void setCartId(String cartId) {
        CartId = cartId;
    }

    @SerializedName("CartId")
    @Expose
    private String CartId;

    public Double getPercentage() {
        return Percentage;
    }

    public void setPercentage(Double percentage) {
        Percentage = percentage;
    }

    /**
     * Boxed Double without an annotation: a JSON number fills it, and null means no value was
     * supplied. Unboxing a null throws NullPointerException.
     */
    private Double Percentage;

    /**
     * Returns the same IsB2B field as getB2B, so both names give one value.
     */
    public Boolean isB2B() {
        return IsB2B;
    }

    public String getRegId() {
        return RegId;
    }

    public void setRegId(String regId) {
        RegId = regId;
    }


    /**
     * @return The width
     */
    public String getWidth() {
        return Width;
    }

    /**
     * @param Width The Width
     */
    public void setWidth(String Width) {
        this.Width = Width;
    }

    /**
     * @return The height
     */
    public String getHeight() {
        return Height;
    }

    /**
     * @param Height The Height
     */
    public void setHeight(String Height) {
        this.Height = Height;
    }

    private String RegId;

    @SerializedName("ShowAllImages")
    @Expose
    private String ShowAllImages;
    @SerializedName("TourName")
    @Expose
    private String TourName;
    @SerializedName("NoOfAdults")
    @Expose
    private String NoOfAdults;
    @SerializedName("NoOfChilds")
    @Expose
    private String NoOfChilds;
    @SerializedName("TotalAED")
    @Expose
    private String TotalAED;



    /**
     * Width and Height have no annotation and are kept as Strings. A caller needing numbers must
     * parse them, and null or non-numeric text makes parsing throw.
     */
    private String Width;


    private String Height;

    public String getPaymentTypeName() {
        return paymentTypeName;
    }

    public void setPaymentTypeName(String paymentTypeName) {
        this.paymentTypeName = paymentTypeName;
    }

    @SerializedName("PaymentTypeName")
    @Expose
    private String paymentTypeName;

    public List<HotelSearchlst> getHotelSearch() {
        return hotelSearch;
    }

    public void setHotelSearch(List<HotelSearchlst> hotelSearch) {
        this.hotelSearch = hotelSearch;
    }

    /**
     * The explicit null initializer is the same as the default, so there is no list here until one
     * is set or parsed. Code iterating getHotelSearch() must check for null first.
     */
    @SerializedName("HotelSearch")
    @Expose
    private List<HotelSearchlst> hotelSearch = null;


    public List<RoomRateDetail> getLstRoomRateDetails() {
        return lstRoomRateDetails;
    }

    public void setLstRoomRateDetails(List<RoomRateDetail> lstRoomRateDetails) {
        this.lstRoomRateDetails = lstRoomRateDetails;
    }

    /**
     * Like hotelSearch, this list starts null. A JSON array under "lstRoomRateDetails" replaces it
     * with a new list when parsed.
     */
    @SerializedName("lstRoomRateDetails")
    @Expose
    private List<RoomRateDetail> lstRoomRateDetails = null;





    @SerializedName("tourdata")
    @Expose
    private List<Tourdatum> tourdata;
    @SerializedName("ProductId")
    @Expose
    private String productId;



    /**
     * The discount is a String, so any text is stored without validation. A caller must parse it
     * before using it as a number.
     */
    @SerializedName("Discount")
    @Expose
    private String Discount;
    @SerializedName("EmailId")
    @Expose
    private String emailId;
    /**
     * couponcode has no annotation, so its key is the all lower-case "couponcode", while OfferCode
     * keeps its capitalized field name as the key.
     */
    private String couponcode;

    @SerializedName("ItemList")
    @Expose
    private List<ItemList> itemList;
    /**
     * ShoppingTransNo is unannotated, unlike the mail and mobile fields that follow it, which are
     * bound to "PrimaryMailId" and "PrimaryMobileNo".
     */
    private String ShoppingTransNo;
    @SerializedName("PrimaryMailId")
    @Expose
    private String primaryMailId;
    @SerializedName("PrimaryMobileNo")
    @Expose
    private String primaryMobileNo;
    /**
     * getLstPassenger returns this list reference directly, so a caller that edits the returned
     * list edits the payload.
     */
    @SerializedName("lstPassenger")
    @Expose
    private List<LstPassenger> lstPassenger;


}
