/*
 * Builds one traveller row per tour, visa and hotel in the cart and binds the rows to the list
 * again on every resume. On Pay it checks travellers, contact and payment, then takes one of three
 * paths: a credit-limit booking at once, a booking with a card reference already paid, or a card
 * charge first. Both network calls run on ThreadGetResponsePost and answer through inner Handler
 * classes that share the activity's fields; setBusy brackets each call. The AED total worked out
 * in onCreate is the amount charged and booked; only the displayed figure is converted.
 */
package com.valrilio.goa.checkout;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.AppPreference;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.Utils.UtilitylistView;
import com.valrilio.goa.booking.ActivityBookingDetail;
import com.valrilio.goa.checkout.adapters.AdapterCheckout;
import com.valrilio.goa.commonpayload.CommonPayload;
import com.valrilio.goa.commonpayload.Payload;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.passengerdetail.setters.LstOperationsDetails;
import com.valrilio.goa.passengerdetail.setters.LstPassenger;
import com.valrilio.goa.passengerdetail.setters.LstPickup;
import com.valrilio.goa.passengerdetail.setters.SetterHotelItem;
import com.valrilio.goa.passengerdetail.setters.SetterItem;
import com.valrilio.goa.passengerdetail.setters.SetterMainDetail;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.shoppingcart.ShoppingCartManager;
import com.valrilio.goa.shoppingcart.ShoppingCartObject;
import com.valrilio.goa.shoppingcart.manager.ShoppingCartManger;
import com.valrilio.goa.shoppingcart.setters.LstVisaCart;
import com.valrilio.goa.shoppingcart.setters.RoomType;
import com.valrilio.goa.shoppingcart.setters.ShoppingCartHotelObject;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.thread.ThreadGetResponsePost;
import com.valrilio.goa.tourmodule.setters.Tour;
import com.valrilio.goa.visamodule.PaymentInfoObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checkout of the cart loaded in ShoppingCartManger: one row per cart item, whose travellers are
 * filled in on the tour, visa or hotel traveller screen (AdapterCheckout), then the primary
 * contact, the payment details (CheckoutPaymentInfo; not asked for when paying from the agent's
 * credit limit), the terms, and Pay. A card payment goes to ForPaymentGateway first; only a paid
 * answer goes on to the booking (SaveShoppingCartBooking), whose vouchers then open.
 */
