/*
 * Gson model shared by the hotel calls, each field written under the exact, case-sensitive key of
 * its SerializedName rather than its Java name. A caller sets only what its call needs and
 * serializes the object. The search fields (agent, city, country, dates, nights, hotel, mapping,
 * nationality, residency, current date, rooms, supplier, contract) also have getters, so code
 * holding the object can read them and change them in place; every other field is write-only. The
 * two Boolean flags are boxed, so like the Strings they can stay null.
 */
package com.valrilio.goa.hotel.payload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valrilio.goa.shoppingcart.setters.HotelSearchlst;
import com.valrilio.goa.shoppingcart.setters.RoomTypeList;
import java.util.ArrayList;
import java.util.List;

/**
 * Payload of the hotel API calls: the hotel search (destination, dates, nationality, rooms), a
 * room search for one hotel (HotelID, MappingId, HitOther for more rooms), the room-level calls
 * (essential information, cancellation policy) and the add-to-cart call. Each call sets only its
 * own fields; unset ones are left out of the JSON.
 */
public class Payload {
    @SerializedName("Prefix")
    @Expose
    private String prefix;
    @SerializedName("AgentID")
    @Expose
    private String agentID;
    @SerializedName("CityID")
    @Expose
    private String cityID;
    @SerializedName("CityName")
    @Expose
    private String cityName;
    @SerializedName("CountryID")
    @Expose
    private String countryID;
    @SerializedName("CountryCode")
    @Expose
    private String countryCode;
    /**
     * The star range is two free strings, with no check that start is at most end; both are
     * write-only.
     */
    @SerializedName("StarStart")
    @Expose
    private String starStart;
    @SerializedName("StarEnd")
    @Expose
    private String starEnd;
    /**
     * Dates are kept exactly as given: nothing checks their format or that check-out follows
     * check-in, and NoofNights is not derived from them. The caller keeps all three consistent,
     * e.g. a two-night stay with NoofNights "2".
     */
    @SerializedName("CheckInDate")
    @Expose
    private String checkInDate;
    @SerializedName("CheckOutDate")
    @Expose
    private String checkOutDate;
    @SerializedName("NoofNights")
    @Expose
    private String noofNights;
    @SerializedName("HotelID")
    @Expose
    private String hotelID;
    @SerializedName("MappingId")
    @Expose
    private String mappingId;
    @SerializedName("Nationality")
    @Expose
    private String nationality;
    @SerializedName("Residency")
    @Expose
    private String residency;
    @SerializedName("CurrentDate")
    @Expose
    private String currentDate;
    @SerializedName("IsB2BOrB2C")
    @Expose
    private String isB2BOrB2C;
    /**
     * The getter returns this same list, so a screen that edits it changes the next request built
     * from this object.
     */
    @SerializedName("Rooms")
    @Expose
    private List<RoomDetails> rooms;
    /**
     * Boxed, so three outcomes exist: null leaves HitOther out, setHitOther(false) writes false
     * and setHitOther(true) writes true.
     */
    @SerializedName("HitOther")
    @Expose
    private Boolean hitOther;
    @SerializedName("SupplierName")
    @Expose
    private String supplierName;
    @SerializedName("ContractName")
    @Expose
    private String contractName;
    @SerializedName("EchoToken")
    @Expose
    private String echoToken;
    @SerializedName("RoomNo")
    @Expose
    private String roomNo;
    @SerializedName("RoomTypeID")
    @Expose
    private String roomTypeID;
    /**
     * AvailToken and AvailableToken are two separate keys; setting one leaves the other null and
     * absent.
     */
    @SerializedName("AvailToken")
    @Expose
    private String availToken;
    @SerializedName("AvailableToken")
    @Expose
    private String availableToken;
    @SerializedName("Board")
    @Expose
    private String board;
    @SerializedName("BoardType")
    @Expose
    private String boardType;
    @SerializedName("Characteristic")
    @Expose
    private String characteristic;
    @SerializedName("CityCode")
    @Expose
    private String cityCode;
    /**
     * The price is text with no number parsing, so a value such as "120.50" is written as that
     * quoted string.
     */
    @SerializedName("Roomprice")
    @Expose
    private String roomprice;
    /**
     * A top-level CompanyBuy, separate from the CompanyBuy that each LstShoppingCartDatum item
     * carries.
     */
    @SerializedName("CompanyBuy")
    @Expose
    private String companyBuy;
    @SerializedName("RoomTypeCode")
    @Expose
    private String roomTypeCode;
    @SerializedName("SessionId")
    @Expose
    private String sessionId;
    @SerializedName("ShortName")
    @Expose
    private String shortName;
    /**
     * The key is SHRUI in capitals, although the field and its setter are spelled sHRUI and
     * setsHRUI.
     */
    @SerializedName("SHRUI")
    @Expose
    private String sHRUI;
    @SerializedName("Type")
    @Expose
    private String type;
    /**
     * Lowercase key ispackage, unlike the capitalized keys around it.
     */
    @SerializedName("ispackage")
    @Expose
    private String ispackage;
    /**
     * The key is OfficeId here, whereas the cart item's setOfficeId writes OfficeID; they are
     * different keys.
     */
    @SerializedName("OfficeId")
    @Expose
    private String officeId;
    @SerializedName("ServiceId")
    @Expose
    private String serviceId;
    @SerializedName("XMLHotelId")
    @Expose
    private String xMLHotelId;
    @SerializedName("MealId")
    @Expose
    private String mealId;
    @SerializedName("OwnsystemHotelId")
    @Expose
    private String ownsystemHotelId;
    @SerializedName("XmlHotelCity")
    @Expose
    private String xmlHotelCity;
    /**
     * The key begins with a lowercase x, while XMLHotelId and XmlHotelCity do not; each is written
     * verbatim.
     */
    @SerializedName("xMLHotelCode")
    @Expose
    private String xMLHotelCode;
    /**
     * HotelSearch and HotelSearchlst take the same element type but are separate keys; filling one
     * leaves the other out.
     */
    @SerializedName("HotelSearch")
    @Expose
    private List<HotelSearchlst> hotelSearch;
    /**
     * The items are hotel LstShoppingCartDatum objects; Gson also walks superclass fields, so each
     * item carries the holiday cart item's fields besides CompanyBuy.
     */
    @SerializedName("LstShoppingCartData")
    @Expose
    private ArrayList<LstShoppingCartDatum> lstShoppingCartData;
    @SerializedName("GuestUserId")
    @Expose
    private String guestUserId;
    /**
     * UserCartId and GuestUserId are both optional strings; nothing ties them together here.
     */
    @SerializedName("UserCartId")
    @Expose
    private String userCartId;
    /**
     * The field combo is written under IsCombo and stays out of the JSON until setCombo gets a
     * non-null value.
     */
    @SerializedName("IsCombo")
    @Expose
    private Boolean combo;
    @SerializedName("ComboId")
    @Expose
    private String comboId;
    @SerializedName("PackageId")
    @Expose
    private String packageId;
    @SerializedName("HotelSearchlst")
    @Expose
    private List<HotelSearchlst> hotelSearchlst;
    @SerializedName("RoomTypeList")
    @Expose
    private List<RoomTypeList> roomTypeList;

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getAgentID() {
        return agentID;
    }

