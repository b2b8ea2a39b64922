/*
 * Mutable holder for a holiday booking's pickups, tours, room data, custom hotel-tour selections,
 * tour and hotel item lists, and two titles. Unlike PassangerHolidayMainDetail, it keeps room data
 * and selections as lists and has getters for both titles. List fields are null until set, and
 * setters store the caller's reference without copying it.
 */
package com.valrilio.goa.checkoutpackage.passangerinfo;

import com.valrilio.goa.holiday.payloadSetter.LstTour;
import com.valrilio.goa.holiday.payloadSetter.ModelCustomHotelTourSelection;
import com.valrilio.goa.holiday.payloadSetter.ModelRoomData;

import java.util.ArrayList;
import java.util.List;

public class SetterHolidayMainDetail {

    private List<LstPickupHoliday> lstPickupList;
    private List<LstTour> lstTours;
    private List<ModelRoomData> roomDatas;
    private List<ModelCustomHotelTourSelection> lstcustoHotelTourSelection;
    /**
     * Typed as ArrayList rather than List, so the setters accept only java.util.ArrayList or its
     * subclasses; the results of Arrays.asList or List.of will not compile as arguments.
     */
    private ArrayList<SetterItemHoliday> listSetterItems;
    private ArrayList<SetterHotelItemHoliday> setterHotelItems;
    /**
     * Both titles start as empty strings, so their getters return "" rather than null until a
     * setter changes them.
     */
    private String ItemTitle="";
    private String ItemTitleHotel="";

    public String getItemTitle() {
        return ItemTitle;
    }

    public void setItemTitle(String itemTitle) {
        ItemTitle = itemTitle;
    }

    public String getItemTitleHotel() {
        return ItemTitleHotel;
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

    public List<ModelRoomData> getRoomDatas() {
        return roomDatas;
    }

    public void setRoomDatas(List<ModelRoomData> roomDatas) {
        this.roomDatas = roomDatas;
    }

    public List<ModelCustomHotelTourSelection> getLstcustoHotelTourSelection() {
        return lstcustoHotelTourSelection;
    }

    public void setLstcustoHotelTourSelection(List<ModelCustomHotelTourSelection> lstcustoHotelTourSelection) {
        this.lstcustoHotelTourSelection = lstcustoHotelTourSelection;
    }

    public ArrayList<SetterItemHoliday> getListSetterItems() {
        return listSetterItems;
    }

    public void setListSetterItems(ArrayList<SetterItemHoliday> listSetterItems) {
        this.listSetterItems = listSetterItems;
    }

    public ArrayList<SetterHotelItemHoliday> getSetterHotelItems() {
        return setterHotelItems;
    }

    public void setSetterHotelItems(ArrayList<SetterHotelItemHoliday> setterHotelItems) {
        this.setterHotelItems = setterHotelItems;
    }


    public List<LstPickupHoliday> getLstPickupList() {
        return lstPickupList;
    }

    public void setLstPickupList(List<LstPickupHoliday> lstPickupList) {
        this.lstPickupList = lstPickupList;
    }
}
