/*
 * Holds one app-wide city list in a lazily created singleton, so a list parsed once can be stored
 * with setSetterCityLists and read back from any screen.
 */
package com.valrilio.goa.raynab2b.utils.citylist;

import java.util.ArrayList;

public class ModelCityList {

    private static ModelCityList modelCityList = null;


    private ModelCityList() {

    }


    public static ModelCityList getInstance() {
        if (modelCityList == null) {
            modelCityList = new ModelCityList();
        }
        return modelCityList;
    }

    public ArrayList<SetterCityList> getSetterCityLists() {
        return setterCityLists;
    }

    public void setSetterCityLists(ArrayList<SetterCityList> setterCityLists) {
        this.setterCityLists = setterCityLists;
    }

    /**
     * Null until a list is stored; being public, it can also be read or assigned without the
     * accessors.
     */
    public ArrayList<SetterCityList> setterCityLists;
}
