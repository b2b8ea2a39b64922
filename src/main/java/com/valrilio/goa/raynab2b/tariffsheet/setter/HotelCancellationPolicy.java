/*
 * Holds one cancellation rule of a room type as Gson reads it, each field filled from the JSON key
 * of the same name, with the dates kept as the server's text. The int fields read 0 when their key
 * is absent, which the class comment gives a meaning for nights.
 */
package com.valrilio.goa.raynab2b.tariffsheet.setter;

/**
 * A cancellation rule of a room type; 0 nights means the full stay is charged.
 */
public class HotelCancellationPolicy {
    private String RaynaRoomTypeName;
    private String FromDate;
    private String ToDate;
    private int CancellationFromDuration;
    private int CancellationToDuration;
    private int CancellationNights;
    private int CancellationPercentage;
    /**
     * The no-show charge is kept apart from the cancellation charge, in the same
     * nights-and-percentage pair.
     */
    private int NoShowNights;
    private int NoShowPercentage;

    public String getRaynaRoomTypeName() {
        return RaynaRoomTypeName;
    }

    public String getFromDate() {
        return FromDate;
    }

    public String getToDate() {
        return ToDate;
    }

    public int getCancellationFromDuration() {
        return CancellationFromDuration;
    }

    public int getCancellationToDuration() {
        return CancellationToDuration;
    }

    public int getCancellationNights() {
        return CancellationNights;
    }

    public int getCancellationPercentage() {
        return CancellationPercentage;
    }

    public int getNoShowNights() {
        return NoShowNights;
    }

    public int getNoShowPercentage() {
        return NoShowPercentage;
    }
}
