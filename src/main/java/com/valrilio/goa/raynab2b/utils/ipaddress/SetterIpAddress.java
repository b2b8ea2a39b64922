package com.valrilio.goa.raynab2b.utils.ipaddress;

/**
 * The IP-echo reply; only the caller's address ("ip") is read.
 */
public class SetterIpAddress {
    private String ip;

    public String getIp() {
        return ip;
    }
}
