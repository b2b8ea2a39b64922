package com.valrilio.goa.aboutus.setter;

/**
 * Request body of the getaboutus call on the common API: the stored token and the api name.
 * Gson writes the field names as the JSON keys.
 */
public class SetterAboutUsPayload {

    private String token;
    private String apiname;

    public void setToken(String token) {
        this.token = token;
    }

    public void setApiname(String apiname) {
        this.apiname = apiname;
    }
}
