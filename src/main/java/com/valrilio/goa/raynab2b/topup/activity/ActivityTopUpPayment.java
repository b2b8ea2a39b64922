/*
 * Pays for a top-up through a WebView page and then records the result with the server. It loads
 * PAYMENT_URL behind a progress dialog. When that exact URL finishes loading, it registers a
 * JavaScript bridge named "app" and calls the page's ProcessPayment with card data from
 * ModelTopUpPaymentInfo, the amount kept in preferences and the agent email. The page answers
 * through WebAppInterface.process: a success status dismisses the dialog and posts
 * SaveAgentTopUpData, whose reply is shown in a toast before the screen closes, and a decline
 * shows a toast and closes at once. isPaymentHostShown is refreshed on every page start and limits
 * bridge calls to pages on the payment host.
 */
package com.valrilio.goa.raynab2b.topup.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.valrilio.goa.R;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.login.model.ModelLoginDetails;
import com.valrilio.goa.raynab2b.network.WebServicePOST;
import com.valrilio.goa.raynab2b.network.payload.Payload;
import com.valrilio.goa.raynab2b.network.payload.SetterPayload;
import com.valrilio.goa.raynab2b.sharedpreference.RaynaB2BPreferences;
import com.valrilio.goa.raynab2b.topup.model.ModelTopUpPaymentInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ActivityTopUpPayment extends AppCompatActivity {
    private static final String TAG = "ActivityTopUpPayment";
    /**
     * Used three ways: it is loaded first, compared exactly in onPageFinished, and its host
     * defines which pages may use the bridge.
     */
    private static final String PAYMENT_URL = "https://testing.agentportal.example/PaymentFromMobSandbox.aspx";
    /**
     * Both statuses are compared case-sensitively with equals. Any other status sets
     * isTransactionCompleted but neither saves nor closes the screen.
     */
    private static final String SUCCESS = "Success";
    private static final String DECLINE = "DECLINE";

    private WebView webView;
    private RaynaB2BPreferences raynaB2BPreferences;

    private ProgressDialog mProgressDialogBooking;

    /**
     * Set as soon as the page reports any status through the bridge.
     */
    private boolean isTransactionCompleted;

    // Whether the page the WebView shows is on the payment host: only such a page may use the bridge
    private volatile boolean isPaymentHostShown = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_up_payment);

        raynaB2BPreferences = new RaynaB2BPreferences(this);
        webView = findViewById(R.id.webView);
        WebSettings browserSettings = webView.getSettings();
        // JavaScript must be on, both for the javascript: call into ProcessPayment and for the
        // page to reach the "app" bridge.
        browserSettings.setJavaScriptEnabled(true);
        webView.clearHistory();
        // onCreate already runs on the UI thread, so this runs at once. The dialog stays up until
        // a success status or onDestroy.
        runOnUiThread(new Runnable() {
            public void run() {
                mProgressDialogBooking = new ProgressDialog(ActivityTopUpPayment.this);
                mProgressDialogBooking.setCanceledOnTouchOutside(false);
                mProgressDialogBooking.setMessage("Please wait, while payment is getting processed");
                mProgressDialogBooking.show();
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(TAG, "overriding url : " + url);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A page on the PAYMENT_URL host sets this true, and a page on any other host sets
                // it false. A URL with no host gives a null host, and equalsIgnoreCase(null)
                // returns false.
                isPaymentHostShown = Uri.parse(PAYMENT_URL).getHost().equalsIgnoreCase(Uri.parse(url).getHost());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d(TAG, "onPageFinished, URL : " + url);
                // Once the payment page is loaded, hand the card details to its script
                if (url.equals(PAYMENT_URL)) {
                    Log.d(TAG, "Calling java script..");
                    webView.addJavascriptInterface(new WebAppInterface(ActivityTopUpPayment.this), "app");
                    // Without stored card info the screen finishes, and onDestroy then dismisses
                    // the dialog that is still showing.
                    if (ModelTopUpPaymentInfo.getInstance().getSetterTopUpPaymentInfo() != null) {
                        Log.d(TAG,
                                " CardName : " + ModelTopUpPaymentInfo.getInstance().getSetterTopUpPaymentInfo().getNameOnCard() +
                                        " spinnerMonth : " + ModelTopUpPaymentInfo.getInstance().getSetterTopUpPaymentInfo().getExpMonth() +
                                        " spinnerYear : " + ModelTopUpPaymentInfo.getInstance().getSetterTopUpPaymentInfo().getExpYear() +
                                        " Total Price : " + raynaB2BPreferences.getTopUpAmount() +
                                        " Email : " + ModelLoginDetails.getInstance().getSetterLoginDetails().getEmailId() +
                                        "card: " + ModelTopUpPaymentInfo.getInstance().getSetterTopUpPaymentInfo().getCardType()
                        );
                        callJavaScript(ModelTopUpPaymentInfo.getInstance().getSetterTopUpPaymentInfo().getCardNo(),
                                ModelTopUpPaymentInfo.getInstance().getSetterTopUpPaymentInfo().getNameOnCard(),
                                ModelTopUpPaymentInfo.getInstance().getSetterTopUpPaymentInfo().getCvcNo(),
                                ModelTopUpPaymentInfo.getInstance().getSetterTopUpPaymentInfo().getExpMonth(),
                                ModelTopUpPaymentInfo.getInstance().getSetterTopUpPaymentInfo().getExpYear(),
                                raynaB2BPreferences.getTopUpAmount(),
                                ModelLoginDetails.getInstance().getSetterLoginDetails().getEmailId(),
                                ModelTopUpPaymentInfo.getInstance().getSetterTopUpPaymentInfo().getCardType());
                    } else {
                        finish();
                    }
                }
            }
        });
        webView.loadUrl(PAYMENT_URL);

    }

    /**
     * Passes the values to the page as a javascript: URL. JSONObject.quote wraps each value in
     * double quotes and escapes it, so a name that contains a quote or backslash stays a single
     * string argument.
     */
    private void callJavaScript(String cardNumber, String nameOnCard, String cardCVV, String spinnerMonth, String spinnerYear,
                                String totalPrice, String email, String payType) {

        Log.d(TAG, "Name : " + nameOnCard);
        Log.d(TAG, "Month : " + spinnerMonth);
        Log.d(TAG, "Year : " + spinnerYear);
        Log.d(TAG, "Amount : " + totalPrice);
        Log.d(TAG, "Email : " + email);
        Log.d(TAG, "PayType : " + payType);

        // The amount must parse as a number, or NumberFormatException is thrown. It is sent in
        // Double form, so a stored "150" reaches the page as "150.0".
        double amount = Double.parseDouble(totalPrice);
        webView.loadUrl("javascript:ProcessPayment(" + JSONObject.quote(cardNumber) + "," + JSONObject.quote(nameOnCard) + "," + JSONObject.quote(cardCVV) + "," + JSONObject.quote(spinnerMonth) + "," +
                JSONObject.quote(spinnerYear) + "," + JSONObject.quote(String.valueOf(amount)) + "," + JSONObject.quote(email) + "," + JSONObject.quote(payType) + ")");
    }

    public class WebAppInterface {
        Context mContext;

        WebAppInterface(Context context) {
            mContext = context;
        }

        @JavascriptInterface
        public void process(String orderId, String payId, String status) {
            Log.d("test","process...");
            Log.d("test","Order: "+orderId+" payid: "+payId+" status :"+status);
            // Calls from a page on another host return here, before any state changes.
            if (!isPaymentHostShown) {
                return;
            }
            // Only the success branch calls saveTopUp, with the page's payId.
            isTransactionCompleted = true;
            if (status.equals(SUCCESS)) {
                // process runs on WebView's bridge thread, so dialog and toast work is posted to
                // the UI thread.
                Runnable runnable = new Runnable() {
                    public void run() {
                        if (mProgressDialogBooking != null) {
                            mProgressDialogBooking.dismiss();
                        }
                    }
                };
                runOnUiThread(runnable);
                saveTopUp(payId);
            } else if (status.equals(DECLINE)) {
                Log.d(TAG, "Declining,hence finishing");
                Runnable runnable = new Runnable() {
                    public void run() {
                        Toast.makeText(ActivityTopUpPayment.this, "Payment declined, please try again", Toast.LENGTH_SHORT).show();
                    }
                };
                runOnUiThread(runnable);
                // The screen closes without saving anything to the server.
                finish();
            }
        }

        /**
         * Rewords the progress dialog on the UI thread and creates one with mContext if none
         * exists yet.
         */
        public void moveToNextScreen() {
            Log.d(TAG, "Calling moving to next screen");

            Runnable runnable = new Runnable() {
                public void run() {
                    if (mProgressDialogBooking == null) {
                        mProgressDialogBooking = new ProgressDialog(mContext);
                    }
                    mProgressDialogBooking.setMessage("Payment Successful, please wait we are booking..");
                    mProgressDialogBooking.setCanceledOnTouchOutside(false);
                }
            };
            runOnUiThread(runnable);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onDestroy() {
        // A decline or a missing card finishes the screen while the progress dialog still shows.
        if (mProgressDialogBooking != null && mProgressDialogBooking.isShowing()) {
            mProgressDialogBooking.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Records the paid top-up with the SaveAgentTopUpData API. It sends the agent id, the
     * preference amount as a double, today's date, the card number and type from the model, and
     * the page's payId. Status is a fixed "9", and the mobile flag and site URL are fixed too.
     */
    private void saveTopUp(String payId) {
        // Day, month and four-digit year separated by slashes. Locale.US keeps the digits ASCII
        // whatever the device locale is.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Calendar calendar = Calendar.getInstance();

        SetterPayload setterPayload = new SetterPayload();
        setterPayload.setToken(Pref.getInstance(this).getToken());
        setterPayload.setApiName("SaveAgentTopUpData");

        Payload payload = new Payload();
        payload.setAgentId(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
        payload.setAmount(Double.parseDouble(raynaB2BPreferences.getTopUpAmount()));
        payload.setTopUpDate(simpleDateFormat.format(calendar.getTime()));
        payload.setCardNo(ModelTopUpPaymentInfo.getInstance().getSetterTopUpPaymentInfo().getCardNo());
        payload.setCardType(ModelTopUpPaymentInfo.getInstance().getSetterTopUpPaymentInfo().getCardType());
        payload.setStatus("9");
        payload.setPayId(payId);
        payload.setIsMobile("true");
        payload.setUrl("www.agentportal.example");
        setterPayload.setPayload(payload);

        Gson gson = new Gson();
        WebServicePOST webServicePOST = new WebServicePOST(this, new HandlerSaveTopUpResponse(), "https://xmlapi.toursapi.example/api/Common/GetCommonAPIDetails", gson.toJson(setterPayload));
        webServicePOST.execute();
    }

    private class HandlerSaveTopUpResponse extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            // Only a reply with Status 0 saved the top-up; otherwise the server's message, or a retry prompt, shows.
            String message = "Please Try Again";
            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt turns a missing or non-numeric Status into -1 and accepts a numeric
                    // string such as "0". For example, {"Status":0} gives the success text,
                    // {"Status":1,"Message":"X"} gives "X", and {"Status":1} keeps "Please Try
                    // Again".
                    message = jsonObject.optInt("Status", -1) == 0 ? "TopUp added successfully" : jsonObject.optString("Message", message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The toast and the delayed close happen on every path, including a null reply or one
            // that fails to parse.
            Toast.makeText(ActivityTopUpPayment.this, message, Toast.LENGTH_SHORT).show();
            // The screen closes 2000 ms after the toast appears.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 2000);
            Log.d("test", "response: " + response);
        }
    }
}
