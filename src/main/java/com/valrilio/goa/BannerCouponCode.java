/*
 * Shows a coupon code and its terms, and turns the code into a tour to open. On launch the
 * activity reads the code from its intent and registers itself as the listener of the
 * BannerImageManager singleton. It then asks the manager for the coupon's banner data and keeps
 * every content view hidden behind a progress bar. The manager reports back through one of three
 * callbacks: success fills and reveals the views, failure offers a reload button, and an empty
 * result only logs. The coupon button copies the code, posts a "GetTourId" request, and lets
 * HandlerGetResponse open ActivityTourDetail once a non-zero tour id comes back.
 */
package com.valrilio.goa;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.valrilio.goa.Utils.Utility;
import com.valrilio.goa.banner.BannerCouponCodeListener;
import com.valrilio.goa.banner.BannerCouponCodeResponseObject;
import com.valrilio.goa.banner.BannerImageManager;
import com.valrilio.goa.commonpayload.CommonPayload;
import com.valrilio.goa.commonpayload.Payload;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.thread.ThreadGetResponsePost;
import com.valrilio.goa.tourmodule.ActivityTourDetail;
import com.valrilio.goa.tourmodule.TourModel;
import com.valrilio.goa.tourmodule.setters.SetterPrefferdCity;
import com.valrilio.goa.tourmodule.setters.tour.TourList;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerCouponCode extends AppCompatActivity implements View.OnClickListener, BannerCouponCodeListener {
    private String TAG = BannerCouponCode.class.getSimpleName();
    private Toolbar toolbar;
    private TextView toolbarTxt;
    private ImageButton reloadButton;

    private Button couponCodeButton;
    private TextView couponCodeTextView, termConditionTextView, termAndConditionTextView, termConditionTitle;
    private View firstLine;
    private ScrollView scrollView;
    private ProgressBar mProgressBar;
    private TextView emptyTextView;
    /**
     * Filled from the manager only in onBannerCouponResponseReceived; only its first entry is ever
     * read.
     */
    private ArrayList<BannerCouponCodeResponseObject> mBannerList;
    /**
     * couponCode comes from the launching intent and is both the request parameter and the text
     * shown; termCondition holds the first banner's description after the heading is stripped.
     */
    private String couponCode, termCondition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A tablet and a phone both build the screen and send the coupon request, whatever the
        // orientation.
        if (Utility.isTablet(this)) {
            tabletMode();
        } else {
            mobileMode();
        }


    }

    /**
     * Inflates the same layout as mobileMode and wires the same views, listeners and request; it
     * differs only in where the progress bar tint is set.
     */
    private void tabletMode() {
        Log.d(TAG, "Tablet Mode : ");
        setContentView(R.layout.banner_coupon_code);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ImageView searchImage = (ImageView) toolbar.findViewById(R.id.search_image);
        ImageView buttonBack = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        couponCodeButton = (Button) findViewById(R.id.coupon_code_button);
        toolbarTxt = (TextView) toolbar.findViewById(R.id.toolbar_text);
        couponCodeTextView = (TextView) findViewById(R.id.coupon_code_text);
        termAndConditionTextView = (TextView) findViewById(R.id.term_condition_text);
        termConditionTitle = (TextView) findViewById(R.id.term_condition_title);
        firstLine = findViewById(R.id.line_01);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        mProgressBar = (ProgressBar) findViewById(R.id.coupcon_code_progress_bar);
        reloadButton = (ImageButton) findViewById(R.id.coucon_code_reload_button);
        emptyTextView = (TextView) findViewById(R.id.emptyTextView);

        buttonBack.setVisibility(View.VISIBLE);
        toolbarTxt.setText("Coupon Code");
        buttonBack.setImageResource(R.drawable.ic_action_bar_back_arrow);
        setSupportActionBar(toolbar);
        // getStringExtra returns null when the intent lacks "IMAGE_TILE"; the value is passed on
        // to getBannerParam and the log as-is.
        couponCode = getIntent().getStringExtra("IMAGE_TILE"); // for Coupon Code
        Log.d(TAG, "Coupon code : " + couponCode);

        // Registering comes before sending so the manager has this activity to call back with the
        // result.
        BannerImageManager.getInstance().registerBannerCouponListener(this);
        BannerImageManager.getInstance().sendBannerCouponRequest(this, BannerImageManager.getInstance().getBannerParam(couponCode));

        //Set ProgressBar Color
        mProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.light_grey), PorterDuff.Mode.MULTIPLY);
        //Visibility of Views
        mProgressBar.setVisibility(View.VISIBLE);
        // Every content view, the toolbar included, starts hidden so only the progress bar shows
        // until a success or failure callback changes it.
        reloadButton.setVisibility(View.GONE);
        couponCodeTextView.setVisibility(View.GONE);
        termConditionTitle.setVisibility(View.GONE);
        termAndConditionTextView.setVisibility(View.GONE);
        couponCodeButton.setVisibility(View.GONE);
        firstLine.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        emptyTextView.setVisibility(View.GONE);

        // All three views share this activity as their click listener; onClick tells them apart by
        // view id.
        buttonBack.setOnClickListener(this);
        couponCodeButton.setOnClickListener(this);
        reloadButton.setOnClickListener(this);

    }

    private void mobileMode() {
        Log.d(TAG, "Mobile Mode : ");
        setContentView(R.layout.banner_coupon_code);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ImageView searchImage = (ImageView) toolbar.findViewById(R.id.search_image);
        ImageView buttonBack = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        couponCodeButton = (Button) findViewById(R.id.coupon_code_button);
        toolbarTxt = (TextView) toolbar.findViewById(R.id.toolbar_text);
        couponCodeTextView = (TextView) findViewById(R.id.coupon_code_text);
        termAndConditionTextView = (TextView) findViewById(R.id.term_condition_text);
        termConditionTitle = (TextView) findViewById(R.id.term_condition_title);
        firstLine = findViewById(R.id.line_01);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        mProgressBar = (ProgressBar) findViewById(R.id.coupcon_code_progress_bar);
        reloadButton = (ImageButton) findViewById(R.id.coucon_code_reload_button);
        emptyTextView = (TextView) findViewById(R.id.emptyTextView);
        mProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.light_grey), PorterDuff.Mode.MULTIPLY);

        buttonBack.setVisibility(View.VISIBLE);
        toolbarTxt.setText("Coupon Code");
        buttonBack.setImageResource(R.drawable.ic_action_bar_back_arrow);
        setSupportActionBar(toolbar);
        couponCode = getIntent().getStringExtra("IMAGE_TILE"); // for Coupon Code
        Log.d(TAG, "Coupon code : " + couponCode);

        BannerImageManager.getInstance().registerBannerCouponListener(this);
        BannerImageManager.getInstance().sendBannerCouponRequest(this, BannerImageManager.getInstance().getBannerParam(couponCode));

        //Visibility of Views
        mProgressBar.setVisibility(View.VISIBLE);
        reloadButton.setVisibility(View.GONE);
        couponCodeTextView.setVisibility(View.GONE);
        termConditionTitle.setVisibility(View.GONE);
        termAndConditionTextView.setVisibility(View.GONE);
        couponCodeButton.setVisibility(View.GONE);
        firstLine.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        emptyTextView.setVisibility(View.GONE);

        buttonBack.setOnClickListener(this);
        couponCodeButton.setOnClickListener(this);
        reloadButton.setOnClickListener(this);
    }


    /**
     * Runs on the UI thread and dispatches on the id of the tapped view: back arrow, coupon button
     * or reload button.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.sliding_drawer) {
            finish();

        } else if (view.getId() == R.id.coupon_code_button) {
            // The coupon button is only made visible by onBannerCouponResponseReceived, so the
            // text copied here is the couponCode already set on couponCodeTextView.
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", couponCodeTextView.getText().toString());
            clipboard.setPrimaryClip(clip);
            // The tour lookup is started after the clipboard write; the toast below shows at once,
            // before any response arrives.
            navigateTour(couponCodeTextView.getText().toString());
            Toast.makeText(this.getApplicationContext(), "" + couponCodeTextView.getText().toString() + " copied to clipboard ", Toast.LENGTH_SHORT).show();
        } else if (view.getId() == R.id.coucon_code_reload_button) {
            // Reload resends the same parameter built from couponCode; the listener registered at
            // start-up is still in place, so the same callbacks handle the retry.
            BannerImageManager.getInstance().sendBannerCouponRequest(this, BannerImageManager.getInstance().getBannerParam(couponCode));
            mProgressBar.setVisibility(View.VISIBLE);
            reloadButton.setVisibility(View.GONE);
        }
    }


    /**
     * Builds a CommonPayload carrying the stored token, the API name "GetTourId" and a Payload
     * with the coupon code. It serialises that with Gson and posts it to the urlTourDetail
     * resource through ThreadGetResponsePost, whose reply reaches HandlerGetResponse.
     */
    private void navigateTour(String couponCodeValue) {

        String urlTourDetail = getResources().getString(R.string.urlTourDetail);
        CommonPayload mCommonPayload = new CommonPayload();
        mCommonPayload.setToken(Pref.getInstance(this).getToken());
        mCommonPayload.setApiname("GetTourId");
        Payload payloadData = new Payload();
        payloadData.setCouponcode(couponCodeValue);
        mCommonPayload.setPayload(payloadData);
        Gson gson = new Gson();
        final String jsonObject = gson.toJson(mCommonPayload);
        // A fresh Handler is made for each request; created here on the UI thread, it binds to the
        // main looper, so handleMessage may touch views.
        new ThreadGetResponsePost(this, new HandlerGetResponse(), urlTourDetail, jsonObject).execute();

    }

    /**
     * Inner, not static, so it reads the activity's views and can call finish and startActivity on
     * it.
     */
    public class HandlerGetResponse extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The progress bar is hidden first, whatever the outcome of the reply.
            mProgressBar.setVisibility(View.GONE);
            // msg.obj is expected to be the response body as a String; a null body falls to the
            // final else and shows "Coupon Code Not Valid".
            String response = (String) msg.obj;
            Log.d("test", "Response:" + response);
            Log.d("test", "Response:" + response);
            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    int tourId;
                    Log.d("test", "response:" + jsonObject.toString());
                    // Four cases end in the same "not valid" toast: a missing TourId, a TourId of
                    // 0, a value getInt cannot convert (which throws JSONException), and a body
                    // that is not a JSON object. For example, {"TourId":42} opens the tour detail
                    // with id 42, while {"TourId":0} or {} only shows the toast.
                    if (jsonObject.has("TourId")) {
                        tourId = jsonObject.getInt("TourId");
                        Log.d("test", "TourID:" + tourId);
                        if (tourId != 0) {
                            // finish is called before startActivity so this screen leaves the back
                            // stack; back from the tour detail will not return to it.
                            finish();
                            Intent intent = new Intent(BannerCouponCode.this, ActivityTourDetail.class);
                            // The tour is handed over through the TourModel singleton, not intent
                            // extras. Its type is set to TOUR, its preferred city to an empty
                            // SetterPrefferdCity, and its current tour to a TourList holding only
                            // the id.
                            TourModel.getInstance().setSelectedTourType(TourModel.TOUR);
                            SetterPrefferdCity city = new SetterPrefferdCity();
                            TourModel.getInstance().setCurrentPrefferCity(city);
                            TourList tourList = new TourList();
                            tourList.setCityTourID(tourId);
                            TourModel.getInstance().setCurrentTourNormal(tourList);
                            Log.d("test", "tour Id::" + TourModel.getInstance().getCurrentTourNormal().getCityTourID());
                            startActivity(intent);
                        } else {
                            Toast.makeText(BannerCouponCode.this, "Coupon Code Not Valid", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(BannerCouponCode.this, "Coupon Code Not Valid", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(BannerCouponCode.this, "Coupon Code Not Valid", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(BannerCouponCode.this, "Coupon Code Not Valid", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Success callback: reveals all content and the toolbar and hides the progress and reload
     * controls. It then fills the two text views. It reads get(0), so it relies on the manager's
     * list holding at least one entry with a non-null description.
     */
    @Override
    public void onBannerCouponResponseReceived() {
        Log.d(TAG, "onBannerCouponResponseReceived");
        couponCodeTextView.setVisibility(View.VISIBLE);
        termConditionTitle.setVisibility(View.VISIBLE);
        termAndConditionTextView.setVisibility(View.VISIBLE);
        couponCodeButton.setVisibility(View.VISIBLE);
        firstLine.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        reloadButton.setVisibility(View.GONE);
        mBannerList = BannerImageManager.getInstance().getBannerCouponCodeList();
        termCondition = mBannerList.get(0).getDescription();

        // String.replace removes every occurrence of the heading line. For example, "Terms &
        // Conditions\nValid once" becomes "Valid once"; text without the exact heading and newline
        // is left unchanged.
        termCondition = termCondition.replace("Terms & Conditions\n", "");
        // The code shown is the one from the intent, not a value from the banner response.
        couponCodeTextView.setText(couponCode);
        termAndConditionTextView.setText(termCondition);

    }

    /**
     * Failure callback: swaps the progress bar for the reload button, while the content views and
     * toolbar stay hidden.
     */
    @Override
    public void onBannerCouponResponseFailed() {
        Log.d(TAG, "onBannerCouponResponseFailed");
        mProgressBar.setVisibility(View.GONE);
        reloadButton.setVisibility(View.VISIBLE);

    }

    /**
     * Only logs, so the screen keeps the progress bar showing and the reload button hidden.
     */
    @Override
    public void onBannerCouponEmptyResponseReceived() {
        Log.d(TAG, "onBannerCouponEmptyResponseReceived");
    }
}
