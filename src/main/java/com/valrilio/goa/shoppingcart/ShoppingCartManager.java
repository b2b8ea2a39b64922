/*
 * Lazily created singleton that keeps the current shopping cart and payment info in memory, so one
 * screen can store them and a later screen can read the same objects through getInstance. Both
 * fields are null until their setters are called.
 */
package com.valrilio.goa.shoppingcart;

import com.valrilio.goa.visamodule.PaymentInfoObject;

public class ShoppingCartManager {

    private static ShoppingCartManager mInstance = null;


    private ShoppingCartObject currentShoppinCartObject;
    private PaymentInfoObject mPaymentInfoObject;

    private ShoppingCartManager() {
    }

    public static ShoppingCartManager getInstance() {
        if (mInstance == null) {
            mInstance = new ShoppingCartManager();
        }
        return mInstance;
    }

    public ShoppingCartObject getCurrentShoppinCartObject() {
        return currentShoppinCartObject;
    }

    public void setCurrentShoppinCartObject(ShoppingCartObject currentShoppinCartObject) {
        this.currentShoppinCartObject = currentShoppinCartObject;
    }


    public PaymentInfoObject getPaymentInfoObject() {
        return mPaymentInfoObject;
    }

    public void setPaymentInfoObject(PaymentInfoObject mPaymentInfoObject) {
        this.mPaymentInfoObject = mPaymentInfoObject;
    }
}
