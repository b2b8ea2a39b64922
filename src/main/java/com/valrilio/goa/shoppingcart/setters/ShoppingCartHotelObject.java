/*
 * Holds one hotel or service entry of a shopping cart as a flat data bean: dates, guest counts,
 * rates, totals, booking and visa details, mapping ids and a nested list of room types. Each value
 * sits behind a plain getter and setter. Nothing is computed here; totals, discounts and base
 * rates hold whatever callers last stored. Only MappingId carries @Expose, so a Gson instance
 * configured to require that annotation would read and write MappingId alone. Fields start at Java
 * defaults: 0, 0.0 or false for primitives, and null for String, Integer, Double and the list.
 */
package com.valrilio.goa.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Unlike ShoppingCartDetail, counts here are int and most money values are double, so a value
 * never set reads back as 0 or 0.0 rather than null.
 */
public class ShoppingCartHotelObject {
    private String PackageRoomNo;
    private String packageName;
    /**
     * PackageId is a boxed Integer and is null until set. Passing the getter's result where an int
     * is expected throws NullPointerException when the field is unset.
     */
    private Integer PackageId;
    private String ServiceType;
    private String XMLCountryId;
    private String cityId;
    private String extraParams;

    public String getPackageRoomNo() {
        return PackageRoomNo;
    }

