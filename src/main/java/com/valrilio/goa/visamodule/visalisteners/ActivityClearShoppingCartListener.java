package com.valrilio.goa.visamodule.visalisteners;

/**
 * Told by the shopping cart manager that the cart was emptied.
 */
public interface ActivityClearShoppingCartListener {

    void onClearShoppingCartListener();
}
