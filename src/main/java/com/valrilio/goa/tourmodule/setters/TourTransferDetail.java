/*
 * Carries one transfer row for a tour option as Gson reads it from JSON: every field is a String
 * mapped by @SerializedName and marked @Expose, so a Gson built to require @Expose still reads and
 * writes all of them. Prices, discounts, passenger bounds, IDs and flags all arrive as text, and
 * nothing here parses, validates or defaults them, so any numeric use needs a parse by the caller.
 * The accessors only read and replace fields, with no shared state or required call order.
 */
package com.valrilio.goa.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TourTransferDetail {

    @SerializedName("TransferId")
    @Expose
    private String transferId;
    /**
     * Kept as a String here while TourRateOption stores the same key as an Integer, so joining the
     * two needs Integer.parseInt on this side, which throws NumberFormatException on null, on ""
     * and on non-numeric text.
     */
    @SerializedName("TourTimeOptionId")
    @Expose
    private String tourTimeOptionId;
    @SerializedName("TransferPax")
    @Expose
    private String transferPax;
    @SerializedName("TourOptionName")
    @Expose
    private String tourOptionName;
    @SerializedName("TransferName")
    @Expose
    private String transferName;
    /**
     * Prices are text: Gson stores a JSON number's literal text in a String field, so 120.5
     * arrives as "120.5", and Double.parseDouble then gives 120.5 but throws NullPointerException
     * when the key was missing and NumberFormatException on empty or non-numeric text.
     */
    @SerializedName("AdultSellingPrice")
    @Expose
    private String adultSellingPrice;
    @SerializedName("ChildSellingPrice")
    @Expose
    private String childSellingPrice;
    /**
     * The passenger bounds are strings, so comparing them directly orders them as text:
     * "10".compareTo("9") is negative, putting 10 before 9; parse both to int before any numeric
     * range check.
     */
    @SerializedName("FromPax")
    @Expose
    private String fromPax;
    @SerializedName("ToPax")
    @Expose
    private String toPax;
    @SerializedName("CutOff")
    @Expose
    private String cutOff;
    /**
     * Discounts come in separate adult and child variants for transfer, option and minimum price;
     * each is unparsed text like the prices, and none is applied to a price in this class.
     */
    @SerializedName("TransferDiscount")
    @Expose
    private String transferDiscount;
    @SerializedName("TransferChildDiscount")
    @Expose
    private String TransferChildDiscount;
    /**
     * DateFlag, like CutOff above and DateFlagCount, TimeZone and StartTime below, is raw text; no
     * date or time parsing happens here, so its format is whatever the JSON held.
     */
    @SerializedName("DateFlag")
    @Expose
    private String DateFlag;
    @SerializedName("MinimumPrice")
    @Expose
    private String minimumPrice;
    @SerializedName("MinimumPriceDiscount")
    @Expose
    private String minimumPriceDiscount;
    @SerializedName("TransferMinPax")
    @Expose
    private String transferMinPax;
    @SerializedName("CityTourID")
    @Expose
    private String cityTourID;
    @SerializedName("OptionDiscount")
    @Expose
    private String optionDiscount;
    @SerializedName("TourName")
    @Expose
    private String TourName;
    @SerializedName("TourOptionDescription")
    @Expose
    private String TourOptionDescription;
    @SerializedName("TourOptionDepartureTime")
    @Expose
    private String TourOptionDepartureTime;
    @SerializedName("ComboDiscount")
    @Expose
    private String ComboDiscount;
    @SerializedName("OptionChildDiscount")
    @Expose
    private String optionChildDiscount;
    @SerializedName("BookingCode")
    @Expose
    private String bookingCode;

    /**
     * The booking flags are Strings; Gson also accepts a JSON boolean for a String field and
     * stores "true" or "false", so tests should compare text with equals, calling it on the
     * literal when the field may be null.
     */
    @SerializedName("AllowTodaysBooking")
    @Expose
    private String AllowTodaysBooking;
    @SerializedName("DisableInfant")
    @Expose
    private String DisableInfant;

    @SerializedName("DisableChild")
    @Expose
    private String DisableChild;
    @SerializedName("DateFlagCount")
    @Expose
    private String DateFlagCount;

    @SerializedName("TimeZone")
    @Expose
    private String TimeZone;
    @SerializedName("Multipletimeslot")
    @Expose
    private String Multipletimeslot;
    @SerializedName("IsXMLSupplier")
    @Expose
    private String IsXMLSupplier;
    @SerializedName("SupplierName")
    @Expose
    private String SupplierName;
    @SerializedName("ResourceId")
    @Expose
    private String ResourceId;
    @SerializedName("SupplierTourOptionId")
    @Expose
    private String SupplierTourOptionId;
    /**
     * InfantCount is text here but an Integer in TourRateOption, so copying it across needs
     * Integer.valueOf, which throws NumberFormatException on null or non-numeric text.
     */
    @SerializedName("InfantCount")
    @Expose
    private String InfantCount;
    @SerializedName("DiscountType")
    @Expose
    private String discountType;
    @SerializedName("MaxPrice")
    @Expose
    private String MaxPrice;

    @SerializedName("SupplierEventId")
    @Expose
    private String SupplierEventId;
    @SerializedName("StartTime")
    @Expose
    private String startTime;

    /**
     * The final amounts are stored as given and never recomputed from the selling prices or
     * discounts in this class, so changing a price or discount through a setter leaves them
     * unchanged.
     */
    @SerializedName("FinalAdultAmount")
    @Expose
    private String finalAdultAmount;
    @SerializedName("FinalChildAmount")
    @Expose
    private String finalChildAmount;


    /**
     * Each accessor pair reads or replaces one field with no conversion, null check or side
     * effect, so a setter can store null or any text and the getter returns it unchanged.
     */
    public String getDateFlagCount() {
        return DateFlagCount;
    }

    public void setDateFlagCount(String dateFlagCount) {
        DateFlagCount = dateFlagCount;
    }

    public String getAllowTodaysBooking() {
        return AllowTodaysBooking;
    }

    public void setAllowTodaysBooking(String allowTodaysBooking) {
        AllowTodaysBooking = allowTodaysBooking;
    }

    public String getDisableChild() {
        return DisableChild;
    }

    public void setDisableChild(String disableChild) {
        DisableChild = disableChild;
    }

    public String getDisableInfant() {
        return DisableInfant;
    }

    public void setDisableInfant(String disableInfant) {
        DisableInfant = disableInfant;
    }

    public String getSupplierEventId() {
        return SupplierEventId;
    }

    public void setSupplierEventId(String supplierEventId) {
        SupplierEventId = supplierEventId;
    }

    public String getMaxPrice() {
        return MaxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        MaxPrice = maxPrice;
    }

    public String getInfantCount() {
        return InfantCount;
    }

    public void setInfantCount(String infantCount) {
        InfantCount = infantCount;
    }

    public String getSupplierTourOptionId() {
        return SupplierTourOptionId;
    }

    public void setSupplierTourOptionId(String supplierTourOptionId) {
        SupplierTourOptionId = supplierTourOptionId;
    }

    public String getResourceId() {
        return ResourceId;
    }

    public void setResourceId(String resourceId) {
        ResourceId = resourceId;
    }

    public String getSupplierName() {
        return SupplierName;
    }

    public void setSupplierName(String supplierName) {
        SupplierName = supplierName;
    }

    public String getIsXMLSupplier() {
        return IsXMLSupplier;
    }

    public void setIsXMLSupplier(String isXMLSupplier) {
        IsXMLSupplier = isXMLSupplier;
    }

    public String getMultipletimeslot() {
        return Multipletimeslot;
    }

    public void setMultipletimeslot(String multipletimeslot) {
        Multipletimeslot = multipletimeslot;
    }

    public String getTimeZone() {
        return TimeZone;
    }

    public void setTimeZone(String timeZone) {
        TimeZone = timeZone;
    }

    public String getTourOptionDepartureTime() {
        return TourOptionDepartureTime;
    }

    public void setTourOptionDepartureTime(String tourOptionDepartureTime) {
        TourOptionDepartureTime = tourOptionDepartureTime;
    }

    public String getTourOptionDescription() {
        return TourOptionDescription;
    }

    public void setTourOptionDescription(String tourOptionDescription) {
        TourOptionDescription = tourOptionDescription;
    }

    public String getComboDiscount() {
        return ComboDiscount;
    }

    public void setComboDiscount(String comboDiscount) {
        ComboDiscount = comboDiscount;
    }

    public String getTourName() {
        return TourName;
    }

    public void setTourName(String tourName) {
        TourName = tourName;
    }

    public String getTransferChildDiscount() {
        return TransferChildDiscount;
    }

    public void setTransferChildDiscount(String transferChildDiscount) {
        TransferChildDiscount = transferChildDiscount;
    }

    public String getDateFlag() {
        return DateFlag;
    }

    public void setDateFlag(String dateFlag) {
        DateFlag = dateFlag;
    }

    public String getTransferId() {
        return transferId;
    }

    public void setTransferId(String transferId) {
        this.transferId = transferId;
    }

    public String getTourTimeOptionId() {
        return tourTimeOptionId;
    }

    public void setTourTimeOptionId(String tourTimeOptionId) {
        this.tourTimeOptionId = tourTimeOptionId;
    }

    public String getTourOptionName() {
        return tourOptionName;
    }

    public void setTourOptionName(String tourOptionName) {
        this.tourOptionName = tourOptionName;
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

    public String getMinimumPriceDiscount() {
        return minimumPriceDiscount;
    }

    public void setMinimumPriceDiscount(String minimumPriceDiscount) {
        this.minimumPriceDiscount = minimumPriceDiscount;
    }

    public String getTransferMinPax() {
        return transferMinPax;
    }

    public void setTransferMinPax(String transferMinPax) {
        this.transferMinPax = transferMinPax;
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

    public String getOptionChildDiscount() {
        return optionChildDiscount;
    }

    public void setOptionChildDiscount(String optionChildDiscount) {
        this.optionChildDiscount = optionChildDiscount;
    }

    public String getTransferPax() {
        return transferPax;
    }

    public void setTransferPax(String transferPax) {
        this.transferPax = transferPax;
    }

    public String getCityTourID() {
        return cityTourID;
    }

    public void setCityTourID(String cityTourID) {
        this.cityTourID = cityTourID;
    }

    public String getBookingCode() {
        return bookingCode;
    }

    public void setBookingCode(String bookingCode) {
        this.bookingCode = bookingCode;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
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

    /**
     * cutOff here and CutOff in TourRateOption are separate values that no code in either class
     * links.
     */
    public String getCutOff() {
        return cutOff;
    }

    public void setCutOff(String cutOff) {
        this.cutOff = cutOff;
    }

    /**
     * startTime maps the JSON key StartTime; TourRateOption's startTime field has no annotation.
     */
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
