package com.valrilio.goa.visamodule.visalisteners;

/**
 * A checkout screen the shopping cart manager closes when the checkout ends.
 */
public interface ActivityCheckoutFinishListener {

    void onActivityCheckoutFinishListener();
}
