/*
 * Shows the selectable options for the current tour of a holiday package, filtered by the transfer
 * type saved in PackagePrefPassingDeatail, and lets the user pick one. Picking an option either
 * opens the time-slot screen, moves on to the next tour's transfer screen, or opens the itinerary
 * after the last tour. State is shared through the HolidayTourModel, HolidayTourModule, TourModel
 * and PackagePref singletons, and the tour indexes are captured when the activity is constructed.
 * A second path, proceedToSelect then proceedToSelect1 then addToShoppingCart1 then
 * addToShoppingCat, builds a shopping-cart request from TourModel data. That request is posted in
 * the background, and HandlerSaveShoingCart opens the cart when the server reports success.
 */
package com.valrilio.goa.holiday;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.AppPreference;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.commonpayload.CommonPayload;
import com.valrilio.goa.commonpayload.Payload;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.holiday.PackagePref.PackagePref;
import com.valrilio.goa.holiday.PackagePref.PackagePrefPassingDeatail;
import com.valrilio.goa.holiday.adapter.HolidayAdapterTourOptions11;
import com.valrilio.goa.holiday.model.HolidayTourModel;
import com.valrilio.goa.holiday.model.HolidayTourModule;
import com.valrilio.goa.holiday.model.XmlHotelOptionDetail;
import com.valrilio.goa.listners.FinishPreviousActivities;
import com.valrilio.goa.markup.Markup;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.login.model.ModelLoginDetails;
import com.valrilio.goa.settersnotification.SetterMoEnginTrack;
import com.valrilio.goa.shoppingcart.ActivityShoppingCart;
import com.valrilio.goa.shoppingcart.ShoppingCartManager;
import com.valrilio.goa.shoppingcart.setters.LstShoppingCart;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.thread.ThreadGetResponsePost;
import com.valrilio.goa.tourmodule.ActivityTourTransfers;
import com.valrilio.goa.tourmodule.ClassCallbackFromTimeSlotActivity;
import com.valrilio.goa.tourmodule.TimeSlotInterface;
import com.valrilio.goa.tourmodule.TourModel;
import com.valrilio.goa.tourmodule.setters.SetterTourDetail;
import com.valrilio.goa.tourmodule.setters.Tour;
import com.valrilio.goa.tourmodule.setters.TourRateOption;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers as its own list click listener, as a finish listener with CallbackManager and as a
 * time-slot callback. callBack does nothing here, and onFinishListener closes the screen.
 */
public class HolidayActivityTourOptions extends AppCompatActivity implements TimeSlotInterface, FinishPreviousActivities, AdapterView.OnItemClickListener {
    /**
     * Read once, when the instance is created, and used by the filter methods to index the checked
     * tour list. Later setCurrentTour calls do not change it, which is why onItemClick starts a
     * new activity and finishes this one to move to the next tour.
     */
    int CurrentTour = HolidayTourModel.getInstance().getCurrentTour();

    /**
     * Indexed directly by Calendar.MONTH, which counts from 0 for January.
     */
    public static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    /**
     * Indexed with DAY_OF_WEEK - 1, because Calendar.SUNDAY is 1 and Calendar.SATURDAY is 7.
     */
    public static final String[] DAY = {"Sun", "Mon", "Tue", "Wed", "Thurs", "Fri", "Sat"};
    private ImageView actionBarBackButton;
    private ListView listView;
    private TextView txtTourName;
    private TextView txtTourTypename;

