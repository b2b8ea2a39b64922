/*
 * Plain picker model: id and roomName have setters only, while the adult count and the child list
 * can be read back.
 */
package com.valrilio.goa.holiday.payloadSetter;

import java.util.ArrayList;

/**
 * A room of the holiday room picker: its adults and its children.
 */
public class SetterRoom {
    private int id;
    private String roomName;
    private int noOfAdults;
    /**
     * Null until setListSetterChildren runs; its size is the room's child count.
     */
    private ArrayList<SetterChildren> listSetterChildren;

    public void setId(int id) {
        this.id = id;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getNoOfAdults() {
        return noOfAdults;
    }

    /**
     * No range check: zero or negative counts are stored as given.
     */
    public void setNoOfAdults(int noOfAdults) {
        this.noOfAdults = noOfAdults;
    }

    public ArrayList<SetterChildren> getListSetterChildren() {
        return listSetterChildren;
    }

    public void setListSetterChildren(ArrayList<SetterChildren> listSetterChildren) {
        this.listSetterChildren = listSetterChildren;
    }
}
