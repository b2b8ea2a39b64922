/*
 * Holds the detail of one receipt row: amount, remark, transaction date and type. With
 * SetterReceiptsParent it covers SetterReceiptsResponse, though Amount here is double and there
 * int.
 */
package com.valrilio.goa.raynab2b.myreport.setter;

public class SetterReceiptsChild {
    /**
     * A primitive double, so it can never be null and reads 0.0 until set.
     */
    private double Amount;
    private String Remark;
    private String TransactionDate;
    private String TransactionType;
    //<editor-fold desc="Getter Setter">

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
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
