/*
 * Holds one profit-report row's figures and labels: agent, booking date, service, and the Buy,
 * Sell, Profit and BalanceData amounts. It has every SetterProfitReportResponse field except
 * PNRNo, which SetterProfitReportParent holds along with ServiceReport.
 */
package com.valrilio.goa.raynab2b.myreport.setter;

public class SetterProfitReportChild {
    private String AgentName;
    private Double BalanceData;
    private Double Buy;
    private String CurrentBookingDate;
    /**
     * Profit is stored as given, not derived from Buy and Sell, so Buy 80.0 and Sell 100.0 do not
     * force Profit to 20.0. All four amounts are Double and may be null.
     */
    private Double Profit;
    private Double Sell;
    private String ServiceReport;
    //<editor-fold desc="Getter Setter">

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

    public void setBalanceData(Double balanceData) {
        BalanceData = balanceData;
    }

    //</editor-fold>
}
