/*
 * A read-only Gson reply model for one hotel room; only getters exist, so instances come from
 * deserialization. The primitive fields (RoomNumber, adult and child counts, both child ages,
 * RoomTypeRate) read 0 when their key is absent. UserCartId and AgentSellingPrice are boxed and
 * read null instead.
 */
package com.valrilio.goa.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One hotel room in the GetShoppingCartList reply (RoomType list); UserCartId joins it to its hotel row.
 */
public class RoomType {

    /**
     * Boxed Integer, so == against another Integer compares references; matching a room to its
     * hotel row by this id needs equals.
     */
    @SerializedName("UserCartId")
    @Expose
    private Integer UserCartId;

    @SerializedName("UserCartDetailId")
    @Expose
    private String UserCartDetailId;

    @SerializedName("RoomNumber")
    @Expose
    private int RoomNumber;

    @SerializedName("RoomType")
    @Expose
    private String RoomType;

    @SerializedName("RoomTypeId")
    @Expose
    private String RoomTypeId;

    @SerializedName("MealId")
    @Expose
    private String MealId;

    @SerializedName("MealPlanCode")
    @Expose
    private String MealPlanCode;

    @SerializedName("Occupancy")
    @Expose
    private String Occupancy;

    @SerializedName("RNoOfAdults")
    @Expose
    private int RNoOfAdults;

    @SerializedName("RNoOfChild")
    @Expose
    private int RNoOfChild;

    /**
     * ChildAge1 and ChildAge2 read 0 for a missing child, the same value as a stated age of 0.
     */
    @SerializedName("ChildAge1")
    @Expose
    private int ChildAge1;

    @SerializedName("ChildAge2")
    @Expose
    private int ChildAge2;

    @SerializedName("ContractID")
    @Expose
    private String ContractID;

    /**
     * The key is spelled "EachoToken" and must match the reply exactly; it is not the "EchoToken"
     * key used in the requests.
     */
    @SerializedName("EachoToken")
    @Expose
    private String EachoToken;

    /**
     * CompanyBuyingPrice is text, RoomTypeRate is a double and AgentSellingPrice a nullable
     * Double, so each price needs its own handling.
     */
    @SerializedName("CompanyBuyingPrice")
    @Expose
    private String CompanyBuyingPrice;

    @SerializedName("RoomTypeRate")
    @Expose
    private double RoomTypeRate;

    @SerializedName("AgentSellingPrice")
    @Expose
    private Double AgentSellingPrice;

    public Integer getUserCartId() {
        return UserCartId;
    }

    public String getUserCartDetailId() {
        return UserCartDetailId;
    }

    public int getRoomNumber() {
        return RoomNumber;
    }

    public String getRoomType() {
        return RoomType;
    }

    public String getRoomTypeId() {
        return RoomTypeId;
    }

    public String getMealId() {
        return MealId;
    }

    public String getMealPlanCode() {
        return MealPlanCode;
    }

    public String getOccupancy() {
        return Occupancy;
    }

    public int getRNoOfAdults() {
        return RNoOfAdults;
    }

    public int getRNoOfChild() {
        return RNoOfChild;
    }

    public int getChildAge1() {
        return ChildAge1;
    }

    public int getChildAge2() {
        return ChildAge2;
    }

    public String getContractID() {
        return ContractID;
    }

    public String getEachoToken() {
        return EachoToken;
    }

    public String getCompanyBuyingPrice() {
        return CompanyBuyingPrice;
    }

    public double getRoomTypeRate() {
        return RoomTypeRate;
    }

    /**
     * Returns null when the key was missing; unboxing it to double then throws
     * NullPointerException.
     */
    public Double getAgentSellingPrice() {
        return AgentSellingPrice;
    }
}
