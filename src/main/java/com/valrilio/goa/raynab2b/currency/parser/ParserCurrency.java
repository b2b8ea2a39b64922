/*
 * Converts a JSON array of currency objects into a mutable ArrayList using Gson.
 */
package com.valrilio.goa.raynab2b.currency.parser;

import com.google.gson.Gson;
import com.valrilio.goa.raynab2b.currency.setter.SetterCurrencyListResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ParserCurrency {

    public static ArrayList<SetterCurrencyListResponse> getCurrencyList(String response){

        Gson gson = new Gson();
        // The response must be a JSON array at the top level for Gson to map it to this array
        // type.
        SetterCurrencyListResponse[] setterCurrencyListResponses = gson.fromJson(response,SetterCurrencyListResponse[].class);

        List<SetterCurrencyListResponse> setterCurrencyList = Arrays.asList(setterCurrencyListResponses);

        // The entries are copied into a new ArrayList because Arrays.asList is fixed-size and
        // backed by the array, so callers can now add or remove items.
        ArrayList<SetterCurrencyListResponse> currencyResponseList = new ArrayList<>();
        currencyResponseList.addAll(setterCurrencyList);

        return currencyResponseList;
    }
}
