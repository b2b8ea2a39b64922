package com.valrilio.goa.thread.callback;

/**
 * Told of a request's reply on the main thread; the reply is null when the request failed.
 */
public interface OnTaskCompleted {
    void onTaskCompleted(String response);
}
