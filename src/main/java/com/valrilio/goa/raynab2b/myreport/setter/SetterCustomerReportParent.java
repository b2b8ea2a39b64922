/*
 * Holds the booking status, PNR number and service of a customer-report row: the two
 * SetterCustomerReportResponse fields that SetterCustomerReportChild lacks, plus ServiceReport,
 * which both carry.
 */
package com.valrilio.goa.raynab2b.myreport.setter;

public class SetterCustomerReportParent {
    private String BookingStatus;
    private String PNRNo;
    private String ServiceReport;
    //<editor-fold desc="Getter Setter">

    public String getPNRNo() {
        return PNRNo;
    }

    public void setPNRNo(String pNRNo) {
        PNRNo = pNRNo;
    }

    public String getServiceReport() {
        return ServiceReport;
    }

    public void setServiceReport(String serviceReport) {
        ServiceReport = serviceReport;
    }

    public String getBookingStatus() {
        return BookingStatus;
    }

    public void setBookingStatus(String bookingStatus) {
        BookingStatus = bookingStatus;
    }

    //</editor-fold>
}
