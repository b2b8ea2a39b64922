/*
 * Holds the two lists Gson reads from a wishlist reply. Tours reuse the tour module's TourList
 * type, while combos use their own type. Either list is null if its key is absent, so callers
 * check each before iterating.
 */
package com.valrilio.goa.wishlist.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valrilio.goa.tourmodule.setters.TourList;

import java.util.List;

/**
 * The GetUserWishlistItem reply: the wish-listed tours and the wish-listed combos.
 */
public class SetterWishlist {

    @Expose
    @SerializedName("TourList")
    private List<TourList> tourList;
    @Expose
    @SerializedName("ComboList")
    private List<SetterWishlistCombo> comboList;

    public List<TourList> getTourList() {
        return tourList;
    }

    public List<SetterWishlistCombo> getComboList() {
        return comboList;
    }
}
