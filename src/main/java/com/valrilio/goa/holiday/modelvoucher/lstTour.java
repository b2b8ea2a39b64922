/*
 * Holds one itinerary entry for a voucher: two image paths plus an id, name and day, with plain
 * accessors and no logic.
 */
package com.valrilio.goa.holiday.modelvoucher;

public class lstTour {
    String ImagePath;
    String ImagePath1;
    /**
     * A primitive int, so an unset id reads as 0.
     */
    int ItenararyId;

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public String getImagePath1() {
        return ImagePath1;
    }

    public void setImagePath1(String imagePath1) {
        ImagePath1 = imagePath1;
    }

    public int getItenararyId() {
        return ItenararyId;
    }

    public void setItenararyId(int itenararyId) {
        ItenararyId = itenararyId;
    }

    public String getItenararyName() {
        return ItenararyName;
    }

    public void setItenararyName(String itenararyName) {
        ItenararyName = itenararyName;
    }

    public String getItenararyDay() {
        return ItenararyDay;
    }

    public void setItenararyDay(String itenararyDay) {
        ItenararyDay = itenararyDay;
    }

    /**
     * Declared after the accessors, which Java allows; field position has no effect on the methods
     * above.
     */
    String ItenararyName;
    String ItenararyDay;
}
