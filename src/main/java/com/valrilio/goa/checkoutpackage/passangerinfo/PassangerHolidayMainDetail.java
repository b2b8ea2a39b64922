/*
 * Mutable holder that groups one holiday booking's passenger lists, pickups, tours, room data and
 * custom hotel-tour selection. Every reference field stays null until its setter runs. Each setter
 * stores the caller's object itself, so later changes to a passed-in list are visible through the
 * matching getter.
 */
package com.valrilio.goa.checkoutpackage.passangerinfo;

import com.valrilio.goa.holiday.payloadSetter.LstTour;
import com.valrilio.goa.holiday.payloadSetter.ModelCustomHotelTourSelection;
import com.valrilio.goa.holiday.payloadSetter.ModelRoomData;

import java.util.List;

public class PassangerHolidayMainDetail {

    /**
     * Child entries share the PassangerDetailHoliday type with this list; only the list that holds
     * an entry tells the two apart.
     */
    private List<PassangerDetailHoliday> passengerList;
    private List<PassangerDetailHoliday> passengerChildList;
    private List<LstPickupHoliday> lstPickupList;
    private List<LstTour> lstTours;
    /**
     * A single room data object here, whereas SetterHolidayMainDetail keeps a list of them.
     */
    private ModelRoomData roomDatas;
    private ModelCustomHotelTourSelection lstcustoHotelTourSelection;
    /**
     * Starts as an empty string rather than null.
     */
    private String ItemTitleHotel="";

    public List<PassangerDetailHoliday> getPassengerChildList() {
        return passengerChildList;
    }

    public void setPassengerChildList(List<PassangerDetailHoliday> passengerChildList) {
        this.passengerChildList = passengerChildList;
    }

    public void setItemTitleHotel(String itemTitleHotel) {
        ItemTitleHotel = itemTitleHotel;
    }

    public List<LstTour> getLstTours() {
        return lstTours;
    }

    public void setLstTours(List<LstTour> lstTours) {
        this.lstTours = lstTours;
    }

    public ModelRoomData getRoomDatas() {
        return roomDatas;
    }

    public void setRoomDatas(ModelRoomData roomDatas) {
        this.roomDatas = roomDatas;
    }

    public ModelCustomHotelTourSelection getLstcustoHotelTourSelection() {
        return lstcustoHotelTourSelection;
    }

    public void setLstcustoHotelTourSelection(ModelCustomHotelTourSelection lstcustoHotelTourSelection) {
        this.lstcustoHotelTourSelection = lstcustoHotelTourSelection;
    }

    public List<PassangerDetailHoliday> getPassengerList() {
        return passengerList;
    }

    public void setPassengerList(List<PassangerDetailHoliday> passengerList) {
        this.passengerList = passengerList;
    }

    public List<LstPickupHoliday> getLstPickupList() {
        return lstPickupList;
    }

    public void setLstPickupList(List<LstPickupHoliday> lstPickupList) {
        this.lstPickupList = lstPickupList;
    }
}
