/*
 * Turns a JSON array of city objects into a list by letting Gson fill a SetterCityList array and
 * then copying that array into an ArrayList.
 */
package com.valrilio.goa.raynab2b.utils.citylist;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ParserCityList {

    public static ArrayList<SetterCityList> getCityList(String json) {
        SetterCityList[] cities = new Gson().fromJson(json,
                SetterCityList[].class);
        List<SetterCityList> cityList = Arrays.asList(cities);
        // Arrays.asList only gives a fixed-size view over the array, so the elements are copied
        // into a new ArrayList that callers can grow or shrink.
        ArrayList<SetterCityList> customModelList = new ArrayList<SetterCityList>();
        customModelList.addAll(cityList);
        return customModelList;
    }
}
