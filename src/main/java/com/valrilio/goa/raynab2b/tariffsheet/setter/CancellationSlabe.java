package com.valrilio.goa.raynab2b.tariffsheet.setter;

/**
 * A period column of the cancellation table.
 */
public class CancellationSlabe {
    private String SlabPeriod;

    public String getSlabPeriod() {
        return SlabPeriod;
    }
}
