package com.valrilio.goa.shoppingcart.parser;

import com.google.gson.Gson;
import com.valrilio.goa.copuncode.setters.SetterCouponCodeResponse;
import com.valrilio.goa.shoppingcart.setters.SetterCancellationPolicyResponse;
import com.valrilio.goa.shoppingcart.setters.SetterGetShoppingCartResponse;

/**
 * Gson parsing of the cart calls' replies.
 */
public class ShoppingCartParser {

    /**
     * GetShoppingCartList reply: cart rows, hotel rooms and traveller fields.
     */
    public static SetterGetShoppingCartResponse getUserShoppingCartList(String response) {
        return new Gson().fromJson(response, SetterGetShoppingCartResponse.class);
    }

    /**
     * getofferstatus reply.
     */
    public static SetterCouponCodeResponse getCouponCodeResponse(String response) {
        return new Gson().fromJson(response, SetterCouponCodeResponse.class);
    }

    /**
     * Reply of the tour, visa and hotel cancellation-policy calls.
     */
    public static SetterCancellationPolicyResponse getCancellationPolicy(String response) {
        return new Gson().fromJson(response, SetterCancellationPolicyResponse.class);
    }
}
