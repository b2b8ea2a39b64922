package com.valrilio.goa.holiday.shoppingcart;

/**
 * The contact person attached to a package cart line.
 */
public class PersonObject {
    private String email;

    public String getEmail() {
        return email;
    }
}
