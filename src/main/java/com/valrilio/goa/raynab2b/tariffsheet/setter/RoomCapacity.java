/*
 * Gson fills each capacity as text from the JSON key of the same name, so counts such as
 * RoomCapacity and ExtraBed need parsing before any arithmetic.
 */
package com.valrilio.goa.raynab2b.tariffsheet.setter;

/**
 * Maximum occupancy of a room type.
 */
public class RoomCapacity {
    private String RoomName;
    private String RoomCapacity;
    private String ChildCapacity;
    private String ExtraBed;

    public String getRoomName() {
        return RoomName;
    }

    public String getRoomCapacity() {
        return RoomCapacity;
    }

    public String getChildCapacity() {
        return ChildCapacity;
    }

    public String getExtraBed() {
        return ExtraBed;
    }
}
