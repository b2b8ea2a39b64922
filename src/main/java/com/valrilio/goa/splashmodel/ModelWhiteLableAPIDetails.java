/*
 * Keeps one process-wide object holding the parsed white-label configuration, a tab-stand flag and
 * the current URL; it is created lazily on the first geInstance call and then shared by every
 * caller. All three fields start as null or false until some caller sets them, so anything reading
 * them must run after the code that stores the configuration.
 */
package com.valrilio.goa.splashmodel;

import com.valrilio.goa.splashsetter.SetterWhiteLableAPIDetails;

public class ModelWhiteLableAPIDetails {

    /**
     * Each URL constant is the matching host constant with the scheme prepended and a trailing
     * slash appended.
     */
    public static final String B2C = "www.travel-b2c.example";
    public static final String B2C_URL = "http://www.travel-b2c.example/";
    public static final String B2B = "www.travel-b2b.example";
    public static final String B2B_URL = "http://www.travel-b2b.example/";
    public static final String Concierge = "desk.travel-agency.example";

    private static ModelWhiteLableAPIDetails modelWhiteLableAPIDetails;
    /**
     * This field is public and also has a getter and setter; it stays null until a setter or
     * direct assignment fills it.
     */
    public SetterWhiteLableAPIDetails setterWhiteLableAPIDetails;

    private boolean isTabStand;

    private String currentUrl;

    private ModelWhiteLableAPIDetails()
    {

    }

    public static ModelWhiteLableAPIDetails geInstance()
    {
        if (modelWhiteLableAPIDetails == null)
        {
            modelWhiteLableAPIDetails = new ModelWhiteLableAPIDetails();
        }

        return modelWhiteLableAPIDetails;
    }

    public SetterWhiteLableAPIDetails getSetterWhiteLableAPIDetails() {
        return setterWhiteLableAPIDetails;
    }

    public void setSetterWhiteLableAPIDetails(SetterWhiteLableAPIDetails setterWhiteLableAPIDetails) {
        this.setterWhiteLableAPIDetails = setterWhiteLableAPIDetails;
    }

    public boolean isTabStand() {
        return isTabStand;
    }

    public void setTabStand(boolean tabStand) {
        isTabStand = tabStand;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }
}
