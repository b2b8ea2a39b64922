package com.valrilio.goa.checkoutpackage.passangerinfo;

/**
 * An item of a package checkout kept by SetterHolidayMainDetail; the app reads none of its fields.
 */
public class SetterItemHoliday {
}
