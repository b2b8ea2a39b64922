package com.valrilio.goa.login;

/**
 * The sign-in body for a Google login.
 */
public class RaynaLoginGooglePlusObject {

    private String username;
    private String GoogleId;

    public RaynaLoginGooglePlusObject(String userName, String userID) {
        this.username = userName;
        this.GoogleId = userID;
    }
}
