/*
 * Wraps a list of PackagePrice entries so they can be passed around as one object.
 */
package com.valrilio.goa.holiday.modelvoucher;

import java.util.ArrayList;
import java.util.List;

public class SetterPriceList {
    /**
     * Starts empty, so the getter returns a list rather than null unless null is set; it returns
     * the live list, so adding to it changes this holder.
     */
    private List<PackagePrice> PackagePrice = new ArrayList<>();

    public List<com.valrilio.goa.holiday.modelvoucher.PackagePrice> getPackagePrice() {
        return PackagePrice;
    }

    public void setPackagePrice(List<com.valrilio.goa.holiday.modelvoucher.PackagePrice> packagePrice) {
        PackagePrice = packagePrice;
    }

}
