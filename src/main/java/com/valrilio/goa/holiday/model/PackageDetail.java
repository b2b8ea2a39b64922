/*
 * Holds one holiday package's descriptive record: its id and name, text sections such as
 * inclusions, short description, FAQ, child, cancellation and term policies and useful
 * information, and its review and rating figures. Every field is package-private with a public
 * getter and setter pair and no logic. Values set are returned unchanged, and nothing is checked,
 * combined or derived. The fields carry no serialization annotations, so a field-name-based mapper
 * such as Gson would match JSON keys to these exact capitalised field names.
 */
package com.valrilio.goa.holiday.model;

public class PackageDetail{
   /**
    * Reviews is an int kept separate from ReviewCount further down; each has its own accessor
    * pair, and neither is computed from the other or from the star counts.
    */
   int Reviews;
   int PackageId;
   String PackageName;
   String Inclusion;
   String ShortDesc;
   String FAQDetail;
   String ChildPolicy;
    /**
     * The five star counts are boxed Double, so they stay null until set, unlike the int fields,
     * which default to 0. Callers that unbox or sum them must handle null first.
     */
    Double Star5ReviewCount;
    Double Star3ReviewCount;
    Double Star2ReviewCount;
    Double Star1ReviewCount;
    Double Star4ReviewCount;
    /**
     * Returns the int ReviewCount field declared below, which is 0 when never set.
     */
    public int getReviewCount() {
        return ReviewCount;
    }

    public void setReviewCount(int reviewCount) {
        ReviewCount = reviewCount;
    }

    int ReviewCount;
    /**
     * Rating is a boxed Double and null until set; nothing here computes it from the star counts.
     */
    Double Rating;
    public Double getRating() {
        return Rating;
    }

    public void setRating(Double rating) {
        Rating = rating;
    }

    public Double getStar1ReviewCount() {
        return Star1ReviewCount;
    }

    public void setStar1ReviewCount(Double star1ReviewCount) {
        Star1ReviewCount = star1ReviewCount;
    }

    public Double getStar2ReviewCount() {
        return Star2ReviewCount;
    }

    public void setStar2ReviewCount(Double star2ReviewCount) {
        Star2ReviewCount = star2ReviewCount;
    }

    public Double getStar3ReviewCount() {
        return Star3ReviewCount;
    }

    public void setStar3ReviewCount(Double star3ReviewCount) {
        Star3ReviewCount = star3ReviewCount;
    }

    public Double getStar4ReviewCount() {
        return Star4ReviewCount;
    }

    public void setStar4ReviewCount(Double star4ReviewCount) {
        Star4ReviewCount = star4ReviewCount;
    }

    public Double getStar5ReviewCount() {
        return Star5ReviewCount;
    }

    public void setStar5ReviewCount(Double star5ReviewCount) {
        Star5ReviewCount = star5ReviewCount;
    }

    public String getTermCondition() {
        return TermCondition;
    }

    public void setTermCondition(String termCondition) {
        TermCondition = termCondition;
    }

    String TermCondition;
    String CancellationPolicy;
    String UseFulInformation;


    public int getPackageId() {
        return PackageId;
    }

    public void setPackageId(int packageId) {
        PackageId = packageId;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    public String getInclusion() {
        return Inclusion;
    }

    public void setInclusion(String inclusion) {
        Inclusion = inclusion;
    }

    public int getReviews() {
        return Reviews;
    }

    public void setReviews(int reviews) {
        Reviews = reviews;
    }

    public String getShortDesc() {
        return ShortDesc;
    }

    public void setShortDesc(String shortDesc) {
        ShortDesc = shortDesc;
    }

    public String getCancellationPolicy() {
        return CancellationPolicy;
    }

    public void setCancellationPolicy(String cancellationPolicy) {
        CancellationPolicy = cancellationPolicy;
    }

    public String getChildPolicy() {
        return ChildPolicy;
    }

    public void setChildPolicy(String childPolicy) {
        ChildPolicy = childPolicy;
    }

    public String getFAQDetail() {
        return FAQDetail;
    }

    /**
     * The parameter has the same name as the field, so this. is required; without it the
     * assignment would write the parameter to itself and leave the field unchanged.
     */
    public void setFAQDetail(String FAQDetail) {
        this.FAQDetail = FAQDetail;
    }

    public String getUseFulInformation() {
        return UseFulInformation;
    }

    public void setUseFulInformation(String useFulInformation) {
        UseFulInformation = useFulInformation;
    }
}
