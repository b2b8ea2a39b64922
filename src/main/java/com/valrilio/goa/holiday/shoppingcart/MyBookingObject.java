/*
 * Holds one booking's contact, currency and reference data together with three lists of city tour,
 * visa and hotel entries, exposed only through plain getters and setters. The lists start empty
 * rather than null, and each getter returns the stored list itself, so callers add entries to it
 * directly. A setter swaps in whatever list it is given, including null.
 */
package com.valrilio.goa.holiday.shoppingcart;

import com.valrilio.goa.visamodule.CityTourDetail;
import com.valrilio.goa.visamodule.VisaDetail;

import java.util.ArrayList;
import java.util.List;

public class MyBookingObject {
	private String ReferenceNo;
	private String CurrencyId;
	/**
	 * Boxed, so it is null until set; unboxing it to a double before setConversionFactor has been
	 * called throws NullPointerException.
	 */
	private Double ConversionFactor;
	private String Email;
	private String Mobile;
	private String Nationality;
	private String ShoppingTransNo;
	private List<CityTourDetail> CityTourDetails = new ArrayList<CityTourDetail>();
	private List<VisaDetail> VisaDetails = new ArrayList<>();
	/**
	 * Typed as Object, so entries of any class are accepted and callers must cast when reading
	 * them.
	 */
	private List<Object> HotelDetails = new ArrayList<>();

	

	public List<CityTourDetail> getCityTourDetails() {
		return CityTourDetails;
	}

	public void setCityTourDetails(List<CityTourDetail> cityTourDetails) {
		this.CityTourDetails = cityTourDetails;
	}

	public List<VisaDetail> getVisaDetails() {
		return VisaDetails;
	}

	public void setVisaDetails(List<VisaDetail> visaDetails) {
		this.VisaDetails = visaDetails;
	}

	public List<Object> getHotelDetails() {
		return HotelDetails;
	}

	public void setHotelDetails(List<Object> hotelDetails) {
		this.HotelDetails = hotelDetails;
	}

	public String getReferenceNo() {
		return ReferenceNo;
	}

	public void setReferenceNo(String referenceNo) {
		ReferenceNo = referenceNo;
	}

	public String getCurrencyId() {
		return CurrencyId;
	}

	public void setCurrencyId(String currencyId) {
		CurrencyId = currencyId;
	}

	public Double getConversionFactor() {
		return ConversionFactor;
	}

	public void setConversionFactor(Double conversionFactor) {
		ConversionFactor = conversionFactor;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public String getNationality() {
		return Nationality;
	}

	public void setNationality(String nationality) {
		Nationality = nationality;
	}

	public String getShoppingTransNo() {
		return ShoppingTransNo;
	}

	public void setShoppingTransNo(String shoppingTransNo) {
		ShoppingTransNo = shoppingTransNo;
	}

}
