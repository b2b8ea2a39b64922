/*
 * Holds a package cart reply as reference-number, status and message strings with plain getters
 * and setters.
 */
package com.valrilio.goa.visamodule;

public class ShoppingCartResponsePackageObject {
    private String ReferenceNumber;
    private String Status;
    private String Message;


    public String getReferenceNumber() {
        return ReferenceNumber;
    }

    public void setReferenceNumber(String referenceNo) {
        ReferenceNumber = referenceNo;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    @Override
    public String toString() {
        // Reuses the ShoppingCartResponseObject label and field names, printing ReferenceNumber as
        // ReferenceNo and Message as Description, so log lines from both classes look alike.
        return "ShoppingCartResponseObject [ReferenceNo=" + ReferenceNumber + ", Status=" + Status + ", Description="
                + Message + "]";
    }
}
