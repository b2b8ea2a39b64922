/*
 * Holds one voucher row's detail: agent and customer names, check-in and booking dates, booking
 * total and service. It has every SetterVoucherResponse field except BookingStatus and PNRNo,
 * which SetterVoucherParent carries; ServiceReport is in both.
 */
package com.valrilio.goa.raynab2b.myreport.setter;

public class SetterVoucherChild {
    private String AgentName;
    /**
     * The booking total is a boxed Double, so it may be null and needs a check before any
     * arithmetic; dates stay unparsed strings.
     */
    private Double BookingTotalAmount;
    private String CheckInDate;
    private String CurrentBookingDate;
    private String CustomerName;
    private String ServiceReport;
    //<editor-fold desc="Getter Setter">

    public String getAgentName() {
        return AgentName;
    }

    public void setAgentName(String agentName) {
        AgentName = agentName;
    }

    public Double getBookingTotalAmount() {
        return BookingTotalAmount;
    }

    public void setBookingTotalAmount(Double bookingTotalAmount) {
        BookingTotalAmount = bookingTotalAmount;
    }

    public String getCheckInDate() {
        return CheckInDate;
    }

    public void setCheckInDate(String checkInDate) {
        CheckInDate = checkInDate;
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

    public String getServiceReport() {
        return ServiceReport;
    }

    public void setServiceReport(String serviceReport) {
        ServiceReport = serviceReport;
    }

    //</editor-fold>
}
