/*
 * Shows the details of one booked voucher as a single screen, reading all of its data from two
 * app-wide singletons: the voucher details model, which holds the booking and the index of the
 * voucher the user picked, and the white-label settings, which hold the logo path and helpline
 * contacts. onCreate inflates the layout, binds every view in initView, sets up the toolbar and
 * fonts, and then fills the views. It picks one of three layouts from the first booking's service
 * name: visa, hotel, or everything else treated as a tour. After that it applies the fields that
 * are common to all three. The back arrow in the toolbar is the only click routed through onClick;
 * the helpline rows get their own listeners.
 */
package com.valrilio.goa.booking;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.common.base.Strings;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.booking.model.ModelVoucherDetailsNew;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;

/**
 * Holds no voucher data of its own. Every value is read again from the singletons whenever it is
 * needed, so they must be filled before this activity starts.
 */
public class ActivityVoucherDetailNew extends AppCompatActivity implements View.OnClickListener {
    /**
     * The shared image loader from the app controller. NetworkImageView needs it in setImageUrl to
     * fetch and cache the voucher logo.
     */
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
    /**
     * Labels and values bound in initView. Some fields come in pairs, such as adult_tv and
     * adult_tv1, because the tour section and the hotel section each have their own copy of the
     * same data.
     */
    private TextView reference_number_tv, tour_heading_tv, payment_conf_no, booking_date_tv, transfer_type_name_tv, tour_timing_tv,
            adult_tv, child_tv, pax_name_tv, pick_up_tv, tour_date_tv, adult_heading_tv1, adult_tv1, child_heading_tv1, child_tv1,
            check_out_date_heading_tv, check_in_heading_tv, check_in_tv, check_out_tv, txtTour_duration_tv, txtVisaVoucherTxtNoOfAppHeading,
            txtVisaVoucherTxtNoOfApp, txtVisaVoucherNationalityHeading, txtVisaVoucherNationalityType,
            txtVisaVoucherProcessingTypeHeading, txtVisaVoucherProcessingType, txtVisaVoucherProcessingTimeHeading,
            txtVisaVoucherProcessingTime,supplierReferenceHeadingTv,supplierReferenceTv,paymentConfNoHeadingTv,bookingDateHeadingTv,
            proformaInvoiceTv, paxNameHeadingTv, tourDateHeadingTv, bookingReferenceNoTv,txtRemarks,hotelName,
            hotelAddress,hotelLatLong,hotelContactNumber,usefulInfoHeadingTV,usefulInfoTV,other_detail_tv,other_detail_header_tv;

