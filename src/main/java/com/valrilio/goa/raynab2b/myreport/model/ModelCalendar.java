package com.valrilio.goa.raynab2b.myreport.model;

import java.util.Calendar;

/**
 * Shared holder created lazily by getInstance.
 */
public class ModelCalendar {
    private static ModelCalendar modelCalender;
    //<editor-fold desc="Property Declaration">
    public Calendar calendar;
    //</editor-fold>

    private ModelCalendar(){}

    public static ModelCalendar getInstance() {
        if(modelCalender == null) {
            modelCalender = new ModelCalendar();
        }
        return modelCalender;
    }

    //<editor-fold desc="Getter Setter">
    public Calendar getCalendar() {
        // Returns a copy of the stored Calendar (or the current time when none is stored),
        // so a caller can change it without affecting others.
        return calendar != null ? (Calendar) calendar.clone() : Calendar.getInstance();
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }
    //</editor-fold>
}
