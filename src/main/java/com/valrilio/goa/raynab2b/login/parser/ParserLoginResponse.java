/*
 * Turns a login response JSON string into a SetterLoginDetails object with a fresh Gson instance.
 */
package com.valrilio.goa.raynab2b.login.parser;

import com.google.gson.Gson;
import com.valrilio.goa.raynab2b.login.setter.SetterLoginDetails;

public class ParserLoginResponse {

    public static SetterLoginDetails getLoginResponseDetails(String response) {
        return new Gson().fromJson(response, SetterLoginDetails.class);
    }
}
