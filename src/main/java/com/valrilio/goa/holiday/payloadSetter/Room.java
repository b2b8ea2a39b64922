/*
 * Describes one room in a request payload: room number, name and type, adult and child counts and
 * up to two child ages. All fields are Strings mapped to capitalised JSON keys, so counts and ages
 * travel as text.
 */
package com.valrilio.goa.holiday.payloadSetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Room {

    @SerializedName("RoomNo")
    @Expose
    private String RoomNo;
    @SerializedName("RoomName")
    @Expose
    private String roomName;
    @SerializedName("RoomType")
    @Expose
    private String roomType;
    /**
     * Gson reads a JSON number such as 2 under NoofAdults into this String field as "2", and
     * writes it back as a quoted string.
     */
    @SerializedName("NoofAdults")
    @Expose
    private String NoofAdults;
    @SerializedName("NoofChild")
    @Expose
    private String NoofChild;
    @SerializedName("Child1Age")
    @Expose
    private String Child1Age;
    /**
     * Only two child-age slots exist here, while RoomDatum in this package has four.
     */
    @SerializedName("Child2Age")
    @Expose
    private String Child2Age;

    public String getRoomNo() {
        return RoomNo;
    }

    public void setRoomNo(String roomNo) {
        RoomNo = roomNo;
    }

    public String getNoofAdults() {
        return NoofAdults;
    }

    public void setNoofAdults(String noofAdults) {
        NoofAdults = noofAdults;
    }

    public String getNoofChild() {
        return NoofChild;
    }

    public void setNoofChild(String noofChild) {
        NoofChild = noofChild;
    }

    public String getChild1Age() {
        return Child1Age;
    }

    public void setChild1Age(String child1Age) {
        Child1Age = child1Age;
    }

    public String getChild2Age() {
        return Child2Age;
    }

    public void setChild2Age(String child2Age) {
        Child2Age = child2Age;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

}
