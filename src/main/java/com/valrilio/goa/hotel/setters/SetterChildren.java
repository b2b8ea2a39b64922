package com.valrilio.goa.hotel.setters;

/**
 * A child staying in a searched room; an age of 0 means not chosen yet.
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
