/*
 * Wraps a list of visa country entries together with a URL string in one object.
 */
package com.valrilio.goa.visamodule.visaobject;

import java.util.ArrayList;
import java.util.List;

public class VisaCountryListObject {
    /**
     * Starts as an empty list, so the getter returns null only after setLstVisaCountry(null).
     */
    private List<LstVisaCountry> lstVisaCountry = new ArrayList<>();
    private String URL;

    public List<LstVisaCountry> getLstVisaCountry() {
        return lstVisaCountry;
    }

    public void setLstVisaCountry(List<LstVisaCountry> lstVisaCountry) {
        this.lstVisaCountry = lstVisaCountry;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String url) {
        URL = url;
    }
}
