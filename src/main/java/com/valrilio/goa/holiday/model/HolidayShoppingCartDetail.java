/*
 * Holds one room line of a holiday shopping cart as a Gson-mapped bean. Every field carries
 * @Expose and @SerializedName, so the JSON key is the annotation value rather than the Java field
 * name. The fields are also kept when the Gson instance is built with
 * excludeFieldsWithoutExposeAnnotation. Every value, including guest counts, prices and ids, is a
 * String, so parsing and arithmetic happen in callers. The getters and setters only read and write
 * the matching field, with no validation or conversion.
 */
package com.valrilio.goa.holiday.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The implicit no-argument constructor leaves every field null. Gson fills only the keys present
 * in the JSON, so a missing key also reads back as null.
 */
public class HolidayShoppingCartDetail {
    /**
     * Room number as sent in the RoomNo key; it is kept as text, so "01" and "1" stay distinct
     * values.
     */
    @Expose
    @SerializedName("RoomNo")
    private String roomNo;
    @Expose
    @SerializedName("RoomName")
    private String roomName;
    @Expose
    @SerializedName("RoomType")
    private String roomType;
    @Expose
    @SerializedName("NoofAdults")
    private String noofAdults;
    /**
     * Adult and child counts are strings, so a caller adding guests must parse them first: "2" and
     * "1" give 3 only after Integer.parseInt, and a null or non-numeric value makes that parse
     * throw.
     */
    @Expose
    @SerializedName("NoofChild")
    private String noofChild;
    /**
     * Only two child ages are carried, in Child1Age and Child2Age; no field in this class holds a
     * third.
     */
    @Expose
    @SerializedName("Child1Age")
    private String child1Age;
    @Expose
    @SerializedName("Child2Age")
    private String child2Age;
    @Expose
    @SerializedName("Occupancy")
    private String occupancy;
    @Expose
    @SerializedName("SupplierName")
    private String supplierName;
    @Expose
    @SerializedName("RoomTypeId")
    private String roomTypeId;
    @Expose
    @SerializedName("AllocationId")
    private String allocationId;

    /**
     * The pricing fields below hold company, agent and sub-agent buy and sell amounts plus the
     * final selling price as unparsed text. Nothing in this class relates one amount to another or
     * checks that they add up.
     */
    @Expose
    @SerializedName("CompanyBuyingPrice")
    private String companyBuyingPrice;
    @Expose
    @SerializedName("CompanySellingPrice")
    private String companySellingPrice;
    @Expose
    @SerializedName("AgentBuyingPrice")
    private String agentBuyingPrice;
    @Expose
    @SerializedName("AgentSellingPrice")
    private String agentSellingPrice;
    /**
     * The Java name and the JSON key share the spelling "Pice", so renaming either one without the
     * other changes what Gson reads and writes for this value.
     */
    @Expose
    @SerializedName("SubAgentBuyingPice")
    private String subAgentBuyingPice;
    @Expose
    @SerializedName("SubAgentSellingPrice")
    private String subAgentSellingPrice;

    @Expose
    @SerializedName("FinalSellingPrice")
    private String finalSellingPrice;
    /**
     * Free text carried exactly as received; its length and format are not checked here.
     */
    @Expose
    @SerializedName("EssentialInformation")
    private String essentialInformation;

    @Expose
    @SerializedName("OfferCode")
    private String offerCode;
    /**
     * The keys IncudedOfferDiscount and GrossWitohutDiscount are matched letter for letter by
     * Gson, so their spelling must stay as the JSON uses it.
     */
    @Expose
    @SerializedName("IncudedOfferDiscount")
    private String incudedOfferDiscount;
    @Expose
    @SerializedName("GrossWitohutDiscount")
    private String grossWitohutDiscount;
    @Expose
    @SerializedName("DiscountPer")
    private String discountPer;
    @Expose
    @SerializedName("DiscountPerText")
    private String discountPerText;
    /**
     * PurchaseToken and EachoToken are stored and returned unchanged; this class neither creates
     * nor checks them.
     */
    @Expose
    @SerializedName("PurchaseToken")
    private String purchaseToken;

    @Expose
    @SerializedName("EachoToken")
    private String eachoToken;

    /**
     * The field starts with a lowercase s while its key is SPUI. Two accessor pairs further down,
     * getSPUI/setSPUI and getsPUI/setsPUI, both read and write this one field.
     */
    @Expose
    @SerializedName("SPUI")
    private String sPUI;

    @Expose
    @SerializedName("MealPlanCode")
    private String mealPlanCode;

    @Expose
    @SerializedName("OfferDescription")
    private String offerDescription;

    @Expose
    @SerializedName("GiataId")
    private String giataId;

    @Expose
    @SerializedName("OwnsystemHotelId")
    private String ownsystemHotelId;

    /**
     * CountryId and CityId are ids kept as strings, so comparing them needs equals rather than ==.
     */
    @Expose
    @SerializedName("CountryId")
    private String countryId;

    @Expose
    @SerializedName("CityId")
    private String cityId;
    @Expose
    @SerializedName("ContractName")
    private String contractName;
    @Expose
    @SerializedName("ContractId")
    private String ContractId;
    @Expose
    @SerializedName("MappingId")
    private String MappingId;
    @Expose
    @SerializedName("TotalSurcharge")
    private String TotalSurcharge;

    public String getTotalSurcharge() {
        return TotalSurcharge;
    }

