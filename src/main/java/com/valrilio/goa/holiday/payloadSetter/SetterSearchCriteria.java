package com.valrilio.goa.holiday.payloadSetter;

/**
 * The search criteria kept by SetterModel; the app reads none of its fields.
 */
public class SetterSearchCriteria {
}
