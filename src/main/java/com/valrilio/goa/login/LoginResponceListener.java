package com.valrilio.goa.login;

/**
 * Told by RaynaLoginManager how a sign-in ended, for the e-mail login and the concierge login.
 */
public interface LoginResponceListener {

    void onLoginResponseReceived(SignInResponseObject loginResponse);

    void onLoginResponseFailed();

    void onLoginResponseReceivedConcierge(SignInResponseObjectConcierge loginResponseConcierge);

    void onLoginResponseFailedConcierge();
}
