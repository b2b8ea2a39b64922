/*
 * Turns a wishlist JSON response into a SetterWishlist through Gson field mapping.
 */
package com.valrilio.goa.wishlist;

import com.google.gson.Gson;
import com.valrilio.goa.wishlist.setters.SetterWishlist;

public class WishListParser {
    public static SetterWishlist getWishList(String response) {
        return new Gson().fromJson(response, SetterWishlist.class);
    }
}
