/*
 * Holds one combo entry that Gson decodes from JSON. Annotated fields such as ComboName, Count,
 * FinalAdultAmount and DiscountType are filled from the keys named in @SerializedName. The
 * per-type discount fields, the alternate image path, the selection flag and the undiscounted
 * amount have no annotation and are normally filled through their setters. Each accessor only
 * stores or returns its one field, with no validation or derived values.
 */
package com.valrilio.goa.tourmodule.setters.tour;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ComboList {


    @SerializedName("ComboName")
    @Expose
    private String ComboName;
    /**
     * Count and TourCount are boxed, so an absent key leaves null rather than 0, and unboxing that
     * null into an int at a call site throws NullPointerException.
     */
    @SerializedName("Count")
    @Expose
    private Integer Count;
    @SerializedName("TourCount")
    @Expose
    private Integer TourCount;
    @SerializedName("FinalAdultAmount")
    @Expose
    private Double FinalAdultAmount;
    @SerializedName("ImagePath")
    @Expose
    private String ImagePath;
    @SerializedName("ComboDescription")
    @Expose
    private String ComboDescription;
    @SerializedName("Discount")
    @Expose
    private Double Discount;
    @SerializedName("ComboId")
    @Expose
    private Integer ComboId;

    private Double TransferChildDiscount;
    private Double OptionChildDiscount;
    /**
     * Kept as an Integer here, while TourList reads the same DiscountType key into a String, so
     * values from the two classes need converting before comparison.
     */
    @SerializedName("DiscountType")
    @Expose
    private Integer DiscountType;

    private Double TransferDiscount;
    private Double OptionDiscount;
    
    private String imagePathMoengage;

    /**
     * A primitive boolean, so it starts false on every new or decoded instance until setSelected
     * changes it.
     */
    private boolean isSelected;
    /**
     * Held beside FinalAdultAmount so both the discounted and the undiscounted adult figure are
     * available. Nothing in this class derives one from the other, so each must be set on its own.
     */
    private Double  FinalAdultAmountWithoutDiscount;

    public Double getOptionChildDiscount() {
        return OptionChildDiscount;
    }

    public void setOptionChildDiscount(Double optionChildDiscount) {
        OptionChildDiscount = optionChildDiscount;
    }

    public Double getTransferChildDiscount() {
        return TransferChildDiscount;
    }

    public void setTransferChildDiscount(Double transferChildDiscount) {
        TransferChildDiscount = transferChildDiscount;
    }
    public Double getOptionDiscount() {
        return OptionDiscount;
    }

    public void setOptionDiscount(Double optionDiscount) {
        OptionDiscount = optionDiscount;
    }

    public Double getTransferDiscount() {
        return TransferDiscount;
    }

    public void setTransferDiscount(Double transferDiscount) {
        TransferDiscount = transferDiscount;
    }

    public String getImagePathMoengage() {
        return imagePathMoengage;
    }

    public void setImagePathMoengage(String imagePathMoengage) {
        this.imagePathMoengage = imagePathMoengage;
    }

    public Integer getDiscountType() {
        return DiscountType;
    }

    public void setDiscountType(Integer discountType) {
        DiscountType = discountType;
    }

    public String getComboName() {
        return ComboName;
    }

    public void setComboName(String ComboName) {
        this.ComboName = ComboName;
    }

    public String getComboDescription() {
        return ComboDescription;
    }

    public void setComboDescription(String ComboDescription) {
        this.ComboDescription = ComboDescription;
    }

    public Integer getComboId() {
        return ComboId;
    }

    public void setComboId(Integer ComboId) {
        this.ComboId = ComboId;
    }

    public Integer getCount() {
        return Count;
    }

    public void setCount(Integer Count) {
        this.Count = Count;
    }

    public Integer getTourCount() {
        return TourCount;
    }

    public void setTourCount(Integer TourCount) {
        this.TourCount = TourCount;
    }

    public Double getFinalAdultAmount() {
        return FinalAdultAmount;
    }

    public void setFinalAdultAmount(Double FinalAdultAmount) {
        this.FinalAdultAmount = FinalAdultAmount;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String ImagePath) {
        this.ImagePath = ImagePath;
    }

    public Double getDiscount() {
        return Discount;
    }

    public void setDiscount(Double Discount) {
        this.Discount = Discount;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public Double getFinalAdultAmountWithoutDiscount() {
        return FinalAdultAmountWithoutDiscount;
    }

    public void setFinalAdultAmountWithoutDiscount(Double finalAdultAmountWithoutDiscount) {
        FinalAdultAmountWithoutDiscount = finalAdultAmountWithoutDiscount;
    }


}
