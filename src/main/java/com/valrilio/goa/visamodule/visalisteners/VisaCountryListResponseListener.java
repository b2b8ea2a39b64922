package com.valrilio.goa.visamodule.visalisteners;

/**
 * Told by VisaManager how the visa country list request ended.
 */
public interface VisaCountryListResponseListener {

    void onVisaCountryListResponseReceived();

    void onVisaCountryListResponseFailed();
}
