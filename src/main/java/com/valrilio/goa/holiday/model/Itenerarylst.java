/*
 * Holds one itinerary entry for a package: package and entry ids, a name, a day label, a
 * description and two image paths. The fields are package-private, so same-package code may read
 * or write them without the accessors. The day is a String, so this class implies no numeric
 * ordering of entries. The int ids default to 0 when never set, which cannot be told apart from a
 * real id of 0.
 */
package com.valrilio.goa.holiday.model;

public class Itenerarylst {
    int PackageId;
    int ItenararyId;
    String ItenararyName;
    String ItenararyDay;
    String Description;
    String ImagePath;
    String ImagePath1;

    public int getPackageId() {
        return PackageId;
    }

    public void setPackageId(int packageId) {
        PackageId = packageId;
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

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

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
}
