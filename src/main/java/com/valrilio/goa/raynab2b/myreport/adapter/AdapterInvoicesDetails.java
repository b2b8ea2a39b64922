/*
 * Feeds an expandable list of invoice reports. Each group row is one parent entry and shows its
 * PNR number and a service-type icon. Each child row shows one booking's date, customer name,
 * check-in date, agent name and amount. A group's children are found by using the parent at that
 * list position as the key into the children map, so every parent in the list needs a map entry.
 * Rows are built once and cached in a holder kept as the view's tag, and amounts are formatted
 * when a child row is bound, using the static currency code and exchange value in
 * RaynaCurrencyManager.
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
import com.valrilio.goa.raynab2b.myreport.setter.SetterInvoicesChild;
import com.valrilio.goa.raynab2b.myreport.setter.SetterInvoicesParent;
import com.valrilio.goa.raynab2b.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class AdapterInvoicesDetails extends BaseExpandableListAdapter {

    /**
     * Used only to get the layout inflater when a row has to be created.
     */
    private Context context;
    /**
     * Held by reference, not copied, so later changes the caller makes to these collections are
     * what the list shows on its next redraw.
     */
    private ArrayList<SetterInvoicesParent> invoiceParentsList;
    /**
     * Maps each parent entry to its booking rows. getChildrenCount, getChild and getChildView all
     * reach a group's children through the parent at the same index of the list.
     */
    private HashMap<SetterInvoicesParent, ArrayList<SetterInvoicesChild>> setterInvoicesChildren;

    public AdapterInvoicesDetails(Context context, ArrayList<SetterInvoicesParent> invoiceParentsList, HashMap<SetterInvoicesParent, ArrayList<SetterInvoicesChild>> setterInvoicesChildren){
        this.context  = context;
        this.invoiceParentsList = invoiceParentsList;
        this.setterInvoicesChildren = setterInvoicesChildren;
    }


    @Override
    public int getGroupCount() {
        return this.invoiceParentsList.size();
    }

    @Override
    public int getChildrenCount(int i) {
        return this.setterInvoicesChildren.get(this.invoiceParentsList.get(i)).size();
    }

    @Override
    public Object getGroup(int i) {
        return this.invoiceParentsList.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return this.setterInvoicesChildren.get(this.invoiceParentsList.get(i)).get(i1);
    }

    @Override
    public long getGroupId(int i) {
        // IDs are plain positions: a group's ID is its index and a child's ID is its index within
        // its group, so children in different groups share IDs. hasStableIds returns false to
        // match this.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {

        GroupHolder groupHolder;

        // A null view means there is no row to recycle, so the layout is inflated, its views are
        // looked up once, and they are kept in a GroupHolder tag so later binds of a reused row
        // skip findViewById.
        if(view == null){

            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.layout_list_item_parent_all_reports, null);

            groupHolder = new GroupHolder();
            groupHolder.rtTV = (TextView) view.findViewById(R.id.rt_number_tv);
            groupHolder.itemIconActivitiesIV = (ImageView) view.findViewById(R.id.item_icon_activities_iv);
            groupHolder.itemIconHotelIV = (ImageView) view.findViewById(R.id.item_icon_hotel_iv);
            groupHolder.arrowDownIV = (ImageView) view.findViewById(R.id.arrow_down_iv);
            groupHolder.itemIconHolidaysIV = (ImageView)view.findViewById(R.id.item_icon_holidays_iv);

            view.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) view.getTag();
        }

        // The PNR font is applied on every bind, for new and recycled rows alike.
        Fonts.getInstance(). setTextViewFont(groupHolder.rtTV, 3, false);

        // b is the expanded flag. The arrow turns 180 degrees for an open group and 360 degrees,
        // which looks the same as unrotated, for a closed one.
        if (b)
            groupHolder.arrowDownIV.setRotation(180);
        else
            groupHolder.arrowDownIV.setRotation(360);

        // Exactly one of the three icons ends up visible. Each branch sets all three because a
        // recycled row may still show the icon of the group it held before. The match ignores
        // case, so "HOTEL" picks the hotel icon and "tour" the activities icon, and any other
        // value falls through to the holidays icon.
        if(this.invoiceParentsList.get(i).getServiceReport().equalsIgnoreCase("Hotel")) {
            groupHolder.itemIconHotelIV.setVisibility(View.VISIBLE);
            groupHolder.itemIconActivitiesIV.setVisibility(View.GONE);
            groupHolder.itemIconHolidaysIV.setVisibility(View.GONE);
        }
        else if(this.invoiceParentsList.get(i).getServiceReport().equalsIgnoreCase("Tour")) {
            groupHolder.itemIconActivitiesIV.setVisibility(View.VISIBLE);
            groupHolder.itemIconHotelIV.setVisibility(View.GONE);
            groupHolder.itemIconHolidaysIV.setVisibility(View.GONE);
        }
        else { /* holiday */
            groupHolder.itemIconActivitiesIV.setVisibility(View.GONE);
            groupHolder.itemIconHotelIV.setVisibility(View.GONE);
            groupHolder.itemIconHolidaysIV.setVisibility(View.VISIBLE);
        }

        groupHolder.rtTV.setText(this.invoiceParentsList.get(i).getPNRNo());

        return view;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        ChildHolder rtDetailsChildHolder;


        // Child rows use the same holder pattern. Fonts are set only here, at creation, because a
        // recycled row keeps them.
        if(view == null){
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.layout_list_item_child_invoices, null);

            rtDetailsChildHolder = new ChildHolder();

            rtDetailsChildHolder.bookingDateTV = (TextView) view.findViewById(R.id.booking_date_tv);
            rtDetailsChildHolder.passengerNameTV = (TextView) view.findViewById(R.id.passenger_name_tv);
            rtDetailsChildHolder.checkInTV = (TextView) view.findViewById(R.id.check_in_tv);
            rtDetailsChildHolder.agentNameTV = (TextView) view.findViewById(R.id.agent_name_tv);
            rtDetailsChildHolder.amountTV = (TextView) view.findViewById(R.id.amount_tv);

            // Heading views are looked up only so their font can be set; this adapter never sets
            // their text.
            rtDetailsChildHolder.bookingDateHeadingTV = (TextView) view.findViewById(R.id.booking_date_heading_tv);
            rtDetailsChildHolder.passengerNameHeadingTV = (TextView) view.findViewById(R.id.passenger_heading_tv);
            rtDetailsChildHolder.checkInHeadingTV = (TextView) view.findViewById(R.id.check_in_heading_tv);
            rtDetailsChildHolder.agentNameHeadingTV = (TextView) view.findViewById(R.id.agent_heading_tv);
            rtDetailsChildHolder.amountHeadingTV = (TextView) view. findViewById(R.id.amount_heading_tv);

            Fonts.getInstance(). setTextViewFont(rtDetailsChildHolder.bookingDateTV, 2, false);
            Fonts.getInstance(). setTextViewFont(rtDetailsChildHolder.passengerNameTV, 2, false);
            Fonts.getInstance(). setTextViewFont(rtDetailsChildHolder.checkInTV, 2, false);
            Fonts.getInstance(). setTextViewFont(rtDetailsChildHolder.agentNameTV, 2, false);
            Fonts.getInstance(). setTextViewFont(rtDetailsChildHolder.amountTV, 2, false);

            Fonts.getInstance(). setTextViewFont(rtDetailsChildHolder.bookingDateHeadingTV, 3, false);
            Fonts.getInstance(). setTextViewFont(rtDetailsChildHolder.passengerNameHeadingTV, 3, false);
            Fonts.getInstance(). setTextViewFont(rtDetailsChildHolder.checkInHeadingTV, 3, false);
            Fonts.getInstance(). setTextViewFont(rtDetailsChildHolder.agentNameHeadingTV, 3, false);
            Fonts.getInstance(). setTextViewFont(rtDetailsChildHolder.amountHeadingTV, 3, false);

            view.setTag(rtDetailsChildHolder);
        } else {
            rtDetailsChildHolder = (ChildHolder) view.getTag();
        }

        // Each field is read from the child at position i1 in the list mapped to the parent at
        // group position i.
        rtDetailsChildHolder.bookingDateTV.setText(this.setterInvoicesChildren.get(invoiceParentsList.get(i)).get(i1).getCurrentBookingDate());
        rtDetailsChildHolder.passengerNameTV.setText(this.setterInvoicesChildren.get(invoiceParentsList.get(i)).get(i1).getCustomerName());
        rtDetailsChildHolder.checkInTV.setText(this.setterInvoicesChildren.get(invoiceParentsList.get(i)).get(i1).getCheckInDate());
        rtDetailsChildHolder.agentNameTV.setText(this.setterInvoicesChildren.get(invoiceParentsList.get(i)).get(i1).getAgentName());

        String prefixCurrency;
        // Both branches give the current currency code followed by a space, for example "AED " for
        // AED or "USD " for USD.
        if (RaynaCurrencyManager.currentCurrency.equals("AED") || RaynaCurrencyManager.currentCurrency.equals("SAR"))
            prefixCurrency = (RaynaCurrencyManager.currentCurrency.equals("AED")) ? "AED " : "SAR ";
        else
            prefixCurrency = RaynaCurrencyManager.currentCurrency + " ";

        // Amounts are stored in AED; convert for any other currency
        double prefixBasicData = this.setterInvoicesChildren.get(invoiceParentsList.get(i)).get(i1).getBookingTotalAmount();
        // Worked example: a stored total of 367 with USD as the current currency and an exchange
        // value of 3.67 gives 100 before formatting, and with AED the total passes through
        // unchanged. Because this is a double division, an exchange value of zero yields infinity
        // rather than an exception.
        double prefixData = (!RaynaCurrencyManager.currentCurrency.equals("AED")) ? prefixBasicData / RaynaCurrencyManager.currentCurrencyExchangeValue : prefixBasicData;
        // The shown text is the prefix followed by whatever Utils.displayCurrency returns for the
        // converted amount.
        rtDetailsChildHolder.amountTV.setText(String.valueOf(prefixCurrency + Utils.displayCurrency(prefixData)));

        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // No child row is reported as selectable, whatever its position.
        return false;
    }

    /**
     * Caches a group row's views so that a recycled row can reach them through its tag.
     */
    private class GroupHolder {
        TextView rtTV;
        ImageView itemIconHotelIV, itemIconActivitiesIV, arrowDownIV ,itemIconHolidaysIV;
    }

    /**
     * Caches a child row's value and heading views. It is stored as the view tag when the row is
     * created and read back when the row is recycled.
     */
    private class ChildHolder {
        TextView bookingDateTV, passengerNameTV, checkInTV, agentNameTV, amountTV;
        TextView bookingDateHeadingTV, passengerNameHeadingTV, checkInHeadingTV, agentNameHeadingTV, amountHeadingTV;
    }
}