    private Toolbar toolbar;
    private ImageView backArrowImage,mXmlCodeImageview;
    /**
     * Section containers whose visibility onCreate switches per service type. linLay_other_details
     * is the container that getOtherDetails adds lines to at run time.
     */
    private LinearLayout additionalLayoutForTour, linLayAdditionalLayoutVisa, additionalLayoutForHotel,mLayoutRemarks,linLayHotelInfo
            , linLayPickUpPointTour,linLay_other_details,txtHelplineNumber1Layout, txtHelplineNumber2Layout,
    linLayTourVoucherDetailsUsefullInfo;
    private NetworkImageView networkImageView;
    private TextView txtEmergencyVoucherDetailNumberLabel, txtHelpLineNumber1, txtHelplineNumber2;
    /**
     * Shows the hotel's star category and is only filled in the hotel branch.
     */
    private RatingBar ratingBar ;
    /**
     * Wraps the operation-details lines and is made visible only when there is no pickup text.
     */
    private RelativeLayout relLay_other_details ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before initView, because every findViewById there returns null
        // until the layout is inflated.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_detail_new);
        // When the controller flag is set, replaces the uncaught-exception handler for the whole
        // process, not only for this screen.
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(ActivityVoucherDetailNew.this));
        }
        // initView has to come before initToolbar and setTypeFace, since both of them use the
        // fields it assigns.
        initView();
        initToolbar();
        setTypeFace();
        String str = "";
        // Chooses the base host for the logo by comparing the current white-label URL without
        // regard to case. The logo path from the settings is then appended to that host, so the
        // path is expected to be relative.
        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agentportal.example")) {
            str = "http://www.agency-portal.example/";
        } else {
            str = "http://www.travel-portal.example/";
        }
        Log.d("test", "url:" + str);
        // Index of the chosen booking in the tour booking list. Most of the per-booking lookups
        // below use it.
        final int position = ModelVoucherDetailsNew.getInstance().getPositionOfSelcetdVoucher();
        // Reads the first voucher entry of the white-label settings, so that list must not be
        // empty or get(0) throws.
        networkImageView.setImageUrl(str + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getVoucher().get(0).getLogoUrl(), imageLoader);
        Log.d("test", "white label url:" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getVoucher().get(0).getLogoUrl());
        // The first contact fills helpline row one and the second contact fills row two. A row
        // with no matching contact keeps its layout text and gets no click listener.
        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().size() > 0) {
            txtHelpLineNumber1.setText(" " + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(0).getConNumber());
            txtHelplineNumber1Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_DIAL opens the dialer with the number already entered and does not
                    // place the call, so no call permission is needed. The number is read again
                    // from the singleton when the row is tapped.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(0).getConNumber()));
                    startActivity(intent);
                }
            });
        }
        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().size() > 1) {
            txtHelplineNumber2.setText(" " + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(1).getConNumber());
            txtHelplineNumber2Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(1).getConNumber()));
                    startActivity(intent);
                }
            });
        }

        // From here until the common fields, the view setup depends on the service type of the
        // first booking in the list, even when a different position was selected.
        reference_number_tv.setText("Reference Number " + ModelVoucherDetailsNew.getInstance().getSetterVoucher().getReferenceNo());
        tour_heading_tv.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(position).getProductName());
        if (ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().
                get(0).getServiceName().equalsIgnoreCase("Visa")) {

            // Builds the visa heading from the product name and the room type. For example,
            // product X with room type Y gives "X (Y)".
            String visaHeading = ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().
                    get(position).getProductName() + " (" + ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().
                    get(position).getRoomType() + ")";

            tour_heading_tv.setText(visaHeading);
            linLayAdditionalLayoutVisa.setVisibility(View.VISIBLE);
            additionalLayoutForTour.setVisibility(View.GONE);
            tourDateHeadingTv.setText(getResources().getString(R.string.travellDate));
            txtVisaVoucherTxtNoOfApp.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getNoOfVisa());
            tour_date_tv.setVisibility(View.VISIBLE);
            // Turns the travel date string from one RaynaUtils format constant into another. The
            // same conversion is used for the hotel check-in and check-out dates and for the
            // booking date.
            tour_date_tv.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1, RaynaUtils.DATE_FORMAT.FORMAT4,
                    ModelVoucherDetailsNew.getInstance()
                            .getSetterVoucher().getTourBookingList().get(position).getTravelDate()));
            linLayPickUpPointTour.setVisibility(View.GONE);
            usefulInfoHeadingTV.setText("Useful Information : Visa");
            tour_heading_tv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_vouchered, 0, 0, 0);

            txtVisaVoucherProcessingType.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getProcessingType());
            // Adds a unit to the processing time, so a value of 3 is shown as "3 Days".
            txtVisaVoucherProcessingTime.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getProcessingTime() + " Days");
            txtVisaVoucherNationalityType.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getNationality());

            // Joins the passenger names with a comma and a line break. Names A, B and C become
            // "A,\nB,\nC", and an empty list leaves the field blank.
            String passengerNames = "";
            for (int i = 0; i < ModelVoucherDetailsNew.getInstance().getSetterVoucher().getPassengerDetails().size(); i++) {
                if (i == 0) {
                    passengerNames = passengerNames + ModelVoucherDetailsNew.getInstance().getSetterVoucher().getPassengerDetails().get(i).getName();
                } else {
                    passengerNames = passengerNames + ",\n" + ModelVoucherDetailsNew.getInstance().getSetterVoucher().getPassengerDetails().get(i).getName();
                }
            }
            // Remarks appear only when a special request is present. The common step further down
            // sets the same text again for every service type.
            if (ModelVoucherDetailsNew.getInstance().getSetterVoucher().getSpecialRequest() != null) {
                mLayoutRemarks.setVisibility(View.VISIBLE);
                txtRemarks.setText("Remarks: " + ModelVoucherDetailsNew.getInstance().getSetterVoucher().getSpecialRequest());
            }
            pax_name_tv.setText(passengerNames);
            bookingReferenceNoTv.setText("Application In Process");
            proformaInvoiceTv.setText("Voucher / Visa");
            linLayHotelInfo.setVisibility(View.GONE);

        } else if (ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().
                get(0).getServiceName().equalsIgnoreCase("Hotel")) {
            proformaInvoiceTv.setText("Voucher / Accommodation");
            bookingReferenceNoTv.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getBookingStatus());
            additionalLayoutForTour.setVisibility(View.GONE);
            additionalLayoutForHotel.setVisibility(View.VISIBLE);
            linLayAdditionalLayoutVisa.setVisibility(View.GONE);
            tourDateHeadingTv.setVisibility(View.VISIBLE);
            linLayPickUpPointTour.setVisibility(View.GONE);
            tour_date_tv.setVisibility(View.VISIBLE);
            // The hotel layout reuses the tour-date row to show the room type, so the heading is
            // given a new label.
            tourDateHeadingTv.setText("Room Type");
            usefulInfoHeadingTV.setText("Useful Information : Hotel");
            tour_heading_tv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_vouchered, 0, 0, 0);
            // Room type and the check-in and check-out dates come from the first booking, while
            // the hotel name, address, phone, coordinates and rating below use the selected
            // position.
            tour_date_tv.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(0).getRoomType());

            adult_tv1.setText(String.valueOf(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getAdult()));
            child_tv1.setText(String.valueOf(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getChildren()));
            // Check-in is taken from the booking's travel date, and check-out from its separate
            // check-out date.
            check_in_tv.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1, RaynaUtils.DATE_FORMAT.FORMAT4,
                    ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(0).getTravelDate()));
            check_out_tv.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1, RaynaUtils.DATE_FORMAT.FORMAT4,
                    ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(0).getCheckOutDate()));

            String passengerNames = "";
            for (int i = 0; i < ModelVoucherDetailsNew.getInstance().getSetterVoucher().getPassengerDetails().size(); i++) {
                if (i == 0) {
                    passengerNames = passengerNames + ModelVoucherDetailsNew.getInstance().getSetterVoucher().getPassengerDetails().get(i).getName();
                } else {
                    passengerNames = passengerNames + ",\n" + ModelVoucherDetailsNew.getInstance().getSetterVoucher().getPassengerDetails().get(i).getName();
                }
            }
            if (ModelVoucherDetailsNew.getInstance().getSetterVoucher().getSpecialRequest() != null) {
                mLayoutRemarks.setVisibility(View.VISIBLE);
                txtRemarks.setText("Remarks: " + ModelVoucherDetailsNew.getInstance().getSetterVoucher().getSpecialRequest());
            }

            hotelName.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().
                    getTourBookingList().get(position).getProductName());
            hotelAddress.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().
                    getTourBookingList().get(position).getHotelAddress());
            // A missing phone number, latitude or longitude is shown as " - ". For example,
            // latitude 25.2 with no longitude gives "Lat : 25.2 Log :  - ".
            String telephoneNum = ModelVoucherDetailsNew.getInstance().getSetterVoucher().
                    getTourBookingList().get(position).getTelePhoneNo()!=null? ModelVoucherDetailsNew.getInstance().getSetterVoucher().
                    getTourBookingList().get(position).getTelePhoneNo():" - ";
            hotelContactNumber.setText("Telephone : "+telephoneNum);
            String latitude = ModelVoucherDetailsNew.getInstance().getSetterVoucher().
                    getTourBookingList().get(position).getLatitude()!=null? ModelVoucherDetailsNew.getInstance().getSetterVoucher().
                    getTourBookingList().get(position).getLatitude():" - ";
            String longitude = ModelVoucherDetailsNew.getInstance().getSetterVoucher().
                    getTourBookingList().get(position).getLongitude()!=null? ModelVoucherDetailsNew.getInstance().getSetterVoucher().
                    getTourBookingList().get(position).getLongitude():" - ";
            hotelLatLong.setText("Lat : "+latitude+" Log : "+longitude);
            ratingBar.setRating(ModelVoucherDetailsNew.getInstance().getSetterVoucher().
                    getTourBookingList().get(position).getStarCategory());
            linLayHotelInfo.setVisibility(View.VISIBLE);
            pax_name_tv.setText(passengerNames);
            // Shows the supplier reference as it is, unless the reference is "-" and the supplier
            // name is OTH; in that case a fixed label is shown instead.
            if(!ModelVoucherDetailsNew.getInstance().getSetterVoucher().
                    getSupplierRefNo().equalsIgnoreCase("-")){
                supplierReferenceTv.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().
                getSupplierRefNo());
            }else{
                if(!ModelVoucherDetailsNew.getInstance().getSetterVoucher().
                        getSupplierName().equalsIgnoreCase("OTH")){
                    supplierReferenceTv.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().
                            getSupplierRefNo());
                }else{
                    // Own inventory: show the agency name as supplier reference
                    supplierReferenceTv.setText("Holiday Desk");
                }
            }

        } else {
            // The fallback branch covers every service name other than Visa and Hotel. It shows
            // the tour section and the pickup row.
            additionalLayoutForTour.setVisibility(View.VISIBLE);
            linLayAdditionalLayoutVisa.setVisibility(View.GONE);
            linLayPickUpPointTour.setVisibility(View.VISIBLE);
            tourDateHeadingTv.setText(getResources().getString(R.string.tour_date));
            usefulInfoHeadingTV.setText("Useful Information : Tour");

            // Tours show the single lead passenger name, where visa and hotel vouchers list every
            // passenger.
            pax_name_tv.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getPassengerName());
            // The tour date uses a different target format constant (FORMAT9) from the visa and
            // hotel dates.
            tour_date_tv.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1, RaynaUtils.DATE_FORMAT.FORMAT9,
                    ModelVoucherDetailsNew.getInstance()
                            .getSetterVoucher().getTourBookingList().get(position).getTravelDate()));

            bookingReferenceNoTv.setText("Booking Confirmed Voucher - Tours");
            proformaInvoiceTv.setText("Voucher / Activities");
            tour_heading_tv.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(position).getProductName());
            // The duration view keeps its layout text when the voucher has no duration.
            if (ModelVoucherDetailsNew.getInstance().getSetterVoucher().getDuration() != null) {
                txtTour_duration_tv.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getDuration());
            }
            linLayHotelInfo.setVisibility(View.GONE);
            // For bookings from an XML supplier, the agent voucher number is shown only when the
            // status matches "Vouchered" or " In Queue", ignoring case; any other status shows
            // "-". Other bookings show a fixed label.
            if(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(position).getIsXMLSupplier()) {
                if (ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().
                        get(position).getBookingStatus().equalsIgnoreCase("Vouchered")
                        || ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().
                        get(position).getBookingStatus().equalsIgnoreCase(" In Queue")) {
                    supplierReferenceTv.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().
                            getTourBookingList().get(position).getAgentVoucherNo());
                } else {
                    supplierReferenceTv.setText("-");
                }
            }
            else {
                supplierReferenceTv.setText("Holiday Desk");
            }
        }
        // Handles only bookings whose payment-verified flag is 0 and whose ticket type is the
        // string "2". For those it shows a barcode image and may replace the supplier reference
        // set above, so this step must stay after the branches.
        if (ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(position).getIspaymentverified() == 0) {
            if (ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().
                    get(position).getTicketType() != null && ModelVoucherDetailsNew.getInstance().getSetterVoucher().
                    getTourBookingList().get(position).getTicketType().equals("2")) {
                //Decode the Base64 Image URL to Bitmap

                byte[] byteArray= Base64.decode(ModelVoucherDetailsNew.getInstance().getSetterVoucher().
                                getTourBookingList().get(position).
                                getBarcodeImageUrl().replace("data:image/png;base64,",""),
                        Base64.DEFAULT);
                // BitmapFactory returns null when the bytes are not a readable image.
                // setImageBitmap(null) then leaves the view empty, but it is still made visible.
                Bitmap decodedImage = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);

                mXmlCodeImageview.setImageBitmap(decodedImage);
                mXmlCodeImageview.setVisibility(View.VISIBLE);
                // Keeps the supplier reference from the earlier branch when the agent voucher
                // number is null.
                if(ModelVoucherDetailsNew.getInstance().getSetterVoucher().
                        getTourBookingList().get(position).getAgentVoucherNo()!=null){
                    supplierReferenceTv.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().
                            getTourBookingList().get(position).getAgentVoucherNo());
                }

            }
        }

        // These fields are filled for every service type, including the tour-only views that the
        // visa and hotel branches have hidden.
        payment_conf_no.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getShoppingTransactionNumber());
        booking_date_tv.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1, RaynaUtils.DATE_FORMAT.FORMAT4,
                ModelVoucherDetailsNew.getInstance().getSetterVoucher().getBookingDate()));
        transfer_type_name_tv.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(position).getTransferType());
        tour_timing_tv.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(position).getTourStartTime());
        adult_tv.setText(String.valueOf(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getAdult()));
        // Joins the counts into one line. Two children and one infant give "2 Child 1 Infant".
        child_tv.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getChildren() + " Child " + ModelVoucherDetailsNew.getInstance().getSetterVoucher().getInfant() + " Infant");


        // Pickup text wins when it is non-empty. Otherwise, non-empty operation details hide the
        // pickup row and are listed as separate lines. When both are empty, pick_up_tv keeps its
        // layout text.
        if (!Strings.isNullOrEmpty(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(position).getPickup())) {
            pick_up_tv.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(position).getPickup());
        } else if(!Strings.isNullOrEmpty(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().
                get(position).getOperationsDetails())){
            linLayPickUpPointTour.setVisibility(View.GONE);
            relLay_other_details.setVisibility(View.VISIBLE);
            getOtherDetails(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().
                    get(position).getOperationsDetails());

        }

        // The remarks row is visible by default only if the layout makes it so; this step only
        // turns it on when a special request exists.
        if (ModelVoucherDetailsNew.getInstance().getSetterVoucher().getSpecialRequest() != null) {
            mLayoutRemarks.setVisibility(View.VISIBLE);
            txtRemarks.setText("Remarks: " + ModelVoucherDetailsNew.getInstance().getSetterVoucher().getSpecialRequest());

        }
        // Prefers essential information when it is non-null and non-empty. Otherwise it falls back
        // to important info whenever that is non-null, even if it is empty. With neither,
        // usefulInfoTV keeps its layout text.
        String essentialInfo = null;
        if (ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(position).getEssentialInformation()
                != null && !ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(position).
                getEssentialInformation().isEmpty()
                ) {
            essentialInfo = ModelVoucherDetailsNew.getInstance().getSetterVoucher().
                    getTourBookingList().get(position).getEssentialInformation();
        } else if (ModelVoucherDetailsNew.getInstance().getSetterVoucher().
                getTourBookingList().get(position).getImportantInfo() != null) {
            essentialInfo = ModelVoucherDetailsNew.getInstance().getSetterVoucher().
                    getTourBookingList().get(position).getImportantInfo();
        }
        if (essentialInfo != null) {
            // The two-argument fromHtml exists from API 24 (N) on. Older devices use the
            // one-argument form, which is deprecated on newer ones.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                usefulInfoTV.setText(Html.fromHtml(essentialInfo, Html.FROM_HTML_MODE_LEGACY));

            } else {
                usefulInfoTV.setText(Html.fromHtml(essentialInfo));
            }
        }
    }

    // Shows each "/"-separated part of the operation details as a red line
    private void getOtherDetails(String otherDetails) {
        // String.split takes a regex, but "/" has no special meaning in a regex, so it splits on
        // every slash. For example, "Meet at lobby/Carry ID" gives two lines. Trailing empty parts
        // are dropped, but an empty part between two slashes still adds a blank line.
        String []otherDetailsArray = otherDetails.split("/");
        for(int i =0;i<otherDetailsArray.length;i++){
            // Adds a view for each part and never clears the container first, so a second call
            // would add the lines again.
            TextView textView = new TextView(this);
            textView.setText(otherDetailsArray[i]);
            textView.setTextColor(Color.RED);
            linLay_other_details.addView(textView);
        }
    }

    @Override
    public void onClick(View view) {

        // Only the toolbar back arrow registers this activity as its listener. Its id leads to the
        // standard back handling, which closes the screen.
        switch (view.getId()) {
            case R.id.sliding_drawer:
                super.onBackPressed();
                break;
            default:

        }
    }

    private void initToolbar() {

        // Uses the framework Toolbar found in the layout. It is not installed as the action bar,
        // so the title is set directly on its text view.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbar_text = (TextView) toolbar.findViewById(R.id.toolbar_text);
        backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        // The back arrow reuses the sliding_drawer view and replaces its image, which is why
        // onClick matches on that id.
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        backArrowImage.setOnClickListener(this);
        toolbar_text.setText("Voucher");
        // setTextSize with a single float argument is in scaled pixels, so the title follows the
        // user's font-size setting.
        toolbar_text.setTextSize(18);
    }

    /**
     * Headings use MUSEO_1, values use MUSEO, and the main tour heading uses MUSEO_2. Any view
     * added to the layout needs a matching entry here to share the font.
     */
    private void setTypeFace() {

        // Views not listed here, such as pick_up_tv, tour_timing_tv, adult_tv, child_tv and
        // txtRemarks, keep the typeface set in the layout.
        Fonts.getInstance().setTextViewFont(txtEmergencyVoucherDetailNumberLabel, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txtHelpLineNumber1, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txtHelplineNumber2, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(reference_number_tv, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(tour_heading_tv, Fonts.MUSEO_2);
        Fonts.getInstance().setTextViewFont(hotelName, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txtVisaVoucherNationalityHeading, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txtVisaVoucherNationalityType, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txtVisaVoucherTxtNoOfAppHeading, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txtVisaVoucherTxtNoOfApp, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txtVisaVoucherProcessingTypeHeading, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txtVisaVoucherProcessingType, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txtVisaVoucherProcessingTimeHeading, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txtVisaVoucherProcessingTime, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(supplierReferenceHeadingTv, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(supplierReferenceTv, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(paymentConfNoHeadingTv, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(payment_conf_no, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(bookingDateHeadingTv, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(booking_date_tv, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(paxNameHeadingTv, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(pax_name_tv, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(tourDateHeadingTv, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(hotelAddress, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(hotelLatLong, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(hotelContactNumber, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(bookingReferenceNoTv, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(proformaInvoiceTv, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(adult_heading_tv1, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(child_heading_tv1, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(adult_tv1, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(child_tv1, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(check_in_heading_tv, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(check_out_date_heading_tv, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(check_in_tv, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(check_out_tv, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(tour_date_tv, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(usefulInfoHeadingTV, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(usefulInfoTV, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(other_detail_header_tv, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(other_detail_tv, Fonts.MUSEO);

    }

    /**
     * Binds every field to its layout id. An id missing from activity_voucher_detail_new leaves
     * the field null, and onCreate would then throw when it first uses it.
     */
    private void initView() {
        relLay_other_details = findViewById(R.id.relLay_other_details);
        other_detail_header_tv = findViewById(R.id.other_detail_header_tv);
        other_detail_tv = findViewById(R.id.other_detail_tv);
        networkImageView = findViewById(R.id.image_network_voucherdetail);
        txtEmergencyVoucherDetailNumberLabel = findViewById(R.id.txtEmergencyVoucherDetailNumberLabel);
        txtHelpLineNumber1 = findViewById(R.id.txtHelplineNumber1);
        txtHelplineNumber2 = findViewById(R.id.txtHelplineNumber2);
        reference_number_tv = findViewById(R.id.reference_number_tv);
        tour_heading_tv = findViewById(R.id.tour_heading_tv);
        hotelName = findViewById(R.id.text_hotel_name);
        hotelAddress = findViewById(R.id.text_hotel_address);
        hotelLatLong = findViewById(R.id.text_hotel_latlong);
        hotelContactNumber = findViewById(R.id.text_hotel_contact);
        // The rating bar is bound here even though setTypeFace skips it, since it has no text.
        ratingBar = findViewById(R.id.ratingBarHotel);
        payment_conf_no = findViewById(R.id.payment_conf_no);
        booking_date_tv = findViewById(R.id.booking_date_tv);
        transfer_type_name_tv = findViewById(R.id.transfer_type_name_tv);
        // The image view for the decoded barcode, used only when the ticket type is "2".
        mXmlCodeImageview = findViewById(R.id.imgXmlCode);
        tour_timing_tv = findViewById(R.id.tour_timing_tv);
        adult_tv = findViewById(R.id.adult_tv);
        child_tv = findViewById(R.id.child_tv);
        pax_name_tv = findViewById(R.id.pax_name_tv);
        pick_up_tv = findViewById(R.id.pick_up_tv);
        tour_date_tv = findViewById(R.id.tour_date_tv);
        adult_heading_tv1 = findViewById(R.id.adult_heading_tv1);
        adult_tv1 = findViewById(R.id.adult_tv1);
        child_heading_tv1 = findViewById(R.id.child_heading_tv1);
        child_tv1 = findViewById(R.id.child_tv1);
        check_in_heading_tv = findViewById(R.id.check_in_heading_tv);
        check_in_tv = findViewById(R.id.check_in_tv);
        check_out_date_heading_tv = findViewById(R.id.check_out_date_heading_tv);
        check_out_tv = findViewById(R.id.check_out_tv);
        txtTour_duration_tv = findViewById(R.id.tour_duration_tv);
        additionalLayoutForTour = findViewById(R.id.additionalLayoutForTour);
        linLayAdditionalLayoutVisa = findViewById(R.id.linLayAdditionalLayoutVisa);
        additionalLayoutForHotel = findViewById(R.id.additionalLayoutForHotel);
        txtVisaVoucherTxtNoOfAppHeading = findViewById(R.id.txtVisaVoucherTxtNoOfAppHeading);
        txtVisaVoucherTxtNoOfApp = findViewById(R.id.txtVisaVoucherTxtNoOfApp);
        txtVisaVoucherNationalityHeading = findViewById(R.id.txtVisaVoucherNationalityHeading);
        txtVisaVoucherNationalityType = findViewById(R.id.txtVisaVoucherNationalityType);
        txtVisaVoucherProcessingTypeHeading = findViewById(R.id.txtVisaVoucherProcessingTypeHeading);
        txtVisaVoucherProcessingType = findViewById(R.id.txtVisaVoucherProcessingType);
        txtVisaVoucherProcessingTimeHeading = findViewById(R.id.txtVisaVoucherProcessingTimeHeading);
        txtVisaVoucherProcessingTime = findViewById(R.id.txtVisaVoucherProcessingTime);
        supplierReferenceHeadingTv = findViewById(R.id.supplier_reference_heading_tv);
        supplierReferenceTv = findViewById(R.id.supplier_reference_tv);
        paymentConfNoHeadingTv = findViewById(R.id.payment_conf_no_heading_tv);
        linLayPickUpPointTour = findViewById(R.id.linLayPickUpPointTour);
        bookingDateHeadingTv = findViewById(R.id.booking_date_heading_tv);
        paxNameHeadingTv = findViewById(R.id.pax_name_heading_tv);
        tourDateHeadingTv = findViewById(R.id.tour_date_heading_tv);
        bookingReferenceNoTv = findViewById(R.id.booking_reference_no_tv);
        proformaInvoiceTv = findViewById(R.id.proforma_invoice_tv);
        mLayoutRemarks = findViewById(R.id.lytRemarks);
        linLayHotelInfo = findViewById(R.id.linLayHotelInfo);
        txtRemarks = findViewById(R.id.txtRemarks);
        // The container that getOtherDetails fills. It sits inside relLay_other_details, which is
        // hidden unless operation details are shown.
        linLay_other_details = findViewById(R.id.linLay_other_details);
        // The tap targets for the helpline rows. They wrap the number text views, so a tap
        // anywhere on the row opens the dialer.
        txtHelplineNumber1Layout = findViewById(R.id.txtHelplineNumber1Layout);
        txtHelplineNumber2Layout = findViewById(R.id.txtHelplineNumber2Layout);
        usefulInfoHeadingTV = findViewById(R.id.usefulInfoHeadingTV);
        usefulInfoTV = findViewById(R.id.usefulInfoTV);

    }
}
