/*
 * Feeds an expandable list of profit report entries. Each group row shows a parent entry's PNR
 * number and a service-type icon. Each child row shows a booking's date, agent name and service,
 * plus its buy, sell, profit and cumulative amounts. A group's children come from a map keyed by
 * the parent at that list position, so every parent in the list needs an entry. Views are inflated
 * once per row and cached in a holder kept as the view's tag. All four amounts are converted with
 * the static currency code and exchange value in RaynaCurrencyManager at bind time, so a currency
 * change shows up on the next redraw.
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
import com.valrilio.goa.raynab2b.myreport.setter.SetterProfitReportChild;
import com.valrilio.goa.raynab2b.myreport.setter.SetterProfitReportParent;
import com.valrilio.goa.raynab2b.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class AdapterProfitReportDetails extends BaseExpandableListAdapter {

    /**
     * Used only to get the layout inflater when a new row has to be built.
     */
    private Context context;
    /**
     * The parent list and children map are kept by reference, not copied. Group position i always
     * means the parent at index i of this list, both for the group row and for looking up its
     * children.
     */
    private ArrayList<SetterProfitReportParent> profitReportParentList;
    /**
     * Each parent entry is the key to its own list of booking rows. getChildrenCount, getChild and
     * getChildView all go through this map with the parent at the requested group position.
     */
    private HashMap<SetterProfitReportParent, ArrayList<SetterProfitReportChild>> setterProfitReportChildren;

    public AdapterProfitReportDetails(Context context, ArrayList<SetterProfitReportParent> profitReportParentList, HashMap<SetterProfitReportParent, ArrayList<SetterProfitReportChild>> setterProfitReportChildren){
        this.context  = context;
        this.profitReportParentList = profitReportParentList;
        this.setterProfitReportChildren = setterProfitReportChildren;
    }


    @Override
    public int getGroupCount() {
        return this.profitReportParentList.size();
    }

    @Override
    public int getChildrenCount(int i) {
        return this.setterProfitReportChildren.get(this.profitReportParentList.get(i)).size();
    }

    @Override
    public Object getGroup(int i) {
        return this.profitReportParentList.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return this.setterProfitReportChildren.get(this.profitReportParentList.get(i)).get(i1);
    }

    @Override
    public long getGroupId(int i) {
        // IDs are plain positions, so a child ID is unique only within its group. hasStableIds
        // returning false matches this.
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

        // With no view to recycle, the shared parent layout is inflated and its views are stored
        // in a GroupHolder tag. A recycled row skips the lookups and reads the holder back.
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

        // The font is applied on each bind, not only when the row is created.
        Fonts.getInstance(). setTextViewFont(groupHolder.rtTV, 3, false);

        // b is true for an expanded group. The arrow turns 180 degrees when open and 360 degrees,
        // the same look as no rotation, when closed.
        if (b)
            groupHolder.arrowDownIV.setRotation(180);
        else
            groupHolder.arrowDownIV.setRotation(360);

        // Each branch sets all three icons so that a reused row never keeps a second visible icon
        // from its previous group. Matching ignores case: "Hotel" shows the hotel icon,
        // "Activities" the activities icon, and any other value the holidays icon.
        if(this.profitReportParentList.get(i).getServiceReport().equalsIgnoreCase("Hotel")) {
            groupHolder.itemIconHotelIV.setVisibility(View.VISIBLE);
            groupHolder.itemIconActivitiesIV.setVisibility(View.GONE);
            groupHolder.itemIconHolidaysIV.setVisibility(View.GONE);
        }
        else if(this.profitReportParentList.get(i).getServiceReport().equalsIgnoreCase("Activities")) {
            groupHolder.itemIconActivitiesIV.setVisibility(View.VISIBLE);
            groupHolder.itemIconHotelIV.setVisibility(View.GONE);
            groupHolder.itemIconHolidaysIV.setVisibility(View.GONE);
        }
        else {
            groupHolder.itemIconActivitiesIV.setVisibility(View.GONE);
            groupHolder.itemIconHotelIV.setVisibility(View.GONE);
            groupHolder.itemIconHolidaysIV.setVisibility(View.VISIBLE);
        }
        groupHolder.rtTV.setText(this.profitReportParentList.get(i).getPNRNo());

        return view;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        ChildHolder profitDetailsChildHolder;


        // Child rows use the same holder pattern. Fonts are applied only at creation, since a
        // recycled row keeps them.
        if(view == null){
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.layout_list_item_child_profit_report, null);

            profitDetailsChildHolder = new ChildHolder();

            profitDetailsChildHolder.bookingDateTV = (TextView) view.findViewById(R.id.booking_date_tv);
            profitDetailsChildHolder.buying_amount_tv = (TextView) view.findViewById(R.id.buying_amount_tv);
            profitDetailsChildHolder.selling_amount_tv=  (TextView) view.findViewById(R.id.selling_amount_tv);
            profitDetailsChildHolder.agentNameTV = (TextView) view.findViewById(R.id.agent_name_tv);
            profitDetailsChildHolder.profit_tv = (TextView) view.findViewById(R.id.profit_tv);
            profitDetailsChildHolder.cumulative_profit_tv = (TextView) view.findViewById(R.id.cumulative_profit_tv);

            // The service and heading views are looked up here too, but only the service value
            // gets text below. The headings are touched only to set their font.
            profitDetailsChildHolder.serviceTV = (TextView) view.findViewById(R.id.service_tv);
            profitDetailsChildHolder.bookingDateHeadingTV = (TextView) view.findViewById(R.id.booking_date_heading_tv);
            profitDetailsChildHolder.buying_amount_heading_tv = (TextView) view.findViewById(R.id.buying_amount_heading_tv);
            profitDetailsChildHolder.selling_amount_heading_tv =(TextView) view.findViewById(R.id.selling_amount_heading_tv);
            profitDetailsChildHolder.agentNameHeadingTV = (TextView) view.findViewById(R.id.agent_heading_tv);
            profitDetailsChildHolder.profit_heading_tv = (TextView) view.findViewById(R.id.profit_heading_tv);
            profitDetailsChildHolder.serviceHeadingTV = (TextView) view.findViewById(R.id.service_heading_tv);
            profitDetailsChildHolder.cumulative_profit_heading_tv = (TextView) view.findViewById(R.id.cumulative_profit_heading_tv);

            Fonts.getInstance(). setTextViewFont(profitDetailsChildHolder.bookingDateTV, 2, false);
            Fonts.getInstance(). setTextViewFont(profitDetailsChildHolder.buying_amount_tv, 2, false);
            Fonts.getInstance(). setTextViewFont(profitDetailsChildHolder.selling_amount_tv, 2, false);
            Fonts.getInstance(). setTextViewFont(profitDetailsChildHolder.agentNameTV, 2, false);
            Fonts.getInstance(). setTextViewFont(profitDetailsChildHolder.profit_tv, 2, false);
            Fonts.getInstance(). setTextViewFont(profitDetailsChildHolder.cumulative_profit_tv, 2, false);

            Fonts.getInstance(). setTextViewFont(profitDetailsChildHolder.serviceTV, 2, false);
            Fonts.getInstance(). setTextViewFont(profitDetailsChildHolder.bookingDateHeadingTV, 3, false);
            Fonts.getInstance(). setTextViewFont(profitDetailsChildHolder.buying_amount_heading_tv, 3, false);
            Fonts.getInstance(). setTextViewFont(profitDetailsChildHolder.selling_amount_heading_tv, 3, false);
            Fonts.getInstance(). setTextViewFont(profitDetailsChildHolder.agentNameHeadingTV, 3, false);
            Fonts.getInstance(). setTextViewFont(profitDetailsChildHolder.serviceHeadingTV, 3, false);
            Fonts.getInstance(). setTextViewFont(profitDetailsChildHolder.profit_heading_tv, 3, false);
            Fonts.getInstance(). setTextViewFont(profitDetailsChildHolder.cumulative_profit_heading_tv, 3, false);
            Fonts.getInstance(). setTextViewFont(profitDetailsChildHolder.serviceHeadingTV, 3, false);



            view.setTag(profitDetailsChildHolder);
        } else {
            profitDetailsChildHolder = (ChildHolder) view.getTag();
        }

        // Values come from the child at position i1 in the list mapped to the parent at group
        // position i.
        profitDetailsChildHolder.bookingDateTV.setText(this.setterProfitReportChildren.get(profitReportParentList.get(i)).get(i1).getCurrentBookingDate());
        profitDetailsChildHolder.agentNameTV.setText(this.setterProfitReportChildren.get(profitReportParentList.get(i)).get(i1).getAgentName());

        String prefixCurrency;
        // Either branch yields the current currency code plus a trailing space, so the prefix is,
        // for example, "SAR " for SAR or "EUR " for EUR.
        if (RaynaCurrencyManager.currentCurrency.equals("AED") || RaynaCurrencyManager.currentCurrency.equals("SAR"))
            prefixCurrency = (RaynaCurrencyManager.currentCurrency.equals("AED")) ? "AED " : "SAR ";
        else
            prefixCurrency = RaynaCurrencyManager.currentCurrency + " ";

        // All four amounts are read first so that the single conversion block below applies the
        // same exchange value to each one.
        double prefixBasicBuy = this.setterProfitReportChildren.get(profitReportParentList.get(i)).get(i1).getBuy();
        double prefixBasicSell = this.setterProfitReportChildren.get(profitReportParentList.get(i)).get(i1).getSell();
        double prefixBasicProfit = this.setterProfitReportChildren.get(profitReportParentList.get(i)).get(i1).getProfit();
        double prefixBasicBalance = this.setterProfitReportChildren.get(profitReportParentList.get(i)).get(i1).getBalanceData();

        // Amounts are stored in AED; convert for any other currency
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            // Worked example: with an exchange value of 3.67, stored buy 734 becomes 200, sell
            // 917.5 becomes 250 and profit 183.5 becomes 50. Each figure is divided on its own;
            // profit is not recomputed from buy and sell. A zero exchange value gives infinity,
            // since this is double division.
            prefixBasicBuy     = prefixBasicBuy     / RaynaCurrencyManager.currentCurrencyExchangeValue;
            prefixBasicSell    = prefixBasicSell    / RaynaCurrencyManager.currentCurrencyExchangeValue;
            prefixBasicProfit  = prefixBasicProfit  / RaynaCurrencyManager.currentCurrencyExchangeValue;
            prefixBasicBalance = prefixBasicBalance / RaynaCurrencyManager.currentCurrencyExchangeValue;
        }
        // Each amount is shown as the prefix followed by the result of Utils.displayCurrency for
        // the converted value.
        profitDetailsChildHolder.buying_amount_tv.setText(String.valueOf(prefixCurrency + Utils.displayCurrency(prefixBasicBuy)));
        profitDetailsChildHolder.selling_amount_tv.setText(String.valueOf(prefixCurrency + Utils.displayCurrency(prefixBasicSell)));

        profitDetailsChildHolder.profit_tv.setText(String.valueOf(prefixCurrency + Utils.displayCurrency(prefixBasicProfit)));

        // The cumulative-profit field shows the child's balance value, converted in the same way
        // as the other amounts.
        profitDetailsChildHolder.cumulative_profit_tv.setText(String.valueOf(prefixCurrency + Utils.displayCurrency(prefixBasicBalance)));

        // The service is shown as stored text here, while the group row turns its parent's service
        // value into an icon.
        profitDetailsChildHolder.serviceTV.setText(this.setterProfitReportChildren.get(profitReportParentList.get(i)).get(i1).getServiceReport());

        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Child rows report themselves as not selectable at every position.
        return false;
    }

    /**
     * Holds a group row's views for reuse through the view tag.
     */
    private class GroupHolder {
        TextView rtTV;
        ImageView itemIconHotelIV, itemIconActivitiesIV, arrowDownIV,itemIconHolidaysIV;
    }

    /**
     * Holds a child row's value views and the matching heading views. It is set as the tag at
     * creation and read back when the row is recycled.
     */
    private class ChildHolder {
        TextView bookingDateTV, buying_amount_tv, selling_amount_tv, agentNameTV, profit_tv,cumulative_profit_tv,serviceTV;
        TextView bookingDateHeadingTV, buying_amount_heading_tv,selling_amount_heading_tv, agentNameHeadingTV,profit_heading_tv,cumulative_profit_heading_tv,serviceHeadingTV;
    }
}
