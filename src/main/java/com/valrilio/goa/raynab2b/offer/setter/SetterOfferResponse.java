/*
 * Holds one offer record that Gson fills by reflection from the array parsed in
 * ParserOffer.getOffer; the getters and setters are plain accessors and play no part in parsing.
 * Gson matches each JSON key to a field of exactly the same spelling and case, so the field names,
 * not the accessor names, define which keys are read.
 */
package com.valrilio.goa.raynab2b.offer.setter;

/**
 * Every field is a String, so a key missing from the JSON leaves its field null and callers must
 * check before use.
 */
public class SetterOfferResponse
{
    /**
     * Capitalised names such as Address mirror the JSON keys; renaming a field to Java style would
     * make Gson skip that key and leave the field null.
     */
    private String Address;
    private String Description;
    private String DiscountName;
    /**
     * FromDate and ToDate stay as raw text with no parsing, so ordering or range checks on them
     * need the caller to parse first.
     */
    private String FromDate;
    private String HotelName;
    private String ImagePath;
    private String OfferText;
    private String OfferValidity;
    private String Per;
    private String Producturl;
    private String StarCategory;
    private String ToDate;
    /**
     * Prices are text, so comparing or subtracting AfterDiscountPrice and BeforeDiscountPrice
     * needs an explicit parse by the caller, which must handle null and non-numeric values.
     */
    private String AfterDiscountPrice;
    private String BeforeDiscountPrice;

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getDiscountName() {
        return DiscountName;
    }

    public void setDiscountName(String discountName) {
        DiscountName = discountName;
    }

    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String fromDate) {
        FromDate = fromDate;
    }

    public String getHotelName() {
        return HotelName;
    }

    public void setHotelName(String hotelName) {
        HotelName = hotelName;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public String getOfferText() {
        return OfferText;
    }

    public void setOfferText(String offerText) {
        OfferText = offerText;
    }

    public String getOfferValidity() {
        return OfferValidity;
    }

    public void setOfferValidity(String offerValidity) {
        OfferValidity = offerValidity;
    }

    public String getPer() {
        return Per;
    }

    public void setPer(String per) {
        Per = per;
    }

    public String getProducturl() {
        return Producturl;
    }

    public void setProducturl(String producturl) {
        Producturl = producturl;
    }

    public String getStarCategory() {
        return StarCategory;
    }

    public void setStarCategory(String starCategory) {
        StarCategory = starCategory;
    }

    public String getToDate() {
        return ToDate;
    }

    public void setToDate(String toDate) {
        ToDate = toDate;
    }

    public String getAfterDiscountPrice() {
        return AfterDiscountPrice;
    }

    public void setAfterDiscountPrice(String afterDiscountPrice) {
        AfterDiscountPrice = afterDiscountPrice;
    }

    public String getBeforeDiscountPrice() {
        return BeforeDiscountPrice;
    }

    public void setBeforeDiscountPrice(String beforeDiscountPrice) {
        BeforeDiscountPrice = beforeDiscountPrice;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getSaveoffer() {
        return Saveoffer;
    }

    public void setSaveoffer(String saveoffer) {
        Saveoffer = saveoffer;
    }

    public String getServiceTitle() {
        return ServiceTitle;
    }

    public void setServiceTitle(String serviceTitle) {
        ServiceTitle = serviceTitle;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    /**
     * Fields declared further down are mapped the same way, because Gson does not depend on where
     * in the class a field is declared.
     */
    private String Duration;
    private String ProductName;
    private String Saveoffer;
    private String ServiceTitle;
    private String Url;

    public String getDisAmount() {
        return DisAmount;
    }

    public void setDisAmount(String disAmount) {
        DisAmount = disAmount;
    }

    private String DisAmount;

    public String getCityID() {
        return CityID;
    }

    public void setCityID(String cityID) {
        CityID = cityID;
    }

    private String CityID;

    public String getRaynaId() {
        return RaynaId;
    }

    public void setRaynaId(String raynaId) {
        RaynaId = raynaId;
    }

    private String RaynaId;

    public String getServiceType() {
        return ServiceType;
    }

    public void setServiceType(String serviceType) {
        ServiceType = serviceType;
    }

    /**
     * ServiceType also exists on SetterOfferBannerListResponse; the two classes share no code, so
     * a change to that key's spelling must be made in both.
     */
    private String ServiceType;

    public String getBannerTypeName() {
        return BannerTypeName;
    }

    public void setBannerTypeName(String bannerTypeName) {
        BannerTypeName = bannerTypeName;
    }

    private String BannerTypeName;

    public String getServiceTypeName() {
        return ServiceTypeName;
    }

    public void setServiceTypeName(String serviceTypeName) {
        ServiceTypeName = serviceTypeName;
    }

    private String ServiceTypeName;

    public String getProductImagePath() {
        return ProductImagePath;
    }

    public void setProductImagePath(String productImagePath) {
        ProductImagePath = productImagePath;
    }

    private String ProductImagePath;

    /**
     * Discount and DisAmount are read from separate keys, and nothing in this class derives either
     * one from the other or from the two prices.
     */
    public String getDiscount() {
        return Discount;
    }

    public void setDiscount(String discount) {
        Discount = discount;
    }

    private String Discount;
}
