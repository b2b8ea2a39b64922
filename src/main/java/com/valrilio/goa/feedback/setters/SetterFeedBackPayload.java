package com.valrilio.goa.feedback.setters;

import com.valrilio.goa.ActivityFeedBackObject;

/**
 * Request envelope of the saveuserfeedback call: the call's name, the session token and the
 * feedback form. Gson writes the field names as the JSON keys.
 */
public class SetterFeedBackPayload {

    private String apiname;
    private String token;
    private ActivityFeedBackObject payload;

    public void setApiname(String apiname) {
        this.apiname = apiname;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPayload(ActivityFeedBackObject payload) {
        this.payload = payload;
    }
}
