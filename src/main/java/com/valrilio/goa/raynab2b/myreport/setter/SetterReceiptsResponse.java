/*
 * Receives one receipt row when ParserMyReport.getReceiptsReport reads the JSON array, with Gson
 * matching keys to these exact field names.
 */
package com.valrilio.goa.raynab2b.myreport.setter;

public class SetterReceiptsResponse {
    /**
     * Amount is a primitive int: a missing key or JSON null leaves 0, and a fractional value such
     * as 12.5 makes Gson throw, failing the whole parse.
     */
    private int Amount;
    private String Remark;
    private String TranNo;
    private String TransactionDate;
    private String TransactionType;
    //<editor-fold desc="Getter Setter">

    public int getAmount() {
        return Amount;
    }

    public void setAmount(int amount) {
        Amount = amount;
    }

    public String getTranNo() {
        return TranNo;
    }

    public void setTranNo(String tranNo) {
        TranNo = tranNo;
    }

    public String getTransactionDate() {
        return TransactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        TransactionDate = transactionDate;
    }

    public String getTransactionType() {
        return TransactionType;
    }

    public void setTransactionType(String transactionType) {
        TransactionType = transactionType;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    //</editor-fold>
}
