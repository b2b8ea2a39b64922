package com.valrilio.goa.visamodule.visaobject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A traveller's review of a visa. The photo is at Review/&lt;ReviewId&gt;/&lt;ImagePath&gt; on the CDN.
 */
public class VisaReview {

    @SerializedName("ReviewId")
    @Expose
    private Integer reviewId;
    @SerializedName("GuestName")
    @Expose
    private String guestName;
    @SerializedName("ReviewTitle")
    @Expose
    private String reviewTitle;
    @SerializedName("ReviewContent")
    @Expose
    private String reviewContent;
    @SerializedName("VisitMonth")
    @Expose
    private String visitMonth;
    @SerializedName("Rating")
    @Expose
    private Double rating;
    @SerializedName("ImagePath")
    @Expose
    private String imagePath;

    public Integer getReviewId() {
        return reviewId;
    }

    public String getGuestName() {
        return guestName;
    }

    public String getReviewTitle() {
        return reviewTitle;
    }

    public String getReviewContent() {
        return reviewContent;
    }

    public String getVisitMonth() {
        return visitMonth;
    }

    public Double getRating() {
        return rating;
    }

    public String getImagePath() {
        return imagePath;
    }
}
