package com.valrilio.goa.visamodule.visaobject.visainquiry;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valrilio.goa.visamodule.visasetter.VisaDatum;

import java.util.ArrayList;

/**
 * Payload of an enquiry: sendvisainquiry (a visa enquiry) and generalenquiry (from home).
 * Each call sets only the fields it uses; Gson leaves the unset ones out.
 */
public class Payload {

    @SerializedName("FirstName")
    @Expose
    private String firstName;
    @SerializedName("LastName")
    @Expose
    private String lastName;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("Mobile")
    @Expose
    private String mobile;
    @SerializedName("MobileNo")
    @Expose
    private String mobileNo;
    @SerializedName("CountryName")
    @Expose
    private String countryName;
    @SerializedName("CountryId")
    @Expose
    private String countryId;
    @SerializedName("Nationality")
    @Expose
    private String nationality;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("TravelDate")
    @Expose
    private String travelDate;
    @SerializedName("Date")
    @Expose
    private String date;
    @SerializedName("LocalCurrencySymbol")
    @Expose
    private String localCurrencySymbol;
    @SerializedName("LocalCurrencyFactor")
    @Expose
    private Double localCurrencyFactor;
    @SerializedName("Url")
    @Expose
    private String url;
    @SerializedName("VisaData")
    @Expose
    private ArrayList<VisaDatum> visaData;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTravelDate(String travelDate) {
        this.travelDate = travelDate;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setLocalCurrencySymbol(String localCurrencySymbol) {
        this.localCurrencySymbol = localCurrencySymbol;
    }

    public void setLocalCurrencyFactor(Double localCurrencyFactor) {
        this.localCurrencyFactor = localCurrencyFactor;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVisaData(ArrayList<VisaDatum> visaData) {
        this.visaData = visaData;
    }
}
