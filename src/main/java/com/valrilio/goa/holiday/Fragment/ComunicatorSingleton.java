/*
 * Holds one shared callback target, created lazily on first access, so one fragment can notify
 * another; registering replaces the previous target, and sendCallback forwards the message to that
 * target's sendData.
 */
package com.valrilio.goa.holiday.Fragment;

import com.valrilio.goa.holiday.listener.Fragmentcommunicater;

public class ComunicatorSingleton {

    private Fragmentcommunicater fragmentcommunicater;


    private static ComunicatorSingleton instance;

    public static ComunicatorSingleton getInstance() {

        if (instance == null) {

            instance = new ComunicatorSingleton();
        }

        return instance;
    }

    public void registerCallback(Fragmentcommunicater fragmentcommunicater1) {

        this.fragmentcommunicater = fragmentcommunicater1;

    }

    public void sendCallback(String message) {

        fragmentcommunicater.sendData(message);

    }
}
