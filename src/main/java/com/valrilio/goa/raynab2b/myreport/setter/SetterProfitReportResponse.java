/*
 * Receives one profit-report row when ParserMyReport.getProfitReport reads the JSON array; Gson
 * matches each JSON key to a field of the same exact name and leaves unmatched fields null.
 */
package com.valrilio.goa.raynab2b.myreport.setter;

public class SetterProfitReportResponse {
    private String AgentName;
    private Double BalanceData;
    private Double Buy;
    /**
     * CurrentBookingDate stays a raw string in whatever format the JSON uses.
     */
    private String CurrentBookingDate;
    private String PNRNo;
    /**
     * Profit, Buy, Sell and BalanceData come straight from the JSON; nothing here checks that
     * Profit equals Sell minus Buy, and any of them may be null, so unboxing needs a null check.
     */
    private Double Profit;
    private Double Sell;
    private String ServiceReport;
    //<editor-fold desc="Getter Setter">

    public String getPNRNo() {
        return PNRNo;
    }

    public void setPNRNo(String pNRNo) {
        PNRNo = pNRNo;
    }

    public String getCurrentBookingDate() {
        return CurrentBookingDate;
    }

    public void setCurrentBookingDate(String currentBookingDate) {
        CurrentBookingDate = currentBookingDate;
    }

    public String getAgentName() {
        return AgentName;
    }

    public void setAgentName(String agentName) {
        AgentName = agentName;
    }

    public String getServiceReport() {
        return ServiceReport;
    }

    public void setServiceReport(String serviceReport) {
        ServiceReport = serviceReport;
    }

    public Double getBuy() {
        return Buy;
    }

    public void setBuy(Double buy) {
        Buy = buy;
    }

    public Double getSell() {
        return Sell;
    }

    public void setSell(Double sell) {
        Sell = sell;
    }

    public Double getProfit() {
        return Profit;
    }

    public void setProfit(Double profit) {
        Profit = profit;
    }

    public Double getBalanceData() {
        return BalanceData;
    }

    public void setBalanceData(Double balanceData) { BalanceData = balanceData;  }

    //</editor-fold>
}
