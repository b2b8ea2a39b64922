package com.valrilio.goa.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Payload of the getcouponstourwise call: whose rates (agent and rate category), which tour or
 * combo, and the travel date ("yyyy/MM/dd").
 */
public class SettetOffer {

    @SerializedName("AgentId")
    @Expose
    private String AgentId;

    @SerializedName("RateCategoryId")
    @Expose
    private String RateCategoryId;

    @SerializedName("TourId")
    @Expose
    private String TourId;

    @SerializedName("TravelDate")
    @Expose
    private String TravelDate;

    public void setAgentId(String agentId) {
        AgentId = agentId;
    }

    public void setRateCategoryId(String rateCategoryId) {
        RateCategoryId = rateCategoryId;
    }

    public void setTourId(String tourId) {
        TourId = tourId;
    }

    public void setTravelDate(String travelDate) {
        TravelDate = travelDate;
    }
}
