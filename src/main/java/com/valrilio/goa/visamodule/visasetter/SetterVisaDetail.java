/*
 * Gathers the sections Gson reads from one visa-detail reply into a single object. Each list, and
 * the description object, is filled from its named key. Any section the reply leaves out stays
 * null rather than empty, so callers check before iterating. There are only getters, so the object
 * is read-only once parsed.
 */
package com.valrilio.goa.visamodule.visasetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valrilio.goa.visamodule.visaobject.VisaRate;
import com.valrilio.goa.visamodule.visaobject.VisaReview;

import java.util.List;

/**
 * Reply of getvisadetailcachenew: the details of one visa option, its rates (normal
 * first, then express), reviews, descriptions, restricted and on-arrival countries, processing
 * types and the public holidays of the visa country.
 */
public class SetterVisaDetail {

    @SerializedName("VisaDetails")
    @Expose
    private List<VisaDetails> visaDetails;
    /**
     * The normal-then-express order is the reply's own order, and nothing here sorts it. Code that
     * picks a rate by position depends on the server keeping that order.
     */
    @SerializedName("VisaRates")
    @Expose
    private List<VisaRate> visaRates;
    @SerializedName("VisaReview")
    @Expose
    private List<VisaReview> visaReview;
    /**
     * Unlike the other sections this is a single object, not a list, and it holds the description
     * and inclusion lists.
     */
    @SerializedName("VisaAllDescription")
    @Expose
    private VisaAllDescription visaAllDescription;
    @SerializedName("RestrictedCountryList")
    @Expose
    private List<RestrictedCountryList> restrictedCountryList;
    @SerializedName("ArrivalCountryList")
    @Expose
    private List<ArrivalCountryList> arrivalCountryList;
    @SerializedName("VisaProcessingType")
    @Expose
    private List<VisaProcessingType> visaProcessingType;
    @SerializedName("HolidayList")
    @Expose
    private List<HolidayList> holidayList;

    public List<VisaDetails> getVisaDetails() {
        return visaDetails;
    }

    public List<VisaRate> getVisaRates() {
        return visaRates;
    }

    public List<VisaReview> getVisaReview() {
        return visaReview;
    }

    public VisaAllDescription getVisaAllDescription() {
        return visaAllDescription;
    }

    public List<RestrictedCountryList> getRestrictedCountryList() {
        return restrictedCountryList;
    }

    public List<ArrivalCountryList> getArrivalCountryList() {
        return arrivalCountryList;
    }

    public List<VisaProcessingType> getVisaProcessingType() {
        return visaProcessingType;
    }

    public List<HolidayList> getHolidayList() {
        return holidayList;
    }
}
