/*
 * Holds one option label for a traveller field, parsed by Gson and read only through getters.
 */
package com.valrilio.goa.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One option of a cart item's traveller field (GetShoppingCartList's CartIndexControl).
 */
public class CartIndexControl {

    @SerializedName("UserCartId")
    @Expose
    private Integer UserCartId;

    /**
     * Together with UserCartId this is the same pair of keys CartIndexItem carries; a missing
     * value is null.
     */
    @SerializedName("TourIndexId")
    @Expose
    private Integer TourIndexId;

    @SerializedName("FieldOptionName")
    @Expose
    private String FieldOptionName;

    public Integer getUserCartId() {
        return UserCartId;
    }

    public Integer getTourIndexId() {
        return TourIndexId;
    }

    public String getFieldOptionName() {
        return FieldOptionName;
    }
}
