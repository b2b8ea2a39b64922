/*
 * Activity that shows a chat page in a JavaScript-enabled WebView and blocks input with a
 * non-cancelable progress dialog until the page has loaded. The WebView client keeps every
 * followed link inside the same view. It uses two flags, loadingFinished and redirect, so that the
 * dialog is dismissed only by a finish that arrives with no redirect pending. onDestroy dismisses
 * the dialog if it is still showing when the activity goes away.
 */
package com.valrilio.goa.livechat;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.valrilio.goa.R;

public class LiveChat extends AppCompatActivity {
    private boolean loadingFinished = true;
    private boolean redirect = false;
    private ProgressDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_chat);
        WebView chatwebview = findViewById(R.id.webView);
        dialog = new ProgressDialog(this);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage("Please Wait...");
        dialog.show();
        chatwebview.getSettings().setLoadsImagesAutomatically(true);
        chatwebview.getSettings().setJavaScriptEnabled(true);
        chatwebview.clearHistory();
        //WebViewClient is used to make open web view 1st
        chatwebview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // A link followed while a load is still running counts as a redirect. For example,
                // page A redirecting to B mid-load sets redirect, so A's finish only clears the
                // flag, and B's later finish dismisses the dialog.
                if(!loadingFinished){redirect = true;}

                loadingFinished = false;
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted( WebView view,  String url,  Bitmap favicon)
            {
                loadingFinished = false;

            }

            @Override
            public void onPageFinished( WebView view,  String url)
            {
                super.onPageFinished(view, url);

                if(!redirect){
                    loadingFinished = true;
                }

                if(loadingFinished && !redirect){
                    dialog.dismiss();
                } else{
                    redirect = false;
                }
                Log.d("test","Finished");
            }
        });
        chatwebview.loadUrl("https://tawk.to/chat/YOUR_PROPERTY_ID/YOUR_WIDGET_ID");
    }

    @Override
    protected void onDestroy() {
        // The dialog is tied to this activity's window, so it is closed here if the activity ends
        // before any load finishes.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
