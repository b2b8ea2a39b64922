package com.valrilio.goa.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the gettourtimeslot response: the slots of the requested date, possibly for
 * several time options of the tour.
 */
public class SetterTimeSlot {

    @SerializedName("TimeSlot")
    @Expose
    private List<TimeSlot> timeSlot;

    public List<TimeSlot> getTimeSlot() {
        return timeSlot;
    }
}
