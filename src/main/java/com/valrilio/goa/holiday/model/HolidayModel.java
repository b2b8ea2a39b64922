package com.valrilio.goa.holiday.model;

/**
 * Holiday settings shared by the whole app: the agent's markup on package prices, in percent
 * (0 for customers; set by the sign-in and markup screens and read by Markup).
 */
public class HolidayModel {
    private static HolidayModel instance;
    private double agentMarkupHoliday;

    private HolidayModel() {
    }

    public static HolidayModel getInstance() {
        if (instance == null) {
            instance = new HolidayModel();
        }
        return instance;
    }

    public double getAgentMarkupHoliday() {
        return agentMarkupHoliday;
    }

    public void setAgentMarkupHoliday(double agentMarkupHoliday) {
        this.agentMarkupHoliday = agentMarkupHoliday;
    }
}
