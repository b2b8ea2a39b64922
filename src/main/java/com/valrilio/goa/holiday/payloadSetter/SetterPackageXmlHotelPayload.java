/*
 * Collects a package hotel search for Gson. Every value but the room list is held as a String and
 * written under its SerializedName key, with the case as shown. It is the payload that
 * SetterPackageHotelXML wraps. Only setters exist: a caller fills the fields its request needs and
 * serializes the object, and fields left null are dropped under Gson's default.
 */
package com.valrilio.goa.holiday.payloadSetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The hotel search sent with the package hotel, room and cancellation requests: package, city,
 * dates (MM-dd-yyyy), nights, rooms, nationality and, for one hotel, its id and supplier.
 */
public class SetterPackageXmlHotelPayload {
    /**
     * The key is AgentID, while the add-to-cart payload writes AgentId; the two payloads differ in
     * key case for the agent.
     */
    @SerializedName("AgentID")
    @Expose
    private String agentID;
    @SerializedName("PackageId")
    @Expose
    private String packageId;
    /**
     * The date text is kept as given; nothing here checks it, or that check-out follows check-in.
     */
    @SerializedName("CheckInDate")
    @Expose
    private String checkInDate;
    @SerializedName("CheckOutDate")
    @Expose
    private String checkOutDate;
    @SerializedName("CityID")
    @Expose
    private String cityID;
    @SerializedName("CountryID")
    @Expose
    private String countryID;
    @SerializedName("CityName")
    @Expose
    private String cityName;
    @SerializedName("CountryCode")
    @Expose
    private String countryCode;
    @SerializedName("GiataId")
    @Expose
    private String giataId;
    /**
     * HotelID, HotelName and HotelType stay null, and out of the JSON, unless the caller sets
     * them.
     */
    @SerializedName("HotelID")
    @Expose
    private String hotelID;
    @SerializedName("HotelName")
    @Expose
    private String hotelName;
    @SerializedName("HotelType")
    @Expose
    private String hotelType;
    /**
     * IsAvailable, IsB2BOrB2C, IsMobile, IsPackage and IsSearchFor are all Strings, so each goes
     * out as a quoted value, never a JSON boolean.
     */
    @SerializedName("IsAvailable")
    @Expose
    private String isAvailable;
    @SerializedName("IsB2BOrB2C")
    @Expose
    private String isB2BOrB2C;
    @SerializedName("IsMobile")
    @Expose
    private String isMobile;
    @SerializedName("IsPackage")
    @Expose
    private String isPackage;
    @SerializedName("IsSearchFor")
    @Expose
    private String isSearchFor;
    @SerializedName("Location")
    @Expose
    private String location;
    @SerializedName("MappingId")
    @Expose
    private String mappingId;
    /**
     * Nationality and Residency are separate keys; setting one leaves the other null and absent.
     */
    @SerializedName("Nationality")
    @Expose
    private String nationality;
    @SerializedName("Residency")
    @Expose
    private String residency;
    /**
     * Not derived from the two dates; the caller sets it and keeps it consistent with them, e.g. a
     * three-night stay as the string "3".
     */
    @SerializedName("NoofNights")
    @Expose
    private String noofNights;
    /**
     * Stored by reference: edits to the list after setRooms, before serialization, appear in the
     * request.
     */
    @SerializedName("Rooms")
    @Expose
    private List<RoomDatum> rooms;
    /**
     * The star range is two free strings, with no check that start is at most end.
     */
    @SerializedName("StarStart")
    @Expose
    private String starStart;
    @SerializedName("StarEnd")
    @Expose
    private String starEnd;
    /**
     * CurrentDate is text supplied by the caller; nothing here reads the clock.
     */
    @SerializedName("CurrentDate")
    @Expose
    private String currentDate;
    @SerializedName("UserName")
    @Expose
    private String userName;

    public void setAgentID(String agentID) {
        this.agentID = agentID;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public void setCountryID(String countryID) {
        this.countryID = countryID;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setGiataId(String giataId) {
        this.giataId = giataId;
    }

    public void setHotelID(String hotelID) {
        this.hotelID = hotelID;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setHotelType(String hotelType) {
        this.hotelType = hotelType;
    }

    public void setIsAvailable(String isAvailable) {
        this.isAvailable = isAvailable;
    }

    public void setIsB2BOrB2C(String isB2BOrB2C) {
        this.isB2BOrB2C = isB2BOrB2C;
    }

    public void setIsMobile(String isMobile) {
        this.isMobile = isMobile;
    }

    public void setIsPackage(String isPackage) {
        this.isPackage = isPackage;
    }

    public void setIsSearchFor(String isSearchFor) {
        this.isSearchFor = isSearchFor;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMappingId(String mappingId) {
        this.mappingId = mappingId;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setResidency(String residency) {
        this.residency = residency;
    }

    public void setNoofNights(String noofNights) {
        this.noofNights = noofNights;
    }

    /**
     * Replaces the whole list; passing null removes Rooms from the JSON.
     */
    public void setRooms(List<RoomDatum> rooms) {
        this.rooms = rooms;
    }

    public void setStarStart(String starStart) {
        this.starStart = starStart;
    }

    public void setStarEnd(String starEnd) {
        this.starEnd = starEnd;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
