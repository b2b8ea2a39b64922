package com.valrilio.goa.visamodule.visalisteners;

/**
 * Told by VisaManager how the visa list request of a country ended.
 */
public interface VisaListResponseListener {

    void onVisaListResponsereceived();

    void onEmptyResponseReceived();

    void onVisaListResponseFailed();
}
