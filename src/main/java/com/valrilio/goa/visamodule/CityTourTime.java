/*
 * Holds the schedule of one city tour: duration, pickup point, start, end and check-in times and
 * operating days, all kept as unparsed strings, plus the tour ID and a serial number.
 */
package com.valrilio.goa.visamodule;

public class CityTourTime {
    //----- city tour object-----/////
    private String Duration;
    private int CityTourID;
    private String PickUpPoint;
    /**
     * Times are kept as the text supplied; nothing here checks that the end time comes after the
     * start time.
     */
    private String TourStartTime;
    private String TourEndTime;
    private String CheckInTime;
    private String DaysOfOperations;
    /**
     * srno and CityTourID are primitive ints, so an object that never had them set reports 0
     * rather than null, and a real ID of 0 cannot be told apart from a missing one.
     */
    private int srno;

    public int getSrno() {
        return srno;
    }

    public void setSrno(int srno) {
        this.srno = srno;
    }

    public int getCityTourID() {
        return CityTourID;
    }

    public void setCityTourID(int cityTourID) {
        CityTourID = cityTourID;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public String getPickUpPoint() {
        return PickUpPoint;
    }

    public void setPickUpPoint(String pickUpPoint) {
        PickUpPoint = pickUpPoint;
    }

    public String getTourStartTime() {
        return TourStartTime;
    }

    public void setTourStartTime(String tourStartTime) {
        TourStartTime = tourStartTime;
    }

    public String getTourEndTime() {
        return TourEndTime;
    }

    public void setTourEndTime(String tourEndTime) {
        TourEndTime = tourEndTime;
    }

    public String getCheckInTime() {
        return CheckInTime;
    }

    public void setCheckInTime(String checkInTime) {
        CheckInTime = checkInTime;
    }

    public String getDaysOfOperations() {
        return DaysOfOperations;
    }

    public void setDaysOfOperations(String daysOfOperations) {
        DaysOfOperations = daysOfOperations;
    }
}
