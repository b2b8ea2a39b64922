/*
 * Holds tour booking state for the holiday flow in a lazily created singleton, alongside public
 * static flags and constants that live on the class itself rather than on that instance. Callers
 * store the chosen category, tour or combo, prices, markups, guest counts, cart id, offers and
 * time-slot choices through setters and read them back through getInstance. The int fields
 * currentMode and currentSelectedTransferType start at 1, the value of NORMAL and of SHAIRING. No
 * method derives one value from another; each getter returns exactly what its setter last stored.
 */
package com.valrilio.goa.holiday.model;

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

public class HolidayTourModule {

    /**
     * Static holder of the single instance, null until the first getInstance call.
     */
    private static HolidayTourModule tourModel;
    private int currentTour = 0;

    /**
     * TOUR and COMBO are not final, so any code can reassign them. currentTourType starts at -1,
     * which matches neither, until something sets it.
     */
    public static int TOUR = 1;
    public static int COMBO = 2;
    public static int currentTourType = -1;

    /**
     * Mode codes NORMAL and EDIT come first, then transfer codes SHAIRING, PRIVATE and
     * WITHOUTTRANSFER. EDIT and PRIVATE are both 2, so a raw 2 only has meaning next to the field
     * it came from.
     */
    public static final int NORMAL = 1;
    public static final int EDIT = 2;
    public static final int PRIVATE = 2;
    public static final int SHAIRING = 1;
    public static final int WITHOUTTRANSFER = 3;
    /**
     * These three flags are static, so they belong to the class and keep their values
     * independently of the singleton's fields. Each starts false, and nothing here ties them
     * together, so more than one can be true at once.
     */
    public static boolean isSharing = false;
    public static boolean isPrivate = false;
    public static boolean isTicket = false;


    private LstSubCategory currentCategory;
    private int currentComboPosition;
    private double currentComboDiscount;
    private ComboList currentComboNormal;
    private TourList currentTourNormal;


    private CityTourTime cityTourTime;
    private SetterTourDetail setterTourDetail;

    private int minimumAdult;


    /**
     * Markups start at 0.0 and are stored as plain doubles with no range check; a caller applying
     * them sees no change until one is set.
     */
    private double agentMarkup = 0.0;
    private int selectedTourType;
    private SetterPrefferdCity currentPrefferCity;
    private String currentCartTourName;
    private String currentTourMainImage;
    private TourList currentComboNormalv2;
    private SetterTourDetailv2 setterTourDetailv2;
    private double conciergeMarkup = 0.0;
    private String currentCartId;
    /**
     * Defaults to 0 until setCurrentDateFlag stores another value.
     */
    private int currentDateFlag;

    private ArrayList<SetterOfferResponse> listMainSetterOfferResponse;
    private SetterVoucher setterVoucher;

    /**
     * Null until a map is set. The getter returns the stored map itself, so puts on it change the
     * shared state.
     */
    private HashMap<String, Integer> timeSlotSelectionHashMap;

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

    public SetterTourDetailv2 getSetterTourDetailv2() {
        return setterTourDetailv2;
    }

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


    public int getCurrentComboPosition() {
        return currentComboPosition;
    }

    public void setCurrentComboPosition(int currentComboPosition) {
        this.currentComboPosition = currentComboPosition;
    }

    /**
     * Starts at 1, the value of SHAIRING; currentMode below also starts at 1, the value of NORMAL.
     */
    private int currentSelectedTransferType = 1;
    private int currentMode = 1;
    /**
     * Guest counts are kept as strings and are null before being set, so arithmetic on them needs
     * parsing and a null check first.
     */
    private String noOfAdult;
    private String noOfInfant;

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

    private String noOfChild;

    public String getNoOfChild() {
        return noOfChild;
    }

    public void setNoOfChild(String noOfChild) {
        this.noOfChild = noOfChild;
    }

    /**
     * Private, so the only instance is the one getInstance creates.
     */
    private HolidayTourModule() {

    }

    /**
     * Creates the instance on the first call and returns the same one afterwards. There is no
     * locking, so the single-instance guarantee depends on the first call not racing with another
     * thread.
     */
    public static HolidayTourModule getInstance() {
        if (tourModel == null) {
            tourModel = new HolidayTourModule();
        }
        return tourModel;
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
     * Returns the stored list reference itself, which is null until set.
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

    /**
     * Declared after its accessors, which Java allows; like the other double fields it defaults to
     * 0.0.
     */
    private double conciergeDiscount;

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
