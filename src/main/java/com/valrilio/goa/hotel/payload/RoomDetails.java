/*
 * Describes one room of a hotel search request for Gson to serialize, with every count and age
 * held as text, so the JSON carries "2" rather than 2. The no-argument constructor plus setters
 * and the seven-argument constructor both build it. Only two child-age slots exist, so at most two
 * children's ages can be sent per room.
 */
package com.valrilio.goa.hotel.payload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A searched room in a hotel request: its number (from "1"), adults, children and their ages (as
 * text), and RoomName/RoomType "Single" for one adult, else "Double".
 */
public class RoomDetails {
    /**
     * A field left null is omitted from the JSON by Gson's default settings rather than sent as
     * null.
     */
    @SerializedName("RoomNo")
    @Expose
    private String roomNo;
    @SerializedName("NoofAdults")
    @Expose
    private String noofAdults;
    @SerializedName("NoOfChild")
    @Expose
    private String noOfChild;
    @SerializedName("Child1Age")
    @Expose
    private String child1Age;
    @SerializedName("Child2Age")
    @Expose
    private String child2Age;
    @SerializedName("RoomName")
    @Expose
    private String roomName;
    @SerializedName("RoomType")
    @Expose
    private String roomType;

    public RoomDetails() {
    }

    /**
     * All seven arguments are Strings in the order number, adults, children, first age, second
     * age, name, type, so the compiler cannot catch two swapped arguments; for example,
     * ("1","1","0",...,"Single","Single") is one adult in room 1.
     */
    public RoomDetails(String roomNo, String noofAdults, String noOfChild, String child1Age, String child2Age,
                       String roomName, String roomType) {
        this.roomNo = roomNo;
        this.noofAdults = noofAdults;
        this.noOfChild = noOfChild;
        this.child1Age = child1Age;
        this.child2Age = child2Age;
        this.roomName = roomName;
        this.roomType = roomType;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public String getNoofAdults() {
        return noofAdults;
    }

    public void setNoofAdults(String noofAdults) {
        this.noofAdults = noofAdults;
    }

    public String getNoOfChild() {
        return noOfChild;
    }

    public void setNoOfChild(String noOfChild) {
        this.noOfChild = noOfChild;
    }

    public String getChild1Age() {
        return child1Age;
    }

    public void setChild1Age(String child1Age) {
        this.child1Age = child1Age;
    }

    public String getChild2Age() {
        return child2Age;
    }

    public void setChild2Age(String child2Age) {
        this.child2Age = child2Age;
    }

    public String getRoomName() {
        return roomName;
    }

    /**
     * RoomName and RoomType are separate fields, and each must be set for the request to carry
     * both keys.
     */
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
