/*
 * Describes one image of a hotel within a package: a serial number, the image, package and
 * package-hotel ids, a path, a caption and a front-image marker. Every field is a boxed Integer or
 * a String, so each reads as null until set.
 */
package com.valrilio.goa.holiday.model;

public class LstPackageHotelDetailsImage_ {

    private Integer Srno;
    private Integer ImageID;
    private Integer PackageID;
    private Integer PkgHotelID;
    private String ImagePath;
    private String ImageCaptionName;
    /**
     * An Integer rather than a boolean, so callers test its numeric value and must handle null; no
     * value is mapped to true or false here.
     */
    private Integer IsFrontImage;

    public Integer getSrno() {
        return Srno;
    }

    public void setSrno(Integer srno) {
        Srno = srno;
    }

    public Integer getImageID() {
        return ImageID;
    }

    public void setImageID(Integer imageID) {
        ImageID = imageID;
    }

    public Integer getPackageID() {
        return PackageID;
    }

    public void setPackageID(Integer packageID) {
        PackageID = packageID;
    }

    public Integer getPkgHotelID() {
        return PkgHotelID;
    }

    public void setPkgHotelID(Integer pkgHotelID) {
        PkgHotelID = pkgHotelID;
    }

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

    public Integer getIsFrontImage() {
        return IsFrontImage;
    }

    public void setIsFrontImage(Integer isFrontImage) {
        IsFrontImage = isFrontImage;
    }

}
