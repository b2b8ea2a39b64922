/*
 * Wraps a list of visa entries together with a URL string.
 */
package com.valrilio.goa.visamodule.visaobject;

import java.util.ArrayList;
import java.util.List;

public class VisaListObject {
    /**
     * Starts empty, so iterating it needs no null check unless a setter passed null.
     */
    private List<LstVisa> lstVisa = new ArrayList<>();
    private String URL;

    public List<LstVisa> getLstVisa() {
        return lstVisa;
    }

    public void setLstVisa(List<LstVisa> lstVisa) {
        this.lstVisa = lstVisa;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String url) {
        URL = url;
    }
}
