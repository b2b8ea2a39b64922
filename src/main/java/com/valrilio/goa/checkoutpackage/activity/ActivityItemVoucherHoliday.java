/*
 * Shows one tour or hotel entry of a holiday booking voucher. onCreate first runs initView, which
 * reads the intent extras service and position and binds every view, then sets up the toolbar and
 * fonts, and only then fills the screen from two singletons: ModelWhiteLableAPIDetails supplies
 * the logo and helpline numbers, and ModelVoucherDetails supplies the booking data. Package-level
 * fields always come from the first package entry, while tour or hotel fields come from the entry
 * at position in the list that service selects. The tour branch reuses the hotel rows under new
 * captions and hides the hotel address block, while the hotel branch hides the tour-only captions
 * and fills that block.
 */
package com.valrilio.goa.checkoutpackage.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.UlTagHandler;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.holiday.modelvoucher.ModelVoucherDetails;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;

/**
 * Each instance renders a single item; the views bound in initView are held in fields so that
 * onCreate and setTypeFace can reach them after binding.
 */
public class ActivityItemVoucherHoliday extends AppCompatActivity implements View.OnClickListener {

    /**
     * Shared Volley image loader taken from the RaynaController singleton when the activity object
     * is built, so it already exists when onCreate hands it to networkImageView for the logo.
     */
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();

    private Toolbar toolbar;
    private ImageView backArrowImage;
    private NetworkImageView networkImageView;
    /**
     * Fields ending in heading_tv hold row captions and the matching _tv fields hold values; in
     * tour mode several hotel captions are overwritten at runtime, so a field name does not always
     * match what its row shows.
     */
    private TextView txtEmergencyVoucherDetailNumberLabel, txtHelpLineNumber1, txtHelplineNumber2, holiday_name_tv, proforma_invoice_tv, booking_reference_no_tv,
            reference_number_tv, tour_heading_tv, tour_date_heading_tv, pick_up_heading_tv, supplier_reference_tv, booking_date_tv, check_in_tv,
            check_out_tv, room_type_tv, board_tv, adult_tv, child_tv, pax_name_tv, tour_date_tv, check_in_heading_tv, check_out_heading_tv,
            room_type_heading_tv, board_heading_tv, pick_up_tv, booking_date_heading_tv, supplier_reference_heading_tv,
            payment_conf_no_heading_tv, adult_heading_tv, child_heading_tv, pax_name_heading_tv, payment_conf_no,useful_info_txtView;
    /**
     * Intent extra that picks the branch in onCreate: "tour" in any letter case selects tour data,
     * and every other value selects hotel data. It must not be null, since onCreate calls
     * equalsIgnoreCase on it.
     */
    private String service;
    /**
     * Index into the tour list or the hotel list, depending on service; it is -1 when the extra is
     * missing, so the launching code must pass an index inside the chosen list.
     */
    private int position;
    /**
     * Tappable rows around the two helpline numbers; each gets a dial listener only when the
     * matching contact exists.
     */
    private LinearLayout txtHelplineNumber1Layout, txtHelplineNumber2Layout,usefullinfolinLay;
    private TextView useful_Fullinfo_txtView;
    /**
     * Together with linear8, frames the hotel address block; the tour branch hides both with GONE
     * so they take no space.
     */
    private View separator_line;
    private LinearLayout linear8;
    /**
     * Hotel address block lines: name with city, street address, coordinates and phone, filled
     * only in the hotel branch.
     */
    private TextView text_hotel1,text_hotel2,text_hotel3,text_hotel4;

