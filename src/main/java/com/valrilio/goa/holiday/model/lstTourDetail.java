/*
 * Mutable holder for one tour booked on a given day of a package. It keeps the package id and day,
 * tour, option and transfer ids with their names, whole-number adult and child amounts, and a
 * Double total price, each behind a plain getter and setter.
 */
package com.valrilio.goa.holiday.model;

public class lstTourDetail {
    int PackageId;
    int Day;
    int TourId;
    String TourName;
    int TourOptionId;
    String TourOptionName;
    String TransferName;
    int TransferId;
    /**
     * These amounts are int here, while lstPackageTourDetail keeps the same-named amounts as
     * float. Copying from there needs a cast that drops the fraction, so 149.99f becomes 149.
     */
    int FinalAdultAmount;
    int FinalChildAmount;

    public Double getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(Double totalPrice) {
        TotalPrice = totalPrice;
    }

    /**
     * TotalPrice is declared after its accessors but is an ordinary field. As a boxed Double it is
     * null until setTotalPrice runs, so unboxing getTotalPrice() before then throws
     * NullPointerException.
     */
    Double TotalPrice;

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

    public int getTourId() {
        return TourId;
    }

    public void setTourId(int tourId) {
        TourId = tourId;
    }

    public String getTourName() {
        return TourName;
    }

    public void setTourName(String tourName) {
        TourName = tourName;
    }

    public int getTourOptionId() {
        return TourOptionId;
    }

    public void setTourOptionId(int tourOptionId) {
        TourOptionId = tourOptionId;
    }

    public String getTourOptionName() {
        return TourOptionName;
    }

    public void setTourOptionName(String tourOptionName) {
        TourOptionName = tourOptionName;
    }

    public String getTransferName() {
        return TransferName;
    }

    public void setTransferName(String transferName) {
        TransferName = transferName;
    }

    public int getTransferId() {
        return TransferId;
    }

    public void setTransferId(int transferId) {
        TransferId = transferId;
    }

    public int getFinalAdultAmount() {
        return FinalAdultAmount;
    }

    public void setFinalAdultAmount(int finalAdultAmount) {
        FinalAdultAmount = finalAdultAmount;
    }

    public int getFinalChildAmount() {
        return FinalChildAmount;
    }

    public void setFinalChildAmount(int finalChildAmount) {
        FinalChildAmount = finalChildAmount;
    }
}
