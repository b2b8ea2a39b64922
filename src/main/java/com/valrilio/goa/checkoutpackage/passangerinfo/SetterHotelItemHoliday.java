package com.valrilio.goa.checkoutpackage.passangerinfo;

/**
 * A hotel item of a package checkout kept by SetterHolidayMainDetail; the app reads none of its fields.
 */
public class SetterHotelItemHoliday {
}
