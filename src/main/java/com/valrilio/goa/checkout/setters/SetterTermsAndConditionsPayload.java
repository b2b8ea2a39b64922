package com.valrilio.goa.checkout.setters;

/**
 * Request envelope of gettermsandcondition: the call's name and the session token, no payload.
 * Gson writes the field names as the JSON keys, as in CommonPayload.
 */
public class SetterTermsAndConditionsPayload {

    private String apiname;
    private String token;

    public void setApiname(String apiname) {
        this.apiname = apiname;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
