/*
 * Pairs a URL string with a list of CityPackagelst entries. The list starts empty rather than
 * null, but the setter replaces it by reference, so passing null makes the getter return null.
 */
package com.valrilio.goa.holiday.model;

import java.util.ArrayList;
import java.util.List;

public class HolidayObject {
    private String Url;
    private List<CityPackagelst> CityPackagelst = new ArrayList<>();

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        this.Url = url;
    }

    public List<CityPackagelst> getCityPackagelst() {
        return CityPackagelst;
    }

    public void setCityPackagelst(List<CityPackagelst> cityPackagelst) {
        CityPackagelst = cityPackagelst;
    }
}
