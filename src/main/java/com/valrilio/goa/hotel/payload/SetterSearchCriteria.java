package com.valrilio.goa.hotel.payload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valrilio.goa.hotel.setters.SetterHotelDetail;

/**
 * Request envelope of the hotel API: the session token, the call's name (sent as "APIName" or, by
 * the calls that set it so, as "apiname"), its payload and, for room searches, the chosen hotel.
 */
public class SetterSearchCriteria {
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("APIName")
    @Expose
    private String APIName;
    @SerializedName("apiname")
    @Expose
    private String apiname;
    @SerializedName("payload")
    @Expose
    private Payload payload;
    @SerializedName("HotelRoomSearch")
    @Expose
    private SetterHotelDetail hotelRoomSearch;

    public void setToken(String token) {
        this.token = token;
    }

    public void setAPIName(String APIName) {
        this.APIName = APIName;
    }

    public void setApiname(String apiname) {
        this.apiname = apiname;
    }

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    public void setHotelRoomSearch(SetterHotelDetail hotelRoomSearch) {
        this.hotelRoomSearch = hotelRoomSearch;
    }
}
