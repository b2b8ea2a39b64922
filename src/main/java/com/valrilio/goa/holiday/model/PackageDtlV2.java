/*
 * Carries a package summary: id, name, image path, description, reviews and total price, plus two
 * int percentages. Unlike PackageDetail, the id, reviews and price are Strings, so any numeric use
 * needs parsing by the caller. The class holds only private fields with plain getter and setter
 * pairs.
 */
package com.valrilio.goa.holiday.model;

public class PackageDtlV2 {


    private String PackageId;
    private String PackageName;

    private String ImagePath;
    private String Description;
    private int Percentage;
    private String Reviews;
    /**
     * TotalPrice is free text; no number or currency format is enforced when it is set.
     */
    private String TotalPrice;
    /**
     * SubAgentPercentage and Percentage are separate ints, both 0 until set; nothing here relates
     * one to the other or applies either to TotalPrice.
     */
    private int SubAgentPercentage;



    public int getSubAgentPercentage() {
        return SubAgentPercentage;
    }

    public void setSubAgentPercentage(int subAgentPercentage) {
        SubAgentPercentage = subAgentPercentage;
    }

    public String getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        TotalPrice = totalPrice;
    }

    public String getPackageId() {
        return PackageId;
    }

    public void setPackageId(String packageId) {
        PackageId = packageId;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getPercentage() {
        return Percentage;
    }

    public void setPercentage(int percentage) {
        Percentage = percentage;
    }

    public String getReviews() {
        return Reviews;
    }

    public void setReviews(String reviews) {
        Reviews = reviews;
    }


}
