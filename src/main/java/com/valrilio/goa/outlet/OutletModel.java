package com.valrilio.goa.outlet;

import com.valrilio.goa.outlet.setters.SetterRaynaOutletItem;

/**
 * Holds the outlet last tapped in the outlet list, for ActivityRaynaOutletsDetails. One instance
 * for the process.
 */
public class OutletModel {

    private static OutletModel outletModel;
    private SetterRaynaOutletItem setterRaynaOutletItem;

    private OutletModel() {
    }

    public static OutletModel getInstance() {
        if (outletModel == null) {
            outletModel = new OutletModel();
        }
        return outletModel;
    }

    public SetterRaynaOutletItem getSetterRaynaOutletItem() {
        return setterRaynaOutletItem;
    }

    public void setSetterRaynaOutletItem(SetterRaynaOutletItem setterRaynaOutletItem) {
        this.setterRaynaOutletItem = setterRaynaOutletItem;
    }
}
