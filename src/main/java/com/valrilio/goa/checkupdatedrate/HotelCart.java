/*
 * Gson-mapped model of one hotel entry in a cart, carrying ids, guest counts, two child ages, and
 * lists of room, cancellation, allocation and rate-breakup details. Each field binds to the JSON
 * key named in its @SerializedName, so renaming a Java field leaves the wire format unchanged,
 * while editing the annotation changes it. @Expose matters only when the Gson instance was built
 * with excludeFieldsWithoutExposeAnnotation; every field here carries it.
 */
package com.valrilio.goa.checkupdatedrate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valrilio.goa.hotel.setters.RoomRateDetail;

import java.util.List;

public class HotelCart {

    @SerializedName("UserCartId")
    @Expose
    private Integer UserCartId;

    @SerializedName("UserCartDetailId")
    @Expose
    private Integer UserCartDetailId;

    /**
     * Counts and ages are Integer, not int, so a missing or null key leaves them null, and
     * unboxing one into an int then throws NullPointerException.
     */
    @SerializedName("NoofAdults")
    @Expose
    private Integer NoofAdults;

    @SerializedName("NoofChild")
    @Expose
    private Integer NoofChild;

    @SerializedName("Child1Age")
    @Expose
    private Integer Child1Age;

    @SerializedName("Child2Age")
    @Expose
    private Integer Child2Age;

    /**
     * The explicit null matches the default. When the key is absent, the getter returns null
     * rather than an empty list, so callers must check for null before iterating.
     */
    @SerializedName("RoomDetails")
    @Expose
    private List<RoomDetail> roomDetails = null;

    @SerializedName("CancellationDetails")
    @Expose
    private List<CancellationDetail> cancellationDetails = null;

    @SerializedName("HotelAllocations")
    @Expose
    private List<HotelAllocation> hotelAllocations = null;

    /**
     * Rate breakup entries reuse the RoomRateDetail type from the hotel setters package rather
     * than a class of this package.
     */
    @SerializedName("HotelRateBreakup")
    @Expose
    private List<RoomRateDetail> hotelRateBreakup = null;

    public List<CancellationDetail> getCancellationDetails() {
        return cancellationDetails;
    }

    public void setCancellationDetails(List<CancellationDetail> cancellationDetails) {
        this.cancellationDetails = cancellationDetails;
    }

    public List<HotelAllocation> getHotelAllocations() {
        return hotelAllocations;
    }

    public void setHotelAllocations(List<HotelAllocation> hotelAllocations) {
        this.hotelAllocations = hotelAllocations;
    }

    public Integer getUserCartId() {
        return UserCartId;
    }

    public void setUserCartId(Integer userCartId) {
        UserCartId = userCartId;
    }

    public Integer getUserCartDetailId() {
        return UserCartDetailId;
    }

    public void setUserCartDetailId(Integer userCartDetailId) {
        UserCartDetailId = userCartDetailId;
    }

    public Integer getNoofAdults() {
        return NoofAdults;
    }

    public void setNoofAdults(Integer noofAdults) {
        NoofAdults = noofAdults;
    }

    public Integer getNoofChild() {
        return NoofChild;
    }

    public void setNoofChild(Integer noofChild) {
        NoofChild = noofChild;
    }

    public Integer getChild1Age() {
        return Child1Age;
    }

    public void setChild1Age(Integer child1Age) {
        Child1Age = child1Age;
    }

    public Integer getChild2Age() {
        return Child2Age;
    }

    public void setChild2Age(Integer child2Age) {
        Child2Age = child2Age;
    }

    public List<RoomDetail> getRoomDetails() {
        return roomDetails;
    }

    public void setRoomDetails(List<RoomDetail> roomDetails) {
        this.roomDetails = roomDetails;
    }

    public List<RoomRateDetail> getHotelRateBreakup() {
        return hotelRateBreakup;
    }

    public void setHotelRateBreakup(List<RoomRateDetail> hotelRateBreakup) {
        this.hotelRateBreakup = hotelRateBreakup;
    }
}
