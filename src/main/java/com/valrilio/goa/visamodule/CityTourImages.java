/*
 * Holds one city tour image as a path string and its caption, both plain strings that stay null
 * until their setters are called.
 */
package com.valrilio.goa.visamodule;

public class CityTourImages {
    private String ImagePath;
    private String ImageCaptionName;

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
}
