/*
 * Carries one tour option read from JSON: prices, discounts, pax limits and identifiers, most of
 * which have only getters and are filled by Gson under their annotated keys. Only a few fields
 * have setters: MinimumPriceDiscount, ToPax, the adult and child prices, the totals and
 * DiscountPresent. A value a caller writes there replaces the one read from the reply. Two fields
 * outside the annotated set hold screen state: the selected rate and a list of time slots that
 * only grows.
 */
package com.valrilio.goa.holiday.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valrilio.goa.tourmodule.setters.TimeSlot;
import java.util.ArrayList;
import java.util.List;

/**
 * One option of a package tour (OptionDetails of GetPackageHotelXmlDetails): its rates per transfer,
 * pax range and time-slot settings. The totals, the selected rate and the chosen time slots are
 * filled in by the option screens.
 */
public class XmlHotelOptionDetail {
    /**
     * Prices arrive as Strings, so any arithmetic needs parsing by the caller, and a missing key
     * leaves the field null rather than zero.
     */
    @SerializedName("AdultSellingPrice")
    @Expose
    private String adultSellingPrice;
    @SerializedName("AdultServicePrice")
    @Expose
    private String adultServicePrice;
    @SerializedName("ChildSellingPrice")
    @Expose
    private String childSellingPrice;
    @SerializedName("ChildServicePrice")
    @Expose
    private String childServicePrice;
    @SerializedName("FinalAdultAmount")
    @Expose
    private String finalAdultAmount;
    @SerializedName("FinalChildAmount")
    @Expose
    private String finalChildAmount;
    @SerializedName("MinimumPrice")
    @Expose
    private String minimumPrice;
    @SerializedName("MinimumPriceDiscount")
    @Expose
    private String minimumPriceDiscount;
    @SerializedName("OptionDiscount")
    @Expose
    private String optionDiscount;
    @SerializedName("OptionChildDiscount")
    @Expose
    private String optionChildDiscount;
    @SerializedName("TransferDiscount")
    @Expose
    private String transferDiscount;
    @SerializedName("TransferChildDiscount")
    @Expose
    private String transferChildDiscount;
    @SerializedName("IsDiscount")
    @Expose
    private String isDiscount;
    @SerializedName("FromPax")
    @Expose
    private String fromPax;
    @SerializedName("ToPax")
    @Expose
    private String toPax;
    @SerializedName("TransferMinPax")
    @Expose
    private String transferMinPax;
    @SerializedName("TransferPax")
    @Expose
    private String transferPax;
    @SerializedName("DefaultTransfer")
    @Expose
    private String defaultTransfer;
    @SerializedName("Byorder")
    @Expose
    private String byorder;
    @SerializedName("Duration")
    @Expose
    private String duration;
    @SerializedName("StartTime")
    @Expose
    private String startTime;
    @SerializedName("SupplierName")
    @Expose
    private String supplierName;
    /**
     * Boxed Integer, so an absent SupplierTourOptionId reads as null; unboxing it into an int
     * without a check throws NullPointerException.
     */
    @SerializedName("SupplierTourOptionId")
    @Expose
    private Integer supplierTourOptionId;
    @SerializedName("ResourceId")
    @Expose
    private String resourceId;
    /**
     * TourId, TourOptionId, TransferId and Multipletimeslot behave the same way: boxed, and null
     * when the key is absent.
     */
    @SerializedName("TourId")
    @Expose
    private Integer tourId;
    @SerializedName("TourOptionId")
    @Expose
    private Integer tourOptionId;
    @SerializedName("TourOptionName")
    @Expose
    private String tourOptionName;
    @SerializedName("TransferId")
    @Expose
    private Integer transferId;
    @SerializedName("IsXMLSupplier")
    @Expose
    private String isXMLSupplier;
    @SerializedName("Multipletimeslot")
    @Expose
    private Integer multipletimeslot;
    @SerializedName("TotalAdultPrice")
    @Expose
    private String totalAdultPrice;
    @SerializedName("TotalChildPrice")
    @Expose
    private String totalChildPrice;
    @SerializedName("TotalPrice")
    @Expose
    private String totalPrice;
    /**
     * The JSON key is exactly TotalPriceWithouitDiscount; changing the annotation changes the key
     * that is read and written.
     */
    @SerializedName("TotalPriceWithouitDiscount")
    @Expose
    private String totalPriceWithouitDiscount;
    /**
     * A primitive boolean, so it is false until set, both for a new object and when the reply
     * lacks DiscountPresent.
     */
    @SerializedName("DiscountPresent")
    @Expose
    private boolean discountPresent;
    @SerializedName("TourPriceAfterMarkup")
    @Expose
    private String tourPriceAfterMarkup;

    public String getAdultSellingPrice() {
        return adultSellingPrice;
    }

    public void setAdultSellingPrice(String adultSellingPrice) {
        this.adultSellingPrice = adultSellingPrice;
    }

