/*
 * Holds one package sub-region entry: its id, name, a count, an image path and a minimum and
 * maximum rate. Each field is read and written through a plain getter and setter pair with no
 * logic between them.
 */
package com.valrilio.goa.visamodule.visaobject;

public class LstPackageRegion {
    /**
     * Numeric fields are boxed Integer, so a value that was never set reads back as null rather
     * than 0, and unboxing it into an int throws NullPointerException.
     */
    private Integer PackageSubRegionID;
    private String PackagesubRegionName;
    private Integer Count;
    private String ImagePath;
    private Integer MinRate;
    private Integer MaxRate;

    public Integer getPackageSubRegionID() {
        return PackageSubRegionID;
    }

    public void setPackageSubRegionID(Integer packageSubRegionID) {
        PackageSubRegionID = packageSubRegionID;
    }

    public String getPackagesubRegionName() {
        return PackagesubRegionName;
    }

    public void setPackagesubRegionName(String packagesubRegionName) {
        PackagesubRegionName = packagesubRegionName;
    }

    public Integer getCount() {
        return Count;
    }

    public void setCount(Integer count) {
        Count = count;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public Integer getMinRate() {
        return MinRate;
    }

    public void setMinRate(Integer minRate) {
        MinRate = minRate;
    }

    public Integer getMaxRate() {
        return MaxRate;
    }

    public void setMaxRate(Integer maxRate) {
        MaxRate = maxRate;
    }
}
