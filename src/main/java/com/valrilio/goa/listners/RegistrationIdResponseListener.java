package com.valrilio.goa.listners;

/**
 * Told of the reply to the push registration request.
 */
public interface RegistrationIdResponseListener {
    void onRegistrationIdResponseReceived();

    void onRegistrationIdResponseFailed();
}
