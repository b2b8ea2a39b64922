package com.valrilio.goa.passengerdetail.setters;

import java.util.ArrayList;

/**
 * The travellers of one hotel room at checkout: its adults and its children.
 */
public class SetterHotelItem {
    private ArrayList<SetterItem> parentsItemDetailList = new ArrayList<>();
    private ArrayList<SetterItem> childrenItemDetailList = new ArrayList<>();

    public ArrayList<SetterItem> getParentsItemDetailList() {
        return parentsItemDetailList;
    }

    public ArrayList<SetterItem> getChildrenItemDetailList() {
        return childrenItemDetailList;
    }
}
