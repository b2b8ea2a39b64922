/*
 * Holds one cart id and one details string; details starts as an empty string, so getDetails
 * returns "" rather than null until setDetails is called.
 */
package com.valrilio.goa.passengerdetail.setters;

public class LstOperationsDetails {
    private String UserCartId;
    private String Details = "";

    public String getUserCartId() {
        return UserCartId;
    }

    public void setUserCartId(String userCartId) {
        UserCartId = userCartId;
    }

    public String getDetails() {
        return Details;
    }

    public void setDetails(String details) {
        Details = details;
    }
}
