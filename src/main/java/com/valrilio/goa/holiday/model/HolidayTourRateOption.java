/*
 * Holds one bookable tour option and the pricing and slot choices made against it. Gson fills the
 * annotated identity fields and the three HolidaySetterRate lists from JSON. The unannotated
 * fields (counts, slot picks, availability, totals, flags, cut-off) are plain state that other
 * code sets and reads. Every getter returns its field and every setter overwrites it, so callers
 * must keep totals, the selected rate and the slot fields consistent.
 */
package com.valrilio.goa.holiday.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valrilio.goa.tourmodule.setters.TimeSlot;

import java.util.List;

public class HolidayTourRateOption {
    public Integer getInfantCount() {
        return InfantCount;
    }

    public void setInfantCount(Integer infantCount) {
        InfantCount = infantCount;
    }

    private Integer InfantCount;

    public String getTimeSlotSelectedTime() {
        return timeSlotSelectedTime;
    }

    public void setTimeSlotSelectedTime(String timeSlotSelectedTime) {
        this.timeSlotSelectedTime = timeSlotSelectedTime;
    }

    /**
     * Kept apart from timeSlot and selectedTimeSlot, and nothing here syncs them, so a caller
     * changing one slot field must update the others itself.
     */
    private String timeSlotSelectedTime;

    public HolidayTimeSlot getTimeSlot() {
        return timeSlot;
    }

    public void setTimeSlot(HolidayTimeSlot timeSlot) {
        this.timeSlot = timeSlot;
    }

    private HolidayTimeSlot timeSlot;

    public TimeSlot getSelectedTimeSlot() {
        return selectedTimeSlot;
    }

    public void setSelectedTimeSlot(TimeSlot selectedTimeSlot) {
        this.selectedTimeSlot = selectedTimeSlot;
    }

    /**
     * Uses the tour module's TimeSlot, while timeSlot uses HolidayTimeSlot, so the two fields can
     * hold objects of different classes at once.
     */
    private TimeSlot selectedTimeSlot;
    public String getTourTimeZone() {
        return TourTimeZone;
    }

    public void setTourTimeZone(String tourTimeZone) {
        TourTimeZone = tourTimeZone;
    }

    private String TourTimeZone;
    public boolean isAvailable() {
        return isAvailable;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    private boolean isAvailable;
    public List<HolidaySetterRate> getSharingRate() {
        return SharingRate;
    }

    public void setSharingRate(List<HolidaySetterRate> sharingRate) {
        SharingRate = sharingRate;
    }
    /**
     * All three rate lists start null, and Gson leaves them null when a key is missing, so callers
     * must null-check before iterating.
     */
    @SerializedName("SharingRate")
    @Expose
    private List<HolidaySetterRate> SharingRate = null;

    @SerializedName("PrivateRate")
    @Expose
    private List<HolidaySetterRate> PrivateRate = null;

    @SerializedName("WithoutTransfer")
    @Expose
    private List<HolidaySetterRate> WithoutTransfer = null;

    public List<HolidaySetterRate> getPrivateRate() {
        return PrivateRate;
    }

    public void setPrivateRate(List<HolidaySetterRate> privateRate) {
        PrivateRate = privateRate;
    }

    public List<HolidaySetterRate> getWithoutTransfer() {
        return WithoutTransfer;
    }

    public void setWithoutTransfer(List<HolidaySetterRate> withoutTransfer) {
        WithoutTransfer = withoutTransfer;
    }

    public Integer getTourTimeOptionId() {
        return TourTimeOptionId;
    }

    public void setTourTimeOptionId(Integer tourTimeOptionId) {
        TourTimeOptionId = tourTimeOptionId;
    }

    @SerializedName("TourTimeOptionId")
    @Expose
    private Integer TourTimeOptionId;
    public String getTourOptionName() {
        return TourOptionName;
    }

    public void setTourOptionName(String tourOptionName) {
        TourOptionName = tourOptionName;
    }

    @SerializedName("TourOptionName")
    @Expose
    private String TourOptionName;

    public Integer getCityTourID() {
        return CityTourID;
    }

    public void setCityTourID(Integer cityTourID) {
        CityTourID = cityTourID;
    }

    @SerializedName("CityTourID")
    @Expose
    private Integer CityTourID;

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * Never recomputed here: after setTotalAdultPrice(100) and setTotalChildPrice(50),
     * getTotalPrice still returns the last value given to setTotalPrice, or 0.
     */
    private double totalPrice=0;

    public HolidaySetterRate getCurrentSelectedRate() {
        return currentSelectedRate;
    }

    public void setCurrentSelectedRate(HolidaySetterRate currentSelectedRate) {
        this.currentSelectedRate = currentSelectedRate;
    }

    /**
     * Shares the element type of the rate lists, but the setter accepts any HolidaySetterRate and
     * neither checks membership nor updates totals.
     */
    private HolidaySetterRate currentSelectedRate;
    public double getTotalChildPrice() {
        return totalChildPrice;
    }

    public void setTotalChildPrice(double totalChildPrice) {
        this.totalChildPrice = totalChildPrice;
    }

    public double getTotalAdultPrice() {
        return totalAdultPrice;
    }

    public void setTotalAdultPrice(double totalAdultPrice) {
        this.totalAdultPrice = totalAdultPrice;
    }

    private double totalChildPrice=0;

    /**
     * Backed by totalPriceWithoutDiscount; tools that derive property names from accessors see
     * this property as totalPriceWithouitDiscount.
     */
    public double getTotalPriceWithouitDiscount() {
        return totalPriceWithoutDiscount;
    }

    public void setTotalPriceWithouitDiscount(double totalPriceWithoutDiscount) {
        this.totalPriceWithoutDiscount = totalPriceWithoutDiscount;
    }

    private double totalAdultPrice=0;
    private double totalPriceWithoutDiscount=0;

    public boolean isDiscountPresent() {
        return isDiscountPresent;
    }

    public void setDiscountPresent(boolean discountPresent) {
        isDiscountPresent = discountPresent;
    }

    /**
     * An independent flag; it is not derived by comparing totalPrice with
     * totalPriceWithoutDiscount.
     */
    private boolean isDiscountPresent = false;

    public String getDateFlag() {
        return DateFlag;
    }

    public void setDateFlag(String dateFlag) {
        DateFlag = dateFlag;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * DateFlag, startTime and CutOff stay raw strings with no parsing or format check, so callers
     * do any date or time interpretation.
     */
    private String DateFlag;
    private String startTime;

    public String getCutOff() {
        return CutOff;
    }

    public void setCutOff(String cutOff) {
        CutOff = cutOff;
    }

    private String CutOff;

}
