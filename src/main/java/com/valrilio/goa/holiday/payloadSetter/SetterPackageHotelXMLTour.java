package com.valrilio.goa.holiday.payloadSetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of the city tour list (getTourlist) for a package (written with Gson).
 */
public class SetterPackageHotelXMLTour {
    @SerializedName("apiname")
    @Expose
    private String apiname;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("payload")
    @Expose
    private PayloadCityHotelXmlTour payload;

    public void setApiname(String apiname) {
        this.apiname = apiname;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPayload(PayloadCityHotelXmlTour payload) {
        this.payload = payload;
    }
}
