package com.valrilio.goa.listners;

/**
 * Told when the screens of a finished booking flow should close.
 */
public interface FinishPreviousActivities {
    void onFinishListener();
}
