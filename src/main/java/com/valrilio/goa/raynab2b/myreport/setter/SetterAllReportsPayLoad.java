/*
 * Holds the filter values for a report request as plain strings: agent detail, booking reference,
 * date range, service type and sub-user id. No field is checked or converted, so dates keep
 * whatever text format the caller sets.
 */
package com.valrilio.goa.raynab2b.myreport.setter;

public class SetterAllReportsPayLoad {
    private String agentDetail;
    private String bookingRefNo;
    private String fromDate;
    private String serviceType;
    private String toDate;
    /**
     * Unlike the other fields this one starts with a capital letter; a serializer that uses field
     * names, such as Gson by default, writes it as SubUserId.
     */
    private String   SubUserId;
    //<editor-fold desc="Getter Setter">
    public String getAgentDetail() {
        return agentDetail;
    }

    public void setAgentDetail(String agentDetail) {
        this.agentDetail = agentDetail;
    }

    public String getBookingRefNo() {
        return bookingRefNo;
    }

    public void setBookingRefNo(String bookingRefNo) {
        this.bookingRefNo = bookingRefNo;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getSubUserId() {
        return SubUserId;
    }

    public void setSubUserId(String subUserId) {
        SubUserId = subUserId;
    }

    //</editor-fold>
}
