package com.valrilio.goa.raynab2b.network;

import android.content.Context;
import android.os.Handler;

import com.valrilio.goa.thread.ThreadGetResponsePost;

/**
 * Posts a JSON body off the main thread; the reply text, or null on failure, reaches the Handler
 * as msg.obj.
 */
public class WebServicePOST extends ThreadGetResponsePost {

    public WebServicePOST(Context context, Handler handler, String url, String body) {
        super(context, handler, url, body);
    }
}
