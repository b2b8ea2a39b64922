/*
 * Shows a proforma invoice screen built from the voucher list held by the ModelProformaInvoice
 * singleton and from the logo and contact data held by the ModelWhiteLableAPIDetails singleton.
 * onCreate binds the views and fills the header from the first voucher. It then inflates, for each
 * voucher, a ticket card and, unless that voucher is cancelled or rejected, a cancellation-charges
 * card. Booking amounts are summed into a per-voucher figure and a running grand total, leaving
 * out cancelled or rejected bookings, and the grand total is shown after the loop. Every amount
 * shown goes through getConvertedAmount, which uses the currency read from the first voucher when
 * the activity is constructed.
 */
package com.valrilio.goa.booking;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.booking.model.ModelProformaInvoice;
import com.valrilio.goa.booking.setters.SetterVoucher;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;

/**
 * Reads both singletons directly and keeps no copy of its own besides currency and the running
 * total. It is its own click listener, but only the toolbar back arrow is routed to onClick; the
 * helpline rows use anonymous listeners.
 */
public class ActivityProformaInvoice extends AppCompatActivity implements View.OnClickListener{

    private Toolbar toolbar;
    private ImageView backArrowImage;
    private NetworkImageView networkImageView;
    /**
     * Taken from the controller singleton when the instance is created, so the logo request in
     * onCreate shares that loader and its cache with the rest of the app.
     */
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
    private TextView
            pax_name_tv,
            pay_id_tv,
            booking_ref_tv,
            reference_number_tv;

    //region################## DECLARATION FOR HEADING VIEWS #################
    private TextView
            txtEmergencyVoucherDetailNumberLabel,
            txtHelpLineNumber1,
            txtHelplineNumber2,text2,
            text1, proforma_invoice_tv,
            booking_ref_heading_tv,
            pay_id_heading_tv,
            pax_name_heading_tv,
            supplier_name_heading_tv,
            supplier_name_tv,
            tickets_heading_tv,
            cancellation_heading_tv,
            total_amount1_heading_tv, emailIdHeadingTV, emailIdTV, mobileHeadingTV, mobileTV;
    //endregion

    //region################## DECLARATION FOR LAYOUTS #################
    private LinearLayout
            ticketsAndExcursionsLayout,
            cancellationChargesLayout,
            txtHelplineNumber1Layout,
            txtHelplineNumber2Layout,
            cancellationLayout;
    //endregion

