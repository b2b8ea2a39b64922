package com.valrilio.goa.holiday.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One day of a package itinerary (GetItenararyDetailByDay): heading and description of the day,
 * the hotel with its room, meal and number of rooms, and the tours of the day.
 */
public class lstItenary {

    String DayHeading;
    String Description;
    String CityImage;
    String Location;
    String HotelName;
    String HotelImage;
    String Rating;
    String RoomType;
    String MealType;
    int Unit;
    List<lsttour> lsttour = new ArrayList<>();

    public String getDayHeading() {
        return DayHeading;
    }

    public String getDescription() {
        return Description;
    }

    public String getCityImage() {
        return CityImage;
    }

    public String getLocation() {
        return Location;
    }

    public String getHotelName() {
        return HotelName;
    }

    public String getHotelImage() {
        return HotelImage;
    }

    public String getRating() {
        return Rating;
    }

    public String getRoomType() {
        return RoomType;
    }

    public String getMealType() {
        return MealType;
    }

    public int getUnit() {
        return Unit;
    }

    public List<com.valrilio.goa.holiday.model.lsttour> getLsttour() {
        return lsttour;
    }
}
