package com.valrilio.goa.raynab2b.myprofile;

import com.valrilio.goa.raynab2b.activity.ActivityRegister;

/**
 * Creates a sub-agent of the signed-in agent: the agency registration form with the sub-agent's
 * markup and booking rights.
 */
public class ActivitySubAgentRegister extends ActivityRegister {

    @Override
    protected boolean forSubAgent() {
        return true;
    }
}
