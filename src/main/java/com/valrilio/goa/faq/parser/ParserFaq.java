package com.valrilio.goa.faq.parser;

import com.google.gson.Gson;
import com.valrilio.goa.faq.setter.SetterFaq;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ParserFaq {

    /**
     * Expects a top-level JSON array of categories. The fixed-size Arrays.asList view is copied
     * into an ArrayList.
     */
    public static ArrayList<SetterFaq> getListFAQ(String response) {
        SetterFaq[] setterFaqs = new Gson().fromJson(response, SetterFaq[].class);
        List<SetterFaq> listFaq = Arrays.asList(setterFaqs);
        ArrayList<SetterFaq> list = new ArrayList<SetterFaq>();
        list.addAll(listFaq);
        return list;
    }
}
