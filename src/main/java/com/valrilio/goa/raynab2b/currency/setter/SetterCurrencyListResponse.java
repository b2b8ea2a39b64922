package com.valrilio.goa.raynab2b.currency.setter;

import com.valrilio.goa.raynab2b.utils.currencylist.SetterCurrencyList;

/**
 * A getcurrencylist row as the currency picker reads it; the same row as SetterCurrencyList.
 */
public class SetterCurrencyListResponse extends SetterCurrencyList {

    public SetterCurrencyListResponse() {
        super(null, null, null, null);
    }
}
