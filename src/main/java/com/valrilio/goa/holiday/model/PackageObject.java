/*
 * Groups one package's data as three lists, package detail records, images and reviews, plus a CDN
 * image path string. Each list starts as an empty ArrayList, so its getter returns an empty list
 * rather than null until a setter replaces it. Setters store the given list reference itself, so
 * later changes made through that reference show up through the getter.
 */
package com.valrilio.goa.holiday.model;

import java.util.ArrayList;
import java.util.List;

public class PackageObject{

    /**
     * Unlike the three private lists, CDNImagePath has no access modifier, so classes in this
     * package can read or write it directly.
     */
    String CDNImagePath;
    private List<PackageDetail> PackageDetail=new ArrayList<>();
    private List<Images> Images=new ArrayList<>();
    private List<PackageReview> PackageReview=new ArrayList<>();

    public String getCDNImagePath() {
        return CDNImagePath;
    }

    public void setCDNImagePath(String CDNImagePath) {
        this.CDNImagePath = CDNImagePath;
    }

    public List<com.valrilio.goa.holiday.model.PackageDetail> getPackageDetail() {
        return PackageDetail;
    }

    public void setPackageDetail(List<com.valrilio.goa.holiday.model.PackageDetail> packageDetail) {
        PackageDetail = packageDetail;
    }

    public List<com.valrilio.goa.holiday.model.Images> getImages() {
        return Images;
    }

    public void setImages(List<com.valrilio.goa.holiday.model.Images> images) {
        Images = images;
    }

    public List<com.valrilio.goa.holiday.model.PackageReview> getPackageReview() {
        return PackageReview;
    }

    public void setPackageReview(List<com.valrilio.goa.holiday.model.PackageReview> packageReview) {
        PackageReview = packageReview;
    }
}
