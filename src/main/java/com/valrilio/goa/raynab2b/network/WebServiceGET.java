package com.valrilio.goa.raynab2b.network;

import android.content.Context;
import android.os.Handler;

import com.valrilio.goa.thread.ThreadGetResponse;

/**
 * Fetches a URL with GET off the main thread; the reply text, or null on failure, reaches the
 * Handler as msg.obj.
 */
public class WebServiceGET extends ThreadGetResponse {

    public WebServiceGET(Context context, Handler handler, String url) {
        super(context, handler, url);
    }
}
