package com.valrilio.goa.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request envelope of the getcouponstourwise call: the call's name, the session token and the
 * offer payload.
 */
public class SetterOfferMain {

    @SerializedName("APIName")
    @Expose
    private String APIName;

    @SerializedName("token")
    @Expose
    private String token;

    @SerializedName("payload")
    @Expose
    private SettetOffer payload;

    public void setAPIName(String APIName) {
        this.APIName = APIName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPayload(SettetOffer payload) {
        this.payload = payload;
    }
}
