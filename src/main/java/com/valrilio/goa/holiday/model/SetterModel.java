/*
 * Holds booking search state shared through one lazily created instance: the rooms list, a total
 * count, search criteria, the current hotel, the hotel list and the number of nights. getInstance
 * creates the instance on the first call and returns that same object afterwards. resetSetterRoom
 * drops the static reference, so the next getInstance builds a fresh instance with every field
 * unset. References taken before a reset still point at the old object, so callers need to call
 * getInstance again after resetting.
 */
package com.valrilio.goa.holiday.model;

import com.valrilio.goa.holiday.payloadSetter.SetterRoom;
import com.valrilio.goa.holiday.payloadSetter.SetterSearchCriteria;
import com.valrilio.goa.hotel.setters.LstHotelDetail;

import java.util.ArrayList;

public class SetterModel {

    /**
     * Public limit of 9. setTotalNoOfCount accepts any int, so comparing counts against this value
     * is left to callers.
     */
    public static final int MAXIMUM_NO_OF_COUNT = 9;
    private static SetterModel setterModel;
    /**
     * Starts null, not empty, so a list must be set before rooms can be added to it.
     */
    private ArrayList<SetterRoom> listSettRooms;
    private int totalNoOfCount;
    private SetterSearchCriteria setterSearchCriteria;
    private com.valrilio.goa.hotel.setters.LstHotelDetail currentHotel;
    private ArrayList<LstHotelDetail> listHotels;
    /**
     * Stays 0 until set; it is not derived from the search criteria here.
     */
    private int NumberOfNights;

    private SetterModel() {

    }


    public static SetterModel getInstance() {
        if (setterModel == null)
            setterModel = new SetterModel();
        return setterModel;
    }

    public ArrayList<SetterRoom> getListSettRooms() {
        return listSettRooms;
    }

    public void setListSettRooms(ArrayList<SetterRoom> listSettRooms) {
        this.listSettRooms = listSettRooms;
    }

    /**
     * Builds a new room on every call, with id 0, the name "Guest room", two adults and an empty
     * children list. It does not add the room to listSettRooms; callers do that themselves.
     */
    public SetterRoom getInitialRoom() {
        SetterRoom setterRoom = new SetterRoom();
        setterRoom.setId(0);
        setterRoom.setRoomName("Guest room");
        setterRoom.setListSetterChildren(new ArrayList<>());
        setterRoom.setNoOfAdults(2);
        return setterRoom;
    }

    public int getTotalNoOfCount() {
        return totalNoOfCount;
    }

    public void setTotalNoOfCount(int totalNoOfCount) {
        this.totalNoOfCount = totalNoOfCount;
    }

    /**
     * Clears only the static reference. This object's fields are left as they are, and it stays
     * usable by anyone still holding it.
     */
    public void resetSetterRoom() {
        setterModel = null;
    }

    public SetterSearchCriteria getSetterSearchCriteria() {
        return setterSearchCriteria;
    }

    public void setSetterSearchCriteria(SetterSearchCriteria setterSearchCriteria) {
        this.setterSearchCriteria = setterSearchCriteria;
    }

    public int getNumberOfNights() {
        return NumberOfNights;
    }

    public void setNumberOfNights(int numberOfNights) {
        NumberOfNights = numberOfNights;
    }

    public LstHotelDetail getCurrentHotel() {
        return currentHotel;
    }

    public void setCurrentHotel(LstHotelDetail currentHotel) {
        this.currentHotel = currentHotel;
    }

    public ArrayList<LstHotelDetail> getListHotels() {
        return listHotels;
    }

    public void setListHotels(ArrayList<LstHotelDetail> listHotels) {
        this.listHotels = listHotels;
    }
}
