/*
 * Keeps one currency list for the whole process in a lazily created instance. A list stored once
 * through the setter can then be read from any screen without parsing it again.
 */
package com.valrilio.goa.raynab2b.currency.model;

import com.valrilio.goa.raynab2b.currency.setter.SetterCurrencyListResponse;

import java.util.ArrayList;

public class ModelCurrencyList {
    private static ModelCurrencyList modelCurrencyList;

    public static ModelCurrencyList getInstance(){
        // Created on the first call; later calls return the same object.
        if(modelCurrencyList == null){
            modelCurrencyList = new ModelCurrencyList();
        }
        return modelCurrencyList;
    }

    private ModelCurrencyList(){}

    /**
     * Null until the setter is called; it is also public, so it can be written directly.
     */
    public ArrayList<SetterCurrencyListResponse> setterCurrencyListResponses;

    public ArrayList<SetterCurrencyListResponse> getSetterCurrencyListResponses() {
        return setterCurrencyListResponses;
    }

    public void setSetterCurrencyListResponses(ArrayList<SetterCurrencyListResponse> setterCurrencyListResponses) {
        this.setterCurrencyListResponses = setterCurrencyListResponses;
    }
}
