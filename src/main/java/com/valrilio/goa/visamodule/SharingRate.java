/*
 * Holds one sharing rate option for a tour with the same fields as SharingRates, except that every
 * number is boxed, so unset values read as null rather than 0. RatesCalculationObject stores its
 * sharing rates as a list of this class.
 */
package com.valrilio.goa.visamodule;

public class SharingRate {
    /**
     * Unboxing any of these Integer fields while it is null, for example assigning getTourID() to
     * an int, throws NullPointerException.
     */
    private Integer TourID;
    private String TourName;
    /**
     * Adult and child amounts are stored as given; no total is computed here.
     */
    private Double FinalAdultAmount;
    private Double FinalChildAmount;
    private String TransferType;
    private Integer TransferId;
    private Integer DefaultRate;
    private Integer MaxOccupancy;
    private String Vehicle;


    public Integer getTourID() {
        return TourID;
    }

    public void setTourID(Integer tourID) {
        TourID = tourID;
    }

    public String getTourName() {
        return TourName;
    }

    public void setTourName(String tourName) {
        TourName = tourName;
    }

    public Double getFinalAdultAmount() {
        return FinalAdultAmount;
    }

    public void setFinalAdultAmount(Double finalAdultAmount) {
        FinalAdultAmount = finalAdultAmount;
    }

    public Double getFinalChildAmount() {
        return FinalChildAmount;
    }

    public void setFinalChildAmount(Double finalChildAmount) {
        FinalChildAmount = finalChildAmount;
    }

    public String getTransferType() {
        return TransferType;
    }

    public void setTransferType(String transferType) {
        TransferType = transferType;
    }

    public Integer getTransferId() {
        return TransferId;
    }

    public void setTransferId(Integer transferId) {
        TransferId = transferId;
    }

    public Integer getDefaultRate() {
        return DefaultRate;
    }

    public void setDefaultRate(Integer defaultRate) {
        DefaultRate = defaultRate;
    }

    public Integer getMaxOccupancy() {
        return MaxOccupancy;
    }

    public void setMaxOccupancy(Integer maxOccupancy) {
        MaxOccupancy = maxOccupancy;
    }

    public String getVehicle() {
        return Vehicle;
    }

    public void setVehicle(String vehicle) {
        Vehicle = vehicle;
    }
}
