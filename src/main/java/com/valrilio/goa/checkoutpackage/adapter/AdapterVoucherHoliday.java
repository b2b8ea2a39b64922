/*
 * Shows one holiday package voucher in a RecyclerView: a header row, then one expandable row per
 * hotel, then one per tour, all read from the SetterVoucherDetails given to the constructor.
 * getItemCount and getItemViewType split positions into these three blocks, and onBindViewHolder
 * turns a position back into a hotel or tour index. Row actions start other activities, call
 * methods on the hosting ActivityVoucherHolidayNew, or open the dialogs in emailVoucher and
 * cancelBook. Those dialogs build JSON requests that ThreadGetResponsePost posts, and the String
 * replies reach HandlerSendEmail or HandleCancelBooking.
 */
package com.valrilio.goa.checkoutpackage.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.JsonSyntaxException;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.Utils.Utility;
import com.valrilio.goa.booking.setters.TicketCountList;
import com.valrilio.goa.checkoutpackage.activity.ActivityItemVoucherHoliday;
import com.valrilio.goa.checkoutpackage.activity.ActivityProformaHoliday;
import com.valrilio.goa.checkoutpackage.activity.ActivityVoucherHolidayNew;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.holiday.modelvoucher.ModelVoucherDetails;
import com.valrilio.goa.holiday.modelvoucher.SetterVoucherDetails;
import com.valrilio.goa.network.NetworkManager;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.thread.ThreadGetResponsePost;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.XMLReader;