    public void setAgentID(String agentID) {
        this.agentID = agentID;
    }

    public String getCityID() {
        return cityID;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountryID() {
        return countryID;
    }

    public void setCountryID(String countryID) {
        this.countryID = countryID;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setStarStart(String starStart) {
        this.starStart = starStart;
    }

    public void setStarEnd(String starEnd) {
        this.starEnd = starEnd;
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

    /**
     * Returned as text; a caller that needs a number must parse it and handle a null or
     * non-numeric value.
     */
    public String getNoofNights() {
        return noofNights;
    }

    public void setNoofNights(String noofNights) {
        this.noofNights = noofNights;
    }

    public String getHotelID() {
        return hotelID;
    }

    public void setHotelID(String hotelID) {
        this.hotelID = hotelID;
    }

    /**
     * MappingId sits next to HotelID with its own getter and setter; the two are kept
     * independently.
     */
    public String getMappingId() {
        return mappingId;
    }

    public void setMappingId(String mappingId) {
        this.mappingId = mappingId;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getResidency() {
        return residency;
    }

    public void setResidency(String residency) {
        this.residency = residency;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    /**
     * IsB2BOrB2C is text, so the B2B or B2C choice is sent as a quoted string, not a boolean.
     */
    public void setIsB2BOrB2C(String isB2BOrB2C) {
        this.isB2BOrB2C = isB2BOrB2C;
    }

    /**
     * Returns the stored list itself, or null if setRooms was never called.
     */
    public List<RoomDetails> getRooms() {
        return rooms;
    }

    /**
     * Keeps the caller's list, not a copy, so later changes by either side show in the other and
     * in the JSON.
     */
    public void setRooms(List<RoomDetails> rooms) {
        this.rooms = rooms;
    }

    public void setHitOther(Boolean hitOther) {
        this.hitOther = hitOther;
    }

    public String getSupplierName() {
        return supplierName;
    }

    /**
     * The supplier and contract names have getters too, so they can be read back from a reused
     * object.
     */
    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public void setEchoToken(String echoToken) {
        this.echoToken = echoToken;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public void setRoomTypeID(String roomTypeID) {
        this.roomTypeID = roomTypeID;
    }

    public void setAvailToken(String availToken) {
        this.availToken = availToken;
    }

    public void setAvailableToken(String availableToken) {
        this.availableToken = availableToken;
    }

    public void setBoard(String board) {
        this.board = board;
    }

    public void setBoardType(String boardType) {
        this.boardType = boardType;
    }

    public void setCharacteristic(String characteristic) {
        this.characteristic = characteristic;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setRoomprice(String roomprice) {
        this.roomprice = roomprice;
    }

    public void setCompanyBuy(String companyBuy) {
        this.companyBuy = companyBuy;
    }

    public void setRoomTypeCode(String roomTypeCode) {
        this.roomTypeCode = roomTypeCode;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    /**
     * Lowercase s after set, matching the field name sHRUI; the JSON key stays SHRUI.
     */
    public void setsHRUI(String sHRUI) {
        this.sHRUI = sHRUI;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setIspackage(String ispackage) {
        this.ispackage = ispackage;
    }

    public void setOfficeId(String officeId) {
        this.officeId = officeId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * Setter names follow the field spelling (setxMLHotelId, setxMLHotelCode), not the keys.
     */
    public void setxMLHotelId(String xMLHotelId) {
        this.xMLHotelId = xMLHotelId;
    }

    public void setMealId(String mealId) {
        this.mealId = mealId;
    }

    public void setOwnsystemHotelId(String ownsystemHotelId) {
        this.ownsystemHotelId = ownsystemHotelId;
    }

    public void setXmlHotelCity(String xmlHotelCity) {
        this.xmlHotelCity = xmlHotelCity;
    }

    public void setxMLHotelCode(String xMLHotelCode) {
        this.xMLHotelCode = xMLHotelCode;
    }

    public void setHotelSearch(List<HotelSearchlst> hotelSearch) {
        this.hotelSearch = hotelSearch;
    }

    /**
     * Takes an ArrayList, unlike the List-typed setters for HotelSearch, HotelSearchlst and
     * RoomTypeList.
     */
    public void setLstShoppingCartData(ArrayList<LstShoppingCartDatum> lstShoppingCartData) {
        this.lstShoppingCartData = lstShoppingCartData;
    }

    public void setGuestUserId(String guestUserId) {
        this.guestUserId = guestUserId;
    }

    public void setUserCartId(String userCartId) {
        this.userCartId = userCartId;
    }

    /**
     * Passing null removes IsCombo from the JSON again; false writes it as false.
     */
    public void setCombo(Boolean combo) {
        this.combo = combo;
    }

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setHotelSearchlst(List<HotelSearchlst> hotelSearchlst) {
        this.hotelSearchlst = hotelSearchlst;
    }

    /**
     * RoomTypeList goes out as [] for an empty list and is left out only when null.
     */
    public void setRoomTypeList(List<RoomTypeList> roomTypeList) {
        this.roomTypeList = roomTypeList;
    }
}
