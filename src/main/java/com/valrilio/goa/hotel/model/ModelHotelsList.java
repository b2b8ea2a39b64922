package com.valrilio.goa.hotel.model;

import com.valrilio.goa.hotel.setters.LstHotelDetail;

import java.util.ArrayList;

/**
 * Shared singleton for the full result of the last hotel search, before any filter. Null until a
 * hotel list reply arrives.
 */
public class ModelHotelsList {
    private static ModelHotelsList ourInstance = new ModelHotelsList();
    private ArrayList<LstHotelDetail> lstHotelDetailArrayList;

    private ModelHotelsList() {
    }

    public static ModelHotelsList getInstance() {
        return ourInstance;
    }

    public ArrayList<LstHotelDetail> getLstHotelDetailArrayList() {
        return lstHotelDetailArrayList;
    }

    public void setLstHotelDetailArrayList(ArrayList<LstHotelDetail> lstHotelDetailArrayList) {
        this.lstHotelDetailArrayList = lstHotelDetailArrayList;
    }
}
