package com.valrilio.goa.raynab2b.myprofile.setter;

import com.valrilio.goa.raynab2b.mybooking.setter.SetterSubAgentList;

/**
 * A sub-agent as listed in the profile reply: the booking list's sub-agent entry plus its status
 * ("Active" or "Suspended"), mobile number, markup and booking rights.
 */
public class SubAgentList extends SetterSubAgentList {
    private String StatusFlag;
    private String MobileNo;
    private String MarkUp;
    private boolean CanBook;
    private boolean CanVoucher;
    private boolean CanBookWithinCancellationDeadlIne;

    public String getStatusFlag() {
        return StatusFlag;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public String getMarkUp() {
        return MarkUp;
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
}
