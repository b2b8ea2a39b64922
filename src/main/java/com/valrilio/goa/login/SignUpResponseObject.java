package com.valrilio.goa.login;

/**
 * The sign-up reply. Status "1" means the account was made.
 */
public class SignUpResponseObject {

    private String Status;
    private String errorDescription;
    private String Id;

    public String getStatus() {
        return Status;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getId() {
        return Id;
    }
}
