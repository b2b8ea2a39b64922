/*
 * Bean holding a booking's PNR number, service type and status as strings, with plain accessors
 * and no validation.
 */
package com.valrilio.goa.raynab2b.mybooking.setter;

public class SetterMyBookingParent
{
    /**
     * Fields that are never set stay null, so readers must allow for that.
     */
    private String PNRNo, ServiceType, BookingStatus;

    public String getPNRNo() {
        return PNRNo;
    }

    public void setPNRNo(String PNRNo) {
        this.PNRNo = PNRNo;
    }

    public String getServiceType() {
        return ServiceType;
    }

    public void setServiceType(String serviceType) {
        ServiceType = serviceType;
    }

    public String getBookingStatus() {
        return BookingStatus;
    }

    public void setBookingStatus(String bookingStatus) {
        BookingStatus = bookingStatus;
    }
}
