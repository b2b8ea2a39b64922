/*
 * Runs one HTTP request on an AsyncTask worker thread and hands the reply text back on the main
 * thread. doInBackground calls request with the url and body fixed at construction, and turns any
 * exception into a logged null. onPostExecute then gives that result to the receiver the chosen
 * constructor set, the callback taking precedence over the Handler. The GET and hotel-search
 * subclasses only pick a constructor, so every request shares the timeouts and the status check in
 * request.
 */
package com.valrilio.goa.thread;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valrilio.goa.thread.callback.OnTaskCompleted;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts a JSON body to a URL off the main thread. The reply text, or null when the request
 * failed, reaches the caller on the main thread: as msg.obj of a message to its Handler, or
 * through OnTaskCompleted.
 */
public class ThreadGetResponsePost extends AsyncTask<String, Void, String> {

    private static final String TAG = "ThreadGetResponsePost";
    /**
     * Used for both connecting and reading, so a silent server can hold the worker for up to a
     * minute in each phase before the request ends as null.
     */
    private static final int TIMEOUT_MS = 60000;

    protected final Context context;
    private final Handler handler;
    /**
     * Each constructor sets one of handler and callback and leaves the other null; onPostExecute
     * picks the receiver by checking which one is set.
     */
    private final OnTaskCompleted callback;
    protected final String url;
    protected final String body;

    public ThreadGetResponsePost(Context context, Handler handler, String url, String body) {
        this.context = context;
        this.handler = handler;
        this.callback = null;
        this.url = url;
        this.body = body;
    }

    public ThreadGetResponsePost(Context context, OnTaskCompleted callback, String url, String body) {
        this.context = context;
        this.handler = null;
        this.callback = callback;
        this.url = url;
        this.body = body;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            // The arguments passed to execute are ignored; url and body come from the fields set
            // in the constructor.
            return request(url, body);
        } catch (Exception e) {
            // Any failure, including a status outside 2xx, reaches the receiver as a null reply
            // rather than as an exception.
            Log.e(TAG, url + ": " + e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (callback != null) {
            callback.onTaskCompleted(result);
        } else if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.obj = result;
            handler.sendMessage(msg);
        }
    }

    /** Sends a GET when body is null, else a POST of the body as JSON; returns the reply text. */
    static String request(String address, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        connection.setRequestProperty("Accept", "application/json");
        // A null body keeps the default GET. Any other body, even an empty string, switches to
        // POST with a JSON content type.
        if (body != null) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getResponseCode sends the request and waits for the status line, so a POST body has to
        // be written and closed before this call.
        int code = connection.getResponseCode();
        // Only 2xx counts as success; for example a 404 throws here, and doInBackground turns that
        // into a null reply.
        if (code < 200 || code >= 300) {
            connection.disconnect();
            throw new java.io.IOException("HTTP " + code);
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buf.write(chunk, 0, n);
            }
        } finally {
            connection.disconnect();
        }
        // The bytes are gathered first and decoded once as UTF-8, so a multi-byte character split
        // across two 8192-byte reads still decodes correctly.
        return buf.toString("UTF-8");
    }
}
