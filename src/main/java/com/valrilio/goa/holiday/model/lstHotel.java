package com.valrilio.goa.holiday.model;

/**
 * A hotel entry of the package hotel reply (lstHotel); the app reads none of its fields.
 */
public class lstHotel {
}
