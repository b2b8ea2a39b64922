/*
 * Parses a JSON array of currency objects with Gson into a SetterCurrencyList array, then copies
 * it into a new ArrayList so the result is not the fixed-size Arrays.asList view.
 */
package com.valrilio.goa.raynab2b.utils.currencylist;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ParserCurrencyList {

    public static ArrayList<SetterCurrencyList> getCurrencyList(String json) {
        SetterCurrencyList[] currencies = new Gson().fromJson(json,SetterCurrencyList[].class);
        List<SetterCurrencyList> currencyList = Arrays.asList(currencies);
        ArrayList<SetterCurrencyList> customModelList = new ArrayList<SetterCurrencyList>();
        customModelList.addAll(currencyList);
        return customModelList;
    }
}
