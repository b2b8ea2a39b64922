/*
 * Pairs an image id with its path; the id defaults to 0 and the path to null until set.
 */
package com.valrilio.goa.holiday.model;

public class Images {
    int ImageId;
    String ImagePath;

    public int getImageId() {
        return ImageId;
    }

    public void setImageId(int imageId) {
        ImageId = imageId;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }
}
