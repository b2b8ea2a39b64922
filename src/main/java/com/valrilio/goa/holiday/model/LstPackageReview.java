/*
 * Holds one package review: package id, integer rating, review text and reviewer name, plus a
 * TotalReviews count stored on the same object. Every field is boxed or a String and starts null.
 * Nothing here averages ratings or checks TotalReviews against any list size.
 */
package com.valrilio.goa.holiday.model;

public class LstPackageReview {
    private Integer PackageId;

    private Integer Rating;

    private String Review;

    private String ReviewBy;

    public Integer getTotalReviews() {
        return TotalReviews;
    }

    public void setTotalReviews(Integer totalReviews) {
        TotalReviews = totalReviews;
    }

    private Integer TotalReviews;
    public Integer getPackageId() {
        return PackageId;
    }

    public void setPackageId(Integer packageId) {
        PackageId = packageId;
    }

    public String getReview() {
        return Review;
    }

    public void setReview(String review) {
        Review = review;
    }

    public Integer getRating() {
        return Rating;
    }

    public void setRating(Integer rating) {
        Rating = rating;
    }

    public String getReviewBy() {
        return ReviewBy;
    }

    public void setReviewBy(String reviewBy) {
        ReviewBy = reviewBy;
    }
}
