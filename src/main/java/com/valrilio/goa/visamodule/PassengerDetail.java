/*
 * Holds one passenger's name, a Lead value and a passport number; Lead is a boxed Integer, so it
 * reads as null until set, and unboxing it then throws.
 */
package com.valrilio.goa.visamodule;

public class PassengerDetail {
    private String Name;
    private Integer Lead;
    private String PassportNo  ;


    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public Integer getLead() {
        return Lead;
    }

    public void setLead(Integer lead) {
        Lead = lead;
    }

    public String getPassportNo() {
        return PassportNo;
    }

    public void setPassportNo(String passportNo) {
        PassportNo = passportNo;
    }

}
