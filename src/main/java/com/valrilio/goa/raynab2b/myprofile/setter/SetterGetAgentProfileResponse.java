/*
 * Groups four lists from one reply element: credit limits, profile details, sub-agents and
 * sub-users. No setter exists, so each list is filled only by reflection, and a key absent from
 * the reply leaves its list null.
 */
package com.valrilio.goa.raynab2b.myprofile.setter;

import java.util.List;

/**
 * One element of the GetAgentProfileDtl reply. Field names are the JSON keys.
 */
public class SetterGetAgentProfileResponse {
    private List<CreditLimit> CreditLimit;
    private List<ProfileDetail> ProfileDetails;
    private List<SubAgentList> SubAgentList;
    private List<SubUserList> SubUserList;

    public List<CreditLimit> getCreditLimit() {
        return CreditLimit;
    }

    public List<ProfileDetail> getProfileDetails() {
        return ProfileDetails;
    }

    public List<SubAgentList> getSubAgentList() {
        return SubAgentList;
    }

    public List<SubUserList> getSubUserList() {
        return SubUserList;
    }
}
