/*
 * Holds the card form's six values as strings, with matching getters and setters. Expiry month and
 * year are kept as separate strings. Nothing here checks length, digits or whether the card has
 * expired, so any such check belongs to the code that fills this object.
 */
package com.valrilio.goa.raynab2b.topup.setter;

/**
 * Card details typed on the payment info screen; handed to the payment page's script.
 */
public class SetterTopUpPaymentInfo {
    private String nameOnCard;
    private String cardNo;
    private String expMonth;
    private String expYear;
    /**
     * Kept as text, so a leading zero in the code is preserved.
     */
    private String cvcNo;
    private String cardType;

    public String getNameOnCard() {
        return nameOnCard;
    }

    public void setNameOnCard(String nameOnCard) {
        this.nameOnCard = nameOnCard;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getExpMonth() {
        return expMonth;
    }

    public void setExpMonth(String expMonth) {
        this.expMonth = expMonth;
    }

    public String getExpYear() {
        return expYear;
    }

    public void setExpYear(String expYear) {
        this.expYear = expYear;
    }

    public String getCvcNo() {
        return cvcNo;
    }

    public void setCvcNo(String cvcNo) {
        this.cvcNo = cvcNo;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }
}
