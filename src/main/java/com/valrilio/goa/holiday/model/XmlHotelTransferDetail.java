package com.valrilio.goa.holiday.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A transfer kind offered with a package's tours (TransferDetails of GetPackageHotelXmlDetails):
 * "Sharing Transfers", "Private Transfers" or "Without Transfers".
 */
public class XmlHotelTransferDetail {
    @SerializedName("TransferId")
    @Expose
    private Integer transferId;
    @SerializedName("TransferName")
    @Expose
    private String transferName;

    public Integer getTransferId() {
        return transferId;
    }

    public String getTransferName() {
        return transferName;
    }
}
