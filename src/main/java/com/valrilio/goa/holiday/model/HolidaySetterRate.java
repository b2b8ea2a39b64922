/*
 * Holds one tour-option rate row as Gson-mapped fields: tour and option identity, adult and child
 * amounts, a pax range, weekday and weekend discounts for the option and its transfer, and
 * transfer details. All amounts, pax bounds and flags are strings, so numeric comparison or
 * arithmetic needs parsing by the consumer. Two fields have no Gson annotations and two are typed
 * Object, which changes how Gson handles them. Each accessor is a plain read or write of one
 * field.
 */
package com.valrilio.goa.holiday.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * When Gson is built with excludeFieldsWithoutExposeAnnotation, only the annotated fields are read
 * and written. Otherwise every non-transient field is mapped, annotated or not.
 */
public class HolidaySetterRate {
    @Expose
    @SerializedName("CityTourID")
    private String CityTourID;
    @Expose
    @SerializedName("TourName")
    private String TourName;
    private String ByOrder;
    @Expose
    @SerializedName("DefaultRate")
    private String DefaultRate;
    /**
     * FinalAdultAmount and FinalAdultAmount1 are separate keys with separate accessors; setting
     * one leaves the other unchanged.
     */
    @Expose
    @SerializedName("FinalAdultAmount")
    private String FinalAdultAmount;
    @Expose
    @SerializedName("FinalAdultAmount1")
    private String FinalAdultAmount1;
    @Expose
    @SerializedName("FinalChildAmount")
    private String FinalChildAmount;
    @Expose
    @SerializedName("AdultSellingPrice")
    private String AdultSellingPrice;
    @Expose
    @SerializedName("ChildSellingPrice")
    private String ChildSellingPrice;
    /**
     * FromPax and ToPax arrive as text, and nothing here checks that FromPax does not exceed
     * ToPax. For a range of 1 to 10, both values must be parsed before comparing, because string
     * comparison ranks "10" below "4".
     */
    @Expose
    @SerializedName("FromPax")
    private String FromPax;
    @Expose
    @SerializedName("MaxOccupancy")
    private String MaxOccupancy;
    /**
     * Gson stores a JSON true in these flag fields as the text "true", so tests must compare
     * strings.
     */
    @Expose
    @SerializedName("IsDiscount")
    private String IsDiscount;
    @Expose
    @SerializedName("IsPercentage")
    private String IsPercentage;
    @Expose
    @SerializedName("MinimumPrice")
    private String MinimumPrice;
    @Expose
    @SerializedName("MinimumPriceDiscount")
    private String MinimumPriceDiscount;
    /**
     * Like ByOrder, this field has no annotations. It is skipped by an Expose-only Gson and
     * otherwise keyed by its field name, "OptionChildDiscount".
     */
    private String OptionChildDiscount;
    @Expose
    @SerializedName("OptionDiscount")
    private String OptionDiscount;
    /**
     * Weekday and weekend discounts sit side by side. This class never chooses between them, so
     * whatever uses the rate must pick one by date.
     */
    @Expose
    @SerializedName("OptionDiscountWeek")
    private String OptionDiscountWeek;
    @Expose
    @SerializedName("OptionDiscountWeekend")
    private String OptionDiscountWeekend;
    @Expose
    @SerializedName("ToPax")
    private String ToPax;
    @Expose
    @SerializedName("TourOptionDepartureTime")
    private String TourOptionDepartureTime;
    @Expose
    @SerializedName("TourOptionDescription")
    private String TourOptionDescription;
    @Expose
    @SerializedName("TourTimeOptionId")
    private String TourTimeOptionId;
    @Expose
    @SerializedName("TransferChildDiscount")
    private String TransferChildDiscount;
    @Expose
    @SerializedName("TransferDiscount")
    private String TransferDiscount;
    @Expose
    @SerializedName("TransferDiscountWeek")
    private String TransferDiscountWeek;
    @Expose
    @SerializedName("TransferDiscountWeekend")
    private String TransferDiscountWeekend;
    @Expose
    @SerializedName("TransferId")
    private String TransferId;
    /**
     * The lower-case field name does not affect the JSON key, which the annotation fixes as
     * "TransferMinPax".
     */
    @Expose
    @SerializedName("TransferMinPax")
    private String transferMinPax;
    @Expose
    @SerializedName("TransferName")
    private String TransferName;
    /**
     * This field is typed Object, so Gson picks the Java type from the JSON token. A string stays
     * a String, a number becomes a Double (2 reads back as 2.0), an object becomes a LinkedTreeMap
     * and an array becomes an ArrayList. Callers must test the runtime type before casting.
     */
    @Expose
    @SerializedName("TransferType")
    private Object TransferType;
    /**
     * This gets the same Object handling as TransferType, so its runtime type depends on the JSON
     * token received.
     */
    @Expose
    @SerializedName("Vehicle")
    private Object Vehicle;
    /**
     * Service prices are separate keys from the selling prices and the final amounts; nothing here
     * derives one from another.
     */
    @Expose
    @SerializedName("AdultServicePrice")
    private String adultServicePrice;
    @Expose
    @SerializedName("ChildServicePrice")
    private String childServicePrice;