    /**
     * TotalSurcharge is a String like the other amounts; the setter stores the text without
     * parsing it.
     */
    public void setTotalSurcharge(String totalSurcharge) {
        TotalSurcharge = totalSurcharge;
    }

    public String getMappingId() {
        return MappingId;
    }

    public void setMappingId(String mappingId) {
        MappingId = mappingId;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public String getNoofAdults() {
        return noofAdults;
    }

    public void setNoofAdults(String noofAdults) {
        this.noofAdults = noofAdults;
    }

    public String getNoofChild() {
        return noofChild;
    }

    public void setNoofChild(String noofChild) {
        this.noofChild = noofChild;
    }

    public String getChild1Age() {
        return child1Age;
    }

    public void setChild1Age(String child1Age) {
        this.child1Age = child1Age;
    }

    public String getChild2Age() {
        return child2Age;
    }

    public void setChild2Age(String child2Age) {
        this.child2Age = child2Age;
    }

    public String getOccupancy() {
        return occupancy;
    }

    public void setOccupancy(String occupancy) {
        this.occupancy = occupancy;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getRoomTypeId() {
        return roomTypeId;
    }

    public void setRoomTypeId(String roomTypeId) {
        this.roomTypeId = roomTypeId;
    }

    public String getAllocationId() {
        return allocationId;
    }

    public void setAllocationId(String allocationId) {
        this.allocationId = allocationId;
    }

    public String getCompanyBuyingPrice() {
        return companyBuyingPrice;
    }

    public void setCompanyBuyingPrice(String companyBuyingPrice) {
        this.companyBuyingPrice = companyBuyingPrice;
    }

    public String getCompanySellingPrice() {
        return companySellingPrice;
    }

    public void setCompanySellingPrice(String companySellingPrice) {
        this.companySellingPrice = companySellingPrice;
    }

    public String getAgentBuyingPrice() {
        return agentBuyingPrice;
    }

    public void setAgentBuyingPrice(String agentBuyingPrice) {
        this.agentBuyingPrice = agentBuyingPrice;
    }

    public String getAgentSellingPrice() {
        return agentSellingPrice;
    }

    public void setAgentSellingPrice(String agentSellingPrice) {
        this.agentSellingPrice = agentSellingPrice;
    }

    public String getSubAgentBuyingPice() {
        return subAgentBuyingPice;
    }

    public void setSubAgentBuyingPice(String subAgentBuyingPice) {
        this.subAgentBuyingPice = subAgentBuyingPice;
    }

    public String getSubAgentSellingPrice() {
        return subAgentSellingPrice;
    }

    public void setSubAgentSellingPrice(String subAgentSellingPrice) {
        this.subAgentSellingPrice = subAgentSellingPrice;
    }

    public String getFinalSellingPrice() {
        return finalSellingPrice;
    }

    public void setFinalSellingPrice(String finalSellingPrice) {
        this.finalSellingPrice = finalSellingPrice;
    }

    public String getEssentialInformation() {
        return essentialInformation;
    }

    public void setEssentialInformation(String essentialInformation) {
        this.essentialInformation = essentialInformation;
    }

    public String getOfferCode() {
        return offerCode;
    }

    public void setOfferCode(String offerCode) {
        this.offerCode = offerCode;
    }

    public String getIncudedOfferDiscount() {
        return incudedOfferDiscount;
    }

    public void setIncudedOfferDiscount(String incudedOfferDiscount) {
        this.incudedOfferDiscount = incudedOfferDiscount;
    }

    public String getGrossWitohutDiscount() {
        return grossWitohutDiscount;
    }

    public void setGrossWitohutDiscount(String grossWitohutDiscount) {
        this.grossWitohutDiscount = grossWitohutDiscount;
    }

    public String getDiscountPer() {
        return discountPer;
    }

    public void setDiscountPer(String discountPer) {
        this.discountPer = discountPer;
    }

    public String getDiscountPerText() {
        return discountPerText;
    }

    public void setDiscountPerText(String discountPerText) {
        this.discountPerText = discountPerText;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getEachoToken() {
        return eachoToken;
    }

    public void setEachoToken(String eachoToken) {
        this.eachoToken = eachoToken;
    }

    /**
     * Same field as getsPUI below, so a value set through either setter is returned by both
     * getters.
     */
    public String getSPUI() {
        return sPUI;
    }

    public void setSPUI(String SPUI) {
        this.sPUI = SPUI;
    }

    public String getMealPlanCode() {
        return mealPlanCode;
    }

    public void setMealPlanCode(String mealPlanCode) {
        this.mealPlanCode = mealPlanCode;
    }

    public String getOfferDescription() {
        return offerDescription;
    }

    public void setOfferDescription(String offerDescription) {
        this.offerDescription = offerDescription;
    }

    public String getGiataId() {
        return giataId;
    }

    public void setGiataId(String giataId) {
        this.giataId = giataId;
    }

    public String getOwnsystemHotelId() {
        return ownsystemHotelId;
    }

    public void setOwnsystemHotelId(String ownsystemHotelId) {
        this.ownsystemHotelId = ownsystemHotelId;
    }

    /**
     * Second accessor pair for sPUI: calling setsPUI("X") and then getSPUI() returns "X".
     */
    public String getsPUI() {
        return sPUI;
    }

    public void setsPUI(String sPUI) {
        this.sPUI = sPUI;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getContractId() {
        return ContractId;
    }

    public void setContractId(String contractId) {
        ContractId = contractId;
    }
}
