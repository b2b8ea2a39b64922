/*
 * Holds one nationality entry that Gson reads from a reply. Each field is filled from the JSON key
 * named in its @SerializedName, and a key the reply lacks leaves that field null.
 */
package com.valrilio.goa.visamodule.visasetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One nationality a visa can be applied with (VisaListCountryWise). CountryName is the
 * country the nationality belongs to.
 */
public class LstNationlity {

    @SerializedName("Nationality")
    @Expose
    private String nationality;
    @SerializedName("NationalityId")
    @Expose
    private String nationalityId;
    /**
     * Nationality and its id have setters, so code can build or change an entry. Country id and
     * country name have only getters, so their values come from the reply alone.
     */
    @SerializedName("CountryId")
    @Expose
    private String countryId;
    @SerializedName("CountryName")
    @Expose
    private String countryName;

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getNationalityId() {
        return nationalityId;
    }

    public void setNationalityId(String nationalityId) {
        this.nationalityId = nationalityId;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }
}
