/*
 * Holds the four filter lists of the tour tariff search reply. Each getter returns its stored list
 * itself, not a copy, so a caller that changes one list changes what every other caller sees.
 */
package com.valrilio.goa.raynab2b.tariffsheet.setter;

import java.util.List;

/**
 * The gettariffserchitems reply: what the tour tariff search can be filtered by.
 */
public class SetterTourSearchItemsResponse {
    private List<Country> Countries;
    private List<City> Cities;
    private List<TourType> TourTypes;
    private List<TransferType> TransferTypes;

    public List<Country> getCountries() {
        return Countries;
    }

    public List<City> getCities() {
        return Cities;
    }

    public List<TourType> getTourTypes() {
        return TourTypes;
    }

    public List<TransferType> getTransferTypes() {
        return TransferTypes;
    }
}
