/*
 * Parses a JSON array of country objects with Gson and returns the entries in a new ArrayList,
 * which unlike the Arrays.asList view can be added to or removed from.
 */
package com.valrilio.goa.raynab2b.utils.countrylist;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ParserCountryList {

    public static ArrayList<SetterCountryList> getCountryList(String json) {
        SetterCountryList[] countries = new Gson().fromJson(json,
                SetterCountryList[].class);
        List<SetterCountryList> countryList = Arrays.asList(countries);
        ArrayList<SetterCountryList> customModelList = new ArrayList<SetterCountryList>();
        customModelList.addAll(countryList);
        return customModelList;
    }
}
