/*
 * Gson-mapped, read-only record of one hotel cancellation charge. Each private field takes its
 * value from the JSON key named in its SerializedName and is exposed only through a getter. The
 * Expose marks matter only when Gson is built with excludeFieldsWithoutExposeAnnotation; otherwise
 * the SerializedName keys alone drive the mapping.
 */
package com.valrilio.goa.holiday.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One cancellation charge of a package's hotel room (lstPackageHotelCancelpolicy): the period, the
 * charge, and the hotel (ServiceTypeId), room type (ServiceDetailId), board and room it is for.
 */
public class LstPackageHotelCancelpolicy {
    /**
     * Dates stay as the raw strings from the reply; nothing here parses them.
     */
    @SerializedName("FromDate")
    @Expose
    private String fromDate;
    @SerializedName("ToDate")
    @Expose
    private String toDate;
    /**
     * Amounts are boxed Doubles, so a key missing from the JSON leaves null, and unboxing that
     * into a double throws NullPointerException.
     */
    @SerializedName("BaseCharges")
    @Expose
    private Double baseCharges;
    @SerializedName("Charges")
    @Expose
    private Double charges;
    @SerializedName("ServiceTypeId")
    @Expose
    private String serviceTypeId;
    @SerializedName("ServiceDetailId")
    @Expose
    private Integer serviceDetailId;
    @SerializedName("ServiceTypeName")
    @Expose
    private String serviceTypeName;
    @SerializedName("BoardTypeId")
    @Expose
    private Integer boardTypeId;
    /**
     * RoomNo is an Integer here but a String in PackageHotelRoomCancellst, so matching rows of the
     * two types needs a conversion.
     */
    @SerializedName("RoomNo")
    @Expose
    private Integer roomNo;

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public Double getBaseCharges() {
        return baseCharges;
    }

    public Double getCharges() {
        return charges;
    }

    public String getServiceTypeId() {
        return serviceTypeId;
    }

    public Integer getServiceDetailId() {
        return serviceDetailId;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public Integer getBoardTypeId() {
        return boardTypeId;
    }

    public Integer getRoomNo() {
        return roomNo;
    }
}
