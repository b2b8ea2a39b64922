/*
 * Renders one list row per SetterVoucher and, inside each row, one freshly inflated detail block
 * per TourBookingList entry. The service name picks the visa, hotel or tour widgets, and booking
 * status, payment verification and cancellation policy decide which voucher, ticket, upload, mail
 * and cancel actions show. While building a row, getView adds up the amounts of bookings that are
 * neither cancelled nor rejected in totalAmount[position] and converts that sum once for the row's
 * grand total. Click handlers either cast the adapter's Context to ActivityBookingDetail for
 * downloads and cancellation, or put the SetterVoucher into the shared ModelVoucherDetailsNew
 * instance before starting another screen. Cancellation goes through one of two dialogs that pick
 * the first still-open policy with the booking's id, show charge and refund in the local currency,
 * and require a reason of at least nine characters before calling back into the activity.
 */
package com.valrilio.goa.booking.adapters;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrilio.goa.R;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.Utils.UlTagHandler;
import com.valrilio.goa.booking.ActivityBookingDetail;
import com.valrilio.goa.booking.ActivityVoucherDetailNew;
import com.valrilio.goa.booking.model.ModelVoucherDetailsNew;
import com.valrilio.goa.booking.setters.SetterVoucher;
import com.valrilio.goa.booking.setters.TourBookingList;
import com.valrilio.goa.cancelationpolicy.setters.CancellationPolicy;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.visamodule.visauploaddocument.ActivityVisaUploadDocument;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Amounts from the data are treated as AED. Whenever a voucher's local currency is not AED, they
 * are divided by getLocalCurrencyFactor before display, both per booking and for the row total,
 * and in both cancellation dialogs.
 */
public class AdapterBookingDetailsNew extends BaseAdapter {
    private static final String TAG = AdapterBookingDetailsNew.class.getSimpleName();
    /**
     * Several click handlers and both dialogs cast this to ActivityBookingDetail. The adapter
     * therefore has to be built with that activity, or those clicks throw ClassCastException.
     */
    private Context context;
    private boolean isFromPayment;
    /**
     * Backing data read directly by getCount, getItem and getView. Each element is one row, and
     * its getTourBookingList entries become the detail blocks inside that row.
     */
    private ArrayList<SetterVoucher> list;
    /**
     * One running total per row, indexed by position and rebuilt from zero each time that row is
     * drawn. It holds the unconverted sum; conversion to the local currency happens only when the
     * grand total is displayed.
     */
    private double[] totalAmount;

    public AdapterBookingDetailsNew(Context context, ArrayList<SetterVoucher> list, boolean isFromPayment) {
        this.context = context;
        this.list = list;
        this.isFromPayment = isFromPayment;
        // Sized from the list length at construction, while getView indexes it by position. The
        // list must therefore not grow past this count while the adapter is in use.
        totalAmount = new double[getCount()];
    }

