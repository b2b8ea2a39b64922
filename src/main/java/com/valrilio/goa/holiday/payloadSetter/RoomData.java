package com.valrilio.goa.holiday.payloadSetter;

import java.util.ArrayList;
import java.util.List;

/**
 * The rooms of a holiday search, one RoomDatum per room.
 */
public class RoomData {
    private List<RoomDatum> roomData = new ArrayList<>();

    public List<RoomDatum> getRoomData() {
        return roomData;
    }

    public void setRoomData(List<RoomDatum> roomData) {
        this.roomData = roomData;
    }
}
