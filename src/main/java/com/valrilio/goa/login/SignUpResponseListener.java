package com.valrilio.goa.login;

/**
 * Told by RaynaLoginManager how a sign-up request ended.
 */
public interface SignUpResponseListener {

    void onSignUpResponseReceived(SignUpResponseObject obj);

    void onSignUpResponseFailed();
}
