/*
 * Keeps one process-wide holder, created on first use, for the parsed tour tariff;
 * ActivityTourTariffResult indexes its period list by the position it is given.
 */
package com.valrilio.goa.raynab2b.tariffsheet.model;

import com.valrilio.goa.raynab2b.tariffsheet.setter.SetterTourTariffResult;

/**
 * The last tour tariff, read by the tables and result screens.
 */
public class ModelTourTariffResult {
    private static ModelTourTariffResult modelTourTariffResult;
    private SetterTourTariffResult setterTourTariffResult;

    private ModelTourTariffResult() {
    }

    public static ModelTourTariffResult getInstance() {
        if (modelTourTariffResult == null) {
            modelTourTariffResult = new ModelTourTariffResult();
        }
        return modelTourTariffResult;
    }

    /**
     * Returns null until setSetterTourTariffResult has run.
     */
    public SetterTourTariffResult getSetterTourTariffResult() {
        return setterTourTariffResult;
    }

    /**
     * The stored reference is shared by every reader until the next call replaces it.
     */
    public void setSetterTourTariffResult(SetterTourTariffResult setterTourTariffResult) {
        this.setterTourTariffResult = setterTourTariffResult;
    }
}
