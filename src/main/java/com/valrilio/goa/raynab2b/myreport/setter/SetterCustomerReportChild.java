/*
 * Holds one customer-report row's detail fields: names, dates, the linked PNR and the money
 * amounts. Its fields equal those of SetterCustomerReportResponse minus BookingStatus and PNRNo,
 * which SetterCustomerReportParent carries; ServiceReport sits in both Child and Parent.
 */
package com.valrilio.goa.raynab2b.myreport.setter;

public class SetterCustomerReportChild {
    private String AgainstPNR;
    private String AgentName;
    /**
     * Balance, BalanceData, Credit and Debit are boxed Double, so each can be null; unboxing a
     * null one in arithmetic, for example Credit - Debit, throws NullPointerException, so check
     * before computing.
     */
    private Double Balance;
    private Double BalanceData;
    /**
     * Dates are kept as strings with no parsing or format check; comparing them compares text, not
     * time.
     */
    private String CheckInDate;
    private Double Credit;
    private String CurrentBookingDate;
    private String CustomerName;
    private Double Debit;
    private String ServiceReport;
    //<editor-fold desc="Getter Setter">

    public String getAgentName() {
        return AgentName;
    }

    public void setAgentName(String agentName) {
        AgentName = agentName;
    }

    public Double getBalance() {
        return Balance;
    }

    public void setBalance(Double balance) {
        Balance = balance;
    }

    public Double getBalanceData() {
        return BalanceData;
    }

    public void setBalanceData(Double balanceData) {
        BalanceData = balanceData;
    }

    public String getCheckInDate() {
        return CheckInDate;
    }

    public void setCheckInDate(String checkInDate) {
        CheckInDate = checkInDate;
    }

    public Double getCredit() {
        return Credit;
    }

    public void setCredit(Double credit) {
        Credit = credit;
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

    public Double getDebit() {
        return Debit;
    }

    public void setDebit(Double debit) {
        Debit = debit;
    }

    public String getAgainstPNR() {
        return AgainstPNR;
    }

    public void setAgainstPNR(String againstPNR) {
        AgainstPNR = againstPNR;
    }

    public String getServiceReport() {
        return ServiceReport;
    }

    public void setServiceReport(String serviceReport) {
        ServiceReport = serviceReport;
    }

    //</editor-fold>
}
