/*
 * Lazily created singleton that holds one shared currency list; getInstance builds it on the first
 * call and returns that same object after, so a list stored through the setter is visible to every
 * later caller.
 */
package com.valrilio.goa.raynab2b.utils.currencylist;

import java.util.ArrayList;

public class ModelCurrencyList {
    /**
     * Null until a list is stored.
     */
    public ArrayList<SetterCurrencyList> setterCurrencyListArrayList;
    private static ModelCurrencyList modelCurrencyList = null;


    private ModelCurrencyList() {


    }

    public static ModelCurrencyList getInstance() {
        if (modelCurrencyList == null) {
            modelCurrencyList = new ModelCurrencyList();

        }
        return modelCurrencyList;
    }

    public ArrayList<SetterCurrencyList> getSetterCurrencyListArrayList() {
        return setterCurrencyListArrayList;
    }

    public void setSetterCurrencyListArrayList(ArrayList<SetterCurrencyList> setterCurrencyListArrayList) {
        this.setterCurrencyListArrayList = setterCurrencyListArrayList;
    }
}
