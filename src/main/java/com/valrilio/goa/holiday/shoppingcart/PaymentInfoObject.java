/*
 * Immutable holder of one payment's card and billing text: all ten fields are final Strings fixed
 * by the constructor, and the getters only return them.
 */
package com.valrilio.goa.holiday.shoppingcart;

/**
 * The card details entered for a package payment, kept by ShoppingCartManager until the payment
 * page is filled with them.
 */
public class PaymentInfoObject {
    private final String cardNo;
    private final String nameOnCard;
    private final String cvcNo;
    private final String amount;
    private final String email;
    private final String paymentType;
    private final String expiryMonth;
    private final String expiryYear;
    private final String postalAddress;
    private final String billingAddress;

    /**
     * All ten parameters are Strings, so the compiler cannot catch a swapped pair; passing
     * expiryYear before expiryMonth compiles and stores each value in the other's field.
     */
    public PaymentInfoObject(String cardNo, String nameOnCard, String cvcNo, String amount, String email,
                             String paymentType, String expiryMonth, String expiryYear, String postalAddress,
                             String billingAddress) {
        this.cardNo = cardNo;
        this.nameOnCard = nameOnCard;
        this.cvcNo = cvcNo;
        this.amount = amount;
        this.email = email;
        this.paymentType = paymentType;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.postalAddress = postalAddress;
        this.billingAddress = billingAddress;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getNameOnCard() {
        return nameOnCard;
    }

    public String getCvcNo() {
        return cvcNo;
    }

    public String getExpiryMonth() {
        return expiryMonth;
    }

    /** The expiry month, as the checkout's check reads it. */
    public String getExpMonth() {
        return expiryMonth;
    }

    /**
     * Returned as the text given; no getter parses or validates the month, the year or the card
     * number.
     */
    public String getExpiryYear() {
        return expiryYear;
    }

    /**
     * The postal and billing addresses are separate fields, with no fallback from one to the
     * other.
     */
    public String getPostalAddress() {
        return postalAddress;
    }

    public String getBillingAddress() {
        return billingAddress;
    }
}
