/*
 * Holds one shopping-cart entry, which is either a tour or a visa as recorded in itemType against
 * the TOUR (1) and VISA (2) constants. Each constructor fills the fields of one kind of entry. The
 * visa constructor sets the visa fields. The three tour constructors set the name, guest counts,
 * date, price and image, and add a start time, a tour list, or a combo id with its flag. Every
 * other field keeps its Java default until its setter runs, and nothing checks that the fields in
 * use match itemType.
 */
package com.valrilio.goa.visamodule;

import com.valrilio.goa.holiday.model.PersonDetails;
import com.valrilio.goa.holiday.shoppingcart.PersonObject;
import com.valrilio.goa.tourmodule.setters.Tour;

import java.util.List;

public class ShoppingCartObject {
    /**
     * Set by the first two tour constructors. The combo constructor stores its id in comboId
     * instead, so this stays null for combo entries.
     */
    private String itemId;
    private String tourName;
    private String tourDate;
    /**
     * Adult and child counts are kept as the strings passed in; nothing in this class parses them
     * or relates them to totalPrice.
     */
    private String selectedAdult;
    private String selectedChild;
    /**
     * Tour total; visa entries carry their amount in visaPrice and leave this at 0.0 unless
     * setTotalPrice is called.
     */
    private double totalPrice;
    /**
     * Has no setter, so only a constructor assigns it; the no-argument constructor leaves it at 0,
     * which matches neither TOUR nor VISA.
     */
    private int itemType;
    public static final int VISA = 2;
    public static final int TOUR = 1;
    private String visaNationality;
    private String visaType;
    /**
     * The visa constructor fills totalVisa, while noOfVisa below is only ever assigned through
     * setNoOfVisa.
     */
    private String totalVisa;
    private double visaPrice;
    private String noOfVisa;
    /**
     * Stored independently of isVisaExpressRate; no method keeps the int and the boolean
     * consistent with each other.
     */
    private int ExpressVisa;
    private boolean isVisaExpressRate;
    private String startTime;
    private int visaId;
    /**
     * Set together by the visa constructor; visaPrice is passed in separately and is never
     * computed from these two rates here.
     */
    private double visaRate,expressRateVisa;
    /**
     * Has a getter but no setter, so only the visa constructor assigns it.
     */
    private String visaImagePosition;
    /**
     * One person per entry, written by addPerson and read by getPersonObject.
     */
    private PersonObject personObject;
    private String selectedVisaDate;
    private int maxOccupancy;
    private double adultRate;
    private double childRate;
    private String transferType;
    private String duration;
    private List<SharingRate> shareRateList;
    private String comboId;
    /**
     * True only when the combo constructor receives true or setIsCombo is called.
     */
    private boolean isCombo;
    private List<Tour> listTours;
    private String normalTime;
    /**
     * None of the constructors assigns cartID, expressTime or reportingtime; they stay null until
     * their setters run.
     */
    private String cartID,expressTime,reportingtime;
    private String tourType;
    private String imagePath;
    /**
     * Kept apart from personObject; the two person fields are never synchronised.
     */
    private PersonDetails personDetails;
    private int newsletter;
    private  boolean isPrivateChecked;
    private List<CityTourTime> mCityTourTimes;


    public List<CityTourTime> getmCityTourTimes() {
        return mCityTourTimes;
    }

    public void setmCityTourTimes(List<CityTourTime> mCityTourTimes) {
        this.mCityTourTimes = mCityTourTimes;
    }

    public String getNormalTime() {
        return normalTime;
    }

    public void setNormalTime(String normalTime) {
        this.normalTime = normalTime;
    }

    public String getExpressTime() {
        return expressTime;
    }

    public void setExpressTime(String expressTime) {
        this.expressTime = expressTime;
    }
    public String getReportingtime() {
        return reportingtime;
    }

    public void setReportingtime(String reportingtime) {
        this.reportingtime = reportingtime;
    }
    public String getTourType() {
        return tourType;
    }


    public void setTourType(String tourType) {
        this.tourType = tourType;
    }

    public double getVisaRate() {
        return visaRate;
    }

    public void setVisaRate(double visaRate) {
        this.visaRate = visaRate;
    }

    public double getExpressRateVisa() {
        return expressRateVisa;
    }

    public void setExpressRateVisa(double expressRateVisa) {
        this.expressRateVisa = expressRateVisa;
    }

    public int getExpressVisa() {
        return ExpressVisa;
    }

