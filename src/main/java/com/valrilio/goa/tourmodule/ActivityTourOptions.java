/*
 * Shows the rate options of one tour in a multi-tour booking and turns the user's picks into a
 * shopping-cart request. onCreate reads the shared TourModel singleton for the tour index and
 * transfer type, keeps only the options that have rates for that transfer type, and lists them.
 * Tapping a row checks the child and infant rules, then either opens a time-slot screen, whose
 * choice comes back through callBack, or stores the option on the current tour directly. After the
 * last tour a save or update request is posted, and a success status triggers a cart fetch that
 * opens the cart screen.
 */
package com.valrilio.goa.tourmodule;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.valrilio.goa.ActivityConnectionFailed;
import com.valrilio.goa.EnquireNowActivity;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.AppPreference;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.commonpayload.CommonPayload;
import com.valrilio.goa.commonpayload.Payload;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.markup.Markup;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.login.model.ModelLoginDetails;
import com.valrilio.goa.shoppingcart.ActivityShoppingCart;
import com.valrilio.goa.shoppingcart.ShoppingCartManager;
import com.valrilio.goa.shoppingcart.manager.ShoppingCartManger;
import com.valrilio.goa.shoppingcart.parser.ShoppingCartParser;
import com.valrilio.goa.shoppingcart.setters.AllServiceType;
import com.valrilio.goa.shoppingcart.setters.LstShoppingCart;
import com.valrilio.goa.shoppingcart.setters.RoomType;
import com.valrilio.goa.shoppingcart.setters.SetterGetShoppingCartResponse;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.splashsetter.Home;
import com.valrilio.goa.thread.ThreadGetResponsePost;
import com.valrilio.goa.tourmodule.adapters.AdapterTourOptions;
import com.valrilio.goa.tourmodule.setters.CityTourTime;
import com.valrilio.goa.tourmodule.setters.SetterTourDetail;
import com.valrilio.goa.tourmodule.setters.Tour;
import com.valrilio.goa.tourmodule.setters.TourRateOption;
import com.valrilio.goa.visamodule.visasetter.SetterVisaPayload;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements TimeSlotInterface so the time-slot screen can hand back a rate-option index, and
 * handles list row taps itself.
 */
