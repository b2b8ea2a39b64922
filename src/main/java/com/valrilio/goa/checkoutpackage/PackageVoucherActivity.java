/*
 * Shows the voucher for one package booking. onCreate builds the screen through mobileMode, which
 * reads the REF and FROM intent extras, hides every detail view and posts a voucher-details
 * request. HandleVoucherRespone parses the reply with Gson, stores it in the ModelVoucherDetails
 * singleton, and then either closes the screen when a required list is empty or calls
 * saveVoucherData, which fills the fixed fields and inflates one row per hotel and per tour with a
 * positive id. The cancel and email buttons open a shared input dialog whose text is sent in
 * further POST requests, and HandleCancelBooking and HandlerSendEmail report the replies as
 * toasts. cancelBooking and the tracking log read the first package from the singleton or the
 * setterVoucherDetails field, so they depend on a voucher having been loaded first.
 */
package com.valrilio.goa.checkoutpackage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.valrilio.goa.R;
import com.valrilio.goa.RaynaToursActivity;
import com.valrilio.goa.Utils.Utility;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.holiday.HolidayCancellationPolicyActivity;
import com.valrilio.goa.holiday.modelvoucher.ModelVoucherDetails;
import com.valrilio.goa.holiday.modelvoucher.SetterVoucherDetails;
import com.valrilio.goa.holiday.shoppingcart.MyBookingResponseListener;
import com.valrilio.goa.holiday.shoppingcart.ShoppingCartManager;
import com.valrilio.goa.network.NetworkManager;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.activity.ActivityHome;
import com.valrilio.goa.settersnotification.SetterMoEngageProductCart;
import com.valrilio.goa.settersnotification.SetterMoEnginTrack;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.thread.ThreadGetResponsePost;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener for the toolbar arrow and the three action buttons, and
 * onClick tells them apart by view id. It also implements the booking-response callbacks, but only
 * the failure callback has a body.
 */
