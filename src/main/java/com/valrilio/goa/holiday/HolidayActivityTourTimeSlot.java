/*
 * Shows the time slots for one tour option in a holiday package booking and moves the user on once
 * a slot is picked. onCreate reads the intent extras, builds the views and toolbar, then posts a
 * "gettourtimeslot" request. HandlerTimeSlot parses the reply, marks any remembered selection and
 * fills the grid with slots whose tour time option matches this screen's. A grid click appends the
 * slot to the current tour's cart entry in HolidayTourModel, then opens either the itinerary or
 * the next tour's transfer screen. Either back action removes the last cart entry. The current
 * tour index and the selections live in the HolidayTourModel and TourModel singletons, so they are
 * shared across screens.
 */
package com.valrilio.goa.holiday;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.commonpayload.CommonPayload;
import com.valrilio.goa.commonpayload.Payload;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.holiday.PackagePref.PackagePref;
import com.valrilio.goa.holiday.PackagePref.PackagePrefPassingDeatail;
import com.valrilio.goa.holiday.adapter.HolidayAdapterTourTimeSlot2;
import com.valrilio.goa.holiday.model.HolidayTourModel;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.thread.ThreadGetResponsePost;
import com.valrilio.goa.tourmodule.ClassCallbackFromTimeSlotActivity;
import com.valrilio.goa.tourmodule.TourModel;
import com.valrilio.goa.tourmodule.TourParser;
import com.valrilio.goa.tourmodule.setters.SetterTimeSlot;
import com.valrilio.goa.tourmodule.setters.SetterTourDetail;
import com.valrilio.goa.tourmodule.setters.TimeSlot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HolidayActivityTourTimeSlot extends AppCompatActivity {

    private Toolbar mToolbar;
    private Long travelDate;
    private Integer supplierTourOptionId;
    private Integer tourId;
    private Integer tourTimeOptionId;
    private String resourceId;
    private String tourOptionName;
    private boolean isXMLSupplier;

    private TextView titleTextView;
    private TextView toolbar_subtext;
    private ImageView actionBarBackButton;
    private GridView gridView;
    private ProgressBar progressBar;
    private TextView txt_available;
    private TextView txt_soldOut;
    private TextView txt_limitedAvailability;
    private TextView txt_noTimeSlot;
    private TextView text1;
    SetterTimeSlot setterTimeSlot;
    String transferName="";
    /**
     * Taken from the TourModel singleton and may be null. getTourTimeSlot then swaps in a local
     * map, which only reaches TourModel again through storeTimeSlotSelection.
     */
    private HashMap<String, Integer> timeSlotSelectionHashMap = TourModel.getInstance().getTimeSlotSelectionHashMap();
    private String currentPayload;
    /**
     * Index into the current tour's rate options. It is written back by storeTimeSlotSelection and
     * passed on through ClassCallbackFromTimeSlotActivity after a grid click.
     */
    private Integer currentTourRatePosition = 0;
    private Double totalAmount = 0.0;
    private String supplierName;
    private SetterTourDetail setterTourDetail = TourModel.getInstance().getSetterTourDetail();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_time_slot);

        // The process-wide uncaught exception handler is replaced only when this global flag is
        // set.
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(HolidayActivityTourTimeSlot.this));
        }

        // Each getter falls back to its default only for a missing key. With no extras at all, the
        // boxed fields keep their null initial values.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            isXMLSupplier = bundle.getBoolean("isXMLSupplier", false);
            resourceId = bundle.getString("resourceId", "0");
            supplierTourOptionId = bundle.getInt("supplierTourOptionId", 0);
            tourId = bundle.getInt("tourId", 0);
            tourTimeOptionId = bundle.getInt("tourTimeOptionId", 0);
            supplierName = bundle.getString("supplierName", "");
            tourOptionName = bundle.getString("tourOptionName", "");
            travelDate = bundle.getLong("travelDate", 0l);
            currentTourRatePosition = bundle.getInt("tourRatePosition", 0);
        }

        // initView must run first: it finds progressBar, which getTourTimeSlot shows, and sets
        // transferName, which initToolbar puts in the subtitle.
        initView();
        initToolbar();

        setTypeFace();


        getTourTimeSlot();

    }

    /**
     * Amounts are treated as AED and divided by the exchange value for any other currency. For
     * example, 100 with an exchange value of 4 gives 25. For AED the value is returned unchanged.
     */
    private double getCurrancyValue(double currencyValue) {
        double value = currencyValue;
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            value = currencyValue / RaynaCurrencyManager.currentCurrencyExchangeValue;
        }
        return value;
    }

    private void getTourTimeSlot() {
        progressBar.setVisibility(View.VISIBLE);
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("gettourtimeslot");
        commonPayload.setToken(Pref.getInstance(this).getToken());
        Payload payload = new Payload();
        payload.setSupplierTourOptionId(supplierTourOptionId);
        payload.setResourceId(resourceId);
        payload.setSelectedDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT4, travelDate));
        payload.setOptionName(tourOptionName);
        payload.setTourID(tourId + "");
        payload.setTourTimeOptionId(tourTimeOptionId + "");
        // Looks up the tour at HolidayTourModel's current index, so that index must already point
        // inside the checked tour list.
        payload.setTransferId(HolidayTourModel.getInstance().getCheckedTourList().get(HolidayTourModel.getInstance().getCurrentTour()).getTransferId()+"");
        payload.setSupplierName(supplierName);
        payload.setXMLSupplier(isXMLSupplier);
        commonPayload.setPayload(payload);
        if (timeSlotSelectionHashMap == null) {
            timeSlotSelectionHashMap = new HashMap<>();

        }
        // The serialized request doubles as the key for the remembered slot selection
        currentPayload = new Gson().toJson(commonPayload);
        String urlTourDetail = getString(R.string.urlTourDetailMB);
        Log.d("Time slot =:",currentPayload);
        // The Handler is built on the thread that runs onCreate, so the response string reaches
        // handleMessage on that thread through msg.obj.
        new ThreadGetResponsePost(HolidayActivityTourTimeSlot.this, new HandlerTimeSlot(), urlTourDetail, new Gson().toJson(commonPayload)).execute();

    }

    /**
     * Saves the grid position under the current request JSON, so reloading the same request
     * restores the mark. It also writes the slot and its departure time into the rate option at
     * currentTourRatePosition of TourModel's current tour.
     */
    public void storeTimeSlotSelection(TimeSlot timeSlot, Integer position,String tourOptionDepartureTime) {
        timeSlotSelectionHashMap.put(currentPayload, position);
        TourModel.getInstance().setTimeSlotSelectionHashMap(timeSlotSelectionHashMap);
        TourModel.getInstance().getSetterTourDetail().getTours().get(TourModel.getInstance().getCurrentTour()).getTourRateOptions().get(currentTourRatePosition).setSelectedTimeSlot(timeSlot);
        TourModel.getInstance().getSetterTourDetail().getTours().get(TourModel.getInstance().getCurrentTour()).getTourRateOptions().get(currentTourRatePosition).getCurrentSelectedRate().setTourOptionDepartureTime(tourOptionDepartureTime);
        TourModel.getInstance().getSetterTourDetail().getTours().get(TourModel.getInstance().getCurrentTour()).getTourRateOptions().get(currentTourRatePosition).setStartTime(tourOptionDepartureTime);


    }

    private class HandlerTimeSlot extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            // On a null response nothing changes, so the progress bar stays visible and the grid
            // stays empty.
            if (response != null) {
                progressBar.setVisibility(View.GONE);
                setterTimeSlot = TourParser.getTourTimeSlot(response);
                if (setterTimeSlot != null) {
                    // A remembered position is applied only if the new slot list is still long
                    // enough. A stale index from a shorter reply is ignored.
                    if (timeSlotSelectionHashMap.containsKey(currentPayload)) {
                        int selectedPosition = timeSlotSelectionHashMap.get(currentPayload);
                        if (setterTimeSlot.getTimeSlot().size() > selectedPosition) {
                            setterTimeSlot.getTimeSlot().get(selectedPosition).setSelected(true);
                        }
                    }

                    // Keeps the indices of slots whose tour time option equals this screen's. For
                    // example, with tourTimeOptionId 5 and slot ids "5", "7", "5", the list is [0,
                    // 2]. Integer.parseInt throws on a non-numeric id.
                    ArrayList<Integer> gridPositionList=new ArrayList<>();
                    for(int i=0;i<setterTimeSlot.getTimeSlot().size();i++){
                        TimeSlot tempTimeSlot=setterTimeSlot.getTimeSlot().get(i);
                        int timeSlotTourTimeOptionId=Integer.parseInt(tempTimeSlot.getTourTimeOptionId());
                        if(tourTimeOptionId==timeSlotTourTimeOptionId){
                            gridPositionList.add(i);
                        }
                    }

                    // The adapter gets the full slot set plus the matching positions. If nothing
                    // matched, or parsing returned null, the no-slot message is shown instead.
                    if(gridPositionList.size()>0) {
                        HolidayAdapterTourTimeSlot2 adapterTourTimeSlot2 = new HolidayAdapterTourTimeSlot2(HolidayActivityTourTimeSlot.this, setterTimeSlot, gridPositionList);
                        setterTimeSlot.getTimeSlot();
                        gridView.setAdapter(adapterTourTimeSlot2);
                    }
                    else{
                        txt_noTimeSlot.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    txt_noTimeSlot.setVisibility(View.VISIBLE);
                }


            }
        }
    }
    /**
     * Every label gets MUSEO_1, including the no-slot message that is hidden until needed.
     */
    private void setTypeFace() {

        Fonts.getInstance().setTextViewFont(text1, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txt_available, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txt_soldOut, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txt_limitedAvailability, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txt_noTimeSlot, Fonts.MUSEO_1);
    }
    private void initView() {
        text1=findViewById(R.id.text1);
        // Read here, before initToolbar runs, because the toolbar subtitle appends this transfer
        // name.
        transferName = PackagePrefPassingDeatail.getInstance(this).getCURRENT_TRANSFER_TYPE();

        text1.setText("Select Tour Option");
        txt_available = (TextView) findViewById(R.id.txt_available);
        txt_soldOut = (TextView) findViewById(R.id.txt_soldOut);
        txt_limitedAvailability = (TextView) findViewById(R.id.txt_limitedAvailability);
        txt_noTimeSlot = (TextView) findViewById(R.id.txt_noTimeSlot);

        // The flag-taking Html.fromHtml overload exists only from API 24 (N). Older devices use
        // the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txt_noTimeSlot.setText(Html.fromHtml("Sorry!<br></br><br></br>Please choose another Date,<br></br>tickets for this date are currently unavailable", Html.FROM_HTML_MODE_LEGACY));
        } else {
            txt_noTimeSlot.setText(Html.fromHtml("Sorry!<br></br><br></br>Please choose another Date,<br></br>tickets for this date are currently unavailable"));
        }
        txt_noTimeSlot.setVisibility(View.GONE);
        gridView = (GridView) findViewById(R.id.gridView);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int currentTour = HolidayTourModel.getInstance().getCurrentTour();
                int tourListSize = HolidayTourModel.getInstance().getCheckedTourList().size();
                // The clicked item comes from the adapter's getItem and is cast to TimeSlot, so
                // the adapter must return TimeSlot objects.
                TimeSlot timeSlot = (TimeSlot) parent.getItemAtPosition(position);
                List<TimeSlot> timeSlotList=new ArrayList<>();
                timeSlotList.add(timeSlot);
                // The slot is wrapped in a one-element list and added to the cart entry at the
                // current tour index. The back handlers later remove the last entry.
                HolidayTourModel.getInstance().getOptionDetailListForCart().get(currentTour).addtimeSlotListForCart(timeSlotList);

                // Last tour goes to the itinerary, otherwise continue with the next tour's transfer
                if(currentTour == tourListSize-1){
                    Intent intent = new Intent(HolidayActivityTourTimeSlot.this,HolidayDetailItineraryActivity.class);
                    startActivity(intent);

                }
                else {

                    // The index is advanced before the transfer screen opens, so that screen works
                    // on the following tour. This activity then finishes.
                    int nextCurrentTour = HolidayTourModel.getInstance().getCurrentTour() + 1;
                    HolidayTourModel.getInstance().setCurrentTour(nextCurrentTour);
                    CallbackManager.getInstance().sendFinishLoginCallback();
                    Intent intent = new Intent(HolidayActivityTourTimeSlot.this, HolidayActivityTourTransfer.class);
                    startActivity(intent);
                    finish();
                }

                // Runs in both branches, after the next activity has been started.
                ClassCallbackFromTimeSlotActivity.getInstance().sendCallback(currentTourRatePosition);
            }
        });
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
    }

    private void initToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTextView = (TextView) mToolbar.findViewById(R.id.toolbar_text);
        actionBarBackButton = (ImageView) mToolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the list size, so the entry removed is the last one in the list.
                        int lastIndex = HolidayTourModel.getInstance().getOptionDetailListForCart().size();
                        HolidayTourModel.getInstance().RemoveElementOptionDetailListForCart(lastIndex-1);

                        finish();
                    }
                });

        titleTextView.setText(tourOptionName);
        titleTextView.setSingleLine(true);
        titleTextView.setMaxLines(1);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        Fonts.getInstance().setTextViewFont(titleTextView,Fonts.MUSEO_1);


        toolbar_subtext = (TextView) mToolbar.findViewById(R.id.toolbar_subtext);
        toolbar_subtext.setVisibility(View.VISIBLE);
        // If the stored end date cannot be converted, the exception is only printed and the
        // subtitle stays without date or transfer name.
        try {
            String endDate = PackagePref.getInstance(this).getEND_DATE();
            toolbar_subtext.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1_Holiday, RaynaUtils.DATE_FORMAT.FORMAT9, endDate)+" | "+transferName);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sized in scaled pixels, so it follows the user's font-size setting.
        toolbar_subtext.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        Fonts.getInstance().setTextViewFont(toolbar_subtext,Fonts.MUSEO);
        setSupportActionBar(mToolbar);


    }
    /**
     * Mirrors the toolbar back button. The default back handling runs first, then the last cart
     * entry is removed.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        int lastIndex = HolidayTourModel.getInstance().getOptionDetailListForCart().size();
        HolidayTourModel.getInstance().RemoveElementOptionDetailListForCart(lastIndex-1);

    }
}
