/*
 * Holds the apiname, token and payload of a cancellation-policy request, set one by one and then
 * written as JSON by Gson. It has no getters.
 */
package com.valrilio.goa.holiday.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of GetCancellationPolicyForHotelBedsAndTrvaco for a package room (written with Gson).
 */
public class SetterPackageXmlHotelRoomCancellationPolicy {
    @SerializedName("apiname")
    @Expose
    private String apiname;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("payload")
    @Expose
    private SetterPackageXmlHotelRoomCancellationPayload payload;

    public void setApiname(String apiname) {
        this.apiname = apiname;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPayload(SetterPackageXmlHotelRoomCancellationPayload payload) {
        this.payload = payload;
    }
}
