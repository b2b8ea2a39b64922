package com.valrilio.goa.hotel.model;

import com.valrilio.goa.hotel.setters.SetterHotelData;

/**
 * Shared singleton for the selected hotel's rooms as the room screens group them. Null until the
 * room type screen builds it.
 */
public class ModelHotelData {
    private static ModelHotelData ourInstance = new ModelHotelData();
    private SetterHotelData hotelData;

    private ModelHotelData() {
    }

    public static ModelHotelData getInstance() {
        return ourInstance;
    }

    public SetterHotelData getHotelData() {
        return hotelData;
    }

    public void setHotelData(SetterHotelData hotelData) {
        this.hotelData = hotelData;
    }
}
