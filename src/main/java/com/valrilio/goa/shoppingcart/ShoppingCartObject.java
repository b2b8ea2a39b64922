/*
 * Holds one shopping-cart entry as a mutable bean, filled either by one of the constructors or by
 * setters and read back through getters. The int itemType tells tour entries from visa entries by
 * matching the constants TOUR and VISA. Each constructor fills the fields for one kind of entry
 * and leaves the rest at Java defaults: null, 0, 0.0 or false. Nothing checks that the filled
 * fields match the item type, so callers decide which getters mean something. Lists and the
 * PersonObject are stored by reference, so later changes the caller makes to them show through
 * here.
 */
package com.valrilio.goa.shoppingcart;

import com.valrilio.goa.holiday.shoppingcart.PersonObject;
import com.valrilio.goa.shoppingcart.setters.CartIndexControl;
import com.valrilio.goa.shoppingcart.setters.CartIndexItem;
import com.valrilio.goa.tourmodule.setters.CityTourTime;
import com.valrilio.goa.tourmodule.setters.Tour;

import java.util.List;

public class ShoppingCartObject {

	/**
	 * Values for itemType. The no-argument constructor leaves itemType at 0, which matches
	 * neither, and there is no setter, so only the other constructors give an entry a type.
	 */
	public static final int TOUR = 1;
	public static final int VISA = 2;
	
	private String itemId;
	private String tourName;
	private String tourDate;
	private String selectedAdult;
	private String selectedChild;
	/**
	 * Primitive, unlike the Double parameters that feed it: the constructors and setTotalPrice
	 * unbox their argument, so passing null throws NullPointerException.
	 */
	private double totalPrice;
	private String TourId;
	private int itemType;

	private String visaNationality;
	private String visaType;
	private String totalVisa;
	private double visaPrice;
	private String noOfVisa;

	private boolean isVisaExpressRate;
	/**
	 * Read by both getStartTime and getTourTime. Only the constructor with a startTime parameter
	 * or setStartTime fills it.
	 */
	private String startTime;
	private String TourStatus;

	private String selectedVisaDate;

	private int maxOccupancy;

	private double adultRate;
	private double childRate;

	private String transferType;
	private String duration;
	private String reportingtime;
	private String tourType;

	private boolean isCombo;
	private String comboId;
	private PersonObject personObject;

	/**
	 * Filled by the two constructors that take a tour list, or by setListTours. The reference is
	 * kept exactly as passed, so it may be null.
	 */
	private List<Tour> listTours;
	private String imagePath;
	private String visaImagePosition;

	private int newsletter;
	private String normalTime;
	private String expressTime;
	private String discount;

	private List<CityTourTime> mCityTourTimes;
	private boolean isCounCodeApply;
	/**
	 * Filled by the visa constructor or setVisaId. The tour constructors leave it at 0.
	 */
	private int visaId;

	private double visaRate;
	private double expressRateVisa;
	private int ExpressVisa;
	private List<CartIndexItem> cartIndexItemList;

	private Integer PackageId;
	private String packageName;

	private String cartID;
	private String cityID;
	
	/**
	 * Boxed and started at 0.0, so getDiscountedPrice returns 0.0 rather than null until it is
	 * set. setDiscountedPrice can still store null, and a caller that unboxes the result would
	 * then throw.
	 */
	private Double discountedPrice=0.0;
	private double totalAgentBuingPrice;
	private String infant;

	private String countryId;
	
	private boolean isPrivateChecked;
	
