/*
 * Shows the checkout screen for a holiday package. It builds a passenger list from the selected
 * rooms, shows the combined hotel and tour price in the current currency, and collects primary
 * contact details before handing off to payment. onCreate builds everything through mobileMode,
 * which reads stored prices from PackagePref, fills a PassangerHolidayMainDetail and binds it to a
 * PackageCheckoutAdapter. onResume rebuilds that adapter and refreshes the login state. The pay
 * button runs validateAndLaunchPayment, and the shopping-cart callbacks either open the voucher
 * screen or show a failure message and close.
 */
package com.valrilio.goa.checkoutpackage;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.AppPreference;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.Utils.Utility;
import com.valrilio.goa.checkout.CheckoutTermsActivity;
import com.valrilio.goa.checkoutpackage.activity.ActivityVoucherHolidayNew;
import com.valrilio.goa.checkoutpackage.model.ModelPassangerDetailHoliday;
import com.valrilio.goa.checkoutpackage.passangerinfo.LstPickupHoliday;
import com.valrilio.goa.checkoutpackage.passangerinfo.PassangerDetailHoliday;
import com.valrilio.goa.checkoutpackage.passangerinfo.PassangerHolidayMainDetail;
import com.valrilio.goa.commonpayload.CommonPayload;
import com.valrilio.goa.commonpayload.Payload;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.holiday.HolidayManager;
import com.valrilio.goa.holiday.PackagePref.PackagePref;
import com.valrilio.goa.holiday.model.PersonDetails;
import com.valrilio.goa.holiday.payloadSetter.CustomHotelTourDatum;
import com.valrilio.goa.holiday.payloadSetter.ModelCustomHotelTourSelection;
import com.valrilio.goa.holiday.payloadSetter.ModelRoomData;
import com.valrilio.goa.holiday.payloadSetter.RoomDatum;
import com.valrilio.goa.holiday.shoppingcart.PaymentInfoObject;
import com.valrilio.goa.holiday.shoppingcart.PersonObject;
import com.valrilio.goa.holiday.shoppingcart.SaveShoppingCartResponseListener;
import com.valrilio.goa.holiday.shoppingcart.ShoppingCartManager;
import com.valrilio.goa.holiday.shoppingcart.ShoppingCartObject;
import com.valrilio.goa.login.RaynaTourLoginAcivity;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.login.model.ModelLoginDetails;
import com.valrilio.goa.raynab2b.network.WebServicePOST;
import com.valrilio.goa.raynab2b.termsandconditions.activity.ActivityTermsAndConditions;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import shopping.ClearPreviousActivities;

/**
 * Checkout activity for package.
 * Shows user list of tour or hotel booked by him/her with their sub option selected
 * and enter passanger detail and proceed to payment.
 *
 */

