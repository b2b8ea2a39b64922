/*
 * Converts a JSON array string into a growable list of outlet items using Gson.
 */
package com.valrilio.goa.outlet;

import com.google.gson.Gson;
import com.valrilio.goa.outlet.setters.SetterRaynaOutletItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OutletParser {
    public static ArrayList<SetterRaynaOutletItem> getRaynaOutletList(String jsonString) {

        SetterRaynaOutletItem[] outletArray = new Gson().fromJson(jsonString,
                SetterRaynaOutletItem[].class);
        // Arrays.asList gives a fixed-size list, so its items are copied into an ArrayList that
        // callers can add to or remove from.
        List<SetterRaynaOutletItem> outletList = Arrays.asList(outletArray);
        ArrayList<SetterRaynaOutletItem> arrayList = new ArrayList<>();
        arrayList.addAll(outletList);
        return arrayList;
    }
}
