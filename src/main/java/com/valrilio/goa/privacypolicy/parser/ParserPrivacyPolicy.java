package com.valrilio.goa.privacypolicy.parser;

import com.google.gson.Gson;
import com.valrilio.goa.privacypolicy.setter.SetterPrivacyPolicy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ParserPrivacyPolicy {

    /**
     * The response must be a JSON array of sections; otherwise Gson throws. The copy into an
     * ArrayList makes the result growable, unlike the fixed-size Arrays.asList view.
     */
    public static ArrayList<SetterPrivacyPolicy> getListPrivacyPolicy(String response) {

        SetterPrivacyPolicy[] arrayPrivacyPolicy = new Gson().fromJson(response, SetterPrivacyPolicy[].class);

        List<SetterPrivacyPolicy> listPrivacyPolicy = Arrays.asList(arrayPrivacyPolicy);

        ArrayList<SetterPrivacyPolicy> aryListPrivacyPolicy = new ArrayList<>();

        aryListPrivacyPolicy.addAll(listPrivacyPolicy);

        return aryListPrivacyPolicy;
    }
}
