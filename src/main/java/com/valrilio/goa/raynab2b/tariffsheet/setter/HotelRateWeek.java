package com.valrilio.goa.raynab2b.tariffsheet.setter;

import java.util.ArrayList;

/**
 * A room row of the week-day room rates (HotelRate_Week). Its prices (Price1..PriceN) are read
 * from the raw JSON into roomRateArrayList by the caller.
 */
public class HotelRateWeek {
    private String RoomsTypeName;
    private String Occupancy;
    private transient ArrayList<String> roomRateArrayList;

    public String getRoomsTypeName() {
        return RoomsTypeName;
    }

    public String getOccupancy() {
        return Occupancy;
    }

    public ArrayList<String> getRoomRateArrayList() {
        return roomRateArrayList;
    }

    public void setRoomRateArrayList(ArrayList<String> roomRateArrayList) {
        this.roomRateArrayList = roomRateArrayList;
    }
}
