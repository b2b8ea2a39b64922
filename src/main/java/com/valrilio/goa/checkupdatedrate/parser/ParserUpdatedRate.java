package com.valrilio.goa.checkupdatedrate.parser;

import com.google.gson.Gson;
import com.valrilio.goa.checkupdatedrate.SetterUpdatedRates;

/**
 * Turns the GetItemLatestRatesXMLV1 reply into its setter. Gson gives null for empty input.
 */
public class ParserUpdatedRate {

    public static SetterUpdatedRates getupdatedRates(String response) {
        return new Gson().fromJson(response, SetterUpdatedRates.class);
    }
}
