/*
 * Pairs a URL string with a list of lstItenary entries. The list starts as an empty ArrayList, so
 * getLstItenary returns null only after setLstItenary has been passed null.
 */
package com.valrilio.goa.holiday.model;

import java.util.ArrayList;
import java.util.List;

public class PackageItineraryPerDay{

    String Url;
    List<lstItenary>lstItenary=new ArrayList<>();

    public List<com.valrilio.goa.holiday.model.lstItenary> getLstItenary() {
        return lstItenary;
    }

    public void setLstItenary(List<com.valrilio.goa.holiday.model.lstItenary> lstItenary) {
        this.lstItenary = lstItenary;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
