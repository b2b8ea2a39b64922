package com.valrilio.goa.copuncode.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A card BIN (first digits of the card number) a card offer accepts.
 */
public class CardNoList {

    @SerializedName("BinNumber")
    @Expose
    private String BinNumber;

    public String getBinNumber() {
        return BinNumber;
    }
}
