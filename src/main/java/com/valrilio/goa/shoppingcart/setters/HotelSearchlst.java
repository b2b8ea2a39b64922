/*
 * Builds the request body for one hotel search through setters only; nothing reads the values
 * back. Every scalar field is a String, so ids, counts and dates taken from AllServiceType's int
 * and Integer fields must be converted before they are set. The two lists carry the rooms and
 * their room types. With Gson's default settings, fields that are still null are left out, so a
 * key whose setter was never called is not sent.
 */
package com.valrilio.goa.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The hotel searched again for its cancellation policy (HotelSearch / HotelSearchlst of the
 * policy request).
 */
public class HotelSearchlst {

    @SerializedName("AgentID")
    @Expose
    private String AgentID;

    @SerializedName("HotelID")
    @Expose
    private String HotelID;

    @SerializedName("HotelName")
    @Expose
    private String HotelName;

    @SerializedName("CityID")
    @Expose
    private String CityID;

    @SerializedName("CityName")
    @Expose
    private String CityName;

    @SerializedName("CountryID")
    @Expose
    private String CountryID;

    @SerializedName("CountryCode")
    @Expose
    private String CountryCode;

    @SerializedName("CheckInDate")
    @Expose
    private String CheckInDate;

    @SerializedName("CheckOutDate")
    @Expose
    private String CheckOutDate;

    /**
     * A String here, while AllServiceType.getNoofNights() returns an int: String.valueOf(3) gives
     * "3".
     */
    @SerializedName("NoofNights")
    @Expose
    private String NoofNights;

    /**
     * The caller fills in the current date; this class supplies no default.
     */
    @SerializedName("CurrentDate")
    @Expose
    private String CurrentDate;

    @SerializedName("HotelType")
    @Expose
    private String HotelType;

    @SerializedName("IsAvailable")
    @Expose
    private String IsAvailable;

    @SerializedName("IsB2BOrB2C")
    @Expose
    private String IsB2BOrB2C;

    /**
     * IsMobile, IsAvailable and IsB2BOrB2C are text, so whatever string the caller sets is sent as
     * it is, with no boolean conversion.
     */
    @SerializedName("IsMobile")
    @Expose
    private String IsMobile;

    @SerializedName("Location")
    @Expose
    private String Location;

    @SerializedName("MappingId")
    @Expose
    private String MappingId;

    @SerializedName("Nationality")
    @Expose
    private String Nationality;

    @SerializedName("Residency")
    @Expose
    private String Residency;

    @SerializedName("StarStart")
    @Expose
    private String StarStart;

    @SerializedName("StarEnd")
    @Expose
    private String StarEnd;

    @SerializedName("SuppilerName")
    @Expose
    private String SuppilerName;

    /**
     * Converting a null Integer with String.valueOf gives the text "null", which is then sent as a
     * value instead of being left out.
     */
    @SerializedName("UserCartId")
    @Expose
    private String UserCartId;

    @SerializedName("UserName")
    @Expose
    private String UserName;

    /**
     * Rooms holds Room entries and RoomsType holds HotelRoomsType entries; both are stored by
     * reference, so changing a list after setting it also changes what is sent, as long as
     * serialization has not happened yet.
     */
    @SerializedName("Rooms")
    @Expose
    private List<Room> Rooms;

    @SerializedName("RoomsType")
    @Expose
    private List<HotelRoomsType> RoomsType;

    public void setAgentID(String agentID) {
        this.AgentID = agentID;
    }

    public void setHotelID(String hotelID) {
        this.HotelID = hotelID;
    }

    public void setHotelName(String hotelName) {
        this.HotelName = hotelName;
    }

    public void setCityID(String cityID) {
        this.CityID = cityID;
    }

    public void setCityName(String cityName) {
        this.CityName = cityName;
    }

    public void setCountryID(String countryID) {
        this.CountryID = countryID;
    }

    public void setCountryCode(String countryCode) {
        this.CountryCode = countryCode;
    }

    public void setCheckInDate(String checkInDate) {
        this.CheckInDate = checkInDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.CheckOutDate = checkOutDate;
    }

    public void setNoofNights(String noofNights) {
        this.NoofNights = noofNights;
    }

    public void setCurrentDate(String currentDate) {
        this.CurrentDate = currentDate;
    }

    public void setHotelType(String hotelType) {
        this.HotelType = hotelType;
    }

    public void setIsAvailable(String isAvailable) {
        this.IsAvailable = isAvailable;
    }

    public void setIsB2BOrB2C(String isB2BOrB2C) {
        this.IsB2BOrB2C = isB2BOrB2C;
    }

    public void setIsMobile(String isMobile) {
        this.IsMobile = isMobile;
    }

    public void setLocation(String location) {
        this.Location = location;
    }

    public void setMappingId(String mappingId) {
        this.MappingId = mappingId;
    }

    public void setNationality(String nationality) {
        this.Nationality = nationality;
    }

    public void setResidency(String residency) {
        this.Residency = residency;
    }

    public void setStarStart(String starStart) {
        this.StarStart = starStart;
    }

    public void setStarEnd(String starEnd) {
        this.StarEnd = starEnd;
    }

    public void setSuppilerName(String suppilerName) {
        this.SuppilerName = suppilerName;
    }

    public void setUserCartId(String userCartId) {
        this.UserCartId = userCartId;
    }

    public void setUserName(String userName) {
        this.UserName = userName;
    }

    public void setRooms(List<Room> rooms) {
        this.Rooms = rooms;
    }

    /**
     * Passing null clears the list field, and default Gson output then leaves out the RoomsType
     * key.
     */
    public void setRoomsType(List<HotelRoomsType> roomsType) {
        this.RoomsType = roomsType;
    }
}
