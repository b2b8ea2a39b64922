package com.valrilio.goa.commonpayload;

/**
 * Request envelope of the common API: the call's name, the session token and its payload.
 * Gson writes the field names as the JSON keys.
 */
public class CommonPayload {

    private String apiname;
    private String token;
    private Payload payload;

    public String getApiname() {
        return apiname;
    }

    public void setApiname(String apiname) {
        this.apiname = apiname;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }
}
