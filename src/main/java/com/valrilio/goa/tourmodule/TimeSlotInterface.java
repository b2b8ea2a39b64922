package com.valrilio.goa.tourmodule;

/**
 * Told which tour rate option a time slot was picked for (see ClassCallbackFromTimeSlotActivity).
 */
public interface TimeSlotInterface {
    void callBack(Integer i);
}
