package com.valrilio.goa.visamodule.visaobject.visainquiry;

/**
 * Request envelope of an enquiry: the call's name, the session token and the enquiry. Gson
 * writes the field names as the JSON keys.
 */
public class SetterVisaEnquiry {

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
