/*
 * Holds one tour's details as Gson fills them from JSON through the fields marked @Expose and
 * @SerializedName. Alongside those it keeps client-side state the JSON does not carry: the
 * shopping-cart ID, entered discount text, cost totals, the chosen rate option, a parsed travel
 * date, and two maps of string lists and View lists. Every method is a plain getter or setter
 * except setMinPrice, which turns null into 0.0. Getters hand back the stored objects themselves,
 * so changing a returned list or map changes this tour. Nothing here computes prices or keeps
 * related fields in step, so callers must set each value they later read.
 */
package com.valrilio.goa.tourmodule.setters;

import android.view.View;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valrilio.goa.shoppingcart.setters.CartIndexItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Has only the implicit no-argument constructor, so when Gson builds it the field initializers run
 * first. The list and map fields start empty and discountedPrice starts at 0.0, and a JSON key
 * that is absent leaves those starting values in place.
 */
public class Tour {

    private String shoppingCartId;

    public HashMap<String, List<View>> getStringViewListHashMap() {
        return stringViewListHashMap;
    }

    public void setStringViewListHashMap(HashMap<String, List<View>> stringViewListHashMap) {
        this.stringViewListHashMap = stringViewListHashMap;
    }

    public HashMap<String, List<String>> getStringListHashMap() {
        return stringListHashMap;
    }

    public void setStringListHashMap(HashMap<String, List<String>> stringListHashMap) {
        this.stringListHashMap = stringListHashMap;
    }

    /**
     * Both maps start empty and nothing here fills them, so callers choose the keys. Passing null
     * to either setter makes its getter return null, and no code in this class links the keys of
     * one map to the other.
     */
    private HashMap<String,List<String>> stringListHashMap = new HashMap<>();
    private HashMap<String,List<View>> stringViewListHashMap = new HashMap<>();
    public List<CartIndexItem> getCartIndexItemList() {
        return cartIndexItemList;
    }

    public void setCartIndexItemList(List<CartIndexItem> cartIndexItemList) {
        this.cartIndexItemList = cartIndexItemList;
    }

    public String getDiscountEditText() {
        return discountEditText;
    }

    public void setDiscountEditText(String discountEditText) {
        this.discountEditText = discountEditText;
    }

    /**
     * Kept as raw text rather than a number, so any parsing of the entered discount happens in the
     * caller.
     */
    private String discountEditText;

    /**
     * Starts as an empty ArrayList, so getCartIndexItemList returns a list that can be added to
     * until a setter replaces it.
     */
    private List<CartIndexItem> cartIndexItemList = new ArrayList<>();

    public String getTransferPax() {
        return transferPax;
    }

    public void setTransferPax(String transferPax) {
        this.transferPax = transferPax;
    }

    private String transferPax;

    public String getTimeZone() {
        return TimeZone;
    }

    public void setTimeZone(String timeZone) {
        TimeZone = timeZone;
    }

    /**
     * A plain string, not a java.util.TimeZone; the getter and setter only copy it.
     */
    private String TimeZone;

    /**
     * Primitive flag, so isCounCodeApply returns false until setCounCodeApply(true) is called.
     */
    private boolean isCounCodeApply;

    public boolean isCounCodeApply() {
        return isCounCodeApply;
    }

    public void setCounCodeApply(boolean counCodeApply) {
        isCounCodeApply = counCodeApply;
    }

    /**
     * A boxed Double given 0.0 up front, so getDiscountedPrice returns 0.0 rather than null until
     * a caller passes some other value, including null.
     */
    private  Double discountedPrice = 0.0;

    public Double getDiscountedPrice() {
        return discountedPrice;
    }

    public void setDiscountedPrice(Double discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    /**
     * This and totalCostForTour are primitives that start at 0.0 and are only set from outside.
     * Neither is derived here from the other, from the rate options or from the discount.
     */
    private double baseCostForTour;


    public double getBaseCostForTour() {
        return baseCostForTour;
    }

    public void setBaseCostForTour(double baseCostForTour) {
        this.baseCostForTour = baseCostForTour;
    }

    /**
     * Unlike discountedPrice it has no starting value, so getMinPrice returns null before the
     * first setMinPrice call.
     */
    private Double minPrice;


    public Double getMinPrice() {
        return minPrice;
    }

    /**
     * Replaces a null argument with 0.0 before storing, so once set the field is never null:
     * setMinPrice(null) stores 0.0 and setMinPrice(12.5) stores 12.5.
     */
    public void setMinPrice(Double minPrice) {
        if (minPrice == null)
            minPrice = 0.0;
        this.minPrice = minPrice;
    }
    /**
     * Read from the JSON key StartTime, which is separate from TourStartTime below; the two are
     * stored independently and neither setter touches the other.
     */
    @Expose
    @SerializedName("StartTime")
    private String startTime;


    @Expose
    @SerializedName("TourStartTime")
    private String TourStartTime;

    public String getTourStartTime() {
        return TourStartTime;
    }

    public void setTourStartTime(String tourStartTime) {
        TourStartTime = tourStartTime;
    }

    /**
     * The age limits and the cut-off arrive as strings exactly as the JSON gives them, so callers
     * must parse them before comparing.
     */
    @Expose

    @SerializedName("ChildAge")
    private String childAge;

    @Expose
    @SerializedName("CutOff")
    private String cutOff;

    @Expose
    @SerializedName("InfantAge")
    private String infantAge;

    private String supplierName;

    /**
     * Text form of the travel date, with dateForTravellDate holding a Date separately. Neither
     * setter updates the other, so a caller that changes one must change both.
     */
    private String travellDate;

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

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }
    /**
     * Boxed Boolean with no starting value, so getXMLSupplier returns null until set, and unboxing
     * it in a condition before then throws NullPointerException.
     */
    private Boolean IsXMLSupplier;

