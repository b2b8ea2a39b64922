/*
 * Groups, for one searched room, the room-type entries offered for it; each entry pairs a type's
 * meal-plan offers with the one on show.
 */
package com.valrilio.goa.hotel.setters;

import java.util.ArrayList;

/**
 * The room types offered for one room of the search.
 */
public class SetterAllRoomDetails {
    private ArrayList<SetterCommonRoomDetails> commonRoomDetailsArrayList;

    public ArrayList<SetterCommonRoomDetails> getCommonRoomDetailsArrayList() {
        return commonRoomDetailsArrayList;
    }

    public void setCommonRoomDetailsArrayList(ArrayList<SetterCommonRoomDetails> commonRoomDetailsArrayList) {
        this.commonRoomDetailsArrayList = commonRoomDetailsArrayList;
    }
}
