/*
 * Shows the detail screen for one combo tour. On creation it posts a "gettourdetails" request for
 * the combo held in the TourModel singleton, and one of two Handler subclasses receives the
 * response string. The chosen handler parses and filters the response into a SetterTourDetailv2
 * and stores it back in TourModel. fillData then groups the option, transfer, image and review
 * rows by city tour id into Tour objects, one tab each in a ViewPager. With the "FromNotification"
 * extra, the title and price totals come from the response through setTourFromRates; otherwise
 * they come from the combo already in TourModel.
 */
package com.valrilio.goa.tourmodule;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.valrilio.goa.EnquireNowActivity;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.AppPreference;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.Utility;
import com.valrilio.goa.commonpayload.CommonPayload;
import com.valrilio.goa.commonpayload.Payload;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.settersnotification.SetterMoEnginTrack;
import com.valrilio.goa.thread.ThreadGetResponsePost;
import com.valrilio.goa.tourmodule.adapters.AdapterComboDetail;
import com.valrilio.goa.tourmodule.setters.CityTourImage;
import com.valrilio.goa.tourmodule.setters.CityTourTime;
import com.valrilio.goa.tourmodule.setters.Detail;
import com.valrilio.goa.tourmodule.setters.SetterTourDetailv2;
import com.valrilio.goa.tourmodule.setters.Tour;
import com.valrilio.goa.tourmodule.setters.TourMainDetail;
import com.valrilio.goa.tourmodule.setters.TourReview;
import com.valrilio.goa.tourmodule.setters.TourTransferDetail;
import com.valrilio.goa.views.WrapContentHeightViewPager;
import com.valrilio.goa.views.slidingtab.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity whose state lives mostly in TourModel: it reads the current combo from it and writes
 * the parsed details, prices and selected tab back into it.
 */
