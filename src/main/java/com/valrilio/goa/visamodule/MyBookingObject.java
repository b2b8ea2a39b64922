/*
 * Gathers one booking's data: lists of city tour, visa and hotel details, together with a
 * reference number, currency ID and conversion factor, contact email and mobile, nationality and a
 * shopping transaction number. Each member is a plain getter or setter with no checks or derived
 * values.
 */
package com.valrilio.goa.visamodule;

import java.util.ArrayList;
import java.util.List;

public class MyBookingObject {

    /**
     * The three lists start empty, so their getters return a non-null list unless a setter has
     * stored null; each getter hands back the live list, so adding to it changes this booking.
     */
    private List<CityTourDetail> CityTourDetails = new ArrayList<>();

    private List<VisaDetail> VisaDetails = new ArrayList<>();
    /**
     * Hotel entries are typed only as Object, so readers must cast each element themselves.
     */
    private List<Object> HotelDetails = new ArrayList<>();

    private String ReferenceNo;
    private String CurrencyId;
    /**
     * A boxed Double, so it is null until set, and unboxing it before then throws
     * NullPointerException.
     */
    private Double ConversionFactor;
    private String Email;
    private String Mobile;
    private String Nationality;
    private String ShoppingTransNo;

    public List<CityTourDetail> getCityTourDetails() {
        return CityTourDetails;
    }

    public void setCityTourDetails(List<CityTourDetail> cityTourDetails) {
        CityTourDetails = cityTourDetails;
    }

    public List<VisaDetail> getVisaDetails() {
        return VisaDetails;
    }

    public void setVisaDetails(List<VisaDetail> visaDetails) {
        VisaDetails = visaDetails;
    }

    public List<Object> getHotelDetails() {
        return HotelDetails;
    }

    public void setHotelDetails(List<Object> hotelDetails) {
        HotelDetails = hotelDetails;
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