    public String getTransferChildDiscount() {
        return TransferChildDiscount;
    }

    public void setTransferChildDiscount(String transferChildDiscount) {
        this.TransferChildDiscount = transferChildDiscount;
    }

    public String getTransferMinPax() {
        return transferMinPax;
    }

    public void setTransferMinPax(String transferMinPax) {
        this.transferMinPax = transferMinPax;
    }

    public String getTourOptionDescription() {
        return TourOptionDescription;
    }

    public void setTourOptionDescription(String tourOptionDescription) {
        this.TourOptionDescription = tourOptionDescription;
    }

    public String getTourOptionDepartureTime() {
        return TourOptionDepartureTime;
    }

    public void setTourOptionDepartureTime(String tourOptionDepartureTime) {
        this.TourOptionDepartureTime = tourOptionDepartureTime;
    }

    public String getMinimumPrice() {
        return MinimumPrice;
    }

    public void setMinimumPrice(String minimumPrice) {
        this.MinimumPrice = minimumPrice;
    }

    public String getCityTourID() {
        return CityTourID;
    }

    public void setCityTourID(String cityTourID) {
        this.CityTourID = cityTourID;
    }

    public String getTourName() {
        return TourName;
    }

    public void setTourName(String tourName) {
        this.TourName = tourName;
    }

    public String getFinalAdultAmount() {
        return FinalAdultAmount;
    }

    public void setFinalAdultAmount(String finalAdultAmount) {
        this.FinalAdultAmount = finalAdultAmount;
    }

    public String getFinalChildAmount() {
        return FinalChildAmount;
    }

    public void setFinalChildAmount(String finalChildAmount) {
        this.FinalChildAmount = finalChildAmount;
    }

    /**
     * This returns whatever Gson or a setter stored, possibly a String, Double, map or list, with
     * no conversion.
     */
    public Object getTransferType() {
        return TransferType;
    }

    public void setTransferType(Object transferType) {
        this.TransferType = transferType;
    }

    public String getTransferId() {
        return TransferId;
    }

    public void setTransferId(String transferId) {
        this.TransferId = transferId;
    }

    public String getDefaultRate() {
        return DefaultRate;
    }

    public void setDefaultRate(String defaultRate) {
        this.DefaultRate = defaultRate;
    }

    public String getMaxOccupancy() {
        return MaxOccupancy;
    }

    public void setMaxOccupancy(String maxOccupancy) {
        this.MaxOccupancy = maxOccupancy;
    }

    public Object getVehicle() {
        return Vehicle;
    }

    public void setVehicle(Object vehicle) {
        this.Vehicle = vehicle;
    }

    public String getTransferName() {
        return TransferName;
    }

    public void setTransferName(String transferName) {
        this.TransferName = transferName;
    }

