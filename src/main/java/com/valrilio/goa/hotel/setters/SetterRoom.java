package com.valrilio.goa.hotel.setters;

import java.util.ArrayList;

/**
 * A room of the hotel search with its adults and children; saved as JSON in Pref between
 * screens.
 */
public class SetterRoom {
    private int id;
    private String roomName;
    private Integer noOfAdults;
    private ArrayList<SetterChildren> listSetterChildren;

    public void setId(int id) {
        this.id = id;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public Integer getNoOfAdults() {
        return noOfAdults;
    }

    public void setNoOfAdults(Integer noOfAdults) {
        this.noOfAdults = noOfAdults;
    }

    public ArrayList<SetterChildren> getListSetterChildren() {
        return listSetterChildren;
    }

    public void setListSetterChildren(ArrayList<SetterChildren> listSetterChildren) {
        this.listSetterChildren = listSetterChildren;
    }
}
