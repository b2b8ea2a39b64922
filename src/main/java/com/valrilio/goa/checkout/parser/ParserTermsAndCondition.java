/*
 * Parses a JSON array response with Gson into SetterTermsAndConditions objects and returns them in
 * a new, resizable ArrayList.
 */
package com.valrilio.goa.checkout.parser;

import com.google.gson.Gson;
import com.valrilio.goa.checkout.setters.SetterTermsAndConditions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ParserTermsAndCondition {
    public static ArrayList<SetterTermsAndConditions> getListTermsAndConditions(String response) {
        SetterTermsAndConditions[] termsConditionsSetters = new Gson().fromJson(response, SetterTermsAndConditions[].class);
        // Arrays.asList gives only a fixed-size view of the parsed array. Copying it into an
        // ArrayList lets callers add or remove entries.
        List<SetterTermsAndConditions> list = Arrays.asList(termsConditionsSetters);
        ArrayList<SetterTermsAndConditions> arrayList = new ArrayList<>();
        arrayList.addAll(list);
        return arrayList;
    }
}
