package com.valrilio.goa.login;

/**
 * Neither callback carries data: the message is in RaynaLoginManager.forgotPasswordErrorDescription.
 */
public interface ForgotPasswordResponseListener {

    void onForgotPasswordResponseReceived();

    void onForgotPasswordResponseFailed();
}
