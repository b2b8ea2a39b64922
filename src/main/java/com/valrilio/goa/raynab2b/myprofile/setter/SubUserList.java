package com.valrilio.goa.raynab2b.myprofile.setter;

import com.valrilio.goa.raynab2b.mybooking.setter.SetterSubUserList;

/**
 * A sub-user as listed in the profile reply: the booking list's sub-user entry plus its login
 * name, mobile number, status ("Active" or "Suspended"), rights and services.
 */
public class SubUserList extends SetterSubUserList {
    private String UserName;
    private String MobileNo;
    private String StatusFlag;
    private boolean CanBook;
    private boolean CanVoucher;
    private boolean CanBookWithinCancellationDeadlIne;
    private boolean Hotel;
    private boolean Tour;
    private boolean Holidays;
    private boolean Tariff;

    public String getUserName() {
        return UserName;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public String getStatusFlag() {
        return StatusFlag;
    }

    public boolean getCanBook() {
        return CanBook;
    }

    public boolean getCanVoucher() {
        return CanVoucher;
    }

    public boolean getCanBookWithinCancellationDeadlIne() {
        return CanBookWithinCancellationDeadlIne;
    }

    public boolean getHotel() {
        return Hotel;
    }

    public boolean getTour() {
        return Tour;
    }

    public boolean getHolidays() {
        return Holidays;
    }

    public boolean getTariff() {
        return Tariff;
    }
}
