package com.valrilio.goa.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * GetShoppingCartList reply: the cart rows, the hotel rooms (joined to their hotel by UserCartId)
 * and the traveller fields with their options.
 */
public class SetterGetShoppingCartResponse {

    @SerializedName("AllServiceType")
    @Expose
    private List<AllServiceType> AllServiceType;

    @SerializedName("RoomType")
    @Expose
    private List<RoomType> RoomType;

    @SerializedName("CartIndexItem")
    @Expose
    private List<CartIndexItem> CartIndexItem;

    @SerializedName("CartIndexControl")
    @Expose
    private List<CartIndexControl> CartIndexControl;

    public List<AllServiceType> getAllServiceType() {
        return AllServiceType;
    }

    public List<RoomType> getRoomType() {
        return RoomType;
    }

    public List<CartIndexItem> getCartIndexItem() {
        return CartIndexItem;
    }

    public List<CartIndexControl> getCartIndexControl() {
        return CartIndexControl;
    }
}
