/*
 * Keeps one process-wide holder, created on the first getInstance call, for the parsed hotel
 * tariff that the result screen and its tabs read.
 */
package com.valrilio.goa.raynab2b.tariffsheet.model;

import com.valrilio.goa.raynab2b.tariffsheet.setter.SetterHotelTariffResult;

/**
 * The last hotel tariff, read by the result screen and its tabs.
 */
public class ModelHotelTariffResult {
    private static ModelHotelTariffResult modelHotelTariffResult;
    private SetterHotelTariffResult setterHotelTariffResult;

    private ModelHotelTariffResult() {
    }

    public static ModelHotelTariffResult getInstance() {
        if (modelHotelTariffResult == null) {
            modelHotelTariffResult = new ModelHotelTariffResult();
        }
        return modelHotelTariffResult;
    }

    /**
     * Null until a result has been stored, so readers depend on the setter having run first.
     */
    public SetterHotelTariffResult getSetterHotelTariffResult() {
        return setterHotelTariffResult;
    }

    /**
     * Each call replaces the previous result outright.
     */
    public void setSetterHotelTariffResult(SetterHotelTariffResult setterHotelTariffResult) {
        this.setterHotelTariffResult = setterHotelTariffResult;
    }
}
