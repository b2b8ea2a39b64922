/*
 * Keeps one holder for the card details entered on the payment info screen, created on first use
 * and shared across the process. The value is null until set. Once set, it stays here until it is
 * replaced, because nothing in this class clears it.
 */
package com.valrilio.goa.raynab2b.topup.model;

import com.valrilio.goa.raynab2b.topup.setter.SetterTopUpPaymentInfo;

/**
 * Carries the card details from ActivityTopUpPaymentInfo to the payment page screen.
 */
public class ModelTopUpPaymentInfo {
    private static ModelTopUpPaymentInfo modelTopUpPaymentInfo;
    private SetterTopUpPaymentInfo setterTopUpPaymentInfo;

    private ModelTopUpPaymentInfo() {
    }

    public static ModelTopUpPaymentInfo getInstance() {
        if (modelTopUpPaymentInfo == null) {
            modelTopUpPaymentInfo = new ModelTopUpPaymentInfo();
        }
        return modelTopUpPaymentInfo;
    }

    public SetterTopUpPaymentInfo getSetterTopUpPaymentInfo() {
        return setterTopUpPaymentInfo;
    }

    public void setSetterTopUpPaymentInfo(SetterTopUpPaymentInfo setterTopUpPaymentInfo) {
        this.setterTopUpPaymentInfo = setterTopUpPaymentInfo;
    }
}
