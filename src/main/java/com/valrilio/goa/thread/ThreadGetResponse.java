package com.valrilio.goa.thread;

import android.content.Context;
import android.os.Handler;

/**
 * Fetches a URL with GET off the main thread; the reply text, or null on failure, reaches the
 * Handler as msg.obj.
 */
public class ThreadGetResponse extends ThreadGetResponsePost {

    public ThreadGetResponse(Context context, Handler handler, String url) {
        super(context, handler, url, null);
    }
}
