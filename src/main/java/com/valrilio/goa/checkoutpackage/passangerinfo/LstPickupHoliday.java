package com.valrilio.goa.checkoutpackage.passangerinfo;

/**
 * The pickup point typed for one tour of a package checkout (null until typed).
 */
public class LstPickupHoliday {
    private String pickup;

    public String getPickup() {
        return pickup;
    }

    public void setPickup(String pickup) {
        this.pickup = pickup;
    }
}
