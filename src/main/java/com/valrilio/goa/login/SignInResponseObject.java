/*
 * Gson-filled sign-in reply whose field names are the JSON keys; it has only getters.
 */
package com.valrilio.goa.login;

/**
 * The sign-in reply. Status 1 means the login was accepted.
 */
public class SignInResponseObject {

    private String Id;
    private String Name;
    private String UserUniqueNo;
    /**
     * Boxed, so a reply without Status gives null; test it with Integer.valueOf(1).equals(status)
     * rather than unboxing it.
     */
    private Integer Status;
    private String CartCount;

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getUserUniqueNo() {
        return UserUniqueNo;
    }

    public Integer getStatus() {
        return Status;
    }

    public String getCartCount() {
        return CartCount;
    }

    @Override
    public String toString() {
        // Leaves out UserUniqueNo and CartCount.
        return "SignInResponseObject{Id=" + Id + ", Name=" + Name + ", Status=" + Status + "}";
    }
}
