/*
 * Carries the profile fields as private values with no constructor or setter, so they are filled
 * only by reflection, such as the JSON parse, and only read through getters. A key absent from the
 * reply leaves a String field null.
 */
package com.valrilio.goa.raynab2b.myprofile.setter;

/**
 * The agent's profile as sent in ProfileDetails. Field names are the JSON keys.
 */
public class ProfileDetail {
    private String AgentCode;
    private String CompanyName;
    private String AgentName;
    private String Designation;
    private String Address;
    private String Website;
    /**
     * The id fields are ints, so a missing id reads as 0 rather than null.
     */
    private int CountryID;
    private String CountryName;
    private int CityID;
    private String CityName;
    private String PostalCode;
    private String PhoneNo;
    private String MobileNo;
    private String UserName;
    private String EmailID1;
    private String SkypeId;
    private String WhatsUpId;
    /**
     * Defaults to 0 when the reply omits it, like the other int ids.
     */
    private int PreferredCurrencyID;

    /**
     * The getters return stored values unchanged, with no trimming or null handling.
     */
    public String getAgentCode() {
        return AgentCode;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public String getAgentName() {
        return AgentName;
    }

    public String getDesignation() {
        return Designation;
    }

    public String getAddress() {
        return Address;
    }

    public String getWebsite() {
        return Website;
    }

    public int getCountryID() {
        return CountryID;
    }

    public String getCountryName() {
        return CountryName;
    }

    public int getCityID() {
        return CityID;
    }

    public String getCityName() {
        return CityName;
    }

    public String getPostalCode() {
        return PostalCode;
    }

    public String getPhoneNo() {
        return PhoneNo;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public String getUserName() {
        return UserName;
    }

    public String getEmailID1() {
        return EmailID1;
    }

    public String getSkypeId() {
        return SkypeId;
    }

    public String getWhatsUpId() {
        return WhatsUpId;
    }

    public int getPreferredCurrencyID() {
        return PreferredCurrencyID;
    }
}
