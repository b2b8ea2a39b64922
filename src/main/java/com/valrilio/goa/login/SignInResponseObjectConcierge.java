/*
 * Gson-filled concierge sign-in reply; Status is text, so compare it with "1" using equals.
 */
package com.valrilio.goa.login;

/**
 * The concierge sign-in reply. Status "1" means the login was accepted.
 */
public class SignInResponseObjectConcierge {

    private String Status;
    private String Hotelname;
    /**
     * A primitive int, so a reply without Id reads as 0 rather than null.
     */
    private int Id;

    public String getStatus() {
        return Status;
    }

    public String getHotelname() {
        return Hotelname;
    }

    public int getId() {
        return Id;
    }

    @Override
    public String toString() {
        return "SignInResponseObjectConcierge{Status=" + Status + ", Hotelname=" + Hotelname + ", Id=" + Id + "}";
    }
}
