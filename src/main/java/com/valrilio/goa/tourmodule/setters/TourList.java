/*
 * Holds one entry of a tour listing as Gson reads it from JSON: identifiers, name, duration,
 * rating, main image, adult and child prices, transfer options and a set of discount values. Every
 * method is a plain getter or setter. Nearly all amounts and discount values are kept as strings,
 * so callers must parse and interpret them; only the two adult amounts are Doubles. The fields
 * without @Expose (combo flag, favourite, supplier name, private amount) are skipped when Gson is
 * built to require that annotation, so then they are filled only through their setters.
 */
package com.valrilio.goa.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Has no field initializers, so every field, including the transfer list, is null until JSON or a
 * setter supplies it.
 */
public class TourList {

    @Expose
    @SerializedName("BookingCode")
    private String bookingCode;
    @Expose
    @SerializedName("CityTourID")
    private String cityTourID;
    @Expose
    @SerializedName("CityTourTypeID")
    private String cityTourTypeId;
    @Expose
    @SerializedName("CityTourTypeName")
    private String cityTourTypeName;
    @Expose
    @SerializedName("Duration")
    private String duration;
    /**
     * The adult amount arrives as a Double while the child amount below is a String, so the two
     * need different handling when compared or summed. The boxed Double is also null when the key
     * is missing.
     */
    @Expose
    @SerializedName("FinalAdultAmount")
    private Double finalAdultAmount;
    @Expose
    @SerializedName("FinalChildAmount")
    private String finalChildAmount;
    @Expose
    @SerializedName("MainImage")
    private String mainImage;
    @Expose
    @SerializedName("Rating")
    private String rating;
    @Expose
    @SerializedName("ReviewCount")
    private String reviewCount;
    @Expose
    @SerializedName("TourName")
    private String tourName;
    /**
     * No starting list here, so getLstTransfers returns null when the key is absent and callers
     * must check before iterating.
     */
    @Expose
    @SerializedName("lstTransfers")
    private List<LstTransfer> lstTransfers;
    /**
     * The undiscounted adult amount is stored beside finalAdultAmount exactly as given; nothing
     * here derives one from the other or from the discount fields.
     */
    @Expose
    @SerializedName("FinalAdultAmountWithoutDiscount")
    private Double FinalAdultAmountWithoutDiscount;

    public String getDiscount() {
        return Discount;
    }

    public void setDiscount(String discount) {
        Discount = discount;
    }

    /**
     * Discount, DiscountType, DiscountName, IsPercentage and IsDiscount are all raw strings that
     * this class never combines. Deciding how a discount applies is left to callers comparing
     * these strings.
     */
    @Expose
    @SerializedName("Discount")
    private String Discount;

    @Expose
    @SerializedName("DiscountType")
    private String discountType;
    @Expose
    @SerializedName("DiscountName")
    private String discountName;
    @Expose
    @SerializedName("Type")
    private String type;
    @Expose
    @SerializedName("TransferDiscount")
    private String transferDiscount;

    /**
     * Boxed Boolean outside the annotated JSON mapping, null until setCombo is called.
     */
    private Boolean isCombo;


    public String getCouponCount() {
        return CouponCount;
    }

    public void setCouponCount(String couponCount) {
        CouponCount = couponCount;
    }

    @Expose
    @SerializedName("CouponCount")
    private String CouponCount;

    public String getFavorite() {
        return Favorite;
    }

    public void setFavorite(String favorite) {
        Favorite = favorite;
    }

    private String Favorite;

    public String getSupplierName() {
        return SupplierName;
    }

    public void setSupplierName(String supplierName) {
        SupplierName = supplierName;
    }

    private String SupplierName;


    public Double getFinalAdultAmountWithoutDiscount() {
        return FinalAdultAmountWithoutDiscount;
    }