    /**
     * Parses an HTML string into styled text, passing the compact mode flag on API 24 (N) and
     * above and using the single-argument form on older releases, where the flag overload does not
     * exist.
     */
    public static Spanned fromHtml(String msg) {
        Spanned spanned;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(msg, Html.FROM_HTML_MODE_COMPACT);
        } else {
            spanned = Html.fromHtml(msg);
        }
        return spanned;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_voucher_holiday);

        // initView must run first: it reads service and position and binds the views that
        // initToolbar, setTypeFace and the rest of onCreate dereference.
        initView();
        initToolbar();
        setTypeFace();

        String url;
        // The logo host depends on the stored key URL: "raynab2b", compared without case, picks
        // the first base address and any other value picks the second; getKeyUrl must return
        // non-null here.
        if (Pref.getInstance(this).getKeyUrl().equalsIgnoreCase("raynab2b"))
            url = "http://www.b2b-portal.example/";
        else
            url = "http://www.tours-portal.example/";

        // The logo path of the first voucher entry is appended to that base, so the voucher list
        // must hold at least one entry; Volley loads the image asynchronously into the view.
        networkImageView.setImageUrl(url + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getVoucher().get(0).getLogoUrl(), imageLoader);

        // Helpline rows are filled by contact count: with 0 contacts both rows keep their layout
        // text and are not clickable, with 1 only the first row is filled, and with 2 or more both
        // are.
        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().size() > 0) {
            txtHelpLineNumber1.setText(" " + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(0).getConNumber());
            txtHelplineNumber1Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call, so no call permission is needed. The number is read from the
                    // singleton again at tap time, not captured when the row was filled.
                    Intent dial = new Intent(Intent.ACTION_DIAL);
                    dial.setData(Uri.parse("tel:" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(0).getConNumber()));
                    startActivity(dial);
                }
            });
        }

        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().size() > 1) {
            txtHelplineNumber2.setText(" " + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(1).getConNumber());
            txtHelplineNumber2Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent dial = new Intent(Intent.ACTION_DIAL);
                    // Same pattern as the first row, reading the contact at index 1.
                    dial.setData(Uri.parse("tel:" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(1).getConNumber()));
                    startActivity(dial);
                }
            });
        }


        // Title is the first package's name followed by its short description in brackets; for
        // example, name "Beach Break" and description "3 Nights" give "Beach Break (3 Nights)".
        holiday_name_tv.setText(ModelVoucherDetails.geInstance().getSetterVoucherDetails().getPackageDetails().get(0).getPackageName() + " (" + ModelVoucherDetails.geInstance().getSetterVoucherDetails().getPackageDetails().get(0).getShortDesc() + ")");
        reference_number_tv.setText("Reference Number " + ModelVoucherDetails.geInstance().getSetterVoucherDetails().getPackageDetails().get(0).getReferenceNo());

        // Case-insensitive match, so "Tour" or "TOUR" also take this branch; any other string, not
        // only a hotel value, falls to the hotel branch.
        if (service.equalsIgnoreCase("tour")) {
            proforma_invoice_tv.setText("Voucher / Activities");
            // The status sits between fixed words; for example, status "Confirmed" gives "Booking
            // Confirmed Voucher - Tours".
            booking_reference_no_tv.setText("Booking " + ModelVoucherDetails.geInstance().getSetterVoucherDetails().getPackageDetails().get(0).getBookingStatus() + " Voucher - Tours");
            tour_heading_tv.setText(ModelVoucherDetails.geInstance().getSetterVoucherDetails().getTourDetail().get(position).getTourName());
            tour_heading_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_vouchered, 0, 0, 0);
            // A company name of "-" stands for no supplier, so the localized placeholder string is
            // shown instead; the same check repeats in the hotel branch.
            if (ModelVoucherDetails.geInstance().getSetterVoucherDetails().getPackageDetails().get(0).getCompanyName().equalsIgnoreCase("-"))
                supplier_reference_tv.setText(getResources().getString(R.string.supplier_or_company));
            else
                supplier_reference_tv.setText(ModelVoucherDetails.geInstance().getSetterVoucherDetails().getPackageDetails().get(0).getCompanyName());

            booking_date_tv.setText(ModelVoucherDetails.geInstance().getSetterVoucherDetails().getPackageDetails().get(0).getBookingDate());
            tour_date_tv.setText(ModelVoucherDetails.geInstance().getSetterVoucherDetails().getTourDetail().get(position).getTourDate());

            // Hotel captions are relabelled for tour data: check-in shows duration, check-out
            // shows transfer type and room type shows start time. The board row has no tour
            // counterpart, so its caption is set INVISIBLE, which still keeps its space, and
            // board_tv keeps its layout text.
            check_in_heading_tv.setText("Tour Duration");
            check_out_heading_tv.setText("Transfer Type");
            room_type_heading_tv.setText("Tour Timing");
            board_heading_tv.setVisibility(View.INVISIBLE);

            check_in_tv.setText(ModelVoucherDetails.geInstance().getSetterVoucherDetails().getTourDetail().get(position).getDuration());
            check_out_tv.setText(ModelVoucherDetails.geInstance().getSetterVoucherDetails().getTourDetail().get(position).getTransferName());
            room_type_tv.setText(ModelVoucherDetails.geInstance().getSetterVoucherDetails().getTourDetail().get(position).getStartTime());

            // Adult and child counts come from the package, not from the selected tour;
            // String.valueOf turns them into text, because an int passed straight to setText would
            // be read as a string resource id.
            adult_tv.setText(String.valueOf(ModelVoucherDetails.geInstance().getSetterVoucherDetails().getPackageDetails().get(0).getAdult()));
            child_tv.setText(String.valueOf(ModelVoucherDetails.geInstance().getSetterVoucherDetails().getPackageDetails().get(0).getChild()));
            pick_up_tv.setText(ModelVoucherDetails.geInstance().getSetterVoucherDetails().getTourDetail().get(position).getPickupPoint());

            // The first passenger entry is shown as the name on the voucher, so that list must not
            // be empty.
            pax_name_tv.setText(ModelVoucherDetails.geInstance().getSetterVoucherDetails().getPassengerName().get(0).getFullName());

            useful_info_txtView.setText("Useful Information : TOUR");
            // The tour's useful information is HTML; it is parsed with no image getter and with
            // UlTagHandler, which receives the tags the platform parser does not handle itself.
            useful_Fullinfo_txtView.setText(Html.fromHtml(ModelVoucherDetails.geInstance().getSetterVoucherDetails().getTourDetail().get(position).getUseFulInformation(),
                    null, new UlTagHandler()));
            payment_conf_no.setText(ModelVoucherDetails.geInstance().getSetterVoucherDetails().getPackageDetails().get(0).getPayId());
            // The hotel address block and its separator are removed with GONE, so tour mode leaves
            // no empty gap where they sit.
            linear8.setVisibility(View.GONE);
            separator_line.setVisibility(View.GONE);


        } else {

            // Hotel branch: hotel values go into the rows under their layout captions, with no
            // relabelling.
            proforma_invoice_tv.setText("Voucher / Accommodation");
            booking_reference_no_tv.setText("Booking " + ModelVoucherDetails.geInstance().getSetterVoucherDetails().getPackageDetails().get(0).getBookingStatus() + " Voucher - Hotel");
            tour_heading_tv.setText(ModelVoucherDetails.geInstance().getSetterVoucherDetails().getHotelDetail().get(position).getHotelName());
            tour_heading_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_vouchered, 0, 0, 0);
            // Tour date and pick-up captions are hidden but keep their space; their value views
            // are not set and show whatever the layout holds.
            tour_date_heading_tv.setVisibility(View.INVISIBLE);
            pick_up_heading_tv.setVisibility(View.INVISIBLE);


            if (ModelVoucherDetails.geInstance().getSetterVoucherDetails().getPackageDetails().get(0).getCompanyName().equalsIgnoreCase("-"))
                supplier_reference_tv.setText(getResources().getString(R.string.supplier_or_company));
            else
                supplier_reference_tv.setText(ModelVoucherDetails.geInstance().getSetterVoucherDetails().getPackageDetails().get(0).getCompanyName());

            booking_date_tv.setText(ModelVoucherDetails.geInstance().getSetterVoucherDetails().getPackageDetails().get(0).getBookingDate());
            // Check-in and check-out show the hotel's from and to dates exactly as the model
            // returns them, with no reformatting.
            check_in_tv.setText(ModelVoucherDetails.geInstance().getSetterVoucherDetails().getHotelDetail().get(position).getFromDate());
            check_out_tv.setText(ModelVoucherDetails.geInstance().getSetterVoucherDetails().getHotelDetail().get(position).getToDate());
            room_type_tv.setText(ModelVoucherDetails.geInstance().getSetterVoucherDetails().getHotelDetail().get(position).getRoomTypeName());
            board_tv.setText(ModelVoucherDetails.geInstance().getSetterVoucherDetails().getHotelDetail().get(position).getMealName());
            adult_tv.setText(String.valueOf(ModelVoucherDetails.geInstance().getSetterVoucherDetails().getPackageDetails().get(0).getAdult()));
            child_tv.setText(String.valueOf(ModelVoucherDetails.geInstance().getSetterVoucherDetails().getPackageDetails().get(0).getChild()));
            pax_name_tv.setText(ModelVoucherDetails.geInstance().getSetterVoucherDetails().getPassengerName().get(0).getFullName());

            useful_info_txtView.setText("Useful Information : HOTEL");
            useful_Fullinfo_txtView.setText(Html.fromHtml(ModelVoucherDetails.geInstance().getSetterVoucherDetails().getHotelDetail().get(position).getUseFulInformation(),
                    null, new UlTagHandler()));

            // Makes the address block visible explicitly; separator_line is not touched here and
            // keeps its layout visibility.
            linear8.setVisibility(View.VISIBLE);


            payment_conf_no.setText(ModelVoucherDetails.geInstance().getSetterVoucherDetails().getPackageDetails().get(0).getPayId());

            // Name and city are joined by a bare comma; for example, hotel "Palm Inn" in city
            // "Panaji" gives "Palm Inn,Panaji".
            text_hotel1.setText(ModelVoucherDetails.geInstance().getSetterVoucherDetails().getHotelDetail().get(position).getHotelName() +"," +
                    ModelVoucherDetails.geInstance().getSetterVoucherDetails().getHotelDetail().get(position).getCityName());
            text_hotel2.setText(ModelVoucherDetails.geInstance().getSetterVoucherDetails().getHotelDetail().get(position).getAddress());
            // Coordinates are shown as given; for example, latitude 15.49 and longitude 73.82 give
            // "Lat:15.49 Long:73.82".
            text_hotel3.setText("Lat:"+ModelVoucherDetails.geInstance().getSetterVoucherDetails().getHotelDetail().get(position).getLatitude()+" "+
                    "Long:"+ModelVoucherDetails.geInstance().getSetterVoucherDetails().getHotelDetail().get(position).getLongitude());
            text_hotel4.setText("Telephone:"+ModelVoucherDetails.geInstance().getSetterVoucherDetails().getHotelDetail().get(position).getHotelContactNo());
        }

    }



    /**
     * Headings and labels get MUSEO_1 and values get MUSEO. This must run after initView, or the
     * views are still null.
     */
    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(txtEmergencyVoucherDetailNumberLabel, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txtHelpLineNumber1, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txtHelplineNumber2, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(holiday_name_tv, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(proforma_invoice_tv, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(booking_reference_no_tv, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(reference_number_tv, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(tour_heading_tv, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(supplier_reference_heading_tv, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(payment_conf_no_heading_tv, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(booking_date_heading_tv, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(tour_date_heading_tv, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(check_in_heading_tv, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(check_out_heading_tv, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(room_type_heading_tv, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(board_heading_tv, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(adult_heading_tv, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(child_heading_tv, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(pax_name_heading_tv, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(pick_up_heading_tv, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(supplier_reference_tv, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(booking_date_tv, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(tour_date_tv, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(check_in_tv, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(check_out_tv, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(room_type_tv, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(board_tv, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(adult_tv, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(child_tv, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(pax_name_tv, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(pick_up_tv, Fonts.MUSEO);
        // The four hotel address lines get the heading font MUSEO_1 even though they show values.
        Fonts.getInstance().setTextViewFont(text_hotel1, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(text_hotel2, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(text_hotel3, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(text_hotel4, Fonts.MUSEO_1);
    }


    /**
     * Reads the intent extras before binding views, so service and position are set by the time
     * onCreate branches on them.
     */
    private void initView() {
        service = getIntent().getStringExtra("service");
        position = getIntent().getIntExtra("position", -1);
        // Each cast assumes the layout declares that id with the matching view type; a wrong type
        // throws ClassCastException here, and a missing id leaves a null field for later calls.
        networkImageView = (NetworkImageView) findViewById(R.id.image_network_voucherdetail);
        txtEmergencyVoucherDetailNumberLabel = (TextView) findViewById(R.id.txtEmergencyVoucherDetailNumberLabel);
        txtHelpLineNumber1 = (TextView) findViewById(R.id.txtHelplineNumber1);
        txtHelplineNumber2 = (TextView) findViewById(R.id.txtHelplineNumber2);
        holiday_name_tv = (TextView) findViewById(R.id.holiday_name_tv);
        proforma_invoice_tv = (TextView) findViewById(R.id.proforma_invoice_tv);
        booking_reference_no_tv = (TextView) findViewById(R.id.booking_reference_no_tv);
        reference_number_tv = (TextView) findViewById(R.id.reference_number_tv);
        tour_heading_tv = (TextView) findViewById(R.id.tour_heading_tv);
        tour_date_heading_tv = (TextView) findViewById(R.id.tour_date_heading_tv);
        pick_up_heading_tv = (TextView) findViewById(R.id.pick_up_heading_tv);
        supplier_reference_tv = (TextView) findViewById(R.id.supplier_reference_tv);
        booking_date_tv = (TextView) findViewById(R.id.booking_date_tv);
        check_in_tv = (TextView) findViewById(R.id.check_in_tv);
        check_out_tv = (TextView) findViewById(R.id.check_out_tv);
        room_type_tv = (TextView) findViewById(R.id.room_type_tv);
        board_tv = (TextView) findViewById(R.id.board_tv);
        adult_tv = (TextView) findViewById(R.id.adult_tv);
        child_tv = (TextView) findViewById(R.id.child_tv);
        pax_name_tv = (TextView) findViewById(R.id.pax_name_tv);
        tour_date_tv = (TextView) findViewById(R.id.tour_date_tv);
        check_in_heading_tv = (TextView) findViewById(R.id.check_in_heading_tv);
        check_out_heading_tv = (TextView) findViewById(R.id.check_out_heading_tv);
        room_type_heading_tv = (TextView) findViewById(R.id.room_type_heading_tv);
        board_heading_tv = (TextView) findViewById(R.id.board_heading_tv);
        pick_up_tv = (TextView) findViewById(R.id.pick_up_tv);
        supplier_reference_heading_tv = (TextView) findViewById(R.id.supplier_reference_heading_tv);
        payment_conf_no_heading_tv = (TextView) findViewById(R.id.payment_conf_no_heading_tv);
        booking_date_heading_tv = (TextView) findViewById(R.id.booking_date_heading_tv);
        adult_heading_tv = (TextView) findViewById(R.id.adult_heading_tv);
        child_heading_tv = (TextView) findViewById(R.id.child_heading_tv);
        pax_name_heading_tv = (TextView) findViewById(R.id.pax_name_heading_tv);
        payment_conf_no = (TextView) findViewById(R.id.payment_conf_no);

        txtHelplineNumber1Layout = (LinearLayout) findViewById(R.id.txtHelplineNumber1Layout);
        txtHelplineNumber2Layout = (LinearLayout) findViewById(R.id.txtHelplineNumber2Layout);

        // The HTML body view is bound from useful_information_txtView and the caption line from
        // useful_info_txtView, so the field names and ids cross over.
        useful_Fullinfo_txtView = (TextView) findViewById(R.id.useful_information_txtView);
        useful_info_txtView = (TextView) findViewById(R.id.useful_info_txtView);

        separator_line = findViewById(R.id.separator_line);
        linear8 = (LinearLayout) findViewById(R.id.linear8);

        text_hotel1 = (TextView) findViewById(R.id.text_hotel1);
        text_hotel2 = (TextView) findViewById(R.id.text_hotel2);
        text_hotel3 = (TextView) findViewById(R.id.text_hotel3);
        text_hotel4 = (TextView) findViewById(R.id.text_hotel4);


    }

    /**
     * The sliding_drawer image inside the toolbar is reused as a back button, and its clicks go to
     * onClick below.
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView textView = (TextView) toolbar.findViewById(R.id.toolbar_text);

        backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        backArrowImage.setOnClickListener(this);

        textView.setText("Voucher");
        // setTextSize with a plain float uses scaled pixels, so 18 follows the user's font size
        // setting.
        textView.setTextSize(18);
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow is registered with this listener, since the helpline rows have their
        // own handlers; other ids are ignored.
        if (view.getId() == R.id.sliding_drawer) {
            onBackPressed();
        }
    }
}
