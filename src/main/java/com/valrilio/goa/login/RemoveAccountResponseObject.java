/*
 * Holds a message and an Integer status; the status stays null until setStatus is called, so
 * unboxing it before then throws.
 */
package com.valrilio.goa.login;

public class RemoveAccountResponseObject {

    private String Message;
    private Integer Status;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        this.Message = message;
    }

    public Integer getStatus() {
        return Status;
    }

    public void setStatus(Integer status) {
        this.Status = status;
    }
}
