package com.valrilio.goa.currency;

/**
 * Told by RaynaCurrencyManager.sendCurrencyChangeCallBack that another currency was chosen.
 */
public interface RaynaCurrencyChangeListener {

    void onCurrencyChangeListener();
}
