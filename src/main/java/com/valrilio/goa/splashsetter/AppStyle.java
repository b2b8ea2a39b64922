package com.valrilio.goa.splashsetter;

/**
 * One entry of the "AppStyle" list from the white-label JSON.
 */
public class AppStyle {
}
