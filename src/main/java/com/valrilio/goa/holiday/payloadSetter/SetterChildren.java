package com.valrilio.goa.holiday.payloadSetter;

/**
 * A child of a room in the holiday room picker; the age stays null until picked.
 */
public class SetterChildren {
    private Integer childAge;

    public Integer getChildAge() {
        return childAge;
    }

    public void setChildAge(Integer childAge) {
        this.childAge = childAge;
    }
}