@SuppressLint("InflateParams")
@SuppressWarnings("deprecation")
public class ActivityComboDetail extends AppCompatActivity {
    private Toolbar toolbar;
    private ImageView actionBarBackButton;
    private SlidingTabLayout slidingTabs;
    private WrapContentHeightViewPager viewPager;
    private ProgressBar progressBar;
    private TextView titleTextView;
    /**
     * Read and written only through its getter and setter; page selection updates TourModel's copy
     * instead.
     */
    private int currentComboPosition;
    AppPreference appPreference;
    /**
     * Set in initViews, which runs before getCombotourDetail reads it to pick the response
     * handler.
     */
    private boolean isFromNotification=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combo_detail);
        // Replaces the process-wide uncaught exception handler, but only when the RaynaController
        // flag is on.
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
        }
        // initViews must come first: getCombotourDetail uses progressBar and isFromNotification,
        // which it sets.
        initViews();
        getCombotourDetail();
        // betaOutEvent reads this field when a normal response is handled.
        appPreference=new AppPreference(this);
    }

    private void initViews() {
        // These are static fields, so on tablets the larger tab text and padding apply to every
        // SlidingTabLayout built afterwards, not just this screen's.
        if (Utility.isTablet(this)) {
            SlidingTabLayout.TAB_VIEW_TEXT_SIZE_SP = 18;
            SlidingTabLayout.TAB_VIEW_PADDING_DIPS = 18;
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTextView =  toolbar.findViewById(R.id.toolbar_text);
        Fonts.getInstance().setTextViewFont(titleTextView, Fonts.MUSEO_1);
        // The toolbar's drawer image view is reused as a back arrow that simply closes this
        // screen.
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A notification launch leaves the title empty until HandleComboResponseForNotification
        // fills it from the response; otherwise the name of the combo already in TourModel is
        // shown at once.
        if(getIntent().hasExtra("FromNotification"))
        {
            isFromNotification = true;
        }
        else
        {
            titleTextView.setText(TourModel.getInstance().getCurrentComboNormalv2().getTourName());
        }


        setSupportActionBar(toolbar);

        slidingTabs = (SlidingTabLayout) findViewById(R.id.tabsComboDetailDetail);

        progressBar=(ProgressBar)findViewById(R.id.comboTourdetailsProgressBar);

        viewPager = (WrapContentHeightViewPager) findViewById(R.id.viewPagerCombDetail);
        // Only onPageSelected does anything; the other two callbacks are required by the
        // interface.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int page) {

                // Stores the selected tab index in TourModel, not in this activity's
                // currentComboPosition field.
                TourModel.getInstance().setCurrentComboPosition(page);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        Button submitButton = (Button) findViewById(R.id.btnComboDetailSubmit);

        Button enquireButton = (Button) findViewById(R.id.enquire_now_button);
        Fonts.getInstance().setButtonFont(submitButton, Fonts.MUSEO_1);
        Fonts.getInstance().setButtonFont(enquireButton, Fonts.MUSEO_1);

        findViewById(R.id.btnComboDetailSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing while the request is running (progress bar visible) or when no
                // details were stored, for example after the parsed result was null.
                if (progressBar.getVisibility() == View.GONE
                        && TourModel.getInstance().getSetterTourDetailv2() != null) {
                    Intent i = new Intent(ActivityComboDetail.this,ActivitySelectNoOfTraveller.class);
                    // On the notification path this name was already replaced with the combo name
                    // from the response.
                    i.putExtra("tourName", TourModel.getInstance().getCurrentComboNormalv2().getTourName());

                    startActivity(i);
                }
            }
        });

        findViewById(R.id.enquire_now_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The enquiry screen gets only the ISFROMHOME flag, not the id of this combo.
                Intent i = new Intent(ActivityComboDetail.this,EnquireNowActivity.class);
                i.putExtra("ISFROMHOME",true);
                startActivity(i);
            }
        });

    }

    /**
     * Builds the JSON request for the current combo's details and starts the background post. The
     * response comes back as message.obj to the handler passed in.
     */
    private void getCombotourDetail()
    {
        // Either handler hides the bar again, so its visibility also acts as the in-flight flag
        // checked by the submit button.
        progressBar.setVisibility(View.VISIBLE);

        String url = getResources().getString(R.string.urlTourDetailMB);

        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("gettourdetails");
        commonPayload.setToken(Pref.getInstance(this).getToken());
        Payload payload = new Payload();
        // The numeric id is turned into a string by appending an empty string.
        payload.setTourId(TourModel.getInstance().getCurrentComboNormalv2().getCityTourID()+"");
        payload.setIsCombo(true);
        payload.setNoPrice("1");
        payload.setIsForNotification("1");
        // The city id and the last-visited preferences are written only when a preferred city is
        // set; without one, the request goes out without a city id and nothing is recorded.
        if (TourModel.getInstance().getCurrentPrefferCity() != null) {
            payload.setCityId(TourModel.getInstance().getCurrentPrefferCity().getCityId() + "");
            Pref.getInstance(this).setLastVisitedComboId(TourModel.getInstance().getCurrentComboNormalv2().getCityTourID()+"");
            Pref.getInstance(this).setLastVisitedTourType(TourModel.COMBO);
            Pref.getInstance(this).setLastVisitedComboName(TourModel.getInstance().getCurrentComboNormalv2().getTourName());
            Pref.getInstance(this).setLastVisitedCityId(TourModel.getInstance().getCurrentPrefferCity().getCityId()+"");
            Pref.getInstance(this).setLastVisitedCountryId(TourModel.getInstance().getCurrentPrefferCity().getCountryId());
        }
        commonPayload.setPayload(payload);

        // Gson serializes the CommonPayload, with its nested Payload, into the request body.
        String jsonString = new Gson().toJson(commonPayload);
        // the payload carries the session token, so its content is not logged
        Log.d("test","payload combo detail");

        // Both handlers parse the response the same way. They differ in where the title and prices
        // come from.
        if(isFromNotification)
            new ThreadGetResponsePost(this, new HandleComboResponseForNotification(), url, jsonString).execute();
        else
            new ThreadGetResponsePost(this, new HandleComboResponse(), url, jsonString).execute();

    }


    /**
     * Handles the response when the screen was opened from a notification: the combo name and
     * price totals are taken from the response instead of from TourModel.
     */
    public class HandleComboResponseForNotification extends Handler {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Hidden before the null check, so a failed request still ends the loading state but
            // leaves the screen with no tabs.
            progressBar.setVisibility(View.GONE);

            String stringResponse = (String) message.obj;
            Log.d("test", "Response:" + stringResponse);

            if (stringResponse != null) {
                // Parsing and then filtering can yield null, which is handled below.
                SetterTourDetailv2 tourDetails = TourDetailFilter.filterDetail(TourParser.getPlainTourDetailsv2(stringResponse));

                // Stored even when null, so an unparseable response clears earlier details and
                // keeps the submit button inactive.
                TourModel.getInstance().setSetterTourDetailv2(tourDetails);

                if (tourDetails == null) {
                    Toast.makeText(ActivityComboDetail.this, "Tour Details not available", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // The first Detail row supplies the combo name, so getDetail() must hold at
                    // least one entry. The name is copied into both combo objects so later screens
                    // read the response's value.
                    titleTextView.setText(tourDetails.getDetail().get(0).getComboName());
                    TourModel.getInstance().getCurrentComboNormal().setComboName(tourDetails.getDetail().get(0).getComboName());
                    TourModel.getInstance().getCurrentComboNormalv2().setTourName(tourDetails.getDetail().get(0).getComboName());

                    // Totals are computed before fillData builds the tabs; setTourFromRates also
                    // relies on getDetail() not being empty.
                    setTourFromRates(tourDetails);
                    fillData(tourDetails);
                }
            }

        }
    }
    /**
     * Handles the response for a normal launch: the title and price fields come from
     * currentComboNormalv2, which is already in TourModel, and are copied onto currentComboNormal.
     */
    public class HandleComboResponse extends Handler {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            progressBar.setVisibility(View.GONE);

            String stringResponse = (String) message.obj;
            Log.d("test", "Response:" + stringResponse);

            if (stringResponse != null) {
                titleTextView.setText(TourModel.getInstance().getCurrentComboNormalv2().getTourName());
                SetterTourDetailv2 tourDetails = TourDetailFilter.filterDetail(TourParser.getPlainTourDetailsv2(stringResponse));

                // The name and the undiscounted amount and discount fields of currentComboNormalv2
                // are mirrored onto currentComboNormal before the details are stored.
                TourModel.getInstance().getCurrentComboNormal().setComboName(TourModel.getInstance().getCurrentComboNormalv2().getTourName());
                TourModel.getInstance().getCurrentComboNormal().setFinalAdultAmountWithoutDiscount(TourModel.getInstance().getCurrentComboNormalv2().getFinalAdultAmountWithoutDiscount());
                TourModel.getInstance().getCurrentComboNormal().setDiscount(TourModel.getInstance().getCurrentComboNormalv2().getDiscount());
                TourModel.getInstance().getCurrentComboNormal().setOptionDiscount(TourModel.getInstance().getCurrentComboNormalv2().getOptionDiscount());
                TourModel.getInstance().getCurrentComboNormal().setTransferDiscount(TourModel.getInstance().getCurrentComboNormalv2().getTransferDiscount());
                TourModel.getInstance().getCurrentComboNormal().setTransferDiscount(TourModel.getInstance().getCurrentComboNormalv2().getTransferDiscount());

                TourModel.getInstance().getCurrentComboNormalv2().setTourName(TourModel.getInstance().getCurrentComboNormalv2().getTourName());
                TourModel.getInstance().getCurrentComboNormalv2().setFinalAdultAmountWithoutDiscount(TourModel.getInstance().getCurrentComboNormalv2().getFinalAdultAmountWithoutDiscount());
                TourModel.getInstance().getCurrentComboNormalv2().setDiscount(TourModel.getInstance().getCurrentComboNormalv2().getDiscount());
                // The combo discount is also kept as TourModel's current combo discount.
                TourModel.getInstance().setCurrentComboDiscount(TourModel.getInstance().getCurrentComboNormalv2().getDiscount());


                // As in the notification handler, a null result is stored too, which clears any
                // earlier details.
                TourModel.getInstance().setSetterTourDetailv2(tourDetails);

                if (tourDetails == null) {
                    Toast.makeText(ActivityComboDetail.this, "Tour Details not available", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    fillData(tourDetails);
                }

                // The tracking event runs only when the preference returns 0. betaOutEvent runs
                // for every non-null response, even one whose details were null and whose screen
                // is already finishing.
                if(Pref.getInstance(ActivityComboDetail.this).getIsMoengage()== 0){
                    TrackingMoEngageEvent();
                }
                betaOutEvent();
            }

        }
    }

    /**
     * Plain accessor for currentComboPosition; page selection never updates it.
     */
    public int getCurrentComboPosition() {
        return currentComboPosition;
    }

    public void setCurrentComboPosition(int currentComboPosition) {
        this.currentComboPosition = currentComboPosition;
    }

    /**
     * Shows the given entries as rows in the layout.
     *
     * @param dataFromApi    data from api, comes like 'data1:data1 Explaination'
     *                       @@@'data2:data2 Explaination' @@@ so on
     * @param length         number of entries to show
     * @param holderLinearLayout        linearlayout in which we show data
     * @param isOnlyForInclusion if true, a single entry shows only its first two parts
     */
    public void showViews(String[] dataFromApi, int length,
                          LinearLayout holderLinearLayout, boolean isOnlyForInclusion) {

        // Clearing first means that calling this again on the same layout replaces its rows
        // instead of adding to them.
        holderLinearLayout.removeAllViews();

        String concatinatedString = "";
        // Only the first length entries are read, so length must not exceed dataFromApi.length.
        for (int i = 0; i < length; i++) {

            int length_array = 0;
            // This default bullet row is used only by the plain-entry branch and the two-part
            // branch below; the other branches inflate their own rows.
            View view = View.inflate(this, R.layout.item_inclusion, null);
            TextView textviewTemp = (TextView) view
                    .findViewById(R.id.txtItemInclusionData);
            Fonts.getInstance().setTextViewFont(textviewTemp, Fonts.MUSEO);

            String[] arrayData = dataFromApi[i].split("@@@");

            if (arrayData.length > 1) {

                // Single-entry input: each "@@@" part is shown as a label row and a bullet row.
                // With isOnlyForInclusion only the first two parts are used, so "A:x@@@B:y@@@C:z"
                // shows only A and B.
                if (dataFromApi.length == 1 ) {

                    if (isOnlyForInclusion) {
                        if (arrayData.length > 2) {
                            length_array = 2;
                        } else {
                            length_array = arrayData.length;
                        }
                    } else {
                        length_array = arrayData.length;

                    }

                    for (int j = 0; j < length_array; j++) {


                        // split(":") splits at every colon but only the first two pieces are used,
                        // so "Time:10:30" shows label "Time" and data "10".
                        String[] secondArrayData = arrayData[j].split(":");


                        // In this single-entry branch, a part without a colon is only logged and
                        // adds no row.
                        if (secondArrayData.length > 1) {

                            if (!secondArrayData[0].trim().equals("")) {
                                view = View.inflate(this, R.layout.item_inclusionlable, null);

                                TextView textViewTemp = (TextView) view
                                        .findViewById(R.id.txtInclusionLable);
                                Fonts.getInstance().setTextViewFont(textViewTemp, Fonts.MUSEO_1);

                                // Html.fromHtml returns a Spanned; adding ":" turns it into a
                                // plain String, so the label keeps its text but loses any HTML
                                // styling.
                                textViewTemp.setText(Html.fromHtml(secondArrayData[0].trim()) + ":");

                                holderLinearLayout.addView(view);
                            }
                            if (!secondArrayData[1].trim().equals("")) {

                                view = View.inflate(this, R.layout.item_inclusion, null);
                                TextView textviewBullet = (TextView) view.findViewById(R.id.txtItemInclusionBullet);
                                TextView textviewTemp1 = (TextView) view
                                        .findViewById(R.id.txtItemInclusionData);
                                Fonts.getInstance().setTextViewFont(textviewTemp1, Fonts.MUSEO);

                                textviewTemp1.setText(Html.fromHtml(secondArrayData[1]));
                                holderLinearLayout.addView(view);
                            }
                        } else {
                            Log.d("test", "this only ");
                            Log.d("test", "label:" + secondArrayData[0]);

                        }
                    }
                }else{

                    // Multi-entry input with more than two parts: every part is shown. Unlike the
                    // single-entry branch, a part without a colon becomes a bullet row.
                    if(arrayData.length > 2){




                        for(int j=0; j < arrayData.length; j++){
                            String[] secondArrayData = arrayData[j].split(":");

                            if(secondArrayData.length > 1){
                                Log.d("test","label with data");
                                Log.d("test","label:"+secondArrayData[0]);
                                Log.d("test","data:"+secondArrayData[1]);

                                if (!secondArrayData[0].trim().equals("")) {
                                    view = View.inflate(this, R.layout.item_inclusionlable, null);

                                    TextView textViewTemp = (TextView) view
                                            .findViewById(R.id.txtInclusionLable);
                                    Log.d("test","after splitting:"+secondArrayData[0].trim());
                                    textViewTemp.setText(Html.fromHtml(secondArrayData[0].trim()) + ":");
                                    Fonts.getInstance().setTextViewFont(textViewTemp, Fonts.MUSEO_1);

                                    holderLinearLayout.addView(view);
                                }
                                if (!secondArrayData[1].trim().equals("")) {

                                    view = View.inflate(this, R.layout.item_inclusion, null);
                                    TextView textviewBullet = (TextView) view.findViewById(R.id.txtItemInclusionBullet);
                                    TextView textviewTemp1 = (TextView) view
                                            .findViewById(R.id.txtItemInclusionData);
                                    textviewTemp1.setText(Html.fromHtml(secondArrayData[1]));
                                    Fonts.getInstance().setTextViewFont(textviewTemp1, Fonts.MUSEO);

                                    holderLinearLayout.addView(view);
                                }


                            }else{

                                    Log.d("test","this only ");
                                    Log.d("test","label:"+secondArrayData[0]);
                                    view = View.inflate(this, R.layout.item_inclusion, null);
                                    TextView textviewBullet = (TextView) view.findViewById(R.id.txtItemInclusionBullet);
                                    TextView textviewTemp1 = (TextView) view
                                            .findViewById(R.id.txtItemInclusionData);
                                    textviewTemp1.setText(Html.fromHtml(secondArrayData[0]));
                                    Fonts.getInstance().setTextViewFont(textviewTemp1, Fonts.MUSEO);

                                    holderLinearLayout.addView(view);


                            }
                        }
                    }else{
                        // Exactly two parts: the first becomes a bullet row (skipped if blank) and
                        // the second a label row beneath it, with no colon added. "Pickup@@@Hotel"
                        // shows bullet "Pickup" and then label "Hotel".
                        if(arrayData.length==2){

                            Log.d("test","solit 0:"+arrayData[0]);
                            Log.d("test","split 1:"+arrayData[1]);

                            textviewTemp.setText(Html.fromHtml(arrayData[0]));

                            if(!arrayData[0].trim().equals("")) {
                                holderLinearLayout.addView(view);
                            }

                            view = View.inflate(this, R.layout.item_inclusionlable, null);

                            TextView textViewTemp = (TextView) view
                                    .findViewById(R.id.txtInclusionLable);
                            Log.d("test","after splitting:"+arrayData[1].trim());
                            textViewTemp.setText(Html.fromHtml(arrayData[1].trim()));
                            Fonts.getInstance().setTextViewFont(textViewTemp, Fonts.MUSEO_1);

                            holderLinearLayout.addView(view);
                        }
                    }


                }


            } else {

                if(concatinatedString.equals("")){

                    if(!dataFromApi[i].equals("")) {
                        concatinatedString = "\u2022" + dataFromApi[i];
                    }
                }else
                {
                    concatinatedString += "<br><br>" + "\u2022" + dataFromApi[i];
                }

                // Entries without "@@@" become one bullet row each; entries that are blank after
                // trimming add nothing.
                if (!dataFromApi[i].trim().equals("")) {
                    textviewTemp.setText(Html.fromHtml(dataFromApi[i]));
                    Fonts.getInstance().setTextViewFont(textviewTemp, Fonts.MUSEO);
                    holderLinearLayout.addView(view);

                }
            }
        }

    }

    /**
     * Splits the text at every literal dot (escaped for the regex). Odd-index pieces get their dot
     * back. Even-index pieces after the first start a new paragraph, unless their untrimmed length
     * is 2 or 3, and get no dot back. "One. Two. Three. Four" becomes "One.Two.", then a blank
     * line, then "ThreeFour.".
     */
    public void setFormatedData(TextView labelTextview,String data)
    {
        String [] splitDescription = data.split("\\.");
        Log.d("test","split description length:"+splitDescription.length);
        String formattedText = "";
        for(int i=0;i<splitDescription.length;i++)
        {
            if(i==0)
            {
                formattedText = splitDescription[i].trim()+".";
            }
            else if(i % 2 == 0)
            {
                if(splitDescription[i].length() == 3 || splitDescription[i].length() == 2)
                    formattedText += splitDescription[i].trim();
                else
                    formattedText += "\n\n"+splitDescription[i].trim();
                Log.d("test","divisible by 2");

            }else
            {
                formattedText += splitDescription[i].trim()+".";
                Log.d("test","not by 2");
            }
        }
        labelTextview.setText(formattedText);
    }
    /**
     * Turns the flat detail lists into one Tour per city tour id and shows those with a positive
     * minimum price as tabs.
     */
    private void fillData(SetterTourDetailv2 tourDetails) {


        // Maps each city tour id to its lowest adult price. For options the price is selling plus
        // service price, for transfers selling plus final adult amount. Options 100+5 and 90+5 for
        // one id give 95.
        HashMap<String,Double> hashMapMinPriceFromOption = new HashMap<>();

        for(Detail f: tourDetails.getDetail())
        {
            String cityTourId = f.getCityTourID();
            // Prices arrive as strings; parseDouble throws NumberFormatException on non-numeric
            // text.
            Double minCost= Double.parseDouble(f.getAdultSellingPrice()) + Double.parseDouble(f.getAdultServicePrice());

            // The first price seen for an id is stored, and the next check replaces it only with a
            // smaller one.
            if(!hashMapMinPriceFromOption.containsKey(cityTourId))
                hashMapMinPriceFromOption.put(cityTourId , minCost);

            if(hashMapMinPriceFromOption.get(cityTourId) > minCost)
                hashMapMinPriceFromOption.put(cityTourId , minCost);

        }
        // Transfer rows go into the same map, so an id's minimum covers options and transfers
        // together.
        for(TourTransferDetail f: tourDetails.getTourTransferDetails())
        {
            String cityTourId = f.getCityTourID();

            Double minCost=  Double.parseDouble(f.getAdultSellingPrice()) + Double.parseDouble(f.getFinalAdultAmount());

            if(!hashMapMinPriceFromOption.containsKey(cityTourId))
                hashMapMinPriceFromOption.put(cityTourId , minCost);

            if(hashMapMinPriceFromOption.get(cityTourId)  > minCost)
                hashMapMinPriceFromOption.put(cityTourId , minCost);
        }
        ArrayList<Tour> tourArrayList = new ArrayList<>();
        HashMap<String , Tour> hashMapTours = new HashMap<>();

        // A repeated id reuses its Tour and overwrites its fields, replaces its time list with one
        // entry and resets its image and review lists.
        for(TourMainDetail f: tourDetails.getTourMainDetail())
        {
            String cityTourID = f.getCityTourID();
            Tour tour;
            if(!hashMapTours.containsKey(cityTourID))
                tour = new Tour();
            else
                tour = hashMapTours.get(cityTourID);

            tour.setCityTourID(f.getCityTourID());
            tour.setCountryID(f.getCountryID());
            tour.setCityID(f.getCityID());
            tour.setTourName(f.getTourName());
            tour.setTourDescription(f.getTourDescription());
            tour.setTourInclusion(f.getTourInclusion());
            tour.setReviewCount(f.getReviewCount());
            tour.setCancellationName(f.getCancellationName());
            // The value is null when no option or transfer row carried this id.
            tour.setMinPrice(hashMapMinPriceFromOption.get(f.getCityTourID()));

            ArrayList<CityTourTime> cityTourTimeArrayList = new ArrayList<>();
            CityTourTime cityTourTime = new CityTourTime();
            cityTourTime.setCityTourID(f.getCityTourID());
            cityTourTime.setDuration(f.getDuration());
            cityTourTime.setDeparturePoint(f.getDeparturePoint());
            // Every tour gets this fixed departure time text; the response's other timing fields
            // are copied as they are.
            cityTourTime.setDepartureTime("Kindly contact to local supplier");
            cityTourTime.setReportingTime(f.getReportingTime());
            cityTourTime.setTourLanguage(f.getTourLanguage());
            cityTourTime.setMeals(f.getMeals());

            cityTourTimeArrayList.add(cityTourTime);
            tour.setCityTourTime(cityTourTimeArrayList);
            tour.setRating(f.getRating());
            tour.setCityTourImages(new ArrayList<CityTourImage>());
            tour.setTourReviews(new ArrayList<TourReview>());
            hashMapTours.put(cityTourID,tour);

        }
        // Images and reviews are attached by id; rows whose id matches no main detail are skipped.
        for(CityTourImage f: tourDetails.getCityTourImageList())
        {
            Tour tour = hashMapTours.get(f.getCityTourId());
            if(tour == null)
                continue;
            if(!tour.getCityTourID().equalsIgnoreCase(f.getCityTourId()))
                continue;

            tour.getCityTourImages().add(
                    new CityTourImage(f.getImagePath(),f.getImageId(),f.getCityTourId()));
        }
        for(TourReview f: tourDetails.getCityTourReview())
        {
            Tour tour = hashMapTours.get(f.getTourId());
            if(tour == null)
                continue;
            if(!tour.getCityTourID().equalsIgnoreCase(f.getTourId()))
                continue;
            tour.getTourReviews().add(new TourReview(f.getReviewId(),f.getImagePath(),f.getTourId(),f.getGuestName(),f.getReviewContent(),f.getVisitMonth(),f.getRating(),f.getReviewTitle()));
        }
        // Only tours with a positive minimum price become tabs. Tab order follows HashMap
        // iteration, not the order in the response.
        for(Map.Entry<String,Tour> entry: hashMapTours.entrySet()) {
            if (entry.getValue().getMinPrice() > 0)
                tourArrayList.add(entry.getValue());
        }


        // Each fillData call sets a new adapter, so the tabs always reflect the latest details.
        viewPager.setAdapter(new AdapterComboDetail(this, tourArrayList));


        // The tabs are bound after the adapter is set, so they are built from this tour list.
        slidingTabs.setViewPager(viewPager);
        slidingTabs.setSelectedIndicatorColors(Color.parseColor("#F47F25"));

    }

    /**
     * Builds an analytics record for this combo with a fixed service and category, plus the
     * combo's id, name and image when a current combo exists. The email is added only when logged
     * in. Gson turns the record into a string that is parsed into a JSONObject and logged.
     */
    private void TrackingMoEngageEvent(){

        SetterMoEnginTrack setterMoEnginTrack = new SetterMoEnginTrack();
        setterMoEnginTrack.setService("Combo Tours");
        setterMoEnginTrack.setCategory("Super saver deals");
        if(TourModel.getInstance().getCurrentComboNormalv2() != null){
            setterMoEnginTrack.setId(TourModel.getInstance().getCurrentComboNormalv2().getCityTourID()+"");
            setterMoEnginTrack.setName(TourModel.getInstance().getCurrentComboNormalv2().getTourName());
            setterMoEnginTrack.setImagepath(TourModel.getInstance().getCurrentComboNormalv2().getMainImage());
        }

        AppPreference appPreference = new AppPreference(this);
        if(appPreference.getLoginFlag()){
            setterMoEnginTrack.setEmail(appPreference.getEmail());
        }

        String jsonElement = new Gson().toJson(setterMoEnginTrack);
        try {
            JSONObject jsonObject = new JSONObject(jsonElement);
            Log.d("test", "Track Event: Combo Product Detail: "+jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills a property table with the user's email and name (only when logged in) and a fixed
     * service and category, then writes log lines.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private void betaOutEvent(){
        Hashtable itemproperties = new Hashtable();

        if(appPreference.getLoginFlag()){
            itemproperties.put("Emailid", appPreference.getEmail());
            itemproperties.put("cust_name", appPreference.getUserName());
        }

        itemproperties.put("Service", "combo");
        itemproperties.put("catagory", "Super saver deals");
        Log.d("test", "Betaout viewProductsWithProperties");
        Log.i("AppInfo", "View Product Called");
    }

    /**
     * Sets the combo total to the sum of each city tour's lowest adult price and takes the
     * discount from the first Detail row. Both values are written into both combo objects in
     * TourModel.
     */
    private void setTourFromRates(SetterTourDetailv2 tourDetails)
    {
        Double finalAmtPayble = 0.0;
        HashMap<String,Double> hashMapAmount = new HashMap<>();
        HashMap<String,Double> hashMapAmountWithoutDiscount = new HashMap<>();

        // Transfers are read first, using selling price plus final adult amount; option rows below
        // then compete for the same ids.
        for(TourTransferDetail f: tourDetails.getTourTransferDetails())
        {
            String cityTourId = f.getCityTourID();
            if(!hashMapAmount.containsKey(cityTourId))
            {
                Double amt = Double.parseDouble(f.getAdultSellingPrice())
                        + Double.parseDouble(f.getFinalAdultAmount());
                hashMapAmount.put(cityTourId,amt);
                // The second map holds each amount reduced by comboDiscount percent: 200 with a
                // discount of 10 gives 200 × 90 / 100 = 180.
                hashMapAmountWithoutDiscount.put(
                        cityTourId,
                        (amt * 
                        (100 - Double.parseDouble(f.getComboDiscount())) / 100 ));


            }
            else
            {
                Double oldAmt = hashMapAmount.get(cityTourId);
                Double newAmt = Double.parseDouble(f.getAdultSellingPrice())
                        + Double.parseDouble(f.getFinalAdultAmount());

                Double oldAmt2 = hashMapAmountWithoutDiscount.get(cityTourId);
                Double newAmt2 =(newAmt *
                        (100 - Double.parseDouble(f.getComboDiscount()))/ 100);

                // Each map keeps its own minimum for an id, so a later, cheaper row replaces the
                // stored amount.
                if(oldAmt > newAmt)
                    hashMapAmount.put(cityTourId,newAmt);
                if(oldAmt2 > newAmt2)
                    hashMapAmountWithoutDiscount.put(cityTourId,newAmt) ;
            }

        }

        for(Detail f: tourDetails.getDetail())
        {
            String cityTourId = f.getCityTourID();
            // Option rows use selling plus service price, the same formula fillData uses for them.
            if(!hashMapAmount.containsKey(cityTourId))
            {
                Double amt = Double.parseDouble(f.getAdultSellingPrice())
                        + Double.parseDouble(f.getAdultServicePrice());
                hashMapAmount.put(cityTourId,amt);
                hashMapAmountWithoutDiscount.put(
                        cityTourId,
                        (amt *
                                (100 - Double.parseDouble(f.getComboDiscount())) / 100 ));


            }
            else
            {
                Double oldAmt = hashMapAmount.get(cityTourId);
                Double newAmt = Double.parseDouble(f.getAdultSellingPrice())
                        + Double.parseDouble(f.getAdultServicePrice());

                Double oldAmt2 = hashMapAmountWithoutDiscount.get(cityTourId);
                Double newAmt2 =(newAmt *
                        (100 - Double.parseDouble(f.getComboDiscount()))/ 100);

                if(oldAmt > newAmt)
                    hashMapAmount.put(cityTourId,newAmt);
                if(oldAmt2 > newAmt2)
                    hashMapAmountWithoutDiscount.put(cityTourId,newAmt) ;
            }

        }

        // Only the undiscounted minima are summed: tours at 95 and 150 give a total of 245.
        for(Map.Entry<String,Double> f: hashMapAmount.entrySet())
        {
            finalAmtPayble += f.getValue();
        }

        // The total is stored as the amount without discount; the discount is stored next to it,
        // so the two can be combined later.
        TourModel.getInstance().getCurrentComboNormalv2().setFinalAdultAmountWithoutDiscount(finalAmtPayble);
        // Double.valueOf parses the first Detail row's discount string and throws
        // NumberFormatException if it is not numeric.
        TourModel.getInstance().getCurrentComboNormalv2().setDiscount(Double.valueOf(tourDetails.getDetail().get(0).getComboDiscount()));
        TourModel.getInstance().getCurrentComboNormal().setFinalAdultAmountWithoutDiscount(
                TourModel.getInstance().getCurrentComboNormalv2().getFinalAdultAmountWithoutDiscount());
        TourModel.getInstance().getCurrentComboNormal().setDiscount(
                TourModel.getInstance().getCurrentComboNormalv2().getDiscount()
        );

        TourModel.getInstance().setCurrentComboDiscount(TourModel.getInstance().getCurrentComboNormalv2().getDiscount());
        // The combo name also comes from the first Detail row, matching the title set by the
        // notification handler.
        TourModel.getInstance().getCurrentComboNormal().setComboName(tourDetails.getDetail().get(0).getComboName());

    }
}
