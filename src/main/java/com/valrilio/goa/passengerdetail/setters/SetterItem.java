/*
 * Plain mutable holder: screens write one traveller's entries through the setters, read them back
 * later, and use isvalidate to record whether those entries passed. The visa and passport fields
 * sit next to the name fields, so one type serves every kind of checkout item.
 */
package com.valrilio.goa.passengerdetail.setters;

/**
 * One traveller of a checkout item, as typed on the traveller screens. The names start empty,
 * not null, because the tour screen checks their length; isvalidate is set once the screen
 * accepted the entries.
 */
public class SetterItem {
    private String itemName;
    private String visaoptionaName;
    private String visaDate;
    private String prefix;
    /**
     * Only the two name fields have a default. Every other String starts null, so a reader must
     * check for null before calling length() or equals() on it.
     */
    private String firstName = "";
    private String lastname = "";
    private String email;
    private String mobileNumber;
    private String passportNumber;
    private String passportExpiryDate;
    private String remark;
    private String remarkMore;
    /**
     * Starts false, so a new traveller counts as not accepted until setIsvalidate(true) is called.
     */
    private boolean isvalidate;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getVisaoptionaName() {
        return visaoptionaName;
    }

    public void setVisaoptionaName(String visaoptionaName) {
        this.visaoptionaName = visaoptionaName;
    }

    public String getVisaDate() {
        return visaDate;
    }

    public void setVisaDate(String visaDate) {
        this.visaDate = visaDate;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * Passing null here replaces the empty default, and a later length() check on the name would
     * then throw.
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getPassportNumber() {
        return passportNumber;
    }

    public void setPassportNumber(String passportNumber) {
        this.passportNumber = passportNumber;
    }

    public String getPassportExpiryDate() {
        return passportExpiryDate;
    }

    public void setPassportExpiryDate(String passportExpiryDate) {
        this.passportExpiryDate = passportExpiryDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemarkMore() {
        return remarkMore;
    }

    public void setRemarkMore(String remarkMore) {
        this.remarkMore = remarkMore;
    }

    /**
     * The accessor name comes from prefixing the field name isvalidate, giving isIsvalidate.
     */
    public boolean isIsvalidate() {
        return isvalidate;
    }

    public void setIsvalidate(boolean isvalidate) {
        this.isvalidate = isvalidate;
    }
}
