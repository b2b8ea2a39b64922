/*
 * Represents one cart line that is a tour, a combo of tours or a visa; an itemType code and the
 * isCombo flag record which kind it is, and the class defines TOUR and VISA constants for that
 * code. Each constructor fills a different subset of fields, so which getters hold data depends on
 * how the object was built, and the rest is filled later through setters. Tour and combo items
 * keep their price in totalPrice, while visa items keep it in visaPrice. Nothing is validated or
 * computed: prices, dates and counts are stored as passed, with counts held as strings.
 */
package com.valrilio.goa.holiday.shoppingcart;

import com.valrilio.goa.holiday.model.PersonDetails;
import com.valrilio.goa.tourmodule.setters.CityTourTime;
import com.valrilio.goa.tourmodule.setters.Tour;
import com.valrilio.goa.visamodule.SharingRate;

import java.util.List;

public class ShoppingCartObject {

	private String itemId;
	private String tourName;
	private String tourDate;
	private String selectedAdult;
	private String selectedChild;
	private double totalPrice;
	/**
	 * Has no setter, so only a constructor sets it; the no-argument constructor leaves it at 0,
	 * which matches neither TOUR nor VISA.
	 */
	private int itemType;
	// visa variables
	private String visaNationality;
	private String visaType;
	private String totalVisa;
	private double visaPrice;
	private String noOfVisa;
	/**
	 * Independent of the int ExpressVisa field below; setting one does not change the other.
	 */
	private boolean isVisaExpressRate;
	private String startTime;
	private String selectedVisaDate;
	private String imagePath;
	/**
	 * Filled only by the visa constructor, which stores its imagePath argument here instead of in
	 * imagePath; there is a getter but no setter.
	 */
	private String visaImagePosition;
	/**
	 * The combo constructor puts its first argument here and leaves itemId null.
	 */
	private String comboId;
	private int visaId;
	// Newsletter variables
	private int newsletter;

	private int ExpressVisa;

	/**
	 * Holds a single person; addPerson replaces any earlier one rather than collecting several.
	 */
	private PersonObject personObject;
	/**
	 * Kept apart from personObject; setting one leaves the other unchanged.
	 */
	private PersonDetails personDetails;

	/**
	 * Codes for itemType: compare getItemType() against TOUR (1) and VISA (2). No constructor
	 * checks the value it is given against them.
	 */
	public static final int TOUR = 1;
	public static final int VISA = 2;
	private int maxOccupancy;
	private double adultRate;
	private double childRate;
	private String transferType;
	private String duration;
	private double visaRate;
	private double expressRateVisa;
	private boolean isCombo;
	/**
	 * Null unless set by a list-taking constructor or setListTours; shareRateList and
	 * mCityTourTimes are set by no constructor and stay null until their setters run.
	 */
	private List<Tour> listTours;
	private List<SharingRate> shareRateList;
	private String normalTime;
	private String expressTime;
	private String reportingtime;
	private String tourType;
	private String cartID;

	public List<CityTourTime> getmCityTourTimes() {
		return mCityTourTimes;
	}

	public void setmCityTourTimes(List<CityTourTime> mCityTourTimes) {
		this.mCityTourTimes = mCityTourTimes;
	}

	private List<CityTourTime> mCityTourTimes;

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

	/**
	 * Static accessor for the TOUR constant; VISA has no matching accessor.
	 */
	public static int getTOUR() {
		return TOUR;
	}

