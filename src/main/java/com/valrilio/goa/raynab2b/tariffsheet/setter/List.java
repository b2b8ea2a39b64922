package com.valrilio.goa.raynab2b.tariffsheet.setter;

/**
 * One period of a tour tariff (an element of the reply's "List"), with its tour options.
 */
public class List {
    private String FromDate;
    private String ToDate;
    private java.util.List<TariffSheet> TariffSheet;

    public String getFromDate() {
        return FromDate;
    }

    public String getToDate() {
        return ToDate;
    }

    public java.util.List<TariffSheet> getTariffSheet() {
        return TariffSheet;
    }
}
