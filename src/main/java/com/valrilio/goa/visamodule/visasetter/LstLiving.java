/*
 * Holds one living-in country. All three fields are strings, ids included, as Gson reads them by
 * their SerializedName keys, and setters let an entry be built without JSON.
 */
package com.valrilio.goa.visamodule.visasetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One country the applicant can be living in (VisaListCountryWise).
 */
public class LstLiving {

    @SerializedName("LivingName")
    @Expose
    private String livingName;
    @SerializedName("LivingId")
    @Expose
    private String livingId;
    /**
     * Has a setter but no getter here, so it is written but not read through this class.
     */
    @SerializedName("CountryId")
    @Expose
    private String countryId;

    public String getLivingName() {
        return livingName;
    }

    public void setLivingName(String livingName) {
        this.livingName = livingName;
    }

    public String getLivingId() {
        return livingId;
    }

    public void setLivingId(String livingId) {
        this.livingId = livingId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }
}
