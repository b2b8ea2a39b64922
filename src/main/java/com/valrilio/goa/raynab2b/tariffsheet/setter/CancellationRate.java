package com.valrilio.goa.raynab2b.tariffsheet.setter;

import java.util.ArrayList;

/**
 * A room row of the cancellation table; its policy texts (PolicyText1..N) are filled in by
 * the caller.
 */
public class CancellationRate {
    private String RoomTypeName;
    private transient ArrayList<String> cancelPolicyList;

    public String getRoomTypeName() {
        return RoomTypeName;
    }

    public ArrayList<String> getCancelPolicyList() {
        return cancelPolicyList;
    }

    public void setCancelPolicyList(ArrayList<String> cancelPolicyList) {
        this.cancelPolicyList = cancelPolicyList;
    }
}
