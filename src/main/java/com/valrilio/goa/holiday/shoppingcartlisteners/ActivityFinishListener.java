package com.valrilio.goa.holiday.shoppingcartlisteners;

/**
 * Told by the package ShoppingCartManager when the booking screens should close.
 */
public interface ActivityFinishListener {
    void onActivityFinish();
}
