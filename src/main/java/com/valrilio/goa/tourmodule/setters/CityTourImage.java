/*
 * Holds one image record of a city tour, filled by Gson from the keys ImagePath, ImageId and
 * CityTourId or built directly with the three-argument constructor.
 */
package com.valrilio.goa.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CityTourImage {

    @SerializedName("ImagePath")
    @Expose
    private String ImagePath;

    @SerializedName("ImageId")
    @Expose
    private String ImageId;

    /**
     * Starts as an empty string, while the other two fields stay null until set; since Gson uses
     * the no-arg constructor, this default survives when the key is absent.
     */
    @SerializedName("CityTourId")
    @Expose
    private String CityTourId="";

    public CityTourImage() {
    }

    public CityTourImage(String imagePath, String ImageId, String cityTourId) {
        this.ImagePath=imagePath;
        this.ImageId=ImageId;
        this.CityTourId = cityTourId;
    }

    public String getCityTourId() {
        return CityTourId;
    }

    public void setCityTourId(String cityTourId) {
        CityTourId = cityTourId;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public String getImageId() {
        return ImageId;
    }

    public void setImageId(String imageId) {
        ImageId = imageId;
    }
}
