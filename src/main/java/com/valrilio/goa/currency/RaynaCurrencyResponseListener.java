package com.valrilio.goa.currency;

/**
 * Told by RaynaCurrencyManager when the rate of the chosen currency arrived or could not be had.
 */
public interface RaynaCurrencyResponseListener {

    void onCurrencyResponsReceived();

    void onCurrencyResponseFailed();
}
