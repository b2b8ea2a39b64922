/*
 * Holds three shared lists of sub-agent data from the mybooking setters in one lazily created
 * instance, so code that fills them and code that reads them meet through getInstance. Each list
 * stays null until its setter is called, and the getters hand back the stored list itself.
 */
package com.valrilio.goa.raynab2b.myreport.model;

import com.valrilio.goa.raynab2b.mybooking.setter.SetterSubAgentList;
import com.valrilio.goa.raynab2b.mybooking.setter.SetterSubAgentListResponse;
import com.valrilio.goa.raynab2b.mybooking.setter.SetterSubUserList;

import java.util.ArrayList;

public class ModelSubAgentList {
    private static ModelSubAgentList modelSubAgentList;
    //<editor-fold desc="Property Declaration">
    public ArrayList<SetterSubAgentListResponse> setterSubAgentListResponseArrayList;
    public ArrayList<SetterSubAgentList> setterSubAgentListArrayList;
    public ArrayList<SetterSubUserList> setterSubUserListArrayList;
    //</editor-fold>

    private ModelSubAgentList(){}

    /**
     * The first call builds the instance; each later call returns that same object.
     */
    public static ModelSubAgentList getInstance() {
        if(modelSubAgentList == null) {
            modelSubAgentList = new ModelSubAgentList();
        }
        return modelSubAgentList;
    }

    //<editor-fold desc="Getter Setter">

    public ArrayList<SetterSubAgentListResponse> getSetterSubAgentListResponseArrayList() {
        // Returns the stored list, so adding to or clearing it changes what every other caller
        // sees.
        return setterSubAgentListResponseArrayList;
    }

    public void setSetterSubAgentListResponseArrayList(ArrayList<SetterSubAgentListResponse> setterSubAgentListResponseArrayList) {
        this.setterSubAgentListResponseArrayList = setterSubAgentListResponseArrayList;
    }

    public ArrayList<SetterSubAgentList> getSetterSubAgentListArrayList() {
        return setterSubAgentListArrayList;
    }

    public void setSetterSubAgentListArrayList(ArrayList<SetterSubAgentList> setterSubAgentListArrayList) {
        this.setterSubAgentListArrayList = setterSubAgentListArrayList;
    }

    public ArrayList<SetterSubUserList> getSetterSubUserListArrayList() {
        return setterSubUserListArrayList;
    }

    /**
     * Null is accepted and makes the matching getter return null again.
     */
    public void setSetterSubUserListArrayList(ArrayList<SetterSubUserList> setterSubUserListArrayList) {
        this.setterSubUserListArrayList = setterSubUserListArrayList;
    }

    //</editor-fold>
}
