/*
 * Binds booking summaries to list rows and sends taps to the matching screen. getView reuses rows
 * through a tagged ViewHolder and fills in the reference number, the service name and either the
 * product or the combo name. It then picks an icon from the service name and colours the status
 * text from the booking status. Each bind attaches a new click listener that opens the package
 * voucher screen or, for other services, stores the booking in the MyBookingManager singleton and
 * opens the booking detail screen. updatedData replaces the backing list, and both getView and the
 * listener read whichever list is current.
 */
package com.valrilio.goa.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrilio.goa.R;
import com.valrilio.goa.booking.ActivityBookingDetail;
import com.valrilio.goa.booking.MyBookingManager;
import com.valrilio.goa.booking.setters.BookingListObject;
import com.valrilio.goa.checkoutpackage.activity.ActivityVoucherHolidayNew;

import java.util.ArrayList;

public class MyBookingListAdapter extends BaseAdapter {

    private ArrayList<BookingListObject> mMyBookingObject = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context context;

    public MyBookingListAdapter(Context context,
                                ArrayList<BookingListObject> mMyBookingObject) {
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mMyBookingObject = mMyBookingObject;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mMyBookingObject.size();
    }

    @Override
    public Object getItem(int i) {
        return mMyBookingObject.get(i);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so they shift when updatedData supplies a reordered list.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // Every getter used below must return non-null, since equalsIgnoreCase and contains are
        // called directly on their results.
        final BookingListObject mbookingObject = (BookingListObject) getItem(position);
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.my_booking_list_adapter, viewGroup, false);
            view.setTag(holder);

