package com.valrilio.goa.holiday.shoppingcart;

/**
 * Told by the package ShoppingCartManager when the number of cart items changed.
 */
public interface ShoppingCartCountListener {
    void onShoppingCartCountListener();
}
