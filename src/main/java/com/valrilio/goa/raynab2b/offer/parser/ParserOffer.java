/*
 * Turns a JSON array string into an ArrayList of offer or banner records using Gson, with one
 * method per record type.
 */
package com.valrilio.goa.raynab2b.offer.parser;

import com.google.gson.Gson;
import com.valrilio.goa.raynab2b.offer.setter.SetterOfferBannerListResponse;
import com.valrilio.goa.raynab2b.offer.setter.SetterOfferResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ParserOffer {


    public static ArrayList<SetterOfferResponse> getOffer(String response) {
        // A null or empty response makes Gson return null, and Arrays.asList then throws
        // NullPointerException; malformed JSON, or an object where an array is expected, throws
        // JsonSyntaxException.
        SetterOfferResponse[] offers = new Gson().fromJson(response, SetterOfferResponse[].class);
        List<SetterOfferResponse> offerList = Arrays.asList(offers);
        // Copying turns the fixed-size Arrays.asList view into a resizable list that matches the
        // return type.
        ArrayList<SetterOfferResponse> offerArrayList = new ArrayList<>();
        offerArrayList.addAll(offerList);
        return offerArrayList;
    }





    public static ArrayList<SetterOfferBannerListResponse> getOfferBannerList(String response) {
        // Same steps and same failure cases as getOffer.
        SetterOfferBannerListResponse[] banners = new Gson().fromJson(response, SetterOfferBannerListResponse[].class);
        List<SetterOfferBannerListResponse> bannerList = Arrays.asList(banners);
        ArrayList<SetterOfferBannerListResponse> bannerArrayList = new ArrayList<>();
        bannerArrayList.addAll(bannerList);
        return bannerArrayList;
    }
}