            holder.referenceNoTextView = (TextView) view.findViewById(R.id.reference_value);
            holder.serviceNameTextView = (TextView) view.findViewById(R.id.name_value);
            holder.travelTourName = (TextView) view.findViewById(R.id.city_tour_name);
            holder.bookingStatusTextView = (TextView) view.findViewById(R.id.booking_status_value);
            holder.bookingStatusTextView
                    .setSelected(true);
            holder.img_bookingIcon = (ImageView) view.findViewById(R.id.img_bookingIcon);

        } else {
            holder = (ViewHolder) view.getTag();
        }
        mbookingObject.getBookingDate();
        mbookingObject.getTravelDate();
        holder.referenceNoTextView.setText(mbookingObject.getReferenceNo());
        holder.serviceNameTextView.setText(mbookingObject.getServiceName());
        // A combo id equal to "0" shows the product name; any other value, for example "7", shows
        // the combo name instead.
        if (mMyBookingObject.get(position).getComboId().equalsIgnoreCase("0")){
            holder.travelTourName.setText(mbookingObject.getProductName());
        }else {
            holder.travelTourName.setText(mbookingObject.getComboName());
        }
        // Service names are matched ignoring case. Tour, visa and hotel share one icon and package
        // has its own. Any other name clears the image.
        if (mbookingObject.getServiceName().equalsIgnoreCase("tour")){
           holder.img_bookingIcon.setImageResource(R.drawable.ic_vouchered);
        }
        else if (mbookingObject.getServiceName().equalsIgnoreCase("visa")){
            holder.img_bookingIcon.setImageResource(R.drawable.ic_vouchered);
        }
        else if (mbookingObject.getServiceName().equalsIgnoreCase("hotel")){
            holder.img_bookingIcon.setImageResource(R.drawable.ic_vouchered);
        }
        else if (mbookingObject.getServiceName().equalsIgnoreCase("package")){
            holder.img_bookingIcon.setImageResource(R.drawable.ic_voucher_package);
        }
        else {
            holder.img_bookingIcon.setImageDrawable(null);
        }

        // The raw status is written on every bind before the branches below, which resets any text
        // the visa branch put in when this row last showed another booking.
        holder.bookingStatusTextView.setText(mbookingObject.getBookingStatus());
        // Statuses are compared ignoring case, in this order; a status that matches none of them
        // falls through to the Reject test and then to the on-request colour.
        if (mbookingObject.getBookingStatus().equalsIgnoreCase("Confirmed")) {
            holder.bookingStatusTextView.setTextColor(context.getResources().getColor(R.color.statusConfirmed));
        }
        else if (mbookingObject.getBookingStatus().equalsIgnoreCase("Cancelled")) {
            holder.bookingStatusTextView.setTextColor(context.getResources().getColor(R.color.statusCancelled));
        }
        else if (mbookingObject.getBookingStatus().equalsIgnoreCase("Vouchered")) {
            holder.bookingStatusTextView.setTextColor(context.getResources().getColor(R.color.statusVouchered));
        }
        else if (mbookingObject.getBookingStatus().equalsIgnoreCase("In Process")) {
            // For "In Process" the service decides: tour takes the completed colour, visa also
            // swaps the text for the application_in_process string, and every other service keeps
            // its text with the application-in-process colour.
            if (mbookingObject.getServiceName().equalsIgnoreCase("tour")){
                holder.bookingStatusTextView.setTextColor(context.getResources().getColor(R.color.statusCompleted));
            }
            else if (mbookingObject.getServiceName().equalsIgnoreCase("visa")){
                holder.bookingStatusTextView.setText(context.getResources().getString(R.string.application_in_process));
                holder.bookingStatusTextView.setTextColor(context.getResources().getColor(R.color.statusApplicationInProcess));
            }
            else {
                holder.bookingStatusTextView.setTextColor(context.getResources().getColor(R.color.statusApplicationInProcess));
            }
        }
        else if (mbookingObject.getBookingStatus().equalsIgnoreCase("Completed")) {
            holder.bookingStatusTextView.setTextColor(context.getResources().getColor(R.color.statusCompleted));
        }
        else if (mbookingObject.getBookingStatus().equalsIgnoreCase("Payment Declined")) {
            holder.bookingStatusTextView.setTextColor(context.getResources().getColor(R.color.statusPaymentDecline));
        }
        else if (mbookingObject.getBookingStatus().equalsIgnoreCase("In Queue")) {
            holder.bookingStatusTextView.setTextColor(context.getResources().getColor(R.color.statusInQueue));
        }
        else if (mbookingObject.getBookingStatus().contains("Reject")) {
            holder.bookingStatusTextView.setTextColor(context.getResources().getColor(R.color.statusReject));
        }
        else {
            holder.bookingStatusTextView.setTextColor(context.getResources().getColor(R.color.statusOnRequest));
        }
        // A new listener is set on each bind because row views are recycled; the captured position
        // is looked up in the list when the tap happens, so the tap uses the list current at that
        // moment.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                BookingListObject mbookingObject = mMyBookingObject
                        .get(position);
                // Package bookings go to the voucher screen with the reference number in REF and
                // "0" in FROM; case is ignored, so "package" matches too.
                if (mbookingObject.getServiceName().equalsIgnoreCase("Package")){
                    Intent in = new Intent(context, ActivityVoucherHolidayNew.class);
                    in.putExtra("REF",mMyBookingObject
                            .get(position).getReferenceNo());
                    in.putExtra("FROM","0");
                    context.startActivity(in);
                }else {
                    Intent intent = new Intent(context, ActivityBookingDetail.class);
                    // Other bookings reach the detail screen through the singleton rather than
                    // intent extras, so this must run before startActivity.
                    MyBookingManager.getInstance().setCurrentBookingItem(mbookingObject);
                    context.startActivity(intent);
                }
            }
        });
        return view;
    }

    public void updatedData(ArrayList<BookingListObject> myBookingObject) {
        // The new list replaces the old reference outright; notifyDataSetChanged then makes the
        // attached view call getCount and getView again.
        this.mMyBookingObject = myBookingObject;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        TextView bookingStatusTextView;
        TextView referenceNoTextView;
        TextView serviceNameTextView;
        TextView travelTourName;
        TextView bookedDateTextView;
        TextView travelDateTextView;
        TextView totalAdultChildTextView;
        TextView totalPriceTextView;
        private ImageView img_bookingIcon;
    }
}
