/*
 * Binds booking vouchers to an ExpandableListView. Each group row shows a parent's PNR number,
 * booking status and one icon chosen from its service report. Its child rows show booking details
 * taken from a HashMap keyed by that parent object. Rows are inflated once and then reused through
 * holder objects stored in each view's tag, so rebinding only sets text, fonts, icon visibility
 * and arrow rotation. The booking total is read from the static currency fields in
 * RaynaCurrencyManager. It is divided by the exchange value unless the current currency is AED,
 * and the currency code is prepended.
 */
package com.valrilio.goa.raynab2b.myreport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrilio.goa.R;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.raynab2b.myreport.setter.SetterVoucherChild;
import com.valrilio.goa.raynab2b.myreport.setter.SetterVoucherParent;
import com.valrilio.goa.raynab2b.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class AdapterVoucherDetails extends BaseExpandableListAdapter {
    private Context context;
    private ArrayList<SetterVoucherParent> voucherParentList;
    /**
     * Children are found by the parent object itself, so lookups rely on that type's equals and
     * hashCode. Every parent in voucherParentList must be a key here, or get returns null and the
     * next call in getChildrenCount, getChild or getChildView throws NullPointerException.
     */
    private HashMap<SetterVoucherParent, ArrayList<SetterVoucherChild>> setterVoucherChildren;

    public AdapterVoucherDetails(Context context, ArrayList<SetterVoucherParent> voucherParentList, HashMap<SetterVoucherParent, ArrayList<SetterVoucherChild>> setterVoucherChildren) {
        this.context = context;
        this.voucherParentList = voucherParentList;
        this.setterVoucherChildren = setterVoucherChildren;
    }

    @Override
    public int getGroupCount() {
        return voucherParentList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.setterVoucherChildren.get(this.voucherParentList.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.voucherParentList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.setterVoucherChildren.get(this.voucherParentList.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions only; with hasStableIds false the list does not treat them as lasting
        // identities. The first child of every group has child id 0.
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

        GroupHolder holder;
        // Views are looked up only when a new row is inflated; a recycled row reuses the holder
        // saved in its tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // This is the same group layout the receipts adapter inflates, but here the status
            // text and the three service icons are also filled.
            convertView = inflater.inflate(R.layout.layout_list_item_parent_all_reports, null);
            holder = new GroupHolder();
            holder.rtTV = (TextView) convertView.findViewById(R.id.rt_number_tv);
            holder.statusTV = (TextView) convertView.findViewById(R.id.status_tv);
            holder.itemIconActivitiesIV = (ImageView) convertView.findViewById(R.id.item_icon_activities_iv);
            holder.itemIconHotelIV = (ImageView) convertView.findViewById(R.id.item_icon_hotel_iv);
            holder.itemIconHolidaysIV = (ImageView) convertView.findViewById(R.id.item_icon_holidays_iv);
            holder.arrowDownIV = (ImageView) convertView.findViewById(R.id.arrow_down_iv);
            convertView.setTag(holder);
        } else
            holder = (GroupHolder) convertView.getTag();

        // Group fonts are reapplied on every bind, while child fonts are set only at inflation.
        Fonts.getInstance().setTextViewFont(holder.rtTV, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(holder.statusTV, Fonts.MUSEO_1, false);

        // The rotation is set in both branches because a recycled row keeps its last angle. 180
        // turns the arrow over when expanded, and 360 matches the unrotated angle.
        if (isExpanded)
            holder.arrowDownIV.setRotation(180);
        else
            holder.arrowDownIV.setRotation(360);

        // One icon is left visible: "Hotel" in any case shows the hotel icon, "Tour" shows the
        // activities icon, and any other value, including an empty string, shows the holidays
        // icon. Each branch sets all three visibilities because a recycled row would otherwise
        // keep the previous group's icon. A null service report throws NullPointerException here.
        if (this.voucherParentList.get(groupPosition).getServiceReport().equalsIgnoreCase("Hotel")) {
            holder.itemIconHotelIV.setVisibility(View.VISIBLE);
            holder.itemIconActivitiesIV.setVisibility(View.GONE);
            holder.itemIconHolidaysIV.setVisibility(View.GONE);
        } else if (this.voucherParentList.get(groupPosition).getServiceReport().equalsIgnoreCase("Tour")) {
            holder.itemIconActivitiesIV.setVisibility(View.VISIBLE);
            holder.itemIconHotelIV.setVisibility(View.GONE);
            holder.itemIconHolidaysIV.setVisibility(View.GONE);
        } else {
            holder.itemIconActivitiesIV.setVisibility(View.GONE);
            holder.itemIconHotelIV.setVisibility(View.GONE);
            holder.itemIconHolidaysIV.setVisibility(View.VISIBLE);
        }

        // The PNR number goes into the same rt_number_tv view that the receipts adapter fills with
        // a transaction number.
        holder.rtTV.setText(this.voucherParentList.get(groupPosition).getPNRNo());
        holder.statusTV.setText(this.voucherParentList.get(groupPosition).getBookingStatus());

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        // A new child row is inflated with its value and heading views cached in a holder. Fonts
        // are set once here: MUSEO for values and MUSEO_1 for headings. The headings get no text
        // from this adapter.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.layout_list_item_child_voucher, null);
            holder = new ChildHolder();
            holder.bookingDateTV = (TextView) convertView.findViewById(R.id.booking_date_tv);
            holder.passengerNameTV = (TextView) convertView.findViewById(R.id.passenger_name_tv);
            holder.checkInTV = (TextView) convertView.findViewById(R.id.check_in_tv);
            holder.agentNameTV = (TextView) convertView.findViewById(R.id.agent_name_tv);
            holder.amountTV = (TextView) convertView.findViewById(R.id.amount_tv);
            holder.serviceTV = (TextView) convertView.findViewById(R.id.service_tv);
            holder.bookingDateHeadingTV = (TextView) convertView.findViewById(R.id.booking_date_heading_tv);
            holder.passengerNameHeadingTV = (TextView) convertView.findViewById(R.id.passenger_heading_tv);
            holder.checkInHeadingTV = (TextView) convertView.findViewById(R.id.check_in_heading_tv);
            holder.agentNameHeadingTV = (TextView) convertView.findViewById(R.id.agent_heading_tv);
            holder.amountHeadingTV = (TextView) convertView.findViewById(R.id.amount_heading_tv);
            holder.serviceHeadingTV = (TextView) convertView.findViewById(R.id.service_heading_tv);

            Fonts.getInstance().setTextViewFont(holder.bookingDateTV, Fonts.MUSEO, false);
            Fonts.getInstance().setTextViewFont(holder.passengerNameTV, Fonts.MUSEO, false);
            Fonts.getInstance().setTextViewFont(holder.checkInTV, Fonts.MUSEO, false);
            Fonts.getInstance().setTextViewFont(holder.agentNameTV, Fonts.MUSEO, false);
            Fonts.getInstance().setTextViewFont(holder.amountTV, Fonts.MUSEO, false);
            Fonts.getInstance().setTextViewFont(holder.serviceTV, Fonts.MUSEO, false);
            Fonts.getInstance().setTextViewFont(holder.bookingDateHeadingTV, Fonts.MUSEO_1, false);
            Fonts.getInstance().setTextViewFont(holder.passengerNameHeadingTV, Fonts.MUSEO_1, false);
            Fonts.getInstance().setTextViewFont(holder.checkInHeadingTV, Fonts.MUSEO_1, false);
            Fonts.getInstance().setTextViewFont(holder.agentNameHeadingTV, Fonts.MUSEO_1, false);
            Fonts.getInstance().setTextViewFont(holder.amountHeadingTV, Fonts.MUSEO_1, false);
            Fonts.getInstance().setTextViewFont(holder.serviceHeadingTV, Fonts.MUSEO_1, false);

            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        // Each field repeats the map lookup for this parent and child position, so the same key
        // rule as getChildrenCount applies.
        holder.bookingDateTV.setText(this.setterVoucherChildren.get(this.voucherParentList.get(groupPosition)).get(childPosition).getCurrentBookingDate());
        holder.passengerNameTV.setText(this.setterVoucherChildren.get(this.voucherParentList.get(groupPosition)).get(childPosition).getCustomerName());
        holder.checkInTV.setText(this.setterVoucherChildren.get(this.voucherParentList.get(groupPosition)).get(childPosition).getCheckInDate());
        holder.agentNameTV.setText(this.setterVoucherChildren.get(this.voucherParentList.get(groupPosition)).get(childPosition).getAgentName());

        // Every branch gives the current currency code plus a space, for example "AED " or "EUR ".
        String currentCurrencyType = "";
        if (RaynaCurrencyManager.currentCurrency.equals("AED") ||
                RaynaCurrencyManager.currentCurrency.equals("SAR")) {
            if (RaynaCurrencyManager.currentCurrency.equals("AED"))
                currentCurrencyType = "AED ";
            else
                currentCurrencyType = "SAR ";
        } else
            currentCurrencyType = RaynaCurrencyManager.currentCurrency + " ";

        double amount = this.setterVoucherChildren.get(this.voucherParentList.get(groupPosition)).get(childPosition).getBookingTotalAmount();
        // The booking total is shown unchanged only for AED; otherwise it is divided by the
        // exchange value. For example, 500 with currency SAR and exchange value 0.98 becomes about
        // 510.20, shown as "SAR " plus Utils.displayCurrency of that number. The currency fields
        // are read on each bind, so redrawn rows follow a currency change.
        amount = !RaynaCurrencyManager.currentCurrency.equals("AED") ? amount / RaynaCurrencyManager.currentCurrencyExchangeValue.doubleValue() : amount;
        holder.amountTV.setText(String.valueOf(currentCurrencyType + Utils.displayCurrency(amount)));
        // This text is the child's own service report, separate from the parent's report that
        // chose the group icon.
        holder.serviceTV.setText(this.setterVoucherChildren.get(this.voucherParentList.get(groupPosition)).get(childPosition).getServiceReport());

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable, so they report no child clicks.
        return false;
    }

    /**
     * Caches the group row's text, icon and arrow views so each rebind can switch icon visibility
     * without new lookups.
     */
    private class GroupHolder {
        TextView rtTV;
        TextView statusTV;
        ImageView itemIconHotelIV;
        ImageView itemIconActivitiesIV;
        ImageView itemIconHolidaysIV;
        ImageView arrowDownIV;
    }

    /**
     * Holds the six value views and their six headings; the headings are kept only to receive a
     * font at inflation.
     */
    private class ChildHolder {
        TextView bookingDateTV;
        TextView passengerNameTV;
        TextView checkInTV;
        TextView agentNameTV;
        TextView amountTV;
        TextView serviceTV;
        TextView bookingDateHeadingTV;
        TextView passengerNameHeadingTV;
        TextView checkInHeadingTV;
        TextView agentNameHeadingTV;
        TextView amountHeadingTV;
        TextView serviceHeadingTV;
    }

}
