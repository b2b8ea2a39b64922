package com.valrilio.goa.raynab2b.utils.ipaddress;

import com.google.gson.Gson;

public class ParserIpAddress {
    /**
     * Returns null for null or empty input. Malformed JSON throws JsonSyntaxException.
     */
    public static SetterIpAddress getPublicIpAddress(String json) {
        Gson gson = new Gson();
        SetterIpAddress setterIpAddress = gson.fromJson(json, SetterIpAddress.class);
        return setterIpAddress;
    }
}
