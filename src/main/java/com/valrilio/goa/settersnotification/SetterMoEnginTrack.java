/*
 * Collects the details of one product event through setters only, with no getters. The fields
 * cover product identity and price, guest counts, hotel, city and country, dates, and an optional
 * list of cart products. Unset strings stay null and unset numbers stay zero, so a record filled
 * for one kind of product carries empty fields for the others.
 */
package com.valrilio.goa.settersnotification;

import java.util.List;

/**
 * What the booking screens record about a viewed, carted or bought product (logged as JSON).
 */
public class SetterMoEnginTrack {

    private String Id;
    private String Name;
    private String Service;
    private String Category;
    private String Imagepath;
    /**
     * Price and Revenue are separate doubles, and nothing here relates one to the other.
     */
    private double Price;
    private double Revenue;
    private String Currancy;
    /**
     * Adult, child and room counts are ints with no range check.
     */
    private int Adult;
    private int Child;
    private int Room;
    private String Email;
    private String HotelId;
    private String HotelName;
    private String CityId;
    private String CityName;
    private String CountryId;
    private String CountryName;
    private String Nationality;
    /**
     * All dates are kept as strings, so their format is whatever the caller passes in.
     */
    private String Checkindate;
    private String Checkoutdate;
    private String TravelDate;
    private List<SetterMoEngageProductCart> ListProductCart;

    public void setId(String id) {
        Id = id;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setService(String service) {
        Service = service;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public void setImagepath(String imagepath) {
        Imagepath = imagepath;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public void setRevenue(double revenue) {
        Revenue = revenue;
    }

    public void setCurrancy(String currancy) {
        Currancy = currancy;
    }

    public void setAdult(int adult) {
        Adult = adult;
    }

    public void setChild(int child) {
        Child = child;
    }

    public void setRoom(int room) {
        Room = room;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setHotelId(String hotelId) {
        HotelId = hotelId;
    }

    public void setHotelName(String hotelName) {
        HotelName = hotelName;
    }

    public void setCityId(String cityId) {
        CityId = cityId;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public void setCountryId(String countryId) {
        CountryId = countryId;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

    public void setNationality(String nationality) {
        Nationality = nationality;
    }

    public void setCheckindate(String checkindate) {
        Checkindate = checkindate;
    }

    public void setCheckoutdate(String checkoutdate) {
        Checkoutdate = checkoutdate;
    }

    public void setTravelDate(String travelDate) {
        TravelDate = travelDate;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up in this
     * record.
     */
    public void setListProductCart(List<SetterMoEngageProductCart> listProductCart) {
        ListProductCart = listProductCart;
    }
}
