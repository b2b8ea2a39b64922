/*
 * Holds the parsed reply of the hotel list and room details calls as seven lists, each bound by
 * @SerializedName to one JSON key of the reply. There are no setters, so the lists are set only
 * when Gson deserializes the reply, by reflection. A key missing from the reply leaves its list
 * null rather than empty, so callers must null-check a list before iterating it.
 */
package com.valrilio.goa.hotel.payload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valrilio.goa.hotel.setters.ComplementaryDetail;
import com.valrilio.goa.hotel.setters.HotelAllocation;
import com.valrilio.goa.hotel.setters.HotelCommonInfo;
import com.valrilio.goa.hotel.setters.LstHotelDetail;
import com.valrilio.goa.hotel.setters.LstRoomDetail;
import com.valrilio.goa.hotel.setters.RoomRateDetail;
import com.valrilio.goa.hotel.setters.SetterCancellationPolicy;
import java.util.ArrayList;

/**
 * Reply of the hotel list and room details calls. The list call fills HotelDetails; the room
 * details call fills all seven lists for one hotel.
 */
public class ResponsePayload {
    /**
     * The annotation text must match the reply's key exactly; changing it leaves this list null on
     * every parse.
     */
    @SerializedName("HotelDetails")
    @Expose
    private ArrayList<LstHotelDetail> hotelDetails;
    @SerializedName("RoomDetails")
    @Expose
    private ArrayList<LstRoomDetail> roomDetails;
    @SerializedName("CancellationDetails")
    @Expose
    private ArrayList<SetterCancellationPolicy> cancellationDetails;
    @SerializedName("ComplementaryDetails")
    @Expose
    private ArrayList<ComplementaryDetail> complementaryDetails;
    @SerializedName("RoomRateDetails")
    @Expose
    private ArrayList<RoomRateDetail> roomRateDetails;
    @SerializedName("HotelCommonInfo")
    @Expose
    private ArrayList<HotelCommonInfo> hotelCommonInfo;
    /**
     * HotelAllocation declares no fields, so each entry parses to an empty object and only the
     * list's size carries anything.
     */
    @SerializedName("HotelAllocations")
    @Expose
    private ArrayList<HotelAllocation> hotelAllocations;

    /**
     * Returns the list itself, not a copy, so sorting or removing entries here changes what every
     * other holder of this payload sees.
     */
    public ArrayList<LstHotelDetail> getHotelDetails() {
        return hotelDetails;
    }

    public ArrayList<LstRoomDetail> getRoomDetails() {
        return roomDetails;
    }

    public ArrayList<SetterCancellationPolicy> getCancellationDetails() {
        return cancellationDetails;
    }

    public ArrayList<ComplementaryDetail> getComplementaryDetails() {
        return complementaryDetails;
    }

    public ArrayList<RoomRateDetail> getRoomRateDetails() {
        return roomRateDetails;
    }

    public ArrayList<HotelCommonInfo> getHotelCommonInfo() {
        return hotelCommonInfo;
    }

    public ArrayList<HotelAllocation> getHotelAllocations() {
        return hotelAllocations;
    }
}
