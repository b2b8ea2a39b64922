/*
 * Holds one recent booking activity as Gson fills it from JSON, with the service name, booking
 * date and buying price kept as raw strings.
 */
package com.valrilio.goa.raynab2b.dashboard.setter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecActivity {

    /**
     * Each SerializedName key must match the JSON field's spelling and case; a missing key leaves
     * its field null, since no defaults are set.
     */
    @SerializedName("ServiceName")
    @Expose
    private String serviceName;
    @SerializedName("CurrentBookingDate")
    @Expose
    private String CurrentBookingDate;
    @SerializedName("AgentBuyingPrice")
    @Expose
    private String AgentBuyingPrice;

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getCurrentBookingDate() {
        return CurrentBookingDate;
    }

    public void setCurrentBookingDate(String currentBookingDate) {
        CurrentBookingDate = currentBookingDate;
    }

    public String getAgentBuyingPrice() {
        return AgentBuyingPrice;
    }

    public void setAgentBuyingPrice(String agentBuyingPrice) {
        AgentBuyingPrice = agentBuyingPrice;
    }
}
