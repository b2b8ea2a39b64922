/*
 * Keeps one holder for a cancellation policy reply, created on first use and shared across the
 * process. A cart adapter stores the tapped item's policy, and the policy screen reads it back.
 * Each store replaces the one before it, so the screen shows whatever was set last, and the getter
 * returns null before anything is set.
 */
package com.valrilio.goa.shoppingcart;

import com.valrilio.goa.shoppingcart.setters.SetterCancellationPolicyResponse;

/**
 * Hands the cancellation policy of the tapped cart item from the cart adapters to
 * ActivitySCCancellationPolicy.
 */
public class ModelShoppingCart {

    private static ModelShoppingCart modelShoppingCart;

    private SetterCancellationPolicyResponse setterCancellationPolicyResponse;

    private ModelShoppingCart() {
    }

    public static ModelShoppingCart getInstance() {
        if (modelShoppingCart == null) {
            modelShoppingCart = new ModelShoppingCart();
        }
        return modelShoppingCart;
    }

    public SetterCancellationPolicyResponse getSetterCancellationPolicyResponse() {
        return setterCancellationPolicyResponse;
    }

    public void setSetterCancellationPolicyResponse(SetterCancellationPolicyResponse setterCancellationPolicyResponse) {
        this.setterCancellationPolicyResponse = setterCancellationPolicyResponse;
    }
}
