/*
 * A request model that callers fill through setters and Gson turns into JSON, taking each key from
 * the @SerializedName string rather than the field name. The class has no getters, so values leave
 * it only through serialization. Under Gson's default settings a reference field left null is
 * dropped from the output. The two int fields, NoofNights and RoomNo, are always written and read
 * 0 until set. Rooms nests RoomDetails objects, which are serialized through Gson's mapping of
 * that class.
 */
package com.valrilio.goa.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.valrilio.goa.hotel.payload.RoomDetails;

import java.util.ArrayList;

/**
 * One item of the GetItemLatestRatesXMLV1 request: a visa, one tour of a cart entry, or one hotel
 * room.
 */
public class ItemList {

    /**
     * CityID, CityCode and CityName go out under three separate keys; setting one leaves the
     * others unset and, if null, absent from the JSON.
     */
    @SerializedName("CityID")
    @Expose
    private String CityID;

    @SerializedName("ComboID")
    @Expose
    private String ComboID;

    @SerializedName("CountryID")
    @Expose
    private String CountryID;

    @SerializedName("ServiceID")
    @Expose
    private String ServiceID;

    @SerializedName("ServiceType")
    @Expose
    private String ServiceType;

    /**
     * OptionID, EventID and ComboID are string ids here, while UserCartId is numeric, so callers
     * convert to the right type before setting.
     */
    @SerializedName("OptionID")
    @Expose
    private String OptionID;

    @SerializedName("EventID")
    @Expose
    private String EventID;

    /**
     * Boxed Integer, so an unset cart id is left out of the JSON rather than sent as 0.
     */
    @SerializedName("UserCartId")
    @Expose
    private Integer UserCartId;

    /**
     * Adult and child counts travel as strings, so the caller converts numbers to text (for
     * example 2 becomes "2"); nothing here checks that the text is numeric.
     */
    @SerializedName("NoOfAdult")
    @Expose
    private String NoOfAdult;

    @SerializedName("NoOfChild")
    @Expose
    private String NoOfChild;

    @SerializedName("CheckInDate")
    @Expose
    private String CheckInDate;

    @SerializedName("CheckOutDate")
    @Expose
    private String CheckOutDate;

    /**
     * Primitive int: an item whose nights were never set is still sent with "NoofNights": 0, which
     * looks the same as an explicit zero.
     */
    @SerializedName("NoofNights")
    @Expose
    private int NoofNights;

    @SerializedName("CurrentDate")
    @Expose
    private String CurrentDate;

    @SerializedName("LivingId")
    @Expose
    private String LivingId;

    @SerializedName("TransferType")
    @Expose
    private String TransferType;

    @SerializedName("VisaType")
    @Expose
    private String VisaType;

    @SerializedName("MappingId")
    @Expose
    private String MappingId;

    /**
     * The key "SuppilerName" is sent exactly as written; any change to its spelling changes the
     * JSON key.
     */
    @SerializedName("SuppilerName")
    @Expose
    private String SuppilerName;

    @SerializedName("AgentPercent")
    @Expose
    private String AgentPercent;

    @SerializedName("HotelType")
    @Expose
    private String HotelType;

    @SerializedName("CompanyBuy")
    @Expose
    private String CompanyBuy;

    @SerializedName("PackageRoomNo")
    @Expose
    private String PackageRoomNo;

    /**
     * IsPackage here and Ispackage below are two distinct keys that differ only in case. Each has
     * its own setter, and setting one leaves the other null and omitted.
     */
    @SerializedName("IsPackage")
    @Expose
    private String IsPackage;

    @SerializedName("Ispackage")
    @Expose
    private String Ispackage;

    @SerializedName("UserCartDetailId")
    @Expose
    private String UserCartDetailId;

    /**
     * Primitive int like NoofNights: it is always serialized and reads 0 when setRoomNo was never
     * called.
     */
    @SerializedName("RoomNo")
    @Expose
    private int RoomNo;

    @SerializedName("RoomTypeId")
    @Expose
    private String RoomTypeId;

    @SerializedName("RoomTypeName")
    @Expose
    private String RoomTypeName;

    /**
     * The class neither builds nor checks these token strings; it stores them and sends them as
     * given.
     */
    @SerializedName("EchoToken")
    @Expose
    private String EchoToken;

    @SerializedName("SessionId")
    @Expose
    private String SessionId;

    @SerializedName("AvailableToken")
    @Expose
    private String AvailableToken;

    @SerializedName("Board")
    @Expose
    private String Board;

    @SerializedName("BoardType")
    @Expose
    private String BoardType;

    @SerializedName("BoardTypeID")
    @Expose
    private String BoardTypeID;

    @SerializedName("Characteristic")
    @Expose
    private String Characteristic;

    @SerializedName("CityCode")
    @Expose
    private String CityCode;

    @SerializedName("CityName")
    @Expose
    private String CityName;

    @SerializedName("CountryCode")
    @Expose
    private String CountryCode;

    @SerializedName("ContractName")
    @Expose
    private String ContractName;

    @SerializedName("OfficeId")
    @Expose
    private String OfficeId;

    /**
     * Residency and Nationality are separate keys, both plain strings with no format checked here.
     */
    @SerializedName("Residency")
    @Expose
    private String Residency;

    @SerializedName("Nationality")
    @Expose
    private String Nationality;

    /**
     * Room price is kept as a string, so its number format is whatever text the caller passes in.
     */
    @SerializedName("Roomprice")
    @Expose
    private String Roomprice;