public class CheckoutActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Amounts shown in another currency keep at most two decimals.
     */
    private static final DecimalFormat newFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * Item kinds stored with setItemType; isFilled and buildPassengers branch on them, treating
     * anything that is neither HOTEL nor VISA as a tour.
     */
    private static final int TOUR = 1, VISA = 2, HOTEL = 3;

    private ListView checkoutList;
    private EditText edtPrimaryEmail, edtPrimaryMobile, edtPaymentInfo;
    private TextView txtPaymentInfo, totalPriceTextView;
    private ProgressBar mProgressBar;
    private Button payNowButton;
    /**
     * Built once and handed to every new AdapterCheckout; isValid and buildPassengers read these
     * same row objects when Pay is tapped.
     */
    private ArrayList<SetterMainDetail> listMainDetails;
    /**
     * The cart total in AED, as the cart tabs summed it.
     */
    private double totalAmount;
    /**
     * True when ModelCheckout's payment type is 0; no card is then asked for, and the booking goes
     * out with an empty pay id.
     */
    private boolean isCreditLimit;
    /**
     * The reference of a card already paid, so a booking that fails is tried again without a new charge.
     */
    private String paidPayId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        if (RaynaController.isHandleException) {
            // Installed on each screen's creation, with this activity given to
            // DefaultExceptionHandler.
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txtHeader = (TextView) toolbar.findViewById(R.id.toolbar_text);
        txtHeader.setText("Checkout");
        Fonts.getInstance().setTextViewFont(txtHeader, Fonts.MUSEO_1);
        ImageView backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        // The drawer icon is reused as a back arrow; onClick finishes the activity on its id.
        backArrowImage.setOnClickListener(this);
        setSupportActionBar(toolbar);

        checkoutList = (ListView) findViewById(R.id.checkout_list);
        edtPrimaryEmail = (EditText) findViewById(R.id.edtCheckoutPrimaryEmaiId);
        edtPrimaryMobile = (EditText) findViewById(R.id.edtCheckoutPrimaryMobile);
        txtPaymentInfo = (TextView) findViewById(R.id.txtPaymentInfo);
        edtPaymentInfo = (EditText) findViewById(R.id.edtPaymentInfo);
        totalPriceTextView = (TextView) findViewById(R.id.checkout_grant_total_value);
        mProgressBar = (ProgressBar) findViewById(R.id.checkout_progressBar);
        payNowButton = (Button) findViewById(R.id.checkout_pay_now_btn);
        TextView termsTextView = (TextView) findViewById(R.id.checkout_terms_condition_text);

        Fonts.getInstance().setEditTextFont(edtPrimaryEmail, Fonts.MUSEO);
        Fonts.getInstance().setEditTextFont(edtPrimaryMobile, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(totalPriceTextView, Fonts.MUSEO_1);
        Fonts.getInstance().setButtonFont(payNowButton, Fonts.MUSEO_1);

        // Tapping the payment field opens CheckoutPaymentInfo; onResume then shows the stored
        // card.
        edtPaymentInfo.setOnClickListener(this);
        termsTextView.setOnClickListener(this);
        payNowButton.setOnClickListener(this);

        // Agents paying from their credit limit give no card.
        isCreditLimit = ModelCheckout.getInstance().getCurrentPaymentType() == 0;
        if (isCreditLimit) {
            txtPaymentInfo.setVisibility(View.GONE);
            edtPaymentInfo.setVisibility(View.GONE);
        }

        AppPreference appPreference = new AppPreference(this);
        // Logged-in users get their stored e-mail and mobile filled in; guests type both, and
        // isValid checks them either way.
        if (appPreference.getLoginFlag()) {
            edtPrimaryEmail.setText(appPreference.getEmail());
            edtPrimaryMobile.setText(appPreference.getMobileNo());
        }

        // All five cart tabs are added in AED; this sum is what is charged and booked, whatever
        // currency is shown.
        totalAmount = ShoppingCartManger.getShoppingCartManager().getTotalTourPrice() + ShoppingCartManger.getShoppingCartManager().getTotalVisaPrice()
                + ShoppingCartManger.getShoppingCartManager().getTotalHotelPrice() + ShoppingCartManger.getShoppingCartManager().getTotalPkgHotelPrice()
                + ShoppingCartManger.getShoppingCartManager().getTotalPkgTourPrice();
        double shownTotal = totalAmount;
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            // Divides by the exchange value and rounds through the two-decimal format, e.g. 367.25
            // AED at 3.6725 shows 100. Locale.US keeps the decimal point a dot, so Double.valueOf
            // can parse the text back.
            shownTotal = Double.valueOf(newFormat.format(totalAmount / RaynaCurrencyManager.currentCurrencyExchangeValue));
        }
        totalPriceTextView.setText(RaynaCurrencyManager.currentCurrency + " " + RaynaUtils.displayCurrency(shownTotal));

        // Runs only here, not in onResume, so the rows mirror the cart as it was when the screen
        // opened and keep their entered travellers across returns.
        listMainDetails = buildMainDetails();
    }

    /**
     * The adapter is set again on every return, so names typed on the traveller screens show, and
     * the card entered on CheckoutPaymentInfo is shown by its last four digits.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkoutList.setAdapter(new AdapterCheckout(this, listMainDetails));
        UtilitylistView.setListViewHeightBasedOnChildren(checkoutList);
        // The entered card is kept by ShoppingCartManager, while the cart lists come from
        // ShoppingCartManger.
        PaymentInfoObject paymentInfoObject = ShoppingCartManager.getInstance().getPaymentInfoObject();
        // Card numbers of four digits or fewer are not shown; a card ending 4242 shows "Card No -
        // XXXX 4242".
        if (paymentInfoObject != null && paymentInfoObject.getCardNo().length() > 4) {
            String cardNo = paymentInfoObject.getCardNo();
            edtPaymentInfo.setText("Card No - XXXX " + cardNo.substring(cardNo.length() - 4));
        }
    }

    /**
     * One row per cart item: tours and package tours (one lead traveller, one pick-up per tour of
     * a combo), visas (one traveller per visa) and hotels (the adults and children of each room).
     */
    private ArrayList<SetterMainDetail> buildMainDetails() {
        ArrayList<SetterMainDetail> details = new ArrayList<>();
        // A copy of the tour list, so adding the package tours leaves the cart manager's own list
        // unchanged.
        ArrayList<ShoppingCartObject> tours = new ArrayList<>(ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours());
        tours.addAll(ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartTours());
        for (ShoppingCartObject shoppingCartObject : tours) {
            SetterMainDetail setterMainDetail = new SetterMainDetail();
            setterMainDetail.setItemType(TOUR);
            setterMainDetail.setItemTitle(shoppingCartObject.getTourName());
            setterMainDetail.setCombo(shoppingCartObject.isCombo());
            setterMainDetail.setUserShoppingCartId(shoppingCartObject.getCartID());
            setterMainDetail.setTransferType(shoppingCartObject.getTransferType() != null ? shoppingCartObject.getTransferType() : "");
            setterMainDetail.setCartIndexItemList(shoppingCartObject.getCartIndexItemList());
            setterMainDetail.setListComboTours(shoppingCartObject.getListTours());
            ArrayList<SetterItem> travellers = new ArrayList<>();
            // A tour row always has exactly one traveller, the lead, whatever the pax count.
            travellers.add(new SetterItem());
            setterMainDetail.setListSetterItems(travellers);
            List<LstPickup> pickups = new ArrayList<>();
            // One pick-up per tour of a combo, and at least one. A null tour list counts as 1, and
            // Math.max lifts an empty list from 0 to 1. For example, a 3-tour combo gets 3
            // pick-ups and an empty list gets 1, so buildPassengers can always read pick-up 0.
            int tourCount = shoppingCartObject.getListTours() != null ? shoppingCartObject.getListTours().size() : 1;
            for (int i = 0; i < Math.max(tourCount, 1); i++) {
                pickups.add(new LstPickup());
            }
            setterMainDetail.setLstPickupList(pickups);
            details.add(setterMainDetail);
        }
        for (LstVisaCart lstVisaCart : ShoppingCartManger.getShoppingCartManager().getListVisaShoopingCart()) {
            SetterMainDetail setterMainDetail = new SetterMainDetail();
            setterMainDetail.setItemType(VISA);
            setterMainDetail.setItemTitle(lstVisaCart.getServiceName() + " (" + lstVisaCart.getVisaOptionName() + ")");
            // Visa cart, country and service ids are numbers here and are stored as strings, like
            // the tours' cart ids.
            setterMainDetail.setUserShoppingCartId(String.valueOf(lstVisaCart.getUserCartId()));
            setterMainDetail.setVisaOptionId(lstVisaCart.getVisaOptionId());
            setterMainDetail.setVisaOptionName(lstVisaCart.getVisaOptionName());
            setterMainDetail.setProcessingType(lstVisaCart.getProcessingType());
            setterMainDetail.setNationality(lstVisaCart.getNationality());
            setterMainDetail.setCountryId(String.valueOf(lstVisaCart.getCountryId()));
            setterMainDetail.setVisaId(String.valueOf(lstVisaCart.getServiceId()));
            ArrayList<SetterItem> travellers = new ArrayList<>();
            // At least one traveller even if the cart says zero visas; NoOfVisa 3 gives three
            // rows, each filled in with the service, option and visa date.
            for (int i = 0; i < Math.max(lstVisaCart.getNoOfVisa(), 1); i++) {
                SetterItem setterItem = new SetterItem();
                setterItem.setItemName(lstVisaCart.getServiceName());
                setterItem.setVisaoptionaName(lstVisaCart.getVisaOptionName());
                setterItem.setVisaDate(lstVisaCart.getVisaDate());
                travellers.add(setterItem);
            }
            setterMainDetail.setListSetterItems(travellers);
            details.add(setterMainDetail);
        }
        // Copied for the same reason as the tours, before the package hotels are appended.
        ArrayList<ShoppingCartHotelObject> hotels = new ArrayList<>(ShoppingCartManger.getShoppingCartManager().getListShoppingCartHotel());
        hotels.addAll(ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartHotel());
        for (ShoppingCartHotelObject hotel : hotels) {
            SetterMainDetail setterMainDetail = new SetterMainDetail();
            setterMainDetail.setItemType(HOTEL);
            setterMainDetail.setItemTitle(hotel.getHotelName());
            setterMainDetail.setUserShoppingCartId(String.valueOf(hotel.getUserCartId()));
            setterMainDetail.setNationality(hotel.getNationality());
            ArrayList<SetterHotelItem> rooms = new ArrayList<>();
            // Rooms come from the room-type list when it has entries. Otherwise the hotel is one
            // room, with the hotel's own adult and child counts and its name as the room title.
            if (hotel.getRoomTypeArrayList() != null && !hotel.getRoomTypeArrayList().isEmpty()) {
                for (RoomType roomType : hotel.getRoomTypeArrayList()) {
                    rooms.add(newRoom(roomType.getRNoOfAdults(), roomType.getRNoOfChild(), roomType.getRoomType()));
                }
            } else {
                rooms.add(newRoom(hotel.getNoOfAdults(), hotel.getNoOfChild(), hotel.getHotelName()));
            }
            setterMainDetail.setSetterHotelItems(rooms);
            details.add(setterMainDetail);
        }
        return details;
    }

    /** A room's travellers; the passenger screen titles the room with the adults' item name (its room type). */
    private SetterHotelItem newRoom(int adults, int children, String roomName) {
        SetterHotelItem room = new SetterHotelItem();
        // Every room gets at least one adult, even when the count is 0; children may be zero.
        for (int i = 0; i < Math.max(adults, 1); i++) {
            room.getParentsItemDetailList().add(new SetterItem());
            room.getParentsItemDetailList().get(i).setItemName(roomName);
        }
        for (int i = 0; i < children; i++) {
            room.getChildrenItemDetailList().add(new SetterItem());
        }
        return room;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sliding_drawer:
                finish();
                break;
            case R.id.edtPaymentInfo:
                startActivity(new Intent(this, CheckoutPaymentInfo.class));
                break;
            case R.id.checkout_terms_condition_text:
                startActivity(new Intent(this, CheckoutTermsActivity.class));
                break;
            // The credit-limit check comes first, then a stored card reference; the card is
            // charged only when neither applies.
            case R.id.checkout_pay_now_btn:
                if (isValid()) {
                    if (isCreditLimit) {
                        sendBooking("", "Credit Limit");
                    } else if (paidPayId != null) {
                        sendBooking(paidPayId, "Credit Card");
                    } else {
                        sendCardPayment();
                    }
                }
                break;
        }
    }

    /**
     * Every item's travellers accepted on their screen, a primary e-mail and mobile, and the card
     * (unless paid from the credit limit). Shows what is missing first.
     */
    private boolean isValid() {
        // Rows are checked in list order, so the toast names the first incomplete item and nothing
        // after it.
        for (SetterMainDetail setterMainDetail : listMainDetails) {
            if (!isFilled(setterMainDetail)) {
                Toast.makeText(this, "Please enter traveller details for " + setterMainDetail.getItemTitle(), Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        String email = edtPrimaryEmail.getText().toString().trim();
        String mobile = edtPrimaryMobile.getText().toString().trim();
        if (email.isEmpty()) {
            Toast.makeText(this, "Please enter primary email.", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Matched with Android's e-mail pattern after trimming; an empty field was already
        // reported separately above.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            Toast.makeText(this, "Please enter valid primary email.", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Mobile is only checked for length: seven or more characters after trimming, digits or
        // not.
        if (mobile.length() < 7) {
            Toast.makeText(this, "Please enter valid primary mobile number.", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Only that a card was stored is checked here, not its contents.
        if (!isCreditLimit && ShoppingCartManager.getInstance().getPaymentInfoObject() == null) {
            Toast.makeText(this, "Please enter payment details", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * A row counts as filled only when every traveller's isIsvalidate flag is set. For hotels that
     * is every adult and child of every room; other kinds use their traveller list.
     */
    private boolean isFilled(SetterMainDetail setterMainDetail) {
        if (setterMainDetail.getItemType() == HOTEL) {
            for (SetterHotelItem room : setterMainDetail.getSetterHotelItems()) {
                for (SetterItem setterItem : room.getParentsItemDetailList()) {
                    if (!setterItem.isIsvalidate()) return false;
                }
                for (SetterItem setterItem : room.getChildrenItemDetailList()) {
                    if (!setterItem.isIsvalidate()) return false;
                }
            }
            return true;
        }
        for (SetterItem setterItem : setterMainDetail.getListSetterItems()) {
            if (!setterItem.isIsvalidate()) return false;
        }
        return true;
    }

    /**
     * Sends the card and the amount to the payment service. Its answer decides whether the booking
     * is made.
     */
    private void sendCardPayment() {
        // Reached only after isValid, which has required a stored card on this path.
        PaymentInfoObject paymentInfoObject = ShoppingCartManager.getInstance().getPaymentInfoObject();
        JSONObject body = new JSONObject();
        try {
            JSONObject payload = new JSONObject();
            payload.put("IsLiveUrl", "false");
            payload.put("CardNo", paymentInfoObject.getCardNo());
            payload.put("NameOnCard", paymentInfoObject.getNameOnCard());
            payload.put("ExpiryMonth", paymentInfoObject.getExpiryMonth());
            payload.put("ExpiryYear", paymentInfoObject.getExpiryYear());
            payload.put("CvcNo", paymentInfoObject.getCvcNo());
            // The amount is the AED total, not the shown converted figure, and the currency is
            // fixed to AED.
            payload.put("Amount", String.valueOf(totalAmount));
            payload.put("Currency", "AED");
            payload.put("EmailId", edtPrimaryEmail.getText().toString().trim());
            body.put("apiname", "ForPaymentGateway");
            // The token and api name sit at the top level, with the card fields nested under
            // payload.
            body.put("token", Pref.getInstance(this).getToken());
            body.put("payload", payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Pay stays disabled until the handler answers, so repeated taps cannot start a second
        // charge.
        setBusy(true);
        // The handler reads the response as a String from msg.obj, with null meaning no answer.
        new ThreadGetResponsePost(this, new HandlerCardPayment(), getString(R.string.urlCommonAPIWeb), body.toString()).execute();
    }

    /**
     * Status 0 with a PayId is a paid card; anything else (or no answer) is the failure path, and
     * the user stays on this screen.
     */
    private class HandlerCardPayment extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            Log.d("test", "payment response:" + response);
            String message = "Payment could not be completed. Please try again.";
            if (response != null) {
                try {
                    // A response that is not JSON is caught and ends on the failure dialog with
                    // the default text.
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing PayId reads as "" and a missing Status as 1, so an answer lacking
                    // either takes the failure path.
                    String payId = jsonObject.optString("PayId", "");
                    if (jsonObject.optInt("Status", 1) == 0 && !payId.isEmpty()) {
                        // Set before sendBooking, so onClick skips the charge on any later tap.
                        paidPayId = payId;
                        sendBooking(payId, "Credit Card");
                        return;
                    }
                    // The server's Message replaces the default text when it is present.
                    message = jsonObject.optString("Message", message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Only failure paths reach here; the success path returns with Pay still disabled,
            // because sendBooking keeps the screen busy.
            setBusy(false);
            showPaymentFailed(message);
        }
    }

    private void showPaymentFailed(String message) {
        new AlertDialog.Builder(this)
                .setTitle("Payment failed")
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * Books the cart with its travellers and contact, paid by payId (empty for the credit limit).
     */
    private void sendBooking(String payId, String paymentTypeName) {
        setBusy(true);
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("SaveShoppingCartBooking");
        // The token is read from Pref again for each call.
        commonPayload.setToken(Pref.getInstance(this).getToken());
        Payload payload = new Payload();
        payload.setGuestUserId(new AppPreference(this).getUserId());
        // The agent id comes from the first home entry of the white-label details, so that list
        // must have at least one entry here.
        payload.setAgentId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
        payload.setUrl(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl());
        // The card PayId goes in as the shopping transaction number; for the credit limit it is
        // "".
        payload.setShoppingTransNo(payId);
        // Sent as the raw ModelCheckout number (0 for the credit limit), next to its display name.
        payload.setPaymentType(String.valueOf(ModelCheckout.getInstance().getCurrentPaymentType()));
        payload.setPaymentTypeName(paymentTypeName);
        payload.setPrimaryMailId(edtPrimaryEmail.getText().toString().trim());
        payload.setPrimaryMobileNo(edtPrimaryMobile.getText().toString().trim());
        // The total stays in AED; the chosen currency and its exchange factor are sent as separate
        // fields.
        payload.setTotalAmount(String.valueOf(totalAmount));
        payload.setLocalCurrency(RaynaCurrencyManager.currentCurrency);
        payload.setLocalCurrencyFactor(String.valueOf(RaynaCurrencyManager.currentCurrencyExchangeValue));
        payload.setBookingFrom("Mobile");
        payload.setLstPassenger(buildPassengers());
        commonPayload.setPayload(payload);
        // Serialised with Gson, unlike the card call's hand-built JSONObject; the handler keeps
        // payId to pass it on to the booking detail screen.
        new ThreadGetResponsePost(this, new HandlerBooking(payId), getString(R.string.urlCommonAPIWeb), new Gson().toJson(commonPayload)).execute();
    }

    private List<LstPassenger> buildPassengers() {
        List<LstPassenger> passengers = new ArrayList<>();
        String email = edtPrimaryEmail.getText().toString().trim();
        String mobile = edtPrimaryMobile.getText().toString().trim();
        // Lead is passengers.isEmpty(), so only the first passenger added across all items is
        // marked lead, and hotel children never are.
        for (SetterMainDetail setterMainDetail : listMainDetails) {
            if (setterMainDetail.getItemType() == HOTEL) {
                // Rooms are numbered by position starting at 1; visa and tour passengers carry
                // room 0.
                for (int room = 0; room < setterMainDetail.getSetterHotelItems().size(); room++) {
                    SetterHotelItem hotelItem = setterMainDetail.getSetterHotelItems().get(room);
                    for (SetterItem setterItem : hotelItem.getParentsItemDetailList()) {
                        passengers.add(newPassenger(setterMainDetail, setterMainDetail.getUserShoppingCartId(), "Hotel", setterItem, "Adult", room + 1, passengers.isEmpty(), email, mobile, null));
                    }
                    for (SetterItem setterItem : hotelItem.getChildrenItemDetailList()) {
                        passengers.add(newPassenger(setterMainDetail, setterMainDetail.getUserShoppingCartId(), "Hotel", setterItem, "Child", room + 1, false, email, mobile, null));
                    }
                }
            } else if (setterMainDetail.getItemType() == VISA) {
                for (SetterItem setterItem : setterMainDetail.getListSetterItems()) {
                    passengers.add(newPassenger(setterMainDetail, setterMainDetail.getUserShoppingCartId(), "Visa", setterItem, "Adult", 0, passengers.isEmpty(), email, mobile, null));
                }
            } else {
                // A combo's lead traveller goes with each of its tours, with that tour's pick-up.
                List<Tour> comboTours = setterMainDetail.getListComboTours();
                // buildMainDetails gives every tour row exactly one traveller, so index 0 is
                // always present.
                SetterItem lead = setterMainDetail.getListSetterItems().get(0);
                if (setterMainDetail.isCombo() && comboTours != null && !comboTours.isEmpty()) {
                    for (int i = 0; i < comboTours.size(); i++) {
                        // Combo tour i is paired with pick-up i, and buildMainDetails made one
                        // pick-up per tour, so the indexes line up. A 3-tour combo yields three
                        // passengers with the same lead, each with that tour's cart id and
                        // pick-up.
                        passengers.add(newPassenger(setterMainDetail, comboTours.get(i).getShoppingCartId(), "Tour", lead, "Adult", 0, passengers.isEmpty(), email, mobile, setterMainDetail.getLstPickupList().get(i).getPickup()));
                    }
                } else {
                    // Non-combo tours, and combos with no tours, book one passenger under the
                    // row's own cart id with the first pick-up.
                    passengers.add(newPassenger(setterMainDetail, setterMainDetail.getUserShoppingCartId(), "Tour", lead, "Adult", 0, passengers.isEmpty(), email, mobile, setterMainDetail.getLstPickupList().get(0).getPickup()));
                }
            }
        }
        return passengers;
    }

    private LstPassenger newPassenger(SetterMainDetail setterMainDetail, String userCartId, String serviceType, SetterItem setterItem, String paxType, int roomNo,
                                      boolean lead, String email, String mobile, String pickup) {
        LstPassenger passenger = new LstPassenger();
        passenger.setUserCartId(userCartId);
        passenger.setServiceType(serviceType);
        // Lead and room number are both sent as text, lead as "1" or "0".
        passenger.setLead(lead ? "1" : "0");
        passenger.setPaxType(paxType);
        passenger.setRoomNo(String.valueOf(roomNo));
        passenger.setPrefix(setterItem.getPrefix());
        passenger.setFirstName(setterItem.getFirstName());
        passenger.setLastName(setterItem.getLastname());
        // The traveller's own e-mail and mobile are used; when null or empty, the primary
        // contact's fill in.
        passenger.setEmail(setterItem.getEmail() != null && !setterItem.getEmail().isEmpty() ? setterItem.getEmail() : email);
        passenger.setMobile(setterItem.getMobileNumber() != null && !setterItem.getMobileNumber().isEmpty() ? setterItem.getMobileNumber() : mobile);
        passenger.setPassportNo(setterItem.getPassportNumber());
        passenger.setPassportExpiryDate(setterItem.getPassportExpiryDate());
        passenger.setPickup(pickup);
        passenger.setRemark(setterItem.getRemark());
        // Operations details are matched by cart id, and when several match the last one wins; a
        // row with no such list leaves the field unset.
        if (setterMainDetail.getLstOperationsDetails() != null) {
            for (LstOperationsDetails operationsDetails : setterMainDetail.getLstOperationsDetails()) {
                if (userCartId != null && userCartId.equals(operationsDetails.getUserCartId())) {
                    passenger.setOperationsDetails(operationsDetails.getDetails());
                }
            }
        }
        return passenger;
    }

    /**
     * Status 0 carries the booking's reference: the cart is emptied here and the vouchers open.
     */
    private class HandlerBooking extends Handler {
        /**
         * The pay id of the call that made this booking, handed on to the detail screen.
         */
        private final String payId;

        HandlerBooking(String payId) {
            this.payId = payId;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Cleared first, so every outcome re-enables Pay; on success the activity finishes
            // anyway.
            setBusy(false);
            String response = (String) msg.obj;
            Log.d("test", "booking response:" + response);
            String message = "Booking failed please try again";
            if (response != null) {
                try {
                    // Answers that are not JSON fall through to the default toast.
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("Status", 1) == 0) {
                        // The stored cart count is reset to 0 and the card is dropped, so a new
                        // checkout must take a card again.
                        Pref.getInstance(CheckoutActivity.this).setShoppingCartCount("0");
                        ShoppingCartManager.getInstance().setPaymentInfoObject(null);
                        // The detail screen gets the reference (empty if ReferenceNo is missing),
                        // the e-mail, the AED total, the pay id and flags marking that it was
                        // reached from a payment.
                        Intent intent = new Intent(CheckoutActivity.this, ActivityBookingDetail.class);
                        intent.putExtra("REF", jsonObject.optString("ReferenceNo"));
                        intent.putExtra("IS_FROM_MY_BOOKING", true);
                        intent.putExtra("EMAIL", edtPrimaryEmail.getText().toString().trim());
                        intent.putExtra("isfromPayment", true);
                        intent.putExtra("total_price", totalAmount);
                        intent.putExtra("PAY_ID", payId);
                        startActivity(intent);
                        // Finishing removes checkout from the back stack, so going back from the
                        // booking detail does not return here.
                        finish();
                        return;
                    }
                    message = jsonObject.optString("Message", message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // On failure the screen stays open and paidPayId is kept from any earlier charge.
            Toast.makeText(CheckoutActivity.this, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the spinner and disables Pay during a call; each request sets it true, and each
     * handler outcome that stays on this screen sets it false.
     */
    private void setBusy(boolean busy) {
        mProgressBar.setVisibility(busy ? View.VISIBLE : View.GONE);
        payNowButton.setEnabled(!busy);
    }
}
