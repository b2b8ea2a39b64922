/*
 * Keeps the holiday package booking state in one process-wide instance. getInstance creates it on
 * first use and returns that same object afterwards, so every caller reads and writes the same
 * selected hotel, room, rate, tour and option lists. Most list fields are swapped wholesale
 * through setters and keep whatever reference the caller passed. optionDetailListForCart, by
 * contrast, is created here and only changed in place by the clear, add and remove methods.
 * Nothing in this class resets the state, so values from an earlier selection remain until
 * overwritten.
 */
package com.valrilio.goa.holiday.model;

import java.util.ArrayList;
import java.util.List;

public class HolidayTourModel {
    private String PackageRoomNo;
    /**
     * Null until setRoomRateDetails is called, so readers must handle null.
     */
    private List<PkgRoomRateDetailList> roomRateDetails = null;
    private HotelDetail selectedhotelDetail;
    private int currentTour = 0;
    /**
     * Static holder of the single instance; it stays null until the first getInstance call.
     */
    private static HolidayTourModel tourModel;
    private List<XmlHotelTourDetail> checkedTourList;
    private List<XmlHotelTourDetail> itinerayperdayList;
    public List<HotelDetail> selectedHotelList;
    private PkgRoomDetailList selectedRoom;
    private List<PkgHotelAllocationList> selectedHotelallocatioList;
    private List<XmlHotelOptionDetail> currentOptionDetailList;
    private String packagepriceGrandotal;
    /**
     * The one list created by this class. getOptionDetailListForCart hands out this same object,
     * so a caller that keeps it sees later clears, additions and removals.
     */
    private List<XmlHotelOptionDetail> optionDetailListForCart = new ArrayList<>();
    private XmlHotelOptionDetail xmlHotelOptionDetailSelected;
    /**
     * Both positions start at 0 and are stored as given; no bounds check against any list is made
     * here.
     */
    private int currentRoomCancellationPostion = 0;
    private int currentSelectedHotelPostion = 0;

    /**
     * Private, so outside code can only obtain the shared instance through getInstance.
     */
    private HolidayTourModel() {
    }

    /**
     * The check-then-create step has no locking, so the single-instance guarantee depends on the
     * first call not racing with another thread.
     */
    public static HolidayTourModel getInstance() {
        if (tourModel == null) {
            tourModel = new HolidayTourModel();
        }
        return tourModel;
    }

    public List<PkgRoomRateDetailList> getRoomRateDetails() {
        return roomRateDetails;
    }

    public void setRoomRateDetails(List<PkgRoomRateDetailList> roomRateDetails) {
        this.roomRateDetails = roomRateDetails;
    }

    public String getPackageRoomNo() {
        return PackageRoomNo;
    }

    public void setPackageRoomNo(String packageRoomNo) {
        this.PackageRoomNo = packageRoomNo;
    }

    public HotelDetail getSelectedhotelDetail() {
        return selectedhotelDetail;
    }

    public void setSelectedhotelDetail(HotelDetail selectedhotelDetail) {
        this.selectedhotelDetail = selectedhotelDetail;
    }

    public List<XmlHotelOptionDetail> getCurrentOptionDetailList() {
        return currentOptionDetailList;
    }

    public void setCurrentOptionDetailList(List<XmlHotelOptionDetail> currentOptionDetailList) {
        this.currentOptionDetailList = currentOptionDetailList;
    }

    public void setPackagepriceGrandotal(String packagepriceGrandotal) {
        this.packagepriceGrandotal = packagepriceGrandotal;
    }


    public List<XmlHotelOptionDetail> getOptionDetailListForCart() {
        return optionDetailListForCart;
    }

    public void clearOptionDetailListForCart() {

        this.optionDetailListForCart.clear();
    }

    /**
     * Appends every element of the argument after the existing ones, keeping duplicates; passing
     * null throws NullPointerException from ArrayList.addAll.
     */
    public void addOptionDetailListForCart(List<XmlHotelOptionDetail> optionDetailListForCart) {
        this.optionDetailListForCart.addAll(optionDetailListForCart);
    }

    /**
     * Removes by index and shifts later elements down: removing 1 from [a, b, c] leaves [a, c],
     * with c now at 1. An index outside 0..size-1 throws IndexOutOfBoundsException.
     */
    public void RemoveElementOptionDetailListForCart(int postion) {
        this.optionDetailListForCart.remove(postion);
    }

    public XmlHotelOptionDetail getXmlHotelOptionDetailSelected() {
        return xmlHotelOptionDetailSelected;
    }

    public void setXmlHotelOptionDetailSelected(XmlHotelOptionDetail xmlHotelOptionDetailSelected) {
        this.xmlHotelOptionDetailSelected = xmlHotelOptionDetailSelected;
    }

    public int getCurrentRoomCancellationPostion() {
        return currentRoomCancellationPostion;
    }

    public void setCurrentRoomCancellationPostion(int currentRoomCancellationPostion) {
        this.currentRoomCancellationPostion = currentRoomCancellationPostion;
    }


    public int getCurrentSelectedHotelPostion() {
        return currentSelectedHotelPostion;
    }

    public void setCurrentSelectedHotelPostion(int currentSelectedHotelPostion) {
        this.currentSelectedHotelPostion = currentSelectedHotelPostion;
    }

    public List<XmlHotelTourDetail> getCheckedTourList() {
        return checkedTourList;
    }

    public void setCheckedTourList(List<XmlHotelTourDetail> checkedTourList) {
        this.checkedTourList = checkedTourList;
    }

    public List<XmlHotelTourDetail> getItinerayperdayList() {
        return itinerayperdayList;
    }

    public void setItinerayperdayList(List<XmlHotelTourDetail> itinerayperdayList) {
        this.itinerayperdayList = itinerayperdayList;
    }

    public int getCurrentTour() {
        return currentTour;
    }

    public void setCurrentTour(int currentTour) {
        this.currentTour = currentTour;
    }

    public List<HotelDetail> getSelectedHotelList() {
        return selectedHotelList;
    }

    public void setSelectedHotelList(List<HotelDetail> selectedHotelList) {
        this.selectedHotelList = selectedHotelList;
    }


    public PkgRoomDetailList getSelectedRoom() {
        return selectedRoom;
    }

    public void setSelectedRoom(PkgRoomDetailList selectedRoom) {
        this.selectedRoom = selectedRoom;
    }

    public List<PkgHotelAllocationList> getSelectedHotelallocatioList() {
        return selectedHotelallocatioList;
    }

    public void setSelectedHotelallocatioList(List<PkgHotelAllocationList> selectedHotelallocatioList) {
        this.selectedHotelallocatioList = selectedHotelallocatioList;
    }
}
