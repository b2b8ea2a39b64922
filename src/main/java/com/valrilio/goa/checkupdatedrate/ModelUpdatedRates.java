/*
 * Keeps one lazily created instance; each setSetterUpdatedRates call replaces the stored reply, so
 * only the most recently fetched rates are held.
 */
package com.valrilio.goa.checkupdatedrate;

/**
 * Process-wide holder of the latest rates the cart screen fetched.
 */
public class ModelUpdatedRates {
    private static ModelUpdatedRates modelUpdatedRates;
    private SetterUpdatedRates setterUpdatedRates;

    private ModelUpdatedRates() {
    }

    /**
     * Builds the instance on first use and returns the same one afterwards.
     */
    public static ModelUpdatedRates getInstance() {
        if (modelUpdatedRates == null) {
            modelUpdatedRates = new ModelUpdatedRates();
        }
        return modelUpdatedRates;
    }

    public void setSetterUpdatedRates(SetterUpdatedRates setterUpdatedRates) {
        this.setterUpdatedRates = setterUpdatedRates;
    }
}
