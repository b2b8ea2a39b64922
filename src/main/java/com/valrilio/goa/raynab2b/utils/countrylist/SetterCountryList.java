/*
 * Data holder for one country as Gson reads it from JSON: an id, a GroupValue string and an ISD
 * code string, each matched to a JSON key with the same name and capitals.
 */
package com.valrilio.goa.raynab2b.utils.countrylist;

public class SetterCountryList {
    private String GroupValue;
    private int Id;
    private String ISDCode;

    public String getGroupValue() {
        return GroupValue;
    }

    public void setGroupValue(String groupValue) {
        GroupValue = groupValue;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getISDCode() {
        return ISDCode;
    }

    public void setISDCode(String ISDCode) {
        this.ISDCode = ISDCode;
    }
}
