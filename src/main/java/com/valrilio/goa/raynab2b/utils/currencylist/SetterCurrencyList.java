package com.valrilio.goa.raynab2b.utils.currencylist;

/**
 * One row of the getcurrencylist reply. CurrencyCode is the currency's id (compared with the
 * profile's PreferredCurrencyID); the symbol arrives as HTML text.
 */
public class SetterCurrencyList {
    private String CurrencyCode;
    private String CurrencyFullName;
    private String CurrencyShortname;
    private String CurrencySymbol;

    public SetterCurrencyList(String currencyCode, String currencyFullName, String currencyShortname, String currencySymbol) {
        CurrencyCode = currencyCode;
        CurrencyFullName = currencyFullName;
        CurrencyShortname = currencyShortname;
        CurrencySymbol = currencySymbol;
    }

    public String getCurrencyCode() {
        return CurrencyCode;
    }

    public String getCurrencyFullName() {
        return CurrencyFullName;
    }

    public String getCurrencyShortname() {
        return CurrencyShortname;
    }

    public String getCurrencySymbol() {
        return CurrencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        CurrencySymbol = currencySymbol;
    }
}