public class PackageVoucherActivity extends Activity implements MyBookingResponseListener,
View.OnClickListener {

    /**
     * This is the log tag for the mode messages only; the request and response logs use the fixed
     * tag "test".
     */
    private final String TAG = "PackageVoucherActivity";
    private ImageView backArrowImage;
    private PackageVoucherAdapter mPackageVoucherAdapter;
    private Toolbar toolbar;
    /**
     * Both mode methods overwrite this default with the "REF" intent extra before any request is
     * built. If the extra is absent, getStringExtra returns null, and that null is what gets sent.
     */
    private String bookingReferenceNo = "RTT-20150404012143";
    private ArrayList<String> voucherObject = new ArrayList<String>();
    private Button book_cancel_booking, book_email_voucher, send_cancellation_policy;
    /**
     * This holds the "FROM" intent extra. onBackPressed and onClick call equalsIgnoreCase on it
     * without a null check, so the launching intent must supply it. The value "1" selects the
     * home-screen route; any other value just finishes this screen.
     */
    private String from;
    /**
     * Only mobileMode looks this up. The voucher and cancel handlers hide it when their replies
     * arrive.
     */
    private ProgressBar progressBar;
    /**
     * Because this flag is static, it is shared by every instance of this activity in the process.
     * Once one voucher has been tracked, later vouchers opened in the same process are not tracked
     * again until the process restarts.
     */
    private static boolean isHitted;
    //==================Payload Model Object==================
    SetterVoucherDetails setterVoucherDetails;
    private TextView packageText;
    /**
     * The names ending in _text are the fixed label views, and the names starting with voucher_
     * hold the values taken from the first package entry. initView hides both groups, and the
     * response handler shows them again.
     */
    private TextView packageName_text,voucher_heading_text, emergecyContactText, emergecyContactText1,
            emergecyContactText2, reference_no_text, paymentId_text, bookingStatus_text, bookingDate_text,
            voucher_refeNo, voucher_paymentId, voucher_bookingstatus, voucher_bookingdate;
    private TextView travelDate_text, supplierName_text, supplierRefNo_text, supplierContactDetails_text,
            leadePassaner_text, customerEmail_text, noAdults_text, noChild_text;
    private TextView voucher_suppliername, voucher_supplierreno, voucher_supplier_contact,
            voucher_passenger_name, voucher_customer_emailId;
    private TextView checkin_text, checkout_text, grandTotal_text, voucher_noof_adults,
            voucher_noof_childs, voucher_checkin, voucher_checkout  , voucher_grantotal,voucher_traveldate;
    /**
     * This outer container is hidden in initView and made visible as soon as any voucher reply
     * arrives, even a null one.
     */
    private LinearLayout linearlayout;

    /**
     * The eight icons and the header image follow the same rule as the other detail views: hidden
     * in initView, shown by the response handler.
     */
    private ImageView image, voucer_icon1, voucer_icon2, voucer_icon3, voucer_icon4, voucer_icon5,
            voucer_icon6, voucer_icon7, voucer_icon8;
    private View view1, view2, view3, view4, view5, view6, view7, view8;

    /**
     * These are the containers saveVoucherData inflates rows into. The first takes hotel rows and
     * the second takes tour rows, and both are cleared before each fill.
     */
    private LinearLayout linLayVoucherHotelTourData, linLayVoucherHotelTourData2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The screen is always built through mobileMode here; tabletMode is not reached from
        // onCreate.
        super.onCreate(savedInstanceState);
        mobileMode();
    }

    /**
     * This path uses the pckg_voucher_activity layout and wires only the toolbar before requesting
     * details. Unlike mobileMode, it does not look up the progress bar or call initView, so none
     * of the detail view fields are assigned on this path.
     */
    private void tabletMode() {
        Log.i(TAG, "Tablet Mode : ");
        setContentView(R.layout.pckg_voucher_activity);

        // The extras have to be read before getVoucherDetail below, because that call sends
        // bookingReferenceNo as the ReferenceNo value.
        bookingReferenceNo = getIntent().getStringExtra("REF");
        from = getIntent().getStringExtra("FROM");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_text);
        backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        backArrowImage.setOnClickListener(this);

        toolbarTitle.setText("Voucher");
        toolbarTitle.setTextSize(18);


        //----------------  API call for Voucher Details -----------------------------
        getVoucherDetail(bookingReferenceNo);
    }

    /**
     * The order of steps matters here. setContentView must come before every findViewById, and
     * initView must assign and hide the views before getVoucherDetail runs, because the response
     * handler touches all of those fields without null checks.
     */
    private void mobileMode() {
        Log.i(TAG, "Mobile Mode : ");
        setContentView(R.layout.pckg_voucher_row);

        bookingReferenceNo = getIntent().getStringExtra("REF");
        from = getIntent().getStringExtra("FROM");

        //progressBar
        progressBar = (ProgressBar) findViewById(R.id.progressBarVoucherAct);
        // This logs the raw extra, so a missing REF shows up here as null.
        Log.d("test", "REfrance number:" + bookingReferenceNo);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_text);
        // The sliding_drawer image is turned into a back arrow, and its clicks go to onClick,
        // which compares against R.id.sliding_drawer.
        backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        backArrowImage.setOnClickListener(this);

        Fonts.getInstance().setTextViewFont(toolbarTitle, Fonts.MUSEO_1);
        toolbarTitle.setText("Voucher");
        toolbarTitle.setTextSize(18);

        // initView leaves only the toolbar and the progress bar visible. That makes the spinner
        // the only content until the voucher reply arrives.
        initView();
        // MULTIPLY blends the light grey into the spinner's drawable instead of replacing it
        // outright. The bar is then shown so it covers the time the request is in flight.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.light_grey),
                PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(View.VISIBLE);

        //----------------  API call for Voucher Details -----------------------------
        getVoucherDetail(bookingReferenceNo);
    }


    /**
     * This method binds every label, value, icon, divider and button field, applies the fonts and
     * registers the button listeners. It then sets every one of those views to GONE, so the layout
     * stays blank until HandleVoucherRespone makes them visible again.
     */
    private void initView(){

        packageText = (TextView) findViewById(R.id.package_text);
        packageName_text = (TextView) findViewById(R.id.package_name_text);
        voucher_refeNo = (TextView) findViewById(R.id.voucher_refeNo);
        voucher_paymentId = (TextView) findViewById(R.id.voucher_paymentId);
        voucher_bookingstatus = (TextView) findViewById(R.id.voucher_bookingstatus);
        voucher_bookingdate = (TextView) findViewById(R.id.voucher_bookingdate);
        voucher_traveldate = (TextView) findViewById(R.id.voucher_traveldate);
        voucher_suppliername = (TextView) findViewById(R.id.voucher_suppliername);
        voucher_supplierreno = (TextView) findViewById(R.id.voucher_supplierreno);
        voucher_supplier_contact = (TextView) findViewById(R.id.voucher_supplier_contact);
        voucher_passenger_name = (TextView) findViewById(R.id.voucher_passenger_name);
        voucher_customer_emailId = (TextView) findViewById(R.id.voucher_customer_emailId);
        voucher_noof_adults = (TextView) findViewById(R.id.voucher_noof_adults);
        voucher_noof_childs = (TextView)findViewById(R.id.voucher_noof_childs);
        voucher_checkin = (TextView) findViewById(R.id.voucher_checkin);
        voucher_checkout = (TextView) findViewById(R.id.voucher_checkout);
        voucher_grantotal = (TextView) findViewById(R.id.voucher_grantotal);
        // Hotel and tour rows are added to these two containers later, by saveVoucherData, and not
        // here.
        linLayVoucherHotelTourData = (LinearLayout) findViewById(R.id.linLayVoucherHotelTourData);
        linLayVoucherHotelTourData2 = (LinearLayout) findViewById(R.id.linLayVoucherHotelTourData2);

        //Button
        book_cancel_booking = (Button) findViewById(R.id.book_cancel_booking);
        book_email_voucher = (Button) findViewById(R.id.book_email_voucher);
        send_cancellation_policy = (Button) findViewById(R.id.send_cancellation_policy);

        //Voucher Heading
        voucher_heading_text = (TextView) findViewById(R.id.voucher_heading_text);

        //Emergency contact numbers
        emergecyContactText = (TextView) findViewById(R.id.emergecyContactText);
        emergecyContactText1 = (TextView) findViewById(R.id.emergecyContactText1);
        emergecyContactText2 = (TextView) findViewById(R.id.emergecyContactText2);

        reference_no_text = (TextView) findViewById(R.id.reference_no_text);
        paymentId_text = (TextView) findViewById(R.id.paymentId_text);
        bookingStatus_text = (TextView) findViewById(R.id.bookingStatus_text);
        bookingDate_text = (TextView) findViewById(R.id.bookingDate_text);
        travelDate_text = (TextView) findViewById(R.id.travelDate_text);
        supplierName_text = (TextView) findViewById(R.id.supplierName_text);
        supplierRefNo_text = (TextView) findViewById(R.id.supplierRefNo_text);
        supplierContactDetails_text = (TextView) findViewById(R.id.supplierContactDetails_text);
        leadePassaner_text = (TextView) findViewById(R.id.leadePassaner_text);
        customerEmail_text = (TextView) findViewById(R.id.customerEmail_text);
        noAdults_text = (TextView) findViewById(R.id.noAdults_text);
        noChild_text = (TextView) findViewById(R.id.noChild_text);
        checkin_text = (TextView) findViewById(R.id.checkin_text);
        checkout_text = (TextView) findViewById(R.id.checkout_text);
        grandTotal_text = (TextView) findViewById(R.id.grandTotal_text);

        //voucher_icon
        voucer_icon1 = (ImageView) findViewById(R.id.voucer_icon1);
        voucer_icon2 = (ImageView) findViewById(R.id.voucer_icon2);
        voucer_icon3 = (ImageView) findViewById(R.id.voucer_icon3);
        voucer_icon4 = (ImageView) findViewById(R.id.voucer_icon4);
        voucer_icon5 = (ImageView) findViewById(R.id.voucer_icon5);
        voucer_icon6 = (ImageView) findViewById(R.id.voucer_icon6);
        voucer_icon7 = (ImageView) findViewById(R.id.voucer_icon7);
        voucer_icon8 = (ImageView) findViewById(R.id.voucer_icon8);

        //voucher_view
        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        view3 = findViewById(R.id.view3);
        view4 = findViewById(R.id.view4);
        view5 = findViewById(R.id.view5);
        view6 = findViewById(R.id.view6);
        view7 = findViewById(R.id.view7);
        view8 = findViewById(R.id.view8);



        linearlayout = (LinearLayout) findViewById(R.id.linearlayout);
        // Hiding the outer container makes the whole detail block disappear at once, along with
        // the individual views hidden below.
        linearlayout.setVisibility(View.GONE);


        // Two fonts are in use. MUSEO_1 is used for the heading and every label and value, while
        // MUSEO is used for the three emergency contact lines.
        Fonts.getInstance().setTextViewFont(voucher_heading_text, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(emergecyContactText, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(emergecyContactText1, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(emergecyContactText2, Fonts.MUSEO);

        Fonts.getInstance().setTextViewFont(reference_no_text, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(paymentId_text, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(bookingStatus_text, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(bookingDate_text, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(travelDate_text, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(supplierName_text, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(supplierRefNo_text, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(supplierContactDetails_text, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(leadePassaner_text, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(customerEmail_text, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(noAdults_text, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(noChild_text, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(checkin_text, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(checkout_text, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(grandTotal_text, Fonts.MUSEO_1);

        Fonts.getInstance().setTextViewFont(packageText, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(packageName_text, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(voucher_refeNo, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(voucher_paymentId, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(voucher_bookingstatus, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(voucher_bookingdate, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(voucher_traveldate, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(voucher_suppliername, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(voucher_supplierreno, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(voucher_supplier_contact, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(voucher_passenger_name, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(voucher_customer_emailId, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(voucher_noof_adults, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(voucher_noof_childs, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(voucher_checkin, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(voucher_checkout, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(voucher_grantotal, Fonts.MUSEO_1);

        Fonts.getInstance().setButtonFont(book_cancel_booking, Fonts.MUSEO_1);
        Fonts.getInstance().setButtonFont(book_email_voucher, Fonts.MUSEO_1);
        Fonts.getInstance().setButtonFont(send_cancellation_policy, Fonts.MUSEO_1);

        packageName_text.setVisibility(View.GONE);
        voucher_refeNo.setVisibility(View.GONE);
        voucher_paymentId.setVisibility(View.GONE);
        voucher_bookingstatus.setVisibility(View.GONE);
        voucher_bookingdate.setVisibility(View.GONE);
        voucher_traveldate.setVisibility(View.GONE);
        voucher_suppliername.setVisibility(View.GONE);
        voucher_supplierreno.setVisibility(View.GONE);
        voucher_supplier_contact.setVisibility(View.GONE);
        voucher_passenger_name.setVisibility(View.GONE);
        voucher_customer_emailId.setVisibility(View.GONE);
        voucher_noof_adults.setVisibility(View.GONE);
        voucher_noof_childs.setVisibility(View.GONE);
        voucher_checkin.setVisibility(View.GONE);
        voucher_checkout.setVisibility(View.GONE);
        voucher_grantotal.setVisibility(View.GONE);
        linLayVoucherHotelTourData.setVisibility(View.GONE);
        linLayVoucherHotelTourData2.setVisibility(View.GONE);
        book_cancel_booking.setVisibility(View.GONE);
        book_email_voucher.setVisibility(View.GONE);
        send_cancellation_policy.setVisibility(View.GONE);
        // All three buttons share this activity as listener. onClick dispatches on their ids to
        // the cancel dialog, the email dialog or the cancellation-policy screen.
        book_cancel_booking.setOnClickListener(this);
        book_email_voucher.setOnClickListener(this);
        send_cancellation_policy.setOnClickListener(this);

        //image
        image = (ImageView) findViewById(R.id.image);
        // The logo resource is swapped only when the stored key URL matches one specific value,
        // compared ignoring case. For any other value the image keeps whatever the layout defines.
        if (Pref.getInstance(this).getKeyUrl().equalsIgnoreCase("raynab2b")) {
            image.setImageResource(R.drawable.rayna);
        }
        // The logo is hidden even after its resource has been chosen, and it becomes visible only
        // in HandleVoucherRespone.
        image.setVisibility(View.GONE);



        //icons
        voucer_icon1.setVisibility(View.GONE);
        voucer_icon2.setVisibility(View.GONE);
        voucer_icon3.setVisibility(View.GONE);
        voucer_icon4.setVisibility(View.GONE);
        voucer_icon5.setVisibility(View.GONE);
        voucer_icon6.setVisibility(View.GONE);
        voucer_icon7.setVisibility(View.GONE);
        voucer_icon8.setVisibility(View.GONE);

        view1.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        view3.setVisibility(View.GONE);
        view4.setVisibility(View.GONE);
        view5.setVisibility(View.GONE);
        view6.setVisibility(View.GONE);
        view7.setVisibility(View.GONE);
        view8.setVisibility(View.GONE);

        packageText.setVisibility(View.GONE);
        packageName_text.setVisibility(View.GONE);
        voucher_refeNo.setVisibility(View.GONE);
        voucher_paymentId.setVisibility(View.GONE);
        voucher_bookingstatus.setVisibility(View.GONE);
        voucher_bookingdate.setVisibility(View.GONE);
        voucher_traveldate.setVisibility(View.GONE);
        voucher_suppliername.setVisibility(View.GONE);
        voucher_supplierreno.setVisibility(View.GONE);
        voucher_supplier_contact.setVisibility(View.GONE);
        voucher_passenger_name.setVisibility(View.GONE);
        voucher_customer_emailId.setVisibility(View.GONE);
        voucher_noof_adults.setVisibility(View.GONE);
        voucher_noof_childs.setVisibility(View.GONE);
        voucher_checkin.setVisibility(View.GONE);
        voucher_checkout.setVisibility(View.GONE);
        voucher_grantotal.setVisibility(View.GONE);
        linLayVoucherHotelTourData.setVisibility(View.GONE);
        linLayVoucherHotelTourData2.setVisibility(View.GONE);
        book_cancel_booking.setVisibility(View.GONE);
        book_email_voucher.setVisibility(View.GONE);
        send_cancellation_policy.setVisibility(View.GONE);

        // The heading, emergency contact lines and field labels are hidden as well, so nothing but
        // the toolbar and spinner remains on screen.
        voucher_heading_text.setVisibility(View.GONE);
        emergecyContactText.setVisibility(View.GONE);
        emergecyContactText1.setVisibility(View.GONE);
        emergecyContactText2.setVisibility(View.GONE);
        reference_no_text.setVisibility(View.GONE);
        paymentId_text.setVisibility(View.GONE);
        bookingStatus_text.setVisibility(View.GONE);
        bookingDate_text.setVisibility(View.GONE);
        travelDate_text.setVisibility(View.GONE);
        supplierName_text.setVisibility(View.GONE);
        supplierRefNo_text.setVisibility(View.GONE);
        supplierContactDetails_text.setVisibility(View.GONE);
        leadePassaner_text.setVisibility(View.GONE);
        customerEmail_text.setVisibility(View.GONE);
        noAdults_text.setVisibility(View.GONE);
        noChild_text.setVisibility(View.GONE);
        checkin_text.setVisibility(View.GONE);
        checkout_text.setVisibility(View.GONE);
        grandTotal_text.setVisibility(View.GONE);


    }



    /**
     * super.onBackPressed finishes this activity first. The cart state is cleared and its
     * listeners notified after that, and then either the home route starts or finish is called
     * again, which does no harm on an activity that is already finishing.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Clearing the cart manager here means that leaving the voucher with the system back key
        // discards the booking flow's cart state. The toolbar arrow in onClick does not do this.
        ShoppingCartManager.getInstance().clearActivity();
        ShoppingCartManager.getInstance().sendClearShoppingCartCallBack();
        String keyUrl = Pref.getInstance(this).getKeyUrl();
        // When FROM is "1", the home screen is chosen by the stored key URL: ActivityHome for the
        // one matching value and RaynaToursActivity otherwise.
        if (from.equalsIgnoreCase("1")) {
            if (keyUrl.equalsIgnoreCase("raynab2b")) {
                Intent i = new Intent(PackageVoucherActivity.this, ActivityHome.class);
                // CLEAR_TOP removes any activities above an existing instance of the home screen
                // in the task. NEW_TASK is added alongside it for the launch.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            } else {
                Intent i = new Intent(PackageVoucherActivity.this, RaynaToursActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        } else {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is consumed with true and no action, so the up button does nothing here.
        // Every other item goes to the superclass result.
        boolean result = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    public void onMyBookingResponseReceived() {

    }

    @Override
    public void onEmptyResponseReceived() {

    }

    @Override
    public void onMyBookingResponseFailed() {
        // This is the only listener callback with a visible effect: a short toast. The screen
        // stays open.
        Toast.makeText(this, "No intenet connection", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        // This branch follows the same FROM and key-URL routing as onBackPressed but does not
        // clear the shopping cart. The two exits therefore leave different cart state behind.
        if (v.getId() == R.id.sliding_drawer) {

            String keyUrl = Pref.getInstance(this).getKeyUrl();
            if (from.equalsIgnoreCase("1")) {
                if (keyUrl.equalsIgnoreCase("raynab2b")) {
                    Intent i = new Intent(PackageVoucherActivity.this, ActivityHome.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                } else {
                    Intent i = new Intent(PackageVoucherActivity.this, RaynaToursActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                }
            } else finish();
        }

        // The ids are distinct, so even though these are separate if statements, at most one of
        // them fires for a given click.
        if(v.getId()==R.id.book_cancel_booking)
        {
            shopDialoPopup();
        }
        if(v.getId()==R.id.book_email_voucher)
        {
            emailVoucher();
        }
        if(v.getId()==R.id.send_cancellation_policy)
        {
            // The cancellation-policy screen is started with no extras, so it gets no reference
            // number or booking id from this screen.
            startActivity(new Intent(PackageVoucherActivity.this,HolidayCancellationPolicyActivity.class));
        }
    }

    /**
     * This reuses the forgot-password dialog layout and relabels its title, field label and
     * description for the email request. The dialog can only be closed with its two buttons, and
     * OK sends the request only when the field is not empty.
     */
    private void emailVoucher()
    {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.forgot_password_dialog, null);
        final EditText emailEdittext = (EditText) layout.findViewById(R.id.email_edittext);
        // SRC_ATOP recolours the EditText's background drawable with the action-bar colour while
        // keeping its shape.
        emailEdittext.getBackground().setColorFilter(getResources().getColor(
                R.color.actbar_color), PorterDuff.Mode.SRC_ATOP);

        Fonts.getInstance().setEditTextFont(emailEdittext, Fonts.MUSEO_1);
        emailEdittext.setTextSize(16);

        TextView tv = (TextView)layout.findViewById(R.id.reset_password_text);
        Fonts.getInstance().setTextViewFont(tv, Fonts.MUSEO_1);
        tv.setText("Email Voucher");

        TextView email=(TextView)layout.findViewById(R.id.text_email);
        Fonts.getInstance().setTextViewFont(email, Fonts.MUSEO_1);
        email.setText("Email");

        TextView description=(TextView)layout.findViewById(R.id.text_description);
        Fonts.getInstance().setTextViewFont(description, Fonts.MUSEO_1);
        description.setText("Please enter your valid email id, Where the voucher is to be sent.");


        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // With cancelable set to false, back presses and taps outside do not close the dialog;
        // only the Cancel and OK buttons do.
        dialog.setCancelable(false);

        Button cancel = (Button) layout.findViewById(R.id.btnDialogForgotCancel);
        Button ok = (Button) layout.findViewById(R.id.btnDialogForgotOk);

        Fonts.getInstance().setButtonFont(cancel, Fonts.MUSEO_1);
        Fonts.getInstance().setButtonFont(ok, Fonts.MUSEO_1);

        // dialog.findViewById finds the same buttons as layout.findViewById above, because the
        // inflated layout is now the dialog's content view.
        dialog.findViewById(R.id.btnDialogForgotCancel).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

        dialog.findViewById(R.id.btnDialogForgotOk).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before the input is checked. An empty entry only
                        // produces a toast, and the user has to tap the email button again to
                        // retry.
                        dialog.dismiss();
                        String emailData = emailEdittext.getText().toString();
                        // The only check is a non-zero length. Any non-empty text, for example
                        // "abc", is sent as EmailId unchanged.
                        if (emailData.length() > 0) {
                            JSONObject jsonObjectPayload = new JSONObject();
                            try {
                                // The outer object carries the token, the API name and a nested
                                // payload. The nested object holds the agent, reference, email and
                                // a Url value that depends on the stored key URL.
                                jsonObjectPayload.put("token", Pref.getInstance(PackageVoucherActivity.this).getToken());
                                jsonObjectPayload.put("apiname", "SendPackageVoucherToUser");
                                JSONObject jsonObjectPayload1 = new JSONObject();
                                // The agent id is taken from the first Home entry of the
                                // white-label details. Prefixing it with "" turns it into a
                                // string, so a null id is sent as the text "null".
                                jsonObjectPayload1.put("AgentId", "" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
                                jsonObjectPayload1.put("ReferenceNo", "" + bookingReferenceNo);
                                jsonObjectPayload1.put("EmailId", "" + emailData);
                                if (Pref.getInstance(PackageVoucherActivity.this).getKeyUrl().equalsIgnoreCase("raynab2b")) {
                                    jsonObjectPayload1.put("Url", "testing.portal.example");
                                }else {
                                    jsonObjectPayload1.put("Url", "test.travel.example");
                                }


                                jsonObjectPayload.put("payload", jsonObjectPayload1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // optJSONObject returns null when "payload" was never added, so this
                            // log line cannot throw.
                            Log.d("test", "emailVoucher payload:" + jsonObjectPayload.optJSONObject("payload"));

                            // The reply for this request goes to HandlerSendEmail rather than to
                            // the voucher or cancel handlers. Unlike the other two requests, this
                            // one posts to a fixed address instead of the NetworkManager URL.
                            new ThreadGetResponsePost(PackageVoucherActivity.this, new HandlerSendEmail(), "https://xmlapi.example/api/Common/GetCommonAPIDetails", jsonObjectPayload.toString()).execute();
                        } else {
                            Toast.makeText(PackageVoucherActivity.this, "please enter email id", Toast.LENGTH_LONG).show();
                        }
                    }
                });
        dialog.show();
    }




    /**
     * This builds the cancel-booking dialog from the same forgot-password layout. The email field
     * becomes a reason field and the labels are rewritten. A non-empty reason leads to
     * cancelBooking.
     */
    public void shopDialoPopup() {

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.forgot_password_dialog, null);
        // The reason is read from the field whose id is email_edittext, because the layout is
        // shared with the email dialog.
        final EditText reason = (EditText) layout.findViewById(R.id.email_edittext);
        TextView emailAddress=(TextView)layout.findViewById(R.id.text_email);
        reason.getBackground().setColorFilter(getResources().getColor(
                R.color.actbar_color), PorterDuff.Mode.SRC_ATOP);

        Fonts.getInstance().setEditTextFont(reason, Fonts.MUSEO_1);
        reason.setHint("Enter Reason");
        reason.setTextSize(16);

        TextView tv = (TextView)layout.findViewById(R.id.reset_password_text);
        Fonts.getInstance().setTextViewFont(tv, Fonts.MUSEO_1);
        tv.setText("Cancel Booking");

        Fonts.getInstance().setTextViewFont(emailAddress, Fonts.MUSEO_1);
        emailAddress.setText("Reason");

        TextView description=(TextView)layout.findViewById(R.id.text_description);
        Fonts.getInstance().setTextViewFont(description, Fonts.MUSEO_1);
        description.setText("Please enter your reason, why you want to cancel booking");

        Button cancel = (Button) layout.findViewById(R.id.btnDialogForgotCancel);
        Button ok = (Button) layout.findViewById(R.id.btnDialogForgotOk);
        Fonts.getInstance().setButtonFont(cancel, Fonts.MUSEO_1);
        Fonts.getInstance().setButtonFont(ok, Fonts.MUSEO_1);

        final Dialog dialog=new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setCancelable(false);

        dialog.findViewById(R.id.btnDialogForgotCancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        dialog.findViewById(R.id.btnDialogForgotOk).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // As with the email dialog, the dialog closes before validation. An empty
                        // reason only shows a toast, and no request is sent.
                        dialog.dismiss();
                        String resonData = reason.getText().toString();
                        if (resonData.length() > 0) {
                            cancelBooking(resonData);
                        } else {
                            Toast.makeText(getApplicationContext(), "Please Enter Reason For Cancel Booking!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        dialog.show();
    }

    /**
     * This sends the cancellation request to the same package endpoint used for voucher details.
     * It reads BookingId from the first package in the ModelVoucherDetails singleton, so it relies
     * on a loaded voucher, which holds because the cancel button only becomes visible once a
     * response arrives.
     */
    public void cancelBooking(String reason) {

        String url = NetworkManager.getInstance().getPackageDetail();

        JSONObject jsonObjectPayload = new JSONObject();
        try {
            jsonObjectPayload.put("token", Pref.getInstance(this).getToken());
            jsonObjectPayload.put("apiname", "CancelPackage");

            JSONObject jsonObjectPayload1 = new JSONObject();
            jsonObjectPayload1.put("AgentId", "" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
            // This is the numeric booking id of package 0, converted to text. In the sample data
            // in setData it would be sent as "2".
            jsonObjectPayload1.put("BookingId", "" + ModelVoucherDetails.geInstance().getSetterVoucherDetails().getPackageDetails().get(0).getPackageBookingId());
            jsonObjectPayload1.put("ReferenceNumber",""+bookingReferenceNo);
            // The reason text goes in unchanged. The key below is the lowercase "url", while the
            // email payload uses "Url", so each request keeps its own spelling.
            jsonObjectPayload1.put("Reason", reason);
            if (Pref.getInstance(this).getKeyUrl().equalsIgnoreCase("raynab2b")) {
                jsonObjectPayload1.put("url", "testing.portal.example");
            }else {
                jsonObjectPayload1.put("url", "test.travel.example");
            }

            jsonObjectPayload.put("payload", jsonObjectPayload1);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("test", "cancelBooking payload:" + jsonObjectPayload.optJSONObject("payload"));

        // This request does not show the progress bar, although HandleCancelBooking hides it when
        // the reply arrives.
        new ThreadGetResponsePost(this, new HandleCancelBooking(), url, jsonObjectPayload.toString()).execute();
    }

    /**
     * This builds the GetVoucherDetailsPackageB2B request and sends it to the NetworkManager
     * package endpoint. The handler is created here, on the thread running onCreate, so with the
     * no-argument Handler constructor its handleMessage runs on that thread's looper.
     */
    public void getVoucherDetail(String referenceNo) {

        String url = NetworkManager.getInstance().getPackageDetail();

        JSONObject jsonObjectPayload = new JSONObject();
        try {
            jsonObjectPayload.put("token", Pref.getInstance(this).getToken());
            jsonObjectPayload.put("apiname", "GetVoucherDetailsPackageB2B");

            JSONObject jsonObjectPayload1 = new JSONObject();
            jsonObjectPayload1.put("AgentId", "" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
            // referenceNo is put without the "" prefix. With org.json, putting a null value
            // removes the key, so a missing REF extra means ReferenceNo is absent from the payload
            // rather than sent as "null".
            jsonObjectPayload1.put("ReferenceNo", referenceNo);
            // Bookingid is always sent as the fixed string "0" in this request.
            jsonObjectPayload1.put("Bookingid", "0");

            jsonObjectPayload.put("payload", jsonObjectPayload1);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("test", "getVoucherDetail payload:" + jsonObjectPayload.optJSONObject("payload"));

        new ThreadGetResponsePost(this, new HandleVoucherRespone(), url, jsonObjectPayload.toString()).execute();
    }

    /**
     * This handler handles the voucher-details reply. It first makes every detail view visible,
     * then parses the JSON, stores it in the singleton, checks the four lists and either closes
     * the screen or fills it. It also triggers the one-time tracking log.
     */
    public class HandleVoucherRespone extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The spinner is hidden and all views are shown before any check. If strresponse is
            // null, or Gson throws, the screen stays visible with only the layout's own texts.
            progressBar.setVisibility(View.GONE);
            String strresponse = (String) msg.obj;
            Log.d("test", "Response:" + strresponse);

            linearlayout.setVisibility(View.VISIBLE);
            image.setVisibility(View.VISIBLE);
            voucer_icon1.setVisibility(View.VISIBLE);
            voucer_icon2.setVisibility(View.VISIBLE);
            voucer_icon3.setVisibility(View.VISIBLE);
            voucer_icon4.setVisibility(View.VISIBLE);
            voucer_icon5.setVisibility(View.VISIBLE);
            voucer_icon6.setVisibility(View.VISIBLE);
            voucer_icon7.setVisibility(View.VISIBLE);
            voucer_icon8.setVisibility(View.VISIBLE);

            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            view3.setVisibility(View.VISIBLE);
            view4.setVisibility(View.VISIBLE);
            view5.setVisibility(View.VISIBLE);
            view6.setVisibility(View.VISIBLE);
            view7.setVisibility(View.VISIBLE);
            view8.setVisibility(View.VISIBLE);

            packageText.setVisibility(View.VISIBLE);
            packageName_text.setVisibility(View.VISIBLE);
            voucher_refeNo.setVisibility(View.VISIBLE);
            voucher_paymentId.setVisibility(View.VISIBLE);
            voucher_bookingstatus.setVisibility(View.VISIBLE);
            voucher_bookingdate.setVisibility(View.VISIBLE);
            voucher_traveldate.setVisibility(View.VISIBLE);
            voucher_suppliername.setVisibility(View.VISIBLE);
            voucher_supplierreno.setVisibility(View.VISIBLE);
            voucher_supplier_contact.setVisibility(View.VISIBLE);
            voucher_passenger_name.setVisibility(View.VISIBLE);
            voucher_customer_emailId.setVisibility(View.VISIBLE);
            voucher_noof_adults.setVisibility(View.VISIBLE);
            voucher_noof_childs.setVisibility(View.VISIBLE);
            voucher_checkin.setVisibility(View.VISIBLE);
            voucher_checkout.setVisibility(View.VISIBLE);
            voucher_grantotal.setVisibility(View.VISIBLE);
            linLayVoucherHotelTourData.setVisibility(View.VISIBLE);
            linLayVoucherHotelTourData2.setVisibility(View.VISIBLE);
            book_cancel_booking.setVisibility(View.VISIBLE);
            book_email_voucher.setVisibility(View.VISIBLE);
            send_cancellation_policy.setVisibility(View.VISIBLE);

            voucher_heading_text.setVisibility(View.VISIBLE);
            emergecyContactText.setVisibility(View.VISIBLE);
            emergecyContactText1.setVisibility(View.VISIBLE);
            emergecyContactText2.setVisibility(View.VISIBLE);
            reference_no_text.setVisibility(View.VISIBLE);
            paymentId_text.setVisibility(View.VISIBLE);
            bookingStatus_text.setVisibility(View.VISIBLE);
            bookingDate_text.setVisibility(View.VISIBLE);
            travelDate_text.setVisibility(View.VISIBLE);
            supplierName_text.setVisibility(View.VISIBLE);
            supplierRefNo_text.setVisibility(View.VISIBLE);
            supplierContactDetails_text.setVisibility(View.VISIBLE);
            leadePassaner_text.setVisibility(View.VISIBLE);
            customerEmail_text.setVisibility(View.VISIBLE);
            noAdults_text.setVisibility(View.VISIBLE);
            noChild_text.setVisibility(View.VISIBLE);
            checkin_text.setVisibility(View.VISIBLE);
            checkout_text.setVisibility(View.VISIBLE);
            grandTotal_text.setVisibility(View.VISIBLE);

            if (strresponse != null) {
                try {

                    Gson gson = new Gson();
                    // This local variable shadows the field of the same name. The field is only
                    // assigned later, inside saveVoucherData.
                    SetterVoucherDetails setterVoucherDetails = gson.fromJson(strresponse, SetterVoucherDetails.class);
                    // The parsed object is stored in the singleton before it is validated, so
                    // cancelBooking and saveVoucherData read this object even on a response that
                    // then fails the checks.
                    ModelVoucherDetails.geInstance().setSetterVoucherDetails(setterVoucherDetails);

                    // Only the package list is checked for null or empty. The hotel, tour and passenger
                    // lists are read with size(), so they must be non-null; an empty one also
                    // counts as no data.
                    if (setterVoucherDetails.getPackageDetails() == null || setterVoucherDetails.getPackageDetails().size() == 0) {
                        // responseFailed shows a message and finishes the activity, so no field on
                        // this screen is filled.
                        responseFailed();
                    } else if (setterVoucherDetails.getHotelDetail().size() == 0) {
                        responseFailed();
                    } else if (setterVoucherDetails.getTourDetail().size() == 0) {
                        responseFailed();
                    } else if (setterVoucherDetails.getPassengerName().size() == 0) {
                        responseFailed();
                    } else {
                        // This point is reached only when the package, hotel, tour and passenger
                        // lists all have at least one entry.
                        saveVoucherData();
                    }

                    //MoEngage Tracking
                    if (Pref.getInstance(PackageVoucherActivity.this).getIsMoengage() == 0&&!isHitted
                            && PackageVoucherActivity.this.setterVoucherDetails != null){
                        // The static flag is set before the call, so even if the call throws,
                        // tracking is not retried in this process.
                        isHitted=true;
                        TrackingMoEngageEvent();
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * This is used by the voucher checks and the cancel handler. It shows "Data Not Available"
     * through Utility.showMessage and finishes this activity.
     */
    public void responseFailed() {
        Utility.showMessage(this, "Data Not Available");
        this.finish();
    }

    // Shows the voucher screen filled with built-in sample data
    public void setData() {
        // No request is involved on this path, so only the spinner needs hiding before the fields
        // are filled.
        progressBar.setVisibility(View.GONE);
        // The sample has one package entry, two hotels, two tours and one passenger, so it passes
        // the same emptiness rules the response handler applies.
        String sampleVoucher = "{\n  \"PackageDetails\": [\n    {\n      \"PackageName\": \"2N test Package\",\n      \"PackageBookingId\": 2,\n      \"ReferenceNo\": \"RT-20160724110810\",\n      \"BookingStatus\": \"Confirmed\",\n      \"BookingDate\": \"24-07-2016\",\n      \"TravelDate\": \"28-07-2016\",\n      \"Supplier\": \"Sample Supplier\",\n      \"SupplierRefrenceNumber\": null,\n      \"SupplierContactDetails\": null,\n      \"LeadPassengerName\": null,\n      \"CostormerEmailId\": null,\n      \"Adult\": 2,\n      \"Child\": 0,\n      \"CheckinDate\": null,\n      \"CheckOutDate\": null,\n      \"TotalAmount\": 124.47,\n      \"SpecialRequest\": null,\n      \"PackageId\": 5,\n      \"Inclusion\": \"\",\n      \"AgentCountry\": \"India\",\n      \"CurrencyId\": 0,\n      \"CurrencyFactor\": 0\n    }\n  ],\n  \"HotelDetail\": [\n    {\n      \n      \"HotelId\": 42,\n      \"HotelName\": \"Ascot Hotel Dubai\",\n      \"NoofRooms\": 1,\n      \"FromDate\": \"28-07-2016\",\n      \"ToDate\": \"30-07-2016\",\n      \"Days\": 2,\n      \"MealName\": \"Bed & BreakFast\",\n      \"RoomTypeName\": \"Deluxe Room\",\n      \"CityName\": \"Dubai City\"\n    },\n    {\n      \"HotelId\": 42,\n      \"HotelName\": \"Descot Hotel Dubai\",\n      \"NoofRooms\": 1,\n      \"FromDate\": \"1-08-2016\",\n      \"ToDate\": \"2-08-2016\",\n      \"Days\": 2,\n      \"MealName\": \"Bed & BreakFast\",\n      \"RoomTypeName\": \"Deluxe Room\",\n      \"CityName\": \"Dubai City\"\n    }\n  ],\n  \"TourDetail\": [\n      {\n        \"TourId\": 3617,\n        \"TourName\": \"Dubai Airport Transfers\",\n        \"TourOptionName\": \"Dubai Airport Pick Up (Deira / Bur   Dubai)\",\n        \"TransferName\": \"Sharing Transfers\",\n        \"AdultRate\": 23,\n        \"ChildRate\": 23,\n        \"Days\": \"Day1 In Dubai City\",\n        \"StartTime\": \"\",\n        \"PickupPoint\": \"TBA\",\n        \"TourDay\": \"1\",\n        \"TourDate\": \"08-08-2016\",\n        \"ReportingTime\": \"Dubai Airport\"\n      },\n      {\n        \"TourId\": 3636,\n        \"TourName\": \"Dubai Mall Aquarium\",\n        \"TourOptionName\": \"Aquarium Tunnel & Underwater Zoo\",\n        \"TransferName\": \"Without transfers\",\n        \"AdultRate\": 65,\n        \"ChildRate\": 60,\n        \"Days\": \"Day2 In Dubai City\",\n        \"StartTime\": \"\",\n        \"PickupPoint\": \"Your centrally located hotel in Dubai / Sharjah.\",\n        \"TourDay\": \"2\",\n        \"TourDate\": \"09-08-2016\",\n        \"ReportingTime\": \"Hotel Lobby\"\n      }\n      ],\n  \"PassengerName\": [\n    {\n      \"FullName\": \"Mr. test test\"\n    }\n  ]\n}";
        SetterVoucherDetails sampleDetails = new Gson().fromJson(sampleVoucher, SetterVoucherDetails.class);
        // Storing the sample in the singleton replaces any voucher loaded from the server, so a
        // later cancelBooking would read the sample's booking id.
        ModelVoucherDetails.geInstance().setSetterVoucherDetails(sampleDetails);
        saveVoucherData();
    }


    /**
     * This handler handles the email-voucher reply. It expects a JSON object with a "Message"
     * string and shows that as a long toast. If the key is missing, getString throws
     * JSONException, which is printed, and no toast appears.
     */
    private class HandlerSendEmail extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String strResponse = (String) msg.obj;
            Log.d("test", "Response:" + strResponse);

            if (strResponse != null) {
                try {
                    JSONObject jsonObject = new JSONObject(strResponse);
                    Toast.makeText(PackageVoucherActivity.this, jsonObject.getString("Message"), Toast.LENGTH_LONG).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * This handler handles the cancel reply. A null reply is ignored. A reply containing "Already"
     * (case-sensitive) shows a fixed text, and any other reply, including raw JSON, is shown as a
     * toast exactly as received. The screen is not refreshed after a cancellation.
     */
    public class HandleCancelBooking extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            progressBar.setVisibility(View.GONE);
            String strresponse = (String) msg.obj;
            Log.d("test", "Response:" + strresponse);

            if (strresponse != null) {
                try {
                    // For example, a reply holding "Booking Already Cancelled" matches, but
                    // "already cancelled" in lower case does not and is shown raw.
                    if(strresponse.contains("Already"))
                    {
                        Toast.makeText(PackageVoucherActivity.this, "Booking Already Cancelled", Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(PackageVoucherActivity.this, strresponse, Toast.LENGTH_SHORT).show();
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    responseFailed();
                }
            }

        }

    }


    /**
     * This method fills the screen from the singleton's voucher. The precondition is at least one
     * package entry and non-null hotel and tour lists. Only package 0 feeds the fixed fields,
     * while each hotel and tour with a positive id gets its own inflated row.
     */
    public void saveVoucherData() {


        // The value views and buttons are made visible again here so that setData, which skips the
        // response handler, still shows them.
        packageName_text.setVisibility(View.VISIBLE);
        voucher_refeNo.setVisibility(View.VISIBLE);
        voucher_paymentId.setVisibility(View.VISIBLE);
        voucher_bookingstatus.setVisibility(View.VISIBLE);
        voucher_bookingdate.setVisibility(View.VISIBLE);
        voucher_traveldate.setVisibility(View.VISIBLE);
        voucher_suppliername.setVisibility(View.VISIBLE);
        voucher_supplierreno.setVisibility(View.VISIBLE);
        voucher_supplier_contact.setVisibility(View.VISIBLE);
        voucher_passenger_name.setVisibility(View.VISIBLE);
        voucher_customer_emailId.setVisibility(View.VISIBLE);
        voucher_noof_adults.setVisibility(View.VISIBLE);
        voucher_noof_childs.setVisibility(View.VISIBLE);
        voucher_checkin.setVisibility(View.VISIBLE);
        voucher_checkout.setVisibility(View.VISIBLE);
        voucher_grantotal.setVisibility(View.VISIBLE);
        linLayVoucherHotelTourData.setVisibility(View.VISIBLE);
        linLayVoucherHotelTourData2.setVisibility(View.VISIBLE);
        book_cancel_booking.setVisibility(View.VISIBLE);
        book_email_voucher.setVisibility(View.VISIBLE);
        send_cancellation_policy.setVisibility(View.VISIBLE);

        // This is the only assignment of the field. It is what later satisfies the tracking
        // condition in HandleVoucherRespone.
        setterVoucherDetails = ModelVoucherDetails.geInstance().getSetterVoucherDetails();

        // Each null string field is shown as an empty string, so a blank value simply shows no
        // text beside its label.
        if(setterVoucherDetails.getPackageDetails().get(0).getPackageName()!=null)
            packageName_text.setText(setterVoucherDetails.getPackageDetails().get(0).getPackageName());
        else packageName_text.setText("");

        if(setterVoucherDetails.getPackageDetails().get(0).getReferenceNo()!=null)
            voucher_refeNo.setText(setterVoucherDetails.getPackageDetails().get(0).getReferenceNo());
        else voucher_refeNo.setText("");

        // The "" prefix turns the numeric booking id into a String, so setText shows the digits.
        // The payment-id view therefore shows PackageBookingId, for example "2".
        voucher_paymentId.setText(""+setterVoucherDetails.getPackageDetails().get(0).getPackageBookingId());

        if(setterVoucherDetails.getPackageDetails().get(0).getBookingStatus()!=null)
            voucher_bookingstatus.setText(setterVoucherDetails.getPackageDetails().get(0).getBookingStatus());
        else voucher_bookingstatus.setText("");

        if(setterVoucherDetails.getPackageDetails().get(0).getBookingDate()!=null)
            voucher_bookingdate.setText(setterVoucherDetails.getPackageDetails().get(0).getBookingDate());
        else voucher_bookingdate.setText("");

        if(setterVoucherDetails.getPackageDetails().get(0).getTravelDate()!=null)
            voucher_traveldate.setText(setterVoucherDetails.getPackageDetails().get(0).getTravelDate());
        else voucher_traveldate.setText("");

        if(setterVoucherDetails.getPackageDetails().get(0).getEmailId()!=null)
            voucher_customer_emailId.setText(setterVoucherDetails.getPackageDetails().get(0).getEmailId());
        else voucher_customer_emailId.setText("");

        // Adult and child counts are converted the same way. For example, Adult 2 and Child 0 show
        // as "2" and "0".
        voucher_noof_adults.setText(""+setterVoucherDetails.getPackageDetails().get(0).getAdult());
        voucher_noof_childs.setText(""+setterVoucherDetails.getPackageDetails().get(0).getChild());

        // Check-in shows the travel date as received. Check-out parses that date as dd-MM-yyyy and
        // formats it back, so "28-07-2016" stays "28-07-2016", while a lenient parse turns
        // "1-08-2016" into "01-08-2016".
        if(setterVoucherDetails.getPackageDetails().get(0).getTravelDate()!=null)
        {
            voucher_checkin.setText(setterVoucherDetails.getPackageDetails().get(0).getTravelDate());

            try {
                String checkIn= setterVoucherDetails.getPackageDetails().get(0).getTravelDate();
                SimpleDateFormat dateFormat=new SimpleDateFormat("dd-MM-yyyy");
                Calendar calendar=Calendar.getInstance();
                calendar.setTime(dateFormat.parse(checkIn));
                voucher_checkout.setText(dateFormat.format(new Date(calendar.getTimeInMillis())));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        else voucher_checkin.setText("");

        // This check has to come after the visibility block above, which shows every button. A
        // status of Cancelled or Completed, in any letter case, then hides the cancel and policy
        // buttons again, while the email button stays visible.
        if(setterVoucherDetails.getPackageDetails().get(0).getBookingStatus()!=null)
        {
            if(setterVoucherDetails.getPackageDetails().get(0).getBookingStatus().equalsIgnoreCase("Cancelled") ||
                    setterVoucherDetails.getPackageDetails().get(0).getBookingStatus().equalsIgnoreCase("Completed"))
            {
                book_cancel_booking.setVisibility(View.GONE);
                send_cancellation_policy.setVisibility(View.GONE);
            }
        }

        if (String.valueOf(setterVoucherDetails.getPackageDetails().get(0).getTotalAmount()) != null)

        {
            // The total shows the currency id, a space and the amount. For example, CurrencyId 0
            // and TotalAmount 124.47 show as "0 124.47".
            voucher_grantotal.setText(setterVoucherDetails.getPackageDetails().get(0).getCurrencyId() + " " +
                    setterVoucherDetails.getPackageDetails().get(0).getTotalAmount());
        }
        else
            voucher_grantotal.setText(setterVoucherDetails.getPackageDetails().get(0).getCurrencyId()+" 0.0");

        // The containers are cleared first so that a repeated call, such as setData after a server
        // load, does not duplicate rows.
        linLayVoucherHotelTourData.removeAllViews();
        linLayVoucherHotelTourData2.removeAllViews();

        // Hotels with an id of 0 or less are skipped without adding a row. The earlier emptiness
        // check only guarantees that the list has entries, not that any of them will appear.
        for (int i = 0; i < setterVoucherDetails.getHotelDetail().size(); i++) {
            if (setterVoucherDetails.getHotelDetail().get(i).getHotelId() > 0) {
                // Hotel and tour rows share the pckg_voucher_list layout. For a hotel row, the
                // tour header and data sections are hidden so that only the hotel part shows.
                View myCustomView = View.inflate(PackageVoucherActivity.this, R.layout.pckg_voucher_list, null);
                final LinearLayout linearLayoutHeader = (LinearLayout) myCustomView.findViewById(R.id.linear_layout_header);
                final LinearLayout linearLayoutData = (LinearLayout) myCustomView.findViewById(R.id.linear_layout_data);
                final LinearLayout linearLayoutHotelData = (LinearLayout) myCustomView.findViewById(R.id.hotel_linear_data);
                final LinearLayout linearLayoutHotelHeader = (LinearLayout) myCustomView.findViewById(R.id.linear_layout_hotel_header);
                linearLayoutHeader.setVisibility(View.GONE);
                linearLayoutData.setVisibility(View.GONE);

                TextView roomTypeText=(TextView)myCustomView.findViewById(R.id.roomTypeText);
                TextView mealBasisText=(TextView)myCustomView.findViewById(R.id.mealBasisText);
                TextView checkinText=(TextView)myCustomView.findViewById(R.id.checkinText);
                TextView checkOutText=(TextView)myCustomView.findViewById(R.id.checkOutText);
                TextView dayText=(TextView)myCustomView.findViewById(R.id.day_text);

                TextView hotelText=(TextView)myCustomView.findViewById(R.id.hotelname_text);
                TextView voucher_hotel_roomtype=(TextView)myCustomView.findViewById(R.id.voucher_hotel_roomtype);
                TextView voucher_hotel_mealbase=(TextView)myCustomView.findViewById(R.id.voucher_hotel_mealbase);
                TextView voucher_hotel_checkin=(TextView)myCustomView.findViewById(R.id.voucher_hotel_checkin);
                TextView voucher_hotel_checkout=(TextView)myCustomView.findViewById(R.id.voucher_hotel_checkout);
                TextView hotel_header_text=(TextView)myCustomView.findViewById(R.id.hotel_header_text);


                Fonts.getInstance().setTextViewFont(roomTypeText, Fonts.MUSEO_1);
                Fonts.getInstance().setTextViewFont(mealBasisText, Fonts.MUSEO_1);
                Fonts.getInstance().setTextViewFont(checkinText, Fonts.MUSEO_1);
                Fonts.getInstance().setTextViewFont(checkOutText, Fonts.MUSEO_1);

                Fonts.getInstance().setTextViewFont(hotelText, Fonts.MUSEO_1);
                Fonts.getInstance().setTextViewFont(voucher_hotel_roomtype, Fonts.MUSEO_1);
                Fonts.getInstance().setTextViewFont(voucher_hotel_mealbase, Fonts.MUSEO_1);
                Fonts.getInstance().setTextViewFont(voucher_hotel_checkin, Fonts.MUSEO_1);
                Fonts.getInstance().setTextViewFont(voucher_hotel_checkout, Fonts.MUSEO_1);
                Fonts.getInstance().setTextViewFont(hotel_header_text, Fonts.MUSEO_1);

                hotel_header_text.setText("Hotel ");

                // Default Value set for textView
                if(setterVoucherDetails.getHotelDetail().get(i).getHotelName()!=null)
                {
                    // When the name is null, the label-style placeholder "Hotel Name :" is shown
                    // instead of an empty string. The other hotel fields fall back to empty text.
                    hotelText.setText(""+setterVoucherDetails.getHotelDetail().get(i).getHotelName());
                }
                else hotelText.setText("Hotel Name :");

                if(setterVoucherDetails.getHotelDetail().get(i).getRoomTypeName()!=null)
                {
                    voucher_hotel_roomtype.setText(""+setterVoucherDetails.getHotelDetail().get(i).getRoomTypeName());
                }
                else voucher_hotel_roomtype.setText("");

                if(setterVoucherDetails.getHotelDetail().get(i).getMealName()!=null)
                {
                    voucher_hotel_mealbase.setText(""+setterVoucherDetails.getHotelDetail().get(i).getMealName());
                }
                else voucher_hotel_mealbase.setText("");

                if(setterVoucherDetails.getHotelDetail().get(i).getFromDate()!=null)
                {
                    voucher_hotel_checkin.setText(""+setterVoucherDetails.getHotelDetail().get(i).getFromDate());
                }
                else voucher_hotel_checkin.setText("");

                if(setterVoucherDetails.getHotelDetail().get(i).getToDate()!=null)
                {
                    voucher_hotel_checkout.setText(""+setterVoucherDetails.getHotelDetail().get(i).getToDate());
                }
                else voucher_hotel_checkout.setText("");


                linLayVoucherHotelTourData.addView(myCustomView);
                // Each listener captures the final references of its own row, so tapping a hotel
                // header shows or hides only that row's data section.
                linearLayoutHotelHeader.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (linearLayoutHotelData.getVisibility() == View.VISIBLE) {
                            linearLayoutHotelData.setVisibility(View.GONE);
                        } else {
                            linearLayoutHotelData.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }

        // Tours follow the same rule: rows are added only for entries whose id is above zero, in
        // list order, to the second container.
        for (int j = 0; j < setterVoucherDetails.getTourDetail().size(); j++) {
            if (setterVoucherDetails.getTourDetail().get(j).getTourId() > 0) {
                View myCustomView = View.inflate(PackageVoucherActivity.this, R.layout.pckg_voucher_list, null);
                // This local variable shadows the linearlayout field. It refers to the hotel part
                // of this row, which is hidden for tour rows.
                LinearLayout linearlayout = (LinearLayout) myCustomView.findViewById(R.id.hotelinearlayout);
                final LinearLayout linearLayoutHeader = (LinearLayout) myCustomView.findViewById(R.id.linear_layout_header);
                final LinearLayout linearLayoutData = (LinearLayout) myCustomView.findViewById(R.id.linear_layout_data);


                linearlayout.setVisibility(View.GONE);

                TextView day_text=(TextView)myCustomView.findViewById(R.id.day_text);
                TextView tourDate_text=(TextView)myCustomView.findViewById(R.id.tourDateText);
                TextView tourTime_text=(TextView)myCustomView.findViewById(R.id.tourTimeText);
                TextView transfer_text=(TextView)myCustomView.findViewById(R.id.transferNameText);
                TextView tourOption_text=(TextView)myCustomView.findViewById(R.id.tourOptionText);
                TextView pickupPoint_text=(TextView)myCustomView.findViewById(R.id.pickupPointText);
                TextView reportingTime_text=(TextView)myCustomView.findViewById(R.id.reportingTimeText);

                TextView tourName_text=(TextView)myCustomView.findViewById(R.id.tourname_text);
                TextView tourdate_text=(TextView)myCustomView.findViewById(R.id.voucher_tour_date);
                TextView tourtime_text=(TextView)myCustomView.findViewById(R.id.voucher_tour_time);
                TextView voucher_tranfer_name=(TextView)myCustomView.findViewById(R.id.voucher_tranfer_name);
                TextView voucher_tour_option=(TextView)myCustomView.findViewById(R.id.voucher_tour_option);
                TextView voucher_pickup_point=(TextView)myCustomView.findViewById(R.id.voucher_pickup_point);
                TextView voucher_reporting_time=(TextView)myCustomView.findViewById(R.id.voucher_reporting_time);

                Fonts.getInstance().setTextViewFont(tourDate_text, Fonts.MUSEO_1);
                Fonts.getInstance().setTextViewFont(tourTime_text, Fonts.MUSEO_1);
                Fonts.getInstance().setTextViewFont(transfer_text, Fonts.MUSEO_1);
                Fonts.getInstance().setTextViewFont(tourOption_text, Fonts.MUSEO_1);
                Fonts.getInstance().setTextViewFont(pickupPoint_text, Fonts.MUSEO_1);
                Fonts.getInstance().setTextViewFont(reportingTime_text, Fonts.MUSEO_1);

                Fonts.getInstance().setTextViewFont(tourName_text, Fonts.MUSEO_1);
                Fonts.getInstance().setTextViewFont(tourdate_text, Fonts.MUSEO_1);
                Fonts.getInstance().setTextViewFont(tourtime_text, Fonts.MUSEO_1);
                Fonts.getInstance().setTextViewFont(voucher_tranfer_name, Fonts.MUSEO_1);
                Fonts.getInstance().setTextViewFont(voucher_tour_option, Fonts.MUSEO_1);
                Fonts.getInstance().setTextViewFont(voucher_pickup_point, Fonts.MUSEO_1);
                Fonts.getInstance().setTextViewFont(voucher_reporting_time, Fonts.MUSEO_1);


                Fonts.getInstance().setTextViewFont(day_text, Fonts.MUSEO_1);

                if(setterVoucherDetails.getTourDetail().get(j).getTourName()!=null)
                {
                    // The tour name carries its label inside the value text, for example "Tour
                    // Name : " followed by the name. The other tour values are prefixed only with
                    // a single space.
                    tourName_text.setText("Tour Name : "+setterVoucherDetails.getTourDetail().get(j).getTourName());
                }else
                {
                    tourName_text.setText("Tour Name :");
                }

                if(setterVoucherDetails.getTourDetail().get(j).getTourDate()!=null)
                {
                    tourdate_text.setText(" "+setterVoucherDetails.getTourDetail().get(j).getTourDate());
                }else
                {
                    tourdate_text.setText("");
                }

                if(setterVoucherDetails.getTourDetail().get(j).getStartTime()!=null)
                {
                    tourtime_text.setText(" "+setterVoucherDetails.getTourDetail().get(j).getStartTime());
                }else
                {
                    tourtime_text.setText("");
                }

                if(setterVoucherDetails.getTourDetail().get(j).getTransferName()!=null)
                {
                    voucher_tranfer_name.setText(" "+setterVoucherDetails.getTourDetail().get(j).getTransferName());
                }else
                {
                    voucher_tranfer_name.setText("");
                }

                if(setterVoucherDetails.getTourDetail().get(j).getTourOptionName()!=null)
                {
                    voucher_tour_option.setText(" "+setterVoucherDetails.getTourDetail().get(j).getTourOptionName());
                }else
                {
                    voucher_tour_option.setText("");
                }

                if(setterVoucherDetails.getTourDetail().get(j).getPickupPoint()!=null)
                {
                    voucher_pickup_point.setText(" "+setterVoucherDetails.getTourDetail().get(j).getPickupPoint());
                }else
                {
                    voucher_pickup_point.setText("");
                }


                // The row is added whether or not its data section is expanded. The header
                // listener below only switches that section between VISIBLE and GONE.
                linLayVoucherHotelTourData2.addView(myCustomView);
                linearLayoutHeader.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (linearLayoutData.getVisibility() == View.VISIBLE) {
                            linearLayoutData.setVisibility(View.GONE);
                        } else {
                            linearLayoutData.setVisibility(View.VISIBLE);
                        }
                    }
                });

            }
        }


    }

    /**
     * This builds a tracking object with the first package's reference number as id and its total
     * amount as both price and revenue. It adds one cart entry per package, with service type
     * "Package", and logs the result as JSON. Its caller guarantees that the field holds at least
     * one package.
     */
    private void TrackingMoEngageEvent() {

        SetterMoEnginTrack setterMoEnginTrack = new SetterMoEnginTrack();
        setterMoEnginTrack.setId(setterVoucherDetails.getPackageDetails().get(0).getReferenceNo());
        setterMoEnginTrack.setPrice(setterVoucherDetails.getPackageDetails().get(0).getTotalAmount());
        setterMoEnginTrack.setRevenue(setterVoucherDetails.getPackageDetails().get(0).getTotalAmount());
        ArrayList<SetterMoEngageProductCart> setterMoEngageProductCartArray = new ArrayList<>();

        // A response with two package entries would add two cart entries here, even though the id
        // and price come from package 0 only.
        for (int i = 0; i < setterVoucherDetails.getPackageDetails().size(); i++) {
            SetterMoEngageProductCart setterMoEngageProductCart = new SetterMoEngageProductCart();
            setterMoEngageProductCart.setProductname(setterVoucherDetails.getPackageDetails().get(i).getPackageName());
            setterMoEngageProductCart.setServiceType("Package");
            setterMoEngageProductCart.setTravelDate(setterVoucherDetails.getPackageDetails().get(i).getTravelDate());

            setterMoEngageProductCartArray.add(setterMoEngageProductCart);
        }

        setterMoEnginTrack.setListProductCart(setterMoEngageProductCartArray);

        // Gson serialises the tracking object, and the string is parsed back into a JSONObject
        // only so it can be logged. A parse failure is printed and nothing else happens.
        String response = new Gson().toJson(setterMoEnginTrack);

        try {
            JSONObject jsonObject = new JSONObject(response);
            Log.d("test", "Track Event: Package purchase: " + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


}
