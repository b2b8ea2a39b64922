package com.valrilio.goa.visamodule.visalisteners;

/**
 * A screen the shopping cart manager closes when the booking flow ends.
 */
public interface ActivityFinishListener {

    void onActivityFinish();
}