    public String getAdultServicePrice() {
        return adultServicePrice;
    }

    public void setAdultServicePrice(String adultServicePrice) {
        this.adultServicePrice = adultServicePrice;
    }

    public String getChildSellingPrice() {
        return childSellingPrice;
    }

    public void setChildSellingPrice(String childSellingPrice) {
        this.childSellingPrice = childSellingPrice;
    }

    public String getChildServicePrice() {
        return childServicePrice;
    }

    public void setChildServicePrice(String childServicePrice) {
        this.childServicePrice = childServicePrice;
    }

    public String getFinalAdultAmount() {
        return finalAdultAmount;
    }

    public String getFinalChildAmount() {
        return finalChildAmount;
    }

    public String getMinimumPrice() {
        return minimumPrice;
    }

    public String getMinimumPriceDiscount() {
        return minimumPriceDiscount;
    }

    public void setMinimumPriceDiscount(String minimumPriceDiscount) {
        this.minimumPriceDiscount = minimumPriceDiscount;
    }

    public String getOptionDiscount() {
        return optionDiscount;
    }

    public String getOptionChildDiscount() {
        return optionChildDiscount;
    }

    public String getTransferDiscount() {
        return transferDiscount;
    }

    public String getTransferChildDiscount() {
        return transferChildDiscount;
    }

    public String getIsDiscount() {
        return isDiscount;
    }

    public String getFromPax() {
        return fromPax;
    }

    public String getToPax() {
        return toPax;
    }

    public void setToPax(String toPax) {
        this.toPax = toPax;
    }

    public String getTransferMinPax() {
        return transferMinPax;
    }

    public String getTransferPax() {
        return transferPax;
    }

    public String getDefaultTransfer() {
        return defaultTransfer;
    }

    public String getByorder() {
        return byorder;
    }

    public String getDuration() {
        return duration;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public Integer getSupplierTourOptionId() {
        return supplierTourOptionId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public Integer getTourId() {
        return tourId;
    }

    public Integer getTourOptionId() {
        return tourOptionId;
    }

    public String getTourOptionName() {
        return tourOptionName;
    }

    public Integer getTransferId() {
        return transferId;
    }

    public String getIsXMLSupplier() {
        return isXMLSupplier;
    }

    public Integer getMultipletimeslot() {
        return multipletimeslot;
    }

    public String getTotalAdultPrice() {
        return totalAdultPrice;
    }

    public void setTotalAdultPrice(String totalAdultPrice) {
        this.totalAdultPrice = totalAdultPrice;
    }

    public String getTotalChildPrice() {
        return totalChildPrice;
    }

    public void setTotalChildPrice(String totalChildPrice) {
        this.totalChildPrice = totalChildPrice;
    }

    /**
     * TotalPrice has a setter but no getter here, as do TotalPriceWithouitDiscount and
     * DiscountPresent, so their values leave this class only when it is serialized.
     */
    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTotalPriceWithouitDiscount(String totalPriceWithouitDiscount) {
        this.totalPriceWithouitDiscount = totalPriceWithouitDiscount;
    }

    public void setDiscountPresent(boolean discountPresent) {
        this.discountPresent = discountPresent;
    }

    public String getTourPriceAfterMarkup() {
        return tourPriceAfterMarkup;
    }

    public void setTourPriceAfterMarkup(String tourPriceAfterMarkup) {
        this.tourPriceAfterMarkup = tourPriceAfterMarkup;
    }

   /** The rate the price was taken from (may be this option itself, so it is not serialized). */
   private transient XmlHotelOptionDetail currentSelectedRate;
   /**
    * Starts as an empty list, so gettimeSlotListForCart does not return null for an object built
    * through the constructor, including one Gson builds, since the class has an implicit
    * no-argument constructor.
    */
   private List<TimeSlot> timeSlotListForCart = new ArrayList<>();

   /**
    * Null until a caller sets it; nothing here keeps it in step with the price fields of this
    * option.
    */
   public XmlHotelOptionDetail getCurrentSelectedRate() {
       return currentSelectedRate;
   }

   public void setCurrentSelectedRate(XmlHotelOptionDetail currentSelectedRate) {
       this.currentSelectedRate = currentSelectedRate;
   }

   /** The time slots chosen for this option, oldest first; the cart books the first. */
   public List<TimeSlot> gettimeSlotListForCart() {
       // Returns the live list, not a copy, so a caller that adds to it or clears it changes what
       // this option holds.
       return timeSlotListForCart;
   }

   /**
    * Appends without removing earlier slots or duplicates. With [A] held, adding [B, C] gives [A,
    * B, C] and the first slot stays A; adding [A] again gives a second A. Passing null makes
    * addAll throw NullPointerException.
    */
   public void addtimeSlotListForCart(List<TimeSlot> timeSlots) {
       timeSlotListForCart.addAll(timeSlots);
   }
}
