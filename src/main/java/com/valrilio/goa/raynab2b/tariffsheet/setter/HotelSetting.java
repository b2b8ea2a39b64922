package com.valrilio.goa.raynab2b.tariffsheet.setter;

/**
 * How the hotel's rates are laid out: "SlabWise" or common, and its week-day and weekend days.
 */
public class HotelSetting {
    private String SlabWise;
    private String WeekDays;
    private String WeekendDays;

    public String getSlabWise() {
        return SlabWise;
    }

    public String getWeekDays() {
        return WeekDays;
    }

    public String getWeekendDays() {
        return WeekendDays;
    }
}
