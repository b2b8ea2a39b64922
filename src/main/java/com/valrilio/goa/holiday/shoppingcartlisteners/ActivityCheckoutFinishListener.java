package com.valrilio.goa.holiday.shoppingcartlisteners;

/**
 * Told by the package ShoppingCartManager when the checkout screens should close.
 */
public interface ActivityCheckoutFinishListener {
    void onActivityCheckoutFinishListener();
}
