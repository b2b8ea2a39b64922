/*
 * Keeps one shared country list in a lazily created singleton; getInstance builds it on the first
 * call and returns that same object afterwards, so a list stored after parsing can be read later
 * from elsewhere in the app.
 */
package com.valrilio.goa.raynab2b.utils.countrylist;

import java.util.ArrayList;

public class ModelCountryList {
    /**
     * Null until setSetterCountryListArrayList is called; being public, it can also be assigned
     * directly.
     */
    public ArrayList<SetterCountryList> setterCountryListArrayList;
    private static ModelCountryList modelCountryList = null;


    private ModelCountryList() {


    }

    public static ModelCountryList getInstance() {
        if (modelCountryList == null) {
            modelCountryList = new ModelCountryList();
        }
        return modelCountryList;
    }


    public ArrayList<SetterCountryList> getSetterCountryListArrayList() {
        return setterCountryListArrayList;
    }

    public void setSetterCountryListArrayList(ArrayList<SetterCountryList> setterCountryListArrayList) {
        this.setterCountryListArrayList = setterCountryListArrayList;
    }
}