    public String getAdultSellingPrice() {
        return AdultSellingPrice;
    }

    public void setAdultSellingPrice(String adultSellingPrice) {
        this.AdultSellingPrice = adultSellingPrice;
    }

    public String getChildSellingPrice() {
        return ChildSellingPrice;
    }

    public void setChildSellingPrice(String childSellingPrice) {
        this.ChildSellingPrice = childSellingPrice;
    }

    public String getFinalAdultAmount1() {
        return FinalAdultAmount1;
    }

    public void setFinalAdultAmount1(String finalAdultAmount1) {
        this.FinalAdultAmount1 = finalAdultAmount1;
    }

    public String getTourTimeOptionId() {
        return TourTimeOptionId;
    }

    public void setTourTimeOptionId(String tourTimeOptionId) {
        this.TourTimeOptionId = tourTimeOptionId;
    }

    public String getFromPax() {
        return FromPax;
    }

    public void setFromPax(String fromPax) {
        this.FromPax = fromPax;
    }

    public String getToPax() {
        return ToPax;
    }

    public void setToPax(String toPax) {
        this.ToPax = toPax;
    }

    public String getOptionDiscountWeek() {
        return OptionDiscountWeek;
    }

    public void setOptionDiscountWeek(String optionDiscountWeek) {
        this.OptionDiscountWeek = optionDiscountWeek;
    }

    public String getOptionDiscountWeekend() {
        return OptionDiscountWeekend;
    }

    public void setOptionDiscountWeekend(String optionDiscountWeekend) {
        this.OptionDiscountWeekend = optionDiscountWeekend;
    }

    public String getTransferDiscountWeek() {
        return TransferDiscountWeek;
    }

    public void setTransferDiscountWeek(String transferDiscountWeek) {
        this.TransferDiscountWeek = transferDiscountWeek;
    }

    public String getTransferDiscountWeekend() {
        return TransferDiscountWeekend;
    }

    public void setTransferDiscountWeekend(String transferDiscountWeekend) {
        this.TransferDiscountWeekend = transferDiscountWeekend;
    }

    public String getOptionDiscount() {
        return OptionDiscount;
    }

    public void setOptionDiscount(String optionDiscount) {
        this.OptionDiscount = optionDiscount;
    }

    public String getTransferDiscount() {
        return TransferDiscount;
    }

    public void setTransferDiscount(String transferDiscount) {
        this.TransferDiscount = transferDiscount;
    }

    public String getIsPercentage() {
        return IsPercentage;
    }

    public void setIsPercentage(String isPercentage) {
        this.IsPercentage = isPercentage;
    }

    public String getIsDiscount() {
        return IsDiscount;
    }

    public void setIsDiscount(String isDiscount) {
        this.IsDiscount = isDiscount;
    }

    public String getAdultServicePrice() {
        return adultServicePrice;
    }

    public void setAdultServicePrice(String adultServicePrice) {
        this.adultServicePrice = adultServicePrice;
    }

    public String getChildServicePrice() {
        return childServicePrice;
    }

    public void setChildServicePrice(String childServicePrice) {
        this.childServicePrice = childServicePrice;
    }

    /**
     * This holds only what a setter or a Gson without the Expose-only option put there; an
     * Expose-only parse leaves it null.
     */
    public String getByOrder() {
        return ByOrder;
    }

    public void setByOrder(String byOrder) {
        this.ByOrder = byOrder;
    }

    /**
     * This follows the same rule as getByOrder: an Expose-only Gson never fills this value.
     */
    public String getOptionChildDiscount() {
        return OptionChildDiscount;
    }

    public void setOptionChildDiscount(String optionChildDiscount) {
        OptionChildDiscount = optionChildDiscount;
    }

    public String getMinimumPriceDiscount() {
        return MinimumPriceDiscount;
    }

    public void setMinimumPriceDiscount(String minimumPriceDiscount) {
        MinimumPriceDiscount = minimumPriceDiscount;
    }
}
