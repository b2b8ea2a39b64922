/*
 * Plain bean with seven string fields for one booking's agent, customer, status, dates and payment
 * type. It has no logic: each getter returns the stored value and each setter overwrites it.
 */
package com.valrilio.goa.raynab2b.mybooking.setter;

public class SetterMyBookingChild
{
    /**
     * The fields keep capitalized names, so a name-based mapper such as Gson would need JSON keys
     * like AgentName or PayType to fill them. Dates are held as raw strings, and no format is
     * checked or parsed here.
     */
    private String AgentName, BookingStatus, CancellationDate, ChargeDate, CurrentBookingDate, CustomerName, PayType;

    public String getAgentName() {
        return AgentName;
    }

    /**
     * Setters store whatever is passed, including null or empty text, without validation.
     */
    public void setAgentName(String agentName) {
        AgentName = agentName;
    }

    public String getBookingStatus() {
        return BookingStatus;
    }

    public void setBookingStatus(String bookingStatus) {
        BookingStatus = bookingStatus;
    }

    public String getCancellationDate() {
        return CancellationDate;
    }

    public void setCancellationDate(String cancellationDate) {
        CancellationDate = cancellationDate;
    }

    public String getChargeDate() {
        return ChargeDate;
    }

    public void setChargeDate(String chargeDate) {
        ChargeDate = chargeDate;
    }

    public String getCurrentBookingDate() {
        return CurrentBookingDate;
    }

    public void setCurrentBookingDate(String currentBookingDate) {
        CurrentBookingDate = currentBookingDate;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getPayType() {
        return PayType;
    }

    public void setPayType(String payType) {
        PayType = payType;
    }

}
