package com.valrilio.goa.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one bookable time slot of a tour option (gettourtimeslot). Status "0" is open and
 * "2" sold out; Available is the number of free places. All values are kept as text.
 */
public class TimeSlot {

    @SerializedName("TourTimeOptionId")
    @Expose
    private String TourTimeOptionId;

    @SerializedName("EventID")
    @Expose
    private String EventID;

    @SerializedName("StartDateTime")
    @Expose
    private String StartDateTime;

    @SerializedName("Status")
    @Expose
    private String Status;

    @SerializedName("Available")
    @Expose
    private String Available;

    @SerializedName("OwnTourTimeSlotId")
    @Expose
    private String OwnTourTimeSlotId;

    /**
     * Set on the screen when the user picks this slot; not part of the response.
     */
    private boolean selected;

    public String getTourTimeOptionId() {
        return TourTimeOptionId;
    }

    public String getEventID() {
        return EventID;
    }

    public String getStartDateTime() {
        return StartDateTime;
    }

    public String getStatus() {
        return Status;
    }

    public String getAvailable() {
        return Available;
    }

    public String getOwnTourTimeSlotId() {
        return OwnTourTimeSlotId;
    }

    public void setEventID(String eventID) {
        EventID = eventID;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