    @SerializedName("RoomTypeCode")
    @Expose
    private String RoomTypeCode;

    @SerializedName("ShortName")
    @Expose
    private String ShortName;

    /**
     * Keys are case-sensitive: "sHRUI" and, below, "xMLHotelId" start lowercase and are emitted
     * exactly so.
     */
    @SerializedName("sHRUI")
    @Expose
    private String sHRUI;

    @SerializedName("Type")
    @Expose
    private String Type;

    @SerializedName("xMLHotelId")
    @Expose
    private String xMLHotelId;

    /**
     * Declared as ArrayList rather than List, so setRooms accepts only an ArrayList; each element
     * is serialized through Gson's mapping of RoomDetails.
     */
    @SerializedName("Rooms")
    @Expose
    private ArrayList<RoomDetails> Rooms;

    public void setCityID(String cityID) {
        this.CityID = cityID;
    }

    public void setComboID(String comboID) {
        this.ComboID = comboID;
    }

    public void setCountryID(String countryID) {
        this.CountryID = countryID;
    }

    public void setServiceID(String serviceID) {
        this.ServiceID = serviceID;
    }

    public void setServiceType(String serviceType) {
        this.ServiceType = serviceType;
    }

    public void setOptionID(String optionID) {
        this.OptionID = optionID;
    }

    public void setEventID(String eventID) {
        this.EventID = eventID;
    }

    /**
     * Passing null removes the key from the output under Gson's defaults.
     */
    public void setUserCartId(Integer userCartId) {
        this.UserCartId = userCartId;
    }

    public void setNoOfAdult(String noOfAdult) {
        this.NoOfAdult = noOfAdult;
    }

    public void setNoOfChild(String noOfChild) {
        this.NoOfChild = noOfChild;
    }

    public void setCheckInDate(String checkInDate) {
        this.CheckInDate = checkInDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.CheckOutDate = checkOutDate;
    }

    public void setNoofNights(int noofNights) {
        this.NoofNights = noofNights;
    }

    public void setCurrentDate(String currentDate) {
        this.CurrentDate = currentDate;
    }

    public void setLivingId(String livingId) {
        this.LivingId = livingId;
    }

    public void setTransferType(String transferType) {
        this.TransferType = transferType;
    }

    public void setVisaType(String visaType) {
        this.VisaType = visaType;
    }

    public void setMappingId(String mappingId) {
        this.MappingId = mappingId;
    }

    public void setSuppilerName(String suppilerName) {
        this.SuppilerName = suppilerName;
    }

    public void setAgentPercent(String agentPercent) {
        this.AgentPercent = agentPercent;
    }

    public void setHotelType(String hotelType) {
        this.HotelType = hotelType;
    }

    public void setCompanyBuy(String companyBuy) {
        this.CompanyBuy = companyBuy;
    }

    public void setPackageRoomNo(String packageRoomNo) {
        this.PackageRoomNo = packageRoomNo;
    }

    public void setIsPackage(String isPackage) {
        this.IsPackage = isPackage;
    }

    public void setIspackage(String ispackage) {
        this.Ispackage = ispackage;
    }

    public void setUserCartDetailId(String userCartDetailId) {
        this.UserCartDetailId = userCartDetailId;
    }

    public void setRoomNo(int roomNo) {
        this.RoomNo = roomNo;
    }

    public void setRoomTypeId(String roomTypeId) {
        this.RoomTypeId = roomTypeId;
    }

    public void setRoomTypeName(String roomTypeName) {
        this.RoomTypeName = roomTypeName;
    }

    public void setEchoToken(String echoToken) {
        this.EchoToken = echoToken;
    }

    public void setSessionId(String sessionId) {
        this.SessionId = sessionId;
    }

    public void setAvailableToken(String availableToken) {
        this.AvailableToken = availableToken;
    }

    public void setBoard(String board) {
        this.Board = board;
    }

    public void setBoardType(String boardType) {
        this.BoardType = boardType;
    }

    public void setBoardTypeID(String boardTypeID) {
        this.BoardTypeID = boardTypeID;
    }

    public void setCharacteristic(String characteristic) {
        this.Characteristic = characteristic;
    }

    public void setCityCode(String cityCode) {
        this.CityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.CityName = cityName;
    }

    public void setCountryCode(String countryCode) {
        this.CountryCode = countryCode;
    }

    public void setContractName(String contractName) {
        this.ContractName = contractName;
    }

    public void setOfficeId(String officeId) {
        this.OfficeId = officeId;
    }

    public void setResidency(String residency) {
        this.Residency = residency;
    }

    public void setNationality(String nationality) {
        this.Nationality = nationality;
    }

    public void setRoomprice(String roomprice) {
        this.Roomprice = roomprice;
    }

    public void setRoomTypeCode(String roomTypeCode) {
        this.RoomTypeCode = roomTypeCode;
    }

    public void setShortName(String shortName) {
        this.ShortName = shortName;
    }

    /**
     * Setter names mirror the lowercase-leading keys, hence setsHRUI and setxMLHotelId.
     */
    public void setsHRUI(String sHRUIValue) {
        this.sHRUI = sHRUIValue;
    }

    public void setType(String type) {
        this.Type = type;
    }

    public void setxMLHotelId(String xMLHotelIdValue) {
        this.xMLHotelId = xMLHotelIdValue;
    }

    /**
     * Stores the caller's list itself, so changes made to that list before serialization appear in
     * the JSON.
     */
    public void setRooms(ArrayList<RoomDetails> rooms) {
        this.Rooms = rooms;
    }
}
