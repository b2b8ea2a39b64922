/*
 * Holds the single Application instance, which can be reached statically once onCreate has run. It
 * builds one Volley request queue on demand, and an image loader on that queue with a small
 * in-memory bitmap cache. It also carries the crash-handler switch and a marquee helper.
 */
package com.valrilio.goa.Utils;

import android.app.Application;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * The application: one Volley request queue and image loader for the whole app.
 */
public class RaynaController extends Application {

    /**
     * When true, screens install DefaultExceptionHandler, which reports a crash through
     * ActivityExceptionHandling.
     */
    public static boolean isHandleException = true;

    private static RaynaController mInstance;

    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this runs, getInstance returns null.
        mInstance = this;
    }

    public static synchronized RaynaController getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // Created on the first call and reused afterwards; the application context ties the
            // queue to the process rather than to a screen.
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public ImageLoader getImageLoader() {
        if (mImageLoader == null) {
            // Holds at most 50 bitmaps: sizeOf is not overridden, so each entry counts as one
            // whatever its byte size.
            final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(50);
            mImageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return mImageLoader;
    }

    /** Scrolls a one-line text that does not fit. */
    public void marqueeTextView(TextView textView) {
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the scroll without end; setSelected(true) starts it, since a marquee only
        // runs on a selected or focused view.
        textView.setMarqueeRepeatLimit(-1);
        textView.setSelected(true);
    }
}
