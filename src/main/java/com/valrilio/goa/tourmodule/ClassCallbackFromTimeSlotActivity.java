/*
 * Holds one shared, lazily created instance that keeps a single time-slot listener and forwards
 * each slot number passed to sendCallback to it.
 */
package com.valrilio.goa.tourmodule;

public class ClassCallbackFromTimeSlotActivity {
    private static ClassCallbackFromTimeSlotActivity instance;
    private TimeSlotInterface timeSlotInterface;

    public static ClassCallbackFromTimeSlotActivity getInstance() {
        if(instance == null) {
            instance = new ClassCallbackFromTimeSlotActivity();
        }
        return instance;
    }

    /**
     * Replaces any earlier listener.
     */
    public void registerCallback(TimeSlotInterface timeSlotInterface) {
        this.timeSlotInterface = timeSlotInterface;
    }

    public void sendCallback(Integer slot) {
        timeSlotInterface.callBack(slot);
    }

}
