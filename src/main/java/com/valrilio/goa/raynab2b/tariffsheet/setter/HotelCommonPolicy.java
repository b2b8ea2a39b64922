package com.valrilio.goa.raynab2b.tariffsheet.setter;

/**
 * A general policy of the hotel; the text is HTML.
 */
public class HotelCommonPolicy {
    private String CommonPolicyName;
    private String CommonPolicyManagementText;

    public String getCommonPolicyName() {
        return CommonPolicyName;
    }

    public String getCommonPolicyManagementText() {
        return CommonPolicyManagementText;
    }
}
