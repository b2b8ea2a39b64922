package com.valrilio.goa.visamodule.visasetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of VisaListCountryWise: the nationalities and living-in countries of a visa
 * country.
 */
public class SetterVisaNationality {

    @SerializedName("lstNationlity")
    @Expose
    private List<LstNationlity> lstNationlity;
    @SerializedName("lstLiving")
    @Expose
    private List<LstLiving> lstLiving;

    public List<LstNationlity> getLstNationlity() {
        return lstNationlity;
    }

    public List<LstLiving> getLstLiving() {
        return lstLiving;
    }
}
