/*
 * Keeps one process-wide holder, created on first use, for the tour tariff search options;
 * ActivityTourTariffResult reads the markup and transfer flags from it without a null check, so it
 * must be set first.
 */
package com.valrilio.goa.raynab2b.tariffsheet.model;

import com.valrilio.goa.raynab2b.tariffsheet.setter.SetterTourTariffOptions;

/**
 * The tour tariff search the last result was asked with (markup and currency for the tables).
 */
public class ModelTourTariffOptions {
    private static ModelTourTariffOptions modelTourTariffOptions;
    private SetterTourTariffOptions setterTourTariffOptions;

    private ModelTourTariffOptions() {
    }

    public static ModelTourTariffOptions getInstance() {
        if (modelTourTariffOptions == null) {
            modelTourTariffOptions = new ModelTourTariffOptions();
        }
        return modelTourTariffOptions;
    }

    /**
     * Null until setSetterTourTariffOptions runs.
     */
    public SetterTourTariffOptions getSetterTourTariffOptions() {
        return setterTourTariffOptions;
    }

    /**
     * Replaces any options stored before.
     */
    public void setSetterTourTariffOptions(SetterTourTariffOptions setterTourTariffOptions) {
        this.setterTourTariffOptions = setterTourTariffOptions;
    }
}