    public void setPackageRoomNo(String packageRoomNo) {
        PackageRoomNo = packageRoomNo;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Integer getPackageId() {
        return PackageId;
    }

    public void setPackageId(Integer packageId) {
        PackageId = packageId;
    }

    public String getServiceType() {
        return ServiceType;
    }

    public void setServiceType(String serviceType) {
        ServiceType = serviceType;
    }

    public String getXMLCountryId() {
        return XMLCountryId;
    }

    public void setXMLCountryId(String xmlCountryId) {
        XMLCountryId = xmlCountryId;
    }

    /**
     * The Str-prefixed date fields are stored apart from CheckInDate, CheckOutDate and EntryDate.
     * Setting one field of a pair does not update the other, and no date format is checked.
     */
    private String StrCheckInDate;

    public String getStrCheckInDate() {
        return StrCheckInDate;
    }

    public void setStrCheckInDate(String strCheckInDate) {
        StrCheckInDate = strCheckInDate;
    }

    private String StrCheckOutDate;

    public String getStrCheckOutDate() {
        return StrCheckOutDate;
    }

    public void setStrCheckOutDate(String strCheckOutDate) {
        StrCheckOutDate = strCheckOutDate;
    }

    private String StrEntryDate;

    public String getStrEntryDate() {
        return StrEntryDate;
    }

    public void setStrEntryDate(String strEntryDate) {
        StrEntryDate = strEntryDate;
    }

    /**
     * NoofNights is not derived from the check-in and check-out dates; it stays 0 unless set.
     */
    private int NoofNights;

    public int getNoofNights() {
        return NoofNights;
    }

    public void setNoofNights(int noofNights) {
        NoofNights = noofNights;
    }

    /**
     * UserCartId is a boxed Integer, so null marks it as unset. GuestUserId below is a primitive
     * int whose unset value is 0.
     */
    private Integer UserCartId;

    public Integer getUserCartId() {
        return UserCartId;
    }

    public void setUserCartId(Integer userCartId) {
        UserCartId = userCartId;
    }

    private int GuestUserId;

    public int getGuestUserId() {
        return GuestUserId;
    }

    public void setGuestUserId(int guestUserId) {
        GuestUserId = guestUserId;
    }

    private String HotelId;

    public String getHotelId() {
        return HotelId;
    }

    public void setHotelId(String hotelId) {
        HotelId = hotelId;
    }

    private String HotelName;

    public String getHotelName() {
        return HotelName;
    }

    public void setHotelName(String hotelName) {
        HotelName = hotelName;
    }

    private int NoOfAdults;

    public int getNoOfAdults() {
        return NoOfAdults;
    }

    public void setNoOfAdults(int noOfAdults) {
        NoOfAdults = noOfAdults;
    }

    private int NoOfChild;

    public int getNoOfChild() {
        return NoOfChild;
    }

    public void setNoOfChild(int noOfChild) {
        NoOfChild = noOfChild;
    }

    private String CheckInDate;

    public String getCheckInDate() {
        return CheckInDate;
    }

    public void setCheckInDate(String checkInDate) {
        CheckInDate = checkInDate;
    }

    private String CheckOutDate;

    public String getCheckOutDate() {
        return CheckOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        CheckOutDate = checkOutDate;
    }

    /**
     * The class never multiplies rates by guest counts. With 2 adults at an AdultRate of 50.0,
     * SubTotal and Total still return whatever they were set to, not 100.0.
     */
    private double AdultRate;

    public double getAdultRate() {
        return AdultRate;
    }

    public void setAdultRate(double adultRate) {
        AdultRate = adultRate;
    }

    private double ChildRate;

    public double getChildRate() {
        return ChildRate;
    }

    public void setChildRate(double childRate) {
        ChildRate = childRate;
    }

    // Field names double as JSON keys when serialized by Gson
    private double a;

    public double getA() {
        return a;
    }

    public void setA(double a) {
        this.a = a;
    }

    private double c;

    public double getC() {
        return c;
    }

    public void setC(double c) {
        this.c = c;
    }

    private String BookingStatus;

    public String getBookingStatus() {
        return BookingStatus;
    }

    public void setBookingStatus(String bookingStatus) {
        BookingStatus = bookingStatus;
    }

    private String VisaReqFor;

    public String getVisaReqFor() {
        return VisaReqFor;
    }

    public void setVisaReqFor(String visaReqFor) {
        VisaReqFor = visaReqFor;
    }

    private String Nationality;

    public String getNationality() {
        return Nationality;
    }

    public void setNationality(String nationality) {
        Nationality = nationality;
    }

    /**
     * Amounts are doubles and carry binary floating-point rounding; for example, 0.1 + 0.2 is held
     * as 0.30000000000000004. Compare or display these values with explicit rounding.
     */
    private double ServiceTotal;

    public double getServiceTotal() {
        return ServiceTotal;
    }

    public void setServiceTotal(double serviceTotal) {
        ServiceTotal = serviceTotal;
    }

    private double BaseServiceTotal;

    public double getBaseServiceTotal() {
        return BaseServiceTotal;
    }

    public void setBaseServiceTotal(double baseServiceTotal) {
        BaseServiceTotal = baseServiceTotal;
    }

    private String EntryDate;

    public String getEntryDate() {
        return EntryDate;
    }

    public void setEntryDate(String entryDate) {
        EntryDate = entryDate;
    }

    /**
     * The boolean field is named IsGuestUser, but its accessors are isGuestUser and setGuestUser.
     * Bean-style tools therefore see a property called guestUser, while Gson, which reads fields
     * directly, uses IsGuestUser.
     */
    private boolean IsGuestUser;

    public boolean isGuestUser() {
        return IsGuestUser;
    }

    public void setGuestUser(boolean guestUser) {
        IsGuestUser = guestUser;
    }

    private String HotelCity;

    public String getHotelCity() {
        return HotelCity;
    }

    public void setHotelCity(String hotelCity) {
        HotelCity = hotelCity;
    }

    private String ImagePath;

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    private double Discount;

    public double getDiscount() {
        return Discount;
    }

    public void setDiscount(double discount) {
        Discount = discount;
    }

    private double BaseAdultRate;

    public double getBaseAdultRate() {
        return BaseAdultRate;
    }

    public void setBaseAdultRate(double baseAdultRate) {
        BaseAdultRate = baseAdultRate;
    }

    private double BaseChildRate;

    public double getBaseChildRate() {
        return BaseChildRate;
    }

    public void setBaseChildRate(double baseChildRate) {
        BaseChildRate = baseChildRate;
    }

    private double SubTotal;

    public double getSubTotal() {
        return SubTotal;
    }

    public void setSubTotal(double subTotal) {
        SubTotal = subTotal;
    }

    private double Total;

    public double getTotal() {
        return Total;
    }

    public void setTotal(double total) {
        Total = total;
    }

    /**
     * Percentage holds only whole numbers, so a fractional rate must be rounded or truncated by
     * the caller before it can be stored.
     */
    private int Percentage;

    public int getPercentage() {
        return Percentage;
    }

    public void setPercentage(int percentage) {
        Percentage = percentage;
    }

    private String TourLanguage;

    public String getTourLanguage() {
        return TourLanguage;
    }

    public void setTourLanguage(String tourLanguage) {
        TourLanguage = tourLanguage;
    }

    private String Provider;

    public String getProvider() {
        return Provider;
    }

    public void setProvider(String provider) {
        Provider = provider;
    }

    private String PickUpPoint;

    public String getPickUpPoint() {
        return PickUpPoint;
    }

    public void setPickUpPoint(String pickUpPoint) {
        PickUpPoint = pickUpPoint;
    }

    private String XMLCityId;

    public String getXMLCityId() {
        return XMLCityId;
    }

    public void setXMLCityId(String xmlCityId) {
        XMLCityId = xmlCityId;
    }

    private String XMLHotelId;

    public String getXMLHotelId() {
        return XMLHotelId;
    }

    public void setXMLHotelId(String xmlHotelId) {
        XMLHotelId = xmlHotelId;
    }

    private String DeviceId;

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    private String ExpressVisa;

    public String getExpressVisa() {
        return ExpressVisa;
    }

    public void setExpressVisa(String expressVisa) {
        ExpressVisa = expressVisa;
    }

    /**
     * Unlike the other amounts here, AgentBuyingPrice is a boxed Double. It can be null, and
     * unboxing it while unset throws NullPointerException; ShoppingCartDetail keeps a price of the
     * same name as a String.
     */
    private Double AgentBuyingPrice;

    public Double getAgentBuyingPrice() {
        return AgentBuyingPrice;
    }

    public void setAgentBuyingPrice(Double agentBuyingPrice) {
        AgentBuyingPrice = agentBuyingPrice;
    }

    /**
     * The list is stored and returned by reference, so changes a caller makes to it after set or
     * get are seen through this object. It is null until set.
     */
    private ArrayList<RoomType> roomTypeArrayList;

    public ArrayList<RoomType> getRoomTypeArrayList() {
        return roomTypeArrayList;
    }

    public void setRoomTypeArrayList(ArrayList<RoomType> roomTypeArrayList) {
        this.roomTypeArrayList = roomTypeArrayList;
    }

    /**
     * Renaming this field keeps the JSON key MappingId, because Gson takes the key from the
     * annotation.
     */
    @SerializedName("MappingId")
    @Expose
    private String MappingId;

    public String getMappingId() {
        return MappingId;
    }

    public void setMappingId(String mappingId) {
        MappingId = mappingId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * extraParams is kept as an unparsed String; any structure inside it is left to the code that
     * reads it.
     */
    public String getExtraParams() {
        return extraParams;
    }

    public void setExtraParams(String extraParams) {
        this.extraParams = extraParams;
    }
}
