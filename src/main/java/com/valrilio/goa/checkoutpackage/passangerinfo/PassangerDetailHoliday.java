package com.valrilio.goa.checkoutpackage.passangerinfo;

/**
 * One passenger of a package checkout: prefix and names as typed (empty until typed), age, and the
 * room and item the passenger belongs to.
 */
public class PassangerDetailHoliday {
    private String prefix;
    private String firstName = "";
    private String lastname = "";
    private String age;
    private String itemName;
    private String roomNo;

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }
}
