package com.valrilio.goa.raynab2b.tariffsheet.model;

import com.valrilio.goa.raynab2b.tariffsheet.setter.SetterHotelListResponse;

import java.util.ArrayList;

/**
 * The hotels offered for the hotel tariff; the picked name is looked up here for its id.
 */
public class ModelHotelList {
    private static ModelHotelList modelHotelList;
    private ArrayList<SetterHotelListResponse> setterHotelListResponse;

    private ModelHotelList() {
    }

    public static ModelHotelList getInstance() {
        if (modelHotelList == null) {
            modelHotelList = new ModelHotelList();
        }
        return modelHotelList;
    }

    public ArrayList<SetterHotelListResponse> getSetterHotelListResponse() {
        return setterHotelListResponse;
    }

    public void setSetterHotelListResponse(ArrayList<SetterHotelListResponse> setterHotelListResponse) {
        this.setterHotelListResponse = setterHotelListResponse;
    }
}
