/*
 * Parses a single JSON object into a SetterIpAddress using a default Gson instance.
 */
package com.valrilio.goa.raynab2b.utils.ipaddress;

import com.google.gson.Gson;

public class ParserIpAddress {
    public static SetterIpAddress getPublicIpAddress(String json) {
        return new Gson().fromJson(json, SetterIpAddress.class);
    }
}
