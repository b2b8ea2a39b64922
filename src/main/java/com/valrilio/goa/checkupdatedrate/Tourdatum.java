/*
 * Gson-mapped model of one tour line, covering tour, option and transfer ids and names, pax
 * bounds, discounts, selling and service prices, and traveller counts. Nearly all values,
 * including amounts and flags, are held as Strings. Any arithmetic or comparison therefore needs
 * the caller to parse them, and a JSON number arrives in its text form. Fields typed Object
 * receive whatever Gson builds for untyped JSON: a Double for a number, a String, a List, or a
 * LinkedTreeMap for an object.
 */
package com.valrilio.goa.checkupdatedrate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tourdatum {

    private String UserCartId;

    @SerializedName("CityTourID")
    @Expose
    private String cityTourID;

    @SerializedName("ComboId")
    @Expose
    private String comboId;

    /**
     * Declared as Object, so a numeric rate comes back as a Double, and code using it must check
     * or cast the runtime type.
     */
    @SerializedName("DefaultRate")
    @Expose
    private Object defaultRate;

    /**
     * Amounts are text: a value of 120.50 arrives as "120.50" and must be parsed before it can be
     * used in any sum.
     */
    @SerializedName("FinalAdultAmount")
    @Expose
    private String finalAdultAmount;

    @SerializedName("FinalChildAmount")
    @Expose
    private String finalChildAmount;

    /**
     * Pax bounds are strings, so compareTo on them is lexical and "10" orders before "9"; convert
     * them to numbers before any range check.
     */
    @SerializedName("FromPax")
    @Expose
    private String fromPax;

    /**
     * IsDiscount and IsPercentage are flags kept as text, so tests on them need equals, because ==
     * compares object identity.
     */
    @SerializedName("IsDiscount")
    @Expose
    private String isDiscount;

    @SerializedName("IsPercentage")
    @Expose
    private String isPercentage;

    /**
     * MaxOccupancy, PickUp, TourDate and Vehicle are all typed as Object, and an absent key leaves
     * each of them null.
     */
    @SerializedName("MaxOccupancy")
    @Expose
    private Object maxOccupancy;

    @SerializedName("MinimumPrice")
    @Expose
    private String minimumPrice;

    @SerializedName("OptionDiscount")
    @Expose
    private String optionDiscount;

    @SerializedName("OptionDiscountWeek")
    @Expose
    private String optionDiscountWeek;

    @SerializedName("OptionDiscountWeekend")
    @Expose
    private String optionDiscountWeekend;

    @SerializedName("PickUp")
    @Expose
    private Object pickUp;

    /**
     * This JSON key is the lowercase "srno", unlike the capitalised keys around it. The annotation
     * must match it exactly, because Gson key names are case-sensitive.
     */
    @SerializedName("srno")
    @Expose
    private String srno;

    @SerializedName("ToPax")
    @Expose
    private String toPax;

    /**
     * Because TourDate is an Object, a date string arrives as a String, and any parsing into a
     * date type is left to the caller.
     */
    @SerializedName("TourDate")
    @Expose
    private Object tourDate;

    @SerializedName("TourId")
    @Expose
    private String tourId;

    @SerializedName("TourName")
    @Expose
    private String tourName;

    @SerializedName("TourOptionId")
    @Expose
    private String tourOptionId;

    @SerializedName("TourOptionName")
    @Expose
    private String tourOptionName;

    /**
     * Ids are strings, so a value sent as "007" keeps its leading zeros.
     */
    @SerializedName("TourTimeOptionId")
    @Expose
    private String tourTimeOptionId;

    @SerializedName("TransferDiscount")
    @Expose
    private String transferDiscount;

    @SerializedName("TransferDiscountWeek")
    @Expose
    private String transferDiscountWeek;

    @SerializedName("TransferDiscountWeekend")
    @Expose
    private String transferDiscountWeekend;

    @SerializedName("TransferId")
    @Expose
    private String transferId;

    /**
     * TransferMinPax and TransferPax are both strings, and nothing in this class checks either one
     * against the traveller counts.
     */
    @SerializedName("TransferMinPax")
    @Expose
    private String transferMinPax;

    @SerializedName("TransferName")
    @Expose
    private String transferName;

    @SerializedName("TransferType")
    @Expose
    private String transferType;

    @SerializedName("Vehicle")
    @Expose
    private Object vehicle;

    @SerializedName("AdultSellingPrice")
    @Expose
    private String adultSellingPrice;

    @SerializedName("ChildSellingPrice")
    @Expose
    private String childSellingPrice;

    /**
     * Bound to the separate key "ChildSellingPrice1", so it is filled independently of
     * childSellingPrice.
     */
    @SerializedName("ChildSellingPrice1")
    @Expose
    private String childSellingPrice1;

    /**
     * Traveller counts are Integer, so they stay null when the key is missing, and unboxing one
     * then throws NullPointerException.
     */
    @SerializedName("NoOfAdults")
    @Expose
    private Integer noOfAdults;

    @SerializedName("NoOfChilds")
    @Expose
    private Integer noOfChilds;

    /**
     * These four fields start with a capital letter, but the annotation still fixes their JSON
     * keys, so the Java spelling has no effect on mapping.
     */
    @SerializedName("OptionChildDiscount")
    @Expose
    private String OptionChildDiscount;

    @SerializedName("TransferChildDiscount")
    @Expose
    private String TransferChildDiscount;

    @SerializedName("MinimumPriceDiscount")
    @Expose
    private String MinimumPriceDiscount;

    @SerializedName("TransferPax")
    @Expose
    private String TransferPax;

    /**
     * Service prices come from JSON keys separate from the selling prices above and, like them,
     * are kept as text.
     */
    @SerializedName("AdultServicePrice")
    @Expose
    private String adultServicePrice;

    @SerializedName("ChildServicePrice")
    @Expose
    private String childServicePrice;

    public String getTransferPax() {
        return TransferPax;
    }

    /**
     * The only setter in this class that returns this. Its result can take one further call on the
     * same object, since every other setter returns void and ends the chain there.
     */
    public Tourdatum setTransferPax(String transferPax) {
        TransferPax = transferPax;
        return this;
    }

    public String getMinimumPriceDiscount() {
        return MinimumPriceDiscount;
    }

    public void setMinimumPriceDiscount(String minimumPriceDiscount) {
        MinimumPriceDiscount = minimumPriceDiscount;
    }

    public String getOptionChildDiscount() {
        return OptionChildDiscount;
    }

    public void setOptionChildDiscount(String optionChildDiscount) {
        OptionChildDiscount = optionChildDiscount;
    }

    public String getTransferChildDiscount() {
        return TransferChildDiscount;
    }

    public void setTransferChildDiscount(String transferChildDiscount) {
        TransferChildDiscount = transferChildDiscount;
    }

    public Integer getNoOfAdults() {
        return noOfAdults;
    }

    public void setNoOfAdults(Integer noOfAdults) {
        this.noOfAdults = noOfAdults;
    }

    public Integer getNoOfChilds() {
        return noOfChilds;
    }

    public void setNoOfChilds(Integer noOfChilds) {
        this.noOfChilds = noOfChilds;
    }

    public String getTourOptionName() {
        return tourOptionName;
    }

    public void setTourOptionName(String tourOptionName) {
        this.tourOptionName = tourOptionName;
    }

    /**
     * Returns the raw deserialized value. Check its type with instanceof before casting, because
     * the JSON decides whether it is a String, a Double, a map or a list.
     */
    public Object getTourDate() {
        return tourDate;
    }

    public void setTourDate(Object tourDate) {
        this.tourDate = tourDate;
    }

    public String getTourOptionId() {
        return tourOptionId;
    }

    public void setTourOptionId(String tourOptionId) {
        this.tourOptionId = tourOptionId;
    }

    public String getTourId() {
        return tourId;
    }

    public void setTourId(String tourId) {
        this.tourId = tourId;
    }

    public Object getPickUp() {
        return pickUp;
    }

    public void setPickUp(Object pickUp) {
        this.pickUp = pickUp;
    }

    public String getTransferType() {
        return transferType;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    public String getComboId() {
        return comboId;
    }

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public String getSrno() {
        return srno;
    }

    public void setSrno(String srno) {
        this.srno = srno;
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

    public String getFinalAdultAmount() {
        return finalAdultAmount;
    }

    public void setFinalAdultAmount(String finalAdultAmount) {
        this.finalAdultAmount = finalAdultAmount;
    }

    public String getFinalChildAmount() {
        return finalChildAmount;
    }

    public void setFinalChildAmount(String finalChildAmount) {
        this.finalChildAmount = finalChildAmount;
    }

    public String getTransferId() {
        return transferId;
    }

    public void setTransferId(String transferId) {
        this.transferId = transferId;
    }

    public Object getDefaultRate() {
        return defaultRate;
    }

    public void setDefaultRate(Object defaultRate) {
        this.defaultRate = defaultRate;
    }

    public Object getMaxOccupancy() {
        return maxOccupancy;
    }

    public void setMaxOccupancy(Object maxOccupancy) {
        this.maxOccupancy = maxOccupancy;
    }

    public Object getVehicle() {
        return vehicle;
    }

    public void setVehicle(Object vehicle) {
        this.vehicle = vehicle;
    }

    public String getTourTimeOptionId() {
        return tourTimeOptionId;
    }

    public void setTourTimeOptionId(String tourTimeOptionId) {
        this.tourTimeOptionId = tourTimeOptionId;
    }

    public String getTransferName() {
        return transferName;
    }

    public void setTransferName(String transferName) {
        this.transferName = transferName;
    }

    public String getAdultSellingPrice() {
        return adultSellingPrice;
    }

    public void setAdultSellingPrice(String adultSellingPrice) {
        this.adultSellingPrice = adultSellingPrice;
    }

    public String getChildSellingPrice() {
        return childSellingPrice;
    }

    public void setChildSellingPrice(String childSellingPrice) {
        this.childSellingPrice = childSellingPrice;
    }

    public String getChildSellingPrice1() {
        return childSellingPrice1;
    }

    public void setChildSellingPrice1(String childSellingPrice1) {
        this.childSellingPrice1 = childSellingPrice1;
    }

    public String getTransferMinPax() {
        return transferMinPax;
    }

    public void setTransferMinPax(String transferMinPax) {
        this.transferMinPax = transferMinPax;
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
     * Getters here return the stored value with no defaulting, so any field whose key was absent
     * reads as null.
     */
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

    /**
     * Returns the flag exactly as received; nothing in this class converts it to a boolean.
     */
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

    public String getFromPax() {
        return fromPax;
    }

    public void setFromPax(String fromPax) {
        this.fromPax = fromPax;
    }

    public String getToPax() {
        return toPax;
    }

    public void setToPax(String toPax) {
        this.toPax = toPax;
    }

    public String getMinimumPrice() {
        return minimumPrice;
    }

    public void setMinimumPrice(String minimumPrice) {
        this.minimumPrice = minimumPrice;
    }

    /**
     * Returns null for an object built by a Gson that excludes unannotated fields, because
     * UserCartId is then never filled during deserialization.
     */
    public String getUserCartId() {
        return UserCartId;
    }

    public void setUserCartId(String userCartId) {
        UserCartId = userCartId;
    }
}
