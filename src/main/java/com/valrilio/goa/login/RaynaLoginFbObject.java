package com.valrilio.goa.login;

/**
 * The sign-in body for a Facebook login.
 */
public class RaynaLoginFbObject {

    private String FacebookId;
    private String username;

    public RaynaLoginFbObject(String id, String email) {
        this.FacebookId = id;
        this.username = email;
    }
}
