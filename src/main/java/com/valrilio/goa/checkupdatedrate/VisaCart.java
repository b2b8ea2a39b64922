/*
 * Gson reads each field from the key named in its SerializedName annotation.
 */
package com.valrilio.goa.checkupdatedrate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one visa cart item in the latest-rates reply.
 */
public class VisaCart {

    /**
     * Text field, so it stays null when the reply omits the key.
     */
    @SerializedName("UserCartId")
    @Expose
    private String UserCartId;

    /**
     * ServiceID, NoOfAdult, ServiceTotal and Discount are primitives, so a key missing from the
     * reply reads as 0 rather than null.
     */
    @SerializedName("ServiceID")
    @Expose
    private int ServiceID;

    @SerializedName("NoOfAdult")
    @Expose
    private int NoOfAdult;

    @SerializedName("ServiceTotal")
    @Expose
    private double ServiceTotal;

    @SerializedName("Discount")
    @Expose
    private double Discount;

    public String getUserCartId() {
        return UserCartId;
    }

    public int getServiceID() {
        return ServiceID;
    }

    public int getNoOfAdult() {
        return NoOfAdult;
    }

    public double getServiceTotal() {
        return ServiceTotal;
    }

    public double getDiscount() {
        return Discount;
    }
}
