/*
 * A setter-only Gson request model for one booked room. Every field is a String, so ids and prices
 * are sent as text, and unset fields are dropped under Gson's defaults.
 */
package com.valrilio.goa.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One booked room of a multi-room supplier hotel in its policy request.
 */
public class RoomTypeList {

    @SerializedName("RoomNo")
    @Expose
    private String RoomNo;

    /**
     * The key is "RoomTypeID" with uppercase ID, unlike the "RoomTypeId" key of the item request,
     * so the two cannot share a mapping.
     */
    @SerializedName("RoomTypeID")
    @Expose
    private String RoomTypeID;

    @SerializedName("RoomTypeName")
    @Expose
    private String RoomTypeName;

    /**
     * Roomprice and CompanyBuy hold prices as text in whatever format the caller passes.
     */
    @SerializedName("Roomprice")
    @Expose
    private String Roomprice;

    @SerializedName("CompanyBuy")
    @Expose
    private String CompanyBuy;

    @SerializedName("ContractName")
    @Expose
    private String ContractName;

    /**
     * EchoToken and SessionId are passed through as given.
     */
    @SerializedName("EchoToken")
    @Expose
    private String EchoToken;

    @SerializedName("ShortName")
    @Expose
    private String ShortName;

    @SerializedName("CityCode")
    @Expose
    private String CityCode;

    @SerializedName("ServiceId")
    @Expose
    private String ServiceId;

    @SerializedName("SessionId")
    @Expose
    private String SessionId;

    /**
     * This model sends "SupplierName", while the item request uses "SuppilerName", so copying
     * between them has to go field by field.
     */
    @SerializedName("SupplierName")
    @Expose
    private String SupplierName;

    /**
     * The lowercase-leading key "xMLHotelId" is mirrored by the setter name setxMLHotelId.
     */
    @SerializedName("xMLHotelId")
    @Expose
    private String xMLHotelId;

    public void setRoomNo(String roomNo) {
        this.RoomNo = roomNo;
    }

    public void setRoomTypeID(String roomTypeID) {
        this.RoomTypeID = roomTypeID;
    }

    public void setRoomTypeName(String roomTypeName) {
        this.RoomTypeName = roomTypeName;
    }

    public void setRoomprice(String roomprice) {
        this.Roomprice = roomprice;
    }

    public void setCompanyBuy(String companyBuy) {
        this.CompanyBuy = companyBuy;
    }

    public void setContractName(String contractName) {
        this.ContractName = contractName;
    }

    public void setEchoToken(String echoToken) {
        this.EchoToken = echoToken;
    }

    public void setShortName(String shortName) {
        this.ShortName = shortName;
    }

    public void setCityCode(String cityCode) {
        this.CityCode = cityCode;
    }

    public void setServiceId(String serviceId) {
        this.ServiceId = serviceId;
    }

    public void setSessionId(String sessionId) {
        this.SessionId = sessionId;
    }

    public void setSupplierName(String supplierName) {
        this.SupplierName = supplierName;
    }

    public void setxMLHotelId(String xMLHotelIdValue) {
        this.xMLHotelId = xMLHotelIdValue;
    }
}
