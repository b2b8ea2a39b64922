/*
 * Bean for one booking entry. ParserMyBooking.getMyBookingDetails has Gson fill one instance for
 * each element of a JSON array. Its nine string fields cover the same names as
 * SetterMyBookingChild and SetterMyBookingParent together in one flat object, and its accessors
 * only read and write those fields.
 */
package com.valrilio.goa.raynab2b.mybooking.setter;

public class SetterMyBookingResponse
{
    /**
     * Gson matches JSON keys to these field names exactly, case included. A key such as agentName
     * would therefore not fill AgentName, and the field would stay null.
     */
    private String AgentName;
    private String BookingStatus;
    private String CancellationDate;
    private String ChargeDate;
    private String CurrentBookingDate;
    private String CustomerName;
    private String PayType;
    private String PNRNo;
    private String ServiceType;

    public String getAgentName() {
        return AgentName;
    }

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

    public String getPNRNo() {
        return PNRNo;
    }

    /**
     * The parameter has the same name as the field, so this is required; without it the assignment
     * would change only the parameter.
     */
    public void setPNRNo(String PNRNo) {
        this.PNRNo = PNRNo;
    }

    public String getServiceType() {
        return ServiceType;
    }

    public void setServiceType(String serviceType) {
        ServiceType = serviceType;
    }
}