public class PackageCheckoutActivity extends AppCompatActivity implements View.OnClickListener, ClearPreviousActivities,
        SaveShoppingCartResponseListener{


    /**
     * Tag for the Log calls in this class, taken from the simple class name.
     */
    private static final String TAG = PackageCheckoutActivity.class.getSimpleName();

    //To show list of booking to the user.
    private ListView checkoutList;
    /**
     * Adapter over passangerHolidayMainDetail; it is created in mobileMode and created again on
     * every onResume.
     */
    private PackageCheckoutAdapter mCheckoutAdapter;

    private Button payNowButton;
    private TextView totalPriceTextView;
    private LinearLayout loginLayout;
    private TextView signInText;
    private View signInDivider;

    //TextViews to change fonts.
    private TextView termConditionTextView,checkout_first_bullet,checkout_first_description,checkout_second_bullet,checkout_second_description,checkout_third_bullet,checkout_third_description,checkout_prmary_email,checkout_prmary_phone,checkout_grant_total_text,txtTitle,txtPaymentInfo;

    //EditText for enter payement info.
    private EditText paymentInfoEditText,edit_checkout_prmary_email,edit_checkout_prmary_phone;
    //hold total price.
    private Double totalPrice;
    //to hold object passanger detail main.
    private PassangerHolidayMainDetail passangerHolidayMainDetail;
    private ImageView backArrowImage;
    /**
     * Copy of the cart manager's appliedIndex; if it is not below the cart size, index 0 is used
     * instead.
     */
    private int mIndex;
    /**
     * Preference which holds user detail if user already logged in.
     * */
    private AppPreference preference;

    /**
     * For Toolbar
     */
    private Toolbar toolbar;


    Double[] sumAmoutTourArray;
    /**
     * For hotel price, tour price and total price.
     * */
    Double sumAmoutHotel = 0.0;
    Double sumAmoutTour = 0.0;
    /**
     * Sum of the stored hotel and tour prices before any currency conversion; this unconverted
     * value is what is put into the TotalAmount extra for the payment activity.
     */
    Double finalAmout = 0.0;

    int count;

    private ProgressDialog mProgressDialogBooking;
    private LinearLayout linLayUserInfo;
    private Context context;
    /**
     * Decides whether the payment info field is shown and whether validateAndLaunchPayment opens
     * the payment activity or posts the gateway request; with its initial value true, the activity
     * branch is taken.
     */
    private boolean isPaymentByWebView = true;
    private int requestCode = 1111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mobileMode();
        // Registering after mobileMode means the cart success, failure and empty callbacks below
        // come back to this instance once the views exist.
        ShoppingCartManager.getInstance().registerShoppingCartListener(this);
    }

    private static final DecimalFormat newFormat = new DecimalFormat("#.##");


    /**
     * Inflates the layout and assigns every view field, so it must run before any other method
     * that touches those fields; it also resets the price totals and builds the passenger data the
     * list shows.
     */
    private void mobileMode(){
        Log.d(TAG,"Mobile Mode : ");
        setContentView(R.layout.pckg_checkout_activity);
        toolbar = findViewById(R.id.toolbar);
        //set title
        TextView txtHeader = toolbar.findViewById(R.id.toolbar_text);
        // This title is replaced later in this method, after the price is set.
        txtHeader.setText("Passenger Details");

        // The toolbar's drawer image is reused as a back button; onClick matches its id and
        // finishes the activity.
        backArrowImage = toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);

        payNowButton = findViewById(R.id.checkout_pay_now_btn);
        termConditionTextView = findViewById(R.id.checkout_terms_condition_text);
        termConditionTextView.setOnClickListener(this);
        checkoutList = findViewById(R.id.checkout_list);
        paymentInfoEditText = findViewById(R.id.edtPaymentInfo);
        signInText = findViewById(R.id.checkout_signin_with_raynatours);
        signInText.setOnClickListener(this);
        loginLayout = findViewById(R.id.login_layout);
        signInDivider = findViewById(R.id.signin_devider);
        preference = new AppPreference(this);

        checkout_grant_total_text=findViewById(R.id.checkout_grant_total_text);
        txtPaymentInfo=findViewById(R.id.txtPaymentInfo);
        txtTitle=findViewById(R.id.txtTitle);
        checkout_first_bullet=findViewById(R.id.checkout_first_bullet);
        checkout_first_description=findViewById(R.id.checkout_first_description);
        checkout_second_bullet=findViewById(R.id.checkout_second_bullet);
        checkout_second_description=findViewById(R.id.checkout_second_description);
        checkout_third_bullet=findViewById(R.id.checkout_third_bullet);
        checkout_third_description=findViewById(R.id.checkout_third_description);
        checkout_prmary_email=findViewById(R.id.txtCheckOutPrimaryEmail);
        checkout_prmary_phone=findViewById(R.id.txtEnterPrimaryMobileLabel);

        edit_checkout_prmary_email=findViewById(R.id.edtCheckoutPrimaryEmaiId);
        edit_checkout_prmary_phone=findViewById(R.id.edtCheckoutPrimaryMobile);
        linLayUserInfo=findViewById(R.id.linLayCheckoutPrimaryPersonInfo);

        // Because this section is made visible here, validateAndLaunchPayment takes its branch
        // that validates the typed email and phone.
        linLayUserInfo.setVisibility(View.VISIBLE);

        //payment info field is only shown for web view payment.
        if (isPaymentByWebView) {
            paymentInfoEditText.setVisibility(View.VISIBLE);
            txtPaymentInfo.setVisibility(View.VISIBLE);
        } else {
            paymentInfoEditText.setVisibility(View.GONE);
            txtPaymentInfo.setVisibility(View.GONE);
        }

        // Applies the shared font to each label; checkout_grant_total_text is set twice with the
        // same font.
        Fonts.getInstance().setTextViewFont(signInText, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(paymentInfoEditText, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(checkout_grant_total_text, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txtPaymentInfo, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(checkout_grant_total_text, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txtTitle, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(checkout_first_bullet, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(checkout_first_description, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(checkout_second_bullet, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(checkout_second_description, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(checkout_third_bullet, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(checkout_third_description, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(checkout_prmary_email, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(checkout_prmary_phone, Fonts.MUSEO);

        //sign in and sign out for user.

        if (preference.getLoginFlag()) {
            // A logged-in user's email is filled in and locked against editing; updateUi repeats
            // the same steps.
            edit_checkout_prmary_email.setText(preference.getEmail());
            edit_checkout_prmary_email.setFocusable(false);
            edit_checkout_prmary_email.setFocusableInTouchMode(false);
            edit_checkout_prmary_email.setClickable(false);
        }
        // updateUi runs before totalPriceTextView is looked up, which works because it only
        // touches the login views. When logged in, it also replaces the cart contents with a
        // single entry, which the cart check at the end of this method then sees.
        updateUi();

        totalPriceTextView = findViewById(R.id.checkout_grant_total_value);

        Fonts.getInstance().setTextViewFont(termConditionTextView, Fonts.MUSEO);
        termConditionTextView.setText(Html.fromHtml("By tapping below i have read an agree to bound by northwindtravel <u font color = #00B9cd >Terms and Conditions</u>"));
        // The running totals are zeroed each time the layout is built, so a rebuilt screen never
        // adds onto old sums.
        sumAmoutHotel = 0.0;
        sumAmoutTour = 0.0;
        finalAmout = 0.0;
        count = 0;
        sumAmoutTourArray = new Double[3];
        Log.d("Final PRice","-----------------------------------------------------");
        // Double.valueOf parses the stored price strings. A non-numeric value throws
        // NumberFormatException, and a null value throws NullPointerException, so onCreate fails
        // if the prices were never stored.
        Double hotelPrice = Double.valueOf(PackagePref.getInstance(this).getPACKAE_HOTEL_PRICE());
        Double tourPrice = Double.valueOf(PackagePref.getInstance(this).getPACKAE_TOUR_PRICE());
        // Example: a stored hotel price of "700" and tour price of "300" give finalAmout 1000.0.
        finalAmout = hotelPrice + tourPrice;
        Log.d("Final PRice","Price: AED sumAmoutHotel = "+hotelPrice);
        Log.d("Final PRice","Price: AED sumAmoutTour = "+tourPrice);
        Log.d("Final PRice","Price: AED "+finalAmout);
        Log.d("Final PRice","Price: AED "+RaynaCurrencyManager.currentCurrency);

        Fonts.getInstance().setTextViewFont(totalPriceTextView, Fonts.MUSEO_1);
        //total price display at bottom of the checkout activity with currency.
        DecimalFormat newFormat = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
        // Prices outside the base currency are divided by the exchange value and rounded to at
        // most two decimals. The US symbols keep a dot separator so Double.valueOf can parse the
        // text back. Example: 1000.0 / 3 = 333.333..., which formats to "333.33" and becomes
        // 333.33.
        if (!RaynaCurrencyManager.currentCurrency.equals("AED"))
            totalPrice = Double.valueOf(newFormat.format(finalAmout / RaynaCurrencyManager.currentCurrencyExchangeValue));
        else
            totalPrice = finalAmout;
        // The shown total is the currency code, a space, then the value formatted by
        // displayCurrency.
        totalPriceTextView.setText(RaynaCurrencyManager.currentCurrency + " " + RaynaUtils.displayCurrency(totalPrice));

        Fonts.getInstance().setTextViewFont(txtHeader, Fonts.MUSEO_1);
        txtHeader.setText("Contoso Trips");
        txtHeader.setTextSize(18);
            backArrowImage.setOnClickListener(this);

            // Must run before the adapter is created, because the adapter is given the
            // passangerHolidayMainDetail that this call builds.
            initPassangerHolidayMainDetails();


            mCheckoutAdapter = new PackageCheckoutAdapter(this,
                    passangerHolidayMainDetail);
            checkoutList.setAdapter(mCheckoutAdapter);


            if (mCheckoutAdapter != null)
                mCheckoutAdapter.notifyDataSetChanged();

        Fonts.getInstance().setButtonFont(payNowButton, Fonts.MUSEO_1);
        // The pay button, terms text, sign-in text, back arrow and payment info field all route
        // through onClick.
        payNowButton.setOnClickListener(this);
        //List view display in scrollview...
        setListViewHeightBasedOnChildren(checkoutList);

        paymentInfoEditText.setOnClickListener(this);

        // When the cart has entries, the person at the applied index (or at index 0 if that index
        // is out of range) is copied onto every cart entry by updateDetails. Example: appliedIndex
        // 3 with a one-entry cart uses entry 0.
        if (!ShoppingCartManager.getInstance().getShoppingCartList().isEmpty()) {
            mIndex = ShoppingCartManager.getInstance().appliedIndex;
            if (mIndex < ShoppingCartManager.getInstance().getShoppingCartList().size())
                updateDetails(ShoppingCartManager.getInstance().getShoppingCartList()
                        .get(mIndex).getPersonObject());
            else
                updateDetails(ShoppingCartManager.getInstance().getShoppingCartList()
                        .get(0).getPersonObject());
        }
    }


    /**
     * Builds the passenger rows for the adapter. One empty pickup entry is added per package tour.
     * Then, for each room, one row per adult is made, and the children of all rooms are appended
     * after every adult. Example: room 1 with 2 adults and 1 child plus room 2 with 1 adult gives
     * the order adult, adult, adult, child. The room type is read from the custom selection at the
     * same index as the room, so that list needs at least as many entries as the room list, or
     * get(j) throws.
     */
    private void initPassangerHolidayMainDetails(){
        passangerHolidayMainDetail = new PassangerHolidayMainDetail();

        //one pickup entry per package tour.
        ArrayList<LstPickupHoliday> lstPickupList = new ArrayList<LstPickupHoliday>();
        for (int i = 0; i < HolidayManager.getInstance().getPackageTourObject().getLstPackageTour().size(); i++) {
            lstPickupList.add(new LstPickupHoliday());
        }
        passangerHolidayMainDetail.setLstPickupList(lstPickupList);

        //set passanger detail.
        ArrayList<PassangerDetailHoliday> lstPassanger = new ArrayList<>();
        ArrayList<PassangerDetailHoliday> lstChildPassanger = new ArrayList<>();
        for (int j = 0; j < ModelRoomData.getInstance().getRoomData().getRoomData().size(); j++) {

            RoomDatum roomDatum = ModelRoomData.getInstance().getRoomData().getRoomData().get(j);

            for (int i = 0; i < roomDatum.getNoofAdults(); i++) {
                PassangerDetailHoliday mPassangerDetail = new PassangerDetailHoliday();


                mPassangerDetail.setItemName(ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(j).getRoomType());
                mPassangerDetail.setRoomNo(roomDatum.getRoomNo().toString());
                // Adults carry the age "0"; only child rows carry a real age.
                mPassangerDetail.setAge("0");

                lstPassanger.add(mPassangerDetail);

            }

            for (int i = 0; i < roomDatum.getNoofChild(); i++) {
                PassangerDetailHoliday mPassangerDetail = new PassangerDetailHoliday();


                mPassangerDetail.setItemName(ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(j).getRoomType());
                mPassangerDetail.setRoomNo(roomDatum.getRoomNo().toString());
                mPassangerDetail.setAge(roomDatum.getChild1Age().toString());

                lstChildPassanger.add(mPassangerDetail);

            }
        }
        // Appending the children last puts the first adult of the first room at index 0, the row
        // whose first name validateAndLaunchPayment checks, as long as that room has an adult.
        lstPassanger.addAll(lstChildPassanger);

        passangerHolidayMainDetail.setPassengerList(lstPassanger);
        // Stored in the singleton so that the pay validation reads the same object the list shows.
        ModelPassangerDetailHoliday.getInstance().setCurrentMainDetail(passangerHolidayMainDetail);
    }

    /**
     * Check if user entered person info for each booking.
     * @return true if information available for each booking.
     */
    private boolean checkAllPersonInfo(){
        // Returns false at the first cart entry without a person and true otherwise; an empty cart
        // returns true.
        ArrayList<ShoppingCartObject> shoppingCartObjects = ShoppingCartManager.getInstance().getShoppingCartList();
        for (int i=0;i<shoppingCartObjects.size();i++){
            if (shoppingCartObjects.get(i).getPersonObject() == null){
                return false;
            }
        }
        return true;
    }
    /**
     * Validation which performs various task and then launches payment page according to
     * webview based payment or payment gateway request.
     */
    private void validateAndLaunchPayment() {
       RaynaCurrencyManager.getInstance();

           Log.d("test", "currancy factorold ......." + RaynaCurrencyManager.currentCurrency);

       RaynaCurrencyManager.getInstance();
       Log.d("test", "currancy factor old..." + RaynaCurrencyManager.currentCurrencyExchangeValue);


        Log.d("test", "current currancy......." + RaynaCurrencyManager.currentCurrency);
        Log.d("test","currancy factor..."+RaynaCurrencyManager.currentCurrencyExchangeValue);

        // The total is recomputed from the stored prices and saved as text before any validation,
        // so it is saved even when validation then stops. Example: 700.0 + 300.0 is stored as
        // "1000.0".
        Double hotelPrice = Double.valueOf(PackagePref.getInstance(this).getPACKAE_HOTEL_PRICE());
        Double tourPrice = Double.valueOf(PackagePref.getInstance(this).getPACKAE_TOUR_PRICE());

        PackagePref.getInstance(this).setTOTAL_AMOUNT("" + (hotelPrice + tourPrice));

        // Stops with a toast when the first passenger's first name is empty. This needs at least
        // one passenger in the list and a non-null first name, or the call throws.
        if (ModelPassangerDetailHoliday.getInstance().getCurrentMainDetail().getPassengerList().get(0).getFirstName().length() == 0) {
            Toast.makeText(this, "please enter person Information", Toast.LENGTH_SHORT).show();
            return;
        }else if (ModelPassangerDetailHoliday.getInstance().getCurrentMainDetail().getPassengerList().get(0).getFirstName().length() == 0) {
            Toast.makeText(this, "please enter person Information", Toast.LENGTH_SHORT).show();
        }

        // When the contact section is shown, the email must be non-empty and pass isValidEmail,
        // and the phone must be 8 to 15 characters long, before anything is stored or launched.
        // Each failed check shows its own toast.
        if (linLayUserInfo.getVisibility()==View.VISIBLE){
            if (edit_checkout_prmary_email.getText().toString().length()!=0) {
                if (RaynaUtils.isValidEmail(edit_checkout_prmary_email.getText().toString())) {
                    Log.d("test", "test");
                    // Only the length of the phone text is checked, not its characters. Example:
                    // "12345678" passes, "1234567" fails.
                    if (edit_checkout_prmary_phone.getText().toString().length()>=8 && edit_checkout_prmary_phone.getText().toString().length()<=15) {
                        ModelPassangerDetailHoliday.getInstance().setPrimaryEmailID(edit_checkout_prmary_email.getText().toString());
                        ModelPassangerDetailHoliday.getInstance().setPrimaryMobileNo(edit_checkout_prmary_phone.getText().toString());
                        Log.d("test", ModelPassangerDetailHoliday.getInstance().getPrimaryEmailID());

                        // The unconverted base total is sent, not the converted value shown on
                        // screen.
                        if (isPaymentByWebView) {
                            Intent mIntentPayfort = new Intent(this, PackageRaynaPaymentActivity.class);
                            mIntentPayfort.putExtra("TotalAmount", finalAmout);
                            startActivity(mIntentPayfort);
                        } else {
                            payfortPayment();
                        }
                    }else{
                        Toast.makeText(this,"please enter valid primary mobile number.",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(this,"please enter valid primary email.",Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(this,"please enter primary email.",Toast.LENGTH_SHORT).show();
            }
        }else{
            // With the section hidden, the contact email and mobile come from the login details
            // singleton instead of the form.
            ModelPassangerDetailHoliday.getInstance().setPrimaryEmailID(ModelLoginDetails.getInstance().getSetterLoginDetails().getEmailId());
            ModelPassangerDetailHoliday.getInstance().setPrimaryMobileNo(ModelLoginDetails.getInstance().getSetterLoginDetails().getMobileNo());
            if (isPaymentByWebView) {
                Intent mIntentPayfort = new Intent(this, PackageRaynaPaymentActivity.class);
                mIntentPayfort.putExtra("TotalAmount", finalAmout);
                startActivity(mIntentPayfort);
            } else {
                payfortPayment();
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to the superclass; no request code is handled here.
        super.onActivityResult(requestCode,resultCode,data);

    }



    /**
     * Receives the reply that WebServicePOST posts for the gateway request; msg.obj is cast to
     * String, so a non-string object throws ClassCastException.
     */
    private class HandlerFortSDKTokenResponse extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String jsonResponse=(String)msg.obj;
            jsonResponse.equalsIgnoreCase("Invalid");
        }
    }




    /**
     * Method to create request to the payment gateway API.
     */
    private void payfortPayment(){
        // Builds the request as an API name, the stored token and a payload whose live-URL flag is
        // the string "false". It is serialized with Gson and posted to the common web API URL.
        // execute() starts the request asynchronously, and the reply goes to the handler.
        CommonPayload commonPayload=new CommonPayload();
        commonPayload.setApiname("ForPaymentGateway");
        commonPayload.setToken(Pref.getInstance(this).getToken());

        Payload mPayload=new Payload();
        mPayload.setIsLiveUrl("false");
        commonPayload.setPayload(mPayload);

        Gson gson=new Gson();
        new WebServicePOST(this, new HandlerFortSDKTokenResponse(), getResources().getString(R.string.urlCommonAPIWeb), gson.toJson(commonPayload)).execute();
    }

    @Override
    public void onShoppingCartResponseReceived() {
        Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                if (mProgressDialogBooking != null)
                    mProgressDialogBooking.dismiss();
            }
        };

        // The cart is cleared before the voucher screen opens. The reference number comes from a
        // separate response object, so clearing the list does not change it.
        ShoppingCartManager.getInstance().getShoppingCartList().clear();

        Intent mIntent = new Intent(this, ActivityVoucherHolidayNew.class);
        mIntent.putExtra("REF", ShoppingCartManager.getInstance().getShoppingCartResponsePackageObject().getReferenceNumber());
        mIntent.putExtra("FROM", "1");
        Log.d("TAG", "ref==" + ShoppingCartManager.getInstance().getShoppingCartResponsePackageObject().getReferenceNumber());
        startActivity(mIntent);
        // Finishing removes the checkout from the back stack, so going back from the voucher
        // screen does not return here.
        finish();
    }

    @Override
    public void onShoppingCartResponseFailed() {
        Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                if (mProgressDialogBooking != null)
                    mProgressDialogBooking.dismiss();
            }
        };
        // A failed or empty booking shows the same message and closes the checkout.
        Utility.showMessage(this,"Booking failed please try again");
        finish();
    }

    @Override
    public void onEmptyResponseReceived() {
        Utility.showMessage(this,"Booking failed please try again");
        finish();
    }

    /**
     * When the cart manager's isUserApplied flag is set, the given person is added to every cart
     * entry in the list; when it is clear, nothing changes.
     */
    private void updateDetails(PersonObject personObject) {
        ArrayList<ShoppingCartObject> list = ShoppingCartManager.getInstance().getShoppingCartList();
        if (ShoppingCartManager.getInstance().isUserApplied) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getPersonObject() == null) {
                    list.get(i).addPerson(personObject);
                } else if (list.get(i).getPersonObject() != null) {
                    list.get(i).addPerson(personObject);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including right after onCreate, so a login made on the sign-in
        // screen is reflected when the user comes back.
        updateUi();
        // Fills the payment info text from the cart manager once a payment info object exists,
        // such as after returning from PackageCheckoutPaymentInfo.
        if(ShoppingCartManager.getInstance().getPaymentInfoObject() != null)
        paymentInfoEditText.setText(ShoppingCartManager.getInstance().getPaymentInfoDetail());

        if (!ShoppingCartManager.getInstance().getShoppingCartList().isEmpty()) {
            mIndex = ShoppingCartManager.getInstance().appliedIndex;
            if (mIndex < ShoppingCartManager.getInstance().getShoppingCartList().size())
                updateDetails(ShoppingCartManager.getInstance().getShoppingCartList()
                        .get(mIndex).getPersonObject());
            else
                updateDetails(ShoppingCartManager.getInstance().getShoppingCartList()
                        .get(0).getPersonObject());
        }
        // Rebinds the list to the same passangerHolidayMainDetail object, so the list shows
        // whatever that object holds now rather than a fresh copy.
        mCheckoutAdapter = new PackageCheckoutAdapter(this,
                passangerHolidayMainDetail);
        checkoutList.setAdapter(mCheckoutAdapter);
        if (mCheckoutAdapter != null)
            mCheckoutAdapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {

        // The payment info field opens a separate entry screen on click instead of taking typed
        // input here.
        if (v.getId() == R.id.edtPaymentInfo) {
            startActivity(new Intent(this, PackageCheckoutPaymentInfo.class));
        }
        else if (v.getId() == R.id.checkout_pay_now_btn) {
            validateAndLaunchPayment();
        }
        else if(v.getId() == R.id.sliding_drawer){
            finish();
        }
       else if (v.getId() == R.id.checkout_signin_with_raynatours) {
            startActivity(new Intent(this, RaynaTourLoginAcivity.class));
        }
       else if (v.getId() == R.id.checkout_terms_condition_text) {
            // A key URL equal to "raynab2b", ignoring case, picks the terms screen from the terms
            // package; any other value opens the checkout terms screen.
            if (Pref.getInstance(this).getKeyUrl().equalsIgnoreCase("raynab2b")) {
                startActivity(new Intent(this, ActivityTermsAndConditions.class));
            } else {
                startActivity(new Intent(this, CheckoutTermsActivity.class));
            }
       }
    }

    /**
     * Shows the sign-in row when logged out. When logged in, it locks the email field, hides the
     * sign-in row and replaces the whole cart list with one entry built from the stored name and
     * email.
     */
    private void updateUi() {

        AppPreference preference = new AppPreference(this);
        //Checking existing login status..
        boolean loginFlag = preference.getLoginFlag();

        //setting user login status.
        if (!loginFlag) {
            loginLayout.setVisibility(View.VISIBLE);
            signInDivider.setVisibility(View.GONE);
        } else {
            edit_checkout_prmary_email.setText(preference.getEmail());
            edit_checkout_prmary_email.setFocusable(false);
            edit_checkout_prmary_email.setFocusableInTouchMode(false);
            edit_checkout_prmary_email.setClickable(false);
            loginLayout.setVisibility(View.GONE);
            signInDivider.setVisibility(View.VISIBLE);
            AppPreference appPreference_userInfo = new AppPreference(this);
            String fullName = appPreference_userInfo.getUserName();
            String[] nameSplit = null;
            // A name with spaces is split on single spaces, so the first part becomes the first
            // name and the second the last name, and further parts are dropped. Example: "A B C"
            // gives first "A" and last "B". A name with no space gets an empty last name.
            if (appPreference_userInfo.getUserName().contains(" ")) {
                nameSplit = fullName.split(" ");
            } else {
                nameSplit = new String[2];
                nameSplit[0] = fullName;
                nameSplit[1] = "";
            }
            PersonDetails personDetails = new PersonDetails();
            personDetails.setFirstName(nameSplit[0]);
            if (nameSplit.length > 1) {
                personDetails.setLastName(nameSplit[1]);
            } else {
                personDetails.setLastName("");
            }
            personDetails.setEmail(appPreference_userInfo.getEmail());
            personDetails.setMobile("");
            personDetails.setPickUpPoint("");
            personDetails.setRemark("");

            ShoppingCartObject shoppingCartObject = new ShoppingCartObject();
            shoppingCartObject.setPersonDetails(personDetails);
            ArrayList<ShoppingCartObject> shoppingCartObjects = ShoppingCartManager.getInstance().getShoppingCartList();
            // Clearing before adding leaves exactly one cart entry after each logged-in call, and
            // this happens on every resume.
            shoppingCartObjects.clear();
            shoppingCartObjects.add(shoppingCartObject);
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Sizes a ListView placed inside a scroll view to its full content height. Each row is
     * measured with an unspecified height, and the heights are summed with the dividers between
     * rows. Example: three rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304. One row view
     * is passed back to getView each time so the adapter can reuse it. A list with no adapter is
     * left unchanged.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null)
            // pre-condition
            return;

        int totalHeight = 0;
        // UNSPECIFIED mode lets each row measure at its own natural width rather than being
        // constrained.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        View listItem = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            listItem = listAdapter.getView(i, listItem, listView);
            if (i == 0) {
                // The first row is given layout params because a newly created row may have none,
                // and measure needs them.
                listItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // There are count - 1 dividers, one between each pair of adjacent rows.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    @Override
    public void onClearListener() {
        finish();
    }

    /**
     * Validate payment detail and return true if payment detail available and
     * fulfilled all conditions.
     * @return true if all payment condition satisfy.
     */
    boolean validationPaymentDetails(){
        // Returns true only when every payment field is present, the card number is longer than 15
        // characters, and the expiry reads MM/YY with a month from 1 to 12 and a two-character
        // year. Example: "07/27" passes. "13/27" shows the invalid-month message, and "7/27" is
        // only 4 characters, so it shows the expiry message. Every other path returns false,
        // including a missing payment info object.
        try {
            PaymentInfoObject paymentInfoObject = ShoppingCartManager.getInstance().getPaymentInfoObject();
            if (paymentInfoObject != null) {
                String cardNo = paymentInfoObject.getCardNo();
                String nameOnCard = paymentInfoObject.getNameOnCard();
                String cvcNo = paymentInfoObject.getCvcNo();
                String expYear = paymentInfoObject.getExpMonth();
                String billingNo = paymentInfoObject.getBillingAddress();
                String postalCode = paymentInfoObject.getPostalAddress();

                if (cardNo == null || cardNo.isEmpty() || nameOnCard == null || nameOnCard.isEmpty() ||
                        expYear.isEmpty() || expYear == null
                        || billingNo == null || billingNo.isEmpty() || cvcNo == null
                        || postalCode.isEmpty()) {
                    Toast.makeText(this, "Please fill all the data  in payment details", Toast.LENGTH_SHORT).show();
                } else if (cardNo.length() > 15) {
                    StringBuilder mb = new StringBuilder(expYear);
                    //expiry is expected as MM/YY
                    if (expYear.length() == 5) {
                        String str = expYear;
                        // Splitting on "/" needs the slash. Example: "07-27" is 5 characters but
                        // gives one part, so st[1] throws and the catch returns false.
                        String st[] = str.split("/");
                        String month = st[0];
                        String year = st[1];

                        Log.d(TAG, month);
                        Log.d(TAG, year);
                        // parseInt throws NumberFormatException on non-digits such as "ab/27";
                        // that is caught below and the method returns false.
                        if (Integer.parseInt(month) > 0 && Integer.parseInt(month) <= 12) {
                            if (year.length() == 2) {
                                return true;

                            } else {
                                Utility.showMessage(this, "Invalid year  in payment details");
                            }

                        } else {
                            Utility.showMessage(this, "Invalid month  in payment details");
                        }

                    } else {
                        Utility.showMessage(this, "Please fill proper expiry date  in payment details");
                    }

                } else {
                    Toast.makeText(this, "Please fill proper card number  in payment details", Toast.LENGTH_SHORT).show();
                }
            }
        }catch (Exception e){
            // Any exception here only prints its stack trace; the method then falls through to
            // return false without a message to the user.
            e.printStackTrace();
        }
        return false;
    }


}
