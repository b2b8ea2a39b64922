/*
 * Holds a status string and a message string with plain accessors and no validation; both are null
 * until set.
 */
package com.valrilio.goa.holiday.model;

public class PackageEnquiryResponseObject {

    private String Status;
    private String Message;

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
}
