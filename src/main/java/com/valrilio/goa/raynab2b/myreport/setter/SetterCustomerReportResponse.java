/*
 * Receives one row of the customer report when ParserMyReport.getCustomerReport reads the JSON
 * array; Gson fills the fields directly by name, so the getters and setters are not used during
 * parsing. A row missing a key keeps that field null.
 */
package com.valrilio.goa.raynab2b.myreport.setter;

public class SetterCustomerReportResponse {
    /**
     * The field names are the JSON keys and must keep their exact capitals, as in PNRNo or
     * AgainstPNR; renaming a field here, say to pnrNo, silently leaves it null for every row.
     */
    private String AgainstPNR;
    private String AgentName;
    /**
     * The four amounts are Double, so a JSON null or a missing key stays null while any JSON
     * number, whole or fractional, is accepted; unboxing a null one throws NullPointerException.
     */
    private Double Balance;
    private Double BalanceData;
    private String BookingStatus;
    /**
     * CheckInDate and CurrentBookingDate stay raw strings in the server's format; nothing here
     * parses or validates them.
     */
    private String CheckInDate;
    private Double Credit;
    private String CurrentBookingDate;
    private String CustomerName;
    private Double Debit;
    private String PNRNo;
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

    public String getAgainstPNR() {
        return AgainstPNR;
    }

    public void setAgainstPNR(String againstPNR) {
        AgainstPNR = againstPNR;
    }

    public String getBookingStatus() {
        return BookingStatus;
    }

    public void setBookingStatus(String bookingStatus) {
        BookingStatus = bookingStatus;
    }

    //</editor-fold>

}
