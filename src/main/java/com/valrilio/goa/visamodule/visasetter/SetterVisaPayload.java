package com.valrilio.goa.visamodule.visasetter;

import com.valrilio.goa.visamodule.visaobject.Payload;

/**
 * Request envelope of the visa and cart calls: the call's name, the session token and its
 * payload. Gson writes the field names as the JSON keys.
 */
public class SetterVisaPayload {

    private String apiname;
    private String token;
    private Payload payload;

    public void setApiname(String apiname) {
        this.apiname = apiname;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }
}
