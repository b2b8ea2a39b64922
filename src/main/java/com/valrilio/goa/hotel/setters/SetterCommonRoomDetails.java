package com.valrilio.goa.hotel.setters;

import java.util.ArrayList;

/**
 * The offers of one room type from one supplier for a room: all its meal plans, and the one the
 * user is looking at.
 */
public class SetterCommonRoomDetails {
    private LstRoomDetail currenRoomDetail;
    private ArrayList<LstRoomDetail> listRoomDetail;

    public LstRoomDetail getCurrenRoomDetail() {
        return currenRoomDetail;
    }

    public void setCurrenRoomDetail(LstRoomDetail currenRoomDetail) {
        this.currenRoomDetail = currenRoomDetail;
    }

    public ArrayList<LstRoomDetail> getListRoomDetail() {
        return listRoomDetail;
    }

    public void setListRoomDetail(ArrayList<LstRoomDetail> listRoomDetail) {
        this.listRoomDetail = listRoomDetail;
    }
}
