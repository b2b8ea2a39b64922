package com.valrilio.goa.thread;

import android.content.Context;
import android.os.Handler;

/**
 * Posts a JSON body off the main thread, like ThreadGetResponsePost; the reply text, or null on
 * failure, reaches the Handler as msg.obj.
 */
public class ThreadLoadHotelFromSearch extends ThreadGetResponsePost {

    public ThreadLoadHotelFromSearch(Context context, Handler handler, String url, String body) {
        super(context, handler, url, body);
    }
}
