package com.valrilio.goa.holiday.payloadSetter;

/**
 * Single shared holder of the rooms of the current holiday search (set by HolidaySearch, read by
 * every package request).
 */
public class ModelRoomData {
    private static ModelRoomData instance;
    private RoomData roomData = new RoomData();

    private ModelRoomData() {
    }

    public static ModelRoomData getInstance() {
        if (instance == null) {
            instance = new ModelRoomData();
        }
        return instance;
    }

    public RoomData getRoomData() {
        return roomData;
    }

    public void setRoomData(RoomData roomData) {
        this.roomData = roomData;
    }
}
