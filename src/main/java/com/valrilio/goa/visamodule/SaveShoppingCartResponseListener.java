package com.valrilio.goa.visamodule;

/**
 * Told by ShoppingCartManager how the request saving the cart (a booking) ended.
 */
public interface SaveShoppingCartResponseListener {

    void onShoppingCartResponseReceived();

    void onShoppingCartResponseFailed();
}
