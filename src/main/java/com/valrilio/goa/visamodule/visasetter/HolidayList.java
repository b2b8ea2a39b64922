/*
 * Holds one holiday row as Gson reads it from the reply. With no setters, its three strings come
 * only from deserialization, and any key missing from the JSON leaves its getter returning null.
 */
package com.valrilio.goa.visamodule.visasetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A public holiday of the visa country, when visas are not processed.
 */
public class HolidayList {

    @SerializedName("HolidayDate")
    @Expose
    private String holidayDate;
    @SerializedName("WeekDay")
    @Expose
    private String weekDay;
    @SerializedName("HolidayName")
    @Expose
    private String holidayName;

    public String getHolidayDate() {
        return holidayDate;
    }

    public String getWeekDay() {
        return weekDay;
    }

    public String getHolidayName() {
        return holidayName;
    }
}
