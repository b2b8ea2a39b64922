/*
 * Keeps one process-wide instance holding the list parsed from the profile reply. Screens store
 * the list with the setter and read it back through getInstance, which creates the holder on first
 * call.
 */
package com.valrilio.goa.raynab2b.myprofile.model;

import com.valrilio.goa.raynab2b.myprofile.setter.SetterGetAgentProfileResponse;

import java.util.ArrayList;

/**
 * Shared holder for the last GetAgentProfileDtl reply. Stays null until a reply is stored.
 */
public class ModelGetAgentProfileResponse {

    private static ModelGetAgentProfileResponse modelGetAgentProfileResponse;

    private ArrayList<SetterGetAgentProfileResponse> setterGetAgentProfileResponseArrayList;

    private ModelGetAgentProfileResponse() {
    }

    /**
     * The first call creates the holder; later calls return that same instance.
     */
    public static ModelGetAgentProfileResponse getInstance() {
        if (modelGetAgentProfileResponse == null) {
            modelGetAgentProfileResponse = new ModelGetAgentProfileResponse();
        }
        return modelGetAgentProfileResponse;
    }

    public ArrayList<SetterGetAgentProfileResponse> getSetterGetAgentProfileResponseArrayList() {
        return setterGetAgentProfileResponseArrayList;
    }

    /**
     * Replaces the held list reference; readers after this call see the new list.
     */
    public void setSetterGetAgentProfileResponseArrayList(ArrayList<SetterGetAgentProfileResponse> setterGetAgentProfileResponseArrayList) {
        this.setterGetAgentProfileResponseArrayList = setterGetAgentProfileResponseArrayList;
    }
}
