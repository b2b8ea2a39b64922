/*
 * Pairs a hotel's integer id with an image path; the package-private fields let same-package code
 * bypass the accessors.
 */
package com.valrilio.goa.holiday.model;

public class HotelImage {
    int HotelId;
    String ImagePath;
    public int getHotelId() {
        return HotelId;
    }

    public void setHotelId(int hotelId) {
        HotelId = hotelId;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }
}
