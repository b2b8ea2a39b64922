/*
 * Holds one priced tour option: identifiers, supplier data, pax limits, prices, discounts, age
 * limits, timing and descriptive text, each annotated for Gson. Every field is a String filled
 * only from the key in its SerializedName annotation, so a key missing from the payload leaves
 * that field null. The plain getters and setters neither parse, convert nor validate, so callers
 * that need numbers, flags or times must parse the strings themselves.
 */
package com.valrilio.goa.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Detail {

    /**
     * The four discount fields (combo, transfer child, transfer, option) stay raw text; this class
     * does no arithmetic with them, so how they combine with the prices is decided by the caller.
     */
    @SerializedName("ComboDiscount")
    @Expose
    private String ComboDiscount;

    @SerializedName("TransferChildDiscount")
    @Expose
    private String TransferChildDiscount;

    @SerializedName("TransferDiscount")
    @Expose
    private String TransferDiscount;

    @SerializedName("OptionDiscount")
    @Expose
    private String OptionDiscount;

    /**
     * FromPax and ToPax arrive as two independent strings; nothing here parses them or checks that
     * FromPax does not exceed ToPax, so an empty or non-numeric value reaches callers unchanged.
     */
    @SerializedName("FromPax")
    @Expose
    private String FromPax;

    @SerializedName("ToPax")
    @Expose
    private String ToPax;

    /**
     * Kept apart from FromPax and ToPax and, like them, never parsed.
     */
    @SerializedName("TransferMinPax")
    @Expose
    private String TransferMinPax;

    /**
     * FinalAdultAmount and FinalAdultAmountWithoutDiscount are two independent values from the
     * payload; the class never derives one from the other, so they agree only if the payload makes
     * them agree.
     */
    @SerializedName("FinalAdultAmount")
    @Expose
    private String FinalAdultAmount;

    @SerializedName("FinalAdultAmountWithoutDiscount")
    @Expose
    private String FinalAdultAmountWithoutDiscount;

    @SerializedName("AdultServicePrice")
    @Expose
    private String AdultServicePrice;

    @SerializedName("ChildServicePrice")
    @Expose
    private String ChildServicePrice;

    /**
     * DateFlagCount holds a count as text, so a caller must parse it first; Integer.parseInt
     * throws NumberFormatException on null or an empty string.
     */
    @SerializedName("DateFlag")
    @Expose
    private String DateFlag;

    @SerializedName("DateFlagCount")
    @Expose
    private String DateFlagCount;

    /**
     * DisableChild, DisableInfant and AllowTodaysBooking read like switches but are Strings, so
     * callers test them by string comparison; no accepted values are fixed in this class.
     */
    @SerializedName("DisableChild")
    @Expose
    private String DisableChild;

    @SerializedName("DisableInfant")
    @Expose
    private String DisableInfant;

    @SerializedName("AllowTodaysBooking")
    @Expose
    private String AllowTodaysBooking;

    @SerializedName("SupplierEventId")
    @Expose
    private String SupplierEventId;

    /**
     * MaxPrice, MinimumPriceDiscount and MinimumPrice are separate price strings; compared as
     * text, "100" sorts before "20", because '1' is less than '2', so parse them before any
     * comparison.
     */
    @SerializedName("MaxPrice")
    @Expose
    private String MaxPrice;

    @SerializedName("MinimumPriceDiscount")
    @Expose
    private String MinimumPriceDiscount;

    @SerializedName("MinimumPrice")
    @Expose
    private String MinimumPrice;

    @SerializedName("ComboName")
    @Expose
    private String ComboName;

    /**
     * A count held as text, like the infantAge and childAge limits further down, which are
     * unparsed too.
     */
    @SerializedName("InfantCount")
    @Expose
    private String InfantCount;

    @SerializedName("SupplierTourOptionId")
    @Expose
    private String SupplierTourOptionId;

    @SerializedName("ResourceId")
    @Expose
    private String ResourceId;

    @SerializedName("SupplierName")
    @Expose
    private String SupplierName;

    @SerializedName("IsXMLSupplier")
    @Expose
    private String IsXMLSupplier;

    /**
     * The field keeps the key's own spelling Multipletimeslot; renaming the Java field would not
     * change the mapping, because SerializedName decides the JSON key.
     */
    @SerializedName("Multipletimeslot")
    @Expose
    private String Multipletimeslot;

    @SerializedName("TimeZone")
    @Expose
    private String TimeZone;

    /**
     * From here most Java names switch to lower camel case, but the capitalised key in
     * SerializedName still decides the mapping; a payload sending "countryID" in lower case would
     * leave this field null.
     */
    @SerializedName("CountryID")
    @Expose
    private String countryID;

    @SerializedName("CityID")
    @Expose
    private String cityID;

    /**
     * Reads the key CityTourID, the same spelling CityTourTime uses, so one payload value can fill
     * this field in both classes.
     */
    @SerializedName("CityTourID")
    @Expose
    private String cityTourID;

    @SerializedName("BookingCode")
    @Expose
    private String bookingCode;

    /**
     * IsDiscount, IsPercentage, DiscountType and DiscountName are all Strings with no default; a
     * flag here is null until the payload supplies it and must be tested by string comparison.
     */
    @SerializedName("IsDiscount")
    @Expose
    private String isDiscount;

    @SerializedName("IsPercentage")
    @Expose
    private String isPercentage;

    @SerializedName("DiscountType")
    @Expose
    private String discountType;

    @SerializedName("DiscountName")
    @Expose
    private String discountName;

    @SerializedName("OptionChildDiscount")
    @Expose
    private String optionChildDiscount;

    /**
     * The selling prices are keys of their own beside AdultServicePrice, ChildServicePrice and
     * FinalAdultAmount; none of these is computed from the others here.
     */
    @SerializedName("AdultSellingPrice")
    @Expose
    private String adultSellingPrice;

    @SerializedName("ChildSellingPrice")
    @Expose
    private String childSellingPrice;

    @SerializedName("StartTime")
    @Expose
    private String startTime;

    /**
     * TransferId, TransferName and TransferPax are stored independently; nothing ties a transfer
     * name to its id or checks TransferPax against TransferMinPax.
     */
    @SerializedName("TransferId")
    @Expose
    private String transferId;

    @SerializedName("TransferName")
    @Expose
    private String transferName;

    @SerializedName("TransferPax")
    @Expose
    private String transferPax;

    @SerializedName("InfantAge")
    @Expose
    private String infantAge;

    @SerializedName("ChildAge")
    @Expose
    private String childAge;

    @SerializedName("TourName")
    @Expose
    private String TourName;

    @SerializedName("TourTimeOptionId")
    @Expose
    private String tourTimeOptionId;

    @SerializedName("TourOptionName")
    @Expose
    private String tourOptionName;

    /**
     * Duration, DeparturePoint, ReportingTime, TourLanguage and Meals reuse CityTourTime's keys,
     * but the departure time here comes from TourOptionDepartureTime, not DepartureTime.
     */
    @SerializedName("Duration")
    @Expose
    private String duration;

    @SerializedName("DeparturePoint")
    @Expose
    private String departurePoint;

    @SerializedName("ReportingTime")
    @Expose
    private String reportingTime;

    @SerializedName("TourLanguage")
    @Expose
    private String tourLanguage;

    @SerializedName("Meals")
    @Expose
    private String meals;

    @SerializedName("TourOptionDepartureTime")
    @Expose
    private String tourOptionDepartureTime;

    @SerializedName("TourOptionDescription")
    @Expose
    private String tourOptionDescription;

    /**
     * Raw text like the rest; any check of a booking time against this cut-off is left to the
     * caller after parsing.
     */
    @SerializedName("CutOff")
    @Expose
    private String cutOff;

    /**
     * The accessors below follow no field order; each reads or replaces exactly one field, and
     * every setter accepts null or any text without checks.
     */
    public String getDateFlagCount() {
        return DateFlagCount;
    }

    public void setDateFlagCount(String dateFlagCount) {
        DateFlagCount = dateFlagCount;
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

    public String getAllowTodaysBooking() {
        return AllowTodaysBooking;
    }

    public void setAllowTodaysBooking(String allowTodaysBooking) {
        AllowTodaysBooking = allowTodaysBooking;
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

    public String getComboName() {
        return ComboName;
    }

    public void setComboName(String comboName) {
        ComboName = comboName;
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

    public String getComboDiscount() {
        return ComboDiscount;
    }

    public void setComboDiscount(String comboDiscount) {
        ComboDiscount = comboDiscount;
    }

    public String getTransferChildDiscount() {
        return TransferChildDiscount;
    }

    public void setTransferChildDiscount(String transferChildDiscount) {
        TransferChildDiscount = transferChildDiscount;
    }

    public String getFromPax() {
        return FromPax;
    }

    public void setFromPax(String fromPax) {
        FromPax = fromPax;
    }

    public String getToPax() {
        return ToPax;
    }

    public void setToPax(String toPax) {
        ToPax = toPax;
    }

    public String getTransferMinPax() {
        return TransferMinPax;
    }

    public void setTransferMinPax(String transferMinPax) {
        TransferMinPax = transferMinPax;
    }

    public String getDateFlag() {
        return DateFlag;
    }

    public void setDateFlag(String dateFlag) {
        DateFlag = dateFlag;
    }

    public String getTourName() {
        return TourName;
    }

    public void setTourName(String tourName) {
        TourName = tourName;
    }

    public String getCityTourID() {
        return cityTourID;
    }

    public void setCityTourID(String cityTourID) {
        this.cityTourID = cityTourID;
    }

    /**
     * Returns null when the payload had no CountryID key, because the field has no initial value.
     */
    public String getCountryID() {
        return countryID;
    }

    public void setCountryID(String countryID) {
        this.countryID = countryID;
    }

    public String getCityID() {
        return cityID;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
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

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDeparturePoint() {
        return departurePoint;
    }

    public void setDeparturePoint(String departurePoint) {
        this.departurePoint = departurePoint;
    }

    public String getReportingTime() {
        return reportingTime;
    }

    public void setReportingTime(String reportingTime) {
        this.reportingTime = reportingTime;
    }

    public String getTourLanguage() {
        return tourLanguage;
    }

    public void setTourLanguage(String tourLanguage) {
        this.tourLanguage = tourLanguage;
    }

    public String getMeals() {
        return meals;
    }

    public void setMeals(String meals) {
        this.meals = meals;
    }

    public String getBookingCode() {
        return bookingCode;
    }

    public void setBookingCode(String bookingCode) {
        this.bookingCode = bookingCode;
    }

    public String getIsDiscount() {
        return isDiscount;
    }

    public void setIsDiscount(String isDiscount) {
        this.isDiscount = isDiscount;
    }

    public String getIsPercentage() {
        return isPercentage;
    }

    public void setIsPercentage(String isPercentage) {
        this.isPercentage = isPercentage;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public String getDiscountName() {
        return discountName;
    }

    public void setDiscountName(String discountName) {
        this.discountName = discountName;
    }

    public String getOptionChildDiscount() {
        return optionChildDiscount;
    }

    public void setOptionChildDiscount(String optionChildDiscount) {
        this.optionChildDiscount = optionChildDiscount;
    }

    public String getTransferId() {
        return transferId;
    }

    public void setTransferId(String transferId) {
        this.transferId = transferId;
    }

    public String getTransferName() {
        return transferName;
    }

    public void setTransferName(String transferName) {
        this.transferName = transferName;
    }

    public String getTransferPax() {
        return transferPax;
    }

    public void setTransferPax(String transferPax) {
        this.transferPax = transferPax;
    }

    public String getFinalAdultAmount() {
        return FinalAdultAmount;
    }

    /**
     * Replaces only this amount; FinalAdultAmountWithoutDiscount keeps its old value, so code that
     * changes a price may have to set both.
     */
    public void setFinalAdultAmount(String finalAdultAmount) {
        this.FinalAdultAmount = finalAdultAmount;
    }

    public String getFinalAdultAmountWithoutDiscount() {
        return FinalAdultAmountWithoutDiscount;
    }

    public void setFinalAdultAmountWithoutDiscount(String finalAdultAmountWithoutDiscount) {
        FinalAdultAmountWithoutDiscount = finalAdultAmountWithoutDiscount;
    }

    public String getAdultServicePrice() {
        return AdultServicePrice;
    }

    public void setAdultServicePrice(String adultServicePrice) {
        AdultServicePrice = adultServicePrice;
    }

    public String getChildServicePrice() {
        return ChildServicePrice;
    }

    public void setChildServicePrice(String childServicePrice) {
        ChildServicePrice = childServicePrice;
    }

    public String getMinimumPrice() {
        return MinimumPrice;
    }

    public void setMinimumPrice(String minimumPrice) {
        MinimumPrice = minimumPrice;
    }

    public String getMinimumPriceDiscount() {
        return MinimumPriceDiscount;
    }

    public void setMinimumPriceDiscount(String minimumPriceDiscount) {
        MinimumPriceDiscount = minimumPriceDiscount;
    }

    public String getTransferDiscount() {
        return TransferDiscount;
    }

    public void setTransferDiscount(String transferDiscount) {
        TransferDiscount = transferDiscount;
    }

    public String getOptionDiscount() {
        return OptionDiscount;
    }

    public void setOptionDiscount(String optionDiscount) {
        OptionDiscount = optionDiscount;
    }

    public String getTourOptionDepartureTime() {
        return tourOptionDepartureTime;
    }

    public void setTourOptionDepartureTime(String tourOptionDepartureTime) {
        this.tourOptionDepartureTime = tourOptionDepartureTime;
    }

    public String getTourOptionDescription() {
        return tourOptionDescription;
    }

    public void setTourOptionDescription(String tourOptionDescription) {
        this.tourOptionDescription = tourOptionDescription;
    }

    /**
     * Returns the InfantAge text as received; any age comparison needs parsing by the caller.
     */
    public String getInfantAge() {
        return infantAge;
    }

    public void setInfantAge(String infantAge) {
        this.infantAge = infantAge;
    }

    public String getChildAge() {
        return childAge;
    }

    public void setChildAge(String childAge) {
        this.childAge = childAge;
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

    /**
     * Returns the StartTime text untouched; the TimeZone field is never applied to it in this
     * class.
     */
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getCutOff() {
        return cutOff;
    }

    /**
     * Stores the text as given, including null, which then comes back from getCutOff unchanged.
     */
    public void setCutOff(String cutOff) {
        this.cutOff = cutOff;
    }
}
