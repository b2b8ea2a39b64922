package com.valrilio.goa.raynab2b.myprofile.setter;

/**
 * The agent's credit figures, in AED, sent as number strings (e.g. "25000.00").
 */
public class CreditLimit {
    private String AvailableLimit;
    private String CreditLimit;
    private String UtilizeLimit;

    public String getAvailableLimit() {
        return AvailableLimit;
    }

    public String getCreditLimit() {
        return CreditLimit;
    }

    public String getUtilizeLimit() {
        return UtilizeLimit;
    }
}
