/*
 * Wraps an API name, a token and a SetterPackageXmlHotelPayload into one JSON object under the
 * lowercase keys apiname, token and payload; it has setters only, so it is filled, serialized and
 * never read back.
 */
package com.valrilio.goa.holiday.payloadSetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of GetPackageHotelXmlDetails (written with Gson).
 */
public class SetterPackageHotelXML {
    @SerializedName("apiname")
    @Expose
    private String apiname;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("payload")
    @Expose
    private SetterPackageXmlHotelPayload payload;

    public void setApiname(String apiname) {
        this.apiname = apiname;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPayload(SetterPackageXmlHotelPayload payload) {
        this.payload = payload;
    }
}
