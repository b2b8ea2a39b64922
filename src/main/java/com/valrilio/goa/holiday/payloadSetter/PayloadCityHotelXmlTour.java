package com.valrilio.goa.holiday.payloadSetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Payload of the city tour list request (getTourlist): the city.
 */
public class PayloadCityHotelXmlTour {
    @SerializedName("CityId")
    @Expose
    private String cityId;

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
