/*
 * Keeps the two offer lists produced by ParserOffer in one lazily created shared object, so other
 * code can read them after parsing without passing them around. Callers get it through getInstance
 * and store lists with the setters, which keep the caller's list reference rather than a copy.
 */
package com.valrilio.goa.raynab2b.offer.model;

import com.valrilio.goa.raynab2b.offer.setter.SetterOfferBannerListResponse;
import com.valrilio.goa.raynab2b.offer.setter.SetterOfferResponse;

import java.util.ArrayList;

public class ModelOffersList {

    /**
     * Created on the first getInstance call and then reused by every later call while the class
     * stays loaded.
     */
    private static ModelOffersList modelOffersList;

    /**
     * Public as well as reachable through accessors, and null until a setter or a direct write
     * stores a list, so readers must check for null.
     */
    public ArrayList<SetterOfferBannerListResponse> setterOfferBannerListResponses;
    public ArrayList<SetterOfferResponse> setterOfferResponses;


    private ModelOffersList() {

    }

    public static ModelOffersList getInstance() {
        if (modelOffersList == null) {
            modelOffersList = new ModelOffersList();
        }
        return modelOffersList;
    }

    public ArrayList<SetterOfferBannerListResponse> getSetterOfferBannerListResponses() {
        return setterOfferBannerListResponses;
    }

    public void setSetterOfferBannerListResponses(ArrayList<SetterOfferBannerListResponse> setterOfferBannerListResponses) {
        this.setterOfferBannerListResponses = setterOfferBannerListResponses;
    }

    public ArrayList<SetterOfferResponse> getSetterOfferResponses() {
        return setterOfferResponses;
    }

    public void setSetterOfferResponses(ArrayList<SetterOfferResponse> setterOfferResponses) {
        this.setterOfferResponses = setterOfferResponses;
    }
}