    private double totalAmount = 0.0;
    /**
     * Runs as a field initializer, before onCreate, so the voucher list must already hold at least
     * one entry when the system instantiates this activity. An empty list throws here and the
     * screen never opens.
     */
    private String currency = ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(0).getLocalCurrency();
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proforma_invoice);
        // When the controller's isHandleException flag is set, this replaces the process-wide
        // default handler for every thread, not just for this screen.
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(
                    ActivityProformaInvoice.this));
        }
        // initView must run before setTypeFace and before any data is bound, because until then
        // every view field is still null. initToolbar only looks up its own views, so its place in
        // this order does not matter.
        initView();
        initToolbar();
        setTypeFace();
        // The base host for the logo is picked by a case-insensitive match on the current URL from
        // the white-label details. Any other value falls through to the second host.
        String url = "";
        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agentportal.example")) {
            url = "http://www.agent-portal.example/";
        } else {
            url = "http://www.travel-site.example/";
        }
        // The logo path comes from the first voucher entry of the white-label details, so that
        // list must not be empty. NetworkImageView loads the image asynchronously through the
        // shared loader.
        networkImageView.setImageUrl(url + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getVoucher().get(0).getLogoUrl(), imageLoader);

        // The first helpline row gets its text and its tap action only when at least one contact
        // exists. Otherwise it keeps whatever the layout declares and does nothing when tapped.
        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().size() > 0) {
            txtHelpLineNumber1.setText(" " + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(0).getConNumber());
            txtHelplineNumber1Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call. The number is read again from the singleton at tap time rather
                    // than captured when the listener is created.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(0).getConNumber()));
                    startActivity(intent);
                }
            });
        }

        // The second row needs at least two contacts. With exactly one contact, only the first row
        // is wired up.
        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().size() > 1) {

            txtHelplineNumber2.setText(" " + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(1).getConNumber());
            txtHelplineNumber2Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(1).getConNumber()));
                    startActivity(intent);
                }
            });
        }

        // All header fields come from the first voucher only, even when the list holds several.
        // The reference number appears twice: with a label in the top line and bare in the booking
        // reference field.
        reference_number_tv.setText("Reference Number " + ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(0).getReferenceNo());
        booking_ref_tv.setText(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(0).getReferenceNo());
        pay_id_tv.setText(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(0).getShoppingTransactionNumber());
        emailIdTV.setText(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(0).getEmail());
        mobileTV.setText(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(0).getMobile());
        // Selecting the email view is what lets a marquee-ellipsized TextView scroll. It only has
        // a visible effect if the layout gives this view that ellipsize mode.
        emailIdTV.setSelected(true);
        pax_name_tv.setText(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(0).getPassengerName());

        // The heading view with the supplier id is relabelled at runtime, and its value field
        // shows the payment method instead.
        supplier_name_heading_tv.setText("Payment Type:");
        supplier_name_tv.setText(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(0).getPaymentMethod());

        // Builds one ticket card per voucher, in list order. totalAmount is never reset here, so
        // onCreate relies on the field starting at 0.0 for a fresh instance.
        for (int i = 0; i < ModelProformaInvoice.getInstance().getSetterVoucherArrayList().size(); i++) {
            double amt = 0;
            String tourDate = null;
            for (int j = 0; j < ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getTourBookingList().size(); j++) {

                // amt holds this voucher's sum and totalAmount the grand total. For example,
                // bookings of 100 Confirmed, 50 Cancelled and 30 Rejected add 100 to both. Note
                // that "Cancelled" is matched ignoring case, while "Reject" is a case-sensitive
                // substring test.
                double t = ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getTourBookingList().get(j).getTotalAmount();
                // Cancelled or rejected bookings do not count towards the total
                if (ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getTourBookingList().get(j).getBookingStatus().equalsIgnoreCase("Cancelled") || ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getTourBookingList().get(j).getBookingStatus().contains("Reject")) {
                    t = 0;
                }

                totalAmount += t;
                amt += t;

                // Each pass overwrites tourDate, so after the loop it holds the travel date of the
                // last booking. Only the single-tour branch further down uses it.
                tourDate = ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getTourBookingList().get(j).getTravelDate();
            }

            //region######### DECLARATION OF CONTENT VIEWS #########
            final View view = View.inflate(this, R.layout.layout_list_item_tickets_and_excursions, null);

            // Each card inflates a fresh copy of the same item layout with no parent, so these
            // lookups find views inside this card only. The card is attached to the page at the
            // end of the iteration.
            TextView
                    tour_heading_tv = (TextView) view.findViewById(R.id.tour_heading_tv),
                    voucher_status_tv = (TextView) view.findViewById(R.id.voucher_status_tv),
                    value_tv = (TextView) view.findViewById(R.id.value_tv),
                    ticket_tv = (TextView) view.findViewById(R.id.ticket_tv),
                    total_amount_tv = (TextView) view.findViewById(R.id.total_amount_tv),
                    tour_date_tv = (TextView) view.findViewById(R.id.tour_date_tv),
                    tour_date_heading_tv = (TextView) view.findViewById(R.id.tour_date_heading_tv),
                    ticket_heading_tv = (TextView) view.findViewById(R.id.ticket_heading_tv),
                    value_heading_tv = (TextView) view.findViewById(R.id.value_heading_tv),
                    total_amount_heading_tv = (TextView) view.findViewById(R.id.total_amount_heading_tv);
            LinearLayout
                    linLayProcessingTime = (LinearLayout) view.findViewById(R.id.linLayProcessingTime),
                    detailsLayout = (LinearLayout) view.findViewById(R.id.detailsLayout),
                    tourDetailsLayout = (LinearLayout) view.findViewById(R.id.tourDetailsLayout),
                    statusLayout = (LinearLayout) view.findViewById(R.id.statusLayout),
                    totalAmountLayout = (LinearLayout) view.findViewById(R.id.totalAmountLayout);
            TextView
                    processing_time_tv = (TextView) view.findViewById(R.id.txtVisaHeadingTvProcessingType),
                    processing_time_heading_tv = (TextView) view.findViewById(R.id.txtVisaHeadingTvProcessingTypeHeading);
            // Throughout this class, MUSEO_1 goes on headings and MUSEO on values.
            Fonts.getInstance().setTextViewFont(processing_time_heading_tv, Fonts.MUSEO_1);
            // The processing-time row is given fonts for every card, but it is only made visible
            // for visa bookings.
            Fonts.getInstance().setTextViewFont(processing_time_tv, Fonts.MUSEO);
            // Hotel fields
            TextView
                    check_in_heading_tv = (TextView) view.findViewById(R.id.txt_chechIn),
                    check_in_tv = (TextView) view.findViewById(R.id.txt_chechIn_value),
                    check_out_heading_tv = (TextView) view.findViewById(R.id.txt_chechOut),
                    check_out_tv = (TextView) view.findViewById(R.id.txt_chechOut_value);
            LinearLayout
                    linLay_additionalHotel = (LinearLayout) view.findViewById(R.id.linLay_additionalHotel);

            Fonts.getInstance().setTextViewFont(check_in_heading_tv, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(check_in_tv, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(check_out_heading_tv, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(check_out_tv, Fonts.MUSEO);
            //endregion

            //region--------------- SETTING DATA ---------------
            SetterVoucher voucher = ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i);
            // The status text is the voucher-level status, and the chain below picks its colour.
            // Equal strings are compared ignoring case, except that "Reject" is a plain substring
            // test. Any unmatched status gets the on-request colour.
            voucher_status_tv.setText(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getBookingStatus());

            // region for  set booking status color
            if (voucher.getBookingStatus().equalsIgnoreCase("Confirmed")) {
                voucher_status_tv.setTextColor(ContextCompat.getColor(ActivityProformaInvoice.this, R.color.statusConfirmed));
            } else if (voucher.getBookingStatus().equalsIgnoreCase("Cancelled")) {
                voucher_status_tv.setTextColor(ContextCompat.getColor(ActivityProformaInvoice.this, R.color.statusCancelled));
            } else if (voucher.getBookingStatus().equalsIgnoreCase("Vouchered")) {
                voucher_status_tv.setTextColor(ContextCompat.getColor(ActivityProformaInvoice.this, R.color.statusVouchered));
            } else if (voucher.getBookingStatus().equalsIgnoreCase("In Process") ||
                    voucher.getBookingStatus().equalsIgnoreCase("In Progress")) {
                // Reads the first tour booking without a size check, so an "In Process" or "In
                // Progress" voucher with an empty booking list throws here. For visa, the status
                // text itself is also swapped for a string resource.
                switch (voucher.getTourBookingList().get(0).getServiceName().toLowerCase().trim()) {
                    case "visa":
                        voucher_status_tv.setText(getResources().getString(R.string.application_in_process));
                        voucher_status_tv.setTextColor(ContextCompat.getColor(ActivityProformaInvoice.this, R.color.statusApplicationInProcess));
                        break;
                    case "city tour":
                        voucher_status_tv.setTextColor(ContextCompat.getColor(ActivityProformaInvoice.this, R.color.statusCompleted));
                        voucher_status_tv.setTextColor(ContextCompat.getColor(ActivityProformaInvoice.this, R.color.redbutton));
                        break;
                    default:
                        voucher_status_tv.setTextColor(ContextCompat.getColor(ActivityProformaInvoice.this, R.color.statusApplicationInProcess));
                        break;
                }
            } else if (voucher.getBookingStatus().equalsIgnoreCase("Completed")) {
                voucher_status_tv.setTextColor(ContextCompat.getColor(ActivityProformaInvoice.this, R.color.statusCompleted));
            } else if (voucher.getBookingStatus().equalsIgnoreCase("Payment Declined")) {
                voucher_status_tv.setTextColor(ContextCompat.getColor(ActivityProformaInvoice.this, R.color.statusPaymentDecline));
            } else if (voucher.getBookingStatus().trim().equalsIgnoreCase("In Queue")) {
                voucher_status_tv.setTextColor(ContextCompat.getColor(ActivityProformaInvoice.this, R.color.statusInQueue));
            } else if (voucher.getBookingStatus().contains("Reject")) {
                voucher_status_tv.setTextColor(ContextCompat.getColor(ActivityProformaInvoice.this, R.color.statusReject));
            } else {
                voucher_status_tv.setTextColor(ContextCompat.getColor(ActivityProformaInvoice.this, R.color.statusOnRequest));
            }
//endregion
            String setServiceName = null;
            // With an empty booking list, none of the service-specific fields are filled and
            // setServiceName stays null. That null later becomes the cancellation card's heading.
            if (voucher.getTourBookingList().size() > 0) {
                // Only the first booking's service name picks the card style, matched ignoring
                // case: "Visa", then "Hotel", then everything else.
                if (voucher.getTourBookingList().get(0).getServiceName().equalsIgnoreCase("Visa")) {
                    linLayProcessingTime.setVisibility(View.VISIBLE);
                    final String serviceName = voucher.getTourBookingList().get(0).getProductName();
                    setServiceName = serviceName;
                    tour_heading_tv.setText(serviceName);
                    ticket_heading_tv.setText(getResources().getString(R.string.noOfApplication));
                    tour_date_heading_tv.setText(getResources().getString(R.string.processing_type));


                    // Visa cards reuse the ticket and tour-date rows for the application count and
                    // the processing type, and they show the processing time in days.
                    ticket_tv.setText(voucher.getNoOfVisa());
                    tour_date_tv.setText(voucher.getProcessingType());
                    processing_time_tv.setText(voucher.getProcessingTime()+" Days");

                } else if (voucher.getTourBookingList().get(0).getServiceName().equalsIgnoreCase("Hotel")) {
                    linLayProcessingTime.setVisibility(View.GONE);
                    linLay_additionalHotel.setVisibility(View.VISIBLE);
                    final String serviceName = voucher.getTourBookingList().get(0).getProductName();
                    setServiceName = serviceName;
                    tour_heading_tv.setText(serviceName);
                    tour_date_heading_tv.setText(getResources().getString(R.string.room_type));
                    tour_date_tv.setText(voucher.getTourBookingList().get(0).getRoomType());
                    // Check-in uses the first booking's travel date and check-out its check-out
                    // date, both converted from FORMAT1 to FORMAT4 by getDateString.
                    check_in_tv.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1, RaynaUtils.DATE_FORMAT.FORMAT4, voucher.getTourBookingList().get(0).getTravelDate()));
                    check_out_tv.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1, RaynaUtils.DATE_FORMAT.FORMAT4, voucher.getTourBookingList().get(0).getCheckOutDate()));
                    ticket_heading_tv.setText(getResources().getString(R.string.occupancy));
                    ticket_tv.setText(voucher.getAdult() + " Adult " + voucher.getChildren() + " Child ");
                } else {
                    linLayProcessingTime.setVisibility(View.GONE);
                    // A voucher counts as a single tour when its combo name is null or empty. Any
                    // non-empty combo name switches it to the per-booking layout below.
                    if (voucher.getComboName() == null || voucher.getComboName().equalsIgnoreCase("")) {
                        final String serviceName = voucher.getTourBookingList().get(0).getProductName();
                        setServiceName = serviceName;
                        tour_date_heading_tv.setText(getResources().getString(R.string.tour_date));
                        tour_date_tv.setText(RaynaUtils.displayDate(tourDate));
                        ticket_heading_tv.setText(getResources().getString(R.string.ticket));
                        // Party counts are voucher-level figures. Hotel cards leave out infants,
                        // while tour and combo rows include them.
                        ticket_tv.setText(voucher.getAdult() + " Adult " + voucher.getChildren() + " Child " + voucher.getInfant() + " Infant");

                    } else {
                        // Combo: one sub-item per tour booking
                        final String serviceName = voucher.getComboName();
                        setServiceName = serviceName;

                        // For a combo, the parent card's own status and detail rows are hidden.
                        // Each booking then gets its own sub-card, added inside the parent's
                        // tourDetailsLayout.
                        statusLayout.setVisibility(View.GONE);
                        detailsLayout.setVisibility(View.GONE);
                        for (int k = 0; k < voucher.getTourBookingList().size(); k++) {
                            // Sub-cards reuse the same item layout, so every row they do not need
                            // has to be hidden explicitly.
                            final View view1 = View.inflate(this, R.layout.layout_list_item_tickets_and_excursions, null);

                            TextView
                                    tour_heading_tv1 = (TextView) view1.findViewById(R.id.tour_heading_tv),
                                    tour_date_heading_tv1 = (TextView) view1.findViewById(R.id.tour_date_heading_tv),
                                    ticket_heading_tv1 = (TextView) view1.findViewById(R.id.ticket_heading_tv),
                                    value_heading_tv1 = (TextView) view1.findViewById(R.id.value_heading_tv);
                            LinearLayout
                                    linLayProcessingTime1 = (LinearLayout) view1.findViewById(R.id.linLayProcessingTime),
                                    totalAmountLayout1 = (LinearLayout) view1.findViewById(R.id.totalAmountLayout);
                            // Hiding the processing time and total rows keeps the total shown
                            // once, on the parent card, instead of once per booking.
                            linLayProcessingTime1.setVisibility(View.GONE);
                            totalAmountLayout1.setVisibility(View.GONE);
                            TextView
                                    tour_date_tv1 = (TextView) view1.findViewById(R.id.tour_date_tv),
                                    ticket_tv1 = (TextView) view1.findViewById(R.id.ticket_tv),
                                    voucher_status_tv1 = (TextView) view1.findViewById(R.id.voucher_status_tv),
                                    value_tv1 = (TextView) view1.findViewById(R.id.value_tv);
                            Fonts.getInstance().setTextViewFont(tour_heading_tv1, Fonts.MUSEO_1);
                            Fonts.getInstance().setTextViewFont(tour_date_heading_tv1, Fonts.MUSEO_1);
                            Fonts.getInstance().setTextViewFont(ticket_heading_tv1, Fonts.MUSEO_1);
                            Fonts.getInstance().setTextViewFont(value_heading_tv1, Fonts.MUSEO_1);
                            Fonts.getInstance().setTextViewFont(voucher_status_tv1, Fonts.MUSEO);
                            Fonts.getInstance().setTextViewFont(value_tv1, Fonts.MUSEO);
                            Fonts.getInstance().setTextViewFont(ticket_tv1, Fonts.MUSEO);
                            Fonts.getInstance().setTextViewFont(tour_date_tv1, Fonts.MUSEO);
                            // Unlike the single-tour card, each sub-card shows its own booking's
                            // raw travel date with no reformatting. It also shows the
                            // voucher-level party counts.
                            tour_heading_tv1.setText(voucher.getTourBookingList().get(k).getProductName());
                            ticket_tv1.setText(voucher.getAdult() + " Adult " + voucher.getChildren() + " Child " + voucher.getInfant() + " Infant");
                            tour_date_tv1.setText(voucher.getTourBookingList().get(k).getTravelDate());
                            // A cancelled or rejected booking shows a zero value, which matches
                            // the booking being left out of amt and totalAmount above.
                            if (voucher.getTourBookingList().get(k).getBookingStatus().equalsIgnoreCase("Cancelled")
                                    || voucher.getTourBookingList().get(k).getBookingStatus().contains("Reject")) {
                                value_tv1.setText(currency + " 0");
                            } else {
                                value_tv1.setText(currency + " " +
                                        RaynaUtils.displayCurrency(getConvertedAmount(voucher.getTourBookingList().get(k).getTotalAmount())));
                            }
                            voucher_status_tv1.setText(voucher.getTourBookingList().get(k).getBookingStatus());

                            // region for  set booking status color in combo
                            if (voucher.getTourBookingList().get(k).getBookingStatus().equalsIgnoreCase("Confirmed")) {
                                voucher_status_tv1.setTextColor(getResources().getColor(R.color.statusConfirmed));
                            } else if (voucher.getTourBookingList().get(k).getBookingStatus().equalsIgnoreCase("Cancelled")) {
                                voucher_status_tv1.setTextColor(getResources().getColor(R.color.statusCancelled));
                            } else if (voucher.getTourBookingList().get(k).getBookingStatus().equalsIgnoreCase("Vouchered")) {
                                voucher_status_tv1.setTextColor(getResources().getColor(R.color.statusVouchered));
                            } else if (voucher.getTourBookingList().get(k).getBookingStatus().equalsIgnoreCase("In Process") ||
                                    voucher.getTourBookingList().get(k).getBookingStatus().equalsIgnoreCase("In Progress")) {
                                voucher_status_tv1.setTextColor(getResources().getColor(R.color.statusCompleted));
                            } else if (voucher.getTourBookingList().get(k).getBookingStatus().equalsIgnoreCase("Completed")) {
                                voucher_status_tv1.setTextColor(getResources().getColor(R.color.statusCompleted));
                            }
                            else if(voucher.getTourBookingList().get(k).getBookingStatus().equalsIgnoreCase("Payment Declined")){
                                voucher_status_tv1.setTextColor(ContextCompat.getColor(ActivityProformaInvoice.this, R.color.statusPaymentDecline));
                            }
                            else {
                                voucher_status_tv1.setTextColor(getResources().getColor(R.color.statusOnRequest));
                            }
                            //endregion

                            tourDetailsLayout.addView(view1);
                        }

                    }
                    // Only the combined tour/combo branch sets the heading here. The visa and
                    // hotel branches have already set it themselves.
                    tour_heading_tv.setText(setServiceName);
                }
            }

            Fonts.getInstance().setTextViewFont(tour_heading_tv, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(tour_date_heading_tv, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(ticket_heading_tv, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(value_heading_tv, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(total_amount_heading_tv, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(voucher_status_tv, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(value_tv, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(ticket_tv, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(total_amount_tv, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(tour_date_tv, Fonts.MUSEO);

            // Both the value row and the total row show the same per-voucher sum, converted and
            // formatted by displayCurrency.
            value_tv.setText(currency + " " +
                    RaynaUtils.displayCurrency(getConvertedAmount(amt)));

            total_amount_tv.setText(currency + " " +
                    RaynaUtils.displayCurrency(getConvertedAmount(amt)));
//endregion

            if (!ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getBookingStatus().equalsIgnoreCase("cancelled") &&
                    !ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getBookingStatus().contains("Reject")) {

                //region######### DECLARATION OF NUMBER OF BOOKING VIEWS #########
                final View view1 = View.inflate(this, R.layout.layout_list_item_cancellation_charges, null);
                // This cancellation card is built only for vouchers whose status is neither
                // "cancelled" (ignoring case) nor a string containing "Reject". Its heading is
                // setServiceName, which is null when the voucher has no bookings.
                TextView
                        tourHeadingTV = (TextView) view1.findViewById(R.id.tour_heading_tv);
                Fonts.getInstance().setTextViewFont(tourHeadingTV, Fonts.MUSEO_1);
                LinearLayout
                        linearLayoutCancellationPolicy = (LinearLayout) view1.findViewById(R.id.cancellationLayout);
                //endregion

                //region########## SETTING DATA ##########
                tourHeadingTV.setText(setServiceName);
                // Each policy inflates its own row. A row is attached at most once in the
                // single-tour path, and only when a booking matches in the combo path.
                for (int j = 0; j < voucher
                        .getCancellationPolicy().size(); j++) {
                    final View policyView = View.inflate(this, R.layout.layout_item_cancellation_charges, null);
                    LinearLayout
                            lay_policy = (LinearLayout) policyView.findViewById(R.id.lay_policy),
                            lay_policy_forTour = (LinearLayout) policyView.findViewById(R.id.lay_policy_forTour);
                    View
                            dotted_seperater=policyView.findViewById(R.id.dotted_seperater);

                    // Starts every row with the simple layout visible and the per-tour layout
                    // hidden. The branches below flip this as needed.
                    lay_policy.setVisibility(View.VISIBLE);
                    lay_policy_forTour.setVisibility(View.GONE);

                    TextView
                            cancellation_date_tv = (TextView) policyView.findViewById(R.id.cancellation_date_tv),
                            cancellation_amount_tv = (TextView) policyView.findViewById(R.id.cancellation_amount_tv);

                    // Views for the per-tour cancellation policy
                    TextView
                            cancellation_date_tv_fromTour = (TextView) policyView.findViewById(R.id.cancellation_date_tv_fromTour),
                            cancellation_date_tv_toTour = (TextView) policyView.findViewById(R.id.cancellation_date_tv_toTour),
                            cancellation_date_tv_Tour = (TextView) policyView.findViewById(R.id.cancellation_date_tv_Tour),
                            cancellation_amount_tv_forTour = (TextView) policyView.findViewById(R.id.cancellation_amount_tv_forTour),
                            tourNameTV=(TextView) policyView.findViewById(R.id.tourNameTV);
                    Fonts.getInstance().setTextViewFont(cancellation_date_tv, Fonts.MUSEO);
                    Fonts.getInstance().setTextViewFont(cancellation_amount_tv, Fonts.MUSEO);
                    Fonts.getInstance().setTextViewFont(cancellation_date_tv_fromTour, Fonts.MUSEO);
                    Fonts.getInstance().setTextViewFont(cancellation_date_tv_toTour, Fonts.MUSEO);
                    Fonts.getInstance().setTextViewFont(cancellation_date_tv_Tour, Fonts.MUSEO);
                    Fonts.getInstance().setTextViewFont(cancellation_amount_tv_forTour, Fonts.MUSEO);
                    // Every row but the last gets a separator below it. With three policies, rows
                    // 0 and 1 show one and row 2 does not.
                    if(j<(voucher.getCancellationPolicy().size()-1)) {
                        dotted_seperater.setVisibility(View.VISIBLE);
                    }else {
                        dotted_seperater.setVisibility(View.GONE);
                    }

                    // The single-tour check matches the one on the ticket card: a null or empty
                    // combo name.
                    if (voucher.getComboName() == null || voucher.getComboName().equalsIgnoreCase("")) {
                        // Each policy row is added once, laid out for the first tour booking.
                        if (!voucher.getBookingStatus().equalsIgnoreCase("cancelled")) {
                            // Once addView gives policyView a parent, the loop condition fails and
                            // the loop stops. Since both branches add the row, only the booking at
                            // index 0 is ever looked at.
                            for (int k = 0; k < voucher.getTourBookingList().size() && policyView.getParent() == null; k++) {
                                // A booking whose service is "city tour" (ignoring case) gets the
                                // split from/to layout with FORMAT15 to FORMAT16 dates. Any other
                                // service gets a single "from TO to" line with FORMAT13 to FORMAT4
                                // dates.
                                if(voucher.getTourBookingList().get(k).getServiceName().equalsIgnoreCase("city tour")){
                                    lay_policy.setVisibility(View.GONE);
                                    lay_policy_forTour.setVisibility(View.VISIBLE);
                                    tourNameTV.setVisibility(View.GONE);
                                    cancellation_date_tv_fromTour.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT15, RaynaUtils.DATE_FORMAT.FORMAT16, voucher.getCancellationPolicy().get(j).getFromDate()));
                                    cancellation_date_tv_toTour.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT15, RaynaUtils.DATE_FORMAT.FORMAT16, voucher.getCancellationPolicy().get(j).getToDate()));
                                    cancellation_amount_tv_forTour.setText(currency + " " + RaynaUtils.displayCurrency(getConvertedAmount(voucher.getCancellationPolicy().get(j).getCancellationAmount())));
                                    linearLayoutCancellationPolicy.addView(policyView);
                                }
                                else {
                                    lay_policy.setVisibility(View.VISIBLE);
                                    lay_policy_forTour.setVisibility(View.GONE);
                                    tourNameTV.setVisibility(View.GONE);
                                    cancellation_date_tv.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT13, RaynaUtils.DATE_FORMAT.FORMAT4, voucher.getCancellationPolicy().get(j).getFromDate()) +
                                            " TO " +
                                            RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT13, RaynaUtils.DATE_FORMAT.FORMAT4, voucher.getCancellationPolicy().get(j).getToDate()));
                                    cancellation_amount_tv.setText(currency + " " + RaynaUtils.displayCurrency(getConvertedAmount(voucher.getCancellationPolicy().get(j).getCancellationAmount())));
                                    linearLayoutCancellationPolicy.addView(policyView);
                                }
                            }
                        }
                    } else {
                        // Combo: show the policy under the tour booking it belongs to
                        for (int k = 0; k < voucher.getTourBookingList().size(); k++) {
                            // Each booking's id is a string parsed as an int, so a non-numeric id
                            // throws NumberFormatException. A policy with no matching booking, or
                            // whose match is cancelled, adds no row at all.
                            if (Integer.parseInt(voucher.getTourBookingList().get(k).getBookingId()) == voucher.getCancellationPolicy().get(j).getBookingId()
                                    && !voucher.getTourBookingList().get(k).getBookingStatus().equalsIgnoreCase("Cancelled")) {
                                // In combos the product name is kept visible so the reader can
                                // tell which booking each policy row belongs to.
                                tourNameTV.setText(voucher.getTourBookingList().get(k).getProductName());
                                lay_policy.setVisibility(View.GONE);
                                lay_policy_forTour.setVisibility(View.VISIBLE);
                                cancellation_date_tv_fromTour.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT15, RaynaUtils.DATE_FORMAT.FORMAT16, voucher.getCancellationPolicy().get(j).getFromDate()));
                                cancellation_date_tv_toTour.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT15, RaynaUtils.DATE_FORMAT.FORMAT16, voucher.getCancellationPolicy().get(j).getToDate()));
                                cancellation_amount_tv_forTour.setText(currency + " " + RaynaUtils.displayCurrency(getConvertedAmount(voucher.getCancellationPolicy().get(j).getCancellationAmount())));
                                linearLayoutCancellationPolicy.addView(policyView);
                            }
                        }
                    }

                }
                //endregion

            // No cancellation policy found
            if(voucher.getCancellationPolicy().size()==0){
                // Runs only when the voucher has no policies. It reuses the row layout, hides the
                // policy block and shows the no-policy text instead.
                final View noPolicyView = View.inflate(this, R.layout.layout_item_cancellation_charges, null);
                noPolicyView.findViewById(R.id.lay_policy).setVisibility(View.GONE);
                TextView
                        txt_noPolicy = (TextView) noPolicyView.findViewById(R.id.txt_noPolicy);
                Fonts.getInstance().setTextViewFont(txt_noPolicy, Fonts.MUSEO);
                txt_noPolicy.setVisibility(View.VISIBLE);
                linearLayoutCancellationPolicy.addView(noPolicyView);
            }

                // The card goes into the page's cancellation list even when combo matching added
                // no rows to it.
                cancellationChargesLayout.addView(view1);
            } else {

                // This hides the page-level cancellation section, not a single card. Nothing later
                // in the loop shows it again, so one cancelled or rejected voucher leaves the
                // section hidden for the whole screen.
                cancellationLayout.setVisibility(View.GONE);

            }

            // The card is attached only after all its rows, sub-cards and policy cards are built.
            // Vouchers therefore appear in list order.
            ticketsAndExcursionsLayout.addView(view);
        }
        // Converts the unrounded grand total once. Because getConvertedAmount is a plain division,
        // this equals the sum of the per-voucher values before displayCurrency formats them.
        total_amount1_heading_tv.setText("Total Amount " + currency + " " + RaynaUtils.displayCurrency(getConvertedAmount(totalAmount)));
    }

    /**
     * Applies fonts to the page-level views that initView looked up, so it must run after
     * initView. The per-card views are given their fonts inside the voucher loop instead.
     */
    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(txtEmergencyVoucherDetailNumberLabel, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(proforma_invoice_tv, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(booking_ref_heading_tv, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(pay_id_heading_tv, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(pax_name_heading_tv, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(supplier_name_heading_tv, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(tickets_heading_tv, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(total_amount1_heading_tv, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(cancellation_heading_tv, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(text1, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(text2, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(reference_number_tv, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txtHelpLineNumber1, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txtHelplineNumber2, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(pay_id_tv, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(pax_name_tv, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(supplier_name_tv, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(booking_ref_tv, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(emailIdHeadingTV, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(emailIdTV, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(mobileHeadingTV, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(mobileTV, Fonts.MUSEO);
    }

    /**
     * The toolbar's drawer icon view is reused as a back arrow. Its clicks go to this activity's
     * onClick.
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title view is looked up inside the toolbar, not the whole layout, so the ids must
        // belong to the included toolbar layout.
        TextView toolbarTextHeading = (TextView) toolbar.findViewById(R.id.toolbar_text);
        backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        backArrowImage.setOnClickListener(ActivityProformaInvoice.this);
        toolbarTextHeading.setText("Proforma Invoice");
        toolbarTextHeading.setTextSize(18);
    }

    /**
     * Looks up every page-level view once so onCreate and setTypeFace can use the fields. Each id
     * must exist in activity_proforma_invoice, or the matching field stays null and its first use
     * throws.
     */
    private void initView() {

        networkImageView = (NetworkImageView) findViewById(R.id.image_network_voucherdetail);
        txtEmergencyVoucherDetailNumberLabel = (TextView) findViewById(R.id.txtEmergencyVoucherDetailNumberLabel);
        txtHelpLineNumber1 = (TextView) findViewById(R.id.txtHelplineNumber1);
        txtHelplineNumber2 = (TextView) findViewById(R.id.txtHelplineNumber2);
        proforma_invoice_tv = (TextView) findViewById(R.id.proforma_invoice_tv);
        booking_ref_tv = (TextView) findViewById(R.id.booking_ref_tv);
        reference_number_tv = (TextView) findViewById(R.id.reference_number_tv);
        pay_id_tv = (TextView) findViewById(R.id.pay_id_tv);
        pax_name_tv = (TextView) findViewById(R.id.pax_name_tv);

        text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(R.id.text2);
        booking_ref_heading_tv = (TextView) findViewById(R.id.booking_ref_heading_tv);
        pay_id_heading_tv = (TextView) findViewById(R.id.pay_id_heading_tv);
        pax_name_heading_tv = (TextView) findViewById(R.id.pax_name_heading_tv);
        supplier_name_heading_tv = (TextView) findViewById(R.id.supplier_name_heading_tv);
        supplier_name_tv = (TextView) findViewById(R.id.supplier_name_tv);
        tickets_heading_tv = (TextView) findViewById(R.id.tickets_heading_tv);
        cancellation_heading_tv = (TextView) findViewById(R.id.cancellation_heading_tv);
        total_amount1_heading_tv = (TextView) findViewById(R.id.total_amount1_heading_tv);

        ticketsAndExcursionsLayout = (LinearLayout) findViewById(R.id.ticketsAndExcursionsLayout);
        cancellationChargesLayout = (LinearLayout) findViewById(R.id.cancellationChargesLayout);
        txtHelplineNumber1Layout = (LinearLayout) findViewById(R.id.txtHelplineNumber1Layout);
        txtHelplineNumber2Layout = (LinearLayout) findViewById(R.id.txtHelplineNumber2Layout);
        cancellationLayout = (LinearLayout) findViewById(R.id.cancellationLayout);

        emailIdHeadingTV = (TextView) findViewById(R.id.emailIdHeadingTV);
        emailIdTV = (TextView) findViewById(R.id.emailIdTV);
        mobileHeadingTV = (TextView) findViewById(R.id.mobileHeadingTV);
        mobileTV = (TextView) findViewById(R.id.mobileTV);
    }

    @Override
    public void onClick(View v) {

        // Only the back arrow's id is handled. Any other view that routes its clicks to this
        // listener does nothing.
        switch (v.getId()) {

            case R.id.sliding_drawer:

                // Calling super.onBackPressed gives the default back behaviour, which finishes
                // this activity when nothing else consumes the event.
                super.onBackPressed();

                break;
        }
    }

    // Amounts are in AED; convert them with the voucher's local currency factor
    private double getConvertedAmount(double amount){
        // Divides by the first voucher's local currency factor, so 100 with a factor of 4 becomes
        // 25. When currency is exactly "AED" (case-sensitive), the amount comes back unchanged. A
        // factor of zero gives infinity, since this is double division.
        if(!currency.equals("AED"))
            return amount=amount/ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(0).getLocalCurrencyFactor();
        else
            return amount;
    }
}
