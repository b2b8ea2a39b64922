/*
 * One shared, eagerly created holder for the room details list: it is null until set, the setter
 * stores the caller's list as is, and addMoreRoomDetailsArrayList appends to it, creating it on
 * first use.
 */
package com.valrilio.goa.hotel.model;

import com.valrilio.goa.hotel.setters.LstRoomDetail;

import java.util.ArrayList;

public class ModelHotelRoomsList {
    private static ModelHotelRoomsList ourInstance = new ModelHotelRoomsList();
    private ArrayList<LstRoomDetail> lstRoomDetailArrayList;

    private ModelHotelRoomsList() {
    }

    public static ModelHotelRoomsList getInstance() {
        return ourInstance;
    }

    public ArrayList<LstRoomDetail> getLstRoomDetailArrayList() {
        return lstRoomDetailArrayList;
    }

    public void setLstRoomDetailArrayList(ArrayList<LstRoomDetail> lstRoomDetailArrayList) {
        this.lstRoomDetailArrayList = lstRoomDetailArrayList;
    }

    public void addMoreRoomDetailsArrayList(ArrayList<LstRoomDetail> arrayList) {
        // Earlier rooms stay in place; new ones go to the end in the given order.
        if(lstRoomDetailArrayList ==null){
            lstRoomDetailArrayList = new ArrayList<>();
        }
        lstRoomDetailArrayList.addAll(arrayList);
    }
}
