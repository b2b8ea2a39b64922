package com.valrilio.goa.booking;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;
import com.valrilio.goa.R;
import com.valrilio.goa.RaynaToursActivity;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.Utils.Utility;
import com.valrilio.goa.booking.adapters.AdapterBookingDetailsNew;
import com.valrilio.goa.booking.model.ModelProformaInvoice;
import com.valrilio.goa.booking.setters.BookingListObject;
import com.valrilio.goa.booking.setters.SetterVoucher;
import com.valrilio.goa.booking.setters.TicketCountList;
import com.valrilio.goa.booking.setters.TourBookingList;
import com.valrilio.goa.commonpayload.CommonPayload;
import com.valrilio.goa.commonpayload.Payload;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.passengerdetail.model.ModelPassengerDetail;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.activity.ActivityHome;
import com.valrilio.goa.settersnotification.SetterMoEngageProductCart;
import com.valrilio.goa.settersnotification.SetterMoEnginTrack;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.thread.ThreadGetResponsePost;
import com.valrilio.goa.tourmodule.TourParser;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick routes every tappable view that initView registers, choosing the action by view id.
 */
public class ActivityBookingDetail extends AppCompatActivity implements View.OnClickListener {


    private Toolbar toolbar;

    private ListView mVoucherListView;


    /**
     * Holds the confirmation dialog built in openDownloadConformationDialog. Its Yes and No
     * listeners read this field at click time, so it must already hold the dialog returned by
     * builder.show() when a button is tapped.
     */
    private AlertDialog pdfDialog;

    private LinearLayout linearLytItinerary, proformaLayout, linLayVoucherDownloadProforma;


    private ProgressBar progressBar;

    private TextView txtHelpLineNumber1, txtHelplineNumber2, txtEmergencyVoucherDetailNumberLabel;

    private TextView proforma_invoice_tv, booking_reference_no_tv, view_proforma_tv, send_by_mail_tv, grand_total_heading_tv, booking_reference_no_heading, grand_total_value_tv;
    private ImageView backArrowImage;

    /**
     * A single progress dialog shared by both download tasks. startDialog replaces it each time a
     * download starts, the tasks set its progress, and HandlerUpdateTicketResponse also dismisses
     * it, so at most one download can be tracked at a time.
     */
    private ProgressDialog pDialog;


    private static final String TAG = "ActivityBookingDetail";
    /**
     * bookingReferenceNo is overwritten in onCreate on both paths and then reused by the
     * pull-to-refresh reload, the itinerary and proforma actions, the delete requests and the
     * handlers that reload the voucher after success.
     */
    private String helplineNumber1, helplineNumber2, bookingReferenceNo = "RTT-20150404012143";


    private double total_price;
    private String currency;
    /**
     * isfromPayment picks the back behaviour (clear the task and go home instead of a normal back)
     * and the voucher path in HandleVoucherRespone: true shows every voucher, false shows only
     * vouchers whose id is in bookingIds. It is also passed to the adapter.
     */
    boolean isfromPayment, isfromMyBookin;
    /**
     * Booking ids taken from the current booking item. On the non-payment path only vouchers whose
     * booking id appears here are listed and summed; when it is null nothing is listed.
     */
    private ArrayList<Integer> bookingIds;
    /**
     * Guards the tracking block in voucherResponse so the product list is built at most once per
     * activity instance, even though every reload of the voucher calls voucherResponse again.
     */
    private boolean isHitted = false;
    String userBookingId;
    int userDetailBookingId;
    private BookingListObject bookingListObject;

    /**
     * Measure spec with size 0 and mode UNSPECIFIED, so each list row measured in
     * getItemHeightofListView reports its natural height with no parent limit.
     */
    private static final int UNBOUNDED = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    private AdapterBookingDetailsNew adapterBookingDetails;
    /**
     * Running sum of the active booking lines. HandleVoucherRespone resets it to 0.0 before each
     * reply, and both summing paths only add to it, so it must not be summed twice for the same
     * reply.
     */
    private double totalAmount = 0.0;

    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Set by the pull-to-refresh listener and cleared again inside getVoucherDetail.
     */
    private boolean isSwipped = false;
    /**
     * BookingId, TicketType and ReferenceNo are filled by checkStoragePermission or
     * checkStoragePermissionPdf before a download and read afterwards by the download task for the
     * file name and by the delete and update-flag requests.
     */
    private String BookingId, TicketType, Payid, ReferenceNo, bookingEmailId, DateTime;
    private Integer ComboId, TicketDownloaded;
    /**
     * Written by downloadVoucherPdfOrMail and read when its reply arrives, to choose between
     * showing the server message and starting a download.
     */
    private boolean isMail;
    private boolean isItineraryAvailable = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Installed before initView so a crash while building the screen also reaches the custom
        // handler.
        if (RaynaController.isHandleException){
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
        }
        // initView must run before setTypeFace because it finds the views that setTypeFace styles;
        // it also reads REF, which the branches below overwrite.
        initView();
        setTypeFace();


        // Only the presence of the extra counts; its value is ignored.
        isfromMyBookin = getIntent().hasExtra("IS_FROM_MY_BOOKING");
        Payid = getIntent().getStringExtra("PAY_ID");

        // total_price is read only when arriving from payment; on other paths it stays 0, and that
        // is the price and revenue later put into the tracking object.
        if (getIntent().hasExtra("isfromPayment")) {
            isfromPayment = true;
            total_price = getIntent().getDoubleExtra("total_price", 0);
            isHitted = false;

        } else {

            isfromPayment = false;
        }


        if (!isfromMyBookin) {

            // The returned item is dereferenced at once, so a current booking item must already be
            // set in MyBookingManager before this activity starts on this path.
            bookingListObject = MyBookingManager.getInstance().getCurrentBookingItem();

            //referance number for calling voucher api

            String refNumber = bookingListObject.getReferenceNo();

            Log.d("test", "Reference number:" + refNumber);

            //booking id for user details api in voucher response

            userDetailBookingId = bookingListObject.getBookingId();

            // The numeric id is also kept as a String for calls that expect text.
            userBookingId = String.valueOf(userDetailBookingId);

            //booking ids for order more actvity come from payment result activity

            bookingIds = bookingListObject.getBookingIds();

            // Replaces the REF value read in initView with the reference of the current booking
            // item.
            bookingReferenceNo = refNumber;


            getVoucherDetail(refNumber);

        } else {

            Log.d("test", "listActivity6");
            // On the my-booking path the reference and the email to check come from the intent.
            bookingReferenceNo = getIntent().getStringExtra("REF");
            bookingEmailId = getIntent().getStringExtra("EMAIL");

            // With a missing or empty reference a toast is shown and no fetch is made, so the
            // screen stays empty until the user leaves.
            if(bookingReferenceNo==null || bookingReferenceNo.isEmpty()){
                Toast.makeText(this,"Invalid RT no",Toast.LENGTH_SHORT).show();
            }else if(bookingReferenceNo==null || bookingReferenceNo.isEmpty()){
                Toast.makeText(this,"Invalid Email Id",Toast.LENGTH_SHORT).show();
            }else {
                getVoucherDetail(bookingReferenceNo);
                // Set after the request is queued; the reply is handled later on the main thread,
                // so HandleVoucherRespone sees true and takes the unfiltered path with the email
                // check.
                isfromPayment = true;
            }

        }