    public void setExpressVisa(int expressVisa) {
        ExpressVisa = expressVisa;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getNewsletter() {
        return newsletter;
    }

    public void setNewsletter(int newsletter) {
        this.newsletter = newsletter;
    }




    public String getNoOfVisa() {
        return noOfVisa;
    }

    public void setNoOfVisa(String noOfVisa) {
        this.noOfVisa = noOfVisa;
    }

    public boolean isVisaExpressRate() {
        return isVisaExpressRate;
    }

    public void setVisaExpressRate(boolean visaExpressRate) {
        isVisaExpressRate = visaExpressRate;
    }

    /**
     * Calling again overwrites the previously stored person instead of adding a second one.
     */
    public void addPerson(PersonObject person){
        personObject = person;
    }

    public PersonObject getPersonObject(){
        return personObject;
    }
    /**
     * Leaves every field at its default, including itemType 0, and itemType cannot be changed
     * later, so this form suits only callers that fill the entry through setters.
     */
    public ShoppingCartObject() {
        super();
    }
    /**
     * Builds a visa entry and leaves the tour fields null or zero. itemType is taken from the
     * caller, so passing VISA (2) is what marks it as a visa. visaPrice arrives boxed and is
     * unboxed on assignment, so a null price throws NullPointerException.
     */
    public ShoppingCartObject(int visaId, String visaNationality, String totalVisa, Double visaPrice, String selectedVisaDate,
                              String visaType, int itemType, String visaImagePosition, double visaRate,double expressRateVisa) {

        this.visaNationality=visaNationality;
        this.totalVisa=totalVisa;
        this.visaPrice=visaPrice;
        this.selectedVisaDate=selectedVisaDate;
        this.visaType=visaType;
        this.itemType=itemType;
        this.visaImagePosition=visaImagePosition;
        this.visaId=visaId;
        this.visaRate=visaRate;
        this.expressRateVisa=expressRateVisa;

    }

    /**
     * Single tour with a start time, later readable through both getStartTime and getTourTime.
     * price is unboxed into totalPrice, so null throws NullPointerException.
     */
    public ShoppingCartObject(String itemId, String tourName, String selectedAdult, String selectedChild,
                              String tourDate, Double price, String startTime,int itemType,String imagePath) {
        super();
        this.itemId = itemId;
        this.tourName = tourName;
        this.selectedAdult = selectedAdult;
        this.selectedChild = selectedChild;
        this.tourDate = tourDate;
        this.totalPrice = price;
        this.startTime=startTime;
        this.itemType=itemType;
        this.imagePath=imagePath;
    }

    /**
     * Tour entry carrying a list of Tour objects and no start time. Only the list reference is
     * stored, so later changes to the caller's list show through getListTours.
     */
    public ShoppingCartObject(String itemId, String tourName, String selectedAdult, String selectedChild,
                              String tourDate, Double price, int itemType,String imagePath, List<Tour> listTours) {
        super();
        this.itemId = itemId;
        this.tourName = tourName;
        this.selectedAdult = selectedAdult;
        this.selectedChild = selectedChild;
        this.tourDate = tourDate;
        this.totalPrice = price;
        this.itemType=itemType;
        this.imagePath=imagePath;
        this.listTours = listTours;
    }

    /**
     * Combo entry. The id goes into comboId rather than itemId, so getItemId returns null for it.
     * isCombo is copied from the argument, not forced to true.
     */
    public ShoppingCartObject(String comboId, String tourName, String selectedAdult, String selectedChild,
                              String tourDate,
                              Double price, int itemType,String imagePath, boolean isCombo, List<Tour> listTours) {
        super();
        this.comboId = comboId;
        this.tourName = tourName;
        this.selectedAdult = selectedAdult;
        this.selectedChild = selectedChild;
        this.tourDate = tourDate;
        this.totalPrice = price;
        this.itemType=itemType;
        this.imagePath=imagePath;
        this.listTours = listTours;
        this.isCombo = isCombo;
    }



    public String getItemId() {
        return itemId;
    }
    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
    /**
     * Compare against TOUR or VISA to know which group of fields is filled.
     */
    public int getItemType() {
        return itemType;
    }
    public String getTourName() {
        return tourName;
    }
    public void setTourName(String tourName) {
        this.tourName = tourName;
    }
    public String getSelectedAdult() {
        return selectedAdult;
    }
    public void setSelectedAdult(String selectedAdult) {
        this.selectedAdult = selectedAdult;
    }
    public String getSelectedChild() {
        return selectedChild;
    }
    public void setSelectedChild(String selectedChild) {
        this.selectedChild = selectedChild;
    }

    public double getTotalPrice() {
        return totalPrice;
    }
    /**
     * Takes a boxed Double and unboxes it, so passing null throws NullPointerException.
     */
    public void setTotalPrice(Double price) {
        this.totalPrice = price;
    }
    /**
     * Static accessor that always returns 1, the same value as TOUR.
     */
    public static int getTOUR() {
        return TOUR;
    }





    public String getVisaNationality() {
        return visaNationality;
    }

    public void setVisaNationality(String visaNationality) {
        this.visaNationality = visaNationality;
    }

    public String getVisaType() {
        return visaType;
    }

    public void setVisaType(String visaType) {
        this.visaType = visaType;
    }

    public String getTotalVisa() {
        return totalVisa;
    }

    public void setTotalVisa(String totalVisa) {
        this.totalVisa = totalVisa;
    }

    public double getVisaPrice() {
        return visaPrice;
    }

    public void setVisaPrice(double visaPrice) {
        this.visaPrice = visaPrice;
    }

    public String getSelectedVisaDate() {
        return selectedVisaDate;
    }

    public void setSelectedVisaDate(String selectedVisaDate) {
        this.selectedVisaDate = selectedVisaDate;
    }

    /**
     * Prints the main tour and visa fields. visaId, the two visa rates, ExpressVisa, combo data,
     * the tour list, the cart id and the extra time fields are not included in the text, and
     * neither are imagePath and personDetails.
     */
    @Override
    public String toString() {
        return "ShoppingCartObject [itemId=" + itemId + ", tourName=" + tourName + ", tourDate=" + tourDate
                + ", selectedAdult=" + selectedAdult + ", selectedChild=" + selectedChild + ", totalPrice="
                + totalPrice + ", itemType=" + itemType + ", visaNationality=" + visaNationality + ", visaType="
                + visaType + ", totalVisa=" + totalVisa + ", visaPrice=" + visaPrice + ", noOfVisa=" + noOfVisa
                + ", isVisaExpressRate=" + isVisaExpressRate + ", startTime=" + startTime + ", selectedVisaDate="
                + selectedVisaDate + ", maxOccupancy=" + maxOccupancy + ", adultRate=" + adultRate + ", childRate="
                + childRate + ", transferType=" + transferType + ", duration=" + duration + ", personObject="
                + personObject + "]";
    }

    public String getVisaImagePosition() {
        return visaImagePosition;
    }


    public int getVisaId() {
        return visaId;
    }

    public void setVisaId(int visaId) {
        this.visaId = visaId;
    }



    public String getTourDate() {
        return tourDate;
    }

    public void setTourDate(String tourDate) {
        this.tourDate = tourDate;
    }

    /**
     * Reads the same startTime field as getStartTime; there is no separate tour-time field.
     */
    public String getTourTime() {
        return startTime;
    }
    /**
     * No constructor sets maxOccupancy, adultRate or childRate; each stays 0 until its setter
     * runs.
     */
    public int getMaxOccupancy() {
        return maxOccupancy;
    }

    public void setMaxOccupancy(int maxOccupancy) {
        this.maxOccupancy = maxOccupancy;
    }

    public double getAdultRate() {
        return adultRate;
    }

    public void setAdultRate(double adultRate) {
        this.adultRate = adultRate;
    }

    public double getChildRate() {
        return childRate;
    }

    public void setChildRate(double childRate) {
        this.childRate = childRate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getTransferType() {
        return transferType;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public List<SharingRate> getShareRateList() {
        return shareRateList;
    }

    public void setShareRateList(List<SharingRate> shareRateList) {
        this.shareRateList = shareRateList;
    }

    public String getComboId() {
        return comboId;
    }

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public boolean isCombo() {
        return isCombo;
    }

    public void setIsCombo(boolean combo) {
        isCombo = combo;
    }

    /**
     * Returns the stored reference, which is null for entries built without a tour list.
     */
    public List<Tour> getListTours() {
        return listTours;
    }

    public void setListTours(List<Tour> listTours) {
        this.listTours = listTours;
    }

    public String getCartID() {
        return cartID;
    }

    public void setCartID(String cartID) {
        this.cartID = cartID;
    }

    public PersonDetails getPersonDetails() {
        return personDetails;
    }

    public void setPersonDetails(PersonDetails personDetails) {
        this.personDetails = personDetails;
    }
}
