package com.valrilio.goa.checkout;

/**
 * The payment option chosen on ActivityPaymentOptions, read by CheckoutActivity: 0 is the agent's
 * credit limit, the others are paid by card. A checkout opened without the chooser pays by card.
 */
public class ModelCheckout {

    private static ModelCheckout modelCheckout;

    private int currentPaymentType = 1;

    private ModelCheckout() {
    }

    public static ModelCheckout getInstance() {
        if (modelCheckout == null) {
            modelCheckout = new ModelCheckout();
        }
        return modelCheckout;
    }

    public int getCurrentPaymentType() {
        return currentPaymentType;
    }

    public void setCurrentPaymentType(int currentPaymentType) {
        this.currentPaymentType = currentPaymentType;
    }
}
