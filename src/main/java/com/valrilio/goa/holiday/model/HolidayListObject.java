/*
 * Summarises one holiday package for a listing: its id, name, image, nights, review count, rating,
 * hotel and tour text, and a total price, all stored and returned unchanged.
 */
package com.valrilio.goa.holiday.model;

public class HolidayListObject {
    private int PackageId, NoOfNights, ReviewCount;
    /**
     * HotelList and TourList are single Strings, not collections, so any grouping inside them
     * follows whatever format the caller uses.
     */
    private String PackageName, ImagePath, ImageCaptionName, HotelList, TourList;
    /**
     * Only TotalPrice gets the 0.0 initializer. Rating stays null until set, so unboxing
     * getRating() into a double throws NullPointerException, while getTotalPrice() returns 0.0
     * unless setTotalPrice(null) was called.
     */
    private Double Rating, TotalPrice = 0.0;

    public Double getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(Double totalPrice) {
        this.TotalPrice = totalPrice;
    }

    public int getPackageId() {
        return PackageId;
    }

    public void setPackageId(int packageId) {
        PackageId = packageId;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public String getImageCaptionName() {
        return ImageCaptionName;
    }

    public void setImageCaptionName(String imageCaptionName) {
        ImageCaptionName = imageCaptionName;
    }

    public int getNoOfNights() {
        return NoOfNights;
    }

    public void setNoOfNights(int noOfNights) {
        NoOfNights = noOfNights;
    }

    public int getReviewCount() {
        return ReviewCount;
    }

    public void setReviewCount(int reviewCount) {
        ReviewCount = reviewCount;
    }

    public Double getRating() {
        return Rating;
    }

    public void setRating(Double rating) {
        Rating = rating;
    }

    public String getHotelList() {
        return HotelList;
    }

    public void setHotelList(String hotelList) {
        HotelList = hotelList;
    }

    public String getTourList() {
        return TourList;
    }

    public void setTourList(String tourList) {
        TourList = tourList;
    }
}
