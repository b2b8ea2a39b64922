/*
 * Gson model of one ticket-count entry: SerializedName ties each field to its JSON key, and Expose
 * only matters to a Gson built with excludeFieldsWithoutExposeAnnotation.
 */
package com.valrilio.goa.booking.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * How many tickets of a booking line can be downloaded, and until when.
 */
public class TicketCountList {

    /**
     * An absent key leaves the count at 0 and the date null.
     */
    @SerializedName("NoOfTicket")
    @Expose
    private int NoOfTicket;

    @SerializedName("ExpiryDate")
    @Expose
    private String ExpiryDate;

    public int getNoOfTicket() {
        return NoOfTicket;
    }

    public void setNoOfTicket(int noOfTicket) {
        this.NoOfTicket = noOfTicket;
    }

    public String getExpiryDate() {
        return ExpiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.ExpiryDate = expiryDate;
    }
}
