/*
 * Callers fill this write-only holder through its setters, and Gson then reads the fields directly
 * to write the request JSON. The @SerializedName keys, not the Java names, fix the shape the
 * server receives.
 */
package com.valrilio.goa.passengerdetail.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One traveller of the cart booking request (Payload's lstPassenger): the cart item it travels on
 * (UserCartId), the details typed at checkout and the answers to the item's traveller fields.
 */
public class LstPassenger {

    /**
     * The key comes from the annotation. Renaming the Java field leaves the JSON as it is, but
     * editing the annotation changes what is sent.
     */
    @SerializedName("UserCartId")
    @Expose
    private String UserCartId;

    @SerializedName("ServiceType")
    @Expose
    private String ServiceType;

    /**
     * Every field is a String, Lead and RoomNo included, so Gson writes each value as a quoted
     * JSON string. With a default Gson, a field never set stays null and is left out of the JSON.
     */
    @SerializedName("Lead")
    @Expose
    private String Lead;

    @SerializedName("PaxType")
    @Expose
    private String PaxType;

    @SerializedName("RoomNo")
    @Expose
    private String RoomNo;

    @SerializedName("Prefix")
    @Expose
    private String Prefix;

    @SerializedName("FirstName")
    @Expose
    private String FirstName;

    @SerializedName("LastName")
    @Expose
    private String LastName;

    @SerializedName("Email")
    @Expose
    private String Email;

    @SerializedName("Mobile")
    @Expose
    private String Mobile;

    @SerializedName("PassportNo")
    @Expose
    private String PassportNo;

    /**
     * The date is passed through as the caller's text, with no parsing or format check here.
     */
    @SerializedName("PassportExpiryDate")
    @Expose
    private String PassportExpiryDate;

    @SerializedName("Pickup")
    @Expose
    private String Pickup;

    @SerializedName("Remark")
    @Expose
    private String Remark;

    @SerializedName("OperationsDetails")
    @Expose
    private String OperationsDetails;

    public void setUserCartId(String userCartId) {
        this.UserCartId = userCartId;
    }

    public void setServiceType(String serviceType) {
        this.ServiceType = serviceType;
    }

    public void setLead(String lead) {
        this.Lead = lead;
    }

    public void setPaxType(String paxType) {
        this.PaxType = paxType;
    }

    public void setRoomNo(String roomNo) {
        this.RoomNo = roomNo;
    }

    public void setPrefix(String prefix) {
        this.Prefix = prefix;
    }

    public void setFirstName(String firstName) {
        this.FirstName = firstName;
    }

    public void setLastName(String lastName) {
        this.LastName = lastName;
    }

    public void setEmail(String email) {
        this.Email = email;
    }

    public void setMobile(String mobile) {
        this.Mobile = mobile;
    }

    public void setPassportNo(String passportNo) {
        this.PassportNo = passportNo;
    }

    public void setPassportExpiryDate(String passportExpiryDate) {
        this.PassportExpiryDate = passportExpiryDate;
    }

    public void setPickup(String pickup) {
        this.Pickup = pickup;
    }

    public void setRemark(String remark) {
        this.Remark = remark;
    }

    public void setOperationsDetails(String operationsDetails) {
        this.OperationsDetails = operationsDetails;
    }
}
