/*
 * Mutable holder for one priced tour option in a package. It keeps six buying and selling prices
 * at company, agent and sub-agent level as boxed Double, and the per-person and total amounts as
 * primitive float. It also holds tour, time-option and transfer ids with their names. Every getter
 * returns its field unchanged and every setter overwrites it. Nothing here computes TotalPrice or
 * the final amounts from the other prices, so callers must set each one themselves and keep them
 * consistent.
 */
package com.valrilio.goa.holiday.model;

public class lstPackageTourDetail {

    int CityTourID;
    /**
     * The six Double price fields start as null, so unboxing any of them before its setter has run
     * throws NullPointerException. The float fields below start at 0.0 instead, which cannot be
     * told apart from a real zero price.
     */
    Double CompanyBuyingPrice;
    Double CompanySellingPrice;
    Double AgentBuyingPrice;
    Double AgentSellingPrice;
    Double SubAgentBuyingPice;
    Double SubAgentSellingPrice;
    /**
     * A float holds about seven significant digits, so large amounts round: 1234567.89f is stored
     * as 1234567.875. Copying one of the Double prices into these fields needs an explicit (float)
     * cast, which narrows it the same way.
     */
    float AdultSellingPrice;
    float ChildSellingPrice;
    float TotalPrice;
    float FinalAdultAmount;
    float FinalChildAmount;

    /**
     * The int ids default to 0 when never set, and the name strings default to null.
     */
    int TourTimeOptionId;
    String TourName;
    String TourOptionName;
    int TransferId;
    String TransferName;

    public int getCityTourID() {
        return CityTourID;
    }

    public void setCityTourID(int cityTourID) {
        CityTourID = cityTourID;
    }

    public Double getCompanyBuyingPrice() {
        return CompanyBuyingPrice;
    }

    public void setCompanyBuyingPrice(Double companyBuyingPrice) {
        CompanyBuyingPrice = companyBuyingPrice;
    }

    public Double getCompanySellingPrice() {
        return CompanySellingPrice;
    }

    public void setCompanySellingPrice(Double companySellingPrice) {
        CompanySellingPrice = companySellingPrice;
    }

    public Double getAgentBuyingPrice() {
        return AgentBuyingPrice;
    }

    public void setAgentBuyingPrice(Double agentBuyingPrice) {
        AgentBuyingPrice = agentBuyingPrice;
    }

    public Double getAgentSellingPrice() {
        return AgentSellingPrice;
    }

    public void setAgentSellingPrice(Double agentSellingPrice) {
        AgentSellingPrice = agentSellingPrice;
    }

    public Double getSubAgentBuyingPice() {
        return SubAgentBuyingPice;
    }

    public void setSubAgentBuyingPice(Double subAgentBuyingPice) {
        SubAgentBuyingPice = subAgentBuyingPice;
    }

    public Double getSubAgentSellingPrice() {
        return SubAgentSellingPrice;
    }

    public void setSubAgentSellingPrice(Double subAgentSellingPrice) {
        SubAgentSellingPrice = subAgentSellingPrice;
    }

    public float getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(float totalPrice) {
        TotalPrice = totalPrice;
    }

    public float getFinalChildAmount() {
        return FinalChildAmount;
    }

    public void setFinalChildAmount(float finalChildAmount) {
        FinalChildAmount = finalChildAmount;
    }

    public int getTourTimeOptionId() {
        return TourTimeOptionId;
    }

    public void setTourTimeOptionId(int tourTimeOptionId) {
        TourTimeOptionId = tourTimeOptionId;
    }

    public String getTourName() {
        return TourName;
    }

    public void setTourName(String tourName) {
        TourName = tourName;
    }

    public String getTourOptionName() {
        return TourOptionName;
    }

    public void setTourOptionName(String tourOptionName) {
        TourOptionName = tourOptionName;
    }

    public int getTransferId() {
        return TransferId;
    }

    public void setTransferId(int transferId) {
        TransferId = transferId;
    }

    public String getTransferName() {
        return TransferName;
    }

    public void setTransferName(String transferName) {
        TransferName = transferName;
    }

    public float getAdultSellingPrice() {
        return AdultSellingPrice;
    }

    public void setAdultSellingPrice(float adultSellingPrice) {
        AdultSellingPrice = adultSellingPrice;
    }

    public float getChildSellingPrice() {
        return ChildSellingPrice;
    }

    public void setChildSellingPrice(float childSellingPrice) {
        ChildSellingPrice = childSellingPrice;
    }

    public float getFinalAdultAmount() {
        return FinalAdultAmount;
    }

    public void setFinalAdultAmount(float finalAdultAmount) {
        FinalAdultAmount = finalAdultAmount;
    }
}
