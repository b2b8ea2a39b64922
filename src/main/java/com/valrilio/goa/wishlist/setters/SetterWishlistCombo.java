/*
 * Holds one wish-listed combo read by Gson. There are only getters, so every value comes from the
 * reply and stays null when its key is missing.
 */
package com.valrilio.goa.wishlist.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A wish-listed combo. Every value comes as text; ActivityWishList turns the combo into a
 * TourList row and parses the amount.
 */
public class SetterWishlistCombo {

    @Expose
    @SerializedName("ComboId")
    private String comboId;
    @Expose
    @SerializedName("ComboName")
    private String comboName;
    @Expose
    @SerializedName("ImagePath")
    private String imagePath;
    /**
     * Rating and review count are text as well, so they reach the caller exactly as sent unless
     * the caller converts them.
     */
    @Expose
    @SerializedName("Rating")
    private String rating;
    @Expose
    @SerializedName("ReviewCount")
    private String reviewCount;
    /**
     * The amount stays a string. Double.parseDouble on it throws NumberFormatException for empty
     * or non-numeric text and NullPointerException for null, so a caller parsing it guards against
     * both.
     */
    @Expose
    @SerializedName("FinalAdultAmount")
    private String finalAdultAmount;

    public String getComboId() {
        return comboId;
    }

    public String getComboName() {
        return comboName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getRating() {
        return rating;
    }

    public String getReviewCount() {
        return reviewCount;
    }

    public String getFinalAdultAmount() {
        return finalAdultAmount;
    }
}