	/**
	 * Leaves every field at its default, including itemType 0, so callers build the entry entirely
	 * through the setters.
	 */
	public ShoppingCartObject() {
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	/**
	 * Boxed, so this returns null until setPackageId is called, and unboxing it to int would then
	 * throw.
	 */
	public Integer getPackageId() {
		return PackageId;
	}

	public void setPackageId(Integer packageId) {
		PackageId = packageId;
	}

	public List<CartIndexItem> getCartIndexItemList() {
		return cartIndexItemList;
	}

	public void setCartIndexItemList(List<CartIndexItem> cartIndexItemList) {
		this.cartIndexItemList = cartIndexItemList;
	}

	/**
	 * Declared between methods but behaves like the other fields: it stays null until
	 * setCartIndexControls is called.
	 */
	private List<CartIndexControl> cartIndexControls;

	public List<CartIndexControl> getCartIndexControls() {
		return cartIndexControls;
	}

	public void setCartIndexControls(List<CartIndexControl> cartIndexControls) {
		this.cartIndexControls = cartIndexControls;
	}

	public Double getDiscountedPrice() {
		return discountedPrice;
	}

	public void setDiscountedPrice(Double discountedPrice) {
		this.discountedPrice = discountedPrice;
	}

	/**
	 * Builds a combo tour entry. It sets comboId and isCombo but not itemId, TourStatus or
	 * startTime, which stay null. Example: passing "c1", a name, "2", "1", a date, 150.0, TOUR, an
	 * image path, true and a list gives getItemType() 1, isCombo() true and getItemId() null. A
	 * null totalPrice throws NullPointerException on unboxing.
	 */
	public ShoppingCartObject(String comboId, String tourName, String selectedAdult, String selectedChild, String tourDate, Double totalPrice, int itemType, String imagePath, boolean isCombo, List<Tour> listTours) {
		this.comboId = comboId;
		this.tourName = tourName;
		this.selectedAdult = selectedAdult;
		this.selectedChild = selectedChild;
		this.tourDate = tourDate;
		this.totalPrice = totalPrice;
		this.itemType = itemType;
		this.imagePath = imagePath;
		this.listTours = listTours;
		this.isCombo = isCombo;
	}

	public String getTourStatus() {
		return TourStatus;
	}

	public void setTourStatus(String tourStatus) {
		TourStatus = tourStatus;
	}

	public boolean isCounCodeApply() {
		return isCounCodeApply;
	}

	public void setCounCodeApply(boolean isCounCodeApply) {
		this.isCounCodeApply = isCounCodeApply;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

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

	/**
	 * @return the isVisaExpressRate
	 */
	public boolean isVisaExpressRate() {
		return isVisaExpressRate;
	}

	/**
	 * @param isVisaExpressRate
	 *            the isVisaExpressRate to set
	 */
	public void setVisaExpressRate(boolean isVisaExpressRate) {
		this.isVisaExpressRate = isVisaExpressRate;
	}

	/**
	 * Builds a single tour entry that carries a status and a tour list. isCombo stays false,
	 * comboId stays null, and startTime stays null, so getTourTime returns null unless
	 * setStartTime is called later.
	 */
	public ShoppingCartObject(String itemId, String tourName, String selectedAdult, String selectedChild, String tourDate, String tourStatus, Double totalPrice, int itemType, String imagePath, List<Tour> listTours) {
		this.itemId = itemId;
		this.tourName = tourName;
		this.selectedAdult = selectedAdult;
		this.selectedChild = selectedChild;
		this.tourDate = tourDate;
		this.TourStatus = tourStatus;
		this.totalPrice = totalPrice;
		this.itemType = itemType;
		this.imagePath = imagePath;
		this.listTours = listTours;

	}

	/**
	 * Builds a tour entry with a start time but no tour list or status. The explicit super() only
	 * calls Object's constructor, which Java would do anyway.
	 */
	public ShoppingCartObject(String itemId, String tourName, String selectedAdult, String selectedChild, String tourDate,
							  Double totalPrice, String startTime, int itemType, String imagePath) {
		super();
		this.itemId = itemId;
		this.tourName = tourName;
		this.selectedAdult = selectedAdult;
		this.selectedChild = selectedChild;
		this.tourDate = tourDate;
		this.totalPrice = totalPrice;
		this.startTime = startTime;
		this.itemType = itemType;
		this.imagePath = imagePath;
	}

	/**
	 * Builds a visa entry. Tour fields such as itemId, tourName and totalPrice stay null or 0.0,
	 * so visa code must read visaPrice rather than getTotalPrice. visaPrice is unboxed from Double
	 * and throws on null, while visaRate and expressRateVisa are already primitives. This
	 * constructor is the only place visaImagePosition is set.
	 */
	public ShoppingCartObject(int visaId, String visaNationality, String totalVisa, Double visaPrice, String selectedVisaDate, String visaType, int itemType, String visaImagePosition, double visaRate, double expressRateVisa) {
		this.visaNationality = visaNationality;
		this.totalVisa = totalVisa;
		this.visaPrice = visaPrice;
		this.selectedVisaDate = selectedVisaDate;
		this.visaType = visaType;
		this.itemType = itemType;
		this.visaImagePosition = visaImagePosition;
		this.visaId = visaId;
		this.visaRate = visaRate;
		this.expressRateVisa = expressRateVisa;
	}

	/**
	 * Replaces any earlier person rather than adding to a collection. The entry holds at most one
	 * PersonObject, which getPersonObject returns.
	 */
	public void addPerson(PersonObject personObject) {
		this.personObject = personObject;
	}

	public PersonObject getPersonObject() {
		return personObject;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	/**
	 * There is no matching setter, so the value is fixed by whichever constructor built the entry.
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
	 * Takes a Double but stores a double, so a null argument throws NullPointerException on
	 * unboxing.
	 */
	public void setTotalPrice(Double totalPrice) {
		this.totalPrice = totalPrice;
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
	 * Prints only a subset of the fields. It leaves out the ids other than itemId, the lists, the
	 * combo, package, cart, city and discount fields, and the visa rate fields beyond visaPrice.
	 * personObject is appended through its own toString, or as "null" when no person was added.
	 */
	@Override
	public String toString() {
		return "ShoppingCartObject [itemId=" + itemId + ", tourName=" + tourName + ", tourDate=" + tourDate + ", selectedAdult=" + selectedAdult + ", selectedChild=" + selectedChild + ", totalPrice=" + totalPrice + ", itemType=" + itemType + ", visaNationality=" + visaNationality + ", visaType=" + visaType + ", totalVisa=" + totalVisa + ", visaPrice=" + visaPrice + ", noOfVisa=" + noOfVisa + ", isVisaExpressRate=" + isVisaExpressRate
				+ ", startTime=" + startTime + ", selectedVisaDate=" + selectedVisaDate + ", maxOccupancy=" + maxOccupancy + ", adultRate=" + adultRate + ", childRate=" + childRate + ", transferType=" + transferType + ", duration=" + duration + ", personObject=" + personObject + "]";
	}

	/**
	 * There is no setter. Only the visa constructor fills this field, so tour entries return null.
	 */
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
	 * @return the tourTime
	 */
	public String getTourTime() {
		// Returns the same startTime field as getStartTime, so the two getters always agree.
		return startTime;
	}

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

	public String getComboId() {
		return comboId;
	}

	public void setComboId(String comboId) {
		this.comboId = comboId;
	}

	public boolean isCombo() {
		return isCombo;
	}

	public void setIsCombo(boolean isCombo) {
		this.isCombo = isCombo;
	}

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

	public String getCityID() {
		return cityID;
	}

	public void setCityID(String cityID) {
		this.cityID = cityID;
	}

	/**
	 * Backed by the capitalised TourId field, which is separate from itemId. No constructor sets
	 * it, so it stays null until setTourId is called.
	 */
	public String getTourId() {
		return TourId;
	}

	public void setTourId(String tourId) {
		TourId = tourId;
	}

	public String getCountryId() {
		return countryId;
	}

	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}

	public double getTotalAgentBuingPrice() {
		return totalAgentBuingPrice;
	}

	public void setTotalAgentBuingPrice(double totalAgentBuingPrice) {
		this.totalAgentBuingPrice = totalAgentBuingPrice;
	}

	public String getInfant() {
		return infant;
	}

	public void setInfant(String infant) {
		this.infant = infant;
	}

	/**
	 * Static accessor for the TOUR constant. It returns 1, the same as reading
	 * ShoppingCartObject.TOUR directly.
	 */
	public static int getTOUR() {
		return TOUR;
	}
}
