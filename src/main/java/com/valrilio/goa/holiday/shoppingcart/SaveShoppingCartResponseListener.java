package com.valrilio.goa.holiday.shoppingcart;

/**
 * Told by the package ShoppingCartManager how saving the package booking went.
 */
public interface SaveShoppingCartResponseListener {
    void onShoppingCartResponseReceived();

    void onShoppingCartResponseFailed();

    void onEmptyResponseReceived();
}
