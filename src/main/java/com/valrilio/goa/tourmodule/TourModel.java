/*
 * Singleton that carries the tour booking flow's current selections between screens: the chosen
 * tour or combo, the parsed tour detail, time slot picks, passenger counts, cart identifiers,
 * markups and discounts. Nearly every member is a plain getter or setter over an instance field
 * that stays null, zero or false until a caller sets it. The one method with logic wraps an
 * offered combo as a TourList. A separate set of static flags and mode constants is shared
 * directly across the app.
 */
package com.valrilio.goa.tourmodule;

import com.valrilio.goa.booking.setters.SetterVoucher;
import com.valrilio.goa.raynab2b.offer.setter.SetterOfferResponse;
import com.valrilio.goa.tourmodule.setters.CityTourTime;
import com.valrilio.goa.tourmodule.setters.LstSubCategory;
import com.valrilio.goa.tourmodule.setters.SetterPrefferdCity;
import com.valrilio.goa.tourmodule.setters.SetterTourDetail;
import com.valrilio.goa.tourmodule.setters.SetterTourDetailv2;
import com.valrilio.goa.tourmodule.setters.tour.ComboList;
import com.valrilio.goa.tourmodule.setters.tour.TourList;

import java.util.ArrayList;
import java.util.HashMap;

public class TourModel {
    private static TourModel tourModel;
    /**
     * SHAIRING and PRIVATE reuse the values 1 and 2 of NORMAL and EDIT, so a bare number does not
     * tell which group it came from; compare values only within one group.
     */
    public static final int SHAIRING = 1;
    public static final int PRIVATE = 2;
    public static final int NORMAL = 1;
    public static final int EDIT = 2;
    public static final int WITHOUTTRANSFER = 3;
    /**
     * Independent of TourManager's statics with the same names; setting one leaves the other
     * unchanged.
     */
    public static boolean isTicket;
    public static boolean isPrivate;
    public static boolean isSharing;
    public static int currentTourType = -1;
    /**
     * TOUR and COMBO are not final, so any class can reassign them.
     */
    public static int TOUR = 1;
    public static int COMBO = 2;
    private int selectedTourType;
    private LstSubCategory currentCategory;
    private SetterTourDetail setterTourDetail;
    private SetterTourDetailv2 setterTourDetailv2;
    private CityTourTime cityTourTime;
    private SetterVoucher setterVoucher;
    private double currentComboDiscount;
    /**
     * Starts at 1, the same value as SHAIRING.
     */
    private int currentSelectedTransferType = 1;
    /**
     * Starts in NORMAL mode (1); EDIT is 2 and WITHOUTTRANSFER is 3.
     */
    private int currentMode = NORMAL;
    /**
     * Both markups start at 0 until a setter is called.
     */
    private double agentMarkup = 0;
    private double conciergeMarkup = 0;
    /**
     * Passenger counts are kept as strings and stay null until set.
     */
    private String noOfAdult;
    private String noOfChild;
    private int currentComboPosition;
    private int currentTour = 0;
    private String currentCartId;
    private ArrayList<SetterOfferResponse> listMainSetterOfferResponse;
    private double conciergeDiscount;
    private int currentDateFlag;
    private String noOfInfant;
    private String currentCartTourName;
    private SetterPrefferdCity currentPrefferCity;
    /**
     * A boxed Boolean defaulting to false; since the setter accepts null, callers unboxing the
     * getter's result must allow for null.
     */
    private Boolean MoEngageEnabled = false;
    private ArrayList<TourList> listTourList;
    private TourList currentTourNormal;

    private ComboList currentComboNormal;

    private String currentTourMainImage;

    private HashMap<String, Integer> timeSlotSelectionHashMap;

    private TourList currentComboNormalv2;

    /**
     * Private so that getInstance is the only way to obtain the shared instance.
     */
    private TourModel() {
    }

