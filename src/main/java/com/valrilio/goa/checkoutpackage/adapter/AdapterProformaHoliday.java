/*
 * Builds a scrollable proforma view for one holiday booking from a single voucher-details object
 * passed in at construction. getItemCount and getItemViewType split the positions into four kinds
 * of row: a header, one row per hotel, one row per tour and a closing footer. onBindViewHolder
 * turns each position back into an index into the hotel or tour list. Hotel and tour rows share
 * one layout and holder class, and tour binding relabels or hides the views that only hotels use.
 * Header data also comes from a white-label settings singleton and from Pref, and any amount whose
 * currency is not AED is divided by the package's currency factor and rounded before display.
 */
package com.valrilio.goa.checkoutpackage.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.holiday.modelvoucher.SetterVoucherDetails;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The adapter keeps no list of its own; counts and indices are recomputed from the hotel and tour
 * list sizes on every call. Those lists must therefore not change size while attached unless
 * RecyclerView is notified.
 */
public class AdapterProformaHoliday extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Source of every row. Package details are read through index 0 in every case and passenger
     * names through index 0 in the header, so both lists need at least one entry before binding.
     */
    private SetterVoucherDetails setterVoucherDetails;
    /**
     * View type ids returned by getItemViewType and switched on when creating and binding holders.
     * HOTEL_DETAILS and TOUR_DETAILS inflate the same layout but stay separate types, so
     * RecyclerView pools their holders apart.
     */
    private static final int HEADER_DETAILS =0;
    private static final int HOTEL_DETAILS = 1;
    private static final int TOUR_DETAILS = 2;
    private static final int FOOTER_DETAILS =3;
    private Context mContext;
    /**
     * Rounds to at most two fraction digits and drops trailing zeros, so 12.5 formats as 12.5 and
     * 7.0 as 7. Locale.US symbols make the decimal separator a dot, so Double.valueOf can parse
     * the text back whatever the device locale.
     */
    final DecimalFormat newFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * Volley image loader taken once from the controller singleton and used only by the header
     * logo view.
     */
    private ImageLoader imageLoader;

    public AdapterProformaHoliday(Context mContext, SetterVoucherDetails setterVoucherDetails) {
        this.mContext = mContext;
        this.setterVoucherDetails = setterVoucherDetails;
        imageLoader = RaynaController.getInstance().getImageLoader();
    }

    /**
     * Inflates the layout that belongs to the view type: the header layout, one shared item layout
     * for hotel and tour rows, or the footer layout. attachToRoot is false because RecyclerView
     * adds the view itself. getItemViewType only returns the four constants, so the final return
     * null is not reached through it.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {

            case HEADER_DETAILS:

                view = inflater.inflate(R.layout.layout_header_proforma_holiday, parent, false);
                return new ViewHolder0(view);

            case HOTEL_DETAILS:

                view = inflater.inflate(R.layout.layout_list_item_proforma_holiday, parent, false);
                return new ViewHolder1(view);

            // Same layout and holder class as hotel rows; binding sets the tour-specific labels
            // and visibility.
            case TOUR_DETAILS:

                view = inflater.inflate(R.layout.layout_list_item_proforma_holiday, parent, false);
                return new ViewHolder1(view);

            case FOOTER_DETAILS:

                view = inflater.inflate(R.layout.layout_footer_proforma_holiday, parent, false);
                return new ViewHolder2(view);
        }

        return null;

    }

    /**
     * Dispatches on the holder's view type and fills it from setterVoucherDetails. The hotel and
     * tour cases turn the adapter position back into a list index, and the footer rebuilds its
     * cancellation rows on every bind. Each amount field repeats the same check: AED amounts are
     * shown as stored, and other currencies are divided by the first package's currency factor and
     * rounded.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) 
    {

        switch (holder.getItemViewType()) 
        {

            case HEADER_DETAILS:

                ViewHolder0 viewHolder0 = (ViewHolder0)holder;

                String ServerImgUrl = "";

                // Picks the base URL for the logo from the stored key. One prefix is used when the
                // key equals the given value ignoring case, and the other prefix for any other
                // value.
                if (Pref.getInstance(mContext).getKeyUrl().equalsIgnoreCase("raynab2b"))
                {

                    ServerImgUrl = "http://www.b2b-portal.example/";

                }
                else
                {

                    ServerImgUrl = "http://www.holiday-site.example/";

                }

                // NetworkImageView loads the prefix plus the logo path through the shared loader.
                // The path comes from the first voucher entry of the white-label settings, so that
                // list must hold at least one element.
                viewHolder0.networkImageView.setImageUrl(ServerImgUrl + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getVoucher().get(0).getLogoUrl(), imageLoader);

                // Helpline rows are filled only for contacts that exist. With no contacts, neither
                // text is set and no click listener is attached.
                if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().size() > 0)
                {

                viewHolder0.txtHelpLineNumber1.setText(" " + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(0).getConNumber());

                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call. The number is read from the singleton again at click time, not
                    // captured when binding.
                    viewHolder0.txtHelplineNumber1Layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent callIntent = new Intent(Intent.ACTION_DIAL);
                            callIntent.setData(Uri.parse("tel:"+ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(0).getConNumber()));
                            mContext.startActivity(callIntent);
                        }
                    });

                }

                // The second helpline needs at least two contacts, because index 1 is the second
                // entry.
                if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().size() > 1) {

                    viewHolder0.txtHelplineNumber2.setText(" " + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(1).getConNumber());

                    viewHolder0.txtHelplineNumber2Layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent callIntent = new Intent(Intent.ACTION_DIAL);
                            callIntent.setData(Uri.parse("tel:"+ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(1).getConNumber()));
                            mContext.startActivity(callIntent);
                        }
                    });
                }

                // Header fields all come from the first package entry and the first passenger. The
                // title reads as the package name followed by the short description in brackets.
                viewHolder0.holiday_name_tv.setText(setterVoucherDetails.getPackageDetails().get(0).getPackageName() +
                        " ("+setterVoucherDetails.getPackageDetails().get(0).getShortDesc()+")");

                // The reference number appears twice: once with a label prefix, and once bare in
                // the booking reference field.
                viewHolder0.reference_number_tv.setText("Reference Number " +setterVoucherDetails.getPackageDetails().get(0).getReferenceNo());
                viewHolder0.booking_ref_tv.setText(setterVoucherDetails.getPackageDetails().get(0).getReferenceNo());
                viewHolder0.pax_name_tv.setText(setterVoucherDetails.getPassengerName().get(0).getFullName());

                // A company name of "-" is replaced by the supplier_or_company string resource.
                // Because "-" has no letters, ignoring case still matches only that single
                // character.
                if (setterVoucherDetails.getPackageDetails().get(0).getCompanyName().equalsIgnoreCase("-")) {
                    viewHolder0.supplier_name_tv.setText(mContext.getString(R.string.supplier_or_company));
                } else {
                    viewHolder0.supplier_name_tv.setText(setterVoucherDetails.getPackageDetails().get(0).getCompanyName());
                }

                viewHolder0.customer_email_tv.setText(setterVoucherDetails.getPackageDetails().get(0).getEmailId());
                viewHolder0.customer_mob_no_tv.setText(setterVoucherDetails.getPackageDetails().get(0).getMobileNo());
                viewHolder0.pay_id_tv.setText(setterVoucherDetails.getPackageDetails().get(0).getPayId());

                break;

            case HOTEL_DETAILS:

                final ViewHolder1 viewHolder1 = (ViewHolder1)holder;

                viewHolder1.tickets_heading_tv.setText("Accommodation");
                // Hotel rows sit at positions 1 up to the hotel count, so position - 1 is the
                // hotel index. With 2 hotels, positions 1 and 2 read hotels 0 and 1.
                String HotelTitle = setterVoucherDetails.getHotelDetail().get(position - 1).getHotelName() + ","+ setterVoucherDetails.getHotelDetail().get(position - 1).getCityName();
                String Address = setterVoucherDetails.getHotelDetail().get(position - 1).getAddress();
                viewHolder1.tour_heading_tv.setText(HotelTitle);
                viewHolder1.tour_heading_tv_address.setText(Address);

                // Four known status values each pick a color resource through exact,
                // case-sensitive matching. Any other status leaves the text color as it is, but
                // the status text is still set below.
                if (setterVoucherDetails.getHotelDetail().get(position - 1).getStatus().equals("Vouchered")){
                    viewHolder1.voucher_status_tv.setTextColor(mContext.getResources().getColor(R.color.statusVouchered));
                } else if (setterVoucherDetails.getHotelDetail().get(position - 1).getStatus().equals("Cancelled")){
                    viewHolder1.voucher_status_tv.setTextColor(mContext.getResources().getColor(R.color.statusCancelled));
                } else if (setterVoucherDetails.getHotelDetail().get(position - 1).getStatus().equals("Completed")){
                    viewHolder1.voucher_status_tv.setTextColor(mContext.getResources().getColor(R.color.statusCompleted));
                } else if (setterVoucherDetails.getHotelDetail().get(position - 1).getStatus().equals("Confirmed")){
                    viewHolder1.voucher_status_tv.setTextColor(mContext.getResources().getColor(R.color.statusConfirmed));
                }

                viewHolder1.voucher_status_tv.setText(setterVoucherDetails.getHotelDetail().get(position - 1).getStatus());
                viewHolder1.check_in_tv.setText(setterVoucherDetails.getHotelDetail().get(position - 1).getFromDate());
                viewHolder1.check_out_tv.setText(setterVoucherDetails.getHotelDetail().get(position - 1).getToDate());
                viewHolder1.room_type_tv.setText(setterVoucherDetails.getHotelDetail().get(position - 1).getRoomTypeName());
                viewHolder1.board_tv.setText(setterVoucherDetails.getHotelDetail().get(position - 1).getMealName());

                // Occupancy uses the package-level adult and child counts, so every hotel row
                // shows the same figures.
                viewHolder1.occupancy_tv.setText(setterVoucherDetails.getPackageDetails().get(0).getAdult() + " Adult, " +
                        setterVoucherDetails.getPackageDetails().get(0).getChild() + " Child");

                Double totalAmount = setterVoucherDetails.getHotelDetail().get(position - 1).getTotalAmount();

                // AED amounts are shown as stored. Other currencies are divided by the
                // currency factor. For example, 1000 with factor 3.0
                // gives 333.33.
                if (!setterVoucherDetails.getPackageDetails().get(0).getCurrencyId().equalsIgnoreCase("AED"))
                {

                    double currencyFactor = setterVoucherDetails.getPackageDetails().get(0).getCurrencyFactor().doubleValue();
                    // Rounding goes through text: divide, format to at most two decimals, then
                    // parse back. With 250 and factor 4, the quotient 62.5 stays 62.5. With 100
                    // and factor 4, the result formats as 25 and parses back to 25.0.
                    totalAmount = Double.valueOf(newFormat.format(totalAmount/currencyFactor));

                }

                // Value and total show the same converted amount after the package currency id. A
                // Double in string concatenation prints at least one decimal, so 25 appears as
                // 25.0.
                viewHolder1.value_tv.setText(setterVoucherDetails.getPackageDetails().get(0).getCurrencyId()+" "+totalAmount);
                viewHolder1.total_amount_tv.setText(setterVoucherDetails.getPackageDetails().get(0).getCurrencyId()+" "+totalAmount);

                break;

            case TOUR_DETAILS:

                final ViewHolder1 viewHolder2 = (ViewHolder1)holder;

                viewHolder2.tickets_heading_tv.setText("Ticket and Excursions");
                // Tours follow the header and all hotel rows, so subtracting the hotel count plus
                // one gives the tour index. With 2 hotels and 3 tours, positions 3, 4 and 5 map to
                // tours 0, 1 and 2.
                final int pos = position - (setterVoucherDetails.getHotelDetail().size() + 1);

                // Hides the address line of the shared layout. A holder created as TOUR_DETAILS is
                // reused only for tour rows, so the GONE settings in this case never reach a hotel
                // row.
                viewHolder2.tour_heading_tv_address.setVisibility(View.GONE);
                viewHolder2.tour_heading_tv.setText(setterVoucherDetails.getTourDetail().get(pos).getTourName());
                if (setterVoucherDetails.getTourDetail().get(pos).getStatus().equals("Vouchered")) {
                    viewHolder2.voucher_status_tv.setTextColor(mContext.getResources().getColor(R.color.statusVouchered));
                } else if (setterVoucherDetails.getTourDetail().get(pos).getStatus().equals("Cancelled")) {
                    viewHolder2.voucher_status_tv.setTextColor(mContext.getResources().getColor(R.color.statusCancelled));
                } else if (setterVoucherDetails.getTourDetail().get(pos).getStatus().equals("Completed")) {
                    viewHolder2.voucher_status_tv.setTextColor(mContext.getResources().getColor(R.color.statusCompleted));
                } else if (setterVoucherDetails.getTourDetail().get(pos).getStatus().equals("Confirmed")) {
                    viewHolder2.voucher_status_tv.setTextColor(mContext.getResources().getColor(R.color.statusConfirmed));
                }

                viewHolder2.voucher_status_tv.setText(setterVoucherDetails.getTourDetail().get(pos).getStatus());

                // The check-in slot is relabelled as the tour date. The check-out heading and
                // value, the room type layout and the view with id view are then hidden, because a
                // tour has a single date.
                viewHolder2.check_in_heading_tv.setText("Tour Date");
                viewHolder2.check_in_tv.setText(setterVoucherDetails.getTourDetail().get(pos).getTourDate());

                viewHolder2.check_out_heading_tv.setVisibility(View.GONE);
                viewHolder2.check_out_tv.setVisibility(View.GONE);
                viewHolder2.room_type_layout.setVisibility(View.GONE);
                viewHolder2.view.setVisibility(View.GONE);

                // The occupancy slot is relabelled Ticket but still shows the package-level adult
                // and child counts.
                viewHolder2.occupancy_heading_tv.setText("Ticket");

                viewHolder2.occupancy_tv.setText(setterVoucherDetails.getPackageDetails().get(0).getAdult() + " Adult, " +
                        setterVoucherDetails.getPackageDetails().get(0).getChild()+" Child");
                Double totalAmount2 = setterVoucherDetails.getTourDetail().get(pos).getTotalAmount();

                // Same conversion as hotel rows: AED is shown as stored, and other currencies are
                // divided by the factor and rounded to two decimals.
                if (!setterVoucherDetails.getPackageDetails().get(0).getCurrencyId().equalsIgnoreCase("AED"))
                {

                    double currencyFactor = setterVoucherDetails.getPackageDetails().get(0).getCurrencyFactor().doubleValue();
                    totalAmount2 = Double.valueOf(newFormat.format(totalAmount2/currencyFactor));

                }

                viewHolder2.value_tv.setText(setterVoucherDetails.getPackageDetails().get(0).getCurrencyId()+" "+totalAmount2);

                viewHolder2.total_amount_tv.setText(setterVoucherDetails.getPackageDetails().get(0).getCurrencyId()+" "+totalAmount2);

                break;

            case FOOTER_DETAILS:

                ViewHolder2 viewHolder3 = (ViewHolder2)holder;

                // The footer total is the package base amount, not a sum of the hotel and tour
                // amounts shown above. It is converted the same way.
                Double TotalAmount = setterVoucherDetails.getPackageDetails().get(0).getBaseAmount();

                if (!setterVoucherDetails.getPackageDetails().get(0).getCurrencyId().equalsIgnoreCase("AED"))
                {

                    double currencyFactor = setterVoucherDetails.getPackageDetails().get(0).getCurrencyFactor().doubleValue();
                    TotalAmount = Double.valueOf(newFormat.format(TotalAmount/currencyFactor));

                }

                viewHolder3.total_amount_tv.setText("Total Net Amount: "+setterVoucherDetails.getPackageDetails().get(0).getCurrencyId()+" "+TotalAmount);
                // The footer repeats only the package name, without the short description used in
                // the header title.
                viewHolder3.holiday_name_tv.setText(setterVoucherDetails.getPackageDetails().get(0).getPackageName());

                // Rows from an earlier bind must not be shown twice
                viewHolder3.cancellationLayout.removeAllViews();

                // One inflated row per cancellation policy entry; an empty list leaves the
                // container empty. View.inflate with a null root returns the row unattached, so
                // addView below can place it.
                for (int i=0;i<setterVoucherDetails.getCancellationPolicy().size();i++){

                    View myView = View.inflate(mContext,R.layout.layout_item_cancellation_charges,null);

                    TextView viewCancellationDate = myView.findViewById(R.id.cancellation_date_tv);
                    TextView viewCancellationAmount = myView.findViewById(R.id.cancellation_amount_tv);
                    TextView viewCancellationName = myView.findViewById(R.id.tourNameTV);

                    // Fonts are set on each row here because these views are new on every bind.
                    // Holder views, by contrast, are styled once in their constructors.
                    Fonts.getInstance().setTextViewFont(viewCancellationDate, Fonts.MUSEO);
                    Fonts.getInstance().setTextViewFont(viewCancellationAmount, Fonts.MUSEO);
                    Fonts.getInstance().setTextViewFont(viewCancellationName, Fonts.MUSEO_1);

                    String CancellationFromDate = setterVoucherDetails.getCancellationPolicy().get(i).getFromDate();
                    String CancellationToDate = setterVoucherDetails.getCancellationPolicy().get(i).getToDate();
                    // Parses the stored date-time pattern (year-month-day, a literal T, then the
                    // time) and rewrites both ends as day/month/year. Parser and formatter both
                    // use the device default time zone, so the calendar day stays the same.
                    SimpleDateFormat inputParser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

                    try {

                        Date Cancellationdate = inputParser.parse(CancellationFromDate);
                        Date Cancellationdate2 = inputParser.parse(CancellationToDate);

                        SimpleDateFormat outputFormatter = new SimpleDateFormat("dd/MM/yyyy");

                        CancellationFromDate = outputFormatter.format(Cancellationdate); // Parsed date in output format
                        CancellationToDate = outputFormatter.format(Cancellationdate2);

                    } catch (ParseException e) {

                        // Both assignments come after both parses, so if either parse fails,
                        // neither runs and the raw strings are shown unchanged.
                        e.printStackTrace();

                    }

                    // The row reads as the from date, the word TO, then the to date.
                    viewCancellationDate.setText(CancellationFromDate + " TO " + CancellationToDate);

                    // Charges are converted like every other amount before the currency id is
                    // prefixed.
                    Double Amount = setterVoucherDetails.getCancellationPolicy().get(i).getCharges();

                    if (!setterVoucherDetails.getPackageDetails().get(0).getCurrencyId().equalsIgnoreCase("AED"))
                    {

                        double currencyFactor = setterVoucherDetails.getPackageDetails().get(0).getCurrencyFactor().doubleValue();
                        Amount = Double.valueOf(newFormat.format(Amount/currencyFactor));

                    }

                    viewCancellationAmount.setText(setterVoucherDetails.getPackageDetails().get(0).getCurrencyId()+ " " + Amount);
                    // Each row is labelled with the package name taken from its own policy entry.
                    viewCancellationName.setText(setterVoucherDetails.getCancellationPolicy().get(i).getPackageName());
                    viewHolder3.cancellationLayout.addView(myView);

                }

                break;

        }

    }

    /**
     * Header and footer always count, so the total is hotels plus tours plus 2. With 2 hotels and
     * 3 tours that is 7; with both lists empty it is 2.
     */
    @Override
    public int getItemCount() {

        return setterVoucherDetails.getHotelDetail().size()+ setterVoucherDetails.getTourDetail().size()+ 2;

    }

    /**
     * The checks run in order. Position 0 is the header, 1 through the hotel count are hotels, and
     * the last position (hotel count + tour count + 1) is the footer; everything else is a tour.
     * With no hotels and no tours, position 1 fails the hotel test and matches the footer. The
     * footer test must stay ahead of the tour fallback, or the last row would be bound as a tour.
     */
    @Override
    public int getItemViewType(int position) {

        if (position == 0) {

            return HEADER_DETAILS;

        } else if (position < (setterVoucherDetails.getHotelDetail().size() + 1)) {

            return HOTEL_DETAILS;

        } else if (position == setterVoucherDetails.getHotelDetail().size()+ setterVoucherDetails.getTourDetail().size()+ 1) {

            return FOOTER_DETAILS;

        } else {

            return TOUR_DETAILS;

        }

    }

    /**
     * Holds the header views. Fonts are set once here, so binding only changes text and listeners.
     * Several heading fields are looked up only to receive a font and are not touched when
     * binding.
     */
    public class ViewHolder0 extends RecyclerView.ViewHolder{

        private TextView holiday_name_tv,proforma_invoice_tv,booking_ref_heading_tv,pay_id_heading_tv,reference_number_tv,pax_name_heading_tv,supplier_name_heading_tv,customer_email_heading_tv,customer_mob_no_heading_tv;
        private TextView booking_ref_tv,pay_id_tv,pax_name_tv,supplier_name_tv,customer_email_tv,customer_mob_no_tv;
        private NetworkImageView networkImageView;
        private LinearLayout txtHelplineNumber1Layout,txtHelplineNumber2Layout;
        private TextView txtEmergencyVoucherDetailNumberLabel,txtHelpLineNumber1,txtHelplineNumber2;

        public ViewHolder0(View itemView) {

            super(itemView);

            // The two helpline layouts are the click targets; the number text views inside them
            // only display the numbers.
            txtHelplineNumber1Layout = itemView.findViewById(R.id.txtHelplineNumber1Layout);
            txtHelplineNumber2Layout = itemView.findViewById(R.id.txtHelplineNumber2Layout);

            holiday_name_tv = itemView.findViewById(R.id.holiday_name_tv);
            reference_number_tv = itemView.findViewById(R.id.reference_number_tv);

            networkImageView = itemView.findViewById(R.id.image_network_voucherdetail);
            txtEmergencyVoucherDetailNumberLabel = itemView.findViewById(R.id.txtEmergencyVoucherDetailNumberLabel);
            txtHelpLineNumber1 = itemView.findViewById(R.id.txtHelplineNumber1);
            txtHelplineNumber2 = itemView.findViewById(R.id.txtHelplineNumber2);

            proforma_invoice_tv = itemView.findViewById(R.id.proforma_invoice_tv);
            booking_ref_heading_tv = itemView.findViewById(R.id.booking_ref_heading_tv);
            pay_id_heading_tv = itemView.findViewById(R.id.pay_id_heading_tv);
            pax_name_heading_tv = itemView.findViewById(R.id.pax_name_heading_tv);

            supplier_name_heading_tv = itemView.findViewById(R.id.supplier_name_heading_tv);
            customer_email_heading_tv = itemView.findViewById(R.id.customer_email_heading_tv);
            customer_mob_no_heading_tv = itemView.findViewById(R.id.customer_mob_no_heading_tv);

            booking_ref_tv = itemView.findViewById(R.id.booking_ref_tv);
            pay_id_tv = itemView.findViewById(R.id.pay_id_tv);
            pax_name_tv = itemView.findViewById(R.id.pax_name_tv);
            supplier_name_tv = itemView.findViewById(R.id.supplier_name_tv);

            customer_email_tv = itemView.findViewById(R.id.customer_email_tv);
            customer_mob_no_tv = itemView.findViewById(R.id.customer_mob_no_tv);

            Fonts.getInstance().setTextViewFont(txtEmergencyVoucherDetailNumberLabel,Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(txtHelpLineNumber1,Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(txtHelplineNumber2,Fonts.MUSEO);

            Fonts.getInstance().setTextViewFont(holiday_name_tv,Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(proforma_invoice_tv,Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(reference_number_tv,Fonts.MUSEO_1);

            Fonts.getInstance().setTextViewFont(booking_ref_heading_tv,Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(pay_id_heading_tv,Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(pax_name_heading_tv,Fonts.MUSEO_1);

            Fonts.getInstance().setTextViewFont(supplier_name_heading_tv,Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(customer_email_heading_tv,Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(customer_mob_no_heading_tv,Fonts.MUSEO_1);

            Fonts.getInstance().setTextViewFont(booking_ref_tv,Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(pay_id_tv,Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(pax_name_tv,Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(supplier_name_tv,Fonts.MUSEO);

            Fonts.getInstance().setTextViewFont(customer_email_tv,Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(customer_mob_no_tv,Fonts.MUSEO);

        }

    }

    /**
     * Shared by hotel and tour rows. room_type_layout and view are kept so tour binding can hide
     * them, and the heading fields let tour binding relabel the check-in and occupancy slots.
     */
    public class ViewHolder1 extends RecyclerView.ViewHolder{

        private TextView tickets_heading_tv,tour_heading_tv,voucher_status_tv,check_in_heading_tv,check_in_tv,check_out_heading_tv,check_out_tv,room_type_heading_tv,room_type_tv;
        private TextView board_heading_tv,board_tv,occupancy_heading_tv,occupancy_tv,total_amount_heading_tv,total_amount_tv,value_heading_tv,value_tv,tour_heading_tv_address;
        private LinearLayout room_type_layout;
        private View view;

        public ViewHolder1(View itemView) {

            super(itemView);

            board_tv = itemView.findViewById(R.id.board_tv);
            occupancy_heading_tv = itemView.findViewById(R.id.occupancy_heading_tv);
            occupancy_tv = itemView.findViewById(R.id.occupancy_tv);

            value_heading_tv = itemView.findViewById(R.id.value_heading_tv);
            value_tv = itemView.findViewById(R.id.value_tv);
            tickets_heading_tv = itemView.findViewById(R.id.tickets_heading_tv);
            tour_heading_tv = itemView.findViewById(R.id.tour_heading_tv);
            voucher_status_tv = itemView.findViewById(R.id.voucher_status_tv);
            check_in_heading_tv = itemView.findViewById(R.id.check_in_heading_tv);
            check_in_tv = itemView.findViewById(R.id.check_in_tv);
            check_out_heading_tv = itemView.findViewById(R.id.check_out_heading_tv);
            check_out_tv = itemView.findViewById(R.id.check_out_tv);
            room_type_heading_tv = itemView.findViewById(R.id.room_type_heading_tv);
            room_type_tv = itemView.findViewById(R.id.room_type_tv);
            board_heading_tv = itemView.findViewById(R.id.board_heading_tv);
            total_amount_heading_tv = itemView.findViewById(R.id.total_amount_heading_tv);
            total_amount_tv = itemView.findViewById(R.id.total_amount_tv);
            room_type_layout = itemView.findViewById(R.id.room_type_layout);
            view = itemView.findViewById(R.id.view);
            tour_heading_tv_address = itemView.findViewById(R.id.tour_heading_tv_address);


            // Headings get one font constant and values another, throughout this holder and the
            // other two.
            Fonts.getInstance().setTextViewFont(tickets_heading_tv,Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(board_tv,Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(occupancy_heading_tv,Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(occupancy_tv,Fonts.MUSEO);

            Fonts.getInstance().setTextViewFont(value_heading_tv,Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(value_tv,Fonts.MUSEO);

            Fonts.getInstance().setTextViewFont(total_amount_heading_tv,Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(total_amount_tv,Fonts.MUSEO);


            Fonts.getInstance().setTextViewFont(tour_heading_tv,Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(tour_heading_tv_address,Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(voucher_status_tv,Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(check_in_heading_tv,Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(check_in_tv,Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(check_out_heading_tv,Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(check_out_tv,Fonts.MUSEO);

            Fonts.getInstance().setTextViewFont(room_type_heading_tv,Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(room_type_tv,Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(board_heading_tv,Fonts.MUSEO_1);

        }

    }

    /**
     * Footer holder. cancellationLayout is the container that binding clears and then fills with
     * one inflated row per cancellation policy.
     */
    public class ViewHolder2 extends RecyclerView.ViewHolder{

        private TextView total_amount_tv,holiday_name_tv,cancellation_heading_tv;
        private LinearLayout cancellationLayout;

        public ViewHolder2(View itemView) {

            super(itemView);

            total_amount_tv = itemView.findViewById(R.id.total_amount_tv);
            holiday_name_tv = itemView.findViewById(R.id.holiday_name_tv);
            cancellationLayout = itemView.findViewById(R.id.cancellationLayout);
            cancellation_heading_tv = itemView.findViewById(R.id.cancellation_heading_tv);

            Fonts.getInstance().setTextViewFont(total_amount_tv,Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(holiday_name_tv,Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(cancellation_heading_tv,Fonts.MUSEO_1);

        }

    }

}
