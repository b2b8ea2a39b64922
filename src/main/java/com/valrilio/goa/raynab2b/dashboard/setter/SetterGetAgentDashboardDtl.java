/*
 * Models one dashboard detail record that Gson builds from JSON: a list of recent activities plus
 * four booking counts keyed Vouchered, Cancelled, Completed and Confirmed.
 */
package com.valrilio.goa.raynab2b.dashboard.setter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SetterGetAgentDashboardDtl {

    /**
     * The initializer runs through the no-argument constructor Gson uses, so when the JSON has no
     * RecActivities key this stays an empty list rather than null.
     */
    @SerializedName("RecActivities")
    @Expose
    private List<RecActivity> recActivities = new ArrayList<RecActivity>();
    /**
     * Counts are boxed Integers and stay null when their key is absent, so callers that unbox them
     * need a null check.
     */
    @SerializedName("Vouchered")
    @Expose
    private Integer Vouchered;
    @SerializedName("Cancelled")
    @Expose
    private Integer Cancelled;
    @SerializedName("Completed")
    @Expose
    private Integer Completed;
    @SerializedName("Confirmed")
    @Expose
    private Integer Confirmed;

    public Integer getCancelled() {
        return Cancelled;
    }

    public void setCancelled(Integer cancelled) {
        Cancelled = cancelled;
    }

    public Integer getCompleted() {
        return Completed;
    }

    public void setCompleted(Integer completed) {
        Completed = completed;
    }

    public Integer getConfirmed() {
        return Confirmed;
    }

    public void setConfirmed(Integer confirmed) {
        Confirmed = confirmed;
    }

    public List<RecActivity> getRecActivities() {
        return recActivities;
    }

    public void setRecActivities(List<RecActivity> recActivities) {
        this.recActivities = recActivities;
    }

    public Integer getVouchered() {
        return Vouchered;
    }

    public void setVouchered(Integer vouchered) {
        Vouchered = vouchered;
    }
}
