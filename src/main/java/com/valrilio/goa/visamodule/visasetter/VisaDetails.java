/*
 * Holds the visa summary Gson reads from a detail reply, with getters only. Most values are text,
 * including the numeric id, the review count and the rating, so callers parse them. Only CountryId
 * arrives as an Integer, which is null if the key is missing.
 */
package com.valrilio.goa.visamodule.visasetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The visa of a getvisadetailcachenew reply: names, images, rating and country.
 * VisaId and Rating are whole numbers sent as text.
 */
public class VisaDetails {

    @SerializedName("VisaId")
    @Expose
    private String visaId;
    @SerializedName("VisaName")
    @Expose
    private String visaName;
    @SerializedName("CountryId")
    @Expose
    private Integer countryId;
    @SerializedName("OptionImagePath")
    @Expose
    private String optionImagePath;
    @SerializedName("MainImage")
    @Expose
    private String mainImage;
    @SerializedName("ReviewCount")
    @Expose
    private String reviewCount;
    /**
     * Rating and ReviewCount stay strings here. A caller parsing them must expect failure on empty
     * or non-numeric text; for example, Integer.parseInt("") throws NumberFormatException.
     */
    @SerializedName("Rating")
    @Expose
    private String rating;

    public String getVisaId() {
        return visaId;
    }

    public String getVisaName() {
        return visaName;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public String getOptionImagePath() {
        return optionImagePath;
    }

    public String getMainImage() {
        return mainImage;
    }

    public String getReviewCount() {
        return reviewCount;
    }

    public String getRating() {
        return rating;
    }
}