public class AdapterVoucherHoliday extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Formats converted amounts with at most two fraction digits and US symbols, so the text
     * always uses a dot as decimal separator and Double.valueOf can parse it back. With default
     * symbols under a comma-decimal locale the text would read "16,67" and Double.valueOf would
     * throw NumberFormatException. The pattern drops trailing zeros, so 100.0 formats as "100".
     */
    final DecimalFormat newFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * View type ids that getItemViewType returns and that onCreateViewHolder and onBindViewHolder
     * switch on. Hotel and tour rows share one layout and holder class but have distinct ids.
     * RecyclerView pools holders by type, so a holder relabelled for a tour is only ever rebound
     * to another tour.
     */
    private final static int HEADER_DETAILS = 0;
    private final static int HOTEL_DETAILS = 1;
    private final static int TOUR_DETAILS = 2;
    private Context mContext;
    /**
     * Source of every row. Its package details list is read at index 0 on each bind, so it must
     * hold at least one entry. The hotel and tour list sizes must stay as getItemCount last
     * reported them, or the index arithmetic in onBindViewHolder runs past a list.
     */
    private SetterVoucherDetails setterVoucherDetails;
    /**
     * Shared Volley image loader from the RaynaController singleton, passed to the header's
     * NetworkImageView to fetch the voucher logo.
     */
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
    /**
     * Sent back as the "FROM" extra when HandleCancelBooking restarts the voucher screen, so the
     * reopened activity gets the value this adapter was created with.
     */
    private String from;
    private boolean isBoolean = false;
    /**
     * Set by emailVoucher and read only inside its OK handler. The flags from the most recent
     * emailVoucher call therefore decide which request is built when OK is tapped.
     */
    boolean isHotel1;
    ProgressDialog pd;
    boolean isPerfoma1;
    HolidayCancelInformationListAdapter holidayCancelInformationListAdapter;

    /**
     * Stores the context, data and from value as given. Several click handlers and
     * HandleCancelBooking cast mContext to ActivityVoucherHolidayNew, so those paths throw
     * ClassCastException unless the adapter is built with that activity as its context.
     */
    public AdapterVoucherHoliday(Context mContext, SetterVoucherDetails setterVoucherDetails, String from) {
        this.mContext = mContext;
        this.setterVoucherDetails = setterVoucherDetails;
        this.from = from;
    }

    /**
     * Inflates the header layout for HEADER_DETAILS and one shared details layout for both
     * HOTEL_DETAILS and TOUR_DETAILS. The differences between hotel and tour rows are applied in
     * onBindViewHolder. Any other type leaves holder null, but getItemViewType returns only the
     * three constants.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View v;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case HEADER_DETAILS:
                v = layoutInflater.inflate(R.layout.layout_header_voucher_holiday, parent, false);
                holder = new ViewHolder0(v);
                break;
            case HOTEL_DETAILS:
                v = layoutInflater.inflate(R.layout.layout_item_voucher_holiday_details, parent, false);
                holder = new ViewHolder1(v);
                break;
            case TOUR_DETAILS:
                v = layoutInflater.inflate(R.layout.layout_item_voucher_holiday_details, parent, false);
                holder = new ViewHolder1(v);
                break;
        }
        return holder;
    }

    /**
     * Dispatches on the holder's view type and fills it from setterVoucherDetails. Header data
     * comes from package details entry 0. Hotel rows use hotel index position - 1, and tour rows
     * use tour index position - (1 + hotel count). Each click listener captures the bound position
     * and recomputes these indices from it when tapped.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        switch (holder.getItemViewType()) {
            case HEADER_DETAILS:
                final ViewHolder0 viewHolder0 = (ViewHolder0) holder;
                // The title is the package name followed by its short description in brackets. For
                // example, a name "Desert Break" with description "3N" shows "Desert Break (3N)".
                viewHolder0.holiday_name_tv.setText(setterVoucherDetails.getPackageDetails().get(0).getPackageName() + " (" + setterVoucherDetails.getPackageDetails().get(0).getShortDesc() + ")");

                // When the currency id is AED, ignoring case, the base amount is shown as stored.
                // Otherwise it is divided by the package's currency factor and rounded through
                // newFormat. Example: base 50 with factor 3 gives 16.666…, which formats as
                // "16.67" and parses back to 16.67. A null currency factor throws
                // NullPointerException at doubleValue.
                Double amt = setterVoucherDetails.getPackageDetails().get(0).getBaseAmount();
                if (!(setterVoucherDetails.getPackageDetails().get(0).getCurrencyId().equalsIgnoreCase("AED"))) {
                    amt = Double.valueOf(newFormat.format(amt / setterVoucherDetails.getPackageDetails().get(0).getCurrencyFactor().doubleValue()));
                }

                // A Double in string concatenation goes through Double.toString, so a whole result
                // keeps ".0". Base 200 with factor 2 formats as "100", but the label shows the
                // currency id followed by "100.0".
                viewHolder0.grand_total_value_tv.setText(setterVoucherDetails.getPackageDetails().get(0).getCurrencyId() + " " + amt);
                viewHolder0.booking_reference_no_tv.setText("Booking Reference " + setterVoucherDetails.getPackageDetails().get(0).getReferenceNo());
                String url = "";
                // The logo path from white-label voucher entry 0 is appended to one of two fixed
                // site prefixes. The prefix depends on whether the key URL preference equals
                // "raynab2b", ignoring case. An empty voucher list makes get(0) throw
                // IndexOutOfBoundsException.
                if (Pref.getInstance(mContext).getKeyUrl().equalsIgnoreCase("raynab2b")) {
                    url = "http://www.agentportal.example/";
                } else {
                    url = "http://www.holidaysite.example/";
                }
                Log.d("Voucher Url:", url + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getVoucher().get(0).getLogoUrl());
                viewHolder0.networkImageView.setImageUrl(url + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getVoucher().get(0).getLogoUrl(), imageLoader);
                // Up to two helpline numbers are shown, one per configured contact entry. When a
                // contact is missing, its label keeps its inflated or previously bound text, and
                // no dial listener is attached to its layout on this bind.
                if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().size() > 0) {
                    viewHolder0.txtHelpLineNumber1.setText(" " + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(0).getConNumber());
                    viewHolder0.txtHelplineNumber1Layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ACTION_DIAL only opens the dialer with the "tel:" number filled in,
                            // so no call permission is needed. The number is read again from the
                            // white-label singleton at tap time, not from the label.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(0).getConNumber()));
                            mContext.startActivity(intent);
                        }
                    });
                }
                if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().size() > 1) {
                    viewHolder0.txtHelplineNumber2.setText(" " + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(1).getConNumber());
                    viewHolder0.txtHelplineNumber2Layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(1).getConNumber()));
                            mContext.startActivity(intent);
                        }
                    });
                }
                // When the package's booking status is "Vouchered" in any case, the header cancel
                // view is hidden. Other statuses leave it as inflated or as an earlier bind of
                // this holder set it.
                if (setterVoucherDetails.getPackageDetails().get(0).getBookingStatus().equalsIgnoreCase("Vouchered")) {
                    viewHolder0.cancel_booking_tv.setVisibility(View.GONE);
                    viewHolder0.cancel_booking_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }

                // Opens ActivityProformaHoliday without extras.
                viewHolder0.view_proforma_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, ActivityProformaHoliday.class));
                    }
                });
                // Email from the header asks for the proforma document. emailVoucher(true, false,
                // "") sends the OK handler into its isPerfoma1 branch, which names
                // "GetProformaPdfLinkPackage".
                viewHolder0.send_by_mail_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        emailVoucher(true, false, "");
                    }
                });
                break;
            case HOTEL_DETAILS:
                // Hotel rows start at position 1, so position - 1 is the hotel index; position 1
                // binds hotel 0. Each hotel field below is read again from the list instead of
                // from a local variable.
                final ViewHolder1 viewHolder1 = (ViewHolder1) holder;
                // Every hotel row shows the header strip and hides the ticket download area. Tour
                // binds set their own values on the same view ids. Because the view types differ,
                // these settings never carry over between hotel and tour holders.
                viewHolder1.layoutHeader.setVisibility(View.VISIBLE);
                viewHolder1.hotelNametv.setText(setterVoucherDetails.getHotelDetail().get(position - 1).getHotelName());
                viewHolder1.tour_or_hotel_heading_tv.setText(setterVoucherDetails.getHotelDetail().get(position - 1).getHotelName());
                // Puts the vouchered icon at the start of the heading. The zeros mean no drawable
                // on the top, end and bottom sides.
                viewHolder1.tour_or_hotel_heading_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_vouchered, 0, 0, 0);
                viewHolder1.downloadTicketNotAvailableLayout.setVisibility(View.GONE);

                // Status matching is case-sensitive. Vouchered, Cancelled and Completed set the
                // badge's background colour, while Confirmed sets its text colour. Any other
                // status sets no colour, so a recycled holder keeps the colours from its previous
                // bind.
                if (setterVoucherDetails.getHotelDetail().get(position - 1).getStatus().equals("Vouchered")) {
                    viewHolder1.bookingStatus.setBackgroundColor(mContext.getResources().getColor(R.color.statusVouchered));
                } else if (setterVoucherDetails.getHotelDetail().get(position - 1).getStatus().equals("Cancelled")) {
                    viewHolder1.bookingStatus.setBackgroundColor(mContext.getResources().getColor(R.color.statusCancelled));
                } else if (setterVoucherDetails.getHotelDetail().get(position - 1).getStatus().equals("Completed")) {
                    viewHolder1.bookingStatus.setBackgroundColor(mContext.getResources().getColor(R.color.statusCompleted));
                } else if (setterVoucherDetails.getHotelDetail().get(position - 1).getStatus().equals("Confirmed")) {
                    viewHolder1.bookingStatus.setTextColor(mContext.getResources().getColor(R.color.statusConfirmed));
                }

                // The raw status string is shown as the badge text whether or not it matched one
                // of the colours above.
                viewHolder1.bookingStatus.setText(setterVoucherDetails.getHotelDetail().get(position - 1).getStatus());

                viewHolder1.check_in_date_tv.setText(setterVoucherDetails.getHotelDetail().get(position - 1).getFromDate());
                viewHolder1.check_out_date_tv.setText(setterVoucherDetails.getHotelDetail().get(position - 1).getToDate());
                viewHolder1.room_type_name_tv.setText(setterVoucherDetails.getHotelDetail().get(position - 1).getRoomTypeName());
                // The room count is an int-like value, so String.valueOf is needed. Passing a
                // number straight to setText would be read as a string resource id.
                viewHolder1.unit_tv.setText(String.valueOf(setterVoucherDetails.getHotelDetail().get(position - 1).getNoofRooms()));
                // Adult and child counts come from package details entry 0, not from the hotel.
                // Every hotel and tour row therefore shows the package-wide counts.
                viewHolder1.adult_tv.setText(String.valueOf(setterVoucherDetails.getPackageDetails().get(0).getAdult()));
                viewHolder1.child_tv.setText(String.valueOf(setterVoucherDetails.getPackageDetails().get(0).getChild()));


                // Collects the full names of passengers whose service type id equals the hotel id
                // of hotel entry 0, and joins them with ", ". i only records whether a name has
                // been added yet, so the separator goes before the second and later names.
                // Example: matches "A B" then "C D" give "A B, C D". With no match the label is
                // empty.
                String passengers = "";
                int i = 0;
                for (int j = 0; j < setterVoucherDetails.getPackagePaymentPassenger().size(); j++) {
                    if (setterVoucherDetails.getPackagePaymentPassenger().get(j).getServiceTypeId().equals(setterVoucherDetails.getHotelDetail().get(0).getHotelId())) {
                        if (i == 0) {
                            i++;
                            passengers = passengers + setterVoucherDetails.getPackagePaymentPassenger().get(j).getFullName();
                        } else {
                            passengers = passengers + ", " + setterVoucherDetails.getPackagePaymentPassenger().get(j).getFullName();
                        }
                    }
                }
                viewHolder1.passengers_tv.setText(passengers);
                // A marquee scrolls only while its TextView is selected, so setSelected(true) is
                // what starts it. A repeat limit of -1 makes it loop forever. Horizontal scrolling
                // keeps the names on one line, so a long list runs past the view's width instead
                // of wrapping.
                viewHolder1.passengers_tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                viewHolder1.passengers_tv.setMarqueeRepeatLimit(-1);
                viewHolder1.passengers_tv.setSelected(true);
                viewHolder1.passengers_tv.setHorizontallyScrolling(true);
                // Each hotel's own total goes through the same AED check and currency-factor
                // conversion as the header amount. It is shown twice, in the row total and in the
                // price label.
                Double amt1 = setterVoucherDetails.getHotelDetail().get(position - 1).getTotalAmount();

                if (!(setterVoucherDetails.getPackageDetails().get(0).getCurrencyId().equalsIgnoreCase("AED"))) {
                    amt1 = Double.valueOf(newFormat.format(amt1 / setterVoucherDetails.getPackageDetails().get(0).getCurrencyFactor().doubleValue()));
                }


                viewHolder1.grand_total_value_tv.setText(setterVoucherDetails.getPackageDetails().get(0).getCurrencyId() + " " + amt1);
                viewHolder1.priceIndividual.setText(setterVoucherDetails.getPackageDetails().get(0).getCurrencyId() + " " + amt1);

                // grandTotal_tv repeats the whole package's base amount in every hotel row after
                // the same conversion. Tour rows never set this label.
                Double grandTotal = setterVoucherDetails.getPackageDetails().get(0).getBaseAmount();

                Double aed = grandTotal;
                if (!(setterVoucherDetails.getPackageDetails().get(0).getCurrencyId().equalsIgnoreCase("AED"))) {
                    aed = Double.valueOf(newFormat.format(grandTotal / setterVoucherDetails.getPackageDetails().get(0).getCurrencyFactor().doubleValue()));
                }
                viewHolder1.grandTotal_tv.setText(setterVoucherDetails.getPackageDetails().get(0).getCurrencyId() + " " + aed);


                // The package title repeats the header's "name (short description)" text inside
                // each hotel row, with the same marquee set-up as the passenger list.
                viewHolder1.txtPckageTitle.setText(setterVoucherDetails.getPackageDetails().get(0).getPackageName()
                        + " (" + setterVoucherDetails.getPackageDetails().get(0).getShortDesc() + ")");
                viewHolder1.txtPckageTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                viewHolder1.txtPckageTitle.setMarqueeRepeatLimit(-1);
                viewHolder1.txtPckageTitle.setSelected(true);
                viewHolder1.txtPckageTitle.setHorizontallyScrolling(true);


                // A rotation of 180 marks the expanded state. The tap handler reads mainLayout's
                // current visibility and inverts it: collapsing sets GONE and rotation 360, which
                // looks the same as 0, and expanding sets VISIBLE and 180.
                viewHolder1.imgArrowDown.setRotation(180);

                viewHolder1.tabLayMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewHolder1.mainLayout.getVisibility() == View.VISIBLE) {
                            viewHolder1.mainLayout.setVisibility(View.GONE);
                            viewHolder1.imgArrowDown.setRotation(360);
                        } else {
                            viewHolder1.mainLayout.setVisibility(View.VISIBLE);
                            viewHolder1.imgArrowDown.setRotation(180);
                        }
                    }
                });


                // A cancelled hotel, matched case-sensitively, hides both the cancel button and
                // the common top details block. Any other status shows both and wires the button
                // to cancelBook with type "Hotel".
                if (setterVoucherDetails.getHotelDetail().get(position - 1).getStatus().equals("Cancelled")) {
                    viewHolder1.cancelBooking.setVisibility(View.GONE);
                    viewHolder1.linLayTopLayout.setVisibility(View.GONE);
                } else {
                    viewHolder1.linLayTopLayout.setVisibility(View.VISIBLE);
                    viewHolder1.cancelBooking.setVisibility(View.VISIBLE);
                    viewHolder1.cancelBooking.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The hotel cancel sends the id of the hotel row that was
                            // tapped.
                            Integer serviceId = setterVoucherDetails.getHotelDetail().get(position - 1).getHotelId();
                            String serviceType = "Hotel";
                            // cancelBook only opens the reason dialog. No request is sent until a
                            // non-empty reason is confirmed there.
                            cancelBook(serviceId, serviceType);
                        }
                    });
                }

                // Opens the single-item voucher screen with "service" set to "hotel" and
                // "position" set to the hotel index, so row position 2 sends index 1.
                // imgViewVoucher below starts the same intent.
                viewHolder1.view_voucher_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ActivityItemVoucherHoliday.class);
                        intent.putExtra("service", "hotel");
                        intent.putExtra("position", position - 1);
                        mContext.startActivity(intent);
                    }
                });
                viewHolder1.imgViewVoucher.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ActivityItemVoucherHoliday.class);
                        intent.putExtra("service", "hotel");
                        intent.putExtra("position", position - 1);
                        mContext.startActivity(intent);
                    }
                });

                // Hands the PDF download to the hosting activity. It passes the reference number
                // and package booking id from the ModelVoucherDetails singleton, true for a hotel,
                // and the hotel id as text. A null hotel id throws NullPointerException at
                // toString.
                viewHolder1.linLaydownloadPdf.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ActivityVoucherHolidayNew) mContext).checkStoragePermissionPdf("" + ModelVoucherDetails.geInstance().getSetterVoucherDetails().getPackageDetails().get(0).getReferenceNo(),
                                "" + ModelVoucherDetails.geInstance().getSetterVoucherDetails().getPackageDetails().get(0).getPackageBookingId(),
                                true,
                                setterVoucherDetails.getHotelDetail().get(position - 1).getHotelId().toString());
                    }
                });

                // emailVoucher(false, true, "") sends the OK handler into its hotel branch, which
                // names "GetVoucherPdfLinkHotel".
                viewHolder1.sendToEmail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        emailVoucher(false, true, "");
                    }
                });

                break;

            case TOUR_DETAILS:
                // Tour rows come after the hotel block, so the tour index is position - (1 + hotel
                // count). Example: with 2 hotels, position 3 is tour 0 and position 4 is tour 1.
                final ViewHolder1 viewHolder2 = (ViewHolder1) holder;
                // The shared details layout carries hotel headings, so each tour bind relabels
                // them. Check-in becomes tour date, check-out becomes tour option, room type
                // becomes transfer type, and unit becomes supplier reference.
                viewHolder2.check_in_date_heading_tv.setText("Tour Date");
                viewHolder2.check_out_date_heading_tv.setText("Tour Option");
                viewHolder2.room_type_heading_tv.setText("Transfer Type");
                viewHolder2.unit_heading_tv.setText("Supplier Ref.");
                // INVISIBLE hides the supplier number heading while keeping the space it takes in
                // the layout, unlike GONE. The value label gets the same treatment further down.
                viewHolder2.hotel_supplier_no_heading_tv.setVisibility(View.INVISIBLE);
                viewHolder2.hotelNametv.setText(setterVoucherDetails.getTourDetail().get(position - (1 + setterVoucherDetails.getHotelDetail().size())).getTourName());
                viewHolder2.tour_or_hotel_heading_tv.setText(setterVoucherDetails.getTourDetail().get(position - (1 + setterVoucherDetails.getHotelDetail().size())).getTourName());
                viewHolder2.tour_or_hotel_heading_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_vouchered, 0, 0, 0);


                // Tour statuses set only the text colour and are matched case-sensitively. An
                // unmatched status leaves the colour from the holder's previous bind. A null
                // status throws NullPointerException at equals.
                String statusUpr = setterVoucherDetails.getTourDetail().get(position - (1 + setterVoucherDetails.getHotelDetail().size())).getStatus();
                if (statusUpr.equals("Vouchered")) {
                    viewHolder2.bookingStatus.setTextColor(mContext.getResources().getColor(R.color.statusVouchered));
                } else if (statusUpr.equals("Cancelled")) {
                    viewHolder2.bookingStatus.setTextColor(mContext.getResources().getColor(R.color.statusCancelled));
                } else if (statusUpr.equals("Completed")) {
                    viewHolder2.bookingStatus.setTextColor(mContext.getResources().getColor(R.color.statusCompleted));
                } else if (statusUpr.equals("Confirmed")) {
                    viewHolder2.bookingStatus.setTextColor(mContext.getResources().getColor(R.color.statusConfirmed));
                }

                viewHolder2.bookingStatus.setText(setterVoucherDetails.getTourDetail().get(position - (1 + setterVoucherDetails.getHotelDetail().size())).getStatus());
                viewHolder2.check_in_date_tv.setText(setterVoucherDetails.getTourDetail().get(position - (1 + setterVoucherDetails.getHotelDetail().size())).getTourDate());
                viewHolder2.check_out_date_tv.setText(setterVoucherDetails.getTourDetail().get(position - (1 + setterVoucherDetails.getHotelDetail().size())).getTourOptionName());
                // The tour option name gets a marquee. It scrolls only because setSelected(true)
                // is also called, and -1 keeps it looping.
                viewHolder2.check_out_date_tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                viewHolder2.check_out_date_tv.setMarqueeRepeatLimit(-1);
                viewHolder2.check_out_date_tv.setHorizontallyScrolling(true);
                viewHolder2.check_out_date_tv.setSelected(true);
                viewHolder2.room_type_name_tv.setText(setterVoucherDetails.getTourDetail().get(position - (1 + setterVoucherDetails.getHotelDetail().size())).getTransferName());

                // A company name of "-", in any case, is replaced by the supplier_or_company
                // string resource. Otherwise the package's company name fills the unit column,
                // which tour rows label as supplier reference.
                if (setterVoucherDetails.getPackageDetails().get(0).getCompanyName().equalsIgnoreCase("-")) {
                    viewHolder2.unit_tv.setText(mContext.getString(R.string.supplier_or_company));
                } else {
                    viewHolder2.unit_tv.setText(setterVoucherDetails.getPackageDetails().get(0).getCompanyName());
                }
                viewHolder2.adult_tv.setText(String.valueOf(setterVoucherDetails.getPackageDetails().get(0).getAdult()));
                viewHolder2.child_tv.setText(String.valueOf(setterVoucherDetails.getPackageDetails().get(0).getChild()));
                // Shows only the first name in the package passenger list. An empty list throws
                // IndexOutOfBoundsException.
                viewHolder2.passengers_tv.setText(setterVoucherDetails.getPassengerName().get(0).getFullName());
                // The tour total is converted like the header amount: it is divided by the
                // currency factor and rounded to two places unless the currency is AED.
                Double amt3 = setterVoucherDetails.getTourDetail().get(position - (1 + setterVoucherDetails.getHotelDetail().size())).getTotalAmount();
                if (!(setterVoucherDetails.getPackageDetails().get(0).getCurrencyId().equalsIgnoreCase("AED"))) {
                    amt3 = Double.valueOf(newFormat.format(amt3 / setterVoucherDetails.getPackageDetails().get(0).getCurrencyFactor().doubleValue()));
                }

                viewHolder2.grand_total_value_tv.setText(setterVoucherDetails.getPackageDetails().get(0).getCurrencyId() + " " + amt3);
                viewHolder2.priceIndividual.setText(setterVoucherDetails.getPackageDetails().get(0).getCurrencyId() + " " + amt3);

                // Three string flags drive the tour actions. A ticket type of "0" hides the ticket
                // area. A ticket-not-available value of "0" labels that area "Download Ticket"
                // with the download icon, and any other value gives "Information Ticket" with the
                // info icon. A downloaded value of "1" hides the cancel button. ticketType and
                // ifTicketAvailable are final so the listeners below can read them.
                final String ticketType = setterVoucherDetails.getTourDetail().get(position - (1 + setterVoucherDetails.getHotelDetail().size())).getTicketType();
                final String ifTicketAvailable = setterVoucherDetails.getTourDetail().get(position - (1 + setterVoucherDetails.getHotelDetail().size())).getIsTicketDownloded();
                String ticketInformation = setterVoucherDetails.getTourDetail().get(position - (1 + setterVoucherDetails.getHotelDetail().size())).getTicketNotAvialabel();
                // A null flag throws NullPointerException at equalsIgnoreCase. The catch only logs
                // it, and every later step in the block is skipped. A null ticketType therefore
                // leaves all three views as the holder's previous bind left them.
                try {
                    if (ticketType.equalsIgnoreCase("0")) {
                        viewHolder2.downloadTicketNotAvailableLayout.setVisibility(View.GONE);
                    } else {
                        viewHolder2.downloadTicketNotAvailableLayout.setVisibility(View.VISIBLE);
                    }
                    if (ticketInformation.equalsIgnoreCase("0")) {
                        viewHolder2.downloadTicketNotTV.setText("Download Ticket");
                        viewHolder2.imgInfo.setBackgroundResource(R.drawable.ic_voucher_downloads_12dp);
                    } else {
                        viewHolder2.downloadTicketNotTV.setText("Information Ticket");
                        viewHolder2.imgInfo.setBackgroundResource(R.drawable.ic_information);
                    }

                    if (ifTicketAvailable.equalsIgnoreCase("1")) {
                        viewHolder2.cancelBooking.setVisibility(View.GONE);
                    } else {
                        viewHolder2.cancelBooking.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // On tap, a ticket type of "0" does nothing. Type "1" with a non-null ticket count
                // list opens the activity's download confirmation dialog. Any other non-zero type
                // goes straight to checkStoragePermissionPdf_Tickting.
                viewHolder2.downloadTicketNotAvailableLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (!ticketType.equalsIgnoreCase("0")) {
                            if (ticketType.equalsIgnoreCase("1")) {
                                if (setterVoucherDetails.getTourDetail().get(position - (1 + setterVoucherDetails.getHotelDetail().size())).getTicketCountList() != null) {
                                    String referenceNo = setterVoucherDetails.getPackageDetails().get(0).getReferenceNo();
                                    String packageBookingId = setterVoucherDetails.getPackageDetails().get(0).getPackageBookingId() + "";
                                    String tourId = setterVoucherDetails.getTourDetail().get(position - (1 + setterVoucherDetails.getHotelDetail().size())).getTourId() + "";
                                    String tourOptionId = setterVoucherDetails.getTourDetail().get(position - (1 + setterVoucherDetails.getHotelDetail().size())).getTourOptionId() + "";
                                    ((ActivityVoucherHolidayNew) mContext).openDownloadConformationDialog(referenceNo, packageBookingId, tourId, tourOptionId, ticketCountList1());
                                }
                                try {
                                    setterVoucherDetails.getTourDetail().get(position - (1 + setterVoucherDetails.getHotelDetail().size())).getUseFulInformation();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                            } else {
                                // Both download paths pass the reference number and package
                                // booking id from package entry 0, plus this tour's id and option
                                // id. Appending "" turns the Integer ids into text, and a null id
                                // becomes the text "null".
                                String referenceNo = setterVoucherDetails.getPackageDetails().get(0).getReferenceNo();
                                String packageBookingId = setterVoucherDetails.getPackageDetails().get(0).getPackageBookingId() + "";
                                String tourId = setterVoucherDetails.getTourDetail().get(position - (1 + setterVoucherDetails.getHotelDetail().size())).getTourId() + "";
                                String tourOptionId = setterVoucherDetails.getTourDetail().get(position - (1 + setterVoucherDetails.getHotelDetail().size())).getTourOptionId() + "";
                                ((ActivityVoucherHolidayNew) mContext).checkStoragePermissionPdf_Tickting(referenceNo, packageBookingId, tourId, tourOptionId);
                            }
                        }
                    }
                });


                // The arrow and collapse toggle work exactly as in hotel rows: 180 when expanded,
                // 360 when collapsed, and each tap inverts mainLayout's current visibility.
                viewHolder2.imgArrowDown.setRotation(180);
                viewHolder2.tabLayMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewHolder2.mainLayout.getVisibility() == View.VISIBLE) {
                            viewHolder2.mainLayout.setVisibility(View.GONE);
                            viewHolder2.imgArrowDown.setRotation(360);
                        } else {
                            viewHolder2.mainLayout.setVisibility(View.VISIBLE);
                            viewHolder2.imgArrowDown.setRotation(180);
                        }
                    }
                });

                // Cancelled tours hide both the cancel button and the top details block. For other
                // statuses the button's visibility is set again here. "1".equalsIgnoreCase does
                // not throw on null, and this result replaces the one from the try block, so a
                // null downloaded flag shows the button.
                if (setterVoucherDetails.getTourDetail().get(position - (1 + setterVoucherDetails.getHotelDetail().size())).getStatus().equals("Cancelled")) {
                    viewHolder2.cancelBooking.setVisibility(View.GONE);
                    viewHolder2.linLayTopLayout.setVisibility(View.GONE);
                } else {
                    viewHolder2.linLayTopLayout.setVisibility(View.VISIBLE);
                    viewHolder2.cancelBooking.setVisibility("1".equalsIgnoreCase(ifTicketAvailable) ? View.GONE : View.VISIBLE);
                    viewHolder2.cancelBooking.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tour cancellation passes the tour id with service type "Tour".
                            // cancelBooking later sends them as ServiceTypeId and ServiceType.
                            Integer serviceId = setterVoucherDetails.getTourDetail().get(position - (1 + setterVoucherDetails.getHotelDetail().size())).getTourId();
                            String serviceType = "Tour";
                            cancelBook(serviceId, serviceType);
                        }
                    });
                }

                // Tour rows have no hotel supplier number, so the value is made INVISIBLE and
                // keeps its place next to the heading hidden above.
                viewHolder2.hotel_supplier_no_tv.setVisibility(View.INVISIBLE);
                viewHolder2.view_voucher_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tour index is recomputed from the captured position. "service" set
                        // to "tour" tells the item screen which list "position" indexes.
                        int tourposition = position - (1 + setterVoucherDetails.getHotelDetail().size());
                        Intent intent = new Intent(mContext, ActivityItemVoucherHoliday.class);
                        intent.putExtra("service", "tour");
                        intent.putExtra("position", tourposition);
                        mContext.startActivity(intent);
                    }
                });

                viewHolder2.imgViewVoucher.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int tourposition = position - (1 + setterVoucherDetails.getHotelDetail().size());
                        Intent intent = new Intent(mContext, ActivityItemVoucherHoliday.class);
                        intent.putExtra("service", "tour");
                        intent.putExtra("position", tourposition);
                        mContext.startActivity(intent);
                    }
                });
                viewHolder2.send_by_mail_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                // Same download hand-off as in hotel rows, but it passes false and the tour id as
                // text. A null tour id throws NullPointerException at toString.
                viewHolder2.linLaydownloadPdf.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ActivityVoucherHolidayNew) mContext).checkStoragePermissionPdf("" + ModelVoucherDetails.geInstance().getSetterVoucherDetails().getPackageDetails().get(0).getReferenceNo(),
                                "" + ModelVoucherDetails.geInstance().getSetterVoucherDetails().getPackageDetails().get(0).getPackageBookingId(),
                                false,
                                setterVoucherDetails.getTourDetail().get(position - (1 + setterVoucherDetails.getHotelDetail().size())).getTourId().toString());
                    }
                });

                // Passes this tour's id as text. The OK handler's tour branch puts it in the
                // "GetVoucherPdfLinkTour" payload as "TourId".
                viewHolder2.sendToEmail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        emailVoucher(false, false, setterVoucherDetails.getTourDetail().get(position - (1 + setterVoucherDetails.getHotelDetail().size())).getTourId().toString());
                    }
                });

                break;

        }
    }


    @Override
    public int getItemCount() {
        // One header plus every hotel and tour. Example: 2 hotels and 3 tours give 6 rows. A null
        // hotel or tour list throws NullPointerException here.
        return setterVoucherDetails.getHotelDetail().size() + setterVoucherDetails.getTourDetail().size() + 1;
    }

    /**
     * Position 0 is the header, positions 1 to the hotel count are hotels, and the rest are tours.
     * With 2 hotels, positions 1 and 2 are hotels and 3 onward are tours. With no hotels, position
     * 1 is already a tour. Every branch overwrites the initial HEADER_DETAILS.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = HEADER_DETAILS;
        if (position == 0)
            viewType = HEADER_DETAILS;
        else if (position < setterVoucherDetails.getHotelDetail().size() + 1)
            viewType = HOTEL_DETAILS;
        else
            viewType = TOUR_DETAILS;
        return viewType;
    }

    // ViewHolder
    public class ViewHolder1 extends RecyclerView.ViewHolder {
        /**
         * Looks up every view of the shared details layout once per holder, so binds do not repeat
         * findViewById.
         */
        private LinearLayout downloadTicketNotAvailableLayout;
        private TextView check_in_date_heading_tv, check_out_date_heading_tv, room_type_heading_tv, unit_heading_tv, hotel_supplier_no_heading_tv,
                tour_or_hotel_heading_tv, voucher_status_tv, check_in_date_tv, grandTotal_tv, check_out_date_tv, room_type_name_tv, unit_tv, adult_tv, child_tv, passengers_tv, hotel_supplier_no_tv, priceIndividual,
                view_voucher_tv, send_by_mail_tv, download_pdf_tv, cancel_booking_tv, grand_total_heading_tv, adult_heading_tv, child_heading_tv, passengers_heading_tv,
                grand_total_value_tv, downloadTicketNotTV, txtPckageTitle, hotelNametv, bookingStatus;
        private ImageView imgInfo, imgArrowDown;
        private TableLayout tabLayMain;
        private LinearLayout imgViewVoucher, linLaydownloadPdf, sendToEmail, cancelBooking, linLayTopLayout, mainLayout;
        private RelativeLayout layoutHeader;

        /**
         * Each cast must match the view type declared in the layout, or construction throws
         * ClassCastException.
         */
        public ViewHolder1(final View itemView) {
            super(itemView);

            downloadTicketNotAvailableLayout = (LinearLayout) itemView.findViewById(R.id.downloadTicketNotAvailableLayout);
            imgInfo = (ImageView) itemView.findViewById(R.id.imgInfo);
            downloadTicketNotTV = (TextView) itemView.findViewById(R.id.downloadTicketNotTV);

            check_in_date_heading_tv = (TextView) itemView.findViewById(R.id.check_in_date_heading_tv);
            check_out_date_heading_tv = (TextView) itemView.findViewById(R.id.check_out_date_heading_tv);

            room_type_heading_tv = (TextView) itemView.findViewById(R.id.room_type_heading_tv);
            unit_heading_tv = (TextView) itemView.findViewById(R.id.unit_heading_tv);

            hotel_supplier_no_heading_tv = (TextView) itemView.findViewById(R.id.hotel_supplier_no_heading_tv);
            tour_or_hotel_heading_tv = (TextView) itemView.findViewById(R.id.tour_or_hotel_heading_tv);
            voucher_status_tv = (TextView) itemView.findViewById(R.id.voucher_status_tv);


            check_in_date_tv = (TextView) itemView.findViewById(R.id.check_in_date_tv);
            check_out_date_tv = (TextView) itemView.findViewById(R.id.check_out_date_tv);
            room_type_name_tv = (TextView) itemView.findViewById(R.id.room_type_name_tv);
            unit_tv = (TextView) itemView.findViewById(R.id.unit_tv);
            adult_tv = (TextView) itemView.findViewById(R.id.adult_tv);
            child_tv = (TextView) itemView.findViewById(R.id.child_tv);
            passengers_tv = (TextView) itemView.findViewById(R.id.passengers_tv);
            hotel_supplier_no_tv = (TextView) itemView.findViewById(R.id.hotel_supplier_no_tv);

            view_voucher_tv = (TextView) itemView.findViewById(R.id.view_voucher_tv);
            send_by_mail_tv = (TextView) itemView.findViewById(R.id.send_by_mail_tv);
            download_pdf_tv = (TextView) itemView.findViewById(R.id.download_pdf_tv);
            cancel_booking_tv = (TextView) itemView.findViewById(R.id.cancel_booking_tv);

            grand_total_heading_tv = (TextView) itemView.findViewById(R.id.grand_total_heading_tv);
            adult_heading_tv = (TextView) itemView.findViewById(R.id.adult_heading_tv);
            child_heading_tv = (TextView) itemView.findViewById(R.id.child_heading_tv);
            passengers_heading_tv = (TextView) itemView.findViewById(R.id.passengers_heading_tv);
            grand_total_value_tv = (TextView) itemView.findViewById(R.id.grand_total_value_tv);
            grandTotal_tv = (TextView) itemView.findViewById(R.id.grand_total_value1_tv);
            txtPckageTitle = (TextView) itemView.findViewById(R.id.tour_heading_tv);
            layoutHeader = (RelativeLayout) itemView.findViewById(R.id.linLayHeader);
            hotelNametv = (TextView) itemView.findViewById(R.id.tour_name_tv);
            bookingStatus = (TextView) itemView.findViewById(R.id.bookingStatusTV);
            priceIndividual = (TextView) itemView.findViewById(R.id.priceTV);
            imgArrowDown = (ImageView) itemView.findViewById(R.id.imageVoucherDown);
            tabLayMain = (TableLayout) itemView.findViewById(R.id.item_layout);

            mainLayout = (LinearLayout) itemView.findViewById(R.id.main_layout);
            imgViewVoucher = (LinearLayout) itemView.findViewById(R.id.viewVoucherLayout);
            linLaydownloadPdf = (LinearLayout) itemView.findViewById(R.id.downloadPdfLayout);
            sendToEmail = (LinearLayout) itemView.findViewById(R.id.sendToMailLayout);
            cancelBooking = (LinearLayout) itemView.findViewById(R.id.cancelBookingLayout);
            linLayTopLayout = (LinearLayout) itemView.findViewById(R.id.linLayCommonTopVoucherDetails);

            // Headings, action labels and the hotel or tour name get MUSEO_1. Data values and the
            // status badge get MUSEO.
            Fonts.getInstance().setTextViewFont(tour_or_hotel_heading_tv, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(check_in_date_heading_tv, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(check_out_date_heading_tv, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(room_type_heading_tv, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(unit_heading_tv, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(hotel_supplier_no_heading_tv, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(view_voucher_tv, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(send_by_mail_tv, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(download_pdf_tv, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(cancel_booking_tv, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(grand_total_heading_tv, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(adult_heading_tv, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(child_heading_tv, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(passengers_heading_tv, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(grand_total_value_tv, Fonts.MUSEO_1);

            Fonts.getInstance().setTextViewFont(voucher_status_tv, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(check_in_date_tv, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(check_out_date_tv, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(room_type_name_tv, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(unit_tv, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(adult_tv, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(child_tv, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(passengers_tv, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(hotel_supplier_no_tv, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(hotelNametv, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(bookingStatus, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(priceIndividual, Fonts.MUSEO);

            // This runs once, when the holder is created, and reads package details entry 0; it is
            // not repeated on bind. For a booking whose status is "Completed" in any case, the
            // four action labels become INVISIBLE and stay so for the holder's lifetime.
            if (setterVoucherDetails.getPackageDetails().get(0).getBookingStatus().equalsIgnoreCase("Completed")) {
                view_voucher_tv.setVisibility(View.INVISIBLE);
                send_by_mail_tv.setVisibility(View.INVISIBLE);
                download_pdf_tv.setVisibility(View.INVISIBLE);
                cancel_booking_tv.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * Holds the header row's views: the title, converted total, reference number, logo image, the
     * two helpline labels with their tap areas, and the proforma and email actions.
     */
    public class ViewHolder0 extends RecyclerView.ViewHolder {
        private TextView txtEmergencyVoucherDetailNumberLabel, grand_total_value_tv, booking_reference_no_tv, holiday_name_tv, proforma_invoice_tv, voucher_tv,
                view_proforma_tv, send_by_mail_tv, download_pdf_tv, cancel_booking_tv, grand_total_heading_tv
                , txtHelpLineNumber1, txtHelplineNumber2;

        private LinearLayout txtHelplineNumber1Layout, txtHelplineNumber2Layout;


        private NetworkImageView networkImageView;

        /**
         * Looks up the header views once per holder and applies fonts. Bind-time values come only
         * from onBindViewHolder.
         */
        public ViewHolder0(final View itemView) {
            super(itemView);
            txtHelplineNumber1Layout = (LinearLayout) itemView.findViewById(R.id.txtHelplineNumber1Layout);
            txtHelplineNumber2Layout = (LinearLayout) itemView.findViewById(R.id.txtHelplineNumber2Layout);
            holiday_name_tv = (TextView) itemView.findViewById(R.id.holiday_name_tv);
            grand_total_value_tv = (TextView) itemView.findViewById(R.id.grand_total_value_tv);
            booking_reference_no_tv = (TextView) itemView.findViewById(R.id.booking_reference_no_tv);
            networkImageView = (NetworkImageView) itemView.findViewById(R.id.image_network_voucherdetail);
            txtEmergencyVoucherDetailNumberLabel = (TextView) itemView.findViewById(R.id.txtEmergencyVoucherDetailNumberLabel);
            txtHelpLineNumber1 = (TextView) itemView.findViewById(R.id.txtHelplineNumber1);
            txtHelplineNumber2 = (TextView) itemView.findViewById(R.id.txtHelplineNumber2);

            proforma_invoice_tv = (TextView) itemView.findViewById(R.id.proforma_invoice_tv);
            view_proforma_tv = (TextView) itemView.findViewById(R.id.view_proforma_tv);
            send_by_mail_tv = (TextView) itemView.findViewById(R.id.send_by_mail_tv);
            download_pdf_tv = (TextView) itemView.findViewById(R.id.download_pdf_tv);
            grand_total_heading_tv = (TextView) itemView.findViewById(R.id.grand_total_heading_tv);
            voucher_tv = (TextView) itemView.findViewById(R.id.voucher_tv);
            cancel_booking_tv = (TextView) itemView.findViewById(R.id.cancel_booking_tv);

            Fonts.getInstance().setTextViewFont(txtEmergencyVoucherDetailNumberLabel, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(txtHelpLineNumber1, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(txtHelplineNumber2, Fonts.MUSEO);

            Fonts.getInstance().setTextViewFont(holiday_name_tv, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(proforma_invoice_tv, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(booking_reference_no_tv, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(view_proforma_tv, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(send_by_mail_tv, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(download_pdf_tv, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(grand_total_heading_tv, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(grand_total_value_tv, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(voucher_tv, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(cancel_booking_tv, Fonts.MUSEO_1);
        }
    }

    /**
     * The arguments pick one of three requests. isPerfoma takes precedence over isHotel, and
     * tourId is used only when both are false. Header, hotel and tour rows call this with (true,
     * false, ""), (false, true, "") and (false, false, tour id).
     */
    public void emailVoucher(boolean isPerfoma, boolean isHotel, final String tourId) {
        this.isHotel1 = isHotel;
        this.isPerfoma1 = isPerfoma;
        LayoutInflater factory = LayoutInflater.from(mContext);
        // Reuses the forgot-password dialog layout and relabels its title, field label and
        // description. The view ids looked up below therefore belong to that layout.
        final View text_entry = factory.inflate(R.layout.forgot_password_dialog, null);
        final EditText etxt_email = (EditText) text_entry.findViewById(R.id.email_edittext);
        etxt_email.getBackground().setColorFilter(mContext.getResources().getColor(R.color.app_toolbar), PorterDuff.Mode.SRC_ATOP);
        Fonts.getInstance().setEditTextFont(etxt_email, Fonts.MUSEO_1);
        etxt_email.setTextSize(16);
        TextView title = (TextView) text_entry.findViewById(R.id.reset_password_text);
        Fonts.getInstance().setTextViewFont(title, Fonts.MUSEO_1);
        title.setText("Email Voucher");

        TextView text_email = (TextView) text_entry.findViewById(R.id.text_email);
        Fonts.getInstance().setTextViewFont(text_email, Fonts.MUSEO_1);
        text_email.setText("Email");

        TextView text_description = (TextView) text_entry.findViewById(R.id.text_description);
        Fonts.getInstance().setTextViewFont(text_description, Fonts.MUSEO_1);
        text_description.setText("Please enter your valid email id, Where the voucher is to be sent.");

        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(text_entry);
        // Back presses and touches outside do not close the dialog. It ends only through its two
        // buttons.
        dialog.setCancelable(false);

        Button btnCancel = (Button) text_entry.findViewById(R.id.btnDialogForgotCancel);
        Button btnOk = (Button) text_entry.findViewById(R.id.btnDialogForgotOk);
        Fonts.getInstance().setButtonFont(btnCancel, Fonts.MUSEO_1);
        Fonts.getInstance().setButtonFont(btnOk, Fonts.MUSEO_1);


        // Cancel only closes the dialog. No request is built.
        dialog.findViewById(R.id.btnDialogForgotCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.findViewById(R.id.btnDialogForgotOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the address is checked. An invalid address therefore
                // ends the dialog with only a toast, and the user has to tap the email action
                // again.
                dialog.dismiss();
                String mail = etxt_email.getText().toString();
                // The OK handler reads contact entry 0, and entry 1 when present, before it checks
                // the email. It therefore assumes at least one contact is configured.
                final String emergencyNo1 = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(0).getConNumber();
                final String emergencyNo2 = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().size() > 1
                        ? ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(1).getConNumber() : "";
                // Only an address that RaynaUtils.isValidEmail accepts leads to a request.
                if (RaynaUtils.isValidEmail(mail)) {
                    // Every request here and in cancelBooking posts to the same package detail
                    // URL. "apiname" names the operation, "payload" carries its fields, and
                    // "token" comes from preferences.
                    String url = NetworkManager.getInstance().getPackageDetail();
                    // The proforma request sends every id as a string through "" +, with
                    // IsDownloadVoucher "1". Unlike the hotel and tour requests, it adds no Url,
                    // emergency numbers or logo.
                    if (isPerfoma1) {
                        JSONObject json = new JSONObject();

                        try {
                            json.put("token", Pref.getInstance(mContext).getToken());
                            json.put("apiname", "GetProformaPdfLinkPackage");
                            JSONObject payLoad = new JSONObject();
                            payLoad.put("AgentId",
                                    "" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
                            payLoad.put("BookingId", "" + ModelVoucherDetails.geInstance().getSetterVoucherDetails().getPackageDetails().get(0).getPackageBookingId());
                            payLoad.put("ReferenceNo", "" + ModelVoucherDetails.geInstance().getSetterVoucherDetails().getPackageDetails().get(0).getReferenceNo());
                            payLoad.put("IsDownloadVoucher", "1");
                            payLoad.put("EmailId", "" + mail);

                            // IsB2B is 1 when the key URL preference equals "raynab2b", ignoring
                            // case, and 2 otherwise. The same test picks the "Url" value in the
                            // hotel and tour payloads and in cancelBooking.
                            if (Pref.getInstance(mContext).getKeyUrl().equalsIgnoreCase("raynab2b")) {
                                payLoad.put("IsB2B", 1);
                            } else {
                                payLoad.put("IsB2B", 2);
                            }

                            json.put("payload", payLoad);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The Handler is created inside a click listener, so it binds to the main
                        // thread's Looper and its handleMessage can show toasts. If a
                        // JSONException interrupts the build, the catch only logs it and the
                        // request is still posted with the fields set so far.
                        Log.d("test", "emailVoucher payload:" + json.optJSONObject("payload"));
                        new ThreadGetResponsePost(mContext, new HandlerSendEmail(), url, json.toString()).execute();
                    } else if (isHotel1) {
                        JSONObject json = new JSONObject();
                        try {
                            json.put("apiname", "GetVoucherPdfLinkHotel");
                            json.put("token", Pref.getInstance(mContext).getToken());
                            JSONObject payLoad = new JSONObject();
                            payLoad.put("AgentId", ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
                            // In the hotel request, BookingId is the hotel id of hotel entry 0 in
                            // the ModelVoucherDetails singleton. It is put without "" +, so the
                            // Integer goes out as a JSON number. AgentId also keeps its own type
                            // here.
                            payLoad.put("BookingId", ModelVoucherDetails.geInstance().getSetterVoucherDetails().getHotelDetail().get(0).getHotelId());
                            payLoad.put("ReferenceNo", "" + ModelVoucherDetails.geInstance().getSetterVoucherDetails().getPackageDetails().get(0).getReferenceNo());
                            payLoad.put("IsDownloadVoucher", "1");
                            payLoad.put("EmailId", "" + mail);
                            if (Pref.getInstance(mContext).getKeyUrl().equalsIgnoreCase("raynab2b")) {
                                payLoad.put("Url", "www.agentportal.example");
                                payLoad.put("IsB2B", 1);
                            } else {
                                payLoad.put("Url", "www.toursite.example");
                                payLoad.put("IsB2B", 2);
                            }
                            // The emergency numbers were read at the top of the OK handler. The
                            // second is "" when only one contact is configured.
                            payLoad.put("UserEmergency1", emergencyNo1);
                            payLoad.put("UserEmergency2", emergencyNo2);

                            // The logo URL joins a fixed prefix with home entry 0's website logo.
                            // The header image instead uses the voucher entry's logo and switches
                            // prefix with the key URL.
                            payLoad.put("VoucherLogoUrl", "http://www.holidaysite.example/" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getWebSiteLogo());

                            json.put("payload", payLoad);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.d("test", "emailVoucher payload:" + json.optJSONObject("payload"));
                        new ThreadGetResponsePost(mContext, new HandlerSendEmail(), url, json.toString()).execute();
                    } else {

                        // The tour request reuses the proforma ids as strings and adds TourId,
                        // Url, IsB2B, the emergency numbers and the logo, under the api name
                        // "GetVoucherPdfLinkTour".
                        JSONObject json = new JSONObject();
                        try {
                            json.put("apiname", "GetVoucherPdfLinkTour");
                            json.put("token", Pref.getInstance(mContext).getToken());
                            JSONObject payLoad = new JSONObject();
                            payLoad.put("AgentId",
                                    "" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
                            payLoad.put("BookingId",
                                    "" + ModelVoucherDetails.geInstance().getSetterVoucherDetails().getPackageDetails().get(0).getPackageBookingId());
                            payLoad.put("ReferenceNo",
                                    "" + ModelVoucherDetails.geInstance().getSetterVoucherDetails().getPackageDetails().get(0).getReferenceNo());
                            // Only the tour row reaches this branch, since header and hotel calls
                            // set one of the two flags. The "" those calls pass is therefore never
                            // sent.
                            payLoad.put("TourId", tourId);
                            payLoad.put("IsDownloadVoucher", "1");
                            payLoad.put("EmailId", "" + mail);
                            if (Pref.getInstance(mContext).getKeyUrl().equalsIgnoreCase("raynab2b")) {
                                payLoad.put("Url", "www.agentportal.example");
                                payLoad.put("IsB2B", 1);
                            } else {
                                payLoad.put("Url", "www.toursite.example");
                                payLoad.put("IsB2B", 2);
                            }
                            payLoad.put("UserEmergency1", emergencyNo1);
                            payLoad.put("UserEmergency2", emergencyNo2);

                            payLoad.put("VoucherLogoUrl", "http://www.holidaysite.example/" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getWebSiteLogo());

                            json.put("payload", payLoad);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.d("test", "emailVoucher payload:" + json.optJSONObject("payload"));
                        new ThreadGetResponsePost(mContext, new HandlerSendEmail(), url, json.toString()).execute();

                    }
                } else {
                    // Shown after the dialog has closed, so no request goes out and the user must
                    // open the dialog again.
                    Toast.makeText(mContext, "please enter (valid) email id", Toast.LENGTH_LONG).show();
                }

            }
        });

        dialog.show();
    }


    /**
     * Opens a reason dialog built from the same layout as emailVoucher. serviceId and serviceType
     * are final so the OK listener can pass them on to cancelBooking.
     */
    public void cancelBook(final Integer serviceId, final String serviceType) {
        LayoutInflater factory = LayoutInflater.from(mContext);
        final View text_entry = factory.inflate(R.layout.forgot_password_dialog, null);
        final EditText etxt_cancel = (EditText) text_entry.findViewById(R.id.email_edittext);
        TextView text_email = (TextView) text_entry.findViewById(R.id.text_email);
        etxt_cancel.getBackground().setColorFilter(mContext.getResources().getColor(R.color.app_toolbar), PorterDuff.Mode.SRC_ATOP);
        Fonts.getInstance().setEditTextFont(etxt_cancel, Fonts.MUSEO_1);
        etxt_cancel.setHint("Enter Reason");
        etxt_cancel.setTextSize(16);
        TextView title = (TextView) text_entry.findViewById(R.id.reset_password_text);
        Fonts.getInstance().setTextViewFont(title, Fonts.MUSEO_1);
        title.setText("Cancel Booking");

        Fonts.getInstance().setTextViewFont(text_email, Fonts.MUSEO_1);
        text_email.setText("Reason");

        final TextView text_description = (TextView) text_entry.findViewById(R.id.text_description);
        Fonts.getInstance().setTextViewFont(text_description, Fonts.MUSEO_1);
        text_description.setText("Please enter your reason, why you want to cancel booking");

        Button btnCancel = (Button) text_entry.findViewById(R.id.btnDialogForgotCancel);
        Button btnOk = (Button) text_entry.findViewById(R.id.btnDialogForgotOk);
        Fonts.getInstance().setButtonFont(btnCancel, Fonts.MUSEO_1);
        Fonts.getInstance().setButtonFont(btnOk, Fonts.MUSEO_1);

        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(text_entry);
        // As in emailVoucher, the dialog is not cancelable by back press or outside touch, so only
        // Cancel or OK ends it.
        dialog.setCancelable(false);

        dialog.findViewById(R.id.btnDialogForgotCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        Objects.toString(serviceId);
        dialog.findViewById(R.id.btnDialogForgotOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the reason is checked, so an empty reason only leaves a
                // toast.
                dialog.dismiss();

                String desc = etxt_cancel.getText().toString();
                // Any reason of at least one character is accepted, including spaces alone, so "
                // " is sent as the reason.
                if (desc.length() > 0) {
                    cancelBooking(desc, serviceId, serviceType);
                } else {
                    Toast.makeText(mContext, "Please Enter Reason For Cancel Booking!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        dialog.show();
    }

    /**
     * Builds the "CancelPackage" request for one service of the booking. Example: cancelling tour
     * 17 sends ServiceTypeId 17 and ServiceType "Tour", along with the booking id, reference
     * number, reason and package email.
     */
    public void cancelBooking(String strReason, Integer serviceId, String serviceType) {
        String url = NetworkManager.getInstance().getPackageDetail();
        JSONObject json = new JSONObject();
        try {
            json.put("token", Pref.getInstance(mContext).getToken());
            json.put("apiname", "CancelPackage");
            JSONObject jobj = new JSONObject();
            // AgentId, BookingId and ReferenceNumber are sent as strings and read from the
            // singletons, while Email comes from package entry 0 of this adapter's own data.
            jobj.put("AgentId", "" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
            jobj.put("BookingId", "" + ModelVoucherDetails.geInstance().getSetterVoucherDetails().getPackageDetails().get(0).getPackageBookingId());
            jobj.put("ReferenceNumber", "" + ModelVoucherDetails.geInstance().getSetterVoucherDetails().getPackageDetails().get(0).getReferenceNo());
            jobj.put("Reason", strReason);
            jobj.put("Email", setterVoucherDetails.getPackageDetails().get(0).getEmailId());
            if (Pref.getInstance(mContext).getKeyUrl().equalsIgnoreCase("raynab2b")) {
                jobj.put("IsB2B", 1);
                jobj.put("url", "www.agentportal.example");
            } else {
                jobj.put("IsB2B", 2);
                jobj.put("url", "www.toursite.example");
            }
            jobj.put("ServiceTypeId", serviceId);
            jobj.put("ServiceType", serviceType);
            json.put("payload", jobj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("test", "cancelBooking payload:" + json.optJSONObject("payload"));
        // The reply goes to HandleCancelBooking. That handler is created on the main thread, so it
        // can finish and start activities.
        new ThreadGetResponsePost(mContext, new HandleCancelBooking(), url, json.toString()).execute();
    }

    /**
     * Reads the reply as a plain String from msg.obj and checks it by substring; it is never
     * parsed as JSON.
     */
    public class HandleCancelBooking extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            Log.d("test", "Response:" + response);
            // A null reply is ignored: no toast, and the screen stays as it is.
            if (response != null) {
                try {
                    // A reply that contains "Already", case-sensitively, shows a fixed notice and
                    // leaves the screen open. Any other non-null reply is shown as a toast and
                    // handled as a completed cancellation.
                    if (response.contains("Already")) {
                        Toast.makeText(mContext, "Booking Already Cancelled", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, response.toString(), Toast.LENGTH_SHORT).show();
                        ((ActivityVoucherHolidayNew) mContext).finish();
                        Intent intent = new Intent(mContext, ActivityVoucherHolidayNew.class);
                        intent.putExtra("REF", ModelVoucherDetails.geInstance().getSetterVoucherDetails().getPackageDetails().get(0).getReferenceNo());
                        intent.putExtra("FROM", from);
                        mContext.startActivity(intent);
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    Utility.showMessage(mContext, "Data Not Available");
                }
            }
        }
    }

    private void showSpinnerDialog(String cancelPolicy) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_cancellation_details_holiday);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final TextView txtcanceldetails = (TextView) dialog.findViewById(R.id.txtcanceldetails);
        Button btnok = (Button) dialog.findViewById(R.id.btnok);
        Fonts.getInstance().setTextViewFont(txtcanceldetails, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(btnok, Fonts.MUSEO);
        txtcanceldetails.setText(Html.fromHtml(cancelPolicy, null, new UlTagHandler()));
        ImageView img_close_cancelPolicy = (ImageView) dialog.findViewById(R.id.img_close_cancelPolicy);
        img_close_cancelPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    List<TicketCountList> ticketCountList1() {

        List<TicketCountList> ticketCountList = new ArrayList<>();
        TicketCountList ticketCountList2 = new TicketCountList();
        for (int i = 0; i < 3; i++) {
            if (i == 0) {
                ticketCountList2.setExpiryDate("5-6-2016");
                ticketCountList2.setNoOfTicket(1111111);
                ticketCountList2.setNoOfTicket(1111111);
            } else if (i == 1) {
                ticketCountList2.setExpiryDate("6-6-2016");
                ticketCountList2.setNoOfTicket(1111111);
                ticketCountList2.setNoOfTicket(1111111);
            } else {
                ticketCountList2.setExpiryDate("7-6-2016");
                ticketCountList2.setNoOfTicket(1111111);
                ticketCountList2.setNoOfTicket(1111111);
            }
            ticketCountList.add(ticketCountList2);
        }
        return ticketCountList;
    }

    /**
     * When called for a closing ul tag it appends a newline. For an opening li tag it appends a
     * newline, a tab and a bullet, so each item starts on its own indented line. Example: an item
     * "A" becomes "\n\t•A". Other tags are left untouched.
     */
    public class UlTagHandler implements Html.TagHandler {
        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            if (tag.equals("ul") && !opening) output.append("\n");
            if (tag.equals("li") && opening) output.append("\n\t\u2022");
        }
    }

    /**
     * Expects a JSON reply with "Status", "Message" and "PdfLink". getString throws if "Status"
     * or "Message" is missing, and the catch then only logs, so no toast appears. A null reply is
     * ignored.
     */
    private class HandlerSendEmail extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            Log.d("test", "Response:" + response);
            if (response != null) {
                JSONObject jsonObject = null;
                try {
                    // The JSONObject constructor throws JSONException for a reply that is not a
                    // JSON object, such as an HTML error page. That is caught and only logged.
                    jsonObject = new JSONObject(response);
                    // All three keys are read before any toast. A reply without "PdfLink" still
                    // shows its "Message".
                    String statusCode = jsonObject.getString("Status");
                    String responseMessage = jsonObject.getString("Message");
                    jsonObject.optString("PdfLink");
                    Log.d("Status and Msg", statusCode + " " + responseMessage);
                    // org.json's getString also converts a numeric Status to text, so a reply
                    // whose Status is the number 0 still matches "0" here.
                    if (statusCode.equalsIgnoreCase("0")) {
                        Toast.makeText(mContext, responseMessage, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(mContext, responseMessage.toString(), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
