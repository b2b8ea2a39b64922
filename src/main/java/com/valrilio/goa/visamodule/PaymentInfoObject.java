package com.valrilio.goa.visamodule;

/**
 * The card a booking is paid with, as entered on the payment screen, with the amount and how it
 * is paid. Held by the shopping cart manager until the payment request is sent.
 */
public class PaymentInfoObject {

    private String cardNo;
    private String nameOnCard;
    private String cvcNo;
    private String total;
    private String cardType;
    private String paymentType;
    private String expiryMonth;
    private String expiryYear;
    private String postalAddress;
    private String billingAddress;

    public PaymentInfoObject(String cardNo, String nameOnCard, String cvcNo, String total, String cardType,
                             String paymentType, String expiryMonth, String expiryYear, String postalAddress,
                             String billingAddress) {
        this.cardNo = cardNo;
        this.nameOnCard = nameOnCard;
        this.cvcNo = cvcNo;
        this.total = total;
        this.cardType = cardType;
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

    public String getCardType() {
        return cardType;
    }

    public String getExpiryMonth() {
        return expiryMonth;
    }

    public String getExpiryYear() {
        return expiryYear;
    }
}
