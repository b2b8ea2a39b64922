/*
 * Lets the user pick a departure time slot for one tour option on a chosen travel date, and writes
 * that pick back into the shared TourModel. onCreate reads the launch extras, then builds the
 * views and toolbar, and getTourTimeSlot posts a "gettourtimeslot" request through
 * ThreadGetResponsePost. HandlerTimeSlot parses the reply, re-marks any slot remembered for the
 * same request, keeps only slots whose time option matches tourTimeOptionId, and fills the grid. A
 * grid tap updates the selection flags and calls storeTimeSlotSelection, which updates TourModel's
 * selection map and the current tour's rate option. It then reports the rate position through
 * ClassCallbackFromTimeSlotActivity.
 */
package com.valrilio.goa.tourmodule;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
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
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.thread.ThreadGetResponsePost;
import com.valrilio.goa.tourmodule.adapters.AdapterTourTimeSlot2;
import com.valrilio.goa.tourmodule.setters.SetterTimeSlot;
import com.valrilio.goa.tourmodule.setters.SetterTourDetail;
import com.valrilio.goa.tourmodule.setters.TimeSlot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityTourTimeSlot extends AppCompatActivity {

    private String resourceId;
    private String supplierName;
    private Integer supplierTourOptionId;
    private Toolbar toolbar;
    private TextView toolbar_subtext;
    private ImageView actionBarBackButton;
    private TextView titleTextView;
    private String tourOptionName;
    private Long travelDate;
    private GridView gridView;
    private ProgressBar progressBar;
    /**
     * Legend and message labels; setTypeFace only works after initView has looked these up.
     */
    private TextView text1, txt_available, txt_soldOut, txt_limitedAvailability, txt_noTimeSlot;
    private Integer tourTimeOptionId;
    private Integer tourId;
    private String transferId;
    private boolean isXMLSupplier;


    String transferName = "";
    /**
     * Taken from the TourModel singleton when the activity is created, so a selection stored here
     * is seen by later instances of this screen.
     */
    private HashMap<String, Integer> timeSlotSelectionHashMap = TourModel.getInstance().getTimeSlotSelectionHashMap();
    private String currentPayload;
    /**
     * Index of the tour rate option, within the current tour, whose selected slot and start time
     * are overwritten on a tap; comes from the "tourRatePosition" extra.
     */
    private Integer currentTourRatePosition = 0;
    private Double totalAmount = 0.00;
    /**
     * Shared tour detail from TourModel, read for the transfer name and the travel date in the
     * subtitle.
     */
    private SetterTourDetail setterTourDetail = TourModel.getInstance().getSetterTourDetail();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_time_slot);

        // Only when the global flag is on, uncaught exceptions on any thread go to
        // DefaultExceptionHandler, bound to this activity.
        if (RaynaController.isHandleException) {
                Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
        }

        // Missing extras take the defaults given here: "" for strings, 0 for numbers and false for
        // the supplier flag.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            isXMLSupplier=bundle.getBoolean("isXMLSupplier",false);
            resourceId = bundle.getString("resourceId", "");
            transferId = bundle.getString("transferId", "");
            supplierTourOptionId = bundle.getInt("supplierTourOptionId", 0);
            tourId = bundle.getInt("tourId", 0);
            tourTimeOptionId = bundle.getInt("tourTimeOptionId", 0);
            supplierName = bundle.getString("supplierName", "");
            tourOptionName = bundle.getString("tourOptionName", "");
            travelDate = bundle.getLong("travelDate", 0);
            currentTourRatePosition = bundle.getInt("tourRatePosition", 0);
            totalAmount = bundle.getDouble("totalPrice", 0);
        }

        // Order matters: initView sets transferName, which initToolbar puts in the subtitle. It
        // also finds progressBar and the text views, which setTypeFace and getTourTimeSlot use.
        initView();
        initToolbar();
        setTypeFace();

        getTourTimeSlot();
    }

    /**
     * Converts a value to the display currency. An AED value passes through unchanged, and any
     * other currency divides it by the current exchange value. For example, 100 with an exchange
     * value of 4 gives 25.
     */
    private double getCurrancyValue(double value) {

        if (RaynaCurrencyManager.currentCurrency.equals("AED")) {
            return value;
        } else {

            return value / RaynaCurrencyManager.currentCurrencyExchangeValue;
        }
    }

    /**
     * Shows the spinner and builds the request from the launch extras. The selected date is
     * travelDate formatted with FORMAT4, and tour ids are sent as strings.
     */
    private void getTourTimeSlot() {


        progressBar.setVisibility(View.VISIBLE);
        CommonPayload mCommonPayloadMB = new CommonPayload();
        mCommonPayloadMB.setApiname("gettourtimeslot");
        mCommonPayloadMB.setToken(Pref.getInstance(ActivityTourTimeSlot.this).getToken());


        Payload payload = new Payload();
        payload.setSupplierTourOptionId(supplierTourOptionId);
        payload.setResourceId(resourceId);
        payload.setTransferId(transferId);
        payload.setSelectedDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT4, travelDate));
        payload.setOptionName(tourOptionName);
        payload.setTourID(tourId.toString());
        payload.setTourTimeOptionId(tourTimeOptionId.toString());
        payload.setSupplierName(supplierName);
        payload.setXMLSupplier(isXMLSupplier);

        mCommonPayloadMB.setPayload(payload);

        // The map from TourModel can be null, so it is created here before the handler or a tap
        // reads it.
        if (timeSlotSelectionHashMap == null) {
            timeSlotSelectionHashMap = new HashMap<>();
        }
        // the serialized request doubles as the key for the remembered slot selection
        currentPayload = new Gson().toJson(mCommonPayloadMB);


        // The reply arrives on HandlerTimeSlot. It is created on the main thread, so handleMessage
        // runs there and may touch views.
        String urlTourDetail = getString(R.string.urlTourDetailMB);

        new ThreadGetResponsePost(ActivityTourTimeSlot.this,
                new HandlerTimeSlot(), urlTourDetail, new Gson().toJson(mCommonPayloadMB)).execute();

    }

    /**
     * Called once for each list entry whose event ID matches the tapped slot. Remembers the
     * position under the current request JSON and pushes the map back to TourModel. On the current
     * tour's rate option at currentTourRatePosition, it sets the chosen slot and stores the
     * departure time as both the rate's departure time and the option's start time.
     */
    public void storeTimeSlotSelection(TimeSlot timeSlot, Integer timeSlotPosition, String departureTime) {

        // Because the key is the full request JSON, token included, a remembered position is only
        // found again for an identical request.
        timeSlotSelectionHashMap.put(currentPayload, timeSlotPosition);
        TourModel.getInstance().setTimeSlotSelectionHashMap(timeSlotSelectionHashMap);

        TourModel.getInstance().getSetterTourDetail().getTours().get(TourModel.getInstance().getCurrentTour()).getTourRateOptions().get(currentTourRatePosition).setSelectedTimeSlot(timeSlot);
        TourModel.getInstance().getSetterTourDetail().getTours().get(TourModel.getInstance().getCurrentTour()).getTourRateOptions().get(currentTourRatePosition).getCurrentSelectedRate().setTourOptionDepartureTime(departureTime);
        TourModel.getInstance().getSetterTourDetail().getTours().get(TourModel.getInstance().getCurrentTour()).getTourRateOptions().get(currentTourRatePosition).setStartTime(departureTime);


    }

    private void setTypeFace() {

        Fonts.getInstance().setTextViewFont(text1, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txt_available, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txt_soldOut, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txt_limitedAvailability, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txt_noTimeSlot, Fonts.MUSEO_1);

    }

    private void initView() {

        // The header text is set further down, once transferName has been resolved.
        text1 = (TextView) findViewById(R.id.text1);

        // for setting up selected transfer type

        switch (TourModel.getInstance().getCurrentSelectedTransferType()) {
            case TourModel.SHAIRING:


                transferName = setterTourDetail.getCurrentTour().getTourRateOptions().get(0).getSharingRate().get(0).getTransferName();
                break;
            case TourModel.PRIVATE:

                transferName = setterTourDetail.getCurrentTour().getTourRateOptions().get(0).getPrivateRate().get(0).getTransferName();

                break;
            case TourModel.WITHOUTTRANSFER:

                transferName = setterTourDetail.getCurrentTour().getTourRateOptions().get(0).getWithoutTransfer().get(0).getTransferName();
                break;

        }

        text1.setText("Select Tour Option");
        txt_available = (TextView) findViewById(R.id.txt_available);
        txt_soldOut = (TextView) findViewById(R.id.txt_soldOut);
        txt_limitedAvailability = (TextView) findViewById(R.id.txt_limitedAvailability);
        txt_noTimeSlot = (TextView) findViewById(R.id.txt_noTimeSlot);

        // API 24 and later take the flag overload of Html.fromHtml; older versions use the
        // single-argument form. The <br></br> tags become line breaks.
        if (Build.VERSION.SDK_INT >= 24) {
            txt_noTimeSlot.setText(Html.fromHtml("Sorry!<br></br><br></br>Please choose another Date,<br></br>tickets for this date are currently unavailable", Html.FROM_HTML_MODE_LEGACY));
        } else {
            txt_noTimeSlot.setText(Html.fromHtml("Sorry!<br></br><br></br>Please choose another Date,<br></br>tickets for this date are currently unavailable"));
        }

        // Hidden until the reply shows there is nothing to list.
        txt_noTimeSlot.setVisibility(View.GONE);

        gridView = (GridView) findViewById(R.id.gridView);


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Start time of the tapped slot, converted from FORMAT6 to FORMAT8, to be stored
                // as the departure time.
                String departureTime = RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT6, RaynaUtils.DATE_FORMAT.FORMAT8, ((TimeSlot) parent.getAdapter().getItem(position)).getStartDateTime());

                List<TimeSlot> timeSlots = ((AdapterTourTimeSlot2) parent.getAdapter()).getList();

                // Compares event IDs case-insensitively. Every matching entry is marked selected
                // and passed to storeTimeSlotSelection, while all others are cleared. If several
                // entries share an ID, the map keeps the index of the last one.
                for (int j = 0; j < timeSlots.size(); j++) {


                    if (timeSlots.get(j).getEventID().equalsIgnoreCase(((TimeSlot) parent.getAdapter().getItem(position)).getEventID())) {


                        timeSlots.get(j).setSelected(true);
                        storeTimeSlotSelection((TimeSlot) parent.getAdapter().getItem(position), j, departureTime);
                    } else {

                        timeSlots.get(j).setSelected(false);
                    }
                }

                ((TimeSlot) parent.getAdapter().getItem(position)).setSelected(true);
                ((AdapterTourTimeSlot2) parent.getAdapter()).notifyDataSetInvalidated();


                // Sends the rate position back so whoever listens can refresh that rate option
                // with the new slot.
                ClassCallbackFromTimeSlotActivity.getInstance().sendCallback(currentTourRatePosition);

            }
        });

        progressBar = (ProgressBar) findViewById(R.id.progressBar);

    }

    /**
     * Back arrow just closes the screen. The title is the tour option name, cut to one line with
     * an ellipsis. The subtitle is the current tour's travel date in FORMAT9, then " | ", then
     * transferName.
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        titleTextView.setText(tourOptionName);
        titleTextView.setSingleLine(true);
        titleTextView.setMaxLines(1);
        titleTextView.setEllipsize(android.text.TextUtils.TruncateAt.END);
        Fonts.getInstance().setTextViewFont(titleTextView, Fonts.MUSEO_1);
        toolbar_subtext = (TextView) toolbar.findViewById(R.id.toolbar_subtext);
        toolbar_subtext.setVisibility(View.VISIBLE);
        toolbar_subtext.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT9, setterTourDetail.getTours().get(TourModel.getInstance().getCurrentTour()).getDateForTravellDate().getTime()) + " | " + transferName);
        toolbar_subtext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        Fonts.getInstance().setTextViewFont(toolbar_subtext, Fonts.MUSEO);
        setSupportActionBar(toolbar);
    }


    /**
     * Receives the response string in msg.obj and decides between the grid and the no-slot
     * message.
     */
    private class HandlerTimeSlot extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String response = (String) msg.obj;

            // On a null response the progress bar is hidden and the no-slot message is shown.
            progressBar.setVisibility(View.GONE);
            if (response == null) {
                txt_noTimeSlot.setVisibility(View.VISIBLE);
            } else {

                // A reply that fails to parse gives null here and falls through to the no-slot
                // message.
                SetterTimeSlot setterTimeSlot = TourParser.getTourTimeSlot(response);

                if (setterTimeSlot != null) {


                    // Restores the slot remembered for this exact request. The size check skips a
                    // stored index past the end of a shorter list; for example, stored 5 with 3
                    // slots selects nothing.
                    if (timeSlotSelectionHashMap.containsKey(currentPayload)) {

                        Integer timeSlotPosition = timeSlotSelectionHashMap.get(currentPayload);

                        if (setterTimeSlot.getTimeSlot().size() > timeSlotPosition) {

                            setterTimeSlot.getTimeSlot().get(timeSlotPosition).setSelected(true);
                        }
                    }

                    // Collects the indices of slots whose tourTimeOptionId equals the one passed
                    // in. For example, slot option ids 7, 9, 7 with tourTimeOptionId 7 give
                    // positions [0, 2], which the adapter shows.
                    ArrayList<Integer> positionArrayList = new ArrayList<Integer>();
                    for (int i = 0; i < setterTimeSlot.getTimeSlot().size(); i++) {


                        TimeSlot timeSlot = setterTimeSlot.getTimeSlot().get(i);

                        if (tourTimeOptionId == Integer.parseInt(timeSlot.getTourTimeOptionId())) {

                            positionArrayList.add(i);
                        }

                    }
                    // An empty match list shows the no-slot message instead of an adapter, so the
                    // grid stays empty.
                    if (positionArrayList.size() > 0) {
                        gridView.setAdapter(new AdapterTourTimeSlot2(ActivityTourTimeSlot.this, setterTimeSlot, positionArrayList));
                    } else {

                        txt_noTimeSlot.setVisibility(View.VISIBLE);

                    }


                } else {

                    txt_noTimeSlot.setVisibility(View.VISIBLE);

                }


            }


        }
    }


}
