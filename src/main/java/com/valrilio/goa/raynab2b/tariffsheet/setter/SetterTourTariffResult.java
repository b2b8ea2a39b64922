package com.valrilio.goa.raynab2b.tariffsheet.setter;

/**
 * The gettourtariffdata reply: one entry per tariff period.
 */
public class SetterTourTariffResult {
    private java.util.List<List> List;

    public java.util.List<List> getList() {
        return List;
    }
}
