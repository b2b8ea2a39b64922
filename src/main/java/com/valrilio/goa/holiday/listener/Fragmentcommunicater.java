package com.valrilio.goa.holiday.listener;

/**
 * Passes a message to the fragment registered with ComunicatorSingleton.
 */
public interface Fragmentcommunicater {
    void sendData(String message);
}
