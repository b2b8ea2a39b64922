/*
 * Groups the tours of one package day: PackageId and Day identify the day, and lstTourDetail holds
 * that day's tour entries.
 */
package com.valrilio.goa.holiday.model;

import java.util.ArrayList;
import java.util.List;

public class lstTourDayMap {

    int PackageId;
    int Day;
    /**
     * NoofTours is set on its own and is not kept in step with lstTourDetail.size().
     */
    int NoofTours;
    /**
     * Starts as an empty list, and the getter returns this same list for in-place adds. The setter
     * replaces it with the caller's list, even null.
     */
    List<lstTourDetail> lstTourDetail = new ArrayList<>();

    public int getPackageId() {
        return PackageId;
    }

    public void setPackageId(int packageId) {
        PackageId = packageId;
    }

    public int getDay() {
        return Day;
    }

    public void setDay(int day) {
        Day = day;
    }

    public int getNoofTours() {
        return NoofTours;
    }

    public void setNoofTours(int noofTours) {
        NoofTours = noofTours;
    }

    public List<com.valrilio.goa.holiday.model.lstTourDetail> getLstTourDetail() {
        return lstTourDetail;
    }

    public void setLstTourDetail(List<com.valrilio.goa.holiday.model.lstTourDetail> lstTourDetail) {
        this.lstTourDetail = lstTourDetail;
    }
}
