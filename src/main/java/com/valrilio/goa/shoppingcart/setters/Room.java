/*
 * A setter-only Gson request model for one room's occupancy. Every field is a string, so counts
 * and ages go out as text, and any field left null is omitted under Gson's defaults.
 */
package com.valrilio.goa.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A room's occupancy in a hotel policy request.
 */
public class Room {

    @SerializedName("RoomNo")
    @Expose
    private String RoomNo;

    @SerializedName("RoomName")
    @Expose
    private String RoomName;

    @SerializedName("RoomType")
    @Expose
    private String RoomType;

    /**
     * The key is "NoofAdults" with lowercase "of", while the child key is "NoOfChild"; both are
     * sent exactly as spelled.
     */
    @SerializedName("NoofAdults")
    @Expose
    private String NoofAdults;

    @SerializedName("NoOfChild")
    @Expose
    private String NoOfChild;

    /**
     * Only two child-age slots exist, Child1Age and Child2Age, so the model holds no age for a
     * third child.
     */
    @SerializedName("Child1Age")
    @Expose
    private String Child1Age;

    @SerializedName("Child2Age")
    @Expose
    private String Child2Age;

    public void setRoomNo(String roomNo) {
        this.RoomNo = roomNo;
    }

    public void setRoomName(String roomName) {
        this.RoomName = roomName;
    }

    public void setRoomType(String roomType) {
        this.RoomType = roomType;
    }

    public void setNoofAdults(String noofAdults) {
        this.NoofAdults = noofAdults;
    }

    public void setNoOfChild(String noOfChild) {
        this.NoOfChild = noOfChild;
    }

    public void setChild1Age(String child1Age) {
        this.Child1Age = child1Age;
    }

    public void setChild2Age(String child2Age) {
        this.Child2Age = child2Age;
    }
}
