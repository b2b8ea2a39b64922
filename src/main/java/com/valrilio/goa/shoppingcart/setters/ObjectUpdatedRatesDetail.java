package com.valrilio.goa.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Old and new price of one cart item for the rate-change dialog shown at checkout.
 */
public class ObjectUpdatedRatesDetail {

    @SerializedName("Title")
    @Expose
    private String Title;

    @SerializedName("OldPrice")
    @Expose
    private Double OldPrice;

    /**
     * Starts at 0: the checkout adds the items' updated totals onto it (visas and hotels set no start).
     */
    @SerializedName("NewPrice")
    @Expose
    private Double NewPrice = 0.0;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        this.Title = title;
    }

    public Double getOldPrice() {
        return OldPrice;
    }

    public void setOldPrice(Double oldPrice) {
        this.OldPrice = oldPrice;
    }

    public Double getNewPrice() {
        return NewPrice;
    }

    public void setNewPrice(Double newPrice) {
        this.NewPrice = newPrice;
    }
}
