/*
 * Runs a card payment inside a WebView and then hands the paid cart over to booking. onCreate
 * picks the live or sandbox payment page from the payment-mode flag and loads it. When that exact
 * URL finishes loading, it registers a WebAppInterface as "app" and calls the page's
 * ProcessPayment with the cart's card details and the amount from the intent. The page answers
 * through process(), which acts only while onPageStarted has found the page on the payment host:
 * "Success" sends the booking request and shows a wait dialog, while "DECLINE" shows a toast and
 * closes. The booking result then arrives through the SaveShoppingCartResponseListener callbacks,
 * which dismiss the shared dialog and either open the voucher screen or close with a message.
 */
package com.valrilio.goa.checkoutpackage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DiffUtil;

import com.valrilio.goa.R;
import com.valrilio.goa.Utils.Utility;
import com.valrilio.goa.checkoutpackage.activity.ActivityVoucherHolidayNew;
import com.valrilio.goa.checkoutpackage.model.ModelPassangerDetailHoliday;
import com.valrilio.goa.holiday.PackagePref.PackagePref;
import com.valrilio.goa.holiday.shoppingcart.PaymentInfoObject;
import com.valrilio.goa.holiday.shoppingcart.SaveShoppingCartResponseListener;
import com.valrilio.goa.holiday.shoppingcart.ShoppingCartManager;
import com.valrilio.goa.pref.Pref;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PackageRaynaPaymentActivity extends AppCompatActivity implements SaveShoppingCartResponseListener
{

    private final static String TAG = PackageRaynaPaymentActivity.class.getSimpleName();
    private static final DecimalFormat newFormat = new DecimalFormat("#.##");
    Context context;
    /**
     * Amount read from the "TotalAmount" extra and passed to the page as text, so 150 becomes
     * "150.0". It stays 0.0 when the intent has no extras, and Bundle.getDouble also gives 0.0
     * when the key is missing.
     */
    Double finalAmout = 0.0;
    private WebView webView;
    private ProgressBar progress;
    private ProgressDialog mProgressDialogBooking;
    /**
     * Read when the activity object is built, before onCreate runs; true selects urlPaymentLive
     * and false selects urlPaymentSandBox.
     */
    boolean isLive = Pref.getInstance(this).getPaymentMode();

    private static final String NAME_ON_CARD = "test";
    private static final String AMOUNT = "150.0";
    private static final String TYPE = "Credit Card";
    private static final String CREDIT_CARD_NO = "4111111111111111";
    private static final String CVC = "123";

    /**
     * Statuses that process() compares with exact, case-sensitive equals; any other status only
     * marks the transaction completed.
     */
    private static final String SUCCESS = "Success";
    private static final String DECLINE = "DECLINE";

    private static final String EXP_MONTH = "05";
    private static final String EXP_YEAR = "17";
    private static final String EMAIL = "user@mail.example";

    /**
     * Set by process() whenever the page reports a status while on the payment host, whatever that
     * status is.
     */
    private boolean isTransactionCompleted;

    /**
     * Set once in onCreate; onPageFinished needs an exact string match against it, while
     * onPageStarted compares only its host.
     */
    private String PAYMENT_URL ;

    // Whether the page the WebView shows is on the payment host: only such a page may use the bridge
    private volatile boolean isPaymentHostShown = true;

    /**
     * Replaces each <key> token in text with the value paired with that key, reading replacements
     * as key, value, key, value. A trailing unpaired argument is ignored, and a repeated key keeps
     * its last value. Tokens with no value stay as they are, because the unmatched text is copied
     * by the next appendReplacement or by appendTail. Example: replaceTokens("Total <amt> <cur>",
     * "amt", "150") returns "Total 150 <cur>".
     */
    public static String replaceTokens(String text,
                                       String... replacements) {

        HashMap<String, String> replacementsMap = new HashMap<String, String>();
        for (int i = 0; i < replacements.length - 1; i += 2)
            replacementsMap.put(replacements[i], replacements[i + 1]);

        // Non-greedy, so "<a> and <b>" yields the two tokens a and b rather than one token
        // spanning both.
        Pattern pattern = Pattern.compile("<(.+?)>");
        Matcher matcher = pattern.matcher(text);
        StringBuffer buffer = new StringBuffer();
        while (matcher.find()) {
            String replacement = replacementsMap.get(matcher.group(1));
            if (replacement != null)
            {
                // Appending an empty replacement and then the value itself keeps any $ or
                // backslash in the value literal; passed to appendReplacement, they would be read
                // as group references.
                matcher.appendReplacement(buffer, "");
                buffer.append(replacement);
            }
        }
        // appendTail
        matcher.appendTail(buffer);

        return buffer.toString();
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pckg_rayna_payment_layout);

        Log.d("test","payment mode live "+isLive);
        if(isLive){
           PAYMENT_URL =  getResources().getString(R.string.urlPaymentLive);
        } else{
            PAYMENT_URL =  getResources().getString(R.string.urlPaymentSandBox);
        }
        context=this;


        Bundle b =getIntent().getExtras();
        // Without extras, the amount stays 0.0 and TOTAL_AMOUNT is left as it was.
        if(b!=null){
            finalAmout = b.getDouble("TotalAmount");

            // Double.valueOf throws NumberFormatException if a stored price is not numeric text.
            Double hotelPrice =Double.valueOf( PackagePref.getInstance(this).getPACKAE_HOTEL_PRICE());
            Double tourPrice =Double.valueOf( PackagePref.getInstance(this).getPACKAE_TOUR_PRICE());
            // Stores the sum as text, so 100.0 and 50.0 give "150.0". This value is separate from
            // finalAmout, which is the amount sent to the page.
            PackagePref.getInstance(this).setTOTAL_AMOUNT(hotelPrice+tourPrice+"");
            Log.d("PRice","Price: Currency "+ finalAmout);
            Log.d("PRice","Price: AED "+ (hotelPrice+tourPrice));


        }



        webView = (WebView) this.findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        // Needed because the payment is started by loading a javascript: URL, and the page reports
        // back by calling the bridge.
        webSettings.setJavaScriptEnabled(true);

        // Clear history
        webView.clearHistory();


        double cartPackagePrice =Double.valueOf( ShoppingCartManager.getInstance().calculateTourPriceTotal());
        double visaPrice =Double.valueOf( ShoppingCartManager.getInstance().calculateVisaPrice());

        double grandTotal=cartPackagePrice+visaPrice;

          Log.d(TAG, "price total : " + grandTotal);

        // Registers this activity so the booking result reaches onShoppingCartResponseReceived or
        // onShoppingCartResponseFailed.
        ShoppingCartManager.getInstance().registerShoppingCartListener(PackageRaynaPaymentActivity.this);

        // Prepare the booking progress dialog
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // onCreate runs on the UI thread, so runOnUiThread runs this at once and the
                // dialog exists before any page loads. It is only shown later, by
                // moveToNextScreen.
                mProgressDialogBooking = new ProgressDialog(PackageRaynaPaymentActivity.this);
                mProgressDialogBooking.setCanceledOnTouchOutside(false);
                mProgressDialogBooking.setMessage("Please wait, while payment is getting processed");
            }
        });

        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url)
            {
                // Returning true cancels the WebView's own handling, and loadUrl opens the link in
                // this same WebView. Every navigation, including redirects after payment,
                // therefore stays in the activity and passes through onPageStarted.
                Log.d(TAG, "overriding url : " + url);
                webView.loadUrl(url);

                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                super.onPageStarted(view, url, favicon);
                // Re-evaluated at every page start, so navigating to any other host turns the
                // bridge off until a page on the payment host starts again; the host comparison
                // ignores case.
                isPaymentHostShown = Uri.parse(PAYMENT_URL).getHost().equalsIgnoreCase(Uri.parse(url).getHost());
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
                Log.d(TAG, "onPageFinished, URL : " + url);
                // Exact string equality, so the payment page reached with another query string or
                // a trailing slash does not trigger the call.
                if (url.equals(PAYMENT_URL))
                {
                    Log.d(TAG, "Calling java script..");
                    // The bridge is added each time the payment URL finishes loading, under the
                    // name the page uses as app.process(...).
                    webView.addJavascriptInterface(new WebAppInterface(PackageRaynaPaymentActivity.this), "app");

                    PaymentInfoObject paymentInfoObject = ShoppingCartManager.getInstance().getPaymentInfoObject();

                    // Without saved card details there is nothing to submit, so the activity
                    // closes.
                    if (paymentInfoObject != null)
                    {
                       // The amount is finalAmout as text, the payment option is "payfort", the
                       // type is "card" and the contact is empty.
                       callJavaScript(paymentInfoObject.getNameOnCard(), paymentInfoObject.getExpiryMonth(), paymentInfoObject.getExpiryYear(),
                                paymentInfoObject.getCardNo(), paymentInfoObject.getCvcNo(), "" + finalAmout, "payfort", "card",
                                ModelPassangerDetailHoliday.getInstance().getPrimaryEmailID(), "");

                    }
                    else
                    {
                        finish();
                    }
                }

            }
        });

        webView.loadUrl(PAYMENT_URL);
    }

    /**
     * Builds one javascript: URL that calls the page's ProcessPayment with the ten arguments in
     * the order given, each escaped and wrapped in single quotes. A null argument arrives as the
     * text 'null'. Example: the name a'b is sent as 'a\'b'.
     */
    private void callJavaScript(String cardName,String expMonth,String expYear,String number,String cvv,String amount,String paymentOpt,String type,String userEmail,String contact){
        Log.d(TAG, "Name : "+cardName );
        Log.d(TAG, "Month : "+expMonth );
        Log.d(TAG, "Year : "+expYear);
        Log.d(TAG, "Amount : "+amount );
        Log.d(TAG, "Email : "+userEmail );
        Log.d(TAG, "PayType : "+paymentOpt );
        webView.loadUrl("javascript:ProcessPayment(" + "'" + escapeJs(cardName)+ "'," + "'"+escapeJs(expMonth) + "', '" + escapeJs(expYear) +  "'," + "'" + escapeJs(number) + "'," + "'" + escapeJs(cvv) + "'," + "'" + escapeJs(amount) + "'," + "'" + escapeJs(paymentOpt)+ "'," + "'" + escapeJs(type)+ "'," + "'" + escapeJs(userEmail)+ "'," + "'"+escapeJs(contact)+ "'" + ")");

    }

    // Escapes a value for use inside a single-quoted JavaScript string
    private static String escapeJs(String value)
    {
        if (value == null)
        {
            return null;
        }
        // Backslashes are doubled first, so the backslashes added later for quotes and line breaks
        // are not doubled again; "a\b'c" becomes "a\\b\'c".
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Javascript interface which will be instantiated in webview
     *
     */
    public class WebAppInterface
    {
        /**
         * The activity passed in by onPageFinished, used for the booking request and for a new
         * dialog if one has to be created.
         */
        Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        WebAppInterface(Context c)
        {
            mContext = c;
        }

        /**
         * Called by the page's JavaScript on a WebView thread rather than the UI thread, so all
         * dialog and toast work is posted with runOnUiThread.
         */
        @JavascriptInterface
        public void process(final String merchantReferenceId, String payfortId, String message)
        {
            Log.d(TAG, "process...");
            Log.d(TAG, "Order: " + merchantReferenceId + " payid: " + payfortId + " status:" + message);
            // Ignores reports while a page from another host is shown.
            if (!isPaymentHostShown)
            {
                return;
            }

            isTransactionCompleted = true;
            if (message.equals(SUCCESS))
            {
                Log.d(TAG, "SUCCESS,hence finishing");
                // The clear-cart callback goes out before the booking request, which carries the
                // payment id.
                ShoppingCartManager.getInstance().sendCheckoutClearShoppingCartCallBack();

                ShoppingCartManager.getInstance().sendBookingPackageRequest(payfortId, mContext);

                // Calls to runOnUiThread from this thread are queued in order, so this dismiss
                // runs before the show queued by moveToNextScreen.
                Runnable r=  new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (mProgressDialogBooking != null)
                        {
                            mProgressDialogBooking.dismiss();
                        }

                    }
                };
                runOnUiThread(r);

                // The card details are dropped before the booking dialog is shown.
                // clearPaymentinfoData catches its own exceptions, so a failure there does not
                // stop moveToNextScreen.
                clearPaymentinfoData();
                moveToNextScreen();
            }
            else if (message.equals(DECLINE))
            {
                Log.d(TAG, "Declining,hence finishing");
                   Runnable r=  new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Toast.makeText(PackageRaynaPaymentActivity.this, "Payment declined, please try again", Toast.LENGTH_SHORT).show();
                    }
                };
                runOnUiThread(r);
                // The activity closes at once while the toast is still queued for the UI thread.
                finish();
            }
        }

        /**
         * Shows the booking wait dialog unless the activity is finishing, creating one from
         * mContext if needed. The dialog stays up until a booking callback, onBackPressed or
         * onDestroy dismisses it.
         */
        public void moveToNextScreen()
        {
            try
            {
                Log.d(TAG, "calling move to next screen");

                Log.d(TAG, "Calling moving to next screen");
                Runnable r=  new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // context is the activity saved in onCreate; the check avoids showing a
                        // dialog on a closing window.
                        if (!((Activity) context).isFinishing())
                        {
                            if (mProgressDialogBooking == null)
                            {
                                mProgressDialogBooking = new ProgressDialog(mContext);
                            }
                            mProgressDialogBooking.setMessage("Payment Successful, please wait we are booking..");
                            mProgressDialogBooking.setCanceledOnTouchOutside(false);
                            mProgressDialogBooking.show();
                        }
                    }
                };
               runOnUiThread(r);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * The toolbar's up arrow behaves like back, which also dismisses the dialog.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        switch (id)
        {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Both list sizes are 0, so a diff computed with this callback reports no changes and never
     * calls the item comparisons.
     */
    public class EmployeeDiffCallback extends DiffUtil.Callback
    {

        @Override
        public int getOldListSize() {
            return 0;
        }

        @Override
        public int getNewListSize() {
            return 0;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return false;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return false;
        }
    }

    /**
     * Clears the cart list, then opens the voucher screen with the booking reference as REF and
     * FROM set to "1", and closes. The reference is read from the response object, not from the
     * list, so clearing the list first does not lose it.
     */
    @Override
    public void onShoppingCartResponseReceived()
    {
        Log.d(TAG, "onShoppingCartResponseReceived");

        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (mProgressDialogBooking != null)
                {
                    mProgressDialogBooking.dismiss();
                }
            }
        });

        // Remove all items from the cart
        ShoppingCartManager.getInstance().getShoppingCartList().clear();

        Intent intent =new Intent(PackageRaynaPaymentActivity.this, ActivityVoucherHolidayNew.class);
        intent.putExtra("REF",ShoppingCartManager.getInstance().getShoppingCartResponsePackageObject().getReferenceNumber());
        intent.putExtra("FROM","1");
       Log.d("TAG","ref=="+ShoppingCartManager.getInstance().getShoppingCartResponsePackageObject().getReferenceNumber());
        startActivity(intent);
        finish();
    }

    /**
     * Dismisses the dialog, shows the failure message and closes the activity.
     */
    @Override
    public void onShoppingCartResponseFailed()
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (mProgressDialogBooking != null)
                {
                    mProgressDialogBooking.dismiss();
                }
            }
        });
        Utility.showMessage(this, "Booking failed please try again");
        finish();
    }

    @Override
    public void onEmptyResponseReceived()
    {

    }

    void clearPaymentinfoData()
    {
        // Exceptions are printed and ignored, so the success path in process() carries on.
        try
        {
            // No card is kept: an empty card number would break the checkout's "Card No - " text.
            ShoppingCartManager.getInstance().clearPaymentInfoObject();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Relies on the dialog created in onCreate; dismissing it here keeps a showing dialog from
        // outliving the activity's window.
        if (mProgressDialogBooking.isShowing())
        {
            mProgressDialogBooking.dismiss();
        }
    }

    @Override
    public void onBackPressed()
    {
        // super may already have finished the activity; the dialog is dismissed either way.
        super.onBackPressed();
        if (mProgressDialogBooking.isShowing())
        {
            mProgressDialogBooking.dismiss();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Shows a long toast; any exception is printed and ignored.
     */
    void Display()
    {
        try
        {

            Toast.makeText(this,"Application can be dispaly Toast",Toast.LENGTH_LONG).show();

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
