package com.valrilio.goa.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The room type and meal of one booked room in a hotel policy request.
 */
public class HotelRoomsType {

    @SerializedName("RoomNo")
    @Expose
    private String RoomNo;

    @SerializedName("RoomTypeId")
    @Expose
    private String RoomTypeId;

    @SerializedName("MealId")
    @Expose
    private String MealId;

    public void setRoomNo(String roomNo) {
        this.RoomNo = roomNo;
    }

    public void setRoomTypeId(String roomTypeId) {
        this.RoomTypeId = roomTypeId;
    }

    public void setMealId(String mealId) {
        this.MealId = mealId;
    }
}
