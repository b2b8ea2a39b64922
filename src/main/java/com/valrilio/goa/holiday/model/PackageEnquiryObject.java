package com.valrilio.goa.holiday.model;

/**
 * An enquiry kept in the enquiry list HolidayManager starts on registration; the app reads none of its fields.
 */
public class PackageEnquiryObject {
}
