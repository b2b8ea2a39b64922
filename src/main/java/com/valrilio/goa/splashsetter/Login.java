package com.valrilio.goa.splashsetter;

/**
 * One entry of the "Login" list from the white-label JSON.
 */
public class Login {
}
