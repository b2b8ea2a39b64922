package com.valrilio.goa.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one transfer kind's name, e.g. "Sharing Transfers".
 */
public class TransferName {

    @SerializedName("TransferName")
    @Expose
    private String TransferName;

    public String getTransferName() {
        return TransferName;
    }
}
