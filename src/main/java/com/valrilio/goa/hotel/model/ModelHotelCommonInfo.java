/*
 * Single shared holder for the hotel common info list, created at class load; the list is null
 * until setHotelCommonInfos stores a caller's list or addMoreHotelCommonInfos starts an empty one
 * and appends to it.
 */
package com.valrilio.goa.hotel.model;

import com.valrilio.goa.hotel.setters.HotelCommonInfo;

import java.util.ArrayList;

public class ModelHotelCommonInfo {
    private static ModelHotelCommonInfo ourInstance = new ModelHotelCommonInfo();
    private ArrayList<HotelCommonInfo> hotelCommonInfos;
    private ModelHotelCommonInfo() {
    }

    public static ModelHotelCommonInfo getInstance() {
        return ourInstance;
    }

    public ArrayList<HotelCommonInfo> getHotelCommonInfos() {
        return hotelCommonInfos;
    }

    public void setHotelCommonInfos(ArrayList<HotelCommonInfo> hotelCommonInfos) {
        this.hotelCommonInfos = hotelCommonInfos;
    }

    public void addMoreHotelCommonInfos(ArrayList<HotelCommonInfo> arrayList) {
        // Entries already stored stay first; repeated items are not filtered.
        if(hotelCommonInfos ==null)
        {
            hotelCommonInfos = new ArrayList<>();
        }
        hotelCommonInfos.addAll(arrayList);
    }
}
