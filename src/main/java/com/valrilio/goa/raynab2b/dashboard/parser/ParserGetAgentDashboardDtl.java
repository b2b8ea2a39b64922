/*
 * Turns a JSON array text into a growable list of dashboard detail objects, using Gson to fill an
 * array and then copying it into an ArrayList.
 */
package com.valrilio.goa.raynab2b.dashboard.parser;

import com.google.gson.Gson;
import com.valrilio.goa.raynab2b.dashboard.setter.SetterGetAgentDashboardDtl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ParserGetAgentDashboardDtl {
    public static ArrayList<SetterGetAgentDashboardDtl> getListAgentDashboardDetail(String agentDashboardDetail) {
        Gson gson = new Gson();
        SetterGetAgentDashboardDtl[] setterGetAgentDashboardDtl = gson.fromJson(agentDashboardDetail, SetterGetAgentDashboardDtl[].class);
        // Arrays.asList gives a fixed-size view of the array; copying it into a new ArrayList lets
        // callers add or remove entries.
        List<SetterGetAgentDashboardDtl> setterList = Arrays.asList(setterGetAgentDashboardDtl);
        ArrayList<SetterGetAgentDashboardDtl> getAgentDashboard = new ArrayList<SetterGetAgentDashboardDtl>();
        getAgentDashboard.addAll(setterList);
        return getAgentDashboard;
    }
}
