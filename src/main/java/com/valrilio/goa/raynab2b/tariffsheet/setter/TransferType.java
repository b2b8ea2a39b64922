/*
 * Holds a transfer type's int id and its label; the int id is zero rather than null when unset.
 */
package com.valrilio.goa.raynab2b.tariffsheet.setter;

/**
 * A transfer type (41865 without, 41843 sharing, 41844 private).
 */
public class TransferType {
    private int TransferId;
    private String TransferType;

    public int getTransferId() {
        return TransferId;
    }

    public String getTransferType() {
        return TransferType;
    }
}
