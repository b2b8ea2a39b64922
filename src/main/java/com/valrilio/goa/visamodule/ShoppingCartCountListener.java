package com.valrilio.goa.visamodule;

/**
 * Told by ShoppingCartManager that the number of items in the cart changed.
 */
public interface ShoppingCartCountListener {

    void onShoppingCartCountListener();
}
