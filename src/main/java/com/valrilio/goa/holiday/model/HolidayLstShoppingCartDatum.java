/*
 * Carries one holiday shopping-cart entry as a flat set of Gson-mapped fields, plus a nested list
 * of HolidayShoppingCartDetail rows. Each field's @SerializedName fixes its JSON key, so Gson
 * reads and writes through the fields and ignores the accessor names; the getters and setters
 * serve only Java callers. Almost every value is held as text, including dates, counts, rates and
 * flags, so parsing and validation fall to whoever consumes the object. Nothing is computed or
 * checked here: each setter stores its argument as given, and each getter hands back the stored
 * reference.
 */
package com.valrilio.goa.holiday.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HolidayLstShoppingCartDatum {

    /**
     * Flags such as IsB2B are strings: Gson's string adapter turns a JSON true into the text
     * "true", so any test must compare text rather than a boolean.
     */
    @Expose
    @SerializedName("AgentId")
    private String agentId;
    @Expose
    @SerializedName("GuestUserId")
    private String guestUserId;
    @Expose
    @SerializedName("IsB2B")
    private String isB2B;
    /**
     * The capitalised field name does not matter to Gson, which uses the "OfficeID" key from the
     * annotation; Java code reaches this field through getOfficeId and setOfficeID.
     */
    @Expose
    @SerializedName("OfficeID")
    private String OfficeID;

    /**
     * Each of the three XML ids has two accessor pairs over one field, for example getxMLHotelId
     * and getXMLHotelId, so either spelling reads or writes the same value.
     */
    @Expose
    @SerializedName("XMLHotelId")
    private String xMLHotelId;
    @Expose
    @SerializedName("XMLCountryId")
    private String xMLCountryId;
    @Expose
    @SerializedName("XMLCityId")
    private String xMLCityId;
    @Expose
    @SerializedName("AvailableToken")
    private String availableToken;
    @Expose
    @SerializedName("Board")
    private String board;
    @Expose
    @SerializedName("BoardType")
    private String boardType;
    @Expose
    @SerializedName("Characteristic")
    private String characteristic;
    @Expose
    @SerializedName("CityCode")
    private String cityCode;
    @Expose
    @SerializedName("ContractName")
    private String contractName;
    @Expose
    @SerializedName("EchoToken")
    private String echoToken;
    @Expose
    @SerializedName("RoomNo")
    private String roomNo;
    /**
     * The price stays text. A JSON number such as 120.5 is read by Gson's string adapter as
     * "120.5", so arithmetic needs an explicit parse, and the caller must handle a blank or null
     * price.
     */
    @Expose
    @SerializedName("Roomprice")
    private String roomprice;
    @Expose
    @SerializedName("RoomTypeCode")
    private String roomTypeCode;
    @Expose
    @SerializedName("RoomTypeID")
    private String roomTypeID;
    @Expose
    @SerializedName("SessionId")
    private String sessionId;
    @Expose
    @SerializedName("ShortName")
    private String shortName;
    @Expose
    @SerializedName("SHRUI")
    private String sHRUI;
    @Expose
    @SerializedName("SupplierName")
    private String supplierName;
    @Expose
    @SerializedName("Type")
    private String type;
    @Expose
    @SerializedName("Nationality")
    private String nationality;



    /**
     * Unlike its neighbours, this field has package access, so other classes in the same package
     * can assign it directly without calling setIspackage; Gson maps it just the same.
     */
    @Expose
    @SerializedName("ispackage")
    String ispackage;

    @Expose
    @SerializedName("TotalSurcharge")
    private String totalSurcharge;
    @Expose
    @SerializedName("AdultRate")
    private String adultRate;
    /**
     * Dates are plain strings with no format fixed or checked here. CheckOutDate and
     * StrCheckOutDate are separate keys held in separate fields, so setting one never updates the
     * other.
     */
    @Expose
    @SerializedName("CheckInDate")
    private String checkInDate;
    @Expose
    @SerializedName("CheckOutDate")
    private String checkOutDate;
    @Expose
    @SerializedName("ChildRate")
    private String childRate;
    @Expose
    @SerializedName("ContractId")
    private String contractId;
    @Expose
    @SerializedName("CountryId")
    private String countryId;
    @Expose
    @SerializedName("GiataId")
    private String giataId;
    @Expose
    @SerializedName("HotelType")
    private String hotelType;
    @Expose
    @SerializedName("ImagePath")
    private String imagePath;
    @Expose
    @SerializedName("IsGuestUser")
    private String isGuestUser;
    /**
     * Passenger counts are text too, so a value like "2" must be parsed before it can be summed or
     * compared numerically.
     */
    @Expose
    @SerializedName("NoOfAdults")
    private String noOfAdults;
    @Expose
    @SerializedName("Provider")
    private String provider;
    @Expose
    @SerializedName("StrCheckOutDate")
    private String strCheckOutDate;
    @Expose
    @SerializedName("NoOfChild")
    private String noOfChild;
    @Expose
    @SerializedName("OwnsystemHotelId")
    private String ownsystemHotelId;
    @Expose
    @SerializedName("Percentage")
    private String percentage;
    @Expose
    @SerializedName("ServiceId")
    private String serviceId;
    @Expose
    @SerializedName("ServiceName")
    private String serviceName;
    @Expose
    @SerializedName("ServiceTotal")
    private String serviceTotal;
    @Expose
    @SerializedName("ServiceType")
    private String serviceType;
    /**
     * This starts as the empty string instead of null. When the JSON has no Infant key, Gson
     * leaves this initial value in place. Gson's default output drops null fields, so it writes
     * "Infant":"" unless a caller has stored null.
     */
    @Expose
    @SerializedName("Infant")
    private String infant = "";
    @Expose
    @SerializedName("CityId")
    private String cityId;
    /**
     * This is one of three Integer fields, with Discount and TourOptionId. A JSON value that
     * cannot be read as an int, such as 10.5 or "abc", makes Gson's parse fail instead of storing
     * text. An absent key leaves the field null.
     */
    @Expose
    @SerializedName("OwnTourTimeSlotId")
    private Integer ownTourTimeSlotId;
    @Expose
    @SerializedName("ComboId")
    private String comboId;
    /**
     * The list stays null until the JSON holds a ShoppingCartDetails array or the setter runs;
     * Gson builds the array into a fresh list of detail objects.
     */
    @Expose
    @SerializedName("ShoppingCartDetails")
    private List<HolidayShoppingCartDetail> shoppingCartDetails = null;
    @Expose
    @SerializedName("VisaReqFor")
    private String visaReqFor;
    /**
     * This is separate from xMLCityId despite the similar name: the keys XmlHotelCity and
     * XMLCityId fill different fields.
     */
    @Expose
    @SerializedName("XmlHotelCity")
    private String xmlHotelCity;
    @Expose
    @SerializedName("BookingStatusLive")
    private String bookingStatusLive;
    @Expose
    @SerializedName("Discount")
    private Integer discount;
    @Expose
    @SerializedName("MappingId")
    private String MappingId;
    /**
     * NoOfChilds is a different key from NoOfChild, and each has its own field, so a payload may
     * fill one, both or neither.
     */
    @Expose
    @SerializedName("NoOfChilds")
    private String noOfChilds;
    @Expose
    @SerializedName("PickUp")
    private String pickUp;
    /**
     * PackageRoomNo and RoomNo are independent keys; writing one does not touch the other.
     */
    @Expose
    @SerializedName("PackageRoomNo")
    private String PackageRoomNo;

    @Expose
    @SerializedName("TourDuration")
    private String tourDuration;
    @Expose
    @SerializedName("TourOptionId")
    private Integer tourOptionId;
    @Expose
    @SerializedName("TourStartTime")
    private String tourStartTime;
    /**
     * Here TransferType is a String, while the rate model in this package declares a field of the
     * same key as Object, so values copied between them need conversion.
     */
    @Expose
    @SerializedName("TransferType")
    private String transferType;
    @Expose
    @SerializedName("TravelDate")
    private String travelDate;

public String getPackageRoomNo() {
        return PackageRoomNo;
    }

    public void setPackageRoomNo(String packageRoomNo) {
        PackageRoomNo = packageRoomNo;
    }

public String getMappingId() {
        return MappingId;
    }

    public void setMappingId(String mappingId) {
        MappingId = mappingId;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getGuestUserId() {
        return guestUserId;
    }

    public void setGuestUserId(String guestUserId) {
        this.guestUserId = guestUserId;
    }

    public String getIsB2B() {
        return isB2B;
    }

    public void setIsB2B(String isB2B) {
        this.isB2B = isB2B;
    }

    /**
     * This reads the same field that setOfficeID writes; the two names differ only in the case of
     * the ID suffix.
     */
    public String getOfficeId() {
        return OfficeID;
    }

    public void setOfficeID(String officeID) {
        OfficeID = officeID;
    }


    /**
     * The lower-case-x accessors and the upper-case ones further down (getXMLHotelId,
     * getXMLCountryId, getXMLCityId) act on identical fields and can be used interchangeably.
     */
    public String getxMLHotelId() {
        return xMLHotelId;
    }

    public void setxMLHotelId(String xMLHotelId) {
        this.xMLHotelId = xMLHotelId;
    }

    public String getxMLCountryId() {
        return xMLCountryId;
    }

    public void setxMLCountryId(String xMLCountryId) {
        this.xMLCountryId = xMLCountryId;
    }

    public String getAvailableToken() {
        return availableToken;
    }

    public void setAvailableToken(String availableToken) {
        this.availableToken = availableToken;
    }

    public String getBoard() {
        return board;
    }

    public void setBoard(String board) {
        this.board = board;
    }

    public String getBoardType() {
        return boardType;
    }

    public void setBoardType(String boardType) {
        this.boardType = boardType;
    }

    public String getCharacteristic() {
        return characteristic;
    }

    public void setCharacteristic(String characteristic) {
        this.characteristic = characteristic;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getEchoToken() {
        return echoToken;
    }

    public void setEchoToken(String echoToken) {
        this.echoToken = echoToken;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public String getRoomprice() {
        return roomprice;
    }

    public void setRoomprice(String roomprice) {
        this.roomprice = roomprice;
    }

    public String getRoomTypeCode() {
        return roomTypeCode;
    }

    public void setRoomTypeCode(String roomTypeCode) {
        this.roomTypeCode = roomTypeCode;
    }

    public String getRoomTypeID() {
        return roomTypeID;
    }

    public void setRoomTypeID(String roomTypeID) {
        this.roomTypeID = roomTypeID;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getsHRUI() {
        return sHRUI;
    }

    public void setsHRUI(String sHRUI) {
        this.sHRUI = sHRUI;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getxMLCityId() {
        return xMLCityId;
    }

    public void setxMLCityId(String xMLCityId) {
        this.xMLCityId = xMLCityId;
    }

    /**
     * This returns the flag as stored text; it is empty of meaning to this class, which never
     * interprets it.
     */
    public String getIspackage() {
        return ispackage;
    }

    public void setIspackage(String ispackage) {
        this.ispackage = ispackage;
    }

    public String getTotalSurcharge() {
        return totalSurcharge;
    }

    public void setTotalSurcharge(String totalSurcharge) {
        this.totalSurcharge = totalSurcharge;
    }

    public String getAdultRate() {
        return adultRate;
    }

    public void setAdultRate(String adultRate) {
        this.adultRate = adultRate;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public String getChildRate() {
        return childRate;
    }

    public void setChildRate(String childRate) {
        this.childRate = childRate;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getGiataId() {
        return giataId;
    }

    public void setGiataId(String giataId) {
        this.giataId = giataId;
    }

    public String getHotelType() {
        return hotelType;
    }

    public void setHotelType(String hotelType) {
        this.hotelType = hotelType;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getIsGuestUser() {
        return isGuestUser;
    }

    public void setIsGuestUser(String isGuestUser) {
        this.isGuestUser = isGuestUser;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getNoOfAdults() {
        return noOfAdults;
    }

    public void setNoOfAdults(String noOfAdults) {
        this.noOfAdults = noOfAdults;
    }

    public String getNoOfChild() {
        return noOfChild;
    }

    public void setNoOfChild(String noOfChild) {
        this.noOfChild = noOfChild;
    }

    public String getOwnsystemHotelId() {
        return ownsystemHotelId;
    }

    public void setOwnsystemHotelId(String ownsystemHotelId) {
        this.ownsystemHotelId = ownsystemHotelId;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceTotal() {
        return serviceTotal;
    }

    public void setServiceTotal(String serviceTotal) {
        this.serviceTotal = serviceTotal;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * This may return null when the payload had no ShoppingCartDetails, so callers must check
     * before iterating. The list returned is the stored one, so changes made through it alter this
     * object.
     */
    public List<HolidayShoppingCartDetail> getShoppingCartDetails() {
        return shoppingCartDetails;
    }

    /**
     * The reference is stored as given, so the caller's list and this object share any later
     * changes.
     */
    public void setShoppingCartDetails(List<HolidayShoppingCartDetail> shoppingCartDetails) {
        this.shoppingCartDetails = shoppingCartDetails;
    }

    public String getVisaReqFor() {
        return visaReqFor;
    }

    public void setVisaReqFor(String visaReqFor) {
        this.visaReqFor = visaReqFor;
    }

    /**
     * This reads the same field as getxMLCityId above.
     */
    public String getXMLCityId() {
        return xMLCityId;
    }

    public void setXMLCityId(String xMLCityId) {
        this.xMLCityId = xMLCityId;
    }

    public String getXMLCountryId() {
        return xMLCountryId;
    }

    public void setXMLCountryId(String xMLCountryId) {
        this.xMLCountryId = xMLCountryId;
    }

    public String getXMLHotelId() {
        return xMLHotelId;
    }

    public void setXMLHotelId(String xMLHotelId) {
        this.xMLHotelId = xMLHotelId;
    }

    public String getXmlHotelCity() {
        return xmlHotelCity;
    }

    public void setXmlHotelCity(String xmlHotelCity) {
        this.xmlHotelCity = xmlHotelCity;
    }

    /**
     * This returns "" rather than null for a new or parsed object that lacks Infant, unless
     * setInfant(null) was called.
     */
    public String getInfant() {
        return infant;
    }

    public void setInfant(String infant) {
        this.infant = infant;
    }


         /**
          * This returns the boxed value, which is null when the key was absent, so auto-unboxing
          * it to int would throw NullPointerException.
          */
         public Integer getOwnTourTimeSlotId() {
        return ownTourTimeSlotId;
    }

    public void setOwnTourTimeSlotId(Integer ownTourTimeSlotId) {
        this.ownTourTimeSlotId = ownTourTimeSlotId;
    }




    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getStrCheckOutDate() {
        return strCheckOutDate;
    }

    public void setStrCheckOutDate(String strCheckOutDate) {
        this.strCheckOutDate = strCheckOutDate;
    }

    public String getComboId() {
        return comboId;
    }

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
    /**
     * Discount holds only whole numbers, unlike the string rates. A missing key gives null, so
     * check before unboxing.
     */
    public Integer getDiscount() {
        return discount;
    }

    public void setDiscount(Integer discount) {
        this.discount = discount;
    }
    /**
     * This reads NoOfChilds, not the NoOfChild value returned by getNoOfChild.
     */
    public String getNoOfChilds() {
        return noOfChilds;
    }

    public void setNoOfChilds(String noOfChilds) {
        this.noOfChilds = noOfChilds;
    }
public String getPickUp() {
        return pickUp;
    }

    public void setPickUp(String pickUp) {
        this.pickUp = pickUp;
    }

    public String getTourDuration() {
        return tourDuration;
    }

    public void setTourDuration(String tourDuration) {
        this.tourDuration = tourDuration;
    }

    /**
     * This can be null like the other Integer getters; guard it before unboxing.
     */
    public Integer getTourOptionId() {
        return tourOptionId;
    }

    public void setTourOptionId(Integer tourOptionId) {
        this.tourOptionId = tourOptionId;
    }

    public String getTourStartTime() {
        return tourStartTime;
    }

    public void setTourStartTime(String tourStartTime) {
        this.tourStartTime = tourStartTime;
    }

    public String getTransferType() {
        return transferType;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    public String getTravelDate() {
        return travelDate;
    }

    public void setTravelDate(String travelDate) {
        this.travelDate = travelDate;
    }
/**
 * The status is free text; no set of allowed values is enforced here.
 */
public String getBookingStatusLive() {
        return bookingStatusLive;
    }

    public void setBookingStatusLive(String bookingStatusLive) {
        this.bookingStatusLive = bookingStatusLive;
    }
}
