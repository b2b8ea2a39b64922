/*
 * Gson-mapped record of one tour cancellation charge, shaped like the hotel one without board type
 * or room number. Unlike that one, every field also has a setter, so entries can be changed after
 * parsing. Amounts and the detail id are boxed, so keys absent from the JSON leave null.
 */
package com.valrilio.goa.holiday.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One cancellation charge of a package's tour (lstPackageTourCancelpolicy): the period, the charge,
 * and the tour (ServiceTypeId) and option (ServiceDetailId) it is for.
 */
public class LstPackageTourCancelpolicy {
    @SerializedName("FromDate")
    @Expose
    private String fromDate;
    @SerializedName("ToDate")
    @Expose
    private String toDate;
    /**
     * BaseCharges and Charges are read separately; neither is derived from the other here.
     */
    @SerializedName("BaseCharges")
    @Expose
    private Double baseCharges;
    @SerializedName("Charges")
    @Expose
    private Double charges;
    /**
     * ServiceTypeId is a String while ServiceDetailId is an Integer; Gson still reads a JSON
     * number for the type id into the String as text.
     */
    @SerializedName("ServiceTypeId")
    @Expose
    private String serviceTypeId;
    @SerializedName("ServiceDetailId")
    @Expose
    private Integer serviceDetailId;
    @SerializedName("ServiceTypeName")
    @Expose
    private String serviceTypeName;

    public String getFromDate() {
        return fromDate;
    }

    /**
     * The setters store whatever they are given, with no checks, so null or empty values overwrite
     * parsed ones as they are.
     */
    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public Double getBaseCharges() {
        return baseCharges;
    }

    public void setBaseCharges(Double baseCharges) {
        this.baseCharges = baseCharges;
    }

    public Double getCharges() {
        return charges;
    }

    public void setCharges(Double charges) {
        this.charges = charges;
    }

    public String getServiceTypeId() {
        return serviceTypeId;
    }

    public void setServiceTypeId(String serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }

    public Integer getServiceDetailId() {
        return serviceDetailId;
    }

    public void setServiceDetailId(Integer serviceDetailId) {
        this.serviceDetailId = serviceDetailId;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }
}
