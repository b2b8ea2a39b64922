/*
 * Shares the room rate details through one instance built at class load; the list begins null,
 * setRoomRateDetails replaces it by reference, and addMoreRoomRateDetails appends, creating an
 * empty list first.
 */
package com.valrilio.goa.hotel.model;

import com.valrilio.goa.hotel.setters.RoomRateDetail;

import java.util.ArrayList;

public class ModelRoomRateDetail {
    private static ModelRoomRateDetail ourInstance = new ModelRoomRateDetail();
    private ArrayList<RoomRateDetail> roomRateDetails;

    private ModelRoomRateDetail() {
    }

    public static ModelRoomRateDetail getInstance() {
        return ourInstance;
    }

    public ArrayList<RoomRateDetail> getRoomRateDetails() {
        return roomRateDetails;
    }

    public void setRoomRateDetails(ArrayList<RoomRateDetail> roomRateDetails) {
        this.roomRateDetails = roomRateDetails;
    }

    public void addMoreRoomRateDetails(ArrayList<RoomRateDetail> arrayList) {
        // So the first append needs no earlier set call.
        if (roomRateDetails == null) {
            roomRateDetails = new ArrayList<>();
        }
        roomRateDetails.addAll(arrayList);
    }
}
