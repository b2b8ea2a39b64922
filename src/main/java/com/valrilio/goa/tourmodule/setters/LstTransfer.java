package com.valrilio.goa.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the transfer kinds a listed tour offers ("lstTransfers" of a tour list entry).
 */
public class LstTransfer {

    @SerializedName("TransferName")
    @Expose
    private List<TransferName> TransferName;

    public List<TransferName> getTransferName() {
        return TransferName;
    }
}
