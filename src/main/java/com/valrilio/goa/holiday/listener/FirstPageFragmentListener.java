package com.valrilio.goa.holiday.listener;

/**
 * The host of the package hotel and activity fragments (kept by the fragments, nothing is called on it).
 */
public interface FirstPageFragmentListener {
}