    public void setFinalAdultAmountWithoutDiscount(Double finalAdultAmountWithoutDiscount) {
        FinalAdultAmountWithoutDiscount = finalAdultAmountWithoutDiscount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBookingCode() {
        return bookingCode;
    }

    public void setBookingCode(String bookingCode) {
        this.bookingCode = bookingCode;
    }

    public String getDiscountName() {
        return discountName;
    }

    public void setDiscountName(String discountName) {
        this.discountName = discountName;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }



    public List<LstTransfer> getLstTransfers() {
        return lstTransfers;
    }

    public void setLstTransfers(List<LstTransfer> lstTransfers) {
        this.lstTransfers = lstTransfers;
    }

    public String getPrivateAmount() {
        return PrivateAmount;
    }

    public void setPrivateAmount(String privateAmount) {
        PrivateAmount = privateAmount;
    }

    private String PrivateAmount;

    public String getCityTourTypeId() {
        return cityTourTypeId;
    }

    public void setCityTourTypeId(String cityTourTypeId) {
        this.cityTourTypeId = cityTourTypeId;
    }

    public String getCityTourTypeName() {
        return cityTourTypeName;
    }

    public void setCityTourTypeName(String cityTourTypeName) {
        this.cityTourTypeName = cityTourTypeName;
    }

    public String getCityTourID() {
        return cityTourID;
    }

    public void setCityTourID(String cityTourID) {
        this.cityTourID = cityTourID;
    }

    public String getTourName() {
        return tourName;
    }

    public void setTourName(String tourName) {
        this.tourName = tourName;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public Double getFinalAdultAmount() {
        return finalAdultAmount;
    }

    public void setFinalAdultAmount(Double finalAdultAmount) {
        this.finalAdultAmount = finalAdultAmount;
    }

    public String getFinalChildAmount() {
        return finalChildAmount;
    }

    public void setFinalChildAmount(String finalChildAmount) {
        this.finalChildAmount = finalChildAmount;
    }
    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(String reviewCount) {
        this.reviewCount = reviewCount;
    }



    /**
     * The final discount amount is kept as text, like the other discount values, so it must be
     * parsed before any arithmetic.
     */
    @Expose
    @SerializedName("FinalDiscountAmount")
    private String finalDiscountAmount;

    @Expose
    @SerializedName("OptionDiscount")
    private String optionDiscount;

    public String getFinalDiscountAmount() {
        return finalDiscountAmount;
    }

    public void setFinalDiscountAmount(String finalDiscountAmount) {
        this.finalDiscountAmount = finalDiscountAmount;
    }

    public String getOptionDiscountWeek() {
        return optionDiscountWeek;
    }

    public void setOptionDiscountWeek(String optionDiscountWeek) {
        this.optionDiscountWeek = optionDiscountWeek;
    }

    public String getOptionDiscountWeekend() {
        return optionDiscountWeekend;
    }

    public void setOptionDiscountWeekend(String optionDiscountWeekend) {
        this.optionDiscountWeekend = optionDiscountWeekend;
    }

    public String getTransferDiscountWeek() {
        return transferDiscountWeek;
    }

    public void setTransferDiscountWeek(String transferDiscountWeek) {
        this.transferDiscountWeek = transferDiscountWeek;
    }

    public String getTransferDiscountWeekend() {
        return transferDiscountWeekend;
    }

    public void setTransferDiscountWeekend(String transferDiscountWeekend) {
        this.transferDiscountWeekend = transferDiscountWeekend;
    }

    /**
     * The week and weekend option and transfer discounts come from four separate keys and are kept
     * side by side. No method here picks one of them by date, so that choice belongs to the
     * caller.
     */
    @Expose
    @SerializedName("OptionDiscountWeek")
    private String optionDiscountWeek;

    @Expose
    @SerializedName("OptionDiscountWeekend")
    private String optionDiscountWeekend;

    @Expose
    @SerializedName("TransferDiscountWeek")
    private String transferDiscountWeek;

    @Expose
    @SerializedName("TransferDiscountWeekend")
    private String transferDiscountWeekend;


    /**
     * A string rather than a boolean, so a check must compare text, and its accessor is
     * getIsPercentage rather than an is-style boolean getter.
     */
    @Expose
    @SerializedName("IsPercentage")
    private String isPercentage;

    public String getIsPercentage() {
        return isPercentage;
    }

    public void setIsPercentage(String isPercentage) {
        this.isPercentage = isPercentage;
    }

    public String getIsDiscount() {
        return isDiscount;
    }

    public void setIsDiscount(String isDiscount) {
        this.isDiscount = isDiscount;
    }

    public String getOptionDiscount() {
        return optionDiscount;
    }

    public void setOptionDiscount(String optionDiscount) {
        this.optionDiscount = optionDiscount;
    }

    public String getTransferDiscount() {
        return transferDiscount;
    }

    public void setTransferDiscount(String transferDiscount) {
        this.transferDiscount = transferDiscount;
    }

    @Expose
    @SerializedName("IsDiscount")
    private String isDiscount;

    /**
     * Returns the boxed value unchanged, so a condition such as if (item.isCombo()) throws
     * NullPointerException while the field is still null.
     */
    public Boolean isCombo() {
        return isCombo;
    }

    public void setCombo(Boolean combo) {
        isCombo = combo;
    }


}
