package com.valrilio.goa.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A traveller field the supplier asks for on one cart item (GetShoppingCartList's CartIndexItem):
 * ControlTypeId 1 spinner, 2 check boxes, 3 radio group, 4 date, 5 text. The options of the field
 * are attached as its CartIndexControlList when the cart loads.
 */
public class CartIndexItem {

    @SerializedName("UserCartId")
    @Expose
    private Integer UserCartId;

    @SerializedName("TourIndexId")
    @Expose
    private Integer TourIndexId;

    @SerializedName("ControlTypeId")
    @Expose
    private Integer ControlTypeId;

    @SerializedName("FieldName")
    @Expose
    private String FieldName;

    @SerializedName("CartIndexControlList")
    @Expose
    private List<CartIndexControl> CartIndexControlList;

    public Integer getUserCartId() {
        return UserCartId;
    }

    public Integer getTourIndexId() {
        return TourIndexId;
    }

    public Integer getControlTypeId() {
        return ControlTypeId;
    }

    public String getFieldName() {
        return FieldName;
    }

    public List<CartIndexControl> getCartIndexControlList() {
        return CartIndexControlList;
    }

    public void setCartIndexControlList(List<CartIndexControl> cartIndexControlList) {
        this.CartIndexControlList = cartIndexControlList;
    }
}
