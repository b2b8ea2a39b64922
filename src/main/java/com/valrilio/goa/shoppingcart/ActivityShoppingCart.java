/*
 * Loads the signed-in user's shopping cart from the common web API, shows it as tour, visa, hotel
 * and holiday tabs, and leads the user to checkout. Startup posts an offer-status update, and its
 * reply triggers GetShoppingCartList. HandelrShoppingCart then splits that reply into five lists
 * kept on the ShoppingCartManger singleton and builds the pager. Checkout records each item's old
 * price, asks the server for the latest rates and compares the totals. If they match, it goes to
 * checkout; if not, a dialog lets the user accept the new rates. Each network call returns on its
 * own Handler inner class, which reads and writes the activity's fields.
 */
package com.valrilio.goa.shoppingcart;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.valrilio.goa.EnquireNowActivity;
import com.valrilio.goa.R;
import com.valrilio.goa.RaynaToursActivity;
import com.valrilio.goa.Utils.AppPreference;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.Utils.Utility;
import com.valrilio.goa.checkout.ActivityPaymentOptions;
import com.valrilio.goa.checkout.CheckoutActivity;
import com.valrilio.goa.checkupdatedrate.ModelUpdatedRates;
import com.valrilio.goa.checkupdatedrate.SetterUpdatedRates;
import com.valrilio.goa.checkupdatedrate.SetterUpdatedSaveData;
import com.valrilio.goa.checkupdatedrate.parser.ParserUpdatedRate;
import com.valrilio.goa.commonpayload.CommonPayload;
import com.valrilio.goa.commonpayload.Payload;
import com.valrilio.goa.copuncode.setters.CardNoList;
import com.valrilio.goa.copuncode.setters.LstTour;
import com.valrilio.goa.copuncode.setters.LstVisa;
import com.valrilio.goa.copuncode.setters.SetterCoupenCode;
import com.valrilio.goa.copuncode.setters.SetterCouponCodeResponse;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.hotel.payload.RoomDetails;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.activity.ActivityHome;
import com.valrilio.goa.shoppingcart.adapters.AdapterShoppingCart;
import com.valrilio.goa.shoppingcart.adapters.AdapterUpdateRateDialog;
import com.valrilio.goa.shoppingcart.fragments.FragmentHolidayShoppingCart;
import com.valrilio.goa.shoppingcart.fragments.FragmentHotelShoppingCart;
import com.valrilio.goa.shoppingcart.fragments.FragmentTourShopingCart;
import com.valrilio.goa.shoppingcart.fragments.FragmentVisaShoppingCart;
import com.valrilio.goa.shoppingcart.listeners.ViewPagerDeleteListener;
import com.valrilio.goa.shoppingcart.manager.ShoppingCartManger;
import com.valrilio.goa.shoppingcart.parser.ShoppingCartParser;
import com.valrilio.goa.shoppingcart.setters.AllServiceType;
import com.valrilio.goa.shoppingcart.setters.CartIndexControl;
import com.valrilio.goa.shoppingcart.setters.CartIndexItem;
import com.valrilio.goa.shoppingcart.setters.ExtraHotelParams;
import com.valrilio.goa.shoppingcart.setters.ItemList;
import com.valrilio.goa.shoppingcart.setters.LstShoppingCart;
import com.valrilio.goa.shoppingcart.setters.LstVisaCart;
import com.valrilio.goa.shoppingcart.setters.ObjectUpdatedRatesDetail;
import com.valrilio.goa.shoppingcart.setters.RoomType;
import com.valrilio.goa.shoppingcart.setters.SetterGetShoppingCartResponse;
import com.valrilio.goa.shoppingcart.setters.ShoppingCartHotelObject;
import com.valrilio.goa.shoppingcart.threads.ThreadGetUpdatedRates;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.thread.ThreadGetResponsePost;
import com.valrilio.goa.tourmodule.TourModel;
import com.valrilio.goa.tourmodule.setters.TimeSlot;
import com.valrilio.goa.tourmodule.setters.Tour;
import com.valrilio.goa.tourmodule.setters.TourRateOption;
import com.valrilio.goa.visamodule.VisaParser;
import com.valrilio.goa.visamodule.visasetter.SetterVisaPayload;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import javax.annotation.Nullable;

/**
 * Acts as the cart screen, its click handler, the listener that fragments call after a delete, and
 * an Observer of the cart manager, which toggles the empty-cart layout.
 */
public class ActivityShoppingCart extends AppCompatActivity implements View.OnClickListener, ViewPagerDeleteListener, Observer {

    /**
     * Rounds a value to at most two decimals using US symbols, so the text always has a dot
     * separator and Double.valueOf can read it back on any device locale; 123.456 becomes
     * "123.46".
     */
    private static final DecimalFormat newFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
    private ImageView backArrowImage;
    private Toolbar toolbar;
    private Button btnCheckOut, couponApplyButton;
    private ProgressBar mProgressBar;
    private AlertDialog alertDialog;
    private TextView shoppingCartTotalPriceTextView, shoppingCartCount, shoppingCartFromAed;
    boolean isUpdate = false;
    /**
     * Fragments now in the pager, rebuilt by HandelrShoppingCart and updateListAdapter. Several
     * callers cast by position, expecting the tour fragment at index 0 when tours exist and the
     * visa fragment right after it.
     */
    ArrayList<Fragment> listFragment;
    private EditText couponEditText;
    private TextView txt_emptyCart;
    private LinearLayout linearLayout;

    /**
     * Month-day-year pattern used to reformat hotel check-in and check-out dates before they go
     * into the latest-rates request.
     */
    private SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
    private HashMap<String, ObjectUpdatedRatesDetail> updatedRatesDetailHashMap;
    /**
     * The four IS_FROM flags choose the first tab after the initial cart load; isForPaymentInfo
     * makes the cart run the checkout price check on its own once the cart has loaded.
     */
    private boolean isFromVisa, isFromTour, isFromHotel, isFromHoliday, isForPaymentInfo;
    /**
     * Holds the "0" or "1" card flag sent with the last offer request, so
     * HandlerCouponCodeResponse knows whether the card BIN check has already been passed.
     */
    private String cardApplied;
    private AdapterShoppingCart adapterShoppingCart;
    private ViewPager viewPager;
    private TabLayout slidingTabLayout;
    private FloatingActionButton enquire_now_button;

