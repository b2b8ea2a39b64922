/*
 * Two no-argument callbacks, one for each outcome of a remove-account response.
 */
package com.valrilio.goa.login;

public interface RemoveAccountResponseListener {
    void onRemoveAccountResponseReceived();
    void onRemoveAccountResponseFailed();
}
