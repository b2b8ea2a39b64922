/*
 * Read-only record that Gson fills from one destination entry; it has getters and no setters, so
 * its values come only from parsing.
 */
package com.valrilio.goa.hotel.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A destination of the getcitieswithhotel reply (a city with hotels).
 */
public class SetterDestination {
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("TypeId")
    @Expose
    private String typeId;
    /**
     * DetailId and CountryId are boxed, so a key missing from the reply leaves null, and unboxing
     * that into an int throws NullPointerException.
     */
    @SerializedName("DetailId")
    @Expose
    private Integer detailId;
    @SerializedName("Country")
    @Expose
    private String country;
    @SerializedName("CountryId")
    @Expose
    private Integer countryId;

    public String getName() {
        return name;
    }

    public String getTypeId() {
        return typeId;
    }

    public Integer getDetailId() {
        return detailId;
    }

    public String getCountry() {
        return country;
    }

    public Integer getCountryId() {
        return countryId;
    }
}
