/*
 * Response wrapper pairing a list of sub-agents with a list of sub-users.
 * ParserMyBooking.getSubAgentListResponses builds one instance for each JSON array element.
 */
package com.valrilio.goa.raynab2b.mybooking.setter;

import java.util.ArrayList;

public class SetterSubAgentListResponse {
    /**
     * Either list stays null when its key is absent from the JSON, so callers should check before
     * iterating.
     */
    private ArrayList<SetterSubAgentList> SubAgentList;
    private ArrayList<SetterSubUserList> SubUserList;

    public ArrayList<SetterSubAgentList> getSubAgentList() {
        return SubAgentList;
    }

    public void setSubAgentList(ArrayList<SetterSubAgentList> subAgentList) {
        SubAgentList = subAgentList;
    }

    public ArrayList<SetterSubUserList> getSubUserList() {
        return SubUserList;
    }

    public void setSubUserList(ArrayList<SetterSubUserList> subUserList) {
        SubUserList = subUserList;
    }
}
