package com.valrilio.goa.login;

/**
 * The forgot-password body: the e-mail the new password is sent to.
 */
public class RaynaForgotPasswordPostObject {

    private String EmailId;

    public RaynaForgotPasswordPostObject(String email) {
        this.EmailId = email;
    }
}
