/*
 * Keeps the hotel search the user is building in one lazily created, process-wide object: dates,
 * guest counts, destination, nationality, markup, the guest-room list and the chosen hotel and
 * rooms. Screens read and write it through getInstance, so every caller sees the same values until
 * clearInstance drops the object and the next getInstance starts again from the field defaults.
 * Setters store what they are given without checks or copies, and no field is derived from
 * another.
 */
package com.valrilio.goa.hotel.model;

import com.valrilio.goa.hotel.setters.LstHotelDetail;
import com.valrilio.goa.hotel.setters.LstRoomDetail;
import com.valrilio.goa.hotel.setters.SetterDestination;
import com.valrilio.goa.hotel.setters.SetterRoom;

import java.util.ArrayList;

public class HotelModel {
    //storing data for each searching
    public static final int MAXIMUM_NO_OF_COUNT = 36;
    /**
     * Limits offered to callers; none of the setters here compare input against them.
     */
    public static final int MAXIMUM_NO_OF_ROOMS = 9;
    public static final int MAXIMUM_NO_OF_PAX_IN_ROOM = 4;
    /**
     * Null before the first getInstance call and again after clearInstance.
     */
    private static HotelModel hotelModel;
    private long checkInDate;
    private long checkOutDate;
    private int totalNoOfAdults;
    private int totalNoOfChildren;
    /**
     * Starting destination id and name, used until setDestinationId or setDestinationName replaces
     * them; a fresh instance after clearInstance gets them back.
     */
    private int destinationId = 13668;
    private String destinationName = "Dubai";
    private int NumberOfNights;
    private String nationality;
    /**
     * The room and selected-room lists are the caller's own ArrayList objects, so later changes
     * through either reference show up in both.
     */
    private ArrayList<SetterRoom> setterRoomArrayList;
    private ArrayList<LstRoomDetail> selectedRoomDetailsArrayList;
    private double b2bMarkup = 0.00;
    private SetterDestination mDestination;
    /**
     * Set on its own; nothing here sums totalNoOfAdults and totalNoOfChildren into it, so callers
     * must keep the three consistent.
     */
    private int totalNoOfTravellers;
    private String IsFilter="";

    private HotelModel() {
    }

    public static HotelModel getInstance() {
        // The object is created only on the first call, or the first call after clearInstance;
        // later calls return the same one.
        if (hotelModel == null) {
            hotelModel = new HotelModel();
        }
        return hotelModel;
    }

    public static void clearInstance() {
        // Code that kept a reference to the old object still sees its old values; only later
        // getInstance calls get a new one.
        hotelModel = null;
    }

    public String getIsFilter() {
        return IsFilter;
    }

    public void setIsFilter(String isFilter) {
        IsFilter = isFilter;
    }

    public SetterDestination getmDestination() {
        return mDestination;
    }

    public void setmDestination(SetterDestination mDestination) {
        this.mDestination = mDestination;
    }

    public int getTotalNoOfAdults() {
        return totalNoOfAdults;
    }

    public void setTotalNoOfAdults(int totalNoOfAdults) {
        this.totalNoOfAdults = totalNoOfAdults;
    }

    public int getTotalNoOfChildren() {
        return totalNoOfChildren;
    }

    public void setTotalNoOfChildren(int totalNoOfChildren) {
        this.totalNoOfChildren = totalNoOfChildren;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public long getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(long checkInDate) {
        this.checkInDate = checkInDate;
    }

    public long getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(long checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public int getDestinationId() {
        return destinationId;
    }

    public void setDestinationId(int destinationId) {
        this.destinationId = destinationId;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public double getB2bMarkup() {
        return b2bMarkup;
    }

    public void setB2bMarkup(double b2bMarkup) {
        this.b2bMarkup = b2bMarkup;
    }

    public ArrayList<LstRoomDetail> getSelectedRoomDetailsArrayList() {
        return selectedRoomDetailsArrayList;
    }

    public void setSelectedRoomDetailsArrayList(ArrayList<LstRoomDetail> selectedRoomDetailsArrayList) {
        this.selectedRoomDetailsArrayList = selectedRoomDetailsArrayList;
    }

    //get initial room setter
    public SetterRoom getInitialRoom() {
        // Builds a new default room on each call (id 0, two adults, no children) and does not add
        // it to setterRoomArrayList; the caller decides where it goes.
        SetterRoom setterRoom = new SetterRoom();
        setterRoom.setId(0);
        setterRoom.setRoomName("Guest room");
        setterRoom.setListSetterChildren(new ArrayList<>());
        setterRoom.setNoOfAdults(2);
        return setterRoom;
    }

    //get guest room setter
    public ArrayList<SetterRoom> getSetterRoomArrayList() {
        return setterRoomArrayList;
    }

    public void setSetterRoomArrayList(ArrayList<SetterRoom> setterRoomArrayList) {
        this.setterRoomArrayList = setterRoomArrayList;
    }

    public int getTotalNoOfTravellers() {
        return totalNoOfTravellers;
    }

    public void setTotalNoOfTravellers(int totalNoOfTravellers) {
        this.totalNoOfTravellers = totalNoOfTravellers;
    }

    public int getNumberOfNights() {
        return NumberOfNights;
    }

    public void setNumberOfNights(int numberOfNights) {
        NumberOfNights = numberOfNights;
    }

    /**
     * Null until setSelectedHotelDetails is called; clearInstance resets it along with the rest.
     */
    private LstHotelDetail selectedHotelDetails;

    public LstHotelDetail getSelectedHotelDetails() {
        return selectedHotelDetails;
    }

    public void setSelectedHotelDetails(LstHotelDetail selectedHotelDetails) {
        this.selectedHotelDetails = selectedHotelDetails;
    }
}