    /**
     * Last parsed GetShoppingCartList reply, replaced on every cart load.
     */
    SetterGetShoppingCartResponse shoppingCartResponse;
    String countryName, livingName, nationlityName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_shoping_cart);
        // Registers for cart-manager changes before any view exists; onDestroy removes the
        // registration so the singleton stops calling a finished activity.
        ShoppingCartManger.getShoppingCartManager().addObserver(this);
        // When the controller flag is on, this replaces the process-wide default handler for
        // uncaught exceptions, not only for this screen.
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
        }
        // Flags missing from the extras fall back to false, so a plain launch selects no
        // particular tab.
        if (getIntent().getExtras() != null) {
            Log.d("test", "is visa" + isFromVisa);
            isFromVisa = getIntent().getBooleanExtra("IS_FROM_VISA", false);
            isFromHotel = getIntent().getBooleanExtra("IS_FROM_HOTEL", false);
            isFromTour = getIntent().getBooleanExtra("IS_FROM_TOUR", false);
            isFromHoliday = getIntent().getBooleanExtra("IS_FROM_HOLIDAY", false);
        }

        // initViews ends by starting the network chain, so the cart loads only after every view
        // field it uses has been bound.
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShoppingCartManger.getShoppingCartManager().deleteObserver(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Binds views, fonts and click listeners, then sets the currency label, and finally calls
     * updateCouponCodeStatus. Every later step depends on that final call: offer update, then cart
     * load, then building the pager.
     */
    public void initViews() {
        TextView txtShopingCartCurrentTotal = (TextView) findViewById(R.id.txtShopingCartCurrentTotalLabel);
        Fonts.getInstance().setTextViewFont(txtShopingCartCurrentTotal, Fonts.MUSEO_1);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        shoppingCartCount = (TextView) toolbar.findViewById(R.id.shopping_cart_count);

        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        backArrowImage.setOnClickListener(this);
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        txt_emptyCart = findViewById(R.id.txt_emptyCart);
        Fonts.getInstance().setTextViewFont(txt_emptyCart, Fonts.MUSEO_1);
        txt_emptyCart.setVisibility(View.GONE);
        couponEditText = (EditText) findViewById(R.id.cupn_no_edit);
        enquire_now_button = findViewById(R.id.enquire_now_button);
        // The coupon area stays hidden unless the stored key URL is "concierge"; in that case it
        // is shown with a numeric keyboard, since the typed value may be read as an amount.
        if (Pref.getInstance(this).getKeyUrl().equalsIgnoreCase("concierge")) {
            findViewById(R.id.relayShoppingCartCoupenCode).setVisibility(View.VISIBLE);
            couponEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        shoppingCartTotalPriceTextView = (TextView) findViewById(R.id.shopping_cart_total);
        Fonts.getInstance().setTextViewFont(shoppingCartTotalPriceTextView, Fonts.MUSEO_1);
        couponApplyButton = (Button) findViewById(R.id.cupon_apply_btn);
        shoppingCartFromAed = (TextView) findViewById(R.id.shopping_cart_from_aed);
        Fonts.getInstance().setTextViewFont(shoppingCartFromAed, Fonts.MUSEO_1);

        setSupportActionBar(toolbar);
        // Keeps the soft keyboard closed on entry even though the coupon EditText could take
        // focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mProgressBar = (ProgressBar) findViewById(R.id.tourlist_progressBar);
        btnCheckOut = (Button) findViewById(R.id.shopping_cart_checkout_button);
        Fonts.getInstance().setButtonFont(btnCheckOut, Fonts.MUSEO_1);
        btnCheckOut.setOnClickListener(this);
        Button btnContinue = (Button) findViewById(R.id.shopping_cart_continue_shopping_button);
        btnContinue.setOnClickListener(this);
        Fonts.getInstance().setButtonFont(btnContinue, Fonts.MUSEO_1);
        couponApplyButton.setOnClickListener(this);
        shoppingCartCount.setVisibility(View.VISIBLE);
        enquire_now_button.setOnClickListener(this);

        viewPager = (ViewPager) findViewById(R.id.viewPagerShoppingCart);
        slidingTabLayout = findViewById(R.id.slidingTabLayShoppingCart);
        // Sets isForPaymentInfo from the intent and falls back to false when the extras or the key
        // are absent, so the checkout check runs only when the caller asks for it.
        if (getIntent().getExtras() != null) {
            if (getIntent().hasExtra("is_for_payment_info")) {
                isForPaymentInfo = getIntent().getBooleanExtra("is_for_payment_info", false);
            } else {
                isForPaymentInfo = false;
            }
        } else {
            isForPaymentInfo = false;
        }

        // Every branch gives "Total " followed by the current currency code; AED and SAR are just
        // written out as literal strings.
        if (!RaynaCurrencyManager.currentCurrency.equals("AED") && !RaynaCurrencyManager.currentCurrency.equals("SAR")) {
            shoppingCartFromAed.setText("Total " + RaynaCurrencyManager.currentCurrency);
        } else {
            if (RaynaCurrencyManager.currentCurrency.equals("AED")) {
                shoppingCartFromAed.setText("Total AED");
            } else {
                shoppingCartFromAed.setText("Total SAR");
            }
        }
        // Starts the startup chain: offer status, then cart list, then pager setup.
        updateCouponCodeStatus();
    }

    /**
     * Posts UpdateOfferCartStatus with the stored user id as the cart id.
     * HandlerUpdateCouponCodeStatus hides the progress bar and loads the cart with
     * isUpdateViewpager false, so the first tab follows the intent flags.
     */
    private void updateCouponCodeStatus() {
        mProgressBar.setVisibility(View.VISIBLE);
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("UpdateOfferCartStatus");
        commonPayload.setToken(Pref.getInstance(this).getToken());

        Payload payload = new Payload();
        AppPreference appPreference = new AppPreference(this);
        payload.setCartId(appPreference.getUserId());
        commonPayload.setPayload(payload);

        String url = getResources().getString(R.string.urlCommonAPIWeb);
        Gson gson = new Gson();
        String jsonPayload = gson.toJson(commonPayload);

        new ThreadGetResponsePost(this, new HandlerUpdateCouponCodeStatus(), url, jsonPayload).execute();
    }

    /**
     * First checkout step. It stores each item's price in a map on the manager, then requests the
     * latest rates. Keys are the cart id for single tours, "combo_" plus the combo id for combos,
     * and the user cart id for visas and hotels. HandelerUpdatedTotalAmount later adds the
     * server's service totals onto newPrice under the same keys.
     */
    private void priceChangeSavings() {
        int totalSize = 0;
        // Counts items across all five cart lists; an empty cart shows a message and never
        // contacts the rate API.
        totalSize = ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().size()
                + ShoppingCartManger.getShoppingCartManager().getListVisaShoopingCart().size()
                + ShoppingCartManger.getShoppingCartManager().getListShoppingCartHotel().size()
                + ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartHotel().size()
                + ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartTours().size();

        ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours();

        if (totalSize > 0) {
            ShoppingCartManger shoppingCartManger = ShoppingCartManger.getShoppingCartManager();
            // The combined tour and hotel lists are cleared before being refilled, so pressing
            // checkout again does not add the same items twice.
            shoppingCartManger.clearAllpkgActiviesTours();
            shoppingCartManger.clearAllholtelList();

            shoppingCartManger.AdddAllpkgActiviesTours(ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours());
            shoppingCartManger.AdddAllpkgActiviesTours(ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartTours());
            HashMap<String, ObjectUpdatedRatesDetail> updatedRatesDetailHashMap = new HashMap<>();
            for (ShoppingCartObject shoppingCartObject :
                    shoppingCartManger.getAllpkgActiviesTours()) {
                ObjectUpdatedRatesDetail objectUpdatedRatesDetail = new ObjectUpdatedRatesDetail();
                objectUpdatedRatesDetail.setTitle(shoppingCartObject.getTourName());
                double oldPrice = 0;
                // The new price starts below zero by the discount; updated rates are added to it later
                double newPrice = 0;

                // Integer.parseInt needs a numeric combo id. The cart loader sets "0" on single
                // tours and the numeric combo id on combos, so "0" means a single tour.
                if (Integer.parseInt(shoppingCartObject.getComboId()) == 0) {
                    oldPrice = shoppingCartObject.getTotalPrice();
                    newPrice = newPrice - shoppingCartObject.getDiscountedPrice();
                } else {
                    double price = 0;
                    // A combo's old price is the sum of its component tours' costs, and its new
                    // price starts at zero.
                    for (Tour tour : shoppingCartObject.getListTours()) {
                        price = price + tour.getTotalCostForTour();
                    }
                    oldPrice = price;
                }

                objectUpdatedRatesDetail.setOldPrice(oldPrice);
                objectUpdatedRatesDetail.setNewPrice(newPrice);
                // Combo components share one key built from the combo id, so all their server
                // totals add onto a single row.
                if (Integer.parseInt(shoppingCartObject.getComboId()) == 0) {
                    updatedRatesDetailHashMap.put(shoppingCartObject.getCartID(), objectUpdatedRatesDetail);
                } else {
                    updatedRatesDetailHashMap.put("combo_" + shoppingCartObject.getComboId(), objectUpdatedRatesDetail);
                }
            }
            // Visas only set an old price here, so their new price starts at the object's default
            // until the server totals are added.
            for (LstVisaCart lstVisaCart :
                    shoppingCartManger.getListVisaShoopingCart()) {
                ObjectUpdatedRatesDetail objectUpdatedRatesDetail = new ObjectUpdatedRatesDetail();
                objectUpdatedRatesDetail.setTitle(lstVisaCart.getServiceName() + " " + lstVisaCart.getVisaOptionName());
                objectUpdatedRatesDetail.setOldPrice(lstVisaCart.getServiceTotal());
                updatedRatesDetailHashMap.put(lstVisaCart.getUserCartId().toString(), objectUpdatedRatesDetail);
            }

            // Hotels and package hotels are merged into one list; checkForUpdatedRates reads that
            // merged list back from the manager.
            shoppingCartManger.clearAllholtelList();
            shoppingCartManger.addallholtelpkgHotel(shoppingCartManger.getListShoppingCartHotel());
            shoppingCartManger.addallholtelpkgHotel(shoppingCartManger.getPkg_listShoppingCartHotel());
            for (ShoppingCartHotelObject shoppingCartHotelObject :
                    shoppingCartManger.getAllholtelpkgHotel()) {
                ObjectUpdatedRatesDetail objectUpdatedRatesDetail = new ObjectUpdatedRatesDetail();
                objectUpdatedRatesDetail.setTitle(shoppingCartHotelObject.getHotelName());
                objectUpdatedRatesDetail.setOldPrice(shoppingCartHotelObject.getServiceTotal());
                updatedRatesDetailHashMap.put(shoppingCartHotelObject.getUserCartId().toString(), objectUpdatedRatesDetail);
            }

            // The map is read back by HandelerUpdatedTotalAmount, so it must be stored before the
            // rate request goes out.
            ShoppingCartManger.getShoppingCartManager().setUpdatedRatesDetailHashMap(updatedRatesDetailHashMap);
            checkForUpdatedRates();
        } else {
            Utility.showMessage(ActivityShoppingCart.this, "No items in the cart");
        }

    }


    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.enquire_now_button:
                intent = new Intent(this, EnquireNowActivity.class);
                intent.putExtra("ISFROMHOME", true);
                startActivity(intent);
                break;
            case R.id.cupon_apply_btn:
                // An empty code shows a toast. On the concierge-price host the text is treated as
                // a discount amount and checked locally; elsewhere it goes to the server offer
                // check with card flag "0".
                if (couponEditText.getText().toString().length() != 0) {
                    if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("desk.travelshop.example")) {
                        checkBuingRatesForGivingDiscount();
                    } else {
                        applyCouponCode("0");
                    }
                } else {
                    Toast.makeText(this, "Please Enter Promo Code", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.shopping_cart_checkout_button:
                // Checkout does not open a screen directly; it starts the price check, which may
                // end in checkout, a rate-change dialog or an availability warning.
                priceChangeSavings();
                break;
            case R.id.shopping_cart_continue_shopping_button:
                // On the two named hosts, the tab-stand flag decides between the tours list and
                // the home screen; any other host goes to the tours list.
                if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agentportal.example") || ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("desk.travelshop.example")) {
                    if (ModelWhiteLableAPIDetails.geInstance().isTabStand()) {
                        intent = new Intent(this, RaynaToursActivity.class);
                        intent.addFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        intent = new Intent(this, ActivityHome.class);
                        intent.addFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                } else {
                    intent = new Intent(this, RaynaToursActivity.class);
                    intent.addFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                break;
            case R.id.sliding_drawer:
                // All three branches open RaynaToursActivity with the same flags, so the back
                // arrow has one outcome whatever the host.
                if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agentportal.example") || ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("desk.travelshop.example")) {
                    if (ModelWhiteLableAPIDetails.geInstance().isTabStand()) {
                        intent = new Intent(this, RaynaToursActivity.class);
                        intent.addFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        intent = new Intent(this, RaynaToursActivity.class);
                        intent.addFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                } else {
                    intent = new Intent(this, RaynaToursActivity.class);
                    intent.addFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Posts getofferstatus with the user id as cart id, the typed code, the agent id from the
     * first white-label home entry, the rate category and the current URL; tour type and city are
     * fixed at "0". HandlerCouponCodeResponse reads the reply.
     */
    private void applyCouponCode(String cardApplied) {
        // Saved before the request so the response handler can tell a first attempt ("0") from a
        // request made after the BIN check ("1").
        this.cardApplied = cardApplied;
        mProgressBar.setVisibility(View.VISIBLE);
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("getofferstatus");
        commonPayload.setToken(Pref.getInstance(this).getToken());
        Payload payload = new Payload();
        AppPreference appPreference = new AppPreference(ActivityShoppingCart.this);
        payload.setCartId(appPreference.getUserId());
        payload.setOfferCode(couponEditText.getText().toString());
        payload.setAgentId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
        payload.setTourTypeId("0");
        payload.setRateCategoryId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getRateCategoryId());
        payload.setUrl(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl());
        payload.setCityId("0");
        payload.setIsCardApply(cardApplied);
        commonPayload.setPayload(payload);

        Gson gson = new Gson();
        String jsonPayload = gson.toJson(commonPayload);

        String url = getResources().getString(R.string.urlCommonAPIWeb);
        new ThreadGetResponsePost(ActivityShoppingCart.this, new HandlerCouponCodeResponse(), url, jsonPayload).execute();
    }

    /**
     * Handles the offer reply. A card offer on a first attempt opens a card-BIN dialog. A card
     * offer after the BIN check applies the discount when a tour list is present. A non-card offer
     * shows the server message and then applies any tour discount. A null reply only hides the
     * progress bar.
     */
    private class HandlerCouponCodeResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mProgressBar.setVisibility(View.GONE);
            String response = (String) msg.obj;
            Log.d("test", "Response:" + response);
            if (response != null) {
                final SetterCouponCodeResponse setterCouponCodeResponse = ShoppingCartParser.getCouponCodeResponse(response);
                if (setterCouponCodeResponse.getIsCardOffer() == 1) {
                    if (cardApplied.equalsIgnoreCase("0")) {
                        // Card offers ask for the card BIN before the offer is applied again
                        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
                        View dialogView = inflater.inflate(R.layout.layout_dialog_bin_check, null);
                        final EditText cardNoET = (EditText) dialogView.findViewById(R.id.cardNoET);
                        TextView verifyText = (TextView) dialogView.findViewById(R.id.verify_text);
                        verifyText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                boolean isNumberMatch = false;
                                // Compares the trimmed input with each BIN in the reply, ignoring
                                // case, and stops at the first match; when the list is null, no
                                // number can match.
                                if (setterCouponCodeResponse.getCardNoList() != null) {
                                    for (int i = 0; i < setterCouponCodeResponse.getCardNoList().size(); i++) {
                                        CardNoList cardNoList = setterCouponCodeResponse.getCardNoList().get(i);
                                        if (cardNoList.getBinNumber().equalsIgnoreCase(cardNoET.getText().toString().trim())) {
                                            Toast.makeText(ActivityShoppingCart.this, "Number Match", Toast.LENGTH_SHORT).show();
                                            isNumberMatch = true;
                                            break;
                                        }
                                    }
                                }
                                // A mismatch only closes the dialog with a toast. A match closes
                                // it and resends the offer with card flag "1", so the second reply
                                // skips the dialog and goes to the discount step.
                                if (!isNumberMatch) {
                                    Toast.makeText(ActivityShoppingCart.this, "Please Enter Valid Promo Code", Toast.LENGTH_SHORT).show();
                                    alertDialog.dismiss();
                                } else {
                                    alertDialog.dismiss();
                                    applyCouponCode("1");
                                }
                            }
                        });
                        // The dialog is stored in a field because the verify listener, created
                        // earlier, must dismiss it; the view is set after create() and before
                        // show().
                        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityShoppingCart.this);
                        alertDialog = builder.create();
                        alertDialog.setCancelable(true);
                        alertDialog.setView(dialogView);
                        alertDialog.show();
                    } else if (setterCouponCodeResponse.getTourList() != null) {
                        applyCouponCodeDiscount(setterCouponCodeResponse);
                    }
                } else {
                    Toast.makeText(ActivityShoppingCart.this, setterCouponCodeResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    if (setterCouponCodeResponse.getTourList() != null) {
                        applyCouponCodeDiscount(setterCouponCodeResponse);
                    }
                }
            }
        }
    }

    /**
     * Applies a server discount using only the first entry of the reply's tour list. If that entry
     * has a nonzero combo id, a matching combo is only logged and left unchanged. Otherwise the
     * matching single tour takes the server total and discount, is marked as discounted, and the
     * tour fragment at index 0 refreshes.
     */
    private void applyCouponCodeDiscount(SetterCouponCodeResponse setterCouponCodeResponse) {
        // Clears the code field before matching, whether or not an item matches.
        couponEditText.getText().clear();
        for (int i = 0; i < ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().size(); i++) {
            if (setterCouponCodeResponse.getTourList().get(0).getComboId() != 0) {
                if (setterCouponCodeResponse.getTourList().get(0).getServiceId().equalsIgnoreCase(ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().get(i).getComboId())) {
                    Log.d("test", "ApplyCombo");
                    break;
                }
            } else {
                if (setterCouponCodeResponse.getTourList().get(0).getServiceId().equalsIgnoreCase(ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().get(i).getItemId())) {
                    Log.d("test", "ApplySingle");
                    ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().get(i).setTotalPrice(setterCouponCodeResponse.getTourList().get(0).getServiceTotal());
                    ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().get(i).setDiscountedPrice(setterCouponCodeResponse.getTourList().get(0).getDiscountPrice());
                    ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().get(i).setCounCodeApply(true);
                    ((FragmentTourShopingCart) listFragment.get(0)).setupData();
                    break;
                }
            }
        }
    }

    /**
     * On the concierge-price host the typed value is a discount amount in the display currency.
     * Multiplying by the exchange value gives the base amount. Example: 50 at rate 1 against a
     * tour total of 400 gives a concierge price of 350. It is accepted only if the agent's total
     * buying price is below 350. Text that is not a number is caught and only logged.
     */
    public void checkBuingRatesForGivingDiscount() {
        try {
            double discount = Double.parseDouble(couponEditText.getText().toString()) * RaynaCurrencyManager.currentCurrencyExchangeValue;
            double concirgePrice = ShoppingCartManger.getShoppingCartManager().getTotalTourPrice() - discount;
            Log.d("test", "discount:" + discount);
            if (ShoppingCartManger.getShoppingCartManager().getTotalBuingPrice() < concirgePrice) {
                Toast.makeText(this, "Discount applied", Toast.LENGTH_SHORT).show();
                // The concierge total and the TourModel discount are set together, and setData
                // then shows that concierge total instead of the summed category totals.
                ShoppingCartManger.getShoppingCartManager().setTotalConciergePrice(concirgePrice);
                TourModel.getInstance().setConciergeDiscount(discount);
                setData();
            } else {
                Toast.makeText(this, "Discount not allow", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Log.d("test", "enter valid amount");
        }

        Log.d("test", "total Agent Buing Price:" + ShoppingCartManger.getShoppingCartManager().getTotalBuingPrice());
        Log.d("test", "total Price:" + ShoppingCartManger.getShoppingCartManager().getTotalTourPrice());
        Log.d("test", "test" + couponEditText.getText());
    }

    /**
     * Any non-null reply to the offer-status update loads the cart without forcing a tab; a null
     * reply hides the progress bar, and the cart is not loaded.
     */
    private class HandlerUpdateCouponCodeStatus extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mProgressBar.setVisibility(View.GONE);
            String response = (String) msg.obj;
            Log.d("test", "Response:" + response);
            if (response != null) {
                getShoppingCart(false);
            }
        }
    }

    /**
     * Builds the latest-rates request from the combined tour and hotel lists filled by
     * priceChangeSavings, so it must run after that method. Each visa becomes one item, each tour
     * inside a cart object becomes one item, and each room type of each hotel becomes one item.
     * HandlerCheckForUpdatedRate receives the reply.
     */
    private void checkForUpdatedRates() {
        mProgressBar.setVisibility(View.VISIBLE);
        String url = getResources().getString(R.string.urlCommonAPIWeb);
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("GetItemLatestRatesXMLV1");
        commonPayload.setToken(Pref.getInstance(this).getToken());
        Payload payload = new Payload();
        payload.setAgentId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
        payload.setRateCategoryId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getRateCategoryId());
        payload.setUrl(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl());
        ArrayList<LstVisaCart> listVisaShoopingCart = ShoppingCartManger.getShoppingCartManager().getListVisaShoopingCart();
        ArrayList<ShoppingCartObject> shoppingCartObjects = ShoppingCartManger.getShoppingCartManager().getAllpkgActiviesTours();
        ArrayList<ShoppingCartHotelObject> shoppingCartHotelObjects = ShoppingCartManger.getShoppingCartManager().getAllholtelpkgHotel();
        Log.d("test", "list:" + listVisaShoopingCart.size());
        Log.d("test", "listtours:" + shoppingCartObjects.size());

        ArrayList<ItemList> iteamList = new ArrayList<>();
        // Visa items send the visa count as adults and no children, with the date converted from
        // RaynaUtils FORMAT6 to FORMAT3 and combo "0".
        for (int i = 0; i < listVisaShoopingCart.size(); i++) {
            ItemList itemList = new ItemList();
            itemList.setCityID("");
            itemList.setComboID("0");
            itemList.setCountryID("" + listVisaShoopingCart.get(i).getCountryId());
            itemList.setNoOfAdult("" + listVisaShoopingCart.get(i).getNoOfVisa());
            itemList.setNoOfChild("0");
            itemList.setCheckInDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT6, RaynaUtils.DATE_FORMAT.FORMAT3, listVisaShoopingCart.get(i).getVisaDate()));
            itemList.setLivingId(listVisaShoopingCart.get(i).getLiving());
            itemList.setOptionID("" + listVisaShoopingCart.get(i).getVisaOptionId());
            itemList.setServiceID("" + listVisaShoopingCart.get(i).getServiceId());
            itemList.setServiceType("Visa");
            itemList.setTransferType("");
            itemList.setUserCartId(listVisaShoopingCart.get(i).getUserCartId());
            itemList.setVisaType(listVisaShoopingCart.get(i).getProcessingType());
            iteamList.add(itemList);
        }
        Log.d("test", "list of tours " + shoppingCartObjects.size());
        // A combo contributes one item per component tour. Every item shares the parent object's
        // city, combo id, country and traveller counts, while option, service, date and cart id
        // come from each tour.
        for (int i = 0; i < shoppingCartObjects.size(); i++) {
            for (int j = 0; j < shoppingCartObjects.get(i).getListTours().size(); j++) {
                ItemList itemList = new ItemList();
                itemList.setCityID(shoppingCartObjects.get(i).getCityID());
                Log.d("test", "combo id:" + shoppingCartObjects.get(i).getComboId());
                // A null combo id is sent as "0"; single tours loaded from the cart already carry
                // "0".
                if (shoppingCartObjects.get(i).getComboId() == null) {
                    itemList.setComboID("0");
                } else {
                    Log.d("test", "combo:" + shoppingCartObjects.get(i).getComboId());
                    itemList.setComboID(shoppingCartObjects.get(i).getComboId());
                }
                // The event id comes from the selected time slot, which the cart loader fills from
                // the service's XML hotel id field. A missing slot or an empty id is sent as "0".
                if (shoppingCartObjects.get(i).getListTours().get(j).getCurrentTourRateOption().getSelectedTimeSlot() != null) {
                    if (!shoppingCartObjects.get(i).getListTours().get(j).getCurrentTourRateOption().getSelectedTimeSlot().getEventID().isEmpty()) {
                        itemList.setEventID(shoppingCartObjects.get(i).getListTours().get(j).getCurrentTourRateOption().getSelectedTimeSlot().getEventID());
                    } else {
                        itemList.setEventID("0");
                    }
                } else {
                    itemList.setEventID("0");
                }

                itemList.setCheckInDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT9, RaynaUtils.DATE_FORMAT.FORMAT3, shoppingCartObjects.get(i).getListTours().get(j).getTravellDate()));
                itemList.setCountryID(shoppingCartObjects.get(i).getCountryId());
                itemList.setNoOfAdult(shoppingCartObjects.get(i).getSelectedAdult());
                itemList.setNoOfChild(shoppingCartObjects.get(i).getSelectedChild());
                itemList.setOptionID("" + shoppingCartObjects.get(i).getListTours().get(j).getCurrentTourRateOption().getTourTimeOptionId());
                itemList.setServiceID("" + shoppingCartObjects.get(i).getListTours().get(j).getCityTourID());
                // The tour's shopping-cart id is a string here and must parse as an int for the
                // request.
                itemList.setUserCartId(Integer.parseInt(shoppingCartObjects.get(i).getListTours().get(j).getShoppingCartId()));

                itemList.setServiceType("City Tours");

                Log.d("test", "transferName" + shoppingCartObjects.get(i).getListTours().get(j).getTransferName());
                itemList.setTransferType(shoppingCartObjects.get(i).getListTours().get(j).getTransferName());
                itemList.setVisaType("");
                iteamList.add(itemList);
            }
        }
        // A hotel with several rooms sends one item per room. Each item carries that room's counts
        // and detail id, plus the full room list built below.
        for (ShoppingCartHotelObject hotelObject :
                shoppingCartHotelObjects) {
            for (RoomType roomType :
                    hotelObject.getRoomTypeArrayList()) {
                ItemList itemList = new ItemList();
                itemList.setCityID(hotelObject.getCityId());
                itemList.setCurrentDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT11, Calendar.getInstance().getTimeInMillis()));
                itemList.setMappingId(hotelObject.getMappingId());
                itemList.setSuppilerName(hotelObject.getProvider());
                itemList.setAgentPercent("" + hotelObject.getPercentage());
                itemList.setHotelType(hotelObject.getBookingStatus());
                itemList.setComboID("0");
                itemList.setCountryID(hotelObject.getXMLCountryId());
                itemList.setNoOfAdult(String.valueOf(roomType.getRNoOfAdults()));
                itemList.setNoOfChild(String.valueOf(roomType.getRNoOfChild()));
                itemList.setOptionID("0");
                itemList.setServiceID(hotelObject.getHotelId());
                itemList.setServiceType(hotelObject.getServiceType());
                itemList.setTransferType("");
                itemList.setUserCartId(hotelObject.getUserCartId());
                itemList.setVisaType("");
                // For the one provider named in the check, the first room's company buying price
                // is also sent.
                if (hotelObject.getProvider().equalsIgnoreCase("hotelbeds")) {
                    itemList.setCompanyBuy("" + hotelObject.getRoomTypeArrayList().get(0).getCompanyBuyingPrice());
                }
                // An empty package name means a plain hotel. The cart loader sets "" and room
                // number "0" for those, so the package flags match how the hotel was loaded.
                if (!hotelObject.getPackageName().equalsIgnoreCase("")) {
                    itemList.setPackageRoomNo(hotelObject.getPackageRoomNo());
                    itemList.setIsPackage("1");
                } else {
                    itemList.setPackageRoomNo("0");
                    itemList.setIsPackage("0");
                }
                itemList.setUserCartDetailId(roomType.getUserCartDetailId());
                // Only the text before the first hyphen of the room type is sent as its name; text
                // without a hyphen is sent whole.
                itemList.setRoomTypeName(roomType.getRoomType().split("-")[0]);
                // When the hotel holds extra JSON parameters, Gson reads them into
                // ExtraHotelParams and copies the tokens and codes into the item; missing fields
                // stay null.
                if (hotelObject.getExtraParams() != null && !hotelObject.getExtraParams().equals("")) {
                    ExtraHotelParams extraHotelParams = new Gson().fromJson(hotelObject.getExtraParams(), ExtraHotelParams.class);
                    itemList.setEchoToken(extraHotelParams.getEchoToken());
                    itemList.setSessionId(extraHotelParams.getSessionId());
                    itemList.setAvailableToken(extraHotelParams.getAvailableToken());
                    itemList.setBoard(extraHotelParams.getBoard());
                    itemList.setBoardType(extraHotelParams.getBoardType());
                    itemList.setCharacteristic(extraHotelParams.getCharacteristic());
                    itemList.setCityCode(extraHotelParams.getCityCode());
                    itemList.setCityName(hotelObject.getHotelCity());
                    itemList.setCountryCode(hotelObject.getHotelCity());
                    itemList.setContractName(extraHotelParams.getContractName());
                    itemList.setIspackage("" + extraHotelParams.getIspackage());
                    itemList.setOfficeId(extraHotelParams.getOfficeId());
                    itemList.setResidency(hotelObject.getNationality());
                    itemList.setRoomprice("" + extraHotelParams.getRoomprice());
                    itemList.setRoomTypeCode(extraHotelParams.getRoomTypeCode());
                    itemList.setShortName(extraHotelParams.getShortName());
                    itemList.setsHRUI(extraHotelParams.getsHRUI());
                    itemList.setType(extraHotelParams.getType());
                    itemList.setxMLHotelId(extraHotelParams.getxMLHotelId());
                }
                // With more than one room, each item's contract name is replaced by that room's
                // contract id, overriding any value from the extra parameters.
                if (hotelObject.getRoomTypeArrayList().size() > 1) {
                    itemList.setContractName(roomType.getContractID());
                }
                String cin = hotelObject.getCheckInDate();
                String cout = hotelObject.getCheckOutDate();

                // Only the part before 'T' is kept from each timestamp. It is parsed as
                // year-month-day and reformatted month-day-year.
                String[] parts = cin.split("T");
                String[] part2 = cout.split("T");

                String cinDate = parts[0];
                String coutDate = part2[0];

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                // Nights are the millisecond gap divided by 86,400,000 and truncated, so a
                // three-day gap of 259,200,000 ms gives 3. If parsing fails, nights stay 1 and
                // both formatted dates stay null.
                int noOfNights = 1;
                Calendar calendarCheckIn = null;
                Calendar calendarCheckOut = null;
                String formattedCin = null, formattedCout = null;
                try {
                    calendarCheckIn = Calendar.getInstance();
                    calendarCheckIn.setTime(simpleDateFormat.parse(cinDate));
                    formattedCin = simpleDateFormat1.format(calendarCheckIn.getTimeInMillis());
                    calendarCheckOut = Calendar.getInstance();
                    calendarCheckOut.setTime(simpleDateFormat.parse(coutDate));
                    formattedCout = simpleDateFormat1.format(calendarCheckOut.getTimeInMillis());
                    long diff = calendarCheckOut.getTimeInMillis() - calendarCheckIn.getTimeInMillis();
                    noOfNights = (int) (diff / (1000 * 60 * 60 * 24));

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                itemList.setNoofNights(noOfNights);
                itemList.setCheckInDate(formattedCin);
                itemList.setCheckOutDate(formattedCout);
                itemList.setNationality(hotelObject.getNationality());
                itemList.setRoomNo(roomType.getRoomNumber());
                itemList.setRoomNo(roomType.getRoomNumber());
                itemList.setRoomTypeId(roomType.getRoomTypeId());
                itemList.setBoardTypeID(roomType.getMealPlanCode());

                // Every room of the hotel is listed on every item; a room with exactly one adult
                // is labelled "Single" and any other count "Double".
                ArrayList<RoomDetails> roomDetailsArrayList = new ArrayList<>();
                for (RoomType roomType1 : hotelObject.getRoomTypeArrayList()) {
                    if (roomType1.getRNoOfAdults() == 1) {
                        roomDetailsArrayList.add(new RoomDetails(String.valueOf(roomType1.getRoomNumber()), String.valueOf(roomType1.getRNoOfAdults()), String.valueOf(roomType1.getRNoOfChild()),
                                String.valueOf(roomType1.getChildAge1()), String.valueOf(roomType1.getChildAge2()), "Single", "Single"));
                    } else {
                        roomDetailsArrayList.add(new RoomDetails(String.valueOf(roomType1.getRoomNumber()), String.valueOf(roomType1.getRNoOfAdults()), String.valueOf(roomType1.getRNoOfChild()),
                                String.valueOf(roomType1.getChildAge1()), String.valueOf(roomType1.getChildAge2()), "Double", "Double"));
                    }
                }
                itemList.setRooms(roomDetailsArrayList);
                iteamList.add(itemList);
            }
        }
        payload.setItemList(iteamList);
        commonPayload.setPayload(payload);
        Gson gson = new Gson();
        String jsonPayload = gson.toJson(commonPayload);
        // The JSON request goes out on a background thread; the reply arrives on
        // HandlerCheckForUpdatedRate.
        new ThreadGetResponsePost(ActivityShoppingCart.this, new HandlerCheckForUpdatedRate(), url, jsonPayload).execute();
    }

    /**
     * Parses the latest-rates reply, passes it to compareUpdatedRates for the save-data
     * comparison, and stores it in the ModelUpdatedRates singleton. A null reply only hides the
     * progress bar.
     */
    private class HandlerCheckForUpdatedRate extends Handler {
        public HandlerCheckForUpdatedRate() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mProgressBar.setVisibility(View.GONE);
            String response = (String) msg.obj;
            Log.d("test", "response:" + response);
            if (response != null) {
                SetterUpdatedRates setterUpdatedRates = ParserUpdatedRate.getupdatedRates(response);
                Log.d("test", "list:" + setterUpdatedRates.getTourComboCart().size());
                compareUpdatedRates(setterUpdatedRates);
                ModelUpdatedRates.getInstance().setSetterUpdatedRates(setterUpdatedRates);
            }
        }
    }

    /**
     * Posts ApplyCouponToService with the trimmed code to the tour-detail URL;
     * HandlerCopenCodeResponse then works out discounts on the device rather than taking totals
     * from the server.
     */
    private void applyCoupenCode() {
        mProgressBar.setVisibility(View.VISIBLE);
        SetterVisaPayload setterVisaPayload = new SetterVisaPayload();
        setterVisaPayload.setApiname("ApplyCouponToService");
        setterVisaPayload.setToken(Pref.getInstance(this).getToken());
        com.valrilio.goa.visamodule.visaobject.Payload setterPayload = new com.valrilio.goa.visamodule.visaobject.Payload();
        setterPayload.setCouponCode(couponEditText.getText().toString().trim());
        setterVisaPayload.setPayload(setterPayload);

        String url = getResources().getString(R.string.urlTourDetail);
        Gson gson = new Gson();
        String jsonPayload = gson.toJson(setterVisaPayload);

        new ThreadGetResponsePost(ActivityShoppingCart.this, new HandlerCopenCodeResponse(), url, jsonPayload).execute();
    }

    /**
     * Applies the returned coupon rules to the cart on the device, then recalculates the category
     * totals and the discount amount and redraws the totals. It needs both the tour and visa lists
     * in the reply to be non-null; when both are empty it shows an invalid-code toast.
     */
    private class HandlerCopenCodeResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mProgressBar.setVisibility(View.GONE);
            String response = (String) msg.obj;
            Log.d("test", "Response:" + response);
            if (response != null) {
                SetterCoupenCode setterCoupenCode = VisaParser.getCoupenCode(response);
                Log.d("test", "" + setterCoupenCode.getLstTours().size());
                List<LstTour> listCoupenCodeTour = setterCoupenCode.getLstTours();
                List<LstVisa> listCoupenCodeVisas = setterCoupenCode.getLstVisa();
                if (listCoupenCodeTour != null && listCoupenCodeVisas != null) {
                    if (listCoupenCodeTour.size() == 0 && listCoupenCodeVisas.size() == 0) {
                        Toast.makeText(ActivityShoppingCart.this, "Please enter valid coupon code.", Toast.LENGTH_SHORT).show();
                    }
                    for (int i = 0; i < setterCoupenCode.getLstTours().size(); i++) {
                        for (int j = 0; j < ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().size(); j++) {
                            String cityTourId = ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().get(j).getItemId();
                            ShoppingCartObject shoppingCartObject = ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().get(j);
                            Log.d("test", "city tou r id:" + cityTourId);
                            // Only single tours whose item id equals the coupon's tour id qualify,
                            // and a tour already marked as discounted is skipped, so the same
                            // coupon cannot reduce it twice.
                            if (!shoppingCartObject.isCombo()) {
                                if (cityTourId.equalsIgnoreCase(listCoupenCodeTour.get(i).getTourId() + "")) {
                                    if (!shoppingCartObject.isCounCodeApply()) {
                                        // The minimum and maximum amounts are cut to whole numbers
                                        // before comparing, so a 99.5 minimum acts as 99.
                                        if (shoppingCartObject.getTotalPrice() >= listCoupenCodeTour.get(i).getMinimumAmount().intValue()) {
                                            double discountedPrice = 0;
                                            // Example: a 300 total with a 10 percentage rate gives
                                            // a 30 discount. A 25 maximum caps it at 25, so the
                                            // total becomes 275. A flat rate uses the rate's
                                            // whole-number value.
                                            if (listCoupenCodeTour.get(i).getDiscountType().equalsIgnoreCase("percentage")) {
                                                Log.d("test", "total price:" + shoppingCartObject.getTotalPrice());
                                                double percentage = Double.parseDouble(listCoupenCodeTour.get(i).getDiscountRate() + "") / 100;
                                                Log.d("test", "Discount rata:" + listCoupenCodeTour.get(i).getDiscountRate());
                                                Log.d("test", "percentage:" + percentage);
                                                discountedPrice = shoppingCartObject.getTotalPrice() * percentage;
                                                Log.d("test", "discountedPrice per:" + discountedPrice);
                                            } else {
                                                discountedPrice = listCoupenCodeTour.get(i).getDiscountRate().intValue();
                                            }
                                            if (discountedPrice > listCoupenCodeTour.get(i).getMaximumAmount().intValue()) {
                                                discountedPrice = listCoupenCodeTour.get(i).getMaximumAmount().intValue();
                                            }
                                            Log.d("test", "Discounted Price:" + discountedPrice);
                                            shoppingCartObject.setTotalPrice(shoppingCartObject.getTotalPrice() - discountedPrice);
                                            shoppingCartObject.setCounCodeApply(true);
                                        }
                                    } else {
                                        Log.d("test", "coupon code already apply");
                                    }
                                }
                            }
                        }
                    }
                    // Visa entries matched by service id get a percentage or flat discount, capped
                    // by a maximum, on their service total; each visa is marked so it is
                    // discounted only once.
                    if (listCoupenCodeVisas != null) {
                        for (int i = 0; i < setterCoupenCode.getLstVisa().size(); i++) {
                            for (int j = 0; j < ShoppingCartManger.getShoppingCartManager().getListVisaShoopingCart().size(); j++) {
                                String visaServiceId = ShoppingCartManger.getShoppingCartManager().getListVisaShoopingCart().get(j).getServiceId() + "";
                                LstVisaCart lstVisaCart = ShoppingCartManger.getShoppingCartManager().getListVisaShoopingCart().get(j);
                                Log.d("test", "city tou r id:" + visaServiceId);
                                if (visaServiceId.equalsIgnoreCase(listCoupenCodeVisas.get(i).getVisaId() + "")) {
                                    if (!lstVisaCart.isCoupenCodeApply()) {
                                        if (lstVisaCart.getServiceTotal() >= listCoupenCodeTour.get(i).getMinimumAmount().intValue()) {
                                            double discountedPrice = 0;
                                            if (listCoupenCodeTour.get(i).getDiscountType().equalsIgnoreCase("percentage")) {
                                                double percentage = Double.parseDouble(listCoupenCodeTour.get(i).getDiscountRate() + "") / 100;
                                                discountedPrice = percentage * lstVisaCart.getServiceTotal();
                                                Log.d("test", "discountedPrice per:" + discountedPrice);
                                            } else {
                                                discountedPrice = listCoupenCodeTour.get(i).getDiscountRate().intValue();
                                            }
                                            if (discountedPrice > listCoupenCodeTour.get(i).getMaximumAmount().intValue()) {
                                                discountedPrice = listCoupenCodeTour.get(i).getMaximumAmount().intValue();
                                            }
                                            Log.d("test", "Discounted Price:" + discountedPrice);
                                            lstVisaCart.setServiceTotal(lstVisaCart.getServiceTotal() - discountedPrice);
                                            lstVisaCart.setCoupenCodeApply(true);
                                        }
                                    } else {
                                        Log.d("test", "coupon code already apply");
                                    }
                                }
                            }
                        }
                        double totalVisaPrice = 0;
                        double totalTourPrice = 0;
                        // Refreshes fragments by position: the tour fragment at 0 when tours exist
                        // and the visa fragment next; with no tours, the visa fragment is at 0.
                        if (ShoppingCartManger.getShoppingCartManager().getTourCount() > 0) {
                            ((FragmentTourShopingCart) listFragment.get(0)).setupData();
                            if (ShoppingCartManger.getShoppingCartManager().getVisaCount() > 0) {
                                if (listFragment.size() > 1) {
                                    ((FragmentVisaShoppingCart) listFragment.get(1)).updateData();
                                }
                            } else {
                                ShoppingCartManger.getShoppingCartManager().setTotalVisaPrice(0);
                            }
                        } else {
                            ShoppingCartManger.getShoppingCartManager().setTotalTourPrice(0);
                            if (ShoppingCartManger.getShoppingCartManager().getVisaCount() > 0) {
                                ((FragmentVisaShoppingCart) listFragment.get(0)).updateData();
                            } else {
                                Toast.makeText(ActivityShoppingCart.this, "Please enter valid coupon code.", Toast.LENGTH_SHORT).show();
                            }
                        }
                        // The discount stored on the manager is the old tour-plus-visa total minus
                        // the new one summed from the items. For example, 500 before and 470 after
                        // stores 30, and setData then redraws.
                        double oldtotalVisaAmount = 0;
                        for (int i1 = 0; i1 < ShoppingCartManger.getShoppingCartManager().getListVisaShoopingCart().size(); i1++) {
                            totalVisaPrice = totalVisaPrice + ShoppingCartManger.getShoppingCartManager().getListVisaShoopingCart().get(i1).getServiceTotal();
                        }
                        oldtotalVisaAmount = ShoppingCartManger.getShoppingCartManager().getTotalVisaPrice() + ShoppingCartManger.getShoppingCartManager().getTotalTourPrice();
                        ShoppingCartManger.getShoppingCartManager().setTotalVisaPrice(totalVisaPrice);
                        for (int i1 = 0; i1 < ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().size(); i1++) {
                            totalTourPrice = totalTourPrice + ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().get(i1).getTotalPrice();
                        }
                        ShoppingCartManger.getShoppingCartManager().setTotalTourPrice(totalTourPrice);
                        double newAmount = ShoppingCartManger.getShoppingCartManager().getTotalVisaPrice() + ShoppingCartManger.getShoppingCartManager().getTotalTourPrice();
                        ShoppingCartManger.getShoppingCartManager().setDiscountedAmount(oldtotalVisaAmount - newAmount);
                        setData();
                    }

                }
            }
        }
    }

    /**
     * Tints the spinner with the toolbar colour before showing it; hiding leaves the tint
     * unchanged.
     */
    private void toggleProgress(boolean visible) {
        if (visible) {
            mProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.app_toolbar),
                    PorterDuff.Mode.MULTIPLY);
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws the total, the struck-through pre-coupon total and the item count. On the
     * concierge-price host the total is the concierge price; everywhere else it is the sum of the
     * tour, visa, hotel, package-hotel and package-tour totals.
     */
    public void setData() {
        TextView toolbar_text = (TextView) toolbar.findViewById(R.id.toolbar_text);
        double shoppingCartTotal;
        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("desk.travelshop.example")) {
            shoppingCartTotal = ShoppingCartManger.getShoppingCartManager().getTotalConciergePrice();
        } else {
            shoppingCartTotal = ShoppingCartManger.getShoppingCartManager().getTotalTourPrice() + ShoppingCartManger.getShoppingCartManager().getTotalVisaPrice() + ShoppingCartManger.getShoppingCartManager().getTotalHotelPrice()
            + ShoppingCartManger.getShoppingCartManager().getTotalPkgHotelPrice() + ShoppingCartManger.getShoppingCartManager().getTotalPkgTourPrice();
        }
        boolean isCouponApply = false;
        // The struck-through line is shown only if at least one single tour is marked as
        // discounted; the first such tour ends the search.
        for (ShoppingCartObject shoppingCartObject :
                ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours()) {
            if(shoppingCartObject.isCounCodeApply()){
                isCouponApply = true;
                break;
            }
        }

        Log.d("test", "total price set data:" + shoppingCartTotal);
        Log.d("test", "toatal visa price:" + ShoppingCartManger.getShoppingCartManager().getTotalVisaPrice());
        if (!RaynaCurrencyManager.currentCurrency.equals("AED") && !RaynaCurrencyManager.currentCurrency.equals("SAR")) {
            shoppingCartFromAed.setText("Total " + RaynaCurrencyManager.currentCurrency);
        } else {
            if (RaynaCurrencyManager.currentCurrency.equals("AED")) {
                shoppingCartFromAed.setText("Total AED");
            } else {
                shoppingCartFromAed.setText("Total SAR");
            }
        }
        // Totals are held in the base currency. For any other currency the total is divided by the
        // exchange value and rounded to two decimals; 367.25 at rate 3.6725 shows as 100.0.
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            shoppingCartTotal = Double.valueOf(newFormat.format(shoppingCartTotal / RaynaCurrencyManager.currentCurrencyExchangeValue));
        }
        shoppingCartTotalPriceTextView.setText(RaynaUtils.displayCurrency(shoppingCartTotal));

        // The struck price is the shown total plus all tour discounts, converted the same way. For
        // example, a total of 180 and discounts of 20 show 200 struck through above 180 in red.
        if (isCouponApply) {
            double discountAmount = 0;
            for (ShoppingCartObject shoppingCartObject :
                    ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours()) {
                discountAmount = discountAmount + shoppingCartObject.getDiscountedPrice();
            }
            if(!RaynaCurrencyManager.currentCurrency.equals("AED")){
                discountAmount = Double.valueOf(newFormat.format(discountAmount/RaynaCurrencyManager.currentCurrencyExchangeValue));
            }
            shoppingCartTotalPriceTextView.setTextColor(ContextCompat.getColor(this, R.color.redbutton));
            ((TextView) findViewById(R.id.shopping_cart_total_strike)).setText(RaynaUtils.displayCurrency(shoppingCartTotal+discountAmount));
            findViewById(R.id.shopping_cart_total_strike).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.shopping_cart_total_strike)).setPaintFlags(((TextView) findViewById(R.id.shopping_cart_total_strike)).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            Fonts.getInstance().setTextViewFont((TextView) findViewById(R.id.shopping_cart_total_strike), Fonts.MUSEO_1);
        } else {
            shoppingCartTotalPriceTextView.setTextColor(ContextCompat.getColor(this, R.color.black));
            findViewById(R.id.shopping_cart_total_strike).setVisibility(View.GONE);
        }

        toolbar_text.setText("Shopping Cart ");

        int totalItems = 0;

        // Counts tours, hotels, visas and package hotels; package tours are not added to the
        // toolbar count.
        totalItems += (ShoppingCartManger.getShoppingCartManager().getTourCount() != 0) ? ShoppingCartManger.getShoppingCartManager().getTourCount() : 0;
        totalItems += (ShoppingCartManger.getShoppingCartManager().getHotelCount() != 0) ? ShoppingCartManger.getShoppingCartManager().getHotelCount() : 0;
        totalItems += (ShoppingCartManger.getShoppingCartManager().getVisaCount() != 0) ? ShoppingCartManger.getShoppingCartManager().getVisaCount() : 0;
        totalItems += (ShoppingCartManger.getShoppingCartManager().getPackageHotelCount() != 0 && ShoppingCartManger.getShoppingCartManager().getPackageHotelCount() != 0) ? ShoppingCartManger.getShoppingCartManager().getPackageHotelCount(): 0;

        // Zero and one both use "Item"; two or more use "Items".
        if (totalItems <= 1) {
            shoppingCartCount.setText(" : " + String.valueOf(totalItems) + " Item");
        } else {
            shoppingCartCount.setText(" : " + String.valueOf(totalItems) + " Items");
        }
        // The count is saved to preferences so other screens can show it; a count of zero also
        // hides the coupon area.
        Pref.getInstance(this).setShoppingCartCount(String.valueOf(totalItems));
        if (totalItems == 0) {
            findViewById(R.id.relayShoppingCartCoupenCode).setVisibility(View.GONE);
        }
    }

    /**
     * Posts GetShoppingCartList for the stored user id, agent, rate category and hotel flag
     * "true". The boolean goes to HandelrShoppingCart: false picks the first tab from the intent
     * flags, true picks it from the manager counts.
     */
    public void getShoppingCart(boolean isUpdateViewpager) {
        mProgressBar.setVisibility(View.VISIBLE);
        String apiName = "GetShoppingCartList";
        SetterVisaPayload setterVisaPayload = new SetterVisaPayload();
        setterVisaPayload.setApiname(apiName);
        setterVisaPayload.setToken(Pref.getInstance(this).getToken());
        com.valrilio.goa.visamodule.visaobject.Payload setterPayload = new com.valrilio.goa.visamodule.visaobject.Payload();
        AppPreference appPreference = new AppPreference(ActivityShoppingCart.this);
        appPreference.getUserName();
        setterPayload.setGuestUserId(appPreference.getUserId());
        setterPayload.setAgentId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
        setterPayload.setRateCategoryId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getRateCategoryId());
        setterPayload.setIsHotel("true");
        setterVisaPayload.setPayload(setterPayload);
        Gson gson = new Gson();
        String jsonPayload = gson.toJson(setterVisaPayload);
        String url = getResources().getString(R.string.urlCommonAPIWeb);
        new ThreadGetResponsePost(ActivityShoppingCart.this, new HandelrShoppingCart(isUpdateViewpager), url, jsonPayload).execute();
    }

    /**
     * Receives the save-data object from ThreadGetUpdatedRates, not a string. It adds each
     * returned service total onto the matching map entry's new price and compares totals. Equal
     * totals lead to the availability check and checkout; different totals open the rate-change
     * dialog.
     */
    private class HandelerUpdatedTotalAmount extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj != null) {
                SetterUpdatedSaveData setterUpdatedSaveData = (SetterUpdatedSaveData) msg.obj;
                if (setterUpdatedSaveData != null) {
                    HashMap<String, ObjectUpdatedRatesDetail> updatedRatesDetailHashMap = ShoppingCartManger.getShoppingCartManager().getUpdatedRatesDetailHashMap();
                    for (LstShoppingCart obj :
                            setterUpdatedSaveData.getListShoppingCart()) {
                        // The key here must match the one priceChangeSavings built. Lines with
                        // combo id 0 use their user cart id; combo lines use "combo_" plus the id,
                        // so every component adds to one row.
                        String key = (Integer.parseInt(obj.getComboId()) == 0) ? obj.getUserCartId() : ("combo_" + obj.getComboId());
                        if (updatedRatesDetailHashMap.containsKey(key)) {
                            ObjectUpdatedRatesDetail objectUpdatedRatesDetail = updatedRatesDetailHashMap.get(key);
                            double newPrice = objectUpdatedRatesDetail.getNewPrice() + Double.parseDouble(obj.getServiceTotal());
                            objectUpdatedRatesDetail.setNewPrice(newPrice);
                        }
                    }

                    // Hotel lines are keyed by user cart id only; a returned line with no map
                    // entry is ignored.
                    for (LstShoppingCart obj :
                            setterUpdatedSaveData.getListShoppingCartHotel()) {
                        String key = obj.getUserCartId();
                        if (updatedRatesDetailHashMap.containsKey(key)) {
                            ObjectUpdatedRatesDetail objectUpdatedRatesDetail = updatedRatesDetailHashMap.get(key);
                            double newPrice = objectUpdatedRatesDetail.getNewPrice() + Double.parseDouble(obj.getServiceTotal());
                            objectUpdatedRatesDetail.setNewPrice(newPrice);
                        }
                    }
                    ShoppingCartManger.getShoppingCartManager().setUpdatedRatesDetailHashMap(updatedRatesDetailHashMap);
                    // Dialog rows are taken from the map's values, so their order follows HashMap
                    // iteration, not the cart order.
                    ArrayList<ObjectUpdatedRatesDetail> ratesDetails = new ArrayList<>();
                    for (Map.Entry<String, ObjectUpdatedRatesDetail> entry :
                            updatedRatesDetailHashMap.entrySet()) {
                        ratesDetails.add(entry.getValue());
                    }
                    setterUpdatedSaveData.setRatesDetails(ratesDetails);

                    double updatedTotal = setterUpdatedSaveData.getUpdatedtotal();
                    Log.d("test", "updated total:" + updatedTotal);
                    // The local cart total is the sum of the five category totals, and the tour
                    // discounts are summed separately so they can be added back for the
                    // comparison.
                    double totalPrice = ShoppingCartManger.getShoppingCartManager().getTotalTourPrice() + ShoppingCartManger.getShoppingCartManager().getTotalVisaPrice()
                            + ShoppingCartManger.getShoppingCartManager().getTotalHotelPrice() + ShoppingCartManger.getShoppingCartManager().getTotalPkgHotelPrice()
                            + ShoppingCartManger.getShoppingCartManager().getTotalPkgTourPrice();
                    double discountedPrice = 0;
                    for (ShoppingCartObject shoppingCartObject :
                            ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours()) {
                        discountedPrice = discountedPrice + shoppingCartObject.getDiscountedPrice();
                    }

                    Log.d("test", "total price:" + totalPrice);
                    Log.d("test", "discounted:" + ShoppingCartManger.getShoppingCartManager().getDiscountedAmount());
                    // A negative stored discount is reset to zero before it is subtracted from the
                    // server total.
                    if (ShoppingCartManger.getShoppingCartManager().getDiscountedAmount() < 0) {
                        ShoppingCartManger.getShoppingCartManager().setDiscountedAmount(0);
                    }
                    // Both sides are rounded to whole numbers before comparing. Example: server
                    // total 480 with stored discount 0 gives 480, and a cart total of 460 plus 20
                    // in discounts also gives 480, so no dialog appears.
                    double savedBuingTotal = updatedTotal - ShoppingCartManger.getShoppingCartManager().getDiscountedAmount();
                    Log.d("test", "total updated price:" + savedBuingTotal);
                    long a = Math.round(savedBuingTotal);
                    long b = Math.round(totalPrice+discountedPrice);
                    if (a == b) {
                        // A cart object with no status of its own is unavailable if any component
                        // tour says "Not Available"; otherwise its own status decides. Any
                        // unavailable item blocks checkout with a toast.
                        boolean isTimeChanged = false;
                        for (int i = 0; i < ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().size(); i++) {
                            if (ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().get(i).getTourStatus() == null) {
                                for (int j = 0; j < ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().get(i).getListTours().size(); j++) {
                                    if (ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().get(i).getListTours().get(j).getTourStatus().equalsIgnoreCase("Not Available")) {
                                        isTimeChanged = true;
                                        break;
                                    }
                                }
                            } else if (ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().get(i).getTourStatus().equalsIgnoreCase("Not Available")) {
                                isTimeChanged = true;
                                break;
                            }
                        }

                        if (isTimeChanged) {
                            Toast.makeText(ActivityShoppingCart.this, "Please change tour time", Toast.LENGTH_SHORT).show();
                        } else {
                            proceedToCheckOut();
                        }
                    } else {
                        openDialog(setterUpdatedSaveData);
                    }
                }
            }
        }
    }

    /**
     * Hands the parsed rates to a background comparison whose result comes back on
     * HandelerUpdatedTotalAmount.
     */
    private void compareUpdatedRates(SetterUpdatedRates setterUpdatedRates) {
        new ThreadGetUpdatedRates(this, setterUpdatedRates, new HandelerUpdatedTotalAmount()).execute();
    }

    /**
     * Lists old and new prices per item. Ok saves the new rates through updateRatesShoppingCart,
     * and Cancel only closes the dialog, leaving the cart and totals unchanged.
     */
    private void openDialog(SetterUpdatedSaveData setterUpdatedSaveData) {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_update_rate);
        getWindowManager().getDefaultDisplay().getWidth();

        // Copies the dialog window's current attributes and changes only the height to wrap
        // content; the width is left unchanged.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;


        dialog.getWindow().setAttributes(lp);
        TextView next = (TextView) dialog
                .findViewById(R.id.next_tv);
        TextView skip = (TextView) dialog
                .findViewById(R.id.skip_tv);

        TextView txt_Header = (TextView) dialog.findViewById(R.id.txtTitleUploadDocument);
        ListView list = (ListView) dialog.findViewById(R.id.list);


        Fonts.getInstance().setTextViewFont(txt_Header, Fonts.MUSEO_1);
        next.setText("Ok");
        skip.setText("Cancel");


        // Rows come from the rates details that HandelerUpdatedTotalAmount set just before opening
        // the dialog.
        AdapterUpdateRateDialog adapterUpdateRateDialog = new AdapterUpdateRateDialog(this, setterUpdatedSaveData.getRatesDetails());
        list.setAdapter(adapterUpdateRateDialog);

        next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                updateRatesShoppingCart(setterUpdatedSaveData);
            }
        });
        skip.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Posts UpdateUserShoppingCartItemv1 with the updated tour and visa lines. It updates the
     * manager's tour, visa and hotel totals right away, before any reply. A separate hotel update
     * goes to the hotel API only when hotel lines exist. HandlerUpdateShoppinCartRate continues to
     * checkout.
     */
    public void updateRatesShoppingCart(SetterUpdatedSaveData setterUpdatedSaveData) {
        ArrayList<LstShoppingCart> updatedShoppingCart = setterUpdatedSaveData.getListShoppingCart();
        String apiName = "UpdateUserShoppingCartItemv1";
        SetterVisaPayload setterVisaPayload = new SetterVisaPayload();
        setterVisaPayload.setToken(Pref.getInstance(this).getToken());
        setterVisaPayload.setApiname(apiName);
        com.valrilio.goa.visamodule.visaobject.Payload setterPayload = new com.valrilio.goa.visamodule.visaobject.Payload();
        setterPayload.setLstShoppingCart(updatedShoppingCart);
        setterVisaPayload.setPayload(setterPayload);
        Gson gson = new Gson();
        String jsonPayload = gson.toJson(setterVisaPayload);
        Log.d("test", "updated Total Tour Price:" + setterUpdatedSaveData.getTotalTourPrice());
        Log.d("test", "update visa price:" + setterUpdatedSaveData.getTotalVisaPrice());
        ShoppingCartManger.getShoppingCartManager().setTotalTourPrice(setterUpdatedSaveData.getTotalTourPrice());
        ShoppingCartManger.getShoppingCartManager().setTotalVisaPrice(setterUpdatedSaveData.getTotalVisaPrice());
        ShoppingCartManger.getShoppingCartManager().setTotalHotelPrice(setterUpdatedSaveData.getTotalHotelPrice());
        String url = getResources().getString(R.string.urlCommonAPIWeb);
        new ThreadGetResponsePost(this, new HandlerUpdateShoppinCartRate(), url, jsonPayload).execute();


        // The hotel update runs alongside the main one, and its handler does not affect whether
        // checkout opens.
        if (setterUpdatedSaveData.getListShoppingCartHotel().size() > 0) {
            CommonPayload commonPayload = new CommonPayload();
            commonPayload.setToken(Pref.getInstance(this).getToken());
            commonPayload.setApiname("updateusershoppingcarthotelitem");
            Payload payload = new Payload();
            payload.setLstShoppingCart(setterUpdatedSaveData.getListShoppingCartHotel());
            commonPayload.setPayload(payload);
            String payloadJson = new Gson().toJson(commonPayload);
            new ThreadGetResponsePost(this, new HandlerUpdateShoppinCartRateHotel(), getString(R.string.urlHotelWebAPI), payloadJson).execute();
        }
    }

    /**
     * Reads the hotel update reply without acting on it; checkout depends only on the main update
     * handler.
     */
    private class HandlerUpdateShoppinCartRateHotel extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
        }
    }

    /**
     * After the main update reply, runs the same tour-availability check as
     * HandelerUpdatedTotalAmount and opens checkout if nothing is unavailable; a null reply stops
     * here without a message.
     */
    private class HandlerUpdateShoppinCartRate extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            boolean isTimeChanged = false;
            String response = (String) msg.obj;
            if (response == null) {
                return;
            }
            for (int i = 0; i < ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().size(); i++) {
                if (ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().get(i).getTourStatus() == null) {
                    for (int j = 0; j < ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().get(i).getListTours().size(); j++) {
                        if (ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().get(i).getListTours().get(j).getTourStatus().equalsIgnoreCase("Not Available")) {
                            isTimeChanged = true;
                            break;
                        }
                    }
                } else if (ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().get(i).getTourStatus().equalsIgnoreCase("Not Available")) {
                    isTimeChanged = true;
                    break;
                }
            }

            if (isTimeChanged) {
                Toast.makeText(ActivityShoppingCart.this, "Please change tour time", Toast.LENGTH_SHORT).show();
            } else {
                proceedToCheckOut();
            }
        }
    }

    /**
     * A null payment list opens nothing. An empty list goes straight to checkout. Otherwise
     * payment options are shown, except for the consumer site, which also goes to
     * checkout.
     */
    private void proceedToCheckOut() {
        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getPayment() != null) {
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getPayment().size() == 0) {
                startActivity(new Intent(ActivityShoppingCart.this, CheckoutActivity.class));
            } else {
                if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.travelshop.example")) {
                    startActivity(new Intent(ActivityShoppingCart.this, CheckoutActivity.class));
                } else {
                    startActivity(new Intent(ActivityShoppingCart.this, ActivityPaymentOptions.class));
                }
            }
        }
    }

    /**
     * Does not call super, so back never just pops this screen. One host goes to the tours list in
     * a cleared task; other hosts go to the tours list or home, depending on the tab-stand flag.
     */
    @Override
    public void onBackPressed() {
        Intent intent;
        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.travelshop.example")) {
            intent = new Intent(ActivityShoppingCart.this, RaynaToursActivity.class);
            intent.addFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            if (ModelWhiteLableAPIDetails.geInstance().isTabStand()) {
                intent = new Intent(ActivityShoppingCart.this, RaynaToursActivity.class);
                intent.addFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else {
                intent = new Intent(ActivityShoppingCart.this, ActivityHome.class);
                intent.addFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }
    }

    @Override
    public void update(Observable observable, Object o) {
        int count = ((ShoppingCartManger) observable).getTotalCount();
        if (count > 0) {
            btnCheckOut.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.VISIBLE);
            slidingTabLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            txt_emptyCart.setVisibility(View.GONE);
            enquire_now_button.setVisibility(View.VISIBLE);
        } else {
            btnCheckOut.setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);
            slidingTabLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            txt_emptyCart.setVisibility(View.VISIBLE);
            enquire_now_button.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("test", "onresume");
    }

    /**
     * Turns the cart-list reply into the manager's five lists and rebuilds the pager. It links
     * cart index items and controls to services and sorts services and rooms. It then builds
     * tours, combos, visas and hotels, groups rooms by hotel, resets totals for empty categories
     * and picks the first tab.
     */
    public class HandelrShoppingCart extends Handler {
        /**
         * Chooses the tab rule: false follows the intent flags, true follows the manager counts
         * with visas first.
         */
        boolean isUpdatepager;

        public HandelrShoppingCart(boolean updatepager) {
            this.isUpdatepager = updatepager;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mProgressBar.setVisibility(View.GONE);
            String response = (String) msg.obj;
            Log.d("test", "Response:" + response);
            if (response != null) {
                shoppingCartResponse = ShoppingCartParser.getUserShoppingCartList(response);
                List<AllServiceType> allServiceTypeList = shoppingCartResponse.getAllServiceType();
                List<RoomType> roomTypeList = shoppingCartResponse.getRoomType();
                if (shoppingCartResponse != null) {

                    // Index items are linked only when the reply has some. A service with booking
                    // status "0" gets an empty list; any other gets the items whose user cart id
                    // matches its own.
                    if (!shoppingCartResponse.getCartIndexItem().isEmpty()) {
                        for (int i = 0; i < allServiceTypeList.size(); i++) {
                            List<CartIndexItem> cartIndexItems = new ArrayList<>();
                            if (!allServiceTypeList.get(i).getBookingStatus().equalsIgnoreCase("0")) {
                                for (int k = 0; k < shoppingCartResponse.getCartIndexItem().size(); k++) {
                                    if (allServiceTypeList.get(i).getUserCartId().equals(shoppingCartResponse.getCartIndexItem().get(k).getUserCartId())) {
                                        cartIndexItems.add(shoppingCartResponse.getCartIndexItem().get(k));
                                    }
                                }
                                allServiceTypeList.get(i).setCartIndexItemList(cartIndexItems);
                            } else {
                                allServiceTypeList.get(i).setCartIndexItemList(new ArrayList<>());
                            }
                        }

                        // Each linked index item gets the controls whose tour index id and user
                        // cart id both match it.
                        if (!shoppingCartResponse.getCartIndexControl().isEmpty()) {
                            for (int i = 0; i < allServiceTypeList.size(); i++) {
                                if (allServiceTypeList.get(i).getCartIndexItemList().size() > 0) {
                                    if (!allServiceTypeList.get(i).getBookingStatus().equalsIgnoreCase("0")) {
                                        for (int j = 0; j < allServiceTypeList.get(i).getCartIndexItemList().size(); j++) {
                                            List<CartIndexControl> cartIndexControls = new ArrayList<>();
                                            for (int k = 0; k < shoppingCartResponse.getCartIndexControl().size(); k++) {
                                                if (allServiceTypeList.get(i).getCartIndexItemList().get(j).getTourIndexId().equals(shoppingCartResponse.getCartIndexControl().get(k).getTourIndexId()) &&
                                                        allServiceTypeList.get(i).getCartIndexItemList().get(j).getUserCartId().equals(shoppingCartResponse.getCartIndexControl().get(k).getUserCartId())) {
                                                    cartIndexControls.add(shoppingCartResponse.getCartIndexControl().get(k));
                                                }
                                            }
                                            allServiceTypeList.get(i).getCartIndexItemList().get(j).setCartIndexControlList(cartIndexControls);
                                        }
                                    } else {
                                        allServiceTypeList.get(i).getCartIndexItemList().get(0).setCartIndexControlList(new ArrayList<>());
                                    }
                                }
                            }
                        }

                    }
                    // Services are sorted by logical flag. Non-flag-1 lines are added only to
                    // combos already built, so a combo line joins its combo only if the combo
                    // header comes before it in this order.
                    Collections.sort(allServiceTypeList, new Comparator<AllServiceType>() {
                        @Override
                        public int compare(AllServiceType d1, AllServiceType d2) {
                            return d1.getLogicalFlag().compareTo(d2.getLogicalFlag());
                        }
                    });
                    // Rooms are sorted by user cart id, so rooms for the same hotel are grouped
                    // together in the list.
                    Collections.sort(roomTypeList, new Comparator<RoomType>() {
                        @Override
                        public int compare(RoomType d1, RoomType d2) {
                            return d1.getUserCartId().compareTo(d2.getUserCartId());
                        }
                    });
                    // An empty reply sets the saved count to 0 and hides the coupon area before
                    // the empty lists are stored.
                    if(allServiceTypeList.size()==0){
                        Pref.getInstance(ActivityShoppingCart.this).setShoppingCartCount(String.valueOf(0));
                        findViewById(R.id.relayShoppingCartCoupenCode).setVisibility(View.GONE);
                    }
                    ArrayList<ShoppingCartObject> listShoppingCartTours = new ArrayList<>();
                    ArrayList<ShoppingCartObject> pkg_listShoppingCartTours = new ArrayList<>();
                    ArrayList<LstVisaCart> listShoppingCartVisas = new ArrayList<>();
                    ArrayList<ShoppingCartHotelObject> listShoppingCartHotel = new ArrayList<>();
                    ArrayList<ShoppingCartHotelObject> pkgListShoppingCartHotel = new ArrayList<>();

                    for (int i = 0; i < allServiceTypeList.size(); i++) {
                        AllServiceType allServiceType = allServiceTypeList.get(i);
                        if (allServiceType.getServiceType().equalsIgnoreCase("City Tour")) {
                            // A flag-1 City Tour line starts a new cart object, holding one Tour
                            // built from the line's option, price, status, slot and dates.
                            if (allServiceType.getLogicalFlag() == 1) {
                                ArrayList<Tour> listTour = new ArrayList<>();
                                Tour tour = new Tour();
                                tour.setTourName(allServiceType.getTourOption());
                                tour.setCityTourID(allServiceType.getServiceId());
                                tour.setTransferName(allServiceType.getProductType());
                                tour.setShoppingCartId(allServiceType.getUserCartId() + "");
                                tour.setTotalCostForTour(allServiceType.getServiceTotal());
                                tour.setAgentBuyingPrice(allServiceType.getAgentBuyingPrice());
                                tour.setCartIndexItemList(allServiceType.getCartIndexItemList());
                                tour.setTourStatus(allServiceType.getTourStatus());
                                String travelDate = RaynaUtils.displayDate(allServiceType.getCheckInDate());
                                Log.d("test", "date:" + travelDate);
                                tour.setTravellDate(travelDate);
                                tour.setMultipletimeslot(allServiceType.getMultipletimeslot());
                                tour.setTourStartTime(allServiceType.getTourStartTime());
                                tour.setStartTime(allServiceType.getStartTime());
                                // The display date is parsed with the device's default locale; if
                                // parsing fails, the Date field stays unset and the string date is
                                // still kept.
                                SimpleDateFormat simpleDateFor = new SimpleDateFormat("EEE MMM dd yyyy");
                                try {
                                    tour.setDateForTravellDate(simpleDateFor.parse(travelDate));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                TourRateOption tourRateOption = new TourRateOption();
                                tourRateOption.setTourOptionName(allServiceType.getTourOption());
                                tourRateOption.setTourTimeOptionId(allServiceType.getTourOptionId());
                                TimeSlot timeSlot = new TimeSlot();
                                // The slot's event id comes from the XML hotel id field;
                                // checkForUpdatedRates sends it as the tour's event id.
                                timeSlot.setEventID(allServiceType.getXMLHotelId());
                                tourRateOption.setSelectedTimeSlot(timeSlot);
                                tour.setCurrentTourRateOption(tourRateOption);
                                listTour.add(tour);
                                String date = RaynaUtils.displayDate(allServiceType.getCheckInDate());
                                // A nonzero combo id builds a combo object named after the combo,
                                // with the combo flag on. A nonzero package id sends it to the
                                // package-tour list. The fields set after adding still apply,
                                // because the list holds the same object.
                                if (allServiceType.getComboId() != 0) {
                                    String packageName = allServiceType.getPackageName();
                                    Integer packageId = allServiceType.getPackageId();
                                    ShoppingCartObject shoppingCartObject = new ShoppingCartObject(allServiceType.getComboId() + "", allServiceType.getComboName(), allServiceType.getNoOfAdults() + ""
                                            , allServiceType.getNoOfChild() + "", date, Double.parseDouble(allServiceType.getServiceTotal() + ""), ShoppingCartObject.TOUR, "", true, listTour);
                                    shoppingCartObject.setPackageName(packageName);
                                    shoppingCartObject.setPackageId(packageId);
                                    if (allServiceType.getPackageId() != 0) {
                                        allServiceType.getPackageName();
                                        shoppingCartObject.setPackageName(packageName);
                                        pkg_listShoppingCartTours.add(shoppingCartObject);
                                    } else {
                                        listShoppingCartTours.add(shoppingCartObject);
                                    }

                                    shoppingCartObject.setCityID(allServiceType.getCityId() + "");
                                    shoppingCartObject.setDiscount(allServiceType.getDiscount() + "");
                                    shoppingCartObject.setTransferType(allServiceType.getProductType());
                                    shoppingCartObject.setCartID(allServiceType.getUserCartId() + "");
                                    shoppingCartObject.setCountryId(allServiceType.getCountryId() + "");
                                    shoppingCartObject.setInfant(allServiceType.getInfant());
                                    shoppingCartObject.setCartIndexItemList(allServiceType.getCartIndexItemList());
                                } else {
                                    // A single tour uses the service id and name, and its combo id
                                    // is stored as the string "0". The package id decides between
                                    // the package list and the normal list.
                                    ShoppingCartObject shoppingCartObject = new ShoppingCartObject(allServiceType.getServiceId(), allServiceType.getServiceName(), allServiceType.getNoOfAdults() + ""
                                            , allServiceType.getNoOfChild() + "", date, allServiceType.getTourStatus(), Double.parseDouble(allServiceType.getServiceTotal() + ""), ShoppingCartObject.TOUR, "", listTour);
                                    shoppingCartObject.setCityID(allServiceType.getCityId() + "");
                                    shoppingCartObject.setCountryId(allServiceType.getCountryId() + "");
                                    shoppingCartObject.setCartID(allServiceType.getUserCartId() + "");
                                    shoppingCartObject.setPackageName(allServiceType.getPackageName());
                                    shoppingCartObject.setPackageId(allServiceType.getPackageId());
                                    shoppingCartObject.setComboId(allServiceType.getComboId().toString());
                                    shoppingCartObject.setTransferType(allServiceType.getProductType());
                                    shoppingCartObject.setTotalAgentBuingPrice(allServiceType.getAgentBuyingPrice());
                                    shoppingCartObject.setStartTime(allServiceType.getStartTime());
                                    shoppingCartObject.setInfant(allServiceType.getInfant());
                                    shoppingCartObject.setCartIndexItemList(allServiceType.getCartIndexItemList());
                                    if (allServiceType.getPackageId() != 0) {
                                        shoppingCartObject.setPackageName(allServiceType.getPackageName());
                                        pkg_listShoppingCartTours.add(shoppingCartObject);
                                    } else {
                                        listShoppingCartTours.add(shoppingCartObject);
                                    }
                                }
                            } else {
                                // Any other City Tour line is added to every combo in the normal
                                // tour list that has the same combo id. Its cost is added to the
                                // combo's total and its Tour to the combo's tours.
                                for (int i1 = 0; i1 < listShoppingCartTours.size(); i1++) {
                                    if (listShoppingCartTours.get(i1).isCombo()) {
                                        if (!(allServiceType.getLogicalFlag() == 1)) {
                                            if (allServiceType.getComboId() == Integer.parseInt(listShoppingCartTours.get(i1).getComboId())) {
                                                Tour tour = new Tour();
                                                tour.setTourName(allServiceType.getTourOption());
                                                tour.setCityTourID(allServiceType.getServiceId());
                                                tour.setTransferName(allServiceType.getProductType());
                                                tour.setShoppingCartId(allServiceType.getUserCartId() + "");
                                                tour.setTourStatus(allServiceType.getTourStatus());
                                                Log.d("test", "user cart id:" + allServiceType.getUserCartId());
                                                tour.setTotalCostForTour(allServiceType.getServiceTotal());
                                                tour.setMultipletimeslot(allServiceType.getMultipletimeslot());
                                                tour.setAgentBuyingPrice(allServiceType.getAgentBuyingPrice());
                                                String travelDate = RaynaUtils.displayDate(allServiceType.getCheckInDate());
                                                tour.setTourStartTime(allServiceType.getTourStartTime());
                                                tour.setStartTime(allServiceType.getStartTime());
                                                tour.setCartIndexItemList(allServiceType.getCartIndexItemList());
                                                Log.d("test", "date:" + travelDate);
                                                tour.setTravellDate(travelDate);
                                                SimpleDateFormat simpleDateFor = new SimpleDateFormat("EEE MMM dd yyyy");
                                                try {
                                                    tour.setDateForTravellDate(simpleDateFor.parse(travelDate));
                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }

                                                TourRateOption tourRateOption = new TourRateOption();
                                                tourRateOption.setTourOptionName(allServiceType.getTourOption());
                                                tourRateOption.setTourTimeOptionId(allServiceType.getTourOptionId());
                                                TimeSlot timeSlot = new TimeSlot();
                                                timeSlot.setEventID(allServiceType.getXMLHotelId());
                                                tourRateOption.setSelectedTimeSlot(timeSlot);
                                                tour.setCurrentTourRateOption(tourRateOption);
                                                listShoppingCartTours.get(i1).setTotalPrice(listShoppingCartTours.get(i1).getTotalPrice() + allServiceType.getServiceTotal());
                                                listShoppingCartTours.get(i1).getListTours().add(tour);
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (allServiceType.getServiceType().equalsIgnoreCase("Visa")) {
                            // A visa line becomes one LstVisaCart; the service id must parse as an
                            // int, and the product type is stored as the processing type sent
                            // later in the rates request.
                            LstVisaCart lstVisaCart = new LstVisaCart();
                            lstVisaCart.setNoOfVisa(allServiceType.getNoOfAdults());
                            lstVisaCart.setServiceName(allServiceType.getServiceName());
                            lstVisaCart.setExpressVisa(allServiceType.getExpressVisa());
                            lstVisaCart.setVisaDate(allServiceType.getCheckInDate());
                            lstVisaCart.setVisaOptionName(allServiceType.getTourOption());
                            lstVisaCart.setServiceTotal(allServiceType.getServiceTotal());
                            lstVisaCart.setCountryId(allServiceType.getCountryId());
                            lstVisaCart.setVisaOptionId(allServiceType.getVisaOptionId());
                            lstVisaCart.setUserCartId(allServiceType.getUserCartId());
                            lstVisaCart.setServiceId(Integer.parseInt(allServiceType.getServiceId()));
                            lstVisaCart.setNationality(allServiceType.getNationality());
                            lstVisaCart.setVisaReqFor(allServiceType.getVisaReqFor());
                            lstVisaCart.setProcessingType(allServiceType.getProductType());
                            lstVisaCart.setLiving(allServiceType.getLivingId());
                            lstVisaCart.setDuration(allServiceType.getTourDuration());
                            listShoppingCartVisas.add(lstVisaCart);
                            Log.d("test", "is visa" + allServiceType.getUserCartId());
                        } else if (allServiceType.getServiceType().equalsIgnoreCase("Hotel")) {
                            // A hotel line copies its fields onto one hotel object. The living id
                            // becomes the XML country id, and the hotel JSON data becomes the
                            // extra parameters that checkForUpdatedRates parses.
                            ShoppingCartHotelObject shoppingCartHotelObject = new ShoppingCartHotelObject();
                            shoppingCartHotelObject.setMappingId(String.valueOf(allServiceType.getMappingId()));
                            shoppingCartHotelObject.setNoofNights(allServiceType.getNoofNights());
                            shoppingCartHotelObject.setUserCartId(allServiceType.getUserCartId());
                            shoppingCartHotelObject.setGuestUserId(allServiceType.getGuestUserId());
                            shoppingCartHotelObject.setHotelId(allServiceType.getServiceId());
                            shoppingCartHotelObject.setServiceType(allServiceType.getServiceType());
                            shoppingCartHotelObject.setHotelName(allServiceType.getServiceName());
                            shoppingCartHotelObject.setNoOfAdults(allServiceType.getNoOfAdults());
                            shoppingCartHotelObject.setNoOfChild(allServiceType.getNoOfChild());
                            shoppingCartHotelObject.setCheckInDate(allServiceType.getCheckInDate());
                            shoppingCartHotelObject.setCheckOutDate(allServiceType.getCheckOutDate());
                            shoppingCartHotelObject.setStrCheckInDate(allServiceType.getStrCheckInDate());
                            shoppingCartHotelObject.setStrCheckOutDate(allServiceType.getStrCheckOutDate());
                            shoppingCartHotelObject.setAdultRate(allServiceType.getAdultRate());
                            shoppingCartHotelObject.setChildRate(allServiceType.getChildRate());
                            shoppingCartHotelObject.setA(allServiceType.getA());
                            shoppingCartHotelObject.setC(allServiceType.getC());
                            shoppingCartHotelObject.setBookingStatus(allServiceType.getBookingStatus());
                            shoppingCartHotelObject.setVisaReqFor(allServiceType.getVisaReqFor());
                            shoppingCartHotelObject.setNationality(allServiceType.getNationality());
                            shoppingCartHotelObject.setServiceTotal(allServiceType.getServiceTotal());
                            shoppingCartHotelObject.setBaseServiceTotal(allServiceType.getBaseServiceTotal());
                            shoppingCartHotelObject.setEntryDate(allServiceType.getEntryDate());
                            shoppingCartHotelObject.setGuestUser(allServiceType.getGuestUser());
                            shoppingCartHotelObject.setHotelCity(allServiceType.getHotelCity());
                            shoppingCartHotelObject.setImagePath(allServiceType.getImagePath());
                            shoppingCartHotelObject.setDiscount(allServiceType.getDiscount());
                            shoppingCartHotelObject.setBaseAdultRate(allServiceType.getBaseAdultRate());
                            shoppingCartHotelObject.setBaseChildRate(allServiceType.getBaseChildRate());
                            shoppingCartHotelObject.setSubTotal(allServiceType.getSubTotal());
                            shoppingCartHotelObject.setTotal(allServiceType.getTotal());
                            shoppingCartHotelObject.setPercentage(allServiceType.getPercentage());
                            shoppingCartHotelObject.setTourLanguage(allServiceType.getTourLanguage());
                            shoppingCartHotelObject.setProvider(allServiceType.getProvider());
                            shoppingCartHotelObject.setPickUpPoint(allServiceType.getPickUpPoint());
                            shoppingCartHotelObject.setXMLCityId(allServiceType.getXMLCityId());
                            shoppingCartHotelObject.setCityId(allServiceType.getCityId() + "");
                            shoppingCartHotelObject.setXMLHotelId(allServiceType.getXMLHotelId());
                            shoppingCartHotelObject.setPackageId(allServiceType.getPackageId());
                            shoppingCartHotelObject.setDeviceId(allServiceType.getDeviceId());
                            shoppingCartHotelObject.setExpressVisa(allServiceType.getExpressVisa());
                            shoppingCartHotelObject.setAgentBuyingPrice(allServiceType.getAgentBuyingPrice());
                            shoppingCartHotelObject.setXMLCountryId(allServiceType.getLivingId());
                            shoppingCartHotelObject.setExtraParams(allServiceType.getJsonDataForHotel());
                            // A nonzero package id marks a package hotel and keeps its package
                            // name and room number. Other hotels get an empty name and room "0",
                            // which checkForUpdatedRates treats as not a package.
                            if (allServiceType.getPackageId() != 0) {
                                String packageName = allServiceType.getPackageName();
                                String packageRoomNo = allServiceType.getPackageRoomNo();
                                shoppingCartHotelObject.setPackageName(packageName);
                                shoppingCartHotelObject.setPackageRoomNo(packageRoomNo);
                                pkgListShoppingCartHotel.add(shoppingCartHotelObject);
                            } else {
                                shoppingCartHotelObject.setPackageName("");
                                shoppingCartHotelObject.setPackageRoomNo("0");
                                listShoppingCartHotel.add(shoppingCartHotelObject);
                            }
                        }
                    }
                    // Rooms are grouped by the hotel's user cart id. Every plain hotel starts with
                    // an empty list, so a hotel with no matching rooms still gets a non-null list,
                    // and rooms for other ids are skipped.
                    ArrayMap<Object, ArrayList<RoomType>> roomsTypeHashMap = new ArrayMap<>();
                    for (int i = 0; i < listShoppingCartHotel.size(); i++) {
                        roomsTypeHashMap.put(listShoppingCartHotel.get(i).getUserCartId(), new ArrayList<>());
                    }
                    for (int i = 0; i < roomTypeList.size(); i++) {
                        if (roomsTypeHashMap.containsKey(roomTypeList.get(i).getUserCartId())) {
                            roomsTypeHashMap.get(roomTypeList.get(i).getUserCartId()).add(roomTypeList.get(i));
                        }
                    }
                    for (int i = 0; i < listShoppingCartHotel.size(); i++) {
                        listShoppingCartHotel.get(i).setRoomTypeArrayList(roomsTypeHashMap.get(listShoppingCartHotel.get(i).getUserCartId()));
                    }

                    // Same grouping for package hotels, using a separate map so a room goes only
                    // to a hotel in its own category.
                    ArrayMap<Object, ArrayList<RoomType>> pkgRoomsTypeHashMap = new ArrayMap<>();
                    for (int i = 0; i < pkgListShoppingCartHotel.size(); i++) {
                        pkgRoomsTypeHashMap.put(pkgListShoppingCartHotel.get(i).getUserCartId(), new ArrayList<>());
                    }
                    for (int i = 0; i < roomTypeList.size(); i++) {
                        if (pkgRoomsTypeHashMap.containsKey(roomTypeList.get(i).getUserCartId())) {
                            pkgRoomsTypeHashMap.get(roomTypeList.get(i).getUserCartId()).add(roomTypeList.get(i));
                        }
                    }
                    for (int i = 0; i < pkgListShoppingCartHotel.size(); i++) {
                        pkgListShoppingCartHotel.get(i).setRoomTypeArrayList(pkgRoomsTypeHashMap.get(pkgListShoppingCartHotel.get(i).getUserCartId()));
                    }
                    // The new lists replace the manager's lists in one step, and the fragments and
                    // checkout steps read them from the manager.
                    ShoppingCartManger.getShoppingCartManager().setListShoppingCartTours(listShoppingCartTours);
                    ShoppingCartManger.getShoppingCartManager().setPkg_listShoppingCartTours(pkg_listShoppingCartTours);
                    ShoppingCartManger.getShoppingCartManager().setListVisaShoopingCart(listShoppingCartVisas);
                    ShoppingCartManger.getShoppingCartManager().setListShoppingCartHotel(listShoppingCartHotel);
                    ShoppingCartManger.getShoppingCartManager().setPkg_listShoppingCartHotel(pkgListShoppingCartHotel);
                    Log.d("test", "list of cart:" + listShoppingCartVisas.size());
                    // Totals and counts are reset only for empty categories; on the
                    // concierge-price host an empty tour list also zeroes the concierge total.
                    if (listShoppingCartTours.size() == 0) {
                        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("desk.travelshop.example")) {
                            ShoppingCartManger.getShoppingCartManager().setTotalConciergePrice(0);
                        }
                        ShoppingCartManger.getShoppingCartManager().setTotalTourPrice(0);
                        ShoppingCartManger.getShoppingCartManager().setTotalBuingPrice(0);
                        ShoppingCartManger.getShoppingCartManager().setTourCount(listShoppingCartTours.size());
                    }

                    if (listShoppingCartVisas.size() == 0) {
                        ShoppingCartManger.getShoppingCartManager().setTotalVisaPrice(0);
                        ShoppingCartManger.getShoppingCartManager().setVisaCount(0);
                    }
                    if (listShoppingCartHotel.size() == 0) {
                        ShoppingCartManger.getShoppingCartManager().setTotalHotelPrice(0);
                        ShoppingCartManger.getShoppingCartManager().setHotelCount(listShoppingCartHotel.size());
                    }
                    if (pkg_listShoppingCartTours.size() == 0) {
                        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("desk.travelshop.example")) {
                            ShoppingCartManger.getShoppingCartManager().setTotalConciergePrice(0);
                        }
                        ShoppingCartManger.getShoppingCartManager().setTotalPkgTourPrice(0);
                        ShoppingCartManger.getShoppingCartManager().setTotalPkgBuingPrice(0);
                        ShoppingCartManger.getShoppingCartManager().setPackageTourCount(pkg_listShoppingCartTours.size());
                    }
                    if (pkgListShoppingCartHotel.size() == 0) {
                        ShoppingCartManger.getShoppingCartManager().setTotalPkgHotelPrice(0);
                        ShoppingCartManger.getShoppingCartManager().setPackageHotelCount(pkgListShoppingCartHotel.size());
                    }

                    // When all five lists are empty, the cart layout, tabs and pager are hidden,
                    // and the empty-cart text with a zero count is shown.
                    if ((listShoppingCartTours.size() + pkg_listShoppingCartTours.size() + listShoppingCartVisas.size() + listShoppingCartHotel.size() + pkgListShoppingCartHotel.size()) == 0) {
                        linearLayout.setVisibility(View.GONE);
                        slidingTabLayout.setVisibility(View.GONE);
                        viewPager.setVisibility(View.GONE);
                        txt_emptyCart.setVisibility(View.VISIBLE);
                        shoppingCartCount.setText(" : " + (String.valueOf(listShoppingCartTours.size() + listShoppingCartVisas.size() + listShoppingCartHotel.size()) + " Item"));
                    }

                    // Tabs are added in order: tours, visas, hotels, then holidays. The holiday
                    // tab appears only when both package hotels and package tours exist, so the
                    // positional casts below depend on this order.
                    listFragment = new ArrayList<>();
                    FragmentTourShopingCart fragmentTourShopingCart = null;
                    FragmentHotelShoppingCart fragmentHotelShoppingCart = null;
                    FragmentVisaShoppingCart fragmentVisaShoppingCart = null;
                    FragmentHolidayShoppingCart fragmentHolidayShoppingCart = null;
                    if (listShoppingCartTours.size() > 0) {
                        fragmentTourShopingCart = new FragmentTourShopingCart();
                        listFragment.add(fragmentTourShopingCart);
                    }

                    if (listShoppingCartVisas.size() > 0) {
                        fragmentVisaShoppingCart = new FragmentVisaShoppingCart();
                        listFragment.add(fragmentVisaShoppingCart);
                    }

                    if (listShoppingCartHotel.size() > 0) {
                        fragmentHotelShoppingCart = new FragmentHotelShoppingCart();
                        listFragment.add(fragmentHotelShoppingCart);
                    }

                    if (pkgListShoppingCartHotel.size() > 0 && pkg_listShoppingCartTours.size() > 0) {
                        fragmentHolidayShoppingCart = new FragmentHolidayShoppingCart();
                        listFragment.add(fragmentHolidayShoppingCart);
                    }

                    adapterShoppingCart = new AdapterShoppingCart(getSupportFragmentManager(), listFragment);

                    Log.d("test", "isfrom visa:" + isFromVisa);
                    viewPager.setAdapter(adapterShoppingCart);
                    slidingTabLayout.setupWithViewPager(viewPager);

                    // More than three tabs scroll; three or fewer share the full width.
                    if (slidingTabLayout.getTabCount() > 3) {
                        slidingTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                    } else {
                        slidingTabLayout.setTabMode(TabLayout.MODE_FIXED);
                        slidingTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
                    }
                    // Keeps up to two pages on each side alive, so with four tabs the fragments
                    // away from the current page are still alive for the setupData and updateData
                    // calls.
                    viewPager.setOffscreenPageLimit(2);
                    // A fragment that was not created gives indexOf −1, which ViewPager clamps to
                    // the first page. Several true flags or counts resolve in the order written.
                    if (!isUpdatepager) {
                        if (listFragment.size() >= 1) {
                            if (isFromVisa) {
                                viewPager.setCurrentItem(listFragment.indexOf(fragmentVisaShoppingCart));
                            } else if (isFromHotel) {
                                viewPager.setCurrentItem(listFragment.indexOf(fragmentHotelShoppingCart));
                            } else if (isFromTour) {
                                viewPager.setCurrentItem(listFragment.indexOf(fragmentTourShopingCart));
                            } else if (isFromHoliday) {
                                viewPager.setCurrentItem(listFragment.indexOf(fragmentHolidayShoppingCart));
                            }
                        }
                    } else {
                        if (listFragment.size() >= 1) {
                            if (ShoppingCartManger.getShoppingCartManager().getVisaCount() != 0) {
                                viewPager.setCurrentItem(listFragment.indexOf(fragmentVisaShoppingCart));
                            } else if (ShoppingCartManger.getShoppingCartManager().getHotelCount() != 0) {
                                viewPager.setCurrentItem(listFragment.indexOf(fragmentHotelShoppingCart));
                            } else if (ShoppingCartManger.getShoppingCartManager().getTourCount() != 0) {
                                viewPager.setCurrentItem(listFragment.indexOf(fragmentTourShopingCart));
                            } else if (ShoppingCartManger.getShoppingCartManager().getPackageTourCount() != 0 && ShoppingCartManger.getShoppingCartManager().getPackageHotelCount() != 0) {
                                viewPager.setCurrentItem(listFragment.indexOf(fragmentHolidayShoppingCart));
                            }
                        }
                    }
                    // Fills the tour and visa fragments by position; a failed cast or missing
                    // index is caught and printed, so the rest of the handler still runs.
                    try {
                        if (listShoppingCartTours.size() > 0) {
                            ((FragmentTourShopingCart) listFragment.get(0)).setupData();
                            if (listShoppingCartVisas.size() > 0) {
                                if (listFragment.size() > 1) {
                                    ((FragmentVisaShoppingCart) listFragment.get(1)).updateData();
                                }
                            } else {
                                ShoppingCartManger.getShoppingCartManager().setTotalVisaPrice(0);
                            }
                        } else {
                            ShoppingCartManger.getShoppingCartManager().setTourCount(0);
                            if (listShoppingCartVisas.size() > 0) {
                                ((FragmentVisaShoppingCart) listFragment.get(0)).updateData();
                            } else {
                                ShoppingCartManger.getShoppingCartManager().setVisaCount(0);
                                ((TextView) toolbar.findViewById(R.id.toolbar_text)).setText("Shopping Cart ");
                            }
                        }
                        // When opened for payment info, the checkout price check starts as soon as
                        // the cart has loaded, without a button press.
                        if (isForPaymentInfo) {
                            priceChangeSavings();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (isForPaymentInfo) {
                        priceChangeSavings();
                    }
                }
            }
        }
    }

    @Override
    public void fragmentDelete(Fragment fragment, String fragmentName) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewPager.getAdapter().notifyDataSetChanged();
                // Removing and re-adding the pager in its parent makes it rebuild its pages after
                // the adapter change; with no parent only the notify step runs.
                ViewGroup parent = (ViewGroup) viewPager.getParent();
                if (null != parent) {
                    parent.removeView(viewPager);
                    viewPager.getAdapter().notifyDataSetChanged();
                    parent.addView(viewPager);
                }

                int totalItems = 0;
                totalItems += ((ShoppingCartManger.getShoppingCartManager().getTourCount() != 0) ? ShoppingCartManger.getShoppingCartManager().getTourCount() : 0);
                totalItems += ((ShoppingCartManger.getShoppingCartManager().getHotelCount() != 0) ? ShoppingCartManger.getShoppingCartManager().getHotelCount() : 0);
                totalItems += ((ShoppingCartManger.getShoppingCartManager().getVisaCount() != 0) ? ShoppingCartManger.getShoppingCartManager().getVisaCount() : 0);
                // Package tours are left out of the count, matching setData.
                totalItems += (ShoppingCartManger.getShoppingCartManager().getPackageHotelCount() != 0 && ShoppingCartManger.getShoppingCartManager().getPackageHotelCount() != 0) ? ShoppingCartManger.getShoppingCartManager().getPackageHotelCount() : 0;

                if (totalItems <= 1) {
                    shoppingCartCount.setText(" : " + String.valueOf(totalItems) + " Item");
                } else {
                    shoppingCartCount.setText(" : " + String.valueOf(totalItems) + " Items");
                }
                Pref.getInstance(ActivityShoppingCart.this).setShoppingCartCount(String.valueOf(totalItems));
                if (totalItems == 0) {
                    findViewById(R.id.relayShoppingCartCoupenCode).setVisibility(View.GONE);
                }
                setData();
                updateListAdapter();

            }
        });
    }

    /**
     * Rebuilds the tabs from the manager counts rather than from list sizes, in the same order as
     * the cart loader, and then selects visa, hotel, tour or holiday, whichever is first to have
     * items.
     */
    void updateListAdapter() {
        listFragment = new ArrayList<>();
        FragmentTourShopingCart fragmentTourShopingCart = null;
        FragmentHotelShoppingCart fragmentHotelShoppingCart = null;
        FragmentVisaShoppingCart fragmentVisaShoppingCart = null;
        FragmentHolidayShoppingCart fragmentHolidayShoppingCart = null;

        if (ShoppingCartManger.getShoppingCartManager().getTourCount() != 0) {
            fragmentTourShopingCart = new FragmentTourShopingCart();
            listFragment.add(fragmentTourShopingCart);
        }

        if (ShoppingCartManger.getShoppingCartManager().getVisaCount() != 0) {
            fragmentVisaShoppingCart = new FragmentVisaShoppingCart();
            listFragment.add(fragmentVisaShoppingCart);
        }

        if (ShoppingCartManger.getShoppingCartManager().getHotelCount() != 0) {
            fragmentHotelShoppingCart = new FragmentHotelShoppingCart();
            listFragment.add(fragmentHotelShoppingCart);
        }

        // The holiday tab needs both package tours and package hotels; either one alone adds no
        // tab.
        if (ShoppingCartManger.getShoppingCartManager().getPackageTourCount() != 0 && ShoppingCartManger.getShoppingCartManager().getPackageHotelCount() != 0) {
            fragmentHolidayShoppingCart = new FragmentHolidayShoppingCart();
            listFragment.add(fragmentHolidayShoppingCart);
        }
        adapterShoppingCart = new AdapterShoppingCart(getSupportFragmentManager(), listFragment);

        Log.d("test", "isfrom visa:" + isFromVisa);
        viewPager.setAdapter(adapterShoppingCart);
        slidingTabLayout.setupWithViewPager(viewPager);

        if (slidingTabLayout.getTabCount() > 3) {
            slidingTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            slidingTabLayout.setTabMode(TabLayout.MODE_FIXED);
            slidingTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        }
        viewPager.setOffscreenPageLimit(2);

        // Unlike the cart loader, this ignores the intent flags and chooses the tab only from
        // current counts.
        if (listFragment.size() >= 1) {
            if (ShoppingCartManger.getShoppingCartManager().getVisaCount() != 0) {
                viewPager.setCurrentItem(listFragment.indexOf(fragmentVisaShoppingCart));
            } else if (ShoppingCartManger.getShoppingCartManager().getHotelCount() != 0) {
                viewPager.setCurrentItem(listFragment.indexOf(fragmentHotelShoppingCart));
            } else if (ShoppingCartManger.getShoppingCartManager().getTourCount() != 0) {
                viewPager.setCurrentItem(listFragment.indexOf(fragmentTourShopingCart));
            } else if (ShoppingCartManger.getShoppingCartManager().getPackageTourCount() != 0 && ShoppingCartManger.getShoppingCartManager().getPackageHotelCount() != 0) {
                viewPager.setCurrentItem(listFragment.indexOf(fragmentHolidayShoppingCart));
            }
        }
    }
}
