/*
 * Carries one offer as Gson reads it, every field being a string taken from the JSON key of the
 * same name. Numbers such as MinimumNights, FreeNights and Rate, and the IsRefundable flag,
 * therefore arrive as text and must be parsed by any caller that needs their values. A missing key
 * leaves its field null.
 */
package com.valrilio.goa.raynab2b.tariffsheet.setter;

/**
 * An offer or promotion of the hotel.
 */
public class HotelDiscountPolicy {
    private String DiscountName;
    private String BookingCode;
    private String Region;
    /**
     * Booking and stay periods are each a single text, not parsed date pairs.
     */
    private String BookingPeriod;
    private String StayPeriod;
    private String RoomTypeName;
    private String BoardTypeName;
    private String OccupancyName;
    private String MinimumNights;
    private String FreeNights;
    private String Rate;
    private String IsRefundable;
    private String OfferDescription;

    public String getDiscountName() {
        return DiscountName;
    }

    public String getBookingCode() {
        return BookingCode;
    }

    public String getRegion() {
        return Region;
    }

    public String getBookingPeriod() {
        return BookingPeriod;
    }

    public String getStayPeriod() {
        return StayPeriod;
    }

    public String getRoomTypeName() {
        return RoomTypeName;
    }

    public String getBoardTypeName() {
        return BoardTypeName;
    }

    public String getOccupancyName() {
        return OccupancyName;
    }

    public String getMinimumNights() {
        return MinimumNights;
    }

    public String getFreeNights() {
        return FreeNights;
    }

    public String getRate() {
        return Rate;
    }

    public String getIsRefundable() {
        return IsRefundable;
    }

    public String getOfferDescription() {
        return OfferDescription;
    }
}
