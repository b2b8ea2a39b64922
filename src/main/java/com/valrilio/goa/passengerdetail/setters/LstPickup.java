package com.valrilio.goa.passengerdetail.setters;

/**
 * The pick-up point typed for one tour of a checkout item.
 */
public class LstPickup {
    private String pickup;

    public String getPickup() {
        return pickup;
    }

    public void setPickup(String pickup) {
        this.pickup = pickup;
    }
}
