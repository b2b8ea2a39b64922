/*
 * Holds one guest review of a package: review and package ids, guest name, email and phone, title,
 * content, visit month, rating and an image path. Fields are package-private with plain accessors
 * and no checks.
 */
package com.valrilio.goa.holiday.model;

public class PackageReview{

    /**
     * Both ids are ints defaulting to 0. PackageId has the same int type as PackageDetail's, while
     * PackageDtlV2 keeps its package id as a String, so matching across those classes needs a
     * conversion.
     */
    int ReviewId;
    int PackageId;
    /**
     * GuestEmail and, below, GuestPhoneNo are stored exactly as given, with no format check.
     */
    String GuestEmail;

    /**
     * Returns the ImagePath field declared further down, which is null until set.
     */
    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    String GuestName;
    String GuestPhoneNo;
    String ReviewContent;
    String VisitMonth;
    String ReviewTitle;
    /**
     * Rating is a boxed Double and null until set; callers that unbox or average ratings must skip
     * nulls.
     */
    Double Rating;
    String ImagePath;

    public int getReviewId() {
        return ReviewId;
    }

    public void setReviewId(int reviewId) {
        ReviewId = reviewId;
    }

    public String getReviewTitle() {
        return ReviewTitle;
    }

    public void setReviewTitle(String reviewTitle) {
        ReviewTitle = reviewTitle;
    }



    public String getReviewContent() {
        return ReviewContent;
    }

    public void setReviewContent(String reviewContent) {
        ReviewContent = reviewContent;
    }

    public String getVisitMonth() {
        return VisitMonth;
    }

    public void setVisitMonth(String visitMonth) {
        VisitMonth = visitMonth;
    }

    public Double getRating() {
        return Rating;
    }

    public void setRating(Double rating) {
        Rating = rating;
    }





    public String getGuestName() {
        return GuestName;
    }

    public void setGuestName(String guestName) {
        GuestName = guestName;
    }

    public String getGuestEmail() {
        return GuestEmail;
    }

    public void setGuestEmail(String guestEmail) {
        GuestEmail = guestEmail;
    }

    public String getGuestPhoneNo() {
        return GuestPhoneNo;
    }

    public void setGuestPhoneNo(String guestPhoneNo) {
        GuestPhoneNo = guestPhoneNo;
    }

    public int getPackageId() {
        return PackageId;
    }

    public void setPackageId(int packageId) {
        PackageId = packageId;
    }


}
