package com.valrilio.goa.holiday.model;

/**
 * The reply of the city tour list for a package (getTourlist); the app keeps it but reads none of its fields.
 */
public class PackageHotelXmlTourObject {
}
