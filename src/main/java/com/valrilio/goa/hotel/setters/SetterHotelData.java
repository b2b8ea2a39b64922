package com.valrilio.goa.hotel.setters;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The selected hotel's rooms as the room screens use them: per searched room its room types, and
 * the cancellation windows and night rates keyed by hotel id + room no + room type id + meal id.
 */
public class SetterHotelData {
    private ArrayList<SetterAllRoomDetails> allRoomDetailsArrayList;
    private HashMap<String, ArrayList<SetterCancellationPolicy>> allPolicyDetailsHashMap;
    private HashMap<String, ArrayList<RoomRateDetail>> roomRateDetailMap;

    public ArrayList<SetterAllRoomDetails> getAllRoomDetailsArrayList() {
        return allRoomDetailsArrayList;
    }

    public void setAllRoomDetailsArrayList(ArrayList<SetterAllRoomDetails> allRoomDetailsArrayList) {
        this.allRoomDetailsArrayList = allRoomDetailsArrayList;
    }

    public HashMap<String, ArrayList<SetterCancellationPolicy>> getAllPolicyDetailsHashMap() {
        return allPolicyDetailsHashMap;
    }

    public void setAllPolicyDetailsHashMap(HashMap<String, ArrayList<SetterCancellationPolicy>> allPolicyDetailsHashMap) {
        this.allPolicyDetailsHashMap = allPolicyDetailsHashMap;
    }

    public HashMap<String, ArrayList<RoomRateDetail>> getRoomRateDetailMap() {
        return roomRateDetailMap;
    }

    public void setRoomRateDetailMap(HashMap<String, ArrayList<RoomRateDetail>> roomRateDetailMap) {
        this.roomRateDetailMap = roomRateDetailMap;
    }
}
