/*
 * Write-only request envelope: callers fill the API name, token and payload through setters, and
 * Gson writes them under the keys APIName, Token and Payload. It has no getters, so the values are
 * read back only through serialisation.
 */
package com.valrilio.goa.holiday.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valrilio.goa.holiday.payloadSetter.SetterPackageXmlHoteAddToCartlPayload;

/**
 * Request body of saveshoppingcartpackage (written with Gson).
 */
public class SetterPackageXmlHotelAddToCart {
    @SerializedName("APIName")
    @Expose
    private String aPIName;
    @SerializedName("Token")
    @Expose
    private String token;
    @SerializedName("Payload")
    @Expose
    private SetterPackageXmlHoteAddToCartlPayload payload;

    public void setAPIName(String aPIName) {
        this.aPIName = aPIName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPayload(SetterPackageXmlHoteAddToCartlPayload payload) {
        this.payload = payload;
    }
}
