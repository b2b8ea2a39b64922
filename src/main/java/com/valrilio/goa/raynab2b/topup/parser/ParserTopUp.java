package com.valrilio.goa.raynab2b.topup.parser;

import com.google.gson.Gson;
import com.valrilio.goa.raynab2b.topup.setter.SetterTopUpResponse;

import java.util.ArrayList;
import java.util.Arrays;

public class ParserTopUp {

    /**
     * Expects a JSON array of top-ups and returns them as a resizable list.
     */
    public static ArrayList<SetterTopUpResponse> getTopUpDetails(String response) {
        SetterTopUpResponse[] array = new Gson().fromJson(response, SetterTopUpResponse[].class);
        return new ArrayList<>(Arrays.asList(array));
    }
}
