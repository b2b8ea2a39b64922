/*
 * Holds the PNR number and service of a profit-report row; PNRNo appears only here and in
 * SetterProfitReportResponse, while ServiceReport is also in SetterProfitReportChild.
 */
package com.valrilio.goa.raynab2b.myreport.setter;

public class SetterProfitReportParent {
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

    //</editor-fold>
}
