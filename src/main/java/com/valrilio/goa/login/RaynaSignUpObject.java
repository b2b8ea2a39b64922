package com.valrilio.goa.login;

/**
 * The body of RaynaLoginManager.sendSignUpRequest.
 */
public class RaynaSignUpObject {
}
