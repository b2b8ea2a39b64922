/*
 * Turns a JSON array string into SetterGetAgentProfileResponse objects with Gson and returns them
 * in a new ArrayList.
 */
package com.valrilio.goa.raynab2b.myprofile.parser;

import com.google.gson.Gson;
import com.valrilio.goa.raynab2b.myprofile.setter.SetterGetAgentProfileResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ParserMyProfile {

    public static ArrayList<SetterGetAgentProfileResponse> getListAgentProfileDtl(String data) {

        Gson gson = new Gson();
        SetterGetAgentProfileResponse[] array = gson.fromJson(data, SetterGetAgentProfileResponse[].class);

        // Arrays.asList gives a fixed-size view of the array; copying it into a new ArrayList
        // gives callers a list they can resize.
        List<SetterGetAgentProfileResponse> list = Arrays.asList(array);

        ArrayList<SetterGetAgentProfileResponse> agentProfileList = new ArrayList<SetterGetAgentProfileResponse>();

        agentProfileList.addAll(list);

        return agentProfileList;
    }
}
