/*
 * Holds one tour option's rates plus the booking state built around it. Gson fills the annotated
 * fields from a JSON object, keyed by each @SerializedName, including three SetterRate lists; the
 * unannotated fields hold state the setters write, such as totals, the chosen rate, time slots and
 * availability. No method computes anything: each getter returns its field and each setter
 * replaces it, so totals stay whatever the last caller stored.
 */
package com.valrilio.goa.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TourRateOption {

    /**
     * Each list comes from a JSON array of SetterRate objects; an absent key or JSON null leaves
     * the field null while [] gives an empty list, so callers must check both cases before reading
     * an element.
     */
    @SerializedName("SharingRate")
    @Expose
    private List<SetterRate> SharingRate;
    @SerializedName("PrivateRate")
    @Expose
    private List<SetterRate> PrivateRate;
    @SerializedName("WithoutTransfer")
    @Expose
    private List<SetterRate> WithoutTransfer;
    /**
     * Integer rather than int, so a missing key leaves it null and unboxing it into an int then
     * throws NullPointerException; TourTransferDetail carries the same key as a String, so
     * matching the two needs a conversion.
     */
    @SerializedName("TourTimeOptionId")
    @Expose
    private Integer TourTimeOptionId;
    @SerializedName("TourOptionName")
    @Expose
    private String TourOptionName;
    @SerializedName("CityTourID")
    @Expose
    private Integer CityTourID;
    /**
     * These flags are Strings, not booleans, so tests on them are text comparisons; a missing key
     * leaves them null, which literal.equals(field) tolerates but field.equals(literal) does not.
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
    private boolean isAvailable;
    private Integer InfantCount;

    private String DateFlag;
    private String CutOff;
    /**
     * The double totals start at 0.0 and none is derived from another here, so each must be set on
     * its own.
     */
    private double totalPrice;
    /**
     * Two different TimeSlot types: timeSlot uses the fully qualified class from the tour
     * subpackage, while the unqualified TimeSlot on the next line resolves to this package's
     * class, so a value cannot move between the two fields without conversion.
     */
    private com.valrilio.goa.tourmodule.setters.tour.TimeSlot timeSlot;
    private TimeSlot selectedTimeSlot;
    private SetterRate currentSelectedRate;
    private String timeSlotSelectedTime;
    private double totalChildPrice;
    private double totalAdultPrice;
    private double totalPriceWithoutDiscount;
    private String TourTimeZone;
    private boolean isDiscountPresent;
    private String startTime;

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

    public Integer getInfantCount() {
        return InfantCount;
    }

    public void setInfantCount(Integer infantCount) {
        InfantCount = infantCount;
    }

    public String getTimeSlotSelectedTime() {
        return timeSlotSelectedTime;
    }

    public void setTimeSlotSelectedTime(String timeSlotSelectedTime) {
        this.timeSlotSelectedTime = timeSlotSelectedTime;
    }

    public com.valrilio.goa.tourmodule.setters.tour.TimeSlot getTimeSlot() {
        return timeSlot;
    }

    public void setTimeSlot(com.valrilio.goa.tourmodule.setters.tour.TimeSlot timeSlot) {
        this.timeSlot = timeSlot;
    }

    public TimeSlot getSelectedTimeSlot() {
        return selectedTimeSlot;
    }

    public void setSelectedTimeSlot(TimeSlot selectedTimeSlot) {
        this.selectedTimeSlot = selectedTimeSlot;
    }

    public String getTourTimeZone() {
        return TourTimeZone;
    }

    public void setTourTimeZone(String tourTimeZone) {
        TourTimeZone = tourTimeZone;
    }


    /**
     * isAvailable and setAvailable form the bean property available, which is false until set
     * because boolean fields default to false.
     */
    public boolean isAvailable() {
        return isAvailable;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    /**
     * Returns the stored list itself, so adding or removing elements through it changes this
     * object's rates.
     */
    public List<SetterRate> getSharingRate() {
        return SharingRate;
    }

    public void setSharingRate(List<SetterRate> sharingRate) {
        SharingRate = sharingRate;
    }

    public List<SetterRate> getPrivateRate() {
        return PrivateRate;
    }

    public void setPrivateRate(List<SetterRate> privateRate) {
        PrivateRate = privateRate;
    }

    public List<SetterRate> getWithoutTransfer() {
        return WithoutTransfer;
    }

    public void setWithoutTransfer(List<SetterRate> withoutTransfer) {
        WithoutTransfer = withoutTransfer;
    }

    public Integer getTourTimeOptionId() {
        return TourTimeOptionId;
    }

    public void setTourTimeOptionId(Integer tourTimeOptionId) {
        TourTimeOptionId = tourTimeOptionId;
    }

    public String getTourOptionName() {
        return TourOptionName;
    }

    public void setTourOptionName(String tourOptionName) {
        TourOptionName = tourOptionName;
    }

    public Integer getCityTourID() {
        return CityTourID;
    }

    public void setCityTourID(Integer cityTourID) {
        CityTourID = cityTourID;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public SetterRate getCurrentSelectedRate() {
        return currentSelectedRate;
    }

    public void setCurrentSelectedRate(SetterRate currentSelectedRate) {
        this.currentSelectedRate = currentSelectedRate;
    }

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

    /**
     * This pair is the only access to totalPriceWithoutDiscount, and its spelling differs from the
     * field's, so trace callers by the method names.
     */
    public double getTotalPriceWithouitDiscount() {
        return totalPriceWithoutDiscount;
    }

    public void setTotalPriceWithouitDiscount(double totalPriceWithoutDiscount) {
        this.totalPriceWithoutDiscount = totalPriceWithoutDiscount;
    }

    public boolean isDiscountPresent() {
        return isDiscountPresent;
    }

    public void setDiscountPresent(boolean discountPresent) {
        isDiscountPresent = discountPresent;
    }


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

    public String getCutOff() {
        return CutOff;
    }

    public void setCutOff(String cutOff) {
        CutOff = cutOff;
    }
}