	/**
	 * The only constructor that sets startTime, which both getStartTime and getTourTime read.
	 * totalPrice is unboxed into a double, so a null argument throws NullPointerException.
	 */
	public ShoppingCartObject(String itemId, String tourName,
			String selectedAdult, String selectedChild, String tourDate,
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
	 * Same as the first tour constructor but also takes the tour list, and leaves startTime null.
	 */
	public ShoppingCartObject(String itemId, String tourName,
			String selectedAdult, String selectedChild, String tourDate,
			Double totalPrice, int itemType, String imagePath,
			List<Tour> listTours) {
		super();
		this.itemId = itemId;
		this.tourName = tourName;
		this.selectedAdult = selectedAdult;
		this.selectedChild = selectedChild;
		this.tourDate = tourDate;
		this.totalPrice = totalPrice;
		this.itemType = itemType;
		this.imagePath = imagePath;
		this.listTours = listTours;
	}

	/**
	 * Leaves every field at its default: strings and lists null, numbers 0, flags false.
	 */
	public ShoppingCartObject() {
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

	// Newsletter get set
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

	public void setVisaExpressRate(boolean isVisaExpressRate) {
		this.isVisaExpressRate = isVisaExpressRate;
	}

	/**
	 * Unlike the other constructors, the first argument goes into comboId, so getItemId() returns
	 * null until setItemId is called. isCombo records that this item is a combo.
	 */
	public ShoppingCartObject(String itemId, String tourName,
			String selectedAdult, String selectedChild, String tourDate,
			Double totalPrice, int itemType, String imagePath, boolean isCombo,
			List<Tour> listTours) {
		super();
		this.comboId = itemId;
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
	 * Takes a boxed Double while the field is a primitive double, so passing null throws
	 * NullPointerException.
	 */
	public void setTotalPrice(Double d) {
		this.totalPrice = d;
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
	 * The price argument goes into visaPrice and imagePath into visaImagePosition, so totalPrice
	 * stays 0.0 and getImagePath() returns null for these items; itemId, tourName and startTime
	 * are not set. A null totalPrice2 throws NullPointerException when unboxed.
	 */
	public ShoppingCartObject(int visaId, String visaNationality,
			String totalVisa, Double totalPrice2, String selectedVisaDate,
			String visaType, int itemType, String imagePath, double visaRate,
			double expressRateVisa) {
		super();
		this.visaNationality = visaNationality;
		this.totalVisa = totalVisa;
		this.visaPrice = totalPrice2;
		this.selectedVisaDate = selectedVisaDate;
		this.visaType = visaType;
		this.itemType = itemType;
		this.visaImagePosition = imagePath;
		this.visaId = visaId;
		this.visaRate = visaRate;
		this.expressRateVisa = expressRateVisa;
	}

	/**
	 * Covers the tour, visa and rate fields and the person, printed through its own toString or as
	 * "null". It leaves out imagePath, comboId, visaId, isCombo, the lists, cartID and
	 * personDetails, among others.
	 */
	@Override
	public String toString() {
		return "ShoppingCartObject [itemId=" + itemId + ", tourName="
				+ tourName + ", tourDate=" + tourDate + ", selectedAdult="
				+ selectedAdult + ", selectedChild=" + selectedChild
				+ ", totalPrice=" + totalPrice + ", itemType=" + itemType
				+ ", visaNationality=" + visaNationality + ", visaType="
				+ visaType + ", totalVisa=" + totalVisa + ", visaPrice="
				+ visaPrice + ", noOfVisa=" + noOfVisa + ", isVisaExpressRate="
				+ isVisaExpressRate + ", startTime=" + startTime
				+ ", selectedVisaDate=" + selectedVisaDate + ", maxOccupancy="
				+ maxOccupancy + ", adultRate=" + adultRate + ", childRate="
				+ childRate + ", transferType=" + transferType + ", duration="
				+ duration + ", personObject=" + personObject + "]";
	}

	public String getVisaImagePosition() {
		return visaImagePosition;
	}

	public int getVisaId() {

		return visaId;
	}

	// visaId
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
	 * Reads the same startTime field as getStartTime.
	 */
	public String getTourTime() {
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

	public PersonDetails getPersonDetails() {
		return personDetails;
	}

	public void setPersonDetails(PersonDetails personDetails) {
		this.personDetails = personDetails;
	}

}
