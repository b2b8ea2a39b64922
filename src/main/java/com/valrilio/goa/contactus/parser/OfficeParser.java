/*
 * Converts a JSON array of office objects into a mutable list, letting Gson map each element onto
 * SetterOfficesList.
 */
package com.valrilio.goa.contactus.parser;

import com.google.gson.Gson;
import com.valrilio.goa.contactus.setter.SetterOfficesList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OfficeParser {
    public static ArrayList<SetterOfficesList> getOfficeList(String json){
        Gson gson = new Gson();
        SetterOfficesList[] officesListArray = gson.fromJson(json, SetterOfficesList[].class);
        List<SetterOfficesList> officesLists = Arrays.asList(officesListArray);
        ArrayList<SetterOfficesList> setterOfficesLists = new ArrayList<>();
        // Arrays.asList is fixed-size, so elements are copied into an ArrayList callers can
        // resize; [] yields an empty list.
        setterOfficesLists.addAll(officesLists);
        return setterOfficesLists;
    }
}
