/*
 * Describes one tour chosen within a custom hotel package: the tour id, the option and transfer by
 * name and by id, per-adult and per-child prices, a total and a company selling price. Only
 * tourId, tourOption and transfer are annotated for Gson, under TourId, TourOption and Transfer.
 * The rest use their field names as keys and are dropped when Gson is set to require @Expose.
 */
package com.valrilio.goa.holiday.payloadSetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LstTour {

    @SerializedName("TourId")
    @Expose
    private Integer tourId;
    @SerializedName("TourOption")
    @Expose
    private String tourOption;
    @SerializedName("Transfer")
    @Expose
    private String transfer;



    /**
     * All prices here are Strings, and this class computes no total from AdultPrice and
     * ChildPrice; callers parse and combine them.
     */
    private String ChildPrice;
    private String AdultPrice;
    private String TourName;
    /**
     * The option and transfer ids are Strings while tourId is a boxed Integer, so comparing them
     * needs a conversion first.
     */
    private String TourOptionId;
    private String TransferId;

    private String totalTourPrice;
    private String companySellingPrice;

    public String getCompanySellingPrice() {
        return companySellingPrice;
    }

    public void setCompanySellingPrice(String companySellingPrice) {
        this.companySellingPrice = companySellingPrice;
    }

    public String getTotalTourPrice() {
        return totalTourPrice;
    }

    public void setTotalTourPrice(String totalTourPrice) {
        this.totalTourPrice = totalTourPrice;
    }

    public String getTourOptionId() {
        return TourOptionId;
    }

    public void setTourOptionId(String tourOptionId) {
        TourOptionId = tourOptionId;
    }

    public String getTransferId() {
        return TransferId;
    }

    public void setTransferId(String transferId) {
        TransferId = transferId;
    }

    public String getChildPrice() {
        return ChildPrice;
    }

    public void setChildPrice(String childPrice) {
        ChildPrice = childPrice;
    }

    public String getAdultPrice() {
        return AdultPrice;
    }

    public void setAdultPrice(String adultPrice) {
        AdultPrice = adultPrice;
    }

    public String getTourName() {
        return TourName;
    }

    public void setTourName(String tourName) {
        TourName = tourName;
    }

    public Integer getTourId() {
        return tourId;
    }

    public void setTourId(Integer tourId) {
        this.tourId = tourId;
    }

    public String getTourOption() {
        return tourOption;
    }

    public void setTourOption(String tourOption) {
        this.tourOption = tourOption;
    }

    public String getTransfer() {
        return transfer;
    }

    public void setTransfer(String transfer) {
        this.transfer = transfer;
    }

}
