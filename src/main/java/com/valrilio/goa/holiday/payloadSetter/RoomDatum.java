/*
 * Describes one room for a booking payload. It matches Room, but its numbers are boxed Integers:
 * room number, name and type, adult and child counts and up to four child ages. Any key missing
 * from the input leaves its field null.
 */
package com.valrilio.goa.holiday.payloadSetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RoomDatum {

    @SerializedName("RoomNo")
    @Expose
    private Integer roomNo;
    @SerializedName("RoomName")
    @Expose
    private String roomName;
    @SerializedName("RoomType")
    @Expose
    private String roomType;
    /**
     * Gson reads a quoted number such as "2" into these Integer fields as well as a bare 2, but
     * text that is not a whole number makes parsing fail with an exception.
     */
    @SerializedName("NoofAdults")
    @Expose
    private Integer noofAdults;
    /**
     * NoofChild and NoOfChild below are separate keys held in separate fields: setting one leaves
     * the other unchanged, and their getters getNoofChild and getNoOfChild differ only in case.
     */
    @SerializedName("NoofChild")
    @Expose
    private Integer noofChild;
    /**
     * Unused age slots stay null; Child3Age and Child4Age have no counterpart in Room.
     */
    @SerializedName("Child1Age")
    @Expose
    private Integer child1Age;
    @SerializedName("Child2Age")
    @Expose
    private Integer child2Age;
    @SerializedName("Child3Age")
    @Expose
    private Integer child3Age;
    @SerializedName("Child4Age")
    @Expose
    private Integer child4Age;
    @SerializedName("NoOfChild")
    @Expose
    private Integer NoOfChild;

    public Integer getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(Integer roomNo) {
        this.roomNo = roomNo;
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

    public Integer getNoofAdults() {
        return noofAdults;
    }

    public void setNoofAdults(Integer noofAdults) {
        this.noofAdults = noofAdults;
    }

    public Integer getNoofChild() {
        return noofChild;
    }

    public void setNoofChild(Integer noofChild) {
        this.noofChild = noofChild;
    }

    public Integer getChild1Age() {
        return child1Age;
    }

    public void setChild1Age(Integer child1Age) {
        this.child1Age = child1Age;
    }

    public Integer getChild2Age() {
        return child2Age;
    }

    public void setChild2Age(Integer child2Age) {
        this.child2Age = child2Age;
    }

    public Integer getChild3Age() {
        return child3Age;
    }

    public void setChild3Age(Integer child3Age) {
        this.child3Age = child3Age;
    }

    public Integer getChild4Age() {
        return child4Age;
    }

    public void setChild4Age(Integer child4Age) {
        this.child4Age = child4Age;
    }

    public Integer getNoOfChild() {
        return NoOfChild;
    }

    public void setNoOfChild(Integer noOfChild) {
        NoOfChild = noOfChild;
    }

}
