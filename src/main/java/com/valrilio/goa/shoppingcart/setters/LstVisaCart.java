/*
 * A Gson model for a cart visa with a getter and setter for each field, so it can be filled from
 * JSON or by hand and read back. The primitive fields (ServiceId, NoOfVisa, CoupenCodeApply) come
 * out as 0 or false when their key is missing. The Integer ids and the Double ServiceTotal stay
 * null instead, and reading them into a primitive then throws NullPointerException.
 */
package com.valrilio.goa.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A visa in the cart, built from a GetShoppingCartList row; the visa tab and the visa edit read it.
 */
public class LstVisaCart {

    /**
     * Boxed, so a missing cart id reads as null rather than 0.
     */
    @SerializedName("UserCartId")
    @Expose
    private Integer UserCartId;

    /**
     * Primitive int: a key absent from the JSON gives 0, which looks the same as a real 0.
     */
    @SerializedName("ServiceId")
    @Expose
    private int ServiceId;

    @SerializedName("ServiceName")
    @Expose
    private String ServiceName;

    @SerializedName("CountryId")
    @Expose
    private Integer CountryId;

    /**
     * VisaOptionId pairs with VisaOptionName below; both are set separately, and nothing keeps
     * them consistent.
     */
    @SerializedName("VisaOptionId")
    @Expose
    private Integer VisaOptionId;

    @SerializedName("VisaOptionName")
    @Expose
    private String VisaOptionName;

    /**
     * The visa count is an int; a missing key yields 0.
     */
    @SerializedName("NoOfVisa")
    @Expose
    private int NoOfVisa;

    /**
     * VisaDate is text; no date parsing or format check happens here.
     */
    @SerializedName("VisaDate")
    @Expose
    private String VisaDate;

    /**
     * The key here is "Living", not the "LivingId" of the cart request, so values must be copied
     * field by field.
     */
    @SerializedName("Living")
    @Expose
    private String Living;

    @SerializedName("Nationality")
    @Expose
    private String Nationality;

    @SerializedName("ProcessingType")
    @Expose
    private String ProcessingType;

    @SerializedName("Duration")
    @Expose
    private String Duration;

    /**
     * ExpressVisa and ProcessingType are free strings that this class does not check.
     */
    @SerializedName("ExpressVisa")
    @Expose
    private String ExpressVisa;

    /**
     * Null when the key is absent, so arithmetic on getServiceTotal needs a null check first.
     */
    @SerializedName("ServiceTotal")
    @Expose
    private Double ServiceTotal;

    @SerializedName("VisaReqFor")
    @Expose
    private String VisaReqFor;

    /**
     * A primitive boolean read through isCoupenCodeApply; a missing key leaves it false.
     */
    @SerializedName("CoupenCodeApply")
    @Expose
    private boolean CoupenCodeApply;

    public Integer getUserCartId() {
        return UserCartId;
    }

    public void setUserCartId(Integer userCartId) {
        this.UserCartId = userCartId;
    }

    public int getServiceId() {
        return ServiceId;
    }

    public void setServiceId(int serviceId) {
        this.ServiceId = serviceId;
    }

    public String getServiceName() {
        return ServiceName;
    }

    public void setServiceName(String serviceName) {
        this.ServiceName = serviceName;
    }

    public Integer getCountryId() {
        return CountryId;
    }

    public void setCountryId(Integer countryId) {
        this.CountryId = countryId;
    }

    public Integer getVisaOptionId() {
        return VisaOptionId;
    }

    public void setVisaOptionId(Integer visaOptionId) {
        this.VisaOptionId = visaOptionId;
    }

    public String getVisaOptionName() {
        return VisaOptionName;
    }

    public void setVisaOptionName(String visaOptionName) {
        this.VisaOptionName = visaOptionName;
    }

    public int getNoOfVisa() {
        return NoOfVisa;
    }

    public void setNoOfVisa(int noOfVisa) {
        this.NoOfVisa = noOfVisa;
    }

    public String getVisaDate() {
        return VisaDate;
    }

    public void setVisaDate(String visaDate) {
        this.VisaDate = visaDate;
    }

    public String getLiving() {
        return Living;
    }

    public void setLiving(String living) {
        this.Living = living;
    }

    public String getNationality() {
        return Nationality;
    }

    public void setNationality(String nationality) {
        this.Nationality = nationality;
    }

    public String getProcessingType() {
        return ProcessingType;
    }

    public void setProcessingType(String processingType) {
        this.ProcessingType = processingType;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        this.Duration = duration;
    }

    public String getExpressVisa() {
        return ExpressVisa;
    }

    public void setExpressVisa(String expressVisa) {
        this.ExpressVisa = expressVisa;
    }

    public Double getServiceTotal() {
        return ServiceTotal;
    }

    public void setServiceTotal(Double serviceTotal) {
        this.ServiceTotal = serviceTotal;
    }

    public String getVisaReqFor() {
        return VisaReqFor;
    }

    public void setVisaReqFor(String visaReqFor) {
        this.VisaReqFor = visaReqFor;
    }

    public boolean isCoupenCodeApply() {
        return CoupenCodeApply;
    }

    public void setCoupenCodeApply(boolean coupenCodeApply) {
        this.CoupenCodeApply = coupenCodeApply;
    }
}
