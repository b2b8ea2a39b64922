package com.valrilio.goa.privacypolicy.parser;

import com.google.gson.Gson;
import com.valrilio.goa.privacypolicy.setter.SetterPrivacyPolicy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ParserPrivacyPolicy {

    /**
     * The response should be a JSON array of sections; anything else (empty, an error object or
     * other text) gives an empty list. The copy into an ArrayList makes the result growable,
     * unlike the fixed-size Arrays.asList view.
     */
    public static ArrayList<SetterPrivacyPolicy> getListPrivacyPolicy(String response) {

        SetterPrivacyPolicy[] arrayPrivacyPolicy = new SetterPrivacyPolicy[0];
        try {
            arrayPrivacyPolicy = new Gson().fromJson(new JSONArray(response).toString(), SetterPrivacyPolicy[].class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        List<SetterPrivacyPolicy> listPrivacyPolicy = Arrays.asList(arrayPrivacyPolicy);

        ArrayList<SetterPrivacyPolicy> aryListPrivacyPolicy = new ArrayList<>();

        aryListPrivacyPolicy.addAll(listPrivacyPolicy);

        return aryListPrivacyPolicy;
    }
}
