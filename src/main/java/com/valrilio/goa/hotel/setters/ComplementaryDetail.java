package com.valrilio.goa.hotel.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An amenity of a hotel (ComplementaryDetails of the room details reply), shown with its icon.
 */
public class ComplementaryDetail {
    @SerializedName("ComplementaryName")
    @Expose
    private String complementaryName;
    @SerializedName("ComplementaryText")
    @Expose
    private String complementaryText;
    @SerializedName("ImagePath")
    @Expose
    private String imagePath;

    public String getComplementaryName() {
        return complementaryName;
    }

    public String getComplementaryText() {
        return complementaryText;
    }

    public String getImagePath() {
        return imagePath;
    }
}