        Log.d("test","Referance number booking detail:"+bookingReferenceNo);
        // Stores the final reference in the ModelPassengerDetail singleton whichever branch chose
        // it; it can be null when REF was not supplied on the my-booking path.
        ModelPassengerDetail.getInstance().setCurrentReffrenceNumber(bookingReferenceNo);

    }


    /**
     * Applies the app fonts to the label views; the views must already be found by initView.
     */
    private void setTypeFace() {

        Fonts.getInstance().setTextViewFont(txtEmergencyVoucherDetailNumberLabel, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txtHelpLineNumber1, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txtHelplineNumber2, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(proforma_invoice_tv, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(booking_reference_no_tv, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(view_proforma_tv, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(send_by_mail_tv, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(grand_total_heading_tv, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(booking_reference_no_heading, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(grand_total_value_tv, Fonts.MUSEO_1);

    }


    /**
     * Builds the screen: finds views, sets the toolbar, wires click and refresh listeners, loads
     * the logo and helpline numbers from the white-label configuration and picks the currency
     * label.
     */
    private void initView() {

        setContentView(R.layout.voucher_activity);

        // Early value of the reference; on the non-my-booking path onCreate later overwrites it.
        bookingReferenceNo = getIntent().getStringExtra("REF");

        progressBar = findViewById(R.id.progressBarVoucherAct);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbarHeader = (TextView) toolbar.findViewById(R.id.toolbar_text);
        backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        mVoucherListView = ((ListView) findViewById(R.id.voucher_listview));
        txtHelpLineNumber1 = ((TextView) findViewById(R.id.txtHelplineNumber1));
        txtHelplineNumber2 = ((TextView) findViewById(R.id.txtHelplineNumber2));
        proforma_invoice_tv = (TextView) findViewById(R.id.proforma_invoice_tv);
        booking_reference_no_tv = (TextView) findViewById(R.id.booking_reference_no_tv);
        view_proforma_tv = (TextView) findViewById(R.id.view_proforma_tv);
        mSwipeRefreshLayout = findViewById(R.id.activity_main_swipe_refresh_layout);

        send_by_mail_tv = (TextView) findViewById(R.id.send_by_mail_tv);
        grand_total_heading_tv = (TextView) findViewById(R.id.grand_total_heading_tv);
        booking_reference_no_heading = (TextView) findViewById(R.id.booking_reference_no_heading);
        grand_total_value_tv = (TextView) findViewById(R.id.grand_total_value_tv);
        proformaLayout = findViewById(R.id.proformaLayout);
        linearLytItinerary = findViewById(R.id.linearLytItinerary);
        linLayVoucherDownloadProforma = findViewById(R.id.linLayVoucherDownloadProforma);
        NetworkImageView networkImageView = findViewById(R.id.image_network_voucherdetail);
        txtEmergencyVoucherDetailNumberLabel = findViewById(R.id.txtEmergencyVoucherDetailNumberLabel);

        LinearLayout linearLayoutHelpline1 = findViewById(R.id.txtHelplineNumber1Layout);
        LinearLayout linearLayoutHelpline2 = findViewById(R.id.txtHelplineNumber2Layout);


        // The sliding_drawer image is reused as a back arrow; onClick treats its id as back.
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        toolbarHeader.setText("Voucher");
        toolbarHeader.setTextSize(18);


        // Both proforma views, linLayVoucherViewProforma and view_proforma_tv, open the same
        // ActivityProformaInvoice screen.
        findViewById(R.id.linLayVoucherViewProforma).setOnClickListener(this);
        findViewById(R.id.linLayVoucherSendEmail).setOnClickListener(this);
        backArrowImage.setOnClickListener(this);
        linearLytItinerary.setOnClickListener(this);
        linLayVoucherDownloadProforma.setOnClickListener(this);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);

        // A pull marks the next fetch as a swipe so getVoucherDetail keeps the progress bar
        // hidden.
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        isSwipped = true;
                        getVoucherDetail(bookingReferenceNo);
                        // The refresh spinner is stopped right after the request is queued, not
                        // when the reply arrives, so a pull-to-refresh shows no loading indicator
                        // while waiting.
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
        );

        // The logo base address depends on the configured current host; the path appended comes
        // from the first voucher entry of the white-label details, so that list must not be empty.
        String logoUrl = ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agentportal.example") ?
                "http://www.agentportal.example/" : "http://www.tourshop.example/";
        networkImageView.setImageUrl(logoUrl
                + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getVoucher().get(0).getLogoUrl(), imageLoader);

        // With no contacts neither helpline row gets a listener; with one contact only the first
        // row does. helplineNumber2 therefore stays null unless at least two contacts exist.
        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().size() > 0) {

            helplineNumber1 = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(0).getConNumber();
            txtHelpLineNumber1.setText(" " + helplineNumber1);

            linearLayoutHelpline1.setOnClickListener(this);
        }
        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().size() > 1) {

            helplineNumber2 = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(1).getConNumber();
            txtHelplineNumber2.setText(" " + helplineNumber2);

            linearLayoutHelpline2.setOnClickListener(this);
        }


        view_proforma_tv.setOnClickListener(this);
        send_by_mail_tv.setOnClickListener(this);

        // Any other currency gets its code plus a space, for example USD becomes "USD "; AED and
        // SAR map to their own literal labels, which give the same text.
        if (!RaynaCurrencyManager.currentCurrency.equals("AED") && !RaynaCurrencyManager.currentCurrency.equals("SAR"))
            currency = RaynaCurrencyManager.currentCurrency + " ";
        else if (RaynaCurrencyManager.currentCurrency.equals("AED"))
            currency = "AED ";
        else
            currency = "SAR ";


    }

    @Override
    public void onBackPressed() {

        // From the payment flow, back goes to a fresh home screen instead of the previous
        // activity.
        if (isfromPayment) {
            finishPaymentActivity();
        } else
            super.onBackPressed();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home button follows the same rule as the hardware back button.
            case android.R.id.home: {

                if (isfromPayment) {
                    finishPaymentActivity();
                } else {
                    super.onBackPressed();
                }
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

        // Ids not listed here fall through with no action.
        switch (v.getId()) {

            case R.id.sliding_drawer:

                if (isfromPayment) {
                    finishPaymentActivity();
                } else {
                    super.onBackPressed();
                }

                break;
            case R.id.txtHelplineNumber1Layout:

                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call; these cases only fire once initView has set the matching number.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + helplineNumber1));
                startActivity(callIntent);

                break;
            case R.id.txtHelplineNumber2Layout:

                Intent callIntent2 = new Intent(Intent.ACTION_DIAL);
                callIntent2.setData(Uri.parse("tel:" + helplineNumber2));
                startActivity(callIntent2);

                break;


            case R.id.view_proforma_tv:

                Intent proformaIntent = new Intent(this, ActivityProformaInvoice.class);
                startActivity(proformaIntent);
                break;


            case R.id.linLayVoucherViewProforma:

                Intent intent = new Intent(this, ActivityProformaInvoice.class);
                startActivity(intent);
                break;


            case R.id.linearLytItinerary:

                // Passing empty tId and ticketType sets BookingId to "", so the itinerary file is
                // saved as "Itinerary.pdf".
                checkStoragePermissionPdf(bookingReferenceNo, "", "", "itinary");
                break;


            case R.id.linLayVoucherDownloadProforma:

                // The proforma is fetched through downlaodOrEmailProforma with an empty email,
                // which requests a download link.
                checkStoragePermissionPdf(bookingReferenceNo, "", "", "proforma");
                break;

            case R.id.linLayVoucherSendEmail:

                // Opens the email dialog; the proforma is only sent after a valid address is
                // entered.
                sendByMailDialog(bookingReferenceNo);

                break;

        }
    }

    /**
     * Asks the server for an itinerary PDF link for the reference; HandleDownloadItinerary then
     * downloads it.
     */
    private void sendDownloadItinerary(String referenceNo) {
        String url = getResources().getString(R.string.urlCommonAPIWeb);

        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("getpdfitinerary");
        commonPayload.setToken(Pref.getInstance(this).getToken());

        Payload payload = new Payload();

        payload.setReferenceNo(referenceNo);
        commonPayload.setPayload(payload);


        String payloadStr = new Gson().toJson(commonPayload);

        progressBar.setVisibility(View.VISIBLE);

        new ThreadGetResponsePost(this, new HandleDownloadItinerary(), url, payloadStr).execute();
    }


    /**
     * Called after the itinerary PDF is saved locally, to have the server remove its generated
     * copy; the reply is only logged.
     */
    private void deleteItineraryDownloaded(String referenceNo) {

        String url = getResources().getString(R.string.urlCommonAPIWeb);

        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setToken(Pref.getInstance(this).getToken());
        commonPayload.setApiname("deletedownloadeditinerary");

        Payload payload = new Payload();

        payload.setReferenceNo(referenceNo);

        commonPayload.setPayload(payload);


        String payloadStr = new Gson().toJson(commonPayload);
        // the token is left out of the log
        Log.d("test", "Payload:" + new Gson().toJson(payload));

        progressBar.setVisibility(View.VISIBLE);
        new ThreadGetResponsePost(this, new HandlerDeleteDownloadedItinerary(), url, payloadStr).execute();
    }


    /**
     * Handles the itinerary-link reply: status 0 decodes PdfLink and downloads it as type
     * "Itinerary", any other status shows an error toast.
     */
    public class HandleDownloadItinerary extends Handler {

        @Override
        public void handleMessage(Message inputMessage) {
            super.handleMessage(inputMessage);

            String response = (String) inputMessage.obj;
            progressBar.setVisibility(View.GONE);

            Log.d("test", "Response:" + response);

            if (response != null) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    // optInt returns 0 when Status is missing, so a reply without Status is
                    // treated as success; a missing PdfLink becomes an empty string.
                    int status = jObj.optInt("Status");
                    if (status == 0) {

                        String url = jObj.optString("PdfLink");
                        String ticketUrl = Utility.base64Decode(url);

                        new DownloadFileFromURL("Itinerary").execute(ticketUrl);

                    } else {
                        Toast.makeText(ActivityBookingDetail.this, "Error while downloading the itinerary please try again.", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Only hides the progress bar and logs; the delete result does not affect the screen.
     */
    public class HandlerDeleteDownloadedItinerary extends Handler {

        @Override
        public void handleMessage(Message inputMessage) {
            super.handleMessage(inputMessage);

            String response = (String) inputMessage.obj;
            progressBar.setVisibility(View.GONE);

            Log.d("test", "Response:" + response);

        }
    }

    /**
     * Requests a zip link for one booking; only the booking id is sent. A null bookingId becomes
     * the text "null" through String.valueOf.
     */
    public void sendDownloadZipRequest(String referenceNo, Integer bookingId, Integer comboId) {

        String url = getResources().getString(R.string.urlCommonAPIWeb);

        CommonPayload commonPayload = new CommonPayload();

        commonPayload.setToken(Pref.getInstance(this).getToken());
        commonPayload.setApiname("GetZipLink");

        Payload payload = new Payload();
        // HandlerDownloadZipResponse takes the reply and starts the zip download.
        payload.setBookingId(String.valueOf(bookingId));

        commonPayload.setPayload(payload);
        String payloadStr = new Gson().toJson(commonPayload);

        // the token is left out of the log
        Log.d("test", "Payload:" + new Gson().toJson(payload));

        progressBar.setVisibility(View.VISIBLE);
        new ThreadGetResponsePost(this, new HandlerDownloadZipResponse(), url, payloadStr).execute();

    }

    /**
     * Shows a dialog that collects a recipient address and emails the proforma for the given
     * reference.
     */
    public void sendByMailDialog(String referenceNo) {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_send_by_mail);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Back and outside taps do not close it; only Cancel or Ok do.
        dialog.setCancelable(false);
        final EditText recipientEmailEdt = dialog.findViewById(R.id.recipient_email_et);
        dialog.findViewById(R.id.btnDialogForgotCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.btnDialogForgotOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String emailId = recipientEmailEdt.getText().toString();
                // An invalid address only shows a toast; the dialog is dismissed in both cases, so
                // the user must open it again to retry.
                if (RaynaUtils.isValidEmail(emailId)) {
                    downlaodOrEmailProforma(referenceNo, emailId);
                } else
                    Toast.makeText(ActivityBookingDetail.this, "please (valid) enter email id", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Requests the proforma PDF link. An empty emailId asks for a download (IsDownloadVoucher "0")
     * and a non-empty one asks for the mail (IsDownloadVoucher "1"), the reverse of the "0"
     * meaning used by downloadVoucherPdfOrMail.
     */
    private void downlaodOrEmailProforma(String referNo, String emailId) {
        String url = getResources().getString(R.string.urlCommonAPIWeb);

        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("getproformapdflink");
        commonPayload.setToken(Pref.getInstance(this).getToken());
        // HandlerSendEmail hides this bar again, but only when a non-null reply arrives.
        progressBar.setVisibility(View.VISIBLE);

        Payload payload = new Payload();
        payload.setReferenceNo(referNo);


        payload.setB2B(false);
        if (emailId.isEmpty()) {
            payload.setIsDownloadVoucher("0");
        } else
            payload.setIsDownloadVoucher("1");

        payload.setToMailId(emailId);


        commonPayload.setPayload(payload);


        String payloadStr = new Gson().toJson(commonPayload);
        // the token is left out of the log
        Log.d("test", "Payload:" + new Gson().toJson(payload));

        new ThreadGetResponsePost(this, new HandlerSendEmail(), url, payloadStr).execute();

    }

    /**
     * Sends the user to a home screen with the whole task cleared. On other hosts the target is
     * RaynaToursActivity; on the two hosts checked here it is RaynaToursActivity when isTabStand
     * is true and ActivityHome otherwise.
     */
    private void finishPaymentActivity() {
        if (!ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agentportal.example") && !ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("desk.travelshop.example")) {
            Intent homeIntent = new Intent(this, RaynaToursActivity.class);
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // CLEAR_TASK together with NEW_TASK clears the current task before starting home, so
            // this screen is not reachable with back afterwards.
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(homeIntent);
        } else {
            if (ModelWhiteLableAPIDetails.geInstance().isTabStand()) {
                Intent homeIntent = new Intent(this, RaynaToursActivity.class);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(homeIntent);

            } else {
                Intent homeIntent = new Intent(this, ActivityHome.class);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(homeIntent);
            }
        }
    }


    /**
     * Posts the booking-details request for a reference; HandleVoucherRespone fills the list and
     * totals when the reply arrives.
     */
    public void getVoucherDetail(String referenceNumberStr) {

        // isSwipped is cleared here, so only the fetch started by a pull-to-refresh runs without
        // the progress bar.
        if (!isSwipped) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
        isSwipped = false;
        String url = getResources().getString(R.string.urlCommonAPIWeb);

        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("getbookingdetailscommon");
        commonPayload.setToken(Pref.getInstance(this).getToken());

        Payload payload = new Payload();
        // This API reads the reference from the RefNo field of Payload, while the other requests
        // here use ReferenceNo.
        payload.setRefNo(referenceNumberStr);

        commonPayload.setPayload(payload);

        String payloadStr = new Gson().toJson(commonPayload);

        new ThreadGetResponsePost(this, new HandleVoucherRespone(), url, payloadStr).execute();
    }

    /**
     * Turns the booking-details reply into voucher rows, the grand total and the itinerary button,
     * or closes the screen when the reference returns no voucher.
     */
    public class HandleVoucherRespone extends Handler {

        @Override
        public void handleMessage(Message inputMessage) {
            super.handleMessage(inputMessage);

            progressBar.setVisibility(View.GONE);

            String response = (String) inputMessage.obj;

            Log.d("test", "Response:" + response);

            // Reset before any parsing so a reload does not add to the previous total.
            totalAmount = 0.0;

            // A null reply only hides the progress bar and leaves the current list in place.
            if (response != null) {

                ArrayList<SetterVoucher> voucherList = TourParser.getVoucherList(response);

                //if response contain voucher
                if (voucherList.size() > 0) {
                    // The proforma section is shown as soon as at least one voucher comes back.
                    proformaLayout.setVisibility(View.VISIBLE);
                    //Thanks page
                    if (isfromPayment) {
                        if (getIntent().hasExtra("MYBOOKING")) {

                            // The first voucher's email must equal the EMAIL extra exactly, case
                            // included; a null bookingEmailId never matches, so the screen closes
                            // with an error.
                            boolean isValidEmail = voucherList.get(0).getEmail().equals(bookingEmailId);

                            if (isValidEmail) {
                                voucherResponse(voucherList);
                            } else {
                                finish();
                                Toast.makeText(ActivityBookingDetail.this, "Invalid Email Id", Toast.LENGTH_LONG).show();
                            }
                        } else
                            voucherResponse(voucherList);

                    } else {

                        //filter the voucher list to get user input


                        ArrayList<SetterVoucher> filterlist = new ArrayList<>();

                        if (bookingIds != null) {
                            for (int l = 0; l < bookingIds.size(); l++) {
                                Log.d("test", "Booking idS:" + String.valueOf(bookingIds));
                            }
                        }


                        // Keeps each voucher whose booking id matches an entry of bookingIds. A
                        // voucher is added once per matching entry, so a repeated id in bookingIds
                        // lists that voucher twice.
                        if (bookingIds != null) {
                            for (int k = 0; k < voucherList.size(); k++) {
                                for (int n = 0; n < bookingIds.size(); n++) {
                                    // Both sides are compared as text ignoring case, so a voucher
                                    // id of 1234 matches the Integer 1234.
                                    if (("" + voucherList.get(k).getBookingId()).equalsIgnoreCase("" + bookingIds.get(n))) {
                                        filterlist.add(voucherList.get(k));
                                    }

                                }
                            }
                        }

                        // With no match nothing is listed and the total and reference labels keep
                        // their old text.
                        if (filterlist.size() > 0) {
                            ModelProformaInvoice.getInstance().setSetterVoucherArrayList(filterlist);

                            boolean hasActiveBooking = false;
                            for (int k = 0; k < filterlist.size(); k++) {
                                for (int l = 0; l < filterlist.get(k).getTourBookingList().size(); l++) {

                                    // A line counts only when its status is not "Cancelled" in any
                                    // case and does not contain "Reject" with that exact case, so
                                    // "Rejected" is skipped but "REJECTED" is summed.
                                    if (filterlist.get(k).getTourBookingList().get(l).getBookingStatus().equalsIgnoreCase("Cancelled") ||
                                            filterlist.get(k).getTourBookingList().get(l).getBookingStatus().contains("Reject")) {
                                        totalAmount = totalAmount + 0;

                                    } else {
                                        hasActiveBooking = true;
                                        totalAmount = totalAmount + filterlist.get(k).getTourBookingList().get(l).getTotalAmount();
                                    }
                                }
                            }


                            // The itinerary action is offered only when at least one line is still
                            // active.
                            if (hasActiveBooking) {
                                linearLytItinerary.setVisibility(View.VISIBLE);
                            } else
                                linearLytItinerary.setVisibility(View.GONE);

                            // Example: active lines of 100 and 50 plus a cancelled 30 give a total
                            // of 150; with a non-AED local currency and factor 3 the label shows
                            // 150 / 3 = 50 after the currency code of the first voucher.
                            grand_total_value_tv.setText(voucherList.get(0).getLocalCurrency() + " " + RaynaUtils.displayCurrency(getConvertedAmount(totalAmount, voucherList.get(0).getLocalCurrencyFactor(), voucherList.get(0).getLocalCurrency())));
                            booking_reference_no_tv.setText(filterlist.get(0).getReferenceNo());

                            adapterBookingDetails = new AdapterBookingDetailsNew(ActivityBookingDetail.this, filterlist, isfromPayment);
                            mVoucherListView.setAdapter(adapterBookingDetails);
                            // Must run after setAdapter because it measures rows through the
                            // list's adapter.
                            getItemHeightofListView(mVoucherListView);
                        }


                    }


                } else {
                    // An empty voucher list closes the screen before the toast, which still shows
                    // over the previous screen.
                    finish();
                    Toast.makeText(ActivityBookingDetail.this, "Your Reference number is not valid", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Shows every voucher of the reply without filtering. It reads get(0) at once, so the list
     * must not be empty, and it relies on HandleVoucherRespone having reset totalAmount.
     */
    public void voucherResponse(ArrayList<SetterVoucher> voucherList) {

        // The full list is stored here, while the filtered path stores only the filtered vouchers.
        ModelProformaInvoice.getInstance().setSetterVoucherArrayList(voucherList);

        Log.d("test", "list of size:" + voucherList.size());

        booking_reference_no_tv.setText(voucherList.get(0).getReferenceNo());

        isItineraryAvailable = false;
        for (int k = 0; k < voucherList.size(); k++) {
            for (int l = 0; l < voucherList.get(k).getTourBookingList().size(); l++) {

                // Same rule as the filtered path: cancelled or rejected lines add nothing.
                // isItineraryAvailable is set when any line is still active.
                if (voucherList.get(k).getTourBookingList().get(l).getBookingStatus().equalsIgnoreCase("Cancelled") ||
                        voucherList.get(k).getTourBookingList().get(l).getBookingStatus().contains("Reject")) {
                    totalAmount = totalAmount + 0;

                } else {
                    isItineraryAvailable = true;
                    totalAmount = totalAmount + voucherList.get(k).getTourBookingList().get(l).getTotalAmount();
                }
            }
        }

        // Same rule as the filtered path: the itinerary action is shown only when a line is still
        // active.
        if (isItineraryAvailable)
            linearLytItinerary.setVisibility(View.VISIBLE);
        else linearLytItinerary.setVisibility(View.GONE);

        // Same conversion as the filtered path, using the local currency and factor of the first
        // voucher.
        grand_total_value_tv.setText(voucherList.get(0).getLocalCurrency() + " " + RaynaUtils.displayCurrency(getConvertedAmount(totalAmount, voucherList.get(0).getLocalCurrencyFactor(), voucherList.get(0).getLocalCurrency())));

        adapterBookingDetails = new AdapterBookingDetailsNew(ActivityBookingDetail.this, voucherList, isfromPayment);
        mVoucherListView.setAdapter(adapterBookingDetails);
        getItemHeightofListView(mVoucherListView);

        // Only when not opened from my bookings does the screen say the voucher was emailed.
        if (!isfromMyBookin)
            Toast.makeText(ActivityBookingDetail.this, "Booking Voucher is sent on your Email Id", Toast.LENGTH_SHORT).show();


        // Builds one tracking object with the reference, total_price as price and revenue, and one
        // product entry per booking line; in the shown code it is only turned into JSON and
        // logged.
        if (!isHitted) {
            isHitted = true;

            SetterMoEnginTrack addCartEvent = new SetterMoEnginTrack();
            addCartEvent.setId(bookingReferenceNo);
            addCartEvent.setPrice(total_price);
            addCartEvent.setRevenue(total_price);

            ArrayList<SetterMoEngageProductCart> listProductCart = new ArrayList<>();

            // One product entry per tour booking line across all vouchers, holding name, service
            // and travel date.
            for (int k = 0; k < voucherList.size(); k++) {
                for (int l = 0; l < voucherList.get(k).getTourBookingList().size(); l++) {

                    SetterMoEngageProductCart productCart = new SetterMoEngageProductCart();
                    productCart.setProductname(voucherList.get(k).getTourBookingList().get(l).getProductName());
                    productCart.setServiceType(voucherList.get(k).getTourBookingList().get(l).getServiceName());
                    productCart.setTravelDate(voucherList.get(k).getTourBookingList().get(l).getTravelDate());

                    listProductCart.add(productCart);
                }

            }
            addCartEvent.setListProductCart(listProductCart);

            String json = new Gson().toJson(addCartEvent);


            JSONObject obj;
            try {
                obj = new JSONObject(json);
                Log.d("test", "event:" + obj.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Entry point for ticket or zip downloads from a list row. It stores the reference, booking
     * id, flag, combo id and ticket type in fields for the later reply handlers, then picks the
     * request by type and ticket type.
     */
    public void checkStoragePermission(String referNo, Integer bookingId, Integer flag, Integer comboId, String ticketType, List<TicketCountList> list, String type) {

        this.ReferenceNo = referNo;
        this.BookingId = String.valueOf(bookingId);
        this.TicketDownloaded = flag;
        this.ComboId = comboId;
        this.TicketType = ticketType;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Type "4" requests the zip link straight away, without checking the storage
            // permission.
            if (type.equalsIgnoreCase("4")) {
                sendDownloadZipRequest(referNo, bookingId, comboId);
            } else if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.d("test", "Permission is granted");
                // Ticket types "3" and "2" download directly; other types first show the
                // confirmation dialog listing ticket counts and validity.
                if (TicketType.equals("3") || TicketType.equals("2")) {
                    sendDownloadPdfRequest(referNo, bookingId, comboId);
                } else
                    openDownloadConformationDialog(referNo, bookingId, comboId, list);

            } else {

                Log.d("test", "Permission is revoked");
                // The permission is requested with code 1; the download itself is not started by
                // this call.
                ActivityCompat.requestPermissions(this, new String[]
                        {android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.d("test", "Permission is granted");

            if (type.equalsIgnoreCase("4")) {
                sendDownloadZipRequest(referNo, bookingId, comboId);

            } else if (TicketType.equals("3") || TicketType.equals("2")) {
                sendDownloadPdfRequest(referNo, bookingId, comboId);
            } else
                openDownloadConformationDialog(referNo, bookingId, comboId, list);
        }
    }


    /**
     * Entry point for itinerary, proforma and voucher PDFs. It stores ticketType and tId in
     * TicketType and BookingId, which the download task later uses for the file name and follow-up
     * request.
     */
    public void checkStoragePermissionPdf(String refNumber, String tId, String ticketType, String purpose) {


        this.TicketType = ticketType;
        this.BookingId = tId;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.d("test", "Permission is granted");

                // "itinary" must match exactly while "proforma" ignores case; any other purpose
                // downloads the voucher with option "1".
                if (purpose.equals("itinary")) {
                    sendDownloadItinerary(refNumber);
                } else if (purpose.equalsIgnoreCase("proforma")) {
                    downlaodOrEmailProforma(refNumber, "");
                } else {
                    downloadVoucherPdfOrMail(refNumber, tId, "1", "", TicketType);
                }

            } else {

                Log.d("test", "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]
                        {android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.d("test", "Permission is granted");

            if (purpose.equals("itinary")) {
                sendDownloadItinerary(refNumber);
            } else if (purpose.equalsIgnoreCase("proforma")) {
                downlaodOrEmailProforma(refNumber, "");
            } else {
                downloadVoucherPdfOrMail(refNumber, tId, "1", "", TicketType);
            }

        }
    }

    /**
     * Requests a voucher PDF link, either to download it or to have it mailed. Option "0" mails
     * the voucher to emailId; any other option downloads it. The helpline numbers and a logo
     * address travel with the request.
     */
    public void downloadVoucherPdfOrMail(String refNumber, String tId, String downloadOption, String emailId, String ticketTypeStr) {

        String url = getResources().getString(R.string.urlCommonAPIWeb);

        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setToken(Pref.getInstance(this).getToken());
        commonPayload.setApiname("GetVoucherPdfLink");


        Payload payload = new Payload();
        payload.setReferenceNo(refNumber);
        payload.setBookingId(tId);
        payload.setTicketType(ticketTypeStr);
        payload.setIsDownloadVoucher(downloadOption);
        // These are null when the white-label configuration has fewer contacts than the helpline
        // rows.
        payload.setUserEmergency1(helplineNumber1);
        payload.setUserEmergency2(helplineNumber2);
        // Unlike initView, this logo base is fixed, and the path comes from the first home entry
        // of the white-label details.
        String logoUrl = "http://www.tourshop.example/";
        payload.setVoucherLogoUrl(logoUrl + ModelWhiteLableAPIDetails
                .geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getWebSiteLogo());



        // Cleared on every call so the reply handler reflects only the option of the latest
        // request.
        isMail = false;
        if (downloadOption.equalsIgnoreCase("0")) {
            isMail = true;
            payload.setToMailId(emailId);
        }
        commonPayload.setPayload(payload);

        String payloadStr = new Gson().toJson(commonPayload);
        // the token is left out of the log
        Log.d("test", "Payload:" + new Gson().toJson(payload));


        progressBar.setVisibility(View.VISIBLE);
        new ThreadGetResponsePost(this, new HandlerDownloadVoucherPdfOrMail(), url, payloadStr).execute();

    }

    /**
     * Handles the voucher reply: status 0 either shows the server message for a mail request or
     * decodes PdfLink and downloads it as type "Voucher"; other statuses show the server message.
     */
    public class HandlerDownloadVoucherPdfOrMail extends Handler {

        @Override
        public void handleMessage(Message inputMessage) {
            super.handleMessage(inputMessage);

            String response = (String) inputMessage.obj;
            progressBar.setVisibility(View.GONE);

            if (response != null) {

                Log.d("test", "PdfOrMail Response:" + response);
                try {
                    JSONObject jObj = new JSONObject(response);
                    int status = jObj.optInt("Status");

                    if (status == 0) {
                        if (isMail) {
                            Toast.makeText(ActivityBookingDetail.this, jObj.optString("Message"), Toast.LENGTH_LONG).show();
                        } else {
                            String vouchertUrl = Utility.base64Decode(jObj.optString("PdfLink"));

                            Log.d("test", "Voucher url:" + vouchertUrl);

                            new DownloadFileFromURL("Voucher").execute(vouchertUrl);
                        }

                    } else {
                        Toast.makeText(ActivityBookingDetail.this, jObj.optString("Message"), Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

        }
    }


    /**
     * Requests the PDF link for one ticket. Null tId or comboId become the text "null" through
     * string concatenation. HandlerDownloadTicketResponse downloads the reply as type "Ticket".
     */
    public void sendDownloadPdfRequest(String refNumber, Integer tId, Integer comboId) {

        String url = getResources().getString(R.string.urlCommonAPIWeb);

        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setToken(Pref.getInstance(this).getToken());
        commonPayload.setApiname("GetPdfLink_v1");


        Payload payload = new Payload();
        payload.setReferenceNo(refNumber);
        payload.setBookingId("" + tId);
        payload.setServiceType("Tour");
        payload.setComboId("" + comboId);

        commonPayload.setPayload(payload);

        String payloadStr = new Gson().toJson(commonPayload);
        // the token is left out of the log
        Log.d("test", "Payload:" + new Gson().toJson(payload));


        progressBar.setVisibility(View.VISIBLE);
        new ThreadGetResponsePost(this, new HandlerDownloadTicketResponse(), url, payloadStr).execute();

    }


    /**
     * Shows a fixed notice dialog whose only button closes it.
     */
    public void showTicketNotAvailableDialog() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = layoutInflater.inflate(R.layout.ticket_not_available_dialog, null);

        final TextView textView = (TextView) view.findViewById(R.id.txtTicketInfo);
        Button btnOk = view.findViewById(R.id.btnOk);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);

        // builder.show() both creates and shows the dialog; the returned instance is the one the
        // Ok button dismisses.
        final AlertDialog dialog = builder.show();
        builder.create();

        Fonts.getInstance().setTextViewFont(textView, Fonts.MUSEO_1);
        Fonts.getInstance().setButtonFont(btnOk, Fonts.MUSEO_1);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);

        // A transparent window background leaves only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


    }


    /**
     * Confirmation dialog shown before a ticket download, listing one row per ticket batch; Yes
     * dismisses it and requests the PDF link, No only dismisses it.
     */
    public void openDownloadConformationDialog(final String refNumber, final Integer tId, final Integer comboId, List<TicketCountList> downloadList) {


        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = layoutInflater.inflate(R.layout.download_pdf_dialog, null);

        final Button btnNo = view.findViewById(R.id.textPdfDialogNo);

        Button btnYes = view.findViewById(R.id.textPdfDialogYes);

        TextView txtPdfDesc = view.findViewById(R.id.txtPdfDesc);

        LinearLayout lytValidity = view.findViewById(R.id.lytValidity);

        TextView[] myTextViews;
        // One row per batch; an empty list shows the dialog with no validity rows.
        myTextViews = new TextView[downloadList.size()];


        TextView txtImpNotification = view.findViewById(R.id.textImpNotification);

        for (int i = 0; i < downloadList.size(); i++) {
            myTextViews[i] = new TextView(this);
            final LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // For a batch with NoOfTicket 2 the row reads "No of Tickets: 2 Valid Till: " followed
            // by its expiry text.
            myTextViews[i].setText("No of Tickets: " + downloadList.get(i).getNoOfTicket() + " Valid Till: " + downloadList.get(i).getExpiryDate());
            myTextViews[i].setTextSize(12);
            myTextViews[i].setPadding(16, 8, 8, 8);
            myTextViews[i].setTextColor(android.graphics.Color.BLACK);
            myTextViews[i].setLayoutParams(lparams);
            Fonts.getInstance().setTextViewFont(myTextViews[i], Fonts.MUSEO_1);
            lytValidity.addView(myTextViews[i]);

        }


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pdfDialog.dismiss();
            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress bar is shown again here, although sendDownloadPdfRequest also shows
                // it.
                pdfDialog.dismiss();
                progressBar.setVisibility(View.VISIBLE);
                sendDownloadPdfRequest(refNumber, tId, comboId);
            }
        });

        builder.setView(view);


        // pdfDialog must be assigned here, before any button can be tapped, because both listeners
        // dismiss it through the field.
        pdfDialog = builder.show();
        builder.create();

        Fonts.getInstance().setTextViewFont(txtImpNotification, Fonts.MUSEO_2);
        Fonts.getInstance().setButtonFont(btnNo, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txtPdfDesc, Fonts.MUSEO_1);
        Fonts.getInstance().setButtonFont(btnYes, Fonts.MUSEO_1);


        pdfDialog.setCanceledOnTouchOutside(false);

        pdfDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


    }

    /**
     * Handles the zip-link reply: status 0 decodes the link and downloads the zip; other statuses
     * show an error toast.
     */
    public class HandlerDownloadZipResponse extends Handler {

        @Override
        public void handleMessage(Message inputMessage) {
            super.handleMessage(inputMessage);

            String response = (String) inputMessage.obj;
            progressBar.setVisibility(View.GONE);

            Log.d("test", "Response:" + response);

            if (response != null) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    int status = jObj.optInt("Status");
                    if (status == 0) {

                        String url = jObj.optString("PdfLink");
                        Utility.base64Decode(url);
                        // The link is Base64-decoded with Base64.DEFAULT and every backslash is
                        // turned into a forward slash so the file name can be cut at the last
                        // slash.
                        String ticketUrl = new String(Base64.decode(jObj.optString("PdfLink"), Base64.DEFAULT)).replace("\\", "/");

                        // For a decoded link a\b\c.zip the slashes become a/b/c.zip and the file
                        // name is c.zip; a link with no slash is used whole.
                        String file_name = ticketUrl.substring(ticketUrl.lastIndexOf('/') + 1);
                        new DownloadZipFileFromURL(file_name).execute(ticketUrl);



                    } else {
                        Toast.makeText(ActivityBookingDetail.this, "Error while downloading the ticket please try again.", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Tells the server the ticket of BookingId and ReferenceNo was downloaded; both fields come
     * from checkStoragePermission. It is sent only after a "Ticket" download with TicketType "1".
     */
    private void sendUpdatePdfDownloadFlagRequest() {

        String url = getResources().getString(R.string.urlCommonAPIWeb);


        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setToken(Pref.getInstance(this).getToken());
        commonPayload.setApiname("UpdateDownloadTicket");


        Payload payload = new Payload();
        payload.setBookingId("" + BookingId);
        payload.setReferenceNo(ReferenceNo);

        commonPayload.setPayload(payload);

        String payloadStr = new Gson().toJson(commonPayload);
        // the token is left out of the log
        Log.d("test", "Payload:" + new Gson().toJson(payload));


        progressBar.setVisibility(View.VISIBLE);
        new ThreadGetResponsePost(this, new HandlerUpdateTicketResponse(), url, payloadStr).execute();


    }

    /**
     * On status 0 the voucher is reloaded; any other status shows an error toast. pDialog is
     * dismissed before the reply is read.
     */
    public class HandlerUpdateTicketResponse extends Handler {

        @Override
        public void handleMessage(Message inputMessage) {
            super.handleMessage(inputMessage);

            String response = (String) inputMessage.obj;
            pDialog.dismiss();
            Log.d("test", "Response:" + response);

            if (response != null) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    int status = jObj.optInt("Status");
                    if (status == 0) {

                        getVoucherDetail(bookingReferenceNo);

                    } else {
                        Toast.makeText(ActivityBookingDetail.this, "Error while downloading the ticket please try again.", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Handles the ticket-link reply: status 0 decodes PdfLink and downloads it as type "Ticket";
     * other statuses show an error toast.
     */
    public class HandlerDownloadTicketResponse extends Handler {

        @Override
        public void handleMessage(Message inputMessage) {
            super.handleMessage(inputMessage);

            String response = (String) inputMessage.obj;
            progressBar.setVisibility(View.GONE);

            Log.d("test", "Response:" + response);

            if (response != null) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    int status = jObj.optInt("Status");
                    if (status == 0) {

                        String url = jObj.optString("PdfLink");
                        String ticketUrl = Utility.base64Decode(url);

                        new DownloadFileFromURL("Ticket").execute(ticketUrl);


                    } else {
                        Toast.makeText(ActivityBookingDetail.this, "Error while downloading the ticket please try again.", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Posts a tour cancellation for one booking line to the tour endpoint, not the common one. The
     * reply goes to HandleCancelBookingResponseRecived, which reloads the voucher on success.
     */
    public void cancelBooking(SetterVoucher voucherBookings, TourBookingList tourBookingList, String reasonStr) {

        String url = getResources().getString(R.string.urlTourDetailMB);

        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("TourCancelConfirmv1");
        commonPayload.setToken(Pref.getInstance(this).getToken());

        Payload payload = new Payload();
        payload.setReferenceNo(voucherBookings.getReferenceNo());
        payload.setBookingId(tourBookingList.getBookingId());
        payload.setTourId(tourBookingList.getProductId().toString());
        payload.setAgentId(String.valueOf(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId()));


        payload.setCancellationReason(reasonStr);
        payload.setProvider(tourBookingList.getProvider());
        payload.setBookingStatus(tourBookingList.getBookingStatus());
        payload.setAgentCode(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getPayment().get(0).getAgentCode());
        payload.setEmailId(voucherBookings.getEmail());

        // An agent voucher number of "in queue" in any case is sent as "inqueue"; others are sent
        // as they are.
        if (tourBookingList.getAgentVoucherNo().equalsIgnoreCase("in queue"))
            payload.setAgentVoucherNo("inqueue");
        else
            payload.setAgentVoucherNo(tourBookingList.getAgentVoucherNo());

        // "0" is sent for CancelAll, so only the given line is cancelled by this request.
        payload.setCancelAll("0");
        // The current time is sent as year/month/day/hour/minute with slashes, using the English
        // locale so digits and order do not depend on the device language.
        SimpleDateFormat mdFormat = new SimpleDateFormat("yyyy/MM/dd/HH/mm", Locale.ENGLISH);

        Date date = new Date();

        payload.setCurrentDate(mdFormat.format(date));
        // On the matching host the provider is overridden with "oth" and the request is marked as
        // not B2C; otherwise it is marked B2C with IsBothB2BB2C "2".
        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agentportal.example")) {
            payload.setProvider("oth");
            payload.setIsB2C(false);
            payload.setUrl("testing.agentportal.example");
        } else {
            payload.setIsB2C(true);
            payload.setIsBothB2BB2C("2");
            payload.setUrl("www.tourshop.example");
        }

        commonPayload.setPayload(payload);

        String payloadStr = new Gson().toJson(commonPayload);

        // the token is left out of the log
        Log.d("test", "Payload:" + new Gson().toJson(payload));

        progressBar.setVisibility(View.VISIBLE);
        new ThreadGetResponsePost(this, new HandleCancelBookingResponseRecived(), url, payloadStr).execute();
    }

    /**
     * Handles the tour cancellation reply: status 0 reloads the voucher, other statuses show the
     * server message.
     */
    public class HandleCancelBookingResponseRecived extends Handler {

        @Override
        public void handleMessage(Message inputMessage) {
            super.handleMessage(inputMessage);

            String response = (String) inputMessage.obj;
            progressBar.setVisibility(View.GONE);

            Log.d("test", "Response:" + response);

            if (response != null) {
                JSONObject jObj;
                try {
                    jObj = new JSONObject(response);
                    // getInt and getString throw when Status or Message is missing; the catch only
                    // prints the trace, so no toast appears.
                    int status = jObj.getInt("Status");

                    // As in the other handlers here, status 0 reloads the voucher. Any other
                    // status shows the server message.
                    if (status != 0) {
                        Toast.makeText(ActivityBookingDetail.this, jObj.getString("Message"), Toast.LENGTH_LONG).show();


                    } else {

                        getVoucherDetail(bookingReferenceNo);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Posts a hotel cancellation to the hotel endpoint for one booking transaction;
     * HandleCancelBookingHotel shows the result and reloads on success.
     */
    public void cancelBookingHotel(SetterVoucher voucherBookings, String bookingTxnId, String reasonStr) {

        String url = getResources().getString(R.string.urlHotelWebAPI);

        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("SaveHotelCancellationxml");
        commonPayload.setToken(Pref.getInstance(this).getToken());

        Payload payload = new Payload();

        payload.setBookingId(bookingTxnId);
        payload.setAgentId(String.valueOf(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId()));
        payload.setAgentCode(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getPayment().get(0).getAgentCode());
        payload.setCancelReson(reasonStr);

        // IsBothB2BB2C is "1" for the first two hosts, "2" for the third, and left unset for any
        // other host.
        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agentportal.example") ||
                ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("desk.travelshop.example")) {
            payload.setIsBothB2BB2C("1");

        } else if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.travelshop.example")) {
            payload.setIsBothB2BB2C("2");
        }
        payload.setReferenceNo(voucherBookings.getReferenceNo());

        commonPayload.setPayload(payload);

        String payloadStr = new Gson().toJson(commonPayload);

        progressBar.setVisibility(View.VISIBLE);
        new ThreadGetResponsePost(this, new HandleCancelBookingHotel(), url, payloadStr).execute();
    }

    /**
     * Shows the server message for every status, then reloads the voucher only on status 0.
     */
    private class HandleCancelBookingHotel extends Handler {

        @Override
        public void handleMessage(Message inputMessage) {
            super.handleMessage(inputMessage);

            String response = (String) inputMessage.obj;
            progressBar.setVisibility(View.GONE);

            JSONObject jObj;
            if (response != null) {
                try {
                    jObj = new JSONObject(response);

                    Toast.makeText(ActivityBookingDetail.this, jObj.getString("Message"), Toast.LENGTH_SHORT).show();
                    int status = jObj.getInt("Status");

                    if (status == 0) {

                        getVoucherDetail(bookingReferenceNo);
                    }

                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }


    /**
     * Divides by the factor for any currency other than AED, in any case. Example: 150 with factor
     * 3 in USD gives 50; 150 in AED stays 150. The factor is unboxed, so it must not be null for
     * non-AED vouchers.
     */
    private double getConvertedAmount(double amount, Double currencyFactor, String voucherCurrency) {

        if (!voucherCurrency.equalsIgnoreCase("AED")) {
            return amount / currencyFactor;
        } else return amount;


    }

    /**
     * Streams a zip file into the "Travel Downloads" folder of external storage, shows progress in
     * pDialog and, after success, asks the server to delete the zip link.
     */
    private class DownloadZipFileFromURL extends AsyncTask<String, String, String> {
        private static final String TAG = "Download Task";
        private String downloadFileName;
        File downloadFolder = null;
        File outputFile = null;
        /**
         * "true" or "false" is written by doInBackground and read in onPostExecute; the return
         * value itself is always null.
         */
        String resultdownload = "";
        private String downloadUrl = "";

        DownloadZipFileFromURL(String name) {

            downloadFileName = name;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //showing the progress dialog
            startDialog();

        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {

                // The folder is only set when isSDCardPresent reports true.
                if (new CheckForSDCard().isSDCardPresent()) {

                    downloadFolder = new File(
                            Environment.getExternalStorageDirectory() + "/"
                                    + "Travel Downloads");

                } else
                    Toast.makeText(ActivityBookingDetail.this, "Oops!! There is no SD Card.", Toast.LENGTH_SHORT).show();
                //If File is not present create directory
                if (!downloadFolder.exists()) {
                    downloadFolder.mkdir();
                    Log.e(TAG, "Directory Created.");
                }


                outputFile = new File(downloadFolder, downloadFileName);

                // An existing file of the same name is deleted and created again so the download
                // starts from an empty file.
                if (!outputFile.exists()) {
                    outputFile.createNewFile();
                    Log.e(TAG, "File Created");
                } else {
                    outputFile.delete();
                    outputFile.createNewFile();
                }


                InputStream input = null;
                OutputStream output = null;
                try {
                    Log.d(TAG, "" + f_url[0]);
                    URL url = new URL(f_url[0]);
                    URLConnection connection = url.openConnection();

                    connection.connect();
                    // getting file length
                    int lengthOfFile = connection.getContentLength();

                    // input stream to read file - with 8k buffer
                    input = new BufferedInputStream(url.openStream(), 8192);

                    DateTime = Utility.Datetime();

                    // Output stream to write file
                    output = new FileOutputStream(outputFile);

                    byte data[] = new byte[1024];

                    long total = 0;

                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // publishing the progress....
                        publishProgress("" + (int) ((total * 100) / lengthOfFile));

                        output.write(data, 0, count);
                    }


                    output.flush();

                    // closing streams
                    output.close();
                    input.close();

                } catch (Exception e) {
                    Log.e("Error: ", e.getMessage());
                    // Rethrown after logging so the outer catch marks the download failed; the
                    // finally still closes both streams.
                    throw e;
                } finally {
                    Utility.closeQuietly(output);
                    Utility.closeQuietly(input);
                }

                resultdownload = "true";

            } catch (Exception e) {
                // On failure outputFile is set to null and resultdownload to "false", which
                // onPostExecute reports as a failed download.
                e.printStackTrace();
                outputFile = null;
                Log.e(TAG, "Download Error Exception " + e.getMessage());
                resultdownload = "false";
            }


            return null;
        }


        @Override
        protected void onProgressUpdate(String... progress) {

            super.onProgressUpdate(progress);

            // setting progress percentage
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String res) {


            try {
                // Success needs both resultdownload "true" and a non-null outputFile.
                if (resultdownload.equalsIgnoreCase("true")) {

                    pDialog.dismiss();
                    if (outputFile != null) {
                        Toast.makeText(ActivityBookingDetail.this, "Download Completed",
                                Toast.LENGTH_SHORT).show();


                        // A second toast naming the folder is posted 3000 ms after the first.
                        new Handler().postDelayed(new Runnable() {

                            public void run() {

                                Toast.makeText(ActivityBookingDetail.this, "Download  File Contain in Travel Downloads",
                                        Toast.LENGTH_SHORT).show();

                            }
                        }, 3000);
                        // Uses the BookingId field, which must still hold the id of this download.
                        deleteDownloadedZip();
                    } else {

                        Toast.makeText(ActivityBookingDetail.this, "Download failed", Toast.LENGTH_SHORT).show();

                        new Handler().postDelayed(new Runnable() {
                            public void run() {

                                Toast.makeText(ActivityBookingDetail.this, "Download Again",
                                        Toast.LENGTH_SHORT).show();

                            }
                        }, 3000);

                        Log.e(TAG, "Download Failed");

                    }
                } else {

                    pDialog.dismiss();
                    Toast.makeText(ActivityBookingDetail.this, "Download failed", Toast.LENGTH_SHORT).show();

                    new Handler().postDelayed(new Runnable() {

                        public void run() {

                            Toast.makeText(ActivityBookingDetail.this, "Download Again",
                                    Toast.LENGTH_SHORT).show();

                        }
                    }, 3000);

                    Log.e(TAG, "Download Failed");


                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(ActivityBookingDetail.this, "Download failed", Toast.LENGTH_SHORT).show();

                new Handler().postDelayed(new Runnable() {

                    public void run() {

                        Toast.makeText(ActivityBookingDetail.this, "Download Again",
                                Toast.LENGTH_SHORT).show();

                    }
                }, 3000);
                Log.e(TAG, "Download Failed with Exception - " + e.getLocalizedMessage());

            }

            super.onPostExecute(res);
        }
    }

    /**
     * Redraws existing rows when the screen comes back into view; before the first reply there is
     * no adapter and nothing happens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (adapterBookingDetails != null) {
            adapterBookingDetails.notifyDataSetChanged();
            Log.d("test", "on resume");
        }
    }

    /**
     * Sets the list height to the sum of all rows so the list shows every row without scrolling
     * itself.
     */
    private void getItemHeightofListView(ListView listView) {
        ListAdapter mAdapter = listView.getAdapter();
        int totalHeight = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // Each row is built fresh with no recycled view so its height can be measured.
            View mView = mAdapter.getView(i, null, listView);

            mView.measure(
                    UNBOUNDED,
                    UNBOUNDED
            );

            // 150 pixels are added to each measured row height.
            totalHeight += mView.getMeasuredHeight() + 150;
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Example: rows of 200, 300 and 250 give 750 + 3 * 150 = 1200, and a divider of 2 adds 2 *
        // 2 = 4, for 1204.
        params.height = totalHeight
                + (listView.getDividerHeight() * (mAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }


    /**
     * Creates a new horizontal progress dialog from 0 to 100 and stores it in pDialog, replacing
     * any earlier one; on Android M and later it uses the app's progress style.
     */
    private void startDialog() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            pDialog = new ProgressDialog(ActivityBookingDetail.this, R.style.AppCompatProgressDialogStyle);
        else
            pDialog = new ProgressDialog(ActivityBookingDetail.this);
        pDialog.setMessage("Downloading file. Please wait...");
        pDialog.setIndeterminate(false);
        pDialog.setMax(100);
        pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pDialog.setCancelable(true);
        pDialog.show();
    }


    //ASYNCTASK TO DOWNLOAD FILE
    class DownloadFileFromURL extends AsyncTask<String, String, String> {

        private String pdfType;


        DownloadFileFromURL(String type) {
            this.pdfType = type;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //showing the progress dialog
            startDialog();

        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            try {
                Log.d(TAG, "" + f_url[0]);
                URL url = new URL(f_url[0]);
                URLConnection conection = url.openConnection();
                conection.connect();
                // getting file length
                int lenghtOfFile = conection.getContentLength();

                // input stream to read file - with 8k buffer
                input = new BufferedInputStream(url.openStream(), 8192);

                // Output stream to write file
                DateTime = Utility.Datetime();
                // The file is pdfType plus BookingId plus ".pdf": type "Ticket" with BookingId 57
                // gives Ticket57.pdf, and the itinerary, with BookingId "", gives Itinerary.pdf.
                // An existing file of that name is overwritten.
                output = new FileOutputStream(Environment.getExternalStorageDirectory() + "/" + pdfType + BookingId + ".pdf");

                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    if (lenghtOfFile > 0) {
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    }

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                output.close();
                input.close();
                // With an unknown length, 100 is published only after the whole stream has been
                // read.
                if (lenghtOfFile <= 0) {
                    publishProgress("100");
                }

            } catch (Exception e) {
                // Errors are only logged; a failure before the last chunk leaves the progress
                // below 100, and onPostExecute then reports an error.
                Log.e("Error: ", e.getMessage());
            } finally {
                Utility.closeQuietly(output);
                Utility.closeQuietly(input);
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String file_url) {
            // Success is judged by the dialog reaching 100, not by the result of doInBackground,
            // which always returns null. For example, 2048 of 2048 bytes publishes (2048 * 100) /
            // 2048 = 100. A short read leaves the progress below 100 and takes the error branch.
            // With an unknown content length, 100 is reported once the whole stream is read.
            if (pDialog.getProgress() == 100) {
                pDialog.dismiss();
                // "Itinerary" deletes the server itinerary by reference and "proforma" in any case
                // deletes the server proforma. Other types depend on TicketType: a "Ticket" with
                // TicketType "1" updates the download flag, and everything else deletes the server
                // PDF.
                if (pdfType.equals("Itinerary")) {
                    deleteItineraryDownloaded(bookingReferenceNo);
                } else if (pdfType.equalsIgnoreCase("proforma")) {
                    deleteProformaPdf();
                } else {
                    // A null TicketType skips every follow-up request, but the file is still
                    // opened.
                    if (TicketType != null) {
                        if (TicketType.equals("1")) {
                            if (pdfType.equalsIgnoreCase("Ticket")) {
                                sendUpdatePdfDownloadFlagRequest();
                            } else {
                                deleteDownloadedPdf();
                            }
                        } else {
                            deleteDownloadedPdf();
                        }
                    }
                }

                // Up to Android M a plain file Uri is passed to the viewer.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    Uri path = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/" + pdfType + BookingId + ".pdf"));
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(path, "application/pdf");

                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(ActivityBookingDetail.this, "No Application available to view PDF", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // Later versions share the file through a FileProvider with authority package
                    // name plus ".provider".
                    Uri fileUri = FileProvider.getUriForFile(ActivityBookingDetail.this, getPackageName() + ".provider", new File(Environment.getExternalStorageDirectory().toString() + "/" + pdfType + BookingId + ".pdf"));


                    intent.setDataAndType(fileUri, "application/pdf");
                    // Read and write access to the Uri is granted to each app that can handle the
                    // view intent.
                    List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }

                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(ActivityBookingDetail.this, "No Application available to view PDF", Toast.LENGTH_SHORT).show();
                    }
                }


            } else {
                Toast.makeText(ActivityBookingDetail.this, "Error while downloading...", Toast.LENGTH_SHORT).show();
                pDialog.dismiss();
            }
        }
    }

    /**
     * Asks the server to delete its proforma copy for bookingReferenceNo; the Proforma flag tells
     * this delete request apart from the voucher delete.
     */
    private void deleteProformaPdf() {
        String BaseUrl = getResources().getString(R.string.urlCommonAPIWeb);


        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setToken(Pref.getInstance(this).getToken());
        commonPayload.setApiname("DeleteDownloadedVoucher");

        Payload payload = new Payload();
        payload.setReferenceNo(bookingReferenceNo);
        payload.setProforma(true);
        commonPayload.setPayload(payload);

        String payloadStr = new Gson().toJson(commonPayload);
        // the token is left out of the log
        Log.d("test", "Payload:" + new Gson().toJson(payload));

        progressBar.setVisibility(View.VISIBLE);
        new ThreadGetResponsePost(this, new HandlerDeleteDownloadedProforma(), BaseUrl, payloadStr).execute();
    }


    /**
     * Asks the server to delete its voucher or ticket PDF for the BookingId set before the
     * download.
     */
    private void deleteDownloadedPdf() {
        String BaseUrl = getResources().getString(R.string.urlCommonAPIWeb);


        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setToken(Pref.getInstance(this).getToken());
        commonPayload.setApiname("DeleteDownloadedVoucher");

        Payload payload = new Payload();
        payload.setBookingId(BookingId);
        commonPayload.setPayload(payload);

        String payloadStr = new Gson().toJson(commonPayload);
        // the token is left out of the log
        Log.d("test", "Payload:" + new Gson().toJson(payload));

        progressBar.setVisibility(View.VISIBLE);
        new ThreadGetResponsePost(this, new HandlerDeleteDownloadedPdf(), BaseUrl, payloadStr).execute();
    }

    /**
     * Asks the server to delete its zip for the BookingId set before the download.
     */
    private void deleteDownloadedZip() {

        String BaseUrl = getResources().getString(R.string.urlCommonAPIWeb);


        CommonPayload commonPayload = new CommonPayload();

        commonPayload.setToken(Pref.getInstance(this).getToken());
        commonPayload.setApiname("DeleteZipLink");

        Payload payload = new Payload();
        payload.setBookingId(BookingId);
        commonPayload.setPayload(payload);

        String payloadStr = new Gson().toJson(commonPayload);
        // the token is left out of the log
        Log.d("test", "Payload:" + new Gson().toJson(payload));

        progressBar.setVisibility(View.VISIBLE);
        new ThreadGetResponsePost(this, new HandlerDeleteDownloadedZip(), BaseUrl, payloadStr).execute();
    }


    /**
     * Status 1 sends the proforma delete again; it repeats as long as the server answers 1.
     */
    private class HandlerDeleteDownloadedProforma extends Handler {

        @Override
        public void handleMessage(Message inputMessage) {
            super.handleMessage(inputMessage);

            String response = (String) inputMessage.obj;
            Log.d("test", "Response:" + response);

            if (response != null) {
                JSONObject jObj;
                try {
                    progressBar.setVisibility(View.GONE);
                    jObj = new JSONObject(response);
                    int status = jObj.getInt("Status");

                    if (status == 1) {

                        deleteProformaPdf();
                    }

                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Status 1 sends the PDF delete again; it repeats as long as the server answers 1.
     */
    private class HandlerDeleteDownloadedPdf extends Handler {

        @Override
        public void handleMessage(Message inputMessage) {
            super.handleMessage(inputMessage);

            String response = (String) inputMessage.obj;
            Log.d("test", "Response:" + response);

            if (response != null) {
                JSONObject jObj;
                try {
                    progressBar.setVisibility(View.GONE);
                    jObj = new JSONObject(response);
                    int status = jObj.getInt("Status");

                    if (status == 1) {

                        deleteDownloadedPdf();
                    }

                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Status 1 sends the zip delete again; it repeats as long as the server answers 1.
     */
    private class HandlerDeleteDownloadedZip extends Handler {

        @Override
        public void handleMessage(Message inputMessage) {
            super.handleMessage(inputMessage);

            String response = (String) inputMessage.obj;
            Log.d("test", "Response:" + response);

            if (response != null) {
                JSONObject jObj;
                try {
                    progressBar.setVisibility(View.GONE);
                    jObj = new JSONObject(response);
                    int status = jObj.getInt("Status");

                    if (status == 1) {

                        deleteDownloadedZip();
                    }

                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Opens a chooser for the "Travel Downloads" folder when it exists, or shows a toast when the
     * folder or the storage is missing.
     */
    private void openDownloadedFolder() {
        Uri selectedUri;
        if (new CheckForSDCard().isSDCardPresent()) {

            File file = new File(Environment.getExternalStorageDirectory() + "/"
                    + "Travel Downloads");
            if (!file.exists())
                Toast.makeText(this, "Right now there is no directory. Please download some file first.", Toast.LENGTH_SHORT).show();
            else {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);

                selectedUri = Uri.parse(Environment.getExternalStorageDirectory().getPath() + "/"
                        + "Travel Downloads");

                intent.setDataAndType(selectedUri, "file/*");
                startActivity(Intent.createChooser(intent, "Open Download Folder"));
            }


        } else
            Toast.makeText(this, "Oops!! There is no SD Card.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Handles the proforma reply: an empty PdfLink means the mail path and shows the server
     * message, a non-empty one is decoded and downloaded as type "Proforma".
     */
    private class HandlerSendEmail extends Handler {

        @Override
        public void handleMessage(Message inputMessage) {
            super.handleMessage(inputMessage);

            String response = (String) inputMessage.obj;
            Log.d("test", "Response:" + response);

            if (response != null) {
                try {
                    progressBar.setVisibility(View.GONE);
                    JSONObject jObj = new JSONObject(response);

                    // getString throws when PdfLink is missing; the catch only prints the trace,
                    // so no toast appears.
                    if (jObj.getString("PdfLink").isEmpty()) {

                        Toast.makeText(ActivityBookingDetail.this, jObj.getString("Message"), Toast.LENGTH_LONG).show();
                    } else if (!jObj.getString("PdfLink").isEmpty()) {

                        String downloadLink = Utility.base64Decode(jObj.optString("PdfLink"));

                        new DownloadFileFromURL("Proforma").execute(downloadLink);

                    } else {

                        Toast.makeText(ActivityBookingDetail.this, "Error while processing please try again later.", Toast.LENGTH_LONG).show();
                    }


                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

}
