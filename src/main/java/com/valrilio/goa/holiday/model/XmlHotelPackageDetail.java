package com.valrilio.goa.holiday.model;

/**
 * The package entry of the package hotel reply (PackageDetails); the app reads none of its fields.
 */
public class XmlHotelPackageDetail {
}