    private Toolbar toolbar;
    private TextView titleTextView, toolbar_subtext;
    private ProgressBar progressBar;
    /**
     * Read from HolidayTourModule rather than HolidayTourModel, and used only by proceedToSelect
     * and proceedToSelect1 to index TourModel's tours.
     */
    private int currentTour = HolidayTourModule.getInstance().getCurrentTour();
    private int currentTransferType = HolidayTourModule.getInstance().getCurrentSelectedTransferType();
    private TextView txt_noTourOption;
    /**
     * Filled in by loadData and appended to the toolbar subtitle after the date.
     */
    private String transferName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps must run in this order: loadData writes to views found by initToolbar and
        // initViews, so calling it earlier would hit null fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_select_tour_options);
         // The process-wide uncaught exception handler is replaced only when this RaynaController
         // flag is set.
         if (RaynaController.isHandleException) {
                Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler( this));
        }
        // Registration lets CallbackManager.sendFinishLoginCallback, which onItemClick calls,
        // close this screen through onFinishListener.
        CallbackManager.getInstance().registerRequestFinishListener(this);
        CallbackManager.getInstance().registerRequestFinishListener(this);
        initToolbar();
        initViews();
        setTypeFace();
        loadData();
        // Registered after loadData; the callBack method it will receive is empty in this class.
        ClassCallbackFromTimeSlotActivity.getInstance().registerCallback(this);


    }

    /**
     * The title shows a 1-based tour number, for example "Tour 2 - name" when the current tour
     * index is 1. The subtitle shows the package travel date moved forward by the tour's day
     * number minus one, followed by the transfer name.
     */
    private void loadData() {
        titleTextView.setText("Tour " + (HolidayTourModel.getInstance().getCurrentTour() + 1) + " - " + HolidayTourModel.getInstance().getCheckedTourList().get(HolidayTourModel.getInstance().getCurrentTour()).getTourName());
        transferName = PackagePrefPassingDeatail.getInstance(this).getCURRENT_TRANSFER_TYPE();

        txtTourName.setText("Select Tour Option");

        try {

            // TRAVEL_DATE is expected in yyyy/MM/dd form. A ParseException leaves the subtitle
            // text unchanged. The outer catch also absorbs a non-numeric tour day and an
            // out-of-range tour index.
            String travelDate = PackagePref.getInstance(this).getTRAVEL_DATE();

            try {
                SimpleDateFormat serverFormate = new SimpleDateFormat("yyyy/MM/dd");
                SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd/HH/mm", Locale.ENGLISH);
                Calendar date = Calendar.getInstance();
                date.setTime(serverFormate.parse(travelDate));
                int day = date.get(Calendar.DAY_OF_MONTH);
                String month = MONTHS[date.get(Calendar.MONTH)];

                // The tour day is a string, where day "1" adds 0 days and day "3" adds 2.
                // Calendar.add rolls over month and year, so the 30th of a 31-day month plus 2
                // days becomes the 1st of the next month.
                date.add(Calendar.DATE, Integer.parseInt("" + (Integer.parseInt(HolidayTourModel.getInstance().getCheckedTourList().get(HolidayTourModel.getInstance().getCurrentTour()).getDay()) - 1)));
                // The shifted date is formatted and then parsed again below, so date2 holds it at
                // midnight.
                travelDate = serverFormate.format(new Date(date.getTimeInMillis()));

                Log.d("EndDate", "EndDate:" + travelDate);
                Calendar date2 = Calendar.getInstance();

                date2.setTime(serverFormate.parse(travelDate));
                day = date2.get(Calendar.DAY_OF_MONTH);
                month = MONTHS[date2.get(Calendar.MONTH)];
                int weekDay = date2.get(Calendar.DAY_OF_WEEK);
                // Maps DAY_OF_WEEK values 1 to 7 onto array indexes 0 to 6, so a Sunday gives
                // "Sun".
                String strDay = DAY[weekDay - 1];
                int year = date2.get(Calendar.YEAR);
                // Pads single-digit days, so 7 becomes "07" while 15 stays "15".
                String strDay2 = day < 10 ? ("0" + day) : (day + "");

                // Produces text such as "Tue Jan 07 <year> | Sharing Transfers".
                toolbar_subtext.setText(strDay + " " + month + " " + strDay2 + " " + year + " | " + transferName);

            } catch (ParseException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs whether or not the date could be parsed.
        toolbar_subtext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // Each call to optionDetailList_ runs the filter again, rewrites the tour's stored option
        // list and returns a new list. When the filter returns nothing, no adapter is set and the
        // height is not recalculated.
        if (optionDetailList_().size() > 0) {
            HolidayAdapterTourOptions11 adapter = new HolidayAdapterTourOptions11(this, optionDetailList_());
            listView.setAdapter(adapter);

            // Must come after setAdapter, because the height method returns false without changing
            // anything when the list has no adapter.
            setListViewHeightBasedOnItems();
        }
    }

    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(titleTextView, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txtTourName, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txtTourTypename, Fonts.MUSEO_1);
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        titleTextView = toolbar.findViewById(R.id.toolbar_text);
        // The toolbar's drawer image view is reused as a back arrow that simply closes this
        // screen.
        actionBarBackButton = toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar_subtext = toolbar.findViewById(R.id.toolbar_subtext);
        toolbar_subtext.setVisibility(View.VISIBLE);
        Fonts.getInstance().setTextViewFont(toolbar_subtext, Fonts.MUSEO);
        // Lets a long "Tour N - name" title scroll instead of being cut off.
        RaynaController.getInstance().marqueeTextView(titleTextView);
        setSupportActionBar(toolbar);
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.listViewSelectOption);
        txtTourName = (TextView) findViewById(R.id.txtTourOptionTourName);
        txtTourTypename = findViewById(R.id.txtTourTypeName);
        progressBar = (ProgressBar) findViewById(R.id.touroption_progressBar);
        // Row taps go to onItemClick, with the position indexing the same filtered list shown by
        // the adapter.
        listView.setOnItemClickListener(this);

    }

    /**
     * Builds one LstShoppingCart entry for each tour in TourModel's SetterTourDetail and wraps
     * them in a CommonPayload. The API name depends on the mode: NORMAL saves a new cart, and any
     * other mode updates existing cart items. Every rate option read here must already have its
     * current selected rate, and a selected time slot when it has several slots.
     */
    public void addToShoppingCart1() {
        SetterTourDetail detail = TourModel.getInstance().getSetterTourDetail();
        List<Tour> list = detail.getTours();
        CommonPayload commonPayload = new CommonPayload();

        if (TourModel.getInstance().getCurrentMode() == TourModel.NORMAL) {
            commonPayload.setApiname("SaveShoppingCartv1");
        } else {
            commonPayload.setApiname("UpdateUserShoppingCartItemv1");
        }

        commonPayload.setToken(Pref.getInstance(this).getToken());
        Payload payload = new Payload();
        payload.setUrl(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl());
        payload.setRateCategoryId(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getRateCategoryId() + "");
        payload.setAgentId(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId() + "");
        payload.setUrl(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl());

        ArrayList<LstShoppingCart> listCart = new ArrayList<>();

        // Compares the current host with two portal hosts, ignoring case. Those two hosts are sent
        // as B2B with the agent markup percentage, and the second host's percentage is then
        // replaced by the concierge markup. Every other host is sent as B2C with a percentage of
        // 0.
        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agentportal.example") || ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("desk.travelshop.example")) {
            payload.setB2B(true);
            payload.setIsB2C(false);
            // The sub-agent branch adds the sub-agent flag and the parent id from the login
            // details. Its percentage rules are the same as in the else branch.
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().isSubagentTrue()) {
                payload.setSubAgent(true);
                payload.setPercentage(TourModel.getInstance().getAgentMarkup());
                payload.setParentId(ModelLoginDetails.getInstance().getSetterLoginDetails().getParentId() + "");
                if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("desk.travelshop.example")) {
                    payload.setPercentage(TourModel.getInstance().getConciergeMarkup());
                }
            } else {
                payload.setPercentage(TourModel.getInstance().getAgentMarkup());
                if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("desk.travelshop.example")) {
                    payload.setPercentage(TourModel.getInstance().getConciergeMarkup());
                }
            }

        } else {
            payload.setSubAgent(false);
            payload.setIsB2C(true);
            payload.setPercentage(0.0);
            payload.setB2B(false);
        }

        SetterMoEnginTrack track = new SetterMoEnginTrack();
        double totalPrice = 0;
        for (int i = 0; i < list.size(); i++) {
            LstShoppingCart shoppingCart = new LstShoppingCart();

            // The supplier name is kept, lower-cased, only when it equals one of two names
            // ignoring case; for example, "OTH" becomes "oth". Any other supplier is sent as
            // "oth".
            if (list.get(i).getSupplierName().equalsIgnoreCase("BurjKhalifa")) {
                shoppingCart.setProvider(list.get(i).getSupplierName().toLowerCase());
            } else if (list.get(i).getSupplierName().equalsIgnoreCase("oth")) {
                shoppingCart.setProvider(list.get(i).getSupplierName().toLowerCase());
            } else {
                shoppingCart.setProvider("oth");
            }

            // For tours with several time slots, the selected slot supplies the own-slot id,
            // parsed as an int. When the supplier is an XML supplier, the slot's event id is also
            // sent as the XML hotel id. All other cases send "0" and 0.
            if ((list.get(i).getMultipletimeslot())) {
                if ((list.get(i).getXMLSupplier())) {
                    shoppingCart.setXMLHotelId(list.get(i).getCurrentTourRateOption().getSelectedTimeSlot().getEventID());
                } else {
                    shoppingCart.setXMLHotelId("0");
                }
                shoppingCart.setOwnTourTimeSlotId(Integer.parseInt(list.get(i).getCurrentTourRateOption().getSelectedTimeSlot().getOwnTourTimeSlotId()));
            } else {
                shoppingCart.setXMLHotelId("0");
                shoppingCart.setOwnTourTimeSlotId(0);
            }

            shoppingCart.setGuestUserId(new AppPreference(this).getUserId());
            shoppingCart.setAgentId(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId() + "");
            shoppingCart.setCityId(list.get(i).getCityID() + "");
            shoppingCart.setCountryId(list.get(i).getCountryID() + "");

            // For a non-combo tour, every entry gets the same service id and name taken from the
            // current normal tour. For a combo, each entry uses its own tour id and name, and the
            // combo id, combo discount and the payload's combo flag are set.
            if (TourModel.getInstance().getSelectedTourType() != TourModel.COMBO) {
                shoppingCart.setComboId("0");
                shoppingCart.setDiscount(0.0);
                shoppingCart.setServiceId(TourModel.getInstance().getCurrentTourNormal().getCityTourID() + "");
                String tourName = TourModel.getInstance().getSetterTourDetail().getCurrentTour().getTourName();
                shoppingCart.setServiceName(tourName);

                track.setId(TourModel.getInstance().getCurrentTourNormal().getCityTourID() + "");
                track.setService("Tours");
                track.setName(tourName);
            } else {
                shoppingCart.setComboId(TourModel.getInstance().getCurrentComboNormal().getComboId() + "");
                shoppingCart.setDiscount(TourModel.getInstance().getCurrentComboDiscount());
                shoppingCart.setServiceId(list.get(i).getCityTourID());
                String comboName = TourModel.getInstance().getCurrentComboNormal().getComboName();
                shoppingCart.setServiceName(list.get(i).getTourName());
                payload.setIsCombo(true);
                track.setId(TourModel.getInstance().getCurrentComboNormal().getComboId() + "");
                track.setService("Combo Tours");
                track.setName(comboName);

                // When the combo has an image path, it replaces the combo name as the tracking
                // name.
                if(TourModel.getInstance().getCurrentComboNormal().getImagePath() != null){
                    track.setName(TourModel.getInstance().getCurrentComboNormal().getImagePath());
                }
            }

            // In edit mode, the cart id is taken from the current cart object's tour at the same
            // index i, so the two lists must have matching order and length. If no cart object is
            // set, the cart id stays unset.
            if (TourModel.getInstance().getCurrentMode() == TourModel.NORMAL) {
                shoppingCart.setUserCartId("0");
            } else {
                Log.d("test", "edit:");
                shoppingCart.setUpdateFinal("0");
                if (ShoppingCartManager.getInstance().getCurrentShoppinCartObject() != null) {
                    shoppingCart.setUserCartId(ShoppingCartManager.getInstance().getCurrentShoppinCartObject().getListTours().get(i).getShoppingCartId());
                }
            }

            shoppingCart.setNoOfAdults(TourModel.getInstance().getNoOfAdult());
            shoppingCart.setNoOfChilds(TourModel.getInstance().getNoOfChild());
            shoppingCart.setInfant(TourModel.getInstance().getNoOfInfant());
            // Markup.getTotalMarkup is applied to each tour's rate-option total. The marked-up
            // values are summed into totalPrice, which is used only for the tracking record.
            double totalFinal = Markup.getTotalMarkup(list.get(i).getCurrentTourRateOption().getTotalPrice());
            shoppingCart.setServiceTotal("" + totalFinal);
            totalPrice = totalPrice + totalFinal;
            shoppingCart.setBookingStatusLive(list.get(i).getTransferPax());
            shoppingCart.setServiceType("City Tour");


            SimpleDateFormat serverFormate = new SimpleDateFormat("EEE dd MMM yyyy", Locale.ENGLISH);
            try {
                Date date = serverFormate.parse(detail.getTours().get(i).getTravellDate());

                SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd/HH/mm", Locale.ENGLISH);
                shoppingCart.setTravelDate(format.format(date));
                format = new SimpleDateFormat("yyyy/MM/dd/HH/mm", Locale.ENGLISH);
                // The check-out date is the device's current time, in the same slash-separated
                // format.
                shoppingCart.setStrCheckOutDate(format.format(new Date()));
                shoppingCart.setTourOptionId(Integer.parseInt(list.get(i).getCurrentTourRateOption().getCurrentSelectedRate().getTourTimeOptionId()));
                shoppingCart.setTransferType(list.get(i).getCurrentTourRateOption().getCurrentSelectedRate().getTransferId());
                // Pickup and duration come from the first time entry, and only when at least one
                // exists.
                if (list.get(i).getCityTourTime().size() > 0) {
                    shoppingCart.setPickUp(list.get(i).getCityTourTime().get(0).getReportingTime());
                    shoppingCart.setTourDuration(list.get(i).getCityTourTime().get(0).getDuration());
                }
                shoppingCart.setTourStartTime(list.get(i).getCurrentTourRateOption().getCurrentSelectedRate().getTourOptionDepartureTime());

                // Overwritten on each pass, so the tracking record keeps the last tour's date.
                track.setTravelDate(format.format(date));

            } catch (ParseException e) {
                e.printStackTrace();
            }

            listCart.add(shoppingCart);
            // The same list object is set on every pass, so after the loop the payload holds all
            // entries.
            payload.setLstShoppingCart(listCart);

        }

        // Adult and child counts are stored as strings and parsed here; a non-numeric value throws
        // NumberFormatException.
        track.setAdult(Integer.parseInt(TourModel.getInstance().getNoOfAdult()));
        track.setChild(Integer.parseInt(TourModel.getInstance().getNoOfChild()));
        track.setPrice(totalPrice);
        track.setCurrancy("AED");

        // A tracking JSON is built only in NORMAL mode and includes the email only for a logged-in
        // user. It is logged when the IsMoengage preference is 0.
        if (TourModel.getInstance().getCurrentMode() == TourModel.NORMAL) {
            Gson gson = new Gson();
            AppPreference appPreference = new AppPreference(this);
            if (appPreference.getLoginFlag()) {
                track.setEmail(appPreference.getEmail());
            }

            String value = gson.toJson(track);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(value);
                if (Pref.getInstance(this).getIsMoengage() == 0) {
                    Log.d("test", "track event:" + jsonObject.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        commonPayload.setPayload(payload);
        addToShoppingCat(commonPayload);

    }

    /**
     * The progress bar's visibility acts as the in-flight guard. A call made while it is visible
     * is ignored, and the handler hides it again when the response arrives.
     */
    public void addToShoppingCat(CommonPayload commonPayload) {
        if (progressBar.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
            String url = getResources().getString(R.string.urlCommonAPIWeb);
            Gson gson = new Gson();
            String request = gson.toJson(commonPayload);
            // Serialises the whole CommonPayload with Gson and posts it to the common API URL
            // taken from string resources.
            new ThreadGetResponsePost(HolidayActivityTourOptions.this, new
                    HandlerSaveShoingCart(), url, request).execute();
        }
    }

    /**
     * Created inside addToShoppingCat on the UI thread, so the no-argument Handler constructor
     * binds it to the main looper and it can touch views. As an inner class it holds a reference
     * to the activity.
     */
    public class HandlerSaveShoingCart extends Handler {

        @Override
        public void handleMessage(Message m) {
            super.handleMessage(m);
            // Hidden before the result is examined, so a null or unparsable response still allows
            // another attempt.
            progressBar.setVisibility(View.GONE);
            String result = (String) m.obj;
            if (result != null) {

                try {
                    JSONObject obj = new JSONObject(result);
                    // The server's "Message" is shown for every parsed response. Only "Status" 0
                    // counts as success: it returns edit mode to NORMAL, opens the cart on top of
                    // a cleared stack and then clears the time-slot selections. A missing key
                    // throws JSONException, which is caught and leaves the screen as it was.
                    int status = obj.getInt("Status");
                    Toast.makeText(HolidayActivityTourOptions.this, obj.getString("Message"), Toast.LENGTH_LONG).show();
                    if (status == 0) {
                        if (TourModel.getInstance().getCurrentMode() == TourModel.EDIT) {
                            TourModel.getInstance().setCurrentMode(TourModel.NORMAL);
                        }
                        Intent intent = new Intent(HolidayActivityTourOptions.this, ActivityShoppingCart.class);
                        intent.putExtra("IS_FROM_TOUR", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                        TourModel.getInstance().setTimeSlotSelectionHashMap(null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }


    /**
     * Sizes the ListView tall enough to show every row at once. Each row is built through getView
     * without a recycled view, and any row whose measured height reads 0 counts as 215. An extra
     * 215 is added at the end, and the sum is scaled by screen density and rounded. Example: with
     * 3 rows at 0, a divider height of 1 and a density of 2, the sum is 645 + 2 + 215 = 862, and
     * 862 × 2 + 0.5 truncates to 1724.
     */
    public boolean setListViewHeightBasedOnItems() {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {

            int numberOfItems = listAdapter.getCount();

            // Get total height of all items.
            int totalItemsHeight = 0;

            for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {

                View item = listAdapter.getView(itemPos, null, listView);
                if (item != null) {
                    item.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
                    int measuredHeight = 215;
                    if (item.getMeasuredHeight() == 0) {
                        totalItemsHeight = totalItemsHeight + measuredHeight;
                    } else {
                        totalItemsHeight = totalItemsHeight + item.getMeasuredHeight();
                    }
                }
            }

            // Get total height of all item dividers.
            int totalDividersHeight = listView.getDividerHeight() *
                    (numberOfItems - 1);
            int height = 215;

            // Set list height.
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = (int) (((totalItemsHeight + totalDividersHeight + height) * listView.getResources().getDisplayMetrics().density) + 0.5f);
            listView.setLayoutParams(params);
            listView.requestLayout();

            return true;

        } else {
            return false;
        }
    }

    @Override
    public void callBack(Integer i) {
    }

    /**
     * Stores the tapped option as a one-element current list and attaches it to the current
     * checked tour. It is appended to the cart list only while that list holds fewer entries than
     * there are checked tours, so once every tour has an entry, further picks are not appended.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        int currentTourid = HolidayTourModel.getInstance().getCurrentTour();
        XmlHotelOptionDetail xmlHotelOptionDetailitems = optionDetailList_().get(position);
        List<XmlHotelOptionDetail> data = new ArrayList<>();
        data.add(xmlHotelOptionDetailitems);
        HolidayTourModel.getInstance().setCurrentOptionDetailList(data);
        int sizeofoptiondetailCart = HolidayTourModel.getInstance().getOptionDetailListForCart().size();

        try {
            if (HolidayTourModel.getInstance().getOptionDetailListForCart().size() != HolidayTourModel.getInstance().getCheckedTourList().size())
                HolidayTourModel.getInstance().addOptionDetailListForCart(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HolidayTourModel.getInstance().getCheckedTourList().get(currentTourid).setXmlHotelOptionDetailitem(xmlHotelOptionDetailitems);
        sizeofoptiondetailCart = HolidayTourModel.getInstance().getOptionDetailListForCart().size();
        // String.valueOf allows the flag to be a string or a number; only the value "1" leads to
        // time-slot selection.
        if (String.valueOf(xmlHotelOptionDetailitems.getMultipletimeslot()).equalsIgnoreCase("1")) {
            boolean isXmlSupplier = String.valueOf(xmlHotelOptionDetailitems.getIsXMLSupplier()).equalsIgnoreCase("1") ? true : false;
            String day = HolidayTourModel.getInstance().getCheckedTourList().get(currentTourid).getDay();

            String travelDateFOrCart = "";
            // Both branches compute the offset as day minus one. For example, day "1" gives "0"
            // and day "4" gives "3", which is then added to the package start date.
            if (day.equalsIgnoreCase("1")) {
                travelDateFOrCart = getTravelDateFOrCart("0", PackagePref.getInstance(this).getTRAVEL_DATE());
            } else {
                travelDateFOrCart = getTravelDateFOrCart("" + (Integer.parseInt(day) - 1), PackagePref.getInstance(this).getTRAVEL_DATE());
            }

            SimpleDateFormat date1 = new SimpleDateFormat("EEE MMM dd yyyy");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
            try {
                // Parses the result of getTravelDateFOrCart as yyyy/MM/dd. The "travelDate" extra
                // is this date's midnight in the device time zone, in milliseconds. If parsing
                // fails, the exception is printed and no screen opens.
                Date mDate = sdf.parse(travelDateFOrCart);
                long timeInMilliseconds = RaynaUtils.getDateInLong(RaynaUtils.DATE_FORMAT.FORMAT1, travelDateFOrCart);
                timeInMilliseconds = mDate.getTime();
                String positionSeletedTour = "" + position;
                // Saves the tapped position to PackagePref as a string before the time-slot screen
                // opens.
                PackagePref.getInstance(this).setPOSITION_SELETED_OPTION(positionSeletedTour);
                Intent timeslotIntent = new Intent(this, HolidayActivityTourTimeSlot.class);
                timeslotIntent.putExtra("isXMLSupplier", isXmlSupplier);
                timeslotIntent.putExtra("resourceId", xmlHotelOptionDetailitems.getResourceId());
                timeslotIntent.putExtra("supplierName", xmlHotelOptionDetailitems.getSupplierName());
                timeslotIntent.putExtra("supplierTourOptionId", xmlHotelOptionDetailitems.getSupplierTourOptionId());
                timeslotIntent.putExtra("tourOptionName", xmlHotelOptionDetailitems.getTourOptionName());
                timeslotIntent.putExtra("tourId", xmlHotelOptionDetailitems.getTourId());
                timeslotIntent.putExtra("tourTimeOptionId", xmlHotelOptionDetailitems.getTourOptionId());
                timeslotIntent.putExtra("travelDate", timeInMilliseconds);
                timeslotIntent.putExtra("tourRatePosition", position);
                startActivity(timeslotIntent);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // After the last checked tour, the itinerary opens and this screen stays on the stack.
            // Otherwise the shared current tour index moves forward, every registered finish
            // listener is told to close, and the transfer screen opens for the next tour.
            if (currentTourid == HolidayTourModel.getInstance().getCheckedTourList().size() - 1) {
                Intent intent = new Intent(this, HolidayDetailItineraryActivity.class);
                startActivity(intent);
            } else {
                currentTourid++;
                HolidayTourModel.getInstance().setCurrentTour(currentTourid);
                CallbackManager.getInstance().sendFinishLoginCallback();
                Intent intent = new Intent(this, HolidayActivityTourTransfer.class);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Adds a whole number of days to a yyyy/MM/dd date and passes the result through
     * RaynaUtils.getDateString from FORMAT1_Holiday to FORMAT12_Holiday. If the start date cannot
     * be parsed, it returns the empty string. A non-numeric day count throws NumberFormatException
     * to the caller, because only ParseException is caught.
     */
    String getTravelDateFOrCart(String days, String dateLong) {
        String travelDate = "";
        try {

            SimpleDateFormat serverFormate = new SimpleDateFormat("yyyy/MM/dd");
            Calendar date = Calendar.getInstance();
            date.setTime(serverFormate.parse(dateLong));
            date.add(Calendar.DATE, Integer.parseInt(days));
            travelDate = serverFormate.format(new Date(date.getTimeInMillis()));

            Log.d("EndDate", "EndDate:" + travelDate);

            travelDate = RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1_Holiday, RaynaUtils.DATE_FORMAT.FORMAT12_Holiday, travelDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return travelDate;
    }


    /**
     * Works on TourModel's tours at the currentTour index, not on the holiday lists. A rate option
     * with several time slots goes ahead only when a slot has been selected; otherwise a toast
     * asks for one. The chosen option becomes the current tour's rate option.
     */
    public void proceedToSelect(int position) {
        List<TourRateOption> list = TourModel.getInstance().getSetterTourDetail().getTours().get(currentTour).getTourRateOptions();

        if (list.get(position).getTimeSlot().getMultipletimeslot()) {
            if (list.get(position).getSelectedTimeSlot() != null) {
                TourModel.getInstance().getSetterTourDetail().getCurrentTour().setCurrentTourRateOption(list.get(position));
                proceedToSelect1();

            } else {
                Toast.makeText(this, "please select tour time", Toast.LENGTH_SHORT).show();
            }
        } else {
            TourModel.getInstance().getSetterTourDetail().getCurrentTour().setCurrentTourRateOption(list.get(position));
            proceedToSelect1();
        }

    }

    /**
     * The last tour in TourModel triggers the cart request. Any earlier tour advances TourModel's
     * current tour and opens the tour-module transfer screen, leaving this screen open.
     */
    public void proceedToSelect1() {
        if (currentTour == TourModel.getInstance().getSetterTourDetail().getTours().size() - 1) {
            addToShoppingCart1();
        } else {
            TourModel.getInstance().setCurrentTour(currentTour + 1);
            Intent intent = new Intent(this, ActivityTourTransfers.class);
            startActivity(intent);
        }
    }

    /**
     * Called through CallbackManager when another screen sends the finish callback.
     */
    @Override
    public void onFinishListener() {
        finish();
    }

    /**
     * Chooses the option list by comparing the saved transfer type name with two fixed names,
     * ignoring case. Any other name uses the tour's options without transfer. A new list is
     * returned on each call, but the two filter methods also replace the tour's stored lists.
     */
    private List<XmlHotelOptionDetail> optionDetailList_() {
        List<XmlHotelOptionDetail> filterListOptionDetail = new ArrayList<>();
        filterListOptionDetail.clear();
        String transferTypeName = PackagePrefPassingDeatail.getInstance(this).getCURRENT_TRANSFER_TYPE();
        if (transferTypeName.equalsIgnoreCase("Sharing Transfers")) {
            filterListOptionDetail.addAll(filteredSharingList());
        } else if (transferTypeName.equalsIgnoreCase("Private Transfers")) {
            filterListOptionDetail.addAll(filteredpaxPrivateList());

        } else {
            filterListOptionDetail.addAll(HolidayTourModel.getInstance().getCheckedTourList().get(CurrentTour).getWithoutoptionDetailList());
        }

        return filterListOptionDetail;
    }

    /**
     * Keeps private-transfer options whose inclusive fromPax to toPax range contains adults plus
     * children from PackagePref. For example, 2 adults and 1 child give 3, which matches a 1–4
     * option but not a 5–8 option. Non-numeric pax strings throw NumberFormatException.
     */
    private List<XmlHotelOptionDetail> filteredpaxPrivateList() {
        List<XmlHotelOptionDetail> listPrivateFilter = new ArrayList<>();
        listPrivateFilter.clear();
        int paxCount = Integer.parseInt(PackagePref.getInstance(this).getPACKAE_TOTAL_ADULT()) + Integer.parseInt(PackagePref.getInstance(this).getPACKAE_TOTAL_CHILD());
        for (int i = 0; i < HolidayTourModel.getInstance().getCheckedTourList().get(CurrentTour).getPrivateoptionDetailList().size(); i++) {
            int pax = paxCount;
            int topax = Integer.parseInt(HolidayTourModel.getInstance().getCheckedTourList().get(CurrentTour).getPrivateoptionDetailList().get(i).getToPax());
            if (pax >= Integer.parseInt(HolidayTourModel.getInstance().getCheckedTourList().get(CurrentTour).getPrivateoptionDetailList().get(i).getFromPax()) && pax <= topax) {
                HolidayTourModel.getInstance().getCheckedTourList().get(CurrentTour).getPrivateoptionDetailList().get(i).getAdultServicePrice();
                XmlHotelOptionDetail xmlHotelOptionDetail = HolidayTourModel.getInstance().getCheckedTourList().get(CurrentTour).getPrivateoptionDetailList().get(i);

                // A default-transfer flag of "0" replaces the service prices with the final
                // amounts. A flag of "1" writes back the values already there. The objects are
                // changed in place inside the shared model.
                if (xmlHotelOptionDetail.getDefaultTransfer().equalsIgnoreCase("1")) {//for default transfer charge
                    xmlHotelOptionDetail.setAdultSellingPrice(xmlHotelOptionDetail.getAdultSellingPrice());
                    xmlHotelOptionDetail.setChildSellingPrice(xmlHotelOptionDetail.getChildSellingPrice());
                    xmlHotelOptionDetail.setAdultServicePrice(xmlHotelOptionDetail.getAdultServicePrice());
                    xmlHotelOptionDetail.setChildServicePrice(xmlHotelOptionDetail.getChildServicePrice());
                } else if (xmlHotelOptionDetail.getDefaultTransfer().equalsIgnoreCase("0")) {//for default transfer charge
                    xmlHotelOptionDetail.setAdultSellingPrice(xmlHotelOptionDetail.getAdultSellingPrice());
                    xmlHotelOptionDetail.setChildSellingPrice(xmlHotelOptionDetail.getChildSellingPrice());
                    xmlHotelOptionDetail.setAdultServicePrice(xmlHotelOptionDetail.getFinalAdultAmount());
                    xmlHotelOptionDetail.setChildServicePrice(xmlHotelOptionDetail.getFinalChildAmount());
                }
                listPrivateFilter.add(xmlHotelOptionDetail);
            }
        }
        // Replaces the tour's stored private list with only the matching options, so later calls
        // filter an already filtered list.
        HolidayTourModel.getInstance().getCheckedTourList().get(CurrentTour).clearPrivateoptionDetailLis();
        HolidayTourModel.getInstance().getCheckedTourList().get(CurrentTour).addPrivateoptionDetailLis(listPrivateFilter);

        return listPrivateFilter;
    }

    /**
     * Sharing options are not filtered by pax; every option is kept and receives the same
     * default-transfer price rule as the private list.
     */
    private List<XmlHotelOptionDetail> filteredSharingList() {
        List<XmlHotelOptionDetail> listSharingFilter = new ArrayList<>();
        listSharingFilter.clear();
        for (int i = 0; i < HolidayTourModel.getInstance().getCheckedTourList().get(CurrentTour).getSharingoptionDetailList().size(); i++) {
            XmlHotelOptionDetail xmlHotelOptionDetail = HolidayTourModel.getInstance().getCheckedTourList().get(CurrentTour).getSharingoptionDetailList().get(i);

            if (xmlHotelOptionDetail.getDefaultTransfer().equalsIgnoreCase("1")) {//for default transfer charge
                xmlHotelOptionDetail.setAdultSellingPrice(xmlHotelOptionDetail.getAdultSellingPrice());
                xmlHotelOptionDetail.setChildSellingPrice(xmlHotelOptionDetail.getChildSellingPrice());
                xmlHotelOptionDetail.setAdultServicePrice(xmlHotelOptionDetail.getAdultServicePrice());
                xmlHotelOptionDetail.setChildServicePrice(xmlHotelOptionDetail.getChildServicePrice());
            } else if (xmlHotelOptionDetail.getDefaultTransfer().equalsIgnoreCase("0")) {//for default transfer charge
                xmlHotelOptionDetail.setAdultSellingPrice(xmlHotelOptionDetail.getAdultSellingPrice());
                xmlHotelOptionDetail.setChildSellingPrice(xmlHotelOptionDetail.getChildSellingPrice());
                xmlHotelOptionDetail.setAdultServicePrice(xmlHotelOptionDetail.getFinalAdultAmount());
                xmlHotelOptionDetail.setChildServicePrice(xmlHotelOptionDetail.getFinalChildAmount());
            }
            listSharingFilter.add(xmlHotelOptionDetail);

        }
        // Rewrites the stored sharing list with the same options in the same order after their
        // prices have been adjusted.
        HolidayTourModel.getInstance().getCheckedTourList().get(CurrentTour).clearSharingoptionDetailList();
        HolidayTourModel.getInstance().getCheckedTourList().get(CurrentTour).addSharingoptionDetailList(listSharingFilter);

        return listSharingFilter;
    }

    /**
     * Adds nothing to the default back behaviour, which finishes this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
