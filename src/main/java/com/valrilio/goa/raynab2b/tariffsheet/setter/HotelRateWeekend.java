package com.valrilio.goa.raynab2b.tariffsheet.setter;

import java.util.ArrayList;

/**
 * A room row of the weekend room rates (HotelRate_Weekend); prices are filled in by the caller.
 */
public class HotelRateWeekend {
    private String RoomsTypeName;
    private String Occupancy;
    private transient ArrayList<String> roomRateWeekendArrayList;

    public String getRoomsTypeName() {
        return RoomsTypeName;
    }

    public String getOccupancy() {
        return Occupancy;
    }

    public ArrayList<String> getRoomRateWeekendArrayList() {
        return roomRateWeekendArrayList;
    }

    public void setRoomRateWeekendArrayList(ArrayList<String> roomRateWeekendArrayList) {
        this.roomRateWeekendArrayList = roomRateWeekendArrayList;
    }
}
