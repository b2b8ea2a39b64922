/*
 * Shares one hotel allocation list across the app: the instance is made at class load, the list
 * stays null until set or appended to, and appends grow whatever list is currently stored,
 * including one handed in by setHotelAllocations.
 */
package com.valrilio.goa.hotel.model;

import com.valrilio.goa.hotel.setters.HotelAllocation;

import java.util.ArrayList;

public class ModelHotelAllocation {
    private static ModelHotelAllocation ourInstance = new ModelHotelAllocation();
    private ArrayList<HotelAllocation> hotelAllocations;
    private ModelHotelAllocation() {
    }

    public static ModelHotelAllocation getInstance() {
       if(ourInstance == null){
           ourInstance = new ModelHotelAllocation();
       }
        return ourInstance;
    }

    public ArrayList<HotelAllocation> getHotelAllocations() {
        return hotelAllocations;
    }

    public void setHotelAllocations(ArrayList<HotelAllocation> hotelAllocations) {
        this.hotelAllocations = hotelAllocations;
    }

    public void addMoreHotelAllocations(ArrayList<HotelAllocation> arrayList) {
        // Lets the first append work even when nothing was set.
        if(hotelAllocations ==null){
            hotelAllocations = new ArrayList<>();
        }
        hotelAllocations.addAll(arrayList);
    }
}
