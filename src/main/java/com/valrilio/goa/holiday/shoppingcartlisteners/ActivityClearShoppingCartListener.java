package com.valrilio.goa.holiday.shoppingcartlisteners;

/**
 * Told by the package ShoppingCartManager when the cart has been cleared.
 */
public interface ActivityClearShoppingCartListener {
    void onClearShoppingCartListener();
}
