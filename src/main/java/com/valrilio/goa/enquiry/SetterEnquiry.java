/*
 * Holds an enquiry as plain string fields plus a list of VisaDatum entries, for Gson to read or
 * write under the JSON keys named in each @SerializedName. Callers fill and read it through the
 * getter and setter pairs, which copy values straight in and out with no checks.
 */
package com.valrilio.goa.enquiry;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valrilio.goa.visamodule.visasetter.VisaDatum;

import java.util.ArrayList;
import java.util.List;

public class SetterEnquiry {


    @SerializedName("EnquiryType")
    @Expose
    private String EnquiryType;
    @SerializedName("CountryName")
    @Expose
    private String CountryName;
    @SerializedName("FirstName")
    @Expose
    private String FirstName;
    @SerializedName("LastName")
    @Expose
    private String LastName;
    @SerializedName("Email")
    @Expose
    private String Email;
    @SerializedName("Mobile")
    @Expose
    private String Mobile;
    @SerializedName("Message")
    @Expose
    private String Message;
    @SerializedName("CountryId")
    @Expose
    private String CountryId;
    @SerializedName("VisaId")
    @Expose
    private String VisaId;
    @SerializedName("Currency")
    @Expose
    private String Currency;
    /**
     * CurrencyFactor is a String like the other fields, so it is written as quoted JSON text, not
     * as a number. A caller that needs the value for arithmetic must parse it.
     */
    @SerializedName("CurrencyFactor")
    @Expose
    private String CurrencyFactor;

    /**
     * Starts as an empty list rather than null, so a default Gson writes it as [] instead of
     * dropping the key.
     */
    @Expose
    @SerializedName("VisaData")
    private List<VisaDatum> visaData = new ArrayList<VisaDatum>();


    public String getEnquiryType() {
        return EnquiryType;
    }

    public void setEnquiryType(String enquiryType) {
        EnquiryType = enquiryType;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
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

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getCountryId() {
        return CountryId;
    }

    public void setCountryId(String countryId) {
        CountryId = countryId;
    }

    public String getVisaId() {
        return VisaId;
    }

    public void setVisaId(String visaId) {
        VisaId = visaId;
    }

    public String getCurrency() {
        return Currency;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    public String getCurrencyFactor() {
        return CurrencyFactor;
    }

    public void setCurrencyFactor(String currencyFactor) {
        CurrencyFactor = currencyFactor;
    }


}
