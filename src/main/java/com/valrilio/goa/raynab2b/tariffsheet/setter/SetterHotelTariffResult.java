/*
 * Holds the hotel tariff reply's single TariffList section, read through its one getter.
 */
package com.valrilio.goa.raynab2b.tariffsheet.setter;

/**
 * The gethoteltariffdata reply.
 */
public class SetterHotelTariffResult {
    private TariffList TariffList;

    public TariffList getTariffList() {
        return TariffList;
    }
}