    public Boolean getXMLSupplier() {
        return IsXMLSupplier;
    }

    public void setXMLSupplier(Boolean XMLSupplier) {
        IsXMLSupplier = XMLSupplier;
    }

    /**
     * Also a boxed Boolean that stays null until setMultipletimeslot is called.
     */
    private Boolean Multipletimeslot;

    public Boolean getMultipletimeslot() {
        return Multipletimeslot;
    }

    public void setMultipletimeslot(Boolean multipletimeslot) {
        Multipletimeslot = multipletimeslot;
    }

    /**
     * Each of these four lists starts empty, and a missing key keeps the empty list. A key present
     * with a JSON null sets the field to null, because Gson writes null into non-primitive fields.
     */
    @Expose
    @SerializedName("CityTourImages")
    private List<CityTourImage> CityTourImages = new ArrayList<>();
    @Expose
    @SerializedName("TourReviews")
    private List<TourReview> TourReviews = new ArrayList<TourReview>();
    @Expose
    @SerializedName("CityTourTime")
    private List<CityTourTime> CityTourTime = new ArrayList<CityTourTime>();
    @Expose
    @SerializedName("TourRateOptions")
    private List<TourRateOption> TourRateOptions = new ArrayList<TourRateOption>();
    @Expose
    @SerializedName("CityTourID")
    private String CityTourID;


    @Expose
    @SerializedName("ByOrder")
    private String ByOrder;
    @Expose
    @SerializedName("TourOptionName")
    private String TourOptionName;
    @Expose
    @SerializedName("AverageRating")
    private String AverageRating;
    @Expose
    @SerializedName("CityID")
    private String CityID;

    @Expose
    @SerializedName("TransferName")
    private String TransferName;
    @Expose
    @SerializedName("TourStatus")
    private String TourStatus;

    /**
     * Not mapped from JSON and has no starting value, so getAgentBuyingPrice returns null until
     * set.
     */
    private Double AgentBuyingPrice;

    public Double getAgentBuyingPrice() {
        return AgentBuyingPrice;
    }

    public void setAgentBuyingPrice(Double agentBuyingPrice) {
        AgentBuyingPrice = agentBuyingPrice;
    }

    public String getReviewCount() {
        return ReviewCount;
    }

    public void setReviewCount(String reviewCount) {
        ReviewCount = reviewCount;
    }

    @Expose
    @SerializedName("ReviewCount")
    private String ReviewCount;

    public String getTransferName() {
        return TransferName;
    }

    public void setTransferName(String transferName) {
        TransferName = transferName;
    }

    @Expose
    @SerializedName("CountryID")
    private String CountryID;
    @Expose
    @SerializedName("TourName")
    private String TourName;
    @Expose
    @SerializedName("TourDescription")
    private String TourDescription;
    @Expose
    @SerializedName("TermsAndCondition")
    private String TermsAndCondition;
    @Expose
    @SerializedName("UsefulInformation")
    private String UsefulInformation;
    @Expose
    @SerializedName("TourInclusion")
    private String TourInclusion;
    @Expose
    @SerializedName("ImagePath")
    private String ImagePath;
    @Expose
    @SerializedName("MainImage")
    private String MainImage;
    /**
     * The JSON key CityTourType is read into a single CityTourTime object, the same type as the
     * elements of the CityTourTime list.
     */
    @Expose
    @SerializedName("CityTourType")
    private com.valrilio.goa.tourmodule.setters.CityTourTime CityTourType;
    @Expose
    @SerializedName("Rating")
    private String Rating;
    @Expose
    @SerializedName("URL")
    private String URL;
    /**
     * Primitive double, so a missing key or a JSON null leaves it at 0.0 instead of null.
     */
    @Expose
    @SerializedName("FinalAdultAmount")
    private double FinalAdultAmount;
    @Expose
    @SerializedName("CancellationName")
    private String CancellationName;
    @Expose
    @SerializedName("CancellationNameDescription")
    private String CancellationNameDescription;
    /**
     * The rate option a caller marks as current. Nothing here checks that it is one of
     * TourRateOptions, and it is null until set.
     */
    private TourRateOption currentTourRateOption;
    private double totalCostForTour;

