/*
 * Holds one visa country as Gson reads it by the SerializedName keys. countryId, countryName and
 * both lists also have setters, so code can build or complete an entry by hand, while imagePath
 * and description come only from the JSON.
 */
package com.valrilio.goa.visamodule.visasetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One visa country of the visa country list (the "listofvisa" array of GetAllCountry).
 * The nationality and living-in lists are filled later from VisaListCountryWise.
 */
public class Listofvisa {

    @SerializedName("CountryId")
    @Expose
    private Integer countryId;
    @SerializedName("CountryName")
    @Expose
    private String countryName;
    @SerializedName("ImagePath")
    @Expose
    private String imagePath;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * The key must match the reply's spelling exactly, so changing "lstNationlity" leaves this
     * list null after parsing.
     */
    @SerializedName("lstNationlity")
    @Expose
    private List<LstNationlity> lstNationlity;
    @SerializedName("lstLiving")
    @Expose
    private List<LstLiving> lstLiving;

    /**
     * Boxed Integer, so it is null when the JSON omits it; unboxing it into an int would then
     * throw.
     */
    public Integer getCountryId() {
        return countryId;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getDescription() {
        return description;
    }

    public List<LstNationlity> getLstNationlity() {
        return lstNationlity;
    }

    public void setLstNationlity(List<LstNationlity> lstNationlity) {
        this.lstNationlity = lstNationlity;
    }

    public List<LstLiving> getLstLiving() {
        return lstLiving;
    }

    public void setLstLiving(List<LstLiving> lstLiving) {
        this.lstLiving = lstLiving;
    }
}
