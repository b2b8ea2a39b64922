/*
 * Plain data record for one cancellation rule of a booking line: booking and detail ids, a date
 * window held as text, and a cancellation amount and percentage, with getters and setters only.
 */
package com.valrilio.goa.visamodule;

public class CancellationPolicy {

    /**
     * All fields are boxed and start null, so unboxing a getter's result before the field is set
     * throws NullPointerException.
     */
    private Integer BookingId;
    private Integer BookingDetailId;
    private String FromDate;
    private String ToDate;
    /**
     * Amount and percentage are stored side by side; nothing here derives one from the other.
     */
    private Double CancellationAmount;
    private Double CancellationPercentage;

    public Integer getBookingId() {
        return BookingId;
    }

    public void setBookingId(Integer bookingId) {
        BookingId = bookingId;
    }

    public Integer getBookingDetailId() {
        return BookingDetailId;
    }

    public void setBookingDetailId(Integer bookingDetailId) {
        BookingDetailId = bookingDetailId;
    }

    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String fromDate) {
        FromDate = fromDate;
    }

    public String getToDate() {
        return ToDate;
    }

    public void setToDate(String toDate) {
        ToDate = toDate;
    }

    public Double getCancellationAmount() {
        return CancellationAmount;
    }

    public void setCancellationAmount(Double cancellationAmount) {
        CancellationAmount = cancellationAmount;
    }

    public Double getCancellationPercentage() {
        return CancellationPercentage;
    }

    public void setCancellationPercentage(Double cancellationPercentage) {
        CancellationPercentage = cancellationPercentage;
    }

}