    public String getShoppingCartId() {
        return shoppingCartId;
    }

    public void setShoppingCartId(String shoppingCartId) {
        this.shoppingCartId = shoppingCartId;
    }

    public String getTourOptionName() {
        return TourOptionName;
    }

    public void setTourOptionName(String tourOptionName) {
        TourOptionName = tourOptionName;
    }

    public String getTourStatus() {
        return TourStatus;
    }

    public void setTourStatus(String tourStatus) {
        TourStatus = tourStatus;
    }

    public String getCountryID() {
        return CountryID;
    }

    public void setCountryID(String countryID) {
        CountryID = countryID;
    }

    public String getCityID() {
        return CityID;
    }

    public void setCityID(String cityID) {
        CityID = cityID;
    }

    public String getTravellDate() {
        return travellDate;
    }

    public void setTravellDate(String travellDate) {
        this.travellDate = travellDate;
    }

    private Date dateForTravellDate;

    public java.util.Date getDateForTravellDate() {
        return dateForTravellDate;
    }

    public void setDateForTravellDate(java.util.Date dateForTravellDate) {
        this.dateForTravellDate = dateForTravellDate;
    }

    public TourRateOption getCurrentTourRateOption() {
        return currentTourRateOption;
    }

    public void setCurrentTourRateOption(TourRateOption currentTourRateOption) {
        this.currentTourRateOption = currentTourRateOption;
    }

    public double getTotalCostForTour() {
        return totalCostForTour;
    }

    public void setTotalCostForTour(double totalCostForTour) {
        this.totalCostForTour = totalCostForTour;
    }

    public String getCancellationName() {
        return CancellationName;
    }

    public void setCancellationName(String cancellationName) {
        CancellationName = cancellationName;
    }

    public String getCancellationNameDescription() {
        return CancellationNameDescription;
    }

    public void setCancellationNameDescription(String cancellationNameDescription) {
        CancellationNameDescription = cancellationNameDescription;
    }

    public double getFinalAdultAmount() {
        return FinalAdultAmount;
    }

    public void setFinalAdultAmount(double finalAdultAmount) {
        FinalAdultAmount = finalAdultAmount;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getRating() {
        return Rating;
    }

    public void setRating(String rating) {
        Rating = rating;
    }

    public String getAverageRating() {
        return AverageRating;
    }

    public void setAverageRating(String averageRating) {
        AverageRating = averageRating;
    }

    public com.valrilio.goa.tourmodule.setters.CityTourTime getCityTourType() {
        return CityTourType;
    }

    public void setCityTourType(com.valrilio.goa.tourmodule.setters.CityTourTime cityTourType) {
        CityTourType = cityTourType;
    }

    public String getMainImage() {
        return MainImage;
    }
    public void setMainImage(String mainImage) {
        MainImage = mainImage;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public String getTourInclusion() {
        return TourInclusion;
    }

    public void setTourInclusion(String tourInclusion) {
        TourInclusion = tourInclusion;
    }

    public String getUsefulInformation() {
        return UsefulInformation;
    }

    public void setUsefulInformation(String usefulInformation) {
        UsefulInformation = usefulInformation;
    }

    public String getTermsAndCondition() {
        return TermsAndCondition;
    }

    public void setTermsAndCondition(String termsAndCondition) {
        TermsAndCondition = termsAndCondition;
    }

    public String getTourDescription() {
        return TourDescription;
    }

    public void setTourDescription(String tourDescription) {
        TourDescription = tourDescription;
    }

    public String getTourName() {
        return TourName;
    }

    public void setTourName(String tourName) {
        TourName = tourName;
    }

    public String getCityTourID() {
        return CityTourID;
    }

    public void setCityTourID(String cityTourID) {
        CityTourID = cityTourID;
    }

    public List<CityTourImage> getCityTourImages() {
        return CityTourImages;
    }

    public void setCityTourImages(List<CityTourImage> cityTourImages) {
        CityTourImages = cityTourImages;
    }

    public List<TourReview> getTourReviews() {
        return TourReviews;
    }

    public void setTourReviews(List<TourReview> tourReviews) {
        TourReviews = tourReviews;
    }

    public List<com.valrilio.goa.tourmodule.setters.CityTourTime> getCityTourTime() {
        return CityTourTime;
    }

    public void setCityTourTime(List<com.valrilio.goa.tourmodule.setters.CityTourTime> cityTourTime) {
        CityTourTime = cityTourTime;
    }

    public List<TourRateOption> getTourRateOptions() {
        return TourRateOptions;
    }

    public void setTourRateOptions(List<TourRateOption> tourRateOptions) {
        TourRateOptions = tourRateOptions;
    }

    public String getByOrder() {
        return ByOrder;
    }

    public void setByOrder(String byOrder) {
        ByOrder = byOrder;
    }

    public String getCutOff() {
        return cutOff;
    }

    public void setCutOff(String cutOff) {
        this.cutOff = cutOff;
    }


    /**
     * Returns the value read from StartTime, not the one from TourStartTime.
     */
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
