/*
 * Holds a guest login email given to the constructor, plus a nullable Integer status and an error
 * description; the email accessors are named getEmailId and setEmailId but read and write
 * GuestLoginEmail.
 */
package com.valrilio.goa.login;

public class RemoveAccountPostObject {

    private String GuestLoginEmail;
    private Integer Status;
    private String errorDescription;

    public RemoveAccountPostObject(String guestLoginEmail)
    {
        this.GuestLoginEmail = guestLoginEmail;
    }

    public String getEmailId() {
        return GuestLoginEmail;
    }

    public void setEmailId(String emailId) {
        this.GuestLoginEmail = emailId;
    }

    public Integer getStatus() {
        return Status;
    }

    public void setStatus(Integer status) {
        this.Status = status;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

}
