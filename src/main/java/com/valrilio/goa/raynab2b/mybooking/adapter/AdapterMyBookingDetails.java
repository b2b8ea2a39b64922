/*
 * Adapts booking records to an ExpandableListView. Each group row shows one booking's reference,
 * status and a service-type icon; each child row shows its dates, names and payment type. Groups
 * come from an ordered list and children from a map keyed by the group objects, so every lookup
 * goes from list position to parent object to map entry. Both row kinds reuse recycled views
 * through holder objects kept in the view tag. Child rows also handle clicks: a local show/hide
 * toggle, a passenger popup, and a voucher link that opens one of two activities chosen by service
 * type.
 */
package com.valrilio.goa.raynab2b.mybooking.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrilio.goa.R;
import com.valrilio.goa.booking.ActivityBookingDetail;
import com.valrilio.goa.checkoutpackage.activity.ActivityVoucherHolidayNew;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.raynab2b.mybooking.setter.SetterMyBookingChild;
import com.valrilio.goa.raynab2b.mybooking.setter.SetterMyBookingParent;

import java.util.ArrayList;
import java.util.HashMap;

public class AdapterMyBookingDetails extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Sets the group order: a group's position is its index in this list.
     */
    private ArrayList<SetterMyBookingParent> myBookingParentList;
    /**
     * Every parent in the list must be a key here. A missing key makes get return null, and
     * getChildrenCount or getChild then throw.
     */
    private HashMap<SetterMyBookingParent, ArrayList<SetterMyBookingChild>> setterMyBookingChildren;

    public AdapterMyBookingDetails(Context context, ArrayList<SetterMyBookingParent> myBookingParentList, HashMap<SetterMyBookingParent, ArrayList<SetterMyBookingChild>> setterMyBookingChildren) {
        this.context = context;
        this.myBookingParentList = myBookingParentList;
        this.setterMyBookingChildren = setterMyBookingChildren;
    }

    @Override
    public int getGroupCount() {
        return myBookingParentList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Children are found by the parent object at that position, not by index. With the lists
        // built by ActivityMyBookingDetails, each entry holds one child, so this returns 1.
        return setterMyBookingChildren.get(myBookingParentList.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return myBookingParentList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return setterMyBookingChildren.get(myBookingParentList.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so they shift whenever the data changes. That is why
        // hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null root means the list does not apply the row's XML layout params
            // as the parent would.
            convertView = inflater.inflate(R.layout.layout_list_item_parent_my_booking, null);
            groupHolder = new GroupHolder();

            groupHolder.rtTV = (TextView) convertView.findViewById(R.id.rt_number_tv);
            groupHolder.statusTV = (TextView) convertView.findViewById(R.id.status_tv);
            groupHolder.itemIconActivitiesIV = (ImageView) convertView.findViewById(R.id.item_icon_activities_iv);
            groupHolder.itemIconHotelIV = (ImageView) convertView.findViewById(R.id.item_icon_hotel_iv);
            groupHolder.arrowDownIV = (ImageView) convertView.findViewById(R.id.arrow_down_iv);
            groupHolder.itemIconHolidaysIV = (ImageView) convertView.findViewById(R.id.item_icon_holidays_iv);

            // The holder is stored in the tag so that a recycled row skips the findViewById calls.
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }

        // Fonts are applied here on every bind, while getChildView applies them only when it
        // inflates a row.
        Fonts.getInstance().setTextViewFont(groupHolder.rtTV, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(groupHolder.statusTV, Fonts.MUSEO_1, false);

        // Rotation 180 flips the arrow for an open group. 360 is a full turn, so a closed group's
        // arrow looks the same as at 0.
        if (isExpanded) {
            groupHolder.arrowDownIV.setRotation(180);
        } else {
            groupHolder.arrowDownIV.setRotation(360);
        }

        // All three icons are set on each bind because a recycled row keeps the visibility from
        // the booking it showed last. The match ignores case: "hotel" or "HOTEL" shows the hotel
        // icon, "Tour" shows the activities icon, and any other value, such as "Holiday", shows
        // the holidays icon. A null service type throws here.
        if (myBookingParentList.get(groupPosition).getServiceType().equalsIgnoreCase("Hotel")) {
            groupHolder.itemIconHotelIV.setVisibility(View.VISIBLE);
            groupHolder.itemIconActivitiesIV.setVisibility(View.GONE);
            groupHolder.itemIconHolidaysIV.setVisibility(View.GONE);
        } else if (myBookingParentList.get(groupPosition).getServiceType().equalsIgnoreCase("Tour")) {
            groupHolder.itemIconActivitiesIV.setVisibility(View.VISIBLE);
            groupHolder.itemIconHotelIV.setVisibility(View.GONE);
            groupHolder.itemIconHolidaysIV.setVisibility(View.GONE);
        } else {
            groupHolder.itemIconActivitiesIV.setVisibility(View.GONE);
            groupHolder.itemIconHotelIV.setVisibility(View.GONE);
            groupHolder.itemIconHolidaysIV.setVisibility(View.VISIBLE);
        }

        // The rt text view shows the PNR number of the booking.
        groupHolder.rtTV.setText(myBookingParentList.get(groupPosition).getPNRNo());
        groupHolder.statusTV.setText(myBookingParentList.get(groupPosition).getBookingStatus());

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildHolder childHolder;
        // Underline flags and fonts are set only when a row is inflated, because they stay on the
        // view when it is reused.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.layout_list_item_child_my_booking, null);
            childHolder = new ChildHolder();

            childHolder.bookingDateTV = (TextView) convertView.findViewById(R.id.booking_date_tv);
            childHolder.customerNameTV = (TextView) convertView.findViewById(R.id.customer_name_tv);
            childHolder.agentNameTV = (TextView) convertView.findViewById(R.id.agent_name_tv);
            childHolder.cancelDateTV = (TextView) convertView.findViewById(R.id.cancel_date_tv);
            childHolder.cancellationDeadLineTV = (TextView) convertView.findViewById(R.id.cancellation_deadLine_tv);
            childHolder.paymentTypeTV = (TextView) convertView.findViewById(R.id.payment_type_tv);

            childHolder.passengersTV = (TextView) convertView.findViewById(R.id.passengers_tv);
            childHolder.cancelTV = (TextView) convertView.findViewById(R.id.cancel_tv);
            childHolder.cancellationPolicyTV = (TextView) convertView.findViewById(R.id.cancellation_policy_tv);

            childHolder.layoutHotelParent = (LinearLayout) convertView.findViewById(R.id.layout_hotel_parent);
            childHolder.layoutHotelChild = (LinearLayout) convertView.findViewById(R.id.layout_hotel_child);
            childHolder.arrowDownIV = (ImageView) convertView.findViewById(R.id.arrow_down_iv);

            // OR-ing in the underline flag keeps the view's existing paint flags and adds
            // underlining.
            childHolder.passengersTV.setPaintFlags(childHolder.passengersTV.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            childHolder.cancelTV.setPaintFlags(childHolder.cancelTV.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            childHolder.cancellationPolicyTV.setPaintFlags(childHolder.cancellationPolicyTV.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            childHolder.viewVoucherTV = (TextView) convertView.findViewById(R.id.view_voucher_tv);

            childHolder.bookingDateHeadingTV = (TextView) convertView.findViewById(R.id.booking_date_heading_tv);
            childHolder.customerNameHeadingTV = (TextView) convertView.findViewById(R.id.customer_heading_tv);
            childHolder.agentNameHeadingTV = (TextView) convertView.findViewById(R.id.agent_heading_tv);
            childHolder.cancelDateHeadingTV = (TextView) convertView.findViewById(R.id.cancel_date_heading_tv);
            childHolder.cancellationDeadLineHeadingTV = (TextView) convertView.findViewById(R.id.cancellation_deadLine_heading_tv);
            childHolder.paymentTypeHeadingTV = (TextView) convertView.findViewById(R.id.payment_type_heading_tv);
            childHolder.payAmountHeadingTV = (TextView) convertView.findViewById(R.id.pay_amount_heading_tv);
            childHolder.payAmountTV = (TextView) convertView.findViewById(R.id.pay_amount_tv);
            childHolder.remainingAmountHeadingTV = (TextView) convertView.findViewById(R.id.remaining_amount_heading_tv);
            childHolder.remainingAmountTV = (TextView) convertView.findViewById(R.id.remaining_amount_tv);

            Fonts.getInstance().setTextViewFont(childHolder.bookingDateHeadingTV, Fonts.MUSEO_1, false);
            Fonts.getInstance().setTextViewFont(childHolder.customerNameHeadingTV, Fonts.MUSEO_1, false);
            Fonts.getInstance().setTextViewFont(childHolder.agentNameHeadingTV, Fonts.MUSEO_1, false);
            Fonts.getInstance().setTextViewFont(childHolder.cancelDateHeadingTV, Fonts.MUSEO_1, false);
            Fonts.getInstance().setTextViewFont(childHolder.cancellationDeadLineHeadingTV, Fonts.MUSEO_1, false);
            Fonts.getInstance().setTextViewFont(childHolder.paymentTypeHeadingTV, Fonts.MUSEO_1, false);
            Fonts.getInstance().setTextViewFont(childHolder.viewVoucherTV, Fonts.MUSEO_1, false);

            Fonts.getInstance().setTextViewFont(childHolder.payAmountHeadingTV, Fonts.MUSEO_1, false);
            Fonts.getInstance().setTextViewFont(childHolder.remainingAmountHeadingTV, Fonts.MUSEO_1, false);

            Fonts.getInstance().setTextViewFont(childHolder.bookingDateTV, Fonts.MUSEO, false);
            Fonts.getInstance().setTextViewFont(childHolder.customerNameTV, Fonts.MUSEO, false);
            Fonts.getInstance().setTextViewFont(childHolder.agentNameTV, Fonts.MUSEO, false);
            Fonts.getInstance().setTextViewFont(childHolder.cancelDateTV, Fonts.MUSEO, false);
            Fonts.getInstance().setTextViewFont(childHolder.cancellationDeadLineTV, Fonts.MUSEO, false);
            Fonts.getInstance().setTextViewFont(childHolder.paymentTypeTV, Fonts.MUSEO, false);
            Fonts.getInstance().setTextViewFont(childHolder.payAmountTV, Fonts.MUSEO, false);
            Fonts.getInstance().setTextViewFont(childHolder.remainingAmountTV, Fonts.MUSEO, false);

            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

        // Each field is read through the same lookup as getChild: position to parent, parent to
        // child list, then child index.
        childHolder.bookingDateTV.setText(setterMyBookingChildren.get(myBookingParentList.get(groupPosition)).get(childPosition).getCurrentBookingDate());
        childHolder.customerNameTV.setText(setterMyBookingChildren.get(myBookingParentList.get(groupPosition)).get(childPosition).getCustomerName());
        childHolder.agentNameTV.setText(setterMyBookingChildren.get(myBookingParentList.get(groupPosition)).get(childPosition).getAgentName());
        childHolder.cancelDateTV.setText(String.valueOf(setterMyBookingChildren.get(myBookingParentList.get(groupPosition)).get(childPosition).getCancellationDate()));
        // The deadline field is filled from the record's charge date.
        childHolder.cancellationDeadLineTV.setText(setterMyBookingChildren.get(myBookingParentList.get(groupPosition)).get(childPosition).getChargeDate());
        childHolder.paymentTypeTV.setText(setterMyBookingChildren.get(myBookingParentList.get(groupPosition)).get(childPosition).getPayType());
        // Reset on every bind, so a recycled row does not carry the open or closed state of the
        // booking it showed before. A row the user closed therefore shows open again whenever it
        // is rebound.
        childHolder.layoutHotelChild.setVisibility(View.VISIBLE);
        childHolder.arrowDownIV.setRotation(0);

        // A new listener replaces the old one on each bind. It captures this row's holder, so it
        // toggles only this row's detail block. A block that is neither GONE nor VISIBLE, such as
        // INVISIBLE, is left unchanged.
        childHolder.layoutHotelParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childHolder.layoutHotelChild.getVisibility() == View.GONE) {
                    childHolder.layoutHotelChild.setVisibility(View.VISIBLE);
                    childHolder.arrowDownIV.setRotation(180);
                } else if (childHolder.layoutHotelChild.getVisibility() == View.VISIBLE) {
                    childHolder.layoutHotelChild.setVisibility(View.GONE);
                    childHolder.arrowDownIV.setRotation(360);
                }
            }
        });

        childHolder.passengersTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built fresh on every tap and receives no booking data from this
                // adapter.
                passengerDetailsPopup();
            }
        });

        childHolder.viewVoucherTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tour and Hotel bookings open ActivityBookingDetail; every other service type
                // opens ActivityVoucherHolidayNew. Both get the PNR as REF. groupPosition is final
                // and captured at bind time, so the tap opens the booking this row was bound for.
                if (myBookingParentList.get(groupPosition).getServiceType().equalsIgnoreCase("Tour") || myBookingParentList.get(groupPosition).getServiceType().equalsIgnoreCase("Hotel")) {
                    Intent intent = new Intent(context, ActivityBookingDetail.class);
                    intent.putExtra("REF", myBookingParentList.get(groupPosition).getPNRNo());
                    intent.putExtra("IS_FROM_MY_BOOKING", true);
                    // context is the activity that created this adapter, so startActivity is
                    // called from an activity context.
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ActivityVoucherHolidayNew.class);
                    intent.putExtra("REF", myBookingParentList.get(groupPosition).getPNRNo());
                    // FROM is passed as the string "0", not as an int extra.
                    intent.putExtra("FROM", "0");
                    context.startActivity(intent);
                }
            }
        });

        return convertView;
    }

    /**
     * Shows a full-screen dialog with no title and a transparent window background. Because
     * setCancelable is false, back presses and outside touches do not dismiss it; it closes
     * through the close icon's cancel call.
     */
    private void passengerDetailsPopup() {
        final Dialog dialog = new Dialog(context);
        // The no-title feature has to be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_popup_tour_details);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);

        ImageView closePopupIV = (ImageView) dialog.findViewById(R.id.close_popup_iv);

        closePopupIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.show();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report themselves as not selectable, so taps come from the listeners on views
        // inside each child row rather than from child-click events.
        return false;
    }

    /**
     * Holds the group row's views so that rebinding skips the lookups. arrowDownIV shows whether
     * the group is open or closed.
     */
    private class GroupHolder {
        TextView rtTV, statusTV;
        ImageView itemIconActivitiesIV, itemIconHotelIV, itemIconHolidaysIV, arrowDownIV;
    }

    /**
     * Holds the child row's views, found once at inflate time. layoutHotelParent is the tap
     * target, and layoutHotelChild is the block that tap shows or hides.
     */
    private class ChildHolder {
        TextView bookingDateTV, customerNameTV, agentNameTV, cancelDateTV, cancellationDeadLineTV, paymentTypeTV, passengersTV, cancelTV, cancellationPolicyTV, viewVoucherTV;
        TextView bookingDateHeadingTV, customerNameHeadingTV, agentNameHeadingTV, cancelDateHeadingTV, cancellationDeadLineHeadingTV, paymentTypeHeadingTV, payAmountHeadingTV, payAmountTV, remainingAmountHeadingTV, remainingAmountTV;
        LinearLayout layoutHotelParent, layoutHotelChild;
        ImageView arrowDownIV;
    }
}
