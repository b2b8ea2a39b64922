/*
 * Holds a cart submission reply as three strings, a reference number, a status and a description,
 * exposed through getters, setters and toString.
 */
package com.valrilio.goa.visamodule;

public class ShoppingCartResponseObject {
    private String ReferenceNo;
    private String Status;
    private String Description;


    public String getReferenceNo() {
        return ReferenceNo;
    }

    public void setReferenceNo(String referenceNo) {
        ReferenceNo = referenceNo;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    /**
     * Declared to return Object although the field is a String, so callers must cast to use it as
     * text.
     */
    public Object getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    @Override
    public String toString() {
        return "ShoppingCartResponseObject [ReferenceNo=" + ReferenceNo + ", Status=" + Status + ", Description="
                + Description + "]";
    }
}
