/*
 * Turns JSON array text into growable lists of booking or sub-agent response objects using Gson.
 * Both methods take the same path: deserialize into an array, wrap the array as a fixed-size list,
 * then copy it into a new ArrayList that callers can add to or remove from.
 */
package com.valrilio.goa.raynab2b.mybooking.parser;

import com.google.gson.Gson;
import com.valrilio.goa.raynab2b.mybooking.setter.SetterMyBookingResponse;
import com.valrilio.goa.raynab2b.mybooking.setter.SetterSubAgentListResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ParserMyBooking
{
    public static ArrayList<SetterMyBookingResponse> getMyBookingDetails(String data) {
        Gson gson = new Gson();
        // Null or empty data makes fromJson return null, and the Arrays.asList call that follows
        // then throws NullPointerException.
        SetterMyBookingResponse[] list = gson.fromJson(data, SetterMyBookingResponse[].class);
        List<SetterMyBookingResponse> fixedSizeList;
        fixedSizeList = Arrays.asList(list);
        ArrayList<SetterMyBookingResponse> responses = new ArrayList<>();
        // The copy is needed because the list from Arrays.asList has a fixed size, so add or
        // remove on it would throw UnsupportedOperationException.
        responses.addAll(fixedSizeList);
        return responses;
    }
    /**
     * Expects a JSON array whose objects may each carry SubAgentList and SubUserList arrays.
     */
    public static ArrayList<SetterSubAgentListResponse> getSubAgentListResponses(String data)
    {
        Gson gson = new Gson();
        SetterSubAgentListResponse[] list = gson.fromJson(data, SetterSubAgentListResponse[].class);
        List<SetterSubAgentListResponse> fixedSizeList;
        fixedSizeList = Arrays.asList(list);
        ArrayList<SetterSubAgentListResponse> responses = new ArrayList<>();
        responses.addAll(fixedSizeList);
        return responses;
    }
}