public class ActivityTourOptions extends AppCompatActivity implements TimeSlotInterface,
        AdapterView.OnItemClickListener {
    private TextView titleTextView, txtTourName, txtTourTypename, toolbar_subtext;

    /**
     * Read once when the activity object is built, so each instance stays bound to the tour index
     * TourModel held then; proceedToSelect1 advances the model's index and starts a new screen
     * rather than changing this field.
     */
    private int currentTour = TourModel.getInstance().getCurrentTour();
    /**
     * Matched in loadData against TourModel.SHAIRING, PRIVATE and WITHOUTTRANSFER; any other value
     * leaves rateOptions null.
     */
    private int currentTransferType = TourModel.getInstance().getCurrentSelectedTransferType();
    /**
     * Filtered subset of the current tour's rate options in their original order; list rows index
     * this list, not the tour's full option list.
     */
    private List<TourRateOption> rateOptions;
    private Toolbar toolbar;
    private ImageView actionBarBackButton;
    private ListView listView;
    private Button enquire_now_button;
    private ProgressBar progressBar;
    /**
     * Transfer name shown in the toolbar subtitle; stays null if no option passes the filter.
     */
    private String transferName;

    private AppPreference appPreference;
    /**
     * Passenger counts, plus name and email for a logged-in user, collected each time a cart
     * request is built.
     */
    Hashtable addToCartProperties;

    /**
     * True when the last request built was a save in NORMAL mode, false when it was an update.
     */
    private boolean isAddtoCart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_select_tour_options);
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
        }
        // Views must be bound by initToolbar and initViews before setTypeFace and loadData use
        // them.
        initToolbar();
        initViews();
        setTypeFace();
        loadData();
        // Registering this instance lets the time-slot screen call callBack here once a slot is
        // picked.
        ClassCallbackFromTimeSlotActivity.getInstance().registerCallback(this);
        // Assigned after loadData, so loadData cannot use it; addToShoppingCart1 reads it later,
        // after user taps.
        appPreference = new AppPreference(ActivityTourOptions.this);
    }

    /**
     * Fills the title, subtitle and list for the tour at currentTour. Example: with currentTour 1
     * and transfer type PRIVATE, the title reads "Tour 2 - " plus the tour name, and only options
     * whose private rate list is non-empty are listed.
     */
    private void loadData() {
        SetterTourDetail setterTourDetail = TourModel.getInstance().getSetterTourDetail();
        if (setterTourDetail.getTours() != null) {
            // Marks the tour at currentTour as the detail's current tour, which the title and the
            // later cart entries read.
            setterTourDetail.setCurrentTour(setterTourDetail.getTours().get(currentTour));
        }

        if (setterTourDetail.getCurrentTour() != null) {
            titleTextView.setText("Tour " + (currentTour + 1) + " - "
                    + setterTourDetail.getCurrentTour().getTourName());
            // 1 = sharing, 2 = private, 3 = without transfer
            switch (currentTransferType) {
                case TourModel.SHAIRING:
                    // Keeps an option only if it has at least one sharing rate; transferName is
                    // overwritten on each match, so the last kept option's first rate supplies it.
                    rateOptions = new ArrayList<>();
                    for (int i = 0; i < setterTourDetail.getCurrentTour().getTourRateOptions().size(); i++) {
                        TourRateOption tourRateOption = setterTourDetail.getCurrentTour().getTourRateOptions().get(i);
                        if (tourRateOption.getSharingRate() != null && tourRateOption.getSharingRate().size() > 0) {
                            rateOptions.add(setterTourDetail.getCurrentTour().getTourRateOptions().get(i));
                            transferName = tourRateOption.getSharingRate().get(0).getTransferName();
                        }
                    }
                    break;

                case TourModel.PRIVATE:
                    // Same filter on the private rate list.
                    rateOptions = new ArrayList<>();
                    for (int i = 0; i < setterTourDetail.getCurrentTour().getTourRateOptions().size(); i++) {
                        TourRateOption tourRateOption = setterTourDetail.getCurrentTour().getTourRateOptions().get(i);
                        if (tourRateOption.getPrivateRate() != null && tourRateOption.getPrivateRate().size() > 0) {
                            rateOptions.add(setterTourDetail.getCurrentTour().getTourRateOptions().get(i));
                            transferName = tourRateOption.getPrivateRate().get(0).getTransferName();
                        }
                    }
                    break;

                case TourModel.WITHOUTTRANSFER:
                    // Same filter on the without-transfer rate list.
                    rateOptions = new ArrayList<>();
                    for (int i = 0; i < setterTourDetail.getCurrentTour().getTourRateOptions().size(); i++) {
                        TourRateOption tourRateOption = setterTourDetail.getCurrentTour().getTourRateOptions().get(i);
                        if (tourRateOption.getWithoutTransfer() != null && tourRateOption.getWithoutTransfer().size() > 0) {
                            rateOptions.add(setterTourDetail.getCurrentTour().getTourRateOptions().get(i));
                            transferName = tourRateOption.getWithoutTransfer().get(0).getTransferName();
                        }
                    }
                    break;
            }
            txtTourName.setText("Select Tour Option");
            // Subtitle is the tour's travel date in FORMAT9, a " | " separator, then the transfer
            // name found by the filter.
            toolbar_subtext.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT9, setterTourDetail.getTours().get(currentTour).getDateForTravellDate().getTime()) + " | " + transferName);
            toolbar_subtext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }

        if (setterTourDetail.getTours() != null) {
            // The adapter gets the filtered options with the tour and its travel date; onItemClick
            // casts the adapter back to AdapterTourOptions to read the tour and per-row totals.
            listView.setAdapter(new AdapterTourOptions(this, rateOptions,
                    setterTourDetail.getTours().get(currentTour).getDateForTravellDate(), setterTourDetail.getTours().get(currentTour)));

            // Runs after the adapter is set because the height is computed from the adapter's
            // rows.
            setListViewHeightBasedOnItems();
        }
    }

    /**
     * set font
     */
    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(titleTextView, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txtTourName, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txtTourTypename, Fonts.MUSEO_1);
    }

    /**
     * Initialise the toolbar
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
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
        RaynaController.getInstance().marqueeTextView(titleTextView);
        setSupportActionBar(toolbar);
    }

    /**
     * Initialize the views
     */
    private void initViews() {
        listView = (ListView) findViewById(R.id.listViewSelectOption);
        txtTourName = (TextView) findViewById(R.id.txtTourOptionTourName);
        txtTourTypename = (TextView) findViewById(R.id.txtTourTypeName);
        progressBar = (ProgressBar) findViewById(R.id.touroption_progressBar);
        enquire_now_button = (Button) findViewById(R.id.enquire_now_button);
        listView.setOnItemClickListener(this);
        enquire_now_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityTourOptions.this, EnquireNowActivity.class);
                intent.putExtra("ISFROMHOME", true);
                startActivity(intent);
            }
        });

    }

    /**
     * Builds one cart entry per tour from each tour's chosen rate option and sends all of them in
     * one request. NORMAL mode saves with SaveShoppingCartv1; any other mode updates existing
     * items with UpdateUserShoppingCartItemv1. Expects every tour to already hold a current rate
     * option with a selected rate.
     */
    public void addToShoppingCart1() {
        SetterTourDetail setterTourDetail = TourModel.getInstance().getSetterTourDetail();
        List<Tour> tours = setterTourDetail.getTours();
        CommonPayload commonPayload = new CommonPayload();

        int currentMode = TourModel.getInstance().getCurrentMode();

        if (currentMode == TourModel.NORMAL) {
            commonPayload.setApiname("SaveShoppingCartv1");
            isAddtoCart = true;

        } else {
            commonPayload.setApiname("UpdateUserShoppingCartItemv1");
            isAddtoCart = false;
        }
        commonPayload.setToken(Pref.getInstance((this)).getToken());
        Payload payload = new Payload();
        payload.setUrl(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl());
        payload.setRateCategoryId(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getRateCategoryId() + "");
        payload.setAgentId(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId() + "");
        payload.setUrl(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl());
        ArrayList<LstShoppingCart> lstShoppingCartArrayList = new ArrayList<>();
        // Only these two hosts are sent as B2B, with the agent markup as percentage; the second
        // host replaces it with the concierge markup whether or not the user is a sub-agent. Any
        // other host is sent as B2C with a percentage of 0.0.
        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agentportal.example")
                || ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("desk.travelshop.example")) {
            payload.setB2B(true);
            payload.setIsB2C(false);
            // Sub-agents also send the parent id from the login details.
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
        for (int i = 0; i < tours.size(); i++) {
            LstShoppingCart lstShoppingCart = new LstShoppingCart();
            if (!Strings.isNullOrEmpty(tours.get(i).getCurrentTourRateOption().getCurrentSelectedRate().getSupplierName())) {
                String supplierName = tours.get(i).getCurrentTourRateOption().getCurrentSelectedRate().getSupplierName().toLowerCase();
                if (supplierName.equalsIgnoreCase("bigbustours")) {
                    supplierName = "bigbusxmltour";
                }
                // The lower-cased supplier name is matched against a fixed set; a match sends the
                // supplier name in its original spelling as the provider, anything else sends
                // "oth". A null or empty supplier name leaves the provider unset.
                switch (supplierName) {
                    case "bigbustours":
                    case "burjkhalifa":
                    case "bigbusxmltour":
                    case "dprxml":
                        lstShoppingCart.setProvider(tours.get(i).getCurrentTourRateOption().getCurrentSelectedRate().getSupplierName());
                        break;
                    default:
                        lstShoppingCart.setProvider("oth");
                        break;
                }
            }
            // Multi-slot options send the chosen slot's event id. Integer.parseInt throws on a null
            // or non-numeric slot id, and nothing here catches that.
            if (tours.get(i).getCurrentTourRateOption().getTimeSlot().getMultipletimeslot()) {
                lstShoppingCart.setXMLHotelId(tours.get(i).getCurrentTourRateOption().getSelectedTimeSlot().getEventID());
                lstShoppingCart.setOwnTourTimeSlotId(Integer.parseInt(tours.get(i).getCurrentTourRateOption().getSelectedTimeSlot().getOwnTourTimeSlotId()));
            } else {
                // Single-slot options from an XML supplier send their supplier tour option id as
                // the XML id; other suppliers send "0". The own time-slot id ends up 0 either way.
                if (tours.get(i).getCurrentTourRateOption().getCurrentSelectedRate().getXMLSupplier()) {
                    lstShoppingCart.setXMLHotelId(tours.get(i).getCurrentTourRateOption().getCurrentSelectedRate().getSupplierTourOptionId());
                    lstShoppingCart.setOwnTourTimeSlotId(0);
                } else {
                    lstShoppingCart.setXMLHotelId("0");
                }
                lstShoppingCart.setOwnTourTimeSlotId(0);
            }
            lstShoppingCart.setGuestUserId(new AppPreference(this).getUserId());
            lstShoppingCart.setAgentId(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId() + "");
            lstShoppingCart.setCityId(tours.get(i).getCityID() + "");
            lstShoppingCart.setCountryId(tours.get(i).getCountryID() + "");
            // Non-combo bookings take the service id from the current normal tour and the name
            // from the detail's current tour, so every entry gets the same id and name. Combo
            // bookings use each tour's own id and name, the combo's id and discount, and mark the
            // payload as a combo.
            if (TourModel.getInstance().getSelectedTourType() != TourModel.COMBO) {
                lstShoppingCart.setComboId("0");
                lstShoppingCart.setDiscount(0.0);
                lstShoppingCart.setServiceId(TourModel.getInstance().getCurrentTourNormal().getCityTourID() + "");
                lstShoppingCart.setServiceName(TourModel.getInstance().getSetterTourDetail().getCurrentTour().getTourName());
            } else {
                lstShoppingCart.setComboId(TourModel.getInstance().getCurrentComboNormal().getComboId() + "");
                lstShoppingCart.setDiscount(TourModel.getInstance().getCurrentComboDiscount());
                lstShoppingCart.setServiceId(tours.get(i).getCityTourID());
                String name = TourModel.getInstance().getCurrentComboNormal().getComboName();
                lstShoppingCart.setServiceName(tours.get(i).getTourName());
                payload.setIsCombo(true);
            }

            if (TourModel.getInstance().getCurrentMode() == TourModel.NORMAL) {
                lstShoppingCart.setUserCartId("0");
            } else {
                Log.d("test", "edit:");
                lstShoppingCart.setUpdateFinal("0");
                // In edit mode, cart item i is paired with tour i of the current cart object's
                // tour list, so both lists must be in the same order; if that object is null no
                // cart id is set.
                if (ShoppingCartManager.getInstance().getCurrentShoppinCartObject() != null) {
                    lstShoppingCart.setUserCartId(ShoppingCartManager.getInstance().getCurrentShoppinCartObject().getListTours().get(i).getShoppingCartId());
                }
            }

            // Passenger counts are identical across all entries, taken straight from TourModel.
            lstShoppingCart.setNoOfAdults(TourModel.getInstance().getNoOfAdult());
            lstShoppingCart.setNoOfChilds(TourModel.getInstance().getNoOfChild());
            lstShoppingCart.setInfant(TourModel.getInstance().getNoOfInfant());

            // The option's total price goes through Markup.getTotalMarkup and is sent as a string.
            lstShoppingCart.setServiceTotal(Markup.getTotalMarkup(tours.get(i).getCurrentTourRateOption().getTotalPrice()) + "");

            lstShoppingCart.setBookingStatusLive(tours.get(i).getCurrentTourRateOption().getCurrentSelectedRate().getTransferPax());
            lstShoppingCart.setSupplierTourOptionId(tours.get(i).getCurrentTourRateOption().getCurrentSelectedRate().getSupplierTourOptionId());
            lstShoppingCart.setServiceType("City Tour");

            // Travel dates are stored as text in the English pattern "EEE dd MMM yyyy" and re-sent
            // as "yyyy/MM/dd/HH/mm"; since the stored text has no time, the hour and minute come
            // out as 00/00.
            SimpleDateFormat originalFormat = new SimpleDateFormat("EEE dd MMM yyyy", Locale.ENGLISH);
            SimpleDateFormat targetFormat = null;
            // If the date fails to parse, every step after the parse in this block is skipped, so
            // that entry goes out without travel date, checkout date, option id, transfer type,
            // pickup, duration and start time, yet is still added to the list.
            try {
                Date date = originalFormat.parse(setterTourDetail.getTours().get(i).getTravellDate());
                targetFormat = new SimpleDateFormat("yyyy/MM/dd/HH/mm", Locale.ENGLISH);
                lstShoppingCart.setTravelDate(targetFormat.format(date));

                targetFormat = new SimpleDateFormat("yyyy/MM/dd/HH/mm", Locale.ENGLISH);
                // Checkout date is the device's current time in the same format.
                lstShoppingCart.setStrCheckOutDate(targetFormat.format(new Date()));
                // The option id is parsed from a string; a non-numeric value throws
                // NumberFormatException, which this catch does not cover.
                lstShoppingCart.setTourOptionId(Integer.parseInt(tours.get(i).getCurrentTourRateOption().getCurrentSelectedRate().getTourTimeOptionId()));
                lstShoppingCart.setTransferType(tours.get(i).getCurrentTourRateOption().getCurrentSelectedRate().getTransferId());

                // Only the first city tour time supplies the pickup time and duration.
                if (tours.get(i).getCityTourTime().size() > 0) {
                    List<CityTourTime> cityTourTimes = tours.get(i).getCityTourTime();
                    lstShoppingCart.setPickUp(cityTourTimes.get(0).getReportingTime());
                    lstShoppingCart.setTourDuration(cityTourTimes.get(0).getDuration());
                }
                lstShoppingCart.setTourStartTime(tours.get(i).getCurrentTourRateOption().getCurrentSelectedRate().getTourOptionDepartureTime());

            } catch (ParseException e) {
                e.printStackTrace();
            }

            lstShoppingCartArrayList.add(lstShoppingCart);
            // The same list instance is set on each pass, so after the loop the payload holds one
            // entry per tour.
            payload.setLstShoppingCart(lstShoppingCartArrayList);
        }
        for (int i = 0; i < tours.size(); i++) {
        }

        // Hashtable.put throws NullPointerException on a null value, so each count and, when
        // logged in, the name and email must be non-null.
        addToCartProperties = new Hashtable();
        addToCartProperties.put("Adults", TourModel.getInstance().getNoOfAdult());
        addToCartProperties.put("Child", TourModel.getInstance().getNoOfChild());
        addToCartProperties.put("Infant", TourModel.getInstance().getNoOfInfant());

        if (appPreference.getLoginFlag()) {
            addToCartProperties.put("cust_name", appPreference.getUserName());
            addToCartProperties.put("EmailId", appPreference.getEmail());
        }
        if (TourModel.getInstance().getCurrentMode() == TourModel.NORMAL) {

            ShoppingCartManger.getShoppingCartManager().getTotalTourPrice();
            ShoppingCartManger.getShoppingCartManager().getTotalVisaPrice();
            ShoppingCartManger.getShoppingCartManager().getTotalHotelPrice();
            ShoppingCartManger.getShoppingCartManager().getTotalPkgHotelPrice();
            ShoppingCartManger.getShoppingCartManager().getTotalPkgTourPrice();
        } else {


            ShoppingCartManger.getShoppingCartManager().getTotalVisaPrice();
            ShoppingCartManger.getShoppingCartManager().getTotalHotelPrice();
            ShoppingCartManger.getShoppingCartManager().getTotalPkgHotelPrice();
            ShoppingCartManger.getShoppingCartManager().getTotalPkgTourPrice();
        }

        // The payload is attached to the envelope last, once every entry is built, then the
        // request is posted.
        commonPayload.setPayload(payload);
        addToShoppingCat(commonPayload);
    }

    /**
     * Uses the progress bar as a busy flag: while it is visible a repeated tap sends nothing, and
     * HandlerSaveShoingCart hides it when the reply arrives.
     */
    public void addToShoppingCat(CommonPayload commonPayload) {
        if (progressBar.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
            String url = getResources().getString(R.string.urlCommonAPIWeb);
            // The whole envelope is serialized with Gson and posted to the common API URL from
            // resources; the reply is delivered to HandlerSaveShoingCart.
            String json = new Gson().toJson(commonPayload);
            new ThreadGetResponsePost(ActivityTourOptions.this,
                    new HandlerSaveShoingCart(), url, json).execute();
        }
    }

    /**
     * Sizes the list to show every row at once. Each row view is created through the adapter and
     * its measured height summed, with 215 used for any row reporting zero; dividers add (count -
     * 1) times the divider height, then one more 215 is added, and the sum is scaled by screen
     * density and rounded. Example: two rows reporting zero, divider 1, density 2 gives (215 + 215
     * + 1 + 215) * 2 + 0.5 = 1292.5, cast to 1292. Returns false when no adapter is set.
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
                    if (item.getMeasuredHeight() == 0) {
                        totalItemsHeight += 215;
                    } else {
                        totalItemsHeight += item.getMeasuredHeight();
                    }
                }

            }

            // Get total height of all item dividers.
            int totalDividersHeight = listView.getDividerHeight() *
                    (numberOfItems - 1);
            // Set list height.
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = (int) (((totalItemsHeight + totalDividersHeight + 215) * listView.getResources().getDisplayMetrics().density) + 0.5f);


            listView.setLayoutParams(params);
            listView.requestLayout();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void callBack(Integer i) {
        proceedToSelect(i);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<TourRateOption> tourRateOptionList = TourModel.getInstance().getSetterTourDetail().getTours().get(currentTour).getTourRateOptions();
        // The row indexes the filtered rateOptions; the option's index in the full list is used below.
        int listPosition = position;
        // Example: if the full list is A, B, C and only B and C pass the filter, tapping row 0
        // gives listPosition 0 and position 1.
        position = tourRateOptionList.indexOf(rateOptions.get(listPosition));
        // The counts are strings parsed to int; a child count above zero blocks any option whose
        // disable-child flag reads "true" in any letter case.
        if (Integer.parseInt(TourModel.getInstance().getNoOfChild()) > 0 &&
                tourRateOptionList.get(position).getDisableChild().equalsIgnoreCase("true")) {
            Toast.makeText(ActivityTourOptions.this, "Child is not Allowed for this Tour Option", Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(TourModel.getInstance().getNoOfInfant()) > 0 &&
                tourRateOptionList.get(position).getDisableInfant().equalsIgnoreCase("true")) {
            Toast.makeText(ActivityTourOptions.this, "Infant is not Allowed for this Tour Option", Toast.LENGTH_SHORT).show();
        } else {

            // Multi-slot options need a slot chosen first, so the time-slot screen receives this
            // option's ids, the travel date in milliseconds and its full-list index; the price
            // uses listPosition because the adapter's totals follow the filtered rows.
            if (tourRateOptionList.get(position).getTimeSlot().getMultipletimeslot()) {
                Tour tour = ((AdapterTourOptions) parent.getAdapter()).getTour();
                Double[] totalTourPrice = ((AdapterTourOptions) parent.getAdapter()).getAmountForTour();
                Intent intent = new Intent(ActivityTourOptions.this, ActivityTourTimeSlot.class);
                intent.putExtra("isXMLSupplier", tourRateOptionList.get(position).getTimeSlot().getXMLSupplier());
                intent.putExtra("resourceId", tourRateOptionList.get(position).getTimeSlot().getResourceId());
                intent.putExtra("transferId", tourRateOptionList.get(position).getCurrentSelectedRate().getTransferId());
                intent.putExtra("supplierName", tourRateOptionList.get(position).getTimeSlot().getSupplierName());
                intent.putExtra("supplierTourOptionId", tourRateOptionList.get(position).getTimeSlot().getSupplierTourOptionId());
                intent.putExtra("tourOptionName", tourRateOptionList.get(position).getTourOptionName());
                intent.putExtra("tourId", tourRateOptionList.get(position).getCityTourID());

                intent.putExtra("tourTimeOptionId", tourRateOptionList.get(position).getTourTimeOptionId());
                intent.putExtra("travelDate", tour.getDateForTravellDate().getTime());
                intent.putExtra("title", tourRateOptionList.get(position).getTourOptionName());
                intent.putExtra("tourRatePosition", position);
                intent.putExtra("totalPrice", totalTourPrice[listPosition]);
                startActivity(intent);
            } else {
                proceedToSelect(position);
            }
        }
    }

    /**
     * Stores the option at position on the current tour and moves on only if it is usable:
     * multi-slot options need a selected slot, single-slot options must be available. Otherwise a
     * toast asks for a slot or another date and nothing is stored.
     */
    public void proceedToSelect(int position) {

        List<TourRateOption> rateOptionList = TourModel.getInstance().getSetterTourDetail().getTours().get(currentTour).getTourRateOptions();

        if (rateOptionList.get(position).getTimeSlot().getMultipletimeslot()) {
            if (rateOptionList.get(position).getSelectedTimeSlot() != null) {
                TourModel.getInstance().getSetterTourDetail().getCurrentTour().setCurrentTourRateOption(rateOptionList.get(position));
                proceedToSelect1();
            } else {
                Toast.makeText(this, "please select tour time", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (rateOptionList.get(position).isAvailable()) {
                TourModel.getInstance().getSetterTourDetail().getCurrentTour().setCurrentTourRateOption(rateOptionList.get(position));
                proceedToSelect1();
            } else {
                Toast.makeText(this, "This tour is not available. Please select another date", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * On the last tour the cart request is built; otherwise TourModel's index is advanced and the
     * transfer screen opens for the next tour, which reads the new index. Example: with three
     * tours, currentTour 0 and 1 move forward, and 2 submits.
     */
    public void proceedToSelect1() {
        if (currentTour == TourModel.getInstance().getSetterTourDetail().getTours().size() - 1) {
            addToShoppingCart1();
        } else {
            TourModel.getInstance().setCurrentTour(currentTour + 1);
            startActivity(new Intent(this, ActivityTourTransfers.class));
        }
    }

    /**
     * Fetches the user's cart list after a successful save or update, using the visa module's
     * payload classes with the same agent and rate category as the save; the reply is handled by
     * HandelrShoppingCart.
     */
    public void getShoppingCart() {
        SetterVisaPayload setterCommon = new SetterVisaPayload();
        setterCommon.setApiname("GetShoppingCartList");
        setterCommon.setToken(Pref.getInstance((this)).getToken());
        com.valrilio.goa.visamodule.visaobject.Payload payload = new com.valrilio.goa.visamodule.visaobject.Payload();
        AppPreference appPreference = new AppPreference(ActivityTourOptions.this);
        String guestId = appPreference.getUserName();
        payload.setGuestUserId(appPreference.getUserId());
        payload.setAgentId(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId() + "");
        payload.setRateCategoryId(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getRateCategoryId() + "");
        payload.setIsHotel("true");
        setterCommon.setPayload(payload);
        String json = new Gson().toJson(setterCommon);
        String url = getResources().getString(R.string.urlCommonAPIWeb);
        new ThreadGetResponsePost(this, new HandelrShoppingCart(), url, json).execute();
    }

    /**
     * Only logs which cart event applies: add in NORMAL mode, update in any other mode.
     */
    void trackBetaOutAddTourToShoopingCart() {
        if (TourModel.getInstance().getCurrentMode() == TourModel.NORMAL) {
            Log.d("test", "Betaout addProductsToCartWithProperties");
        } else {
            Log.d("test", "Betaout updateProductsForCartWithProperties");
        }
    }

    /**
     * Parses the cart list, sorts services by logical flag and rooms by user cart id, and opens
     * the cart screen only when at least one service is present; a null reply does nothing.
     */
    private class HandelrShoppingCart extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String jsonString = (String) msg.obj;
            Log.d("test", "Response:" + jsonString);
            if (jsonString != null) {
                SetterGetShoppingCartResponse setterGetAllShoppingCart = ShoppingCartParser.getUserShoppingCartList(jsonString);
                List<AllServiceType> allServiceType = setterGetAllShoppingCart.getAllServiceType();
                List<RoomType> roomType = setterGetAllShoppingCart.getRoomType();
                // Sorting happens in place on the lists the parser returned; a null flag or cart
                // id on a compared item throws NullPointerException during the sort.
                Collections.sort(allServiceType, new Comparator<AllServiceType>() {
                    @Override
                    public int compare(AllServiceType allServiceType1, AllServiceType allServiceType2) {
                        return allServiceType1.getLogicalFlag().compareTo(allServiceType2.getLogicalFlag());
                    }
                });
                Collections.sort(roomType, new Comparator<RoomType>() {
                    @Override
                    public int compare(RoomType roomType1, RoomType roomType2) {
                        return roomType1.getUserCartId().compareTo(roomType2.getUserCartId());
                    }
                });
                if (allServiceType.size() != 0) {

                    trackBetaOutAddTourToShoopingCart();

                    // Edit mode ends once the cart is shown, so the next booking starts as a new
                    // save.
                    if (TourModel.getInstance().getCurrentMode() == TourModel.EDIT) {
                        TourModel.getInstance().setCurrentMode(TourModel.NORMAL);
                    }
                    Intent intent = new Intent(ActivityTourOptions.this, ActivityShoppingCart.class);
                    intent.putExtra("IS_FROM_TOUR", true);
                    // With CLEAR_TOP, a cart screen already in the task is brought forward and the
                    // screens above it are closed.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    // Clears the stored time-slot choices once the booking has been handed to the
                    // cart screen.
                    TourModel.getInstance().setTimeSlotSelectionHashMap(null);
                }

            }
        }
    }

    /**
     * Handles the save or update reply: hides the progress bar first so a new request can be sent,
     * shows the server's message, and fetches the cart only when Status is 0. A null reply opens
     * the connection-failed screen instead.
     */
    public class HandlerSaveShoingCart extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            progressBar.setVisibility(View.GONE);
            String jsonString = (String) msg.obj;

            if (jsonString != null) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    // optInt gives 0 when Status is absent, which counts as success, whereas
                    // getString throws JSONException when Message is missing, so then no toast
                    // shows and the cart is not fetched.
                    int status = jsonObject.optInt("Status");
                    String message = jsonObject.getString("Message");
                    Toast.makeText(ActivityTourOptions.this, message, Toast.LENGTH_LONG).show();

                    if (status == 0) {
                        getShoppingCart();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                startActivity(new Intent(ActivityTourOptions.this, ActivityConnectionFailed.class));
            }
        }
    }

}
