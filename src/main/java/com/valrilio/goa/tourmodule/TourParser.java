/*
 * Turns JSON strings into the tour module's setter objects with Gson. Array responses are read as
 * typed arrays and copied into new ArrayLists, while single objects are returned exactly as Gson
 * builds them. Each call creates a new Gson, and nothing is cached.
 */
package com.valrilio.goa.tourmodule;

import com.google.gson.Gson;
import com.valrilio.goa.booking.setters.SetterVoucher;
import com.valrilio.goa.checkout.setters.SetterTermsAndConditions;
import com.valrilio.goa.tourmodule.setters.SetterPrefferdCity;
import com.valrilio.goa.tourmodule.setters.SetterTimeSlot;
import com.valrilio.goa.tourmodule.setters.SetterTourDetail;
import com.valrilio.goa.tourmodule.setters.SetterTourDetailv2;
import com.valrilio.goa.tourmodule.setters.SetterTourLists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TourParser {

    public static ArrayList<SetterPrefferdCity> getListSetterCity(String responseObject) {
        // A null or empty string makes Gson return null, and Arrays.asList then throws a
        // NullPointerException; malformed JSON throws Gson's JsonSyntaxException.
        SetterPrefferdCity[] listSetterCity = new Gson().fromJson(responseObject, SetterPrefferdCity[].class);
        List<SetterPrefferdCity> listSetterCityList = Arrays.asList(listSetterCity);
        // Copying into an ArrayList gives a resizable list, because Arrays.asList returns a
        // fixed-size list backed by the array.
        ArrayList<SetterPrefferdCity> t = new ArrayList<SetterPrefferdCity>();
        t.addAll(listSetterCityList);
        return t;
    }

    public static ArrayList<SetterTermsAndConditions> getListTermsAndConditions(String responseObject) {
        SetterTermsAndConditions[] listSetterTermsAndConditions = new Gson().fromJson(responseObject, SetterTermsAndConditions[].class);
        List<SetterTermsAndConditions> listSetterTermsAndConditionsList = Arrays.asList(listSetterTermsAndConditions);
        ArrayList<SetterTermsAndConditions> t = new ArrayList<SetterTermsAndConditions>();
        t.addAll(listSetterTermsAndConditionsList);
        return t;
    }

    /**
     * Same parse-then-copy steps as the two methods above, applied to vouchers.
     */
    public static ArrayList<SetterVoucher> getVoucherList(String responseObject) {
        SetterVoucher[] listSetterVoucher = new Gson().fromJson(responseObject, SetterVoucher[].class);
        List<SetterVoucher> listSetterVoucherList = Arrays.asList(listSetterVoucher);
        ArrayList<SetterVoucher> t = new ArrayList<SetterVoucher>();
        t.addAll(listSetterVoucherList);
        return t;

    }


    /**
     * For a null or empty string this returns null instead of throwing, unlike the array methods
     * above.
     */
    public static SetterTourLists getToursCache(String cache) {

        return new Gson().fromJson(cache, SetterTourLists.class);

    }

    public static SetterTourDetail getPlainTourDetails(String cache) {

        return new Gson().fromJson(cache, SetterTourDetail.class);

    }

    public static SetterTourDetailv2 getPlainTourDetailsv2(String cache) {

        return new Gson().fromJson(cache, SetterTourDetailv2.class);

    }

    public static SetterTimeSlot getTourTimeSlot(String detail) {
        return new Gson().fromJson(detail, SetterTimeSlot.class);
    }
}