    @Override
    public long getItemId(int i) {
        // Row ids are simply positions, so an id follows the slot, not the voucher, when the list
        // changes.
        return i;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        HolderVoucher holder;
        if (view == null) {
            // Inflated with a null parent. The holder is stored as the view's tag so that a
            // recycled row skips the header lookups and font setup done here.
            view = View.inflate(context, R.layout.item_booking_detail_new, null);
            holder = new HolderVoucher();
            view.setTag(holder);
            holder.grand_total_value1_tv = (TextView) view.findViewById(R.id.grand_total_value1_tv);
            holder.tour_heading_tv = (TextView) view.findViewById(R.id.tour_heading_tv);
            holder.voucher_heading_tv = (TextView) view.findViewById(R.id.voucher_heading_tv);
            holder.grand_total_heading1_tv = (TextView) view.findViewById(R.id.grand_total_heading1_tv);
            holder.tour_details_layout = (LinearLayout) view.findViewById(R.id.tour_details_layout);
            Fonts.getInstance().setTextViewFont(holder.voucher_heading_tv, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(holder.grand_total_heading1_tv, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(holder.grand_total_value1_tv, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(holder.tour_heading_tv, Fonts.MUSEO_1);
            // A TextView only scrolls a marquee while it is selected, so the heading is selected
            // once when its row is created.
            holder.tour_heading_tv.setSelected(true);
        } else {
            holder = (HolderVoucher) view.getTag();
        }

        // The same position is redrawn on every scroll or refresh. Without this reset, the sum
        // below would keep growing each time the row is shown again.
        totalAmount[position] = 0;
        // A recycled row still holds the booking blocks of the position it showed before. They are
        // removed so only this voucher's bookings appear.
        holder.tour_details_layout.removeAllViews();
        // Each booking gets a newly inflated item_voucher_tourdetail_new block, so visibility,
        // text and colour changes made below cannot leak to another booking or row. Only the
        // holder's header views are reused.
        for (int i = 0; i < list.get(position).getTourBookingList().size(); i++) {
            final LinearLayout mainLayout;
            View view1 = View.inflate(context, R.layout.item_voucher_tourdetail_new, null);
            TextView txtAccountVerifivation = (TextView) view1.findViewById(R.id.txtAccountVerification);
            final LinearLayout linLayCommonBottomVoucherDetails = (LinearLayout) view1.findViewById(R.id.linLayCommonBottomVoucherDetails);
            LinearLayout linLayTourVoucherDetails = (LinearLayout) view1.findViewById(R.id.linLayTourVoucherDetails);
            TableLayout tableLayout = (TableLayout)view1.findViewById(R.id.item_layout);
            LinearLayout visaVoucherDetail = (LinearLayout)view1.findViewById(R.id.linLayVisaVoucherDetail);
            LinearLayout hotelVoucherDetail = (LinearLayout) view1.findViewById(R.id.linLayHotelVoucherDetails);
            mainLayout =(LinearLayout) view1.findViewById(R.id.mainLayout);
            final ImageView imageVoucherDown = (ImageView)view1.findViewById(R.id.imageVoucherDown);
            final LinearLayout downloadPdfLayout = (LinearLayout) view1.findViewById(R.id.downloadPdfLayout);
            LinearLayout viewVoucherLayout = (LinearLayout) view1.findViewById(R.id.viewVoucherLayout);
            TextView downloadTicketNotTV = (TextView) view1.findViewById(R.id.downloadTicketNotTV);
            final LinearLayout linLayCommonTopVoucherDetails = (LinearLayout) view1.findViewById(R.id.linLayCommonTopVoucherDetails);

            // The booking's index travels in the view tag and is read back by the
            // viewVoucherLayout click handler as the selected voucher position.
            viewVoucherLayout.setTag(i);

            TextView downloadpdfTv = (TextView) view1.findViewById(R.id.downloadPdfTV);
            TextView viewVoucher = (TextView) view1.findViewById(R.id.viewVoucherTV);
            TextView sendByMail = (TextView) view1.findViewById(R.id.sendToMailTV);
            TextView priceHeading = (TextView) view1.findViewById(R.id.priceHeadingTV);
            final TextView price = (TextView) view1.findViewById(R.id.priceTV);
            TextView cancelBooking = (TextView) view1.findViewById(R.id.cancelBookingTV);
            TextView txtUploadDoc = (TextView) view1.findViewById(R.id.txtUploadDoc);
            TextView bookingStatus = (TextView) view1.findViewById(R.id.bookingStatusTV);
            TextView downloadTicket = (TextView) view1.findViewById(R.id.downloadTicketTV);
            final ImageView downloadVoucher = (ImageView) view1.findViewById(R.id.downloadTicketIV);
            final LinearLayout lytVisaUploadDoc = (LinearLayout) view1.findViewById(R.id.lytVisaUploadDoc);
            TextView bookingStatusHeading = (TextView) view1.findViewById(R.id.bookingStatusHeadingTV);
            final LinearLayout sendByMailLayout = (LinearLayout) view1.findViewById(R.id.sendToMailLayout);
            final LinearLayout downloadTicketLayout = (LinearLayout) view1.findViewById(R.id.downloadTicketLayout);
            final LinearLayout downloadTickerNotAvailableLayout = (LinearLayout)view1.findViewById(R.id.downloadTicketNotAvailableLayout);
            final LinearLayout cancelBookingLayout = (LinearLayout) view1.findViewById(R.id.cancelBookingLayout);
            ImageView imgInfo = (ImageView)view1.findViewById(R.id.imgInfo);
            View line010 =view1.findViewById(R.id.line010);
            // The arrow and mainLayout toggle together: 180 degrees goes with an expanded block
            // and 360 with a collapsed one. The arrow therefore starts in the expanded
            // orientation.
            imageVoucherDown.setRotation(180);
            tableLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only this booking's block is collapsed or expanded. The state is not stored
                    // anywhere, so redrawing the row rebuilds the block as inflated.
                    if(mainLayout.getVisibility()==View.VISIBLE) {
                        mainLayout.setVisibility(View.GONE);
                        imageVoucherDown.setRotation(360);
                    }else{
                        mainLayout.setVisibility(View.VISIBLE);
                        imageVoucherDown.setRotation(180);

                    }

                }
            });
            TextView tourNamePriceTv = (TextView) view1.findViewById(R.id.tour_name_tv);
            // Cancelled bookings (status in any case) and rejected ones (status containing
            // "Reject", case-sensitive) add nothing. Example: amounts 100, 50 (Cancelled) and 30
            // leave totalAmount[position] at 130.
            if (list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("cancelled") ||
                    list.get(position).getTourBookingList().get(i).getBookingStatus().contains("Reject")) {
                totalAmount[position] += 0;
            } else {
                totalAmount[position] += list.get(position).getTourBookingList().get(i).getTotalAmount();
            }

            Log.d("test", "totalAmount["+i+"]"+totalAmount[position] );

            // The service name, in any case, chooses the panel: "Visa" and "Hotel" get their own
            // branches, and every other service falls through to the tour panel.
            if (list.get(position).getTourBookingList().get(i).getServiceName().equalsIgnoreCase("Visa")) {
                visaVoucherDetail.setVisibility(View.VISIBLE);
                linLayTourVoucherDetails.setVisibility(View.GONE);
                view1.findViewById(R.id.lay_infant).setVisibility(View.INVISIBLE);// INVISIBLE
                // The upload action follows the voucher-level isDocumentUploaded flag, not the
                // individual booking. The ticket download stays hidden for visa bookings either
                // way.
                if (!list.get(position).isDocumentUploaded()) {
                    lytVisaUploadDoc.setVisibility(View.VISIBLE);
                    downloadTicketLayout.setVisibility(View.GONE);
                } else {
                    downloadTicketLayout.setVisibility(View.GONE);
                    lytVisaUploadDoc.setVisibility(View.GONE);
                }
                holder.tour_heading_tv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_vouchered, 0, 0, 0);


                TextView txtProcessingType = (TextView) view1.findViewById(R.id.txtVoucherVisaProcessingTypeHeading);
                TextView txtProcessingTypeValue = (TextView) view1.findViewById(R.id.txtVoucherVisaProcessingType);
                TextView txtVisaNationality = (TextView) view1.findViewById(R.id.txtVoucherVisaNationalityHeading);
                TextView txtVisaNationalityValue = (TextView) view1.findViewById(R.id.txtVoucherVisaNationality);
                TextView txtVoucherTravelDateVisa = (TextView) view1.findViewById(R.id.txtVoucherTravelDateVisaHeading);
                TextView txtPassangerDetailHeadin = (TextView) view1.findViewById(R.id.txtVoucherPassangerDetailHeadin);
                TextView txtPassangerDetail = (TextView) view1.findViewById(R.id.txtVoucherPassangerDetail);
                TextView txtTravelDateValue = (TextView) view1.findViewById(R.id.txtVoucherTravelDateVisa);
                Fonts.getInstance().setTextViewFont(txtProcessingType, Fonts.MUSEO_1);
                Fonts.getInstance().setTextViewFont(txtProcessingTypeValue, Fonts.MUSEO);
                Fonts.getInstance().setTextViewFont(txtVisaNationality, Fonts.MUSEO_1);
                Fonts.getInstance().setTextViewFont(txtVisaNationalityValue, Fonts.MUSEO);
                Fonts.getInstance().setTextViewFont(txtPassangerDetailHeadin, Fonts.MUSEO_1);
                Fonts.getInstance().setTextViewFont(txtPassangerDetail, Fonts.MUSEO);
                Fonts.getInstance().setTextViewFont(txtVoucherTravelDateVisa, Fonts.MUSEO_1);
                Fonts.getInstance().setTextViewFont(txtTravelDateValue, Fonts.MUSEO);
                Fonts.getInstance().setTextViewFont(txtAccountVerifivation, Fonts.MUSEO_1);

                // Names are joined with a comma and a line break, so A and B become "A,\nB". Both
                // text views are written only inside the loop, so an empty passenger list leaves
                // them as inflated. The travel date always comes from the voucher's first booking.
                String strPassengerName = "";
                for (int j = 0; j < list.get(position).getPassengerDetails().size(); j++) {
                    if (j == 0) {
                        strPassengerName = strPassengerName + list.get(position).getPassengerDetails().get(j).getName();
                    } else {
                        strPassengerName = strPassengerName + ",\n" + list.get(position).getPassengerDetails().get(j).getName();
                    }
                    txtPassangerDetail.setText(strPassengerName);

                    txtTravelDateValue.setText(list.get(position).getTourBookingList().get(0).getTravelDate());
                }
                // A visa booking's title shows its room type when one is present; otherwise
                // tour_name_tv keeps its inflated text.
                if (list.get(position).getTourBookingList().get(i).getRoomType()!=null) {
                    tourNamePriceTv.setText(list.get(position).getTourBookingList().get(i).getRoomType());
                }


                txtProcessingTypeValue.setText(list.get(position).getProcessingType());
                txtVisaNationalityValue.setText(list.get(position).getNationality());
                // Visa bookings never offer cancellation from this screen.
                cancelBookingLayout.setVisibility(View.GONE);

            } else if (list.get(position).getTourBookingList().get(i).getServiceName().equalsIgnoreCase("Hotel")) {
                holder.tour_heading_tv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_vouchered, 0, 0, 0);
                downloadTicketLayout.setVisibility(View.GONE);
                visaVoucherDetail.setVisibility(View.GONE);
                linLayTourVoucherDetails.setVisibility(View.GONE);
                hotelVoucherDetail.setVisibility(View.VISIBLE);
                view1.findViewById(R.id.lay_infant).setVisibility(View.INVISIBLE); // INVISIBLE

                TextView checkInDate = (TextView) view1.findViewById(R.id.txtCheckInDate);
                TextView checkinDateValue = (TextView) view1.findViewById(R.id.txtCheckInDate_value);
                TextView checkoutDate = (TextView) view1.findViewById(R.id.txtCheckOutDate);
                TextView checkoutDateValue = (TextView) view1.findViewById(R.id.txtCheckoutDate_value);
                TextView roomType = (TextView) view1.findViewById(R.id.txtRoomType);
                TextView roomTypeValue = (TextView) view1.findViewById(R.id.txtRoomType_value);
                TextView supplierNo = (TextView) view1.findViewById(R.id.txtSupplierNo);
                TextView supplierNoValue = (TextView) view1.findViewById(R.id.txtSupplierNo_value);
                TextView adult = (TextView) view1.findViewById(R.id.txtAdult);
                TextView adultValue = (TextView) view1.findViewById(R.id.txtAdult_value);
                TextView child = (TextView) view1.findViewById(R.id.txtChild);
                TextView childValue = (TextView) view1.findViewById(R.id.txtChild_value);
                TextView passengers = (TextView) view1.findViewById(R.id.txtPassengers);
                TextView passengersValue = (TextView) view1.findViewById(R.id.txtPassengers_value);

                Fonts.getInstance().setTextViewFont(checkInDate, Fonts.MUSEO_1);
                Fonts.getInstance().setTextViewFont(checkoutDate, Fonts.MUSEO_1);
                Fonts.getInstance().setTextViewFont(roomType, Fonts.MUSEO_1);
                Fonts.getInstance().setTextViewFont(supplierNo, Fonts.MUSEO_1);
                Fonts.getInstance().setTextViewFont(adult, Fonts.MUSEO_1);
                Fonts.getInstance().setTextViewFont(child, Fonts.MUSEO_1);
                Fonts.getInstance().setTextViewFont(passengers, Fonts.MUSEO_1);
                Fonts.getInstance().setTextViewFont(checkinDateValue, Fonts.MUSEO);
                Fonts.getInstance().setTextViewFont(checkoutDateValue, Fonts.MUSEO);
                Fonts.getInstance().setTextViewFont(roomTypeValue, Fonts.MUSEO);
                Fonts.getInstance().setTextViewFont(supplierNoValue, Fonts.MUSEO);
                Fonts.getInstance().setTextViewFont(adultValue, Fonts.MUSEO);
                Fonts.getInstance().setTextViewFont(childValue, Fonts.MUSEO);
                Fonts.getInstance().setTextViewFont(passengersValue, Fonts.MUSEO);

                // contains is case-sensitive, so "Vouchered" qualifies here. Any status without
                // "Voucher" hides the voucher, PDF, mail and cancel actions instead.
                if(list.get(position).getTourBookingList().get(i).getBookingStatus().contains("Voucher")) {
                    // cancellation is offered only when a policy for this booking has no charge
                    boolean isAllowCancel = false;
                    for (int j = 0; j < list.get(position).getCancellationPolicy().size(); j++) {
                        // Policies belong to the whole voucher, so each one is matched to this
                        // booking by its parsed booking id. Integer.parseInt throws
                        // NumberFormatException for a non-numeric id, and this branch has no catch
                        // around it.
                        if (Integer.parseInt(list.get(position).getTourBookingList().get(i).getBookingId()) == list.get(position).getCancellationPolicy().get(j).getBookingId()
                                && list.get(position).getCancellationPolicy().get(j).getCancellationAmount() == 0) {
                            isAllowCancel = true;
                            break;
                        }
                    }
                    if (isAllowCancel) {
                        cancelBookingLayout.setVisibility(View.VISIBLE);
                    }
                }else{
                    viewVoucherLayout.setVisibility(View.GONE);
                    downloadPdfLayout.setVisibility(View.GONE);
                    sendByMailLayout.setVisibility(View.GONE);
                    cancelBookingLayout.setVisibility(View.GONE);


                }

                // The message depends on the exact status text, compared in any case. Other
                // statuses hide the message, while the separator line010 is only ever made visible
                // in this branch.
                if (list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("Payment Declined")) {
                    txtAccountVerifivation.setText(Html.fromHtml("<font color=#C6493A>Payment Declined: </font> <font color=#000000>Your payment has been rejected by the bank and transaction declined, please try again with another card.</font> <br> <font color=#C6493A>Reason For Payment Declined: </font> <font color=#000000>You may need to that your card is enabled for international e-commerce.</font>"));
                    txtAccountVerifivation.setVisibility(View.VISIBLE);
                    line010.setVisibility(View.VISIBLE);
                } else if (list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("In Process")) {
                    txtAccountVerifivation.setText(Html.fromHtml("<font color=#C6493A>Payment Authentication in Process: </font><br/><font color=#000000>The Payment is in process of Authentication and we are waiting approval from your bank, we will issue the voucher once the payment is verified</font>"));
                    txtAccountVerifivation.setVisibility(View.VISIBLE);
                    line010.setVisibility(View.VISIBLE);
                } else {
                    txtAccountVerifivation.setVisibility(View.GONE);
                }





                // Hotel bookings use the product name as the block title.
                tourNamePriceTv.setText(list.get(position).getTourBookingList().get(i).getProductName());
                // Check-in is the booking's travel date. Both dates are reformatted from FORMAT1
                // to FORMAT4 by RaynaUtils.getDateString.
                checkinDateValue.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1, RaynaUtils.DATE_FORMAT.FORMAT4, list.get(position).getTourBookingList().get(i).getTravelDate()));
                checkoutDateValue.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1, RaynaUtils.DATE_FORMAT.FORMAT4, list.get(position).getTourBookingList().get(i).getCheckOutDate()));
                roomTypeValue.setText(list.get(position).getTourBookingList().get(i).getRoomType());
                // Adult and child counts are voucher-level values, so every booking block in the
                // row shows the same numbers.
                adultValue.setText(String.valueOf(list.get(position).getAdult()));
                childValue.setText(String.valueOf(list.get(position).getChildren()));


                // A supplier reference other than "-" is shown as it is. A "-" is also shown
                // unless the supplier name is "OTH" (any case), in which case the fixed label is
                // shown instead.
                if (!list.get(position).getSupplierRefNo().equalsIgnoreCase("-")) {
                    supplierNoValue.setText(list.get(position).getSupplierRefNo());
                } else if (!list.get(position).getSupplierName().equalsIgnoreCase("OTH")) {
                    supplierNoValue.setText(list.get(position).getSupplierRefNo());
                } else {
                    supplierNoValue.setText("Example Holidays");
                }
                // Passenger names are joined as in the visa panel. The text view is written only
                // inside the loop, so an empty list leaves its inflated text.
                String passengerNam = "";
                for (int j = 0; j < list.get(position).getPassengerDetails().size(); j++) {
                    if (j == 0) {
                        passengerNam = passengerNam + list.get(position).getPassengerDetails().get(j).getName();
                    } else {
                        passengerNam = passengerNam + ",\n" + list.get(position).getPassengerDetails().get(j).getName();
                    }
                    passengersValue.setText(passengerNam);
                }

            } else {

                // Every service other than Visa or Hotel lands here, including "City Tour". Only
                // this panel shows the infant row and the bottom common details.
                visaVoucherDetail.setVisibility(View.GONE);
                linLayTourVoucherDetails.setVisibility(View.VISIBLE);
                linLayCommonBottomVoucherDetails.setVisibility(View.VISIBLE);
                view1.findViewById(R.id.lay_infant).setVisibility(View.VISIBLE);
                TextView passengers = (TextView) view1.findViewById(R.id.passengers_tv);
                TextView tourDate = (TextView) view1.findViewById(R.id.tour_date_tv);
                TextView tourOption = (TextView) view1.findViewById(R.id.tour_option_tv);
                tourOption.setSelected(true);
                TextView transfertype = (TextView) view1.findViewById(R.id.transfer_type_name_tv);
                TextView adult = (TextView) view1.findViewById(R.id.adult_tv);
                TextView child = (TextView) view1.findViewById(R.id.child_tv);
                TextView infant = (TextView) view1.findViewById(R.id.infant_heading_tv);
                TextView infantValue = (TextView) view1.findViewById(R.id.infant_tv);
                TextView supplierRefNo = (TextView) view1.findViewById(R.id.supplier_reference_tv);
                TextView passengerTv = (TextView) view1.findViewById(R.id.passenger_heading_tv);
                TextView tourDateTv = (TextView) view1.findViewById(R.id.tour_date_heading_tv);
                TextView tourOptionTv = (TextView) view1.findViewById(R.id.tour_option_heading_tv);

                TextView transferTypetv = (TextView) view1.findViewById(R.id.transfer_type_heading_tv);
                TextView adultTv = (TextView) view1.findViewById(R.id.adult_heading_tv);
                TextView childTv = (TextView) view1.findViewById(R.id.child_heading_tv);

                TextView supplierReferenceTv = (TextView) view1.findViewById(R.id.supplier_reference_heading_tv);

                Fonts.getInstance().setTextViewFont(passengerTv, Fonts.MUSEO_1);
                Fonts.getInstance().setTextViewFont(tourDateTv, Fonts.MUSEO_1);
                Fonts.getInstance().setTextViewFont(tourOptionTv, Fonts.MUSEO_1);
                Fonts.getInstance().setTextViewFont(infant, Fonts.MUSEO_1);
                Fonts.getInstance().setTextViewFont(downloadTicketNotTV, Fonts.MUSEO_1);
                Fonts.getInstance().setTextViewFont(adultTv, Fonts.MUSEO_1);
                Fonts.getInstance().setTextViewFont(childTv, Fonts.MUSEO_1);
                Fonts.getInstance().setTextViewFont(tourNamePriceTv, Fonts.MUSEO_1);
                Fonts.getInstance().setTextViewFont(passengers, Fonts.MUSEO);
                Fonts.getInstance().setTextViewFont(tourDate, Fonts.MUSEO);
                Fonts.getInstance().setTextViewFont(tourOption, Fonts.MUSEO);
                Fonts.getInstance().setTextViewFont(adult, Fonts.MUSEO);
                Fonts.getInstance().setTextViewFont(child, Fonts.MUSEO);
                Fonts.getInstance().setTextViewFont(infantValue, Fonts.MUSEO);
                Fonts.getInstance().setTextViewFont(supplierReferenceTv, Fonts.MUSEO_1);
                Fonts.getInstance().setTextViewFont(supplierRefNo, Fonts.MUSEO);
                Fonts.getInstance().setTextViewFont(transfertype, Fonts.MUSEO);
                Fonts.getInstance().setTextViewFont(transferTypetv, Fonts.MUSEO_1);



                // Cancelled, Completed and On Request bookings (any case) lose the ticket,
                // voucher, upload, PDF and mail actions. Of these, only On Request can still show
                // a cancel button.
                if (list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("Cancelled") || list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("Completed") || list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("On Request")) {

                    downloadTicketLayout.setVisibility(View.GONE);
                    viewVoucherLayout.setVisibility(View.GONE);
                    lytVisaUploadDoc.setVisibility(View.GONE);


                    downloadPdfLayout.setVisibility(View.GONE);
                    sendByMailLayout.setVisibility(View.GONE);

                    // An On Request booking shows the cancel button only when a zero-charge policy
                    // with its booking id exists; otherwise the button is hidden.
                    if (list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("On Request")) {
                        boolean isAllowCancel = false;
                        for (int j = 0; j < list.get(position).getCancellationPolicy().size(); j++) {
                            if (Integer.parseInt(list.get(position).getTourBookingList().get(i).getBookingId()) == list.get(position).getCancellationPolicy().get(j).getBookingId()
                                    && (list.get(position).getCancellationPolicy().get(j).getCancellationAmount() == 0 || list.get(position).getCancellationPolicy().get(j).getCancellationAmount() == 0)) {
                                isAllowCancel = true;
                                break;
                            }
                        }

                        if (isAllowCancel) {
                            cancelBookingLayout.setVisibility(View.VISIBLE);
                        } else {
                            cancelBookingLayout.setVisibility(View.GONE);
                        }
                    } else {
                        cancelBookingLayout.setVisibility(View.GONE);
                    }
                } else {

                    // All work for active bookings runs inside one try. An exception, such as a
                    // NumberFormatException from parsing the booking id, is printed and the rest
                    // of the block is skipped, keeping whatever visibilities were set before it.
                    try {
                        // A getIspaymentverified value of 0 takes the ticket path. Any other value
                        // takes the payment-message path further down.
                        if (list.get(position).getTourBookingList().get(i).getIspaymentverified() == 0) {
                            // Without a ticket type, both download actions are hidden and the
                            // cancel check is skipped, so the cancel layout keeps its inflated
                            // visibility.
                            if (list.get(position).getTourBookingList().get(i).getTicketType() == null){
                                downloadTicketLayout.setVisibility(View.GONE);
                                downloadTickerNotAvailableLayout.setVisibility(View.GONE);
                            }else{
                                // Ticket type "0" shows no download action. Any other type shows
                                // the top detail block plus either the download button or, when
                                // getTicketNotAvialabel() is 1, the not-available button.
                                if (!list.get(position).getTourBookingList().get(i).getTicketType().equals("0")){
                                    linLayCommonTopVoucherDetails.setVisibility(View.VISIBLE);
                                    if (list.get(position).getTourBookingList().get(i).getTicketNotAvialabel()==1){
                                        downloadTickerNotAvailableLayout.setVisibility(View.VISIBLE);
                                        downloadTicketLayout.setVisibility(View.GONE);
                                    }else{
                                        downloadTicketLayout.setVisibility(View.VISIBLE);
                                        downloadTickerNotAvailableLayout.setVisibility(View.GONE);
                                    }
                                }else{
                                    downloadTicketLayout.setVisibility(View.GONE);
                                    downloadTickerNotAvailableLayout.setVisibility(View.GONE);
                                }


                                // The same zero-charge policy match as for On Request bookings.
                                // Without a match, the cancel layout is left untouched here.
                                boolean isAllowCancel = false;
                                for (int j = 0; j < list.get(position).getCancellationPolicy().size(); j++) {
                                    if (Integer.parseInt(list.get(position).getTourBookingList().get(i).getBookingId()) == list.get(position).getCancellationPolicy().get(j).getBookingId()
                                            && (list.get(position).getCancellationPolicy().get(j).getCancellationAmount() == 0 || list.get(position).getCancellationPolicy().get(j).getCancellationAmount() == 0)) {
                                        isAllowCancel = true;
                                        break;
                                    }
                                }
                                if (isAllowCancel) {
                                    // a downloaded ticket of type "1" can no longer be cancelled
                                    if (list.get(position).getTourBookingList().get(i).getTicketType().equals("1")) {
                                        if (list.get(position).getTourBookingList().get(i).getIsTicketDownloded()==0){
                                            cancelBookingLayout.setVisibility(View.VISIBLE);
                                        }else{
                                            cancelBookingLayout.setVisibility(View.GONE);
                                        }
                                    } else {
                                        // Ticket types other than "1" stay cancellable even after
                                        // the ticket is downloaded.
                                        cancelBookingLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        } else {
                            // Barcode types 1 and 2 show a payment message in place of the top
                            // detail block. For any status other than Payment Declined or In
                            // Process, the message text is empty, but the message view and
                            // separator are still made visible.
                            if((list.get(position).getTourBookingList().get(i).getBarcodeType() == 1||list.get(position).getTourBookingList().get(i).getBarcodeType() == 2)){
                                txtAccountVerifivation.setVisibility(View.VISIBLE);
                                String text = "";
                                if(list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("Payment Declined")){
                                    text = "<font color=#C6493A>Payment Declined: </font> <font color=#000000>Your payment has been rejected by the bank and transaction declined, please try again with another card.</font> <br/> <font color=#C6493A>Reason For Payment Declined: </font> <font color=#000000>You may need to that your card is enabled for international e-commerce.</font>";
                                }else if(list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("In Process")){
                                    text ="<font color=#C6493A>Payment Authentication in Process: </font> <font color=#000000>The Payment is in process of Authentication and we are waiting approval from your bank, we will issue the voucher once the payment is verified</font>";
                                }
                                linLayCommonTopVoucherDetails.setVisibility(View.GONE);
                                txtAccountVerifivation.setText(Html.fromHtml(text));
                                line010.setVisibility(View.VISIBLE);
                                downloadTicketLayout.setVisibility(View.GONE);
                                downloadTickerNotAvailableLayout.setVisibility(View.GONE);
                            }else {
                                // For other barcode types, the message, separator and both
                                // download actions are all hidden.
                                txtAccountVerifivation.setVisibility(View.GONE);
                                line010.setVisibility(View.GONE);
                                downloadTicketLayout.setVisibility(View.GONE);
                                downloadTickerNotAvailableLayout.setVisibility(View.GONE);
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }



                Log.i(TAG, "Booking Status :: " + list.get(position).getTourBookingList().get(i).getBookingStatus());
                // This is an exact, case-sensitive match on " In Queue" with its leading space. It
                // runs after the try block, so it replaces the top details with the queue notice
                // and makes the cancel button visible whatever the policy check decided.
                if (list.get(position).getTourBookingList().get(i).getBookingStatus().equals(" In Queue")) {
                    linLayCommonTopVoucherDetails.setVisibility(View.GONE);
                    txtAccountVerifivation.setVisibility(View.VISIBLE);
                    txtAccountVerifivation.setText(Html.fromHtml("<font color=#C6493A>In Queue: </font> <font color=#000000>The supplier allows booking 30 days prior to the tour date, you can download the voucher 30 days prior.</font>"));
                    cancelBookingLayout.setVisibility(View.VISIBLE);
                }

                tourNamePriceTv.setText(list.get(position).getTourBookingList().get(i).getProductName());
                // The passenger field uses the voucher's single passenger name rather than a
                // per-booking list. The tour option line repeats the product name.
                passengers.setText(list.get(position).getPassengerName());
                // The travel date passes through RaynaUtils.displayDate, unlike the hotel panel,
                // which uses getDateString.
                tourDate.setText(RaynaUtils.displayDate(list.get(position).getTourBookingList().get(i).getTravelDate()));
                tourOption.setText(list.get(position).getTourBookingList().get(i).getProductName());
                transfertype.setText(list.get(position).getTourBookingList().get(i).getTransferType());
                adult.setText(String.valueOf(list.get(position).getAdult()));
                child.setText(String.valueOf(list.get(position).getChildren()));
                infantValue.setText(String.valueOf(list.get(position).getInfant()));


                // For XML suppliers, the agent voucher number appears once the booking is
                // Vouchered, " In Queue" or Cancelled (any case); before that, a dash is shown.
                // Other suppliers always show the fixed label.
                if (list.get(position).getTourBookingList().get(i).getIsXMLSupplier()) {
                    if (list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("Vouchered") ||
                            list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase(" In Queue") ||
                            list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("Cancelled")) {
                        supplierRefNo.setText(list.get(position).getTourBookingList().get(i).getAgentVoucherNo());
                    } else {
                        supplierRefNo.setText("-");
                    }
                } else {
                    supplierRefNo.setText("Example Holidays");
                }


            }

            // This check runs for every service after its panel branch. Any status containing
            // "Reject" replaces the top details with an orange notice, and Html.fromHtml turns the
            // &#8226; entities into bullet characters and the br tags into line breaks.
            if (list.get(position).getTourBookingList().get(i).getBookingStatus().contains("Reject")) {
                linLayCommonTopVoucherDetails.setVisibility(View.GONE);
                txtAccountVerifivation.setVisibility(View.VISIBLE);
                txtAccountVerifivation.setText(Html.fromHtml("&#8226; BOOKING REJECTED: The booking can be REJECTED due to Following Reasons.<br/>&#8226; Price Change, Allocation not available, Stop sales at last minute, Inventory sold out, Session timed out.", null, new UlTagHandler()));

                txtAccountVerifivation.setTextColor(Color.parseColor("#ff7800"));
                line010.setVisibility(View.VISIBLE);
            }

            Fonts.getInstance().setTextViewFont(downloadpdfTv, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(viewVoucher, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(sendByMail, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(downloadTicket, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(priceHeading, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(cancelBooking, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(bookingStatus, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(price, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(bookingStatusHeading, Fonts.MUSEO_1);
            // The raw status text is shown first. Only the visa case of In Process or In Progress
            // below replaces it with a string resource.
            bookingStatus.setText(list.get(position).getTourBookingList().get(i).getBookingStatus());


            // The chain is tested from top to bottom, so the exact matches are tried before the
            // contains checks for "Reject" and "On Request". A status that matches nothing gets
            // the statusCompleted colour.
            if (list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("Confirmed")) {
                bookingStatus.setTextColor(context.getResources().getColor(R.color.statusConfirmed));
            } else if (list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("Cancelled")) {
                bookingStatus.setTextColor(context.getResources().getColor(R.color.statusCancelled));
            } else if (list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("Vouchered")) {
                bookingStatus.setTextColor(context.getResources().getColor(R.color.statusVouchered));
            } else if (list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("In Process") ||
                    list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("In Progress")) {

                // Unlike the panel choice above, the service name is compared case-sensitively
                // here.
                if (list.get(position).getTourBookingList().get(i).getServiceName().equals("City Tour")) {
                    bookingStatus.setTextColor(context.getResources().getColor(R.color.statusCompleted));
                } else if (list.get(position).getTourBookingList().get(i).getServiceName().equals("Visa")) {
                    bookingStatus.setText(context.getResources().getString(R.string.application_in_process));
                    bookingStatus.setTextColor(context.getResources().getColor(R.color.statusApplicationInProcess));
                } else {
                    bookingStatus.setTextColor(context.getResources().getColor(R.color.statusApplicationInProcess));
                }
            } else if (list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("Completed")) {
                bookingStatus.setTextColor(context.getResources().getColor(R.color.statusCompleted));
            } else if (list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("Payment Declined")) {
                bookingStatus.setTextColor(context.getResources().getColor(R.color.statusPaymentDecline));
            } else if (list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase(" In queue")) {
                bookingStatus.setTextColor(context.getResources().getColor(R.color.statusInQueue));
            } else if (list.get(position).getTourBookingList().get(i).getBookingStatus().contains("Reject")) {
                bookingStatus.setTextColor(context.getResources().getColor(R.color.statusReject));
            } else if (list.get(position).getTourBookingList().get(i).getBookingStatus().contains("On Request")) {
                bookingStatus.setTextColor(context.getResources().getColor(R.color.statusOnRequest));
            } else {
                bookingStatus.setTextColor(context.getResources().getColor(R.color.statusCompleted));
            }


            // The price of one booking in the local currency. It is zero for cancelled or rejected
            // bookings; otherwise the amount is divided by getLocalCurrencyFactor unless the
            // currency is AED. Example: 367 with a factor of 3.67 is shown as 100.
            double totalAmountLocal;
            if (list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("cancelled")
                    || list.get(position).getTourBookingList().get(i).getBookingStatus().contains("Reject")) {
                totalAmountLocal = 0.0;
            } else {
                if (!list.get(position).getLocalCurrency().equalsIgnoreCase("AED")) {
                    totalAmountLocal = list.get(position).getTourBookingList().get(i).getTotalAmount() / list.get(position).getLocalCurrencyFactor();
                } else {
                    totalAmountLocal = list.get(position).getTourBookingList().get(i).getTotalAmount();
                }
            }
            price.setText(list.get(position).getLocalCurrency()+" "+ RaynaUtils.displayCurrency(totalAmountLocal));
            // The block is attached before its click handlers are set. The handlers look the
            // booking up again by position and index when clicked, so they read the list as it is
            // at that moment.
            holder.tour_details_layout.addView(view1);

            // Anonymous listeners can only capture effectively final locals, so the loop index is
            // copied. finalI and finalI1 hold the same value.
            final int finalI = i;
            final int finalI1 = i;
            viewVoucherLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The detail screen gets its data through the shared ModelVoucherDetailsNew
                    // instance, which has to be filled before startActivity; the Intent carries no
                    // extras.
                    ModelVoucherDetailsNew.getInstance().setSetterVoucher(list.get(position));
                    // The index comes from the tag set on viewVoucherLayout when the block was
                    // built, not from the loop variable.
                    ModelVoucherDetailsNew.getInstance().setPositionOfSelcetdVoucher((int)view.getTag());
                    Intent intent = new Intent(context, ActivityVoucherDetailNew.class);
                    context.startActivity(intent);
                }
            });

            // This handler and the other activity calls below depend on the context being an
            // ActivityBookingDetail; any other context throws ClassCastException on click.
            downloadTickerNotAvailableLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((ActivityBookingDetail) context).showTicketNotAvailableDialog();
                }
            });



            // Passes the activity's permission-checked ticket download the voucher reference plus
            // this booking's parsed id, download flag, combo id, ticket type, ticket count list
            // and general-ticket flag.
            downloadTicketLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((ActivityBookingDetail) context).checkStoragePermission(list.get(position).getReferenceNo(), Integer.parseInt(list.get(position).getTourBookingList().get(finalI).getBookingId()), list.get(position).getTourBookingList().get(finalI).getIsTicketDownloded(), list.get(position).getTourBookingList().get(finalI).getComboId(), list.get(position).getTourBookingList().get(finalI).getTicketType(),list.get(position).getTourBookingList().get(finalI1).getTicketCountList(),list.get(position).getTourBookingList().get(finalI).getIsgenraltypeticket());
                }
            });
            // Upload works on the whole voucher: the voucher goes into ModelVoucherDetailsNew, and
            // the upload screen is started with no extras.
            lytVisaUploadDoc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("test", "upload document");
                    ModelVoucherDetailsNew.getInstance().setSetterVoucher(list.get(position));
                    Intent i = new Intent(context, ActivityVisaUploadDocument.class);
                    context.startActivity(i);


                }
            });

            final int finalI4 = i;
            // Hotel bookings (any case) open the hotel dialog, which compares policy dates by day
            // and confirms with cancelBookingHotel. All other services open the tour dialog.
            cancelBookingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every service passes the booking itself, so the dialog can match policies
                    // by its id.
                    if (list.get(position).getTourBookingList().get(finalI4).getServiceName().equalsIgnoreCase("Hotel")) {
                        openCanelBookingDialogHotel(list.get(position), list.get(position).getTourBookingList().get(finalI4));
                    } else {
                        openCanelBookingDialog(list.get(position), list.get(position).getTourBookingList().get(finalI4));
                    }
                }
            });

            // The PDF request passes the booking id as the stored string, unlike the ticket
            // download, which parses it to an int, and passes an empty string as its last
            // argument.
            downloadPdfLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((ActivityBookingDetail) context).checkStoragePermissionPdf(list.get(position).getReferenceNo(), list.get(position).getTourBookingList().get(finalI).getBookingId(), list.get(position).getTourBookingList().get(finalI).getTicketType(),"");
                }
            });

            final int finalI2 = i;
            // finalI2 is one more copy of the loop index. The mail dialog receives only the
            // reference, booking id and ticket type, not the voucher.
            sendByMailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendByMailDialog(list.get(position).getReferenceNo(), list.get(position).getTourBookingList().get(finalI2).getBookingId(), list.get(position).getTourBookingList().get(finalI2).getTicketType());
                }
            });
        }

        // The row total is converted once from the unconverted sum rather than by adding the
        // converted prices. Example: bookings of 100 and 30 with a factor of 2 give 130 / 2 = 65.
        double itemTotal;
        if (!list.get(position).getLocalCurrency().equalsIgnoreCase("AED")) {
            itemTotal = totalAmount[position] / list.get(position).getLocalCurrencyFactor();
        } else {
            itemTotal = totalAmount[position];
        }
        holder.grand_total_value1_tv.setText(list.get(position).getLocalCurrency()+" "+ RaynaUtils.displayCurrency(itemTotal));
        // The heading uses the combo name when it is non-null and non-empty, and otherwise the
        // first booking's product name. With neither, a recycled row keeps the heading it showed
        // before.
        if (list.get(position).getComboName() != null && !list.get(position).getComboName().equalsIgnoreCase("")) {
            holder.tour_heading_tv.setText(list.get(position).getComboName());

        } else {
            if (list.get(position).getTourBookingList().size() > 0) {
                holder.tour_heading_tv.setText(list.get(position).getTourBookingList().get(0).getProductName());
            }
        }
        return view;
    }

    /**
     * Builds the tour cancellation dialog for one booking. It fills in the voucher reference,
     * passenger, booking date and converted booking amount, then shows the charge and refund from
     * the first policy with this booking id whose end time is still ahead in the booking's time
     * zone. The activity's cancelBooking runs only after the reason check passes.
     */
    private void openCanelBookingDialog(final SetterVoucher setterVoucher, final TourBookingList tourBookingList) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.cancellation_detail, null);
        CancellationPolicy setterCancelPolicy = null;
        TextView reference_no = (TextView) view.findViewById(R.id.reference_no_value);
        TextView passneger_name = (TextView) view.findViewById(R.id.passenger_name_value);
        TextView booking_date = (TextView) view.findViewById(R.id.booking_date_value);
        TextView total_amount = (TextView) view.findViewById(R.id.total_amount_value);
        TextView refundAmount = (TextView) view.findViewById(R.id.refundable_amount_value);
        TextView cancelReason = (TextView) view.findViewById(R.id.txtCancelReason);
        final EditText edtTxtReason = (EditText) view.findViewById(R.id.edtxtCancelReason);

        TextView cnacellationAmount = (TextView) view.findViewById(R.id.cancellation_amount_value);
        reference_no.setText(setterVoucher.getReferenceNo());
        passneger_name.setText(setterVoucher.getPassengerName());
        booking_date.setText(RaynaUtils.displayDate(setterVoucher.getBookingDate()));
        cancelReason.setVisibility(View.VISIBLE);
        edtTxtReason.setVisibility(View.VISIBLE);
        // The total shown is this booking's own amount, not the row total, converted unless the
        // currency is AED.
        double amount;
        if (!setterVoucher.getLocalCurrency().equals("AED")) {
            amount = tourBookingList.getTotalAmount() / setterVoucher.getLocalCurrencyFactor();
        } else {
            amount = tourBookingList.getTotalAmount();
        }
        total_amount.setText(setterVoucher.getLocalCurrency() + " " + RaynaUtils.displayCurrency(amount));


        for (int j = 0; j < setterVoucher.getCancellationPolicy().size(); j++) {
            CancellationPolicy policy = setterVoucher.getCancellationPolicy().get(j);

            // Policies are checked in list order, and the first one still open wins. When several
            // are open, their order in the list decides which charge applies.
            if (policy.getBookingId() == Integer.parseInt(tourBookingList.getBookingId())) {

                // A new formatter is needed for each policy because convertLocalTimeToDubai
                // changes its time zone, and both the converted current time and the policy end
                // are then parsed in that zone. The pattern is 12-hour with an English AM/PM
                // marker, so policy end times must use that form.
                SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);


                try {
                    // The current time is formatted in the device zone and then rewritten in the
                    // booking's offset. Example: 06:00:00 AM on a device set to GMT with a time
                    // zone of "+4" becomes 10:00:00 AM the same day, so a policy ending at
                    // 11:00:00 AM that day is still open.
                    String currentTime = df.format(Calendar.getInstance().getTime());
                    currentTime = convertLocalTimeToDubai(df, currentTime, tourBookingList.getTimeZone());
                    Date date = df.parse(policy.getToDate());
                    Date currentDate = df.parse(currentTime);
                    Long val = currentDate.getTime();
                    Long val2 = date.getTime();
                    // A policy counts as open only while the current instant is strictly before
                    // its end; at the exact end time it no longer applies.
                    if (val.compareTo(val2) < 0) {
                        setterCancelPolicy = setterVoucher.getCancellationPolicy().get(j);
                        break;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    Log.d("test", "exception:" + e);
                }
            }
        }
        // Without an open policy, the refund and charge fields keep their inflated text, unlike
        // the hotel dialog, which shows a zero refund.
        if (setterCancelPolicy != null) {
            // The charge is rounded to a whole amount before conversion, and the refund is the
            // booking amount minus that rounded charge. Example: 250 with a charge of 99.6 gives a
            // charge of 100 and a refund of 150, each then divided by the factor when the currency
            // is not AED.
            double cancellationAmounts = Math.round(setterCancelPolicy.getCancellationAmount());
            double refund = tourBookingList.getTotalAmount() - cancellationAmounts;
            if (!setterVoucher.getLocalCurrency().equals("AED")) {
                refund = refund / setterVoucher.getLocalCurrencyFactor();
            }

            refundAmount.setText(setterVoucher.getLocalCurrency() + " " + RaynaUtils.displayCurrency(refund));

            if (!setterVoucher.getLocalCurrency().equals("AED")) {
                cancellationAmounts = cancellationAmounts / setterVoucher.getLocalCurrencyFactor();
            }
            Log.d("test", "Cancellation charge : " + RaynaUtils.displayCurrency(cancellationAmounts));
            cnacellationAmount.setText(setterVoucher.getLocalCurrency() + " " + RaynaUtils.displayCurrency(cancellationAmounts));
        }
        // Both buttons belong to the inflated layout rather than to the AlertDialog, so each
        // handler has to dismiss the dialog itself.
        final AlertDialog deleteDialog = new AlertDialog.Builder(context).create();

        deleteDialog.setView(view);
        view.findViewById(R.id.btnDialogCancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
            }
        });

        view.findViewById(R.id.btnDialogOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reason must be at least nine characters long: an empty field gets one
                // message, and 1 to 8 characters get another. For example, "Too late" has 8
                // characters and is refused.
                if (edtTxtReason.getText().length() == 0) {
                    Toast.makeText(context, "Please Enter Cancellation Reason", Toast.LENGTH_SHORT).show();

                } else if (edtTxtReason.getText().length() <= 8) {
                    Toast.makeText(context, "Cancellation reason must be more than 8 characters!", Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog is closed before the activity is asked to cancel, so it does not
                    // stay on screen while the request runs.
                    deleteDialog.dismiss();
                    ((ActivityBookingDetail) context).cancelBooking(setterVoucher, tourBookingList, edtTxtReason.getText().toString());
                }
            }
        });
        deleteDialog.show();
    }

    /**
     * Hotel version of the cancellation dialog. It uses the same layout, amount display and reason
     * rule as the tour dialog, but chooses the policy by comparing the current instant with each
     * end date, and confirms through cancelBookingHotel.
     */
    private void openCanelBookingDialogHotel(final SetterVoucher setterVoucher, final TourBookingList hotelBooking) {
        double totalAmount = hotelBooking.getTotalAmount();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.cancellation_detail, null);
        CancellationPolicy setterCancelPolicy = null;
        TextView reference_no = (TextView) view.findViewById(R.id.reference_no_value);
        TextView passneger_name = (TextView) view.findViewById(R.id.passenger_name_value);
        TextView booking_date = (TextView) view.findViewById(R.id.booking_date_value);
        TextView total_amount = (TextView) view.findViewById(R.id.total_amount_value);
        TextView refundAmount = (TextView) view.findViewById(R.id.refundable_amount_value);
        TextView cancelReason = (TextView) view.findViewById(R.id.txtCancelReason);
        final EditText edtTxtReason = (EditText) view.findViewById(R.id.edtxtCancelReason);

        TextView cnacellationAmount = (TextView) view.findViewById(R.id.cancellation_amount_value);
        reference_no.setText(setterVoucher.getReferenceNo());
        passneger_name.setText(setterVoucher.getPassengerName());
        booking_date.setText(RaynaUtils.displayDate(setterVoucher.getBookingDate()));
        cancelReason.setVisibility(View.VISIBLE);
        edtTxtReason.setVisibility(View.VISIBLE);
        double amount;
        if (!setterVoucher.getLocalCurrency().equals("AED")) {
            amount = totalAmount / setterVoucher.getLocalCurrencyFactor();
        } else {
            amount = totalAmount;
        }
        total_amount.setText(setterVoucher.getLocalCurrency() + " " + RaynaUtils.displayCurrency(amount));



        // As in the tour dialog, policies here are matched by booking id. End dates are whole
        // days parsed at midnight in the device zone, so a policy ending on a date stops applying
        // at the start of that date.
        for (int j = 0; j < setterVoucher.getCancellationPolicy().size(); j++) {
            CancellationPolicy policy = setterVoucher.getCancellationPolicy().get(j);
            if (policy.getBookingId() != Integer.parseInt(hotelBooking.getBookingId())) {
                continue;
            }
            SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
            try {
                long todate = df.parse(policy.getToDate()).getTime();
                Calendar c = Calendar.getInstance();
                long currentDate = c.getTimeInMillis();
                // The current instant comes straight from Calendar. Unlike the tour dialog, the
                // booking's own time zone plays no part in this comparison.
                if (currentDate < todate) {
                    setterCancelPolicy = setterVoucher.getCancellationPolicy().get(j);
                    break;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                Log.d("test", "exception:" + e);
            }
        }
        // Rounding and conversion follow the tour dialog. Example: a total of 400 and a charge of
        // 120.4 give a charge of 120 and a refund of 280, before division by the factor when the
        // currency is not AED.
        if (setterCancelPolicy != null) {
            double cancellationAmounts = Math.round(setterCancelPolicy.getCancellationAmount());
            double refund = totalAmount - cancellationAmounts;
            if (!setterVoucher.getLocalCurrency().equals("AED")) {
                refund = refund / setterVoucher.getLocalCurrencyFactor();
            }

            refundAmount.setText(setterVoucher.getLocalCurrency() + " " + RaynaUtils.displayCurrency(refund));

            if (!setterVoucher.getLocalCurrency().equals("AED")) {
                cancellationAmounts = cancellationAmounts / setterVoucher.getLocalCurrencyFactor();
            }
            Log.d("test", "Cancellation charge : " + RaynaUtils.displayCurrency(cancellationAmounts));
            cnacellationAmount.setText(setterVoucher.getLocalCurrency() + " " + RaynaUtils.displayCurrency(cancellationAmounts));
        } else {
            // With no open policy, the refund shows as zero in the local currency, while the
            // charge field keeps its inflated text.
            refundAmount.setText(setterVoucher.getLocalCurrency() + " " + RaynaUtils.displayCurrency(0.0));
            Log.d("test", "non refundable");
        }
        final AlertDialog deleteDialog = new AlertDialog.Builder(context).create();

        deleteDialog.setView(view);
        view.findViewById(R.id.btnDialogCancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
            }
        });

        view.findViewById(R.id.btnDialogOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same reason rule as the tour dialog: empty or at most 8 characters is
                // refused with a toast, and the dialog stays open.
                if (edtTxtReason.getText().length() == 0) {
                    Toast.makeText(context, "Please Enter Cancellation Reason", Toast.LENGTH_SHORT).show();

                } else if (edtTxtReason.getText().length() <= 8) {
                    Toast.makeText(context, "Cancellation reason must be more than 8 characters!", Toast.LENGTH_SHORT).show();
                } else {
                    // The cancel request uses the id of the hotel booking whose row opened this
                    // dialog.
                    deleteDialog.dismiss();
                    ((ActivityBookingDetail) context).cancelBookingHotel(setterVoucher, hotelBooking.getId(), edtTxtReason.getText().toString());
                }
            }
        });
        deleteDialog.show();
    }

    /**
     * Rewrites a time string into another zone. The string is parsed in df's current zone, df is
     * switched to "GMT" plus timeZone, and the same instant is formatted again. The switch stays
     * on df, and the caller relies on that when it parses afterwards. An offset TimeZone does not
     * recognise, such as "GMTnull" from a null timeZone, falls back to GMT.
     */
    private String convertLocalTimeToDubai(SimpleDateFormat df, String currentDateandTime, String timeZone) {
        Date date = null;
        try {
            date = df.parse(currentDateandTime);
            df.setTimeZone(TimeZone.getTimeZone("GMT" + timeZone));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The log line formats the converted time a second time, so the returned string matches
        // what is logged.
        Log.d("test", "current time zone of dubai----" + df.format(date));
        return df.format(date);
    }

    /**
     * A non-cancelable dialog, so it closes only through its two buttons.
     */
    private void sendByMailDialog(final String referenceNo, final String bookingId, final String ticketType) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_send_by_mail);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);

        final EditText recipientEmailEt = (EditText) dialog.findViewById(R.id.recipient_email_et);
        dialog.findViewById(R.id.btnDialogForgotCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });

        dialog.findViewById(R.id.btnDialogForgotOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String recievingEmail = recipientEmailEt.getText().toString();
                boolean validMail;
                validMail = RaynaUtils.isValidEmail(recievingEmail);
                // The address is checked by RaynaUtils.isValidEmail, and only a valid address
                // reaches the activity, with the booking id as a string and "0" as the third
                // argument. The dialog is dismissed after OK in both cases, so an invalid address
                // closes it right after the toast.
                if (validMail) {
                    ((ActivityBookingDetail) context).downloadVoucherPdfOrMail(referenceNo, bookingId, "0", recievingEmail,ticketType);
                } else {
                    Toast.makeText(context, "please (valid) enter email id", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Holds the header views of one inflated row and is stored in the row's tag, so a recycled row
     * reuses them. The per-booking detail views are not cached here because getView rebuilds them
     * every time.
     */
    private class HolderVoucher {
        private LinearLayout linLayPriceDetailVoucher;
        private LinearLayout tour_details_layout;
        private TextView tour_heading_tv;
        private TextView voucher_heading_tv;
        private TextView grand_total_heading1_tv;
        private TextView grand_total_value1_tv;
    }
}
