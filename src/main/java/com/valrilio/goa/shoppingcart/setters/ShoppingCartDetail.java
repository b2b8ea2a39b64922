/*
 * Holds one cart line's room booking data as a Gson-mapped model. Every field is a String bound to
 * a fixed JSON key through @SerializedName and marked @Expose, so Gson reads and writes it even
 * when configured to skip unannotated fields. The class has no logic: prices, counts, ages and
 * discount values arrive and leave as text, so any arithmetic or comparison must parse them first.
 * Each getter returns what the last setter or Gson deserialization stored, and null for any key
 * absent from the JSON.
 */
package com.valrilio.goa.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShoppingCartDetail {

    /**
     * Gson matches on the annotation string, not on the Java field name. A field can therefore be
     * renamed freely, but its annotation string must stay exactly as the JSON payload spells the
     * key; the same holds for every field below.
     */
    @SerializedName("UserCartDetailId")

    @Expose
    private String UserCartDetailId;

    public String getUserCartDetailId() {
        return UserCartDetailId;
    }

    public void setUserCartDetailId(String userCartDetailId) {
        UserCartDetailId = userCartDetailId;
    }

    @SerializedName("RoomNo")

    @Expose
    private String RoomNo;

    public String getRoomNo() {
        return RoomNo;
    }

    public void setRoomNo(String roomNo) {
        RoomNo = roomNo;
    }

    @SerializedName("RoomName")

    @Expose
    private String RoomName;

    public String getRoomName() {
        return RoomName;
    }

    public void setRoomName(String roomName) {
        RoomName = roomName;
    }

    /**
     * Adult and child counts are text here, so a value such as "2" must be parsed before use. A
     * non-numeric or missing value is stored as given, because the setter does no checking.
     */
    @SerializedName("NoofAdults")

    @Expose
    private String NoofAdults;

    public String getNoofAdults() {
        return NoofAdults;
    }

    public void setNoofAdults(String noofAdults) {
        NoofAdults = noofAdults;
    }

    @SerializedName("NoofChild")

    @Expose
    private String NoofChild;

    public String getNoofChild() {
        return NoofChild;
    }

    public void setNoofChild(String noofChild) {
        NoofChild = noofChild;
    }

    /**
     * Child ages are held in two fixed slots. NoofChild is never checked against them, so the
     * object accepts any mix of count and filled slots.
     */
    @SerializedName("Child1Age")

    @Expose
    private String Child1Age;

    public String getChild1Age() {
        return Child1Age;
    }

    public void setChild1Age(String child1Age) {
        Child1Age = child1Age;
    }

    @SerializedName("Child2Age")

    @Expose
    private String Child2Age;

    public String getChild2Age() {
        return Child2Age;
    }

    public void setChild2Age(String child2Age) {
        Child2Age = child2Age;
    }

    @SerializedName("Occupancy")

    @Expose
    private String Occupancy;

    public String getOccupancy() {
        return Occupancy;
    }

    public void setOccupancy(String occupancy) {
        Occupancy = occupancy;
    }

    @SerializedName("RoomTypeId")

    @Expose
    private String RoomTypeId;

    public String getRoomTypeId() {
        return RoomTypeId;
    }

    public void setRoomTypeId(String roomTypeId) {
        RoomTypeId = roomTypeId;
    }

    @SerializedName("MealPlanCode")

    @Expose
    private String MealPlanCode;

    public String getMealPlanCode() {
        return MealPlanCode;
    }

    public void setMealPlanCode(String mealPlanCode) {
        MealPlanCode = mealPlanCode;
    }

    @SerializedName("SupplierName")

    @Expose
    private String supplierName;

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    /**
     * The company, agent and sub-agent buying and selling prices and the final selling price are
     * independent strings. No field is computed from another inside this class, so keeping them
     * consistent is left to the code that sets them.
     */
    @SerializedName("CompanyBuyingPrice")
    @Expose
    private String companyBuyingPrice;

    public String getCompanyBuyingPrice() {
        return companyBuyingPrice;
    }

    public void setCompanyBuyingPrice(String companyBuyingPrice) {
        this.companyBuyingPrice = companyBuyingPrice;
    }

    @SerializedName("CompanySellingPrice")
    @Expose
    private String companySellingPrice;

    public String getCompanySellingPrice() {
        return companySellingPrice;
    }

    public void setCompanySellingPrice(String companySellingPrice) {
        this.companySellingPrice = companySellingPrice;
    }

    @SerializedName("AgentBuyingPrice")
    @Expose
    private String agentBuyingPrice;

    public String getAgentBuyingPrice() {
        return agentBuyingPrice;
    }

    public void setAgentBuyingPrice(String agentBuyingPrice) {
        this.agentBuyingPrice = agentBuyingPrice;
    }

    @SerializedName("AgentSellingPrice")
    @Expose
    private String agentSellingPrice;

    public String getAgentSellingPrice() {
        return agentSellingPrice;
    }

    public void setAgentSellingPrice(String agentSellingPrice) {
        this.agentSellingPrice = agentSellingPrice;
    }

    @SerializedName("SubAgentBuyingPice")
    @Expose
    private String subAgentBuyingPice;

    public String getSubAgentBuyingPice() {
        return subAgentBuyingPice;
    }

    public void setSubAgentBuyingPice(String subAgentBuyingPice) {
        this.subAgentBuyingPice = subAgentBuyingPice;
    }

    @SerializedName("SubAgentSellingPrice")
    @Expose
    private String subAgentSellingPrice;

    public String getSubAgentSellingPrice() {
        return subAgentSellingPrice;
    }

    public void setSubAgentSellingPrice(String subAgentSellingPrice) {
        this.subAgentSellingPrice = subAgentSellingPrice;
    }

    @SerializedName("FinalSellingPrice")
    @Expose
    private String finalSellingPrice;

    public String getFinalSellingPrice() {
        return finalSellingPrice;
    }

    public void setFinalSellingPrice(String finalSellingPrice) {
        this.finalSellingPrice = finalSellingPrice;
    }

    @SerializedName("OfferCode")
    @Expose
    private String offerCode;

    public String getOfferCode() {
        return offerCode;
    }

    public void setOfferCode(String offerCode) {
        this.offerCode = offerCode;
    }

    /**
     * The offer code, included discount, gross amount and discount percentage are each set
     * separately, and this class never applies the discount. For example, storing a gross of "100"
     * and a DiscountPer of "10" leaves FinalSellingPrice at whatever was last set, not "90".
     */
    @SerializedName("IncudedOfferDiscount")
    @Expose
    private String incudedOfferDiscount;

    public String getIncudedOfferDiscount() {
        return incudedOfferDiscount;
    }

    public void setIncudedOfferDiscount(String incudedOfferDiscount) {
        this.incudedOfferDiscount = incudedOfferDiscount;
    }

    @SerializedName("GrossWitohutDiscount")
    @Expose
    private String grossWitohutDiscount;

    public String getGrossWitohutDiscount() {
        return grossWitohutDiscount;
    }

    public void setGrossWitohutDiscount(String grossWitohutDiscount) {
        this.grossWitohutDiscount = grossWitohutDiscount;
    }

    @SerializedName("DiscountPer")
    @Expose
    private String discountPer;

    public String getDiscountPer() {
        return discountPer;
    }

    public void setDiscountPer(String discountPer) {
        this.discountPer = discountPer;
    }

    /**
     * DiscountPerText sits beside the numeric-looking DiscountPer as a second string. The class
     * keeps no link between them, so updating one leaves the other unchanged.
     */
    @SerializedName("DiscountPerText")
    @Expose
    private String discountPerText;

    public String getDiscountPerText() {
        return discountPerText;
    }

    public void setDiscountPerText(String discountPerText) {
        this.discountPerText = discountPerText;
    }
}
