/*
 * Keeps one process-wide holder, created on first use, for the hotel tariff search last stored, so
 * screens opened later can read the options without having them passed along.
 */
package com.valrilio.goa.raynab2b.tariffsheet.model;

import com.valrilio.goa.raynab2b.tariffsheet.setter.SetterHotelTariffOptions;

/**
 * The hotel tariff search the last result was asked with.
 */
public class ModelHotelTariffOptions {
    private static ModelHotelTariffOptions modelHotelTariffOptions;
    private SetterHotelTariffOptions setterHotelTariffOptions;

    private ModelHotelTariffOptions() {
    }

    public static ModelHotelTariffOptions getInstance() {
        if (modelHotelTariffOptions == null) {
            modelHotelTariffOptions = new ModelHotelTariffOptions();
        }
        return modelHotelTariffOptions;
    }

    /**
     * Returns null until setSetterHotelTariffOptions has been called once.
     */
    public SetterHotelTariffOptions getSetterHotelTariffOptions() {
        return setterHotelTariffOptions;
    }

    /**
     * Stores the reference as given, so later changes made through the same object are seen by
     * every reader.
     */
    public void setSetterHotelTariffOptions(SetterHotelTariffOptions setterHotelTariffOptions) {
        this.setterHotelTariffOptions = setterHotelTariffOptions;
    }
}