    /**
     * Created on the first call and reused afterwards, so the state lasts as long as the class
     * stays loaded.
     */
    public static TourModel getInstance() {

        if (tourModel == null) {
            tourModel = new TourModel();
        }
        return tourModel;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by every other
     * reader.
     */
    public ArrayList<TourList> getListTourList() {
        return listTourList;
    }

    public void setListTourList(ArrayList<TourList> listTourList) {
        this.listTourList = listTourList;
    }

    /**
     * Null until setTimeSlotSelectionHashMap is called.
     */
    public HashMap<String, Integer> getTimeSlotSelectionHashMap() {
        return timeSlotSelectionHashMap;
    }

    public void setTimeSlotSelectionHashMap(HashMap<String, Integer> timeSlotSelectionHashMap) {
        this.timeSlotSelectionHashMap = timeSlotSelectionHashMap;
    }

    public String getCurrentTourMainImage() {
        return currentTourMainImage;
    }

    public void setCurrentTourMainImage(String currentTourMainImage) {
        this.currentTourMainImage = currentTourMainImage;
    }

    public TourList getCurrentComboNormalv2() {
        return currentComboNormalv2;
    }

    public void setCurrentComboNormalv2(TourList currentComboNormalv2) {
        this.currentComboNormalv2 = currentComboNormalv2;
    }

    /** An offered combo, as the combo screen reads it: a TourList with the combo's id, name and discount. */
    public void setCurrentComboNormalv2(ComboList combo, double discount) {
        // Only the id, name and discount are copied; every other TourList field keeps its default.
        // Example: combo id X with discount 10.0 yields a TourList whose city tour ID is X and
        // whose discount is 10.0.
        TourList comboTour = new TourList();
        comboTour.setCityTourID(combo.getComboId());
        comboTour.setTourName(combo.getComboName());
        comboTour.setDiscount(discount);
        // Replaces any TourList stored earlier through the other overload.
        setCurrentComboNormalv2(comboTour);
    }


    public Boolean getMoEngageEnabled() {
        return MoEngageEnabled;
    }

    public void setMoEngageEnabled(Boolean moEngageEnabled) {
        MoEngageEnabled = moEngageEnabled;
    }

    public SetterTourDetailv2 getSetterTourDetailv2() {
        return setterTourDetailv2;
    }

    /**
     * TourDetailFilter.filterDetail calls this with the detail it has just trimmed.
     */
    public void setSetterTourDetailv2(SetterTourDetailv2 setterTourDetailv2) {
        this.setterTourDetailv2 = setterTourDetailv2;
    }

    public String getCurrentCartTourName() {
        return currentCartTourName;
    }

    public void setCurrentCartTourName(String currentCartTourName) {
        this.currentCartTourName = currentCartTourName;
    }

    public double getConciergeMarkup() {
        return conciergeMarkup;
    }

    public void setConciergeMarkup(double conciergeMarkup) {
        this.conciergeMarkup = conciergeMarkup;
    }

    public SetterPrefferdCity getCurrentPrefferCity() {
        return currentPrefferCity;
    }

    public void setCurrentPrefferCity(SetterPrefferdCity currentPrefferCity) {
        this.currentPrefferCity = currentPrefferCity;
    }

    public double getAgentMarkup() {
        return agentMarkup;
    }

    public void setAgentMarkup(double agentMarkup) {
        this.agentMarkup = agentMarkup;
    }

    public int getSelectedTourType() {
        return selectedTourType;
    }

    public void setSelectedTourType(int selectedTourType) {
        this.selectedTourType = selectedTourType;
    }

    public TourList getCurrentTourNormal() {
        return currentTourNormal;
    }

    public void setCurrentTourNormal(TourList currentTourNormal) {
        this.currentTourNormal = currentTourNormal;
    }

    public ComboList getCurrentComboNormal() {
        return currentComboNormal;
    }

    public void setCurrentComboNormal(ComboList currentComboNormal) {
        this.currentComboNormal = currentComboNormal;
    }

    public double getCurrentComboDiscount() {
        return currentComboDiscount;
    }

    public void setCurrentComboDiscount(double currentComboDiscount) {
        this.currentComboDiscount = currentComboDiscount;
    }


    public LstSubCategory getCurrentCategory() {
        return currentCategory;
    }

    public void setCurrentCategory(LstSubCategory currentCategory) {
        this.currentCategory = currentCategory;
    }

    public SetterTourDetail getSetterTourDetail() {
        return setterTourDetail;
    }

    public void setSetterTourDetail(SetterTourDetail setterTourDetail) {
        this.setterTourDetail = setterTourDetail;
    }

    public CityTourTime getCityTourTime() {
        return cityTourTime;
    }

    public void setCityTourTime(CityTourTime cityTourTime) {
        this.cityTourTime = cityTourTime;
    }

    /**
     * Starts at 0, like currentTour and currentDateFlag, so an unset value reads the same as 0.
     */
    public int getCurrentComboPosition() {
        return currentComboPosition;
    }

    public void setCurrentComboPosition(int currentComboPosition) {
        this.currentComboPosition = currentComboPosition;
    }

    public int getCurrentSelectedTransferType() {
        return currentSelectedTransferType;
    }

    public void setCurrentSelectedTransferType(int currentSelectedTransferType) {
        this.currentSelectedTransferType = currentSelectedTransferType;
    }

    public int getCurrentMode() {
        return currentMode;
    }

    public void setCurrentMode(int currentMode) {
        this.currentMode = currentMode;
    }

    public String getNoOfAdult() {
        return noOfAdult;
    }

    public void setNoOfAdult(String noOfAdult) {
        this.noOfAdult = noOfAdult;
    }

    public String getNoOfChild() {
        return noOfChild;
    }

    public void setNoOfChild(String noOfChild) {
        this.noOfChild = noOfChild;
    }

    public int getCurrentTour() {
        return currentTour;
    }

    public void setCurrentTour(int currentTour) {
        this.currentTour = currentTour;
    }

    public String getCurrentCartId() {
        return currentCartId;
    }

    public void setCurrentCartId(String currentCartId) {
        this.currentCartId = currentCartId;
    }

    /**
     * Returns the stored list itself, or null until setListMainSetterOfferResponse is called.
     */
    public ArrayList<SetterOfferResponse> getListMainSetterOfferResponse() {
        return listMainSetterOfferResponse;
    }

    public void setListMainSetterOfferResponse(ArrayList<SetterOfferResponse> listMainSetterOfferResponse) {
        this.listMainSetterOfferResponse = listMainSetterOfferResponse;
    }

    public double getConciergeDiscount() {
        return conciergeDiscount;
    }

    public void setConciergeDiscount(double conciergeDiscount) {
        this.conciergeDiscount = conciergeDiscount;
    }

    public int getCurrentDateFlag() {
        return currentDateFlag;
    }

    public void setCurrentDateFlag(int currentDateFlag) {
        this.currentDateFlag = currentDateFlag;
    }

    public String getNoOfInfant() {
        return noOfInfant;
    }

    public void setNoOfInfant(String noOfInfant) {
        this.noOfInfant = noOfInfant;
    }
}
