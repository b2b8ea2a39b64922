/*
 * Binds an expandable report list in which each group is a SetterCustomerReportParent object, and
 * that object itself is the key into a map of its SetterCustomerReportChild rows. Group rows show
 * the PNR number and booking status, pick one of three service icons and turn an arrow with
 * expansion state. Child rows show booking details and money amounts. Debit, credit and balance
 * are converted out of AED using the static state held by RaynaCurrencyManager, then prefixed with
 * its current currency code. The adapter only reads the collections it was given.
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
import com.valrilio.goa.raynab2b.myreport.setter.SetterCustomerReportChild;
import com.valrilio.goa.raynab2b.myreport.setter.SetterCustomerReportParent;
import com.valrilio.goa.raynab2b.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class AdapterCustomerReportDetails extends BaseExpandableListAdapter {

    /**
     * Groups in display order; a group position indexes this list, and the parent found there is
     * the map key for its children.
     */
    private ArrayList<SetterCustomerReportParent> customerReportParentList;
    /**
     * Lookups use the parent's equals and hashCode, so each parent in the list needs a matching
     * key; otherwise the map returns null and the child lookups throw NullPointerException.
     */
    private HashMap<SetterCustomerReportParent, ArrayList<SetterCustomerReportChild>> setterCustomerReportChildren;
    private Context context;

    public AdapterCustomerReportDetails(Context context, ArrayList<SetterCustomerReportParent> customerReportParentList, HashMap<SetterCustomerReportParent, ArrayList<SetterCustomerReportChild>> setterCustomerReportChildren) {

        this.context = context;

        this.customerReportParentList = customerReportParentList;

        this.setterCustomerReportChildren = setterCustomerReportChildren;
    }

    /**
     * Resolves position to parent, then parent to its child list, then takes the child at
     * childPosititon.
     */
    @Override
    public Object getChild(int groupPosition, int childPosititon) {

        return this.setterCustomerReportChildren.get(this.customerReportParentList.get(groupPosition)).get(childPosititon);
    }

    /**
     * Child ids are positions within a group, so different groups share ids; hasStableIds returns
     * false, so the list does not rely on them.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        ChildHolder childHolder;

        // Inflation and view lookups happen only for a new row; a recycled row reuses the holder
        // stored as its tag.
        if (convertView == null) {

            LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflated without a parent, so the list is not used to resolve the root layout
            // parameters of the row.
            convertView = infalInflater.inflate(R.layout.layout_list_item_child_customer_report, null);

            childHolder = new ChildHolder();

            childHolder.bookingDateTV = (TextView) convertView.findViewById(R.id.booking_date_tv);

            childHolder.passengerNameTV = (TextView) convertView.findViewById(R.id.passenger_name_tv);

            childHolder.checkInTV = (TextView) convertView.findViewById(R.id.check_in_tv);

            childHolder.agentNameTV = (TextView) convertView.findViewById(R.id.agent_name_tv);

            childHolder.debitTV = (TextView) convertView.findViewById(R.id.debit_tv);

            childHolder.creditTV = (TextView) convertView.findViewById(R.id.credit_tv);

            childHolder.balanceTV = (TextView) convertView.findViewById(R.id.balance_tv);

            childHolder.cumulativeBalanceTV = (TextView) convertView.findViewById(R.id.cumulative_balance_tv);

            childHolder.serviceTV = (TextView) convertView.findViewById(R.id.service_tv);

            childHolder.detailTV = (TextView) convertView.findViewById(R.id.detail_tv);

            childHolder.bookingDateHeadingTV = (TextView) convertView.findViewById(R.id.booking_date_heading_tv);

            childHolder.passengerNameHeadingTV = (TextView) convertView.findViewById(R.id.passenger_heading_tv);

            childHolder.checkInHeadingTV = (TextView) convertView.findViewById(R.id.check_in_heading_tv);

            childHolder.agentNameHeadingTV = (TextView) convertView.findViewById(R.id.agent_heading_tv);

            childHolder.debitHeadingTV = (TextView) convertView.findViewById(R.id.debit_heading_tv);

            childHolder.serviceHeadingTV = (TextView) convertView.findViewById(R.id.service_heading_tv);

            childHolder.creditHeadingTV = (TextView) convertView.findViewById(R.id.credit_heading_tv);

            childHolder.balanceHeadingTV = (TextView) convertView.findViewById(R.id.balance_heading_tv);

            childHolder.cumulativeBalanceHeadingTV = (TextView) convertView.findViewById(R.id.cumulative_balance_heading_tv);

            childHolder.detailHeadingTV = (TextView) convertView.findViewById(R.id.detail_heading_tv);

            // Fonts are set only when the row is first made; they are the same for every row, so a
            // recycled row already carries them.
            Fonts.getInstance().setTextViewFont(childHolder.bookingDateTV, Fonts.MUSEO, false);
            Fonts.getInstance().setTextViewFont(childHolder.passengerNameTV, Fonts.MUSEO, false);
            Fonts.getInstance().setTextViewFont(childHolder.checkInTV, Fonts.MUSEO, false);
            Fonts.getInstance().setTextViewFont(childHolder.agentNameTV, Fonts.MUSEO, false);
            Fonts.getInstance().setTextViewFont(childHolder.debitTV, Fonts.MUSEO, false);
            Fonts.getInstance().setTextViewFont(childHolder.creditTV, Fonts.MUSEO, false);
            Fonts.getInstance().setTextViewFont(childHolder.serviceTV, Fonts.MUSEO, false);
            Fonts.getInstance().setTextViewFont(childHolder.balanceTV, Fonts.MUSEO, false);
            Fonts.getInstance().setTextViewFont(childHolder.cumulativeBalanceTV, Fonts.MUSEO, false);
            Fonts.getInstance().setTextViewFont(childHolder.detailTV, Fonts.MUSEO, false);

            Fonts.getInstance().setTextViewFont(childHolder.bookingDateHeadingTV, Fonts.MUSEO_1, false);
            Fonts.getInstance().setTextViewFont(childHolder.passengerNameHeadingTV, Fonts.MUSEO_1, false);
            Fonts.getInstance().setTextViewFont(childHolder.checkInHeadingTV, Fonts.MUSEO_1, false);
            Fonts.getInstance().setTextViewFont(childHolder.agentNameHeadingTV, Fonts.MUSEO_1, false);
            Fonts.getInstance().setTextViewFont(childHolder.serviceHeadingTV, Fonts.MUSEO_1, false);
            Fonts.getInstance().setTextViewFont(childHolder.debitHeadingTV, Fonts.MUSEO_1, false);
            Fonts.getInstance().setTextViewFont(childHolder.creditHeadingTV, Fonts.MUSEO_1, false);
            Fonts.getInstance().setTextViewFont(childHolder.cumulativeBalanceHeadingTV, Fonts.MUSEO_1, false);
            Fonts.getInstance().setTextViewFont(childHolder.detailHeadingTV, Fonts.MUSEO_1, false);
            Fonts.getInstance().setTextViewFont(childHolder.balanceHeadingTV, Fonts.MUSEO_1, false);

            convertView.setTag(childHolder);

        } else {

            childHolder = (ChildHolder) convertView.getTag();

        }

        // Text fields are set on every bind, because a recycled row may still hold another child's
        // values.
        childHolder.bookingDateTV.setText(this.setterCustomerReportChildren.get(this.customerReportParentList.get(groupPosition)).get(childPosition).getCurrentBookingDate());

        childHolder.passengerNameTV.setText(this.setterCustomerReportChildren.get(this.customerReportParentList.get(groupPosition)).get(childPosition).getCustomerName());

        childHolder.checkInTV.setText(this.setterCustomerReportChildren.get(this.customerReportParentList.get(groupPosition)).get(childPosition).getCheckInDate());

        childHolder.agentNameTV.setText(this.setterCustomerReportChildren.get(this.customerReportParentList.get(groupPosition)).get(childPosition).getAgentName());

        // Every branch gives the current code plus one space: "AED ", "SAR ", or for example "USD
        // " when the current currency is USD.
        String currency = "";

        if(RaynaCurrencyManager.currentCurrency.equals("AED") || RaynaCurrencyManager.currentCurrency.equals("SAR")) {
            if(RaynaCurrencyManager.currentCurrency.equals("AED"))
                currency = "AED ";
            else
                currency = "SAR ";
        }
        else {
            currency = RaynaCurrencyManager.currentCurrency + " ";
        }

        double debitValue = this.setterCustomerReportChildren.get(this.customerReportParentList.get(groupPosition)).get(childPosition).getDebit();

        double creditValue = this.setterCustomerReportChildren.get(this.customerReportParentList.get(groupPosition)).get(childPosition).getCredit();

        double balanceValue = this.setterCustomerReportChildren.get(this.customerReportParentList.get(groupPosition)).get(childPosition).getBalance();

        // Amounts are stored in AED; convert them to the selected currency
        if(!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            // The exchange value acts as AED per unit of the selected currency: a debit of 367.0
            // AED with an exchange value of 3.67 becomes 100.0, shown as the prefix plus
            // Utils.displayCurrency(100.0). In AED the amounts pass through unchanged.
            debitValue = debitValue / RaynaCurrencyManager.currentCurrencyExchangeValue;
            creditValue = creditValue / RaynaCurrencyManager.currentCurrencyExchangeValue;
            balanceValue = balanceValue / RaynaCurrencyManager.currentCurrencyExchangeValue;
        }

        childHolder.debitTV.setText(String.valueOf(currency + Utils.displayCurrency(debitValue)));

        childHolder.creditTV.setText(String.valueOf(currency + Utils.displayCurrency(creditValue)));

        childHolder.balanceTV.setText(String.valueOf(currency + Utils.displayCurrency(balanceValue)));

        // The cumulative figure is shown as getBalanceData returns it, through String.valueOf,
        // with no currency prefix and no division by the exchange value.
        childHolder.cumulativeBalanceTV.setText(String.valueOf(this.setterCustomerReportChildren.get(this.customerReportParentList.get(groupPosition)).get(childPosition).getBalanceData()));

        childHolder.serviceTV.setText(this.setterCustomerReportChildren.get(this.customerReportParentList.get(groupPosition)).get(childPosition).getServiceReport());

        childHolder.detailTV.setText(this.setterCustomerReportChildren.get(this.customerReportParentList.get(groupPosition)).get(childPosition).getAgainstPNR());

        return convertView;

    }

    /**
     * Same two-step lookup as getChild; a parent without a map entry makes this throw.
     */
    @Override
    public int getChildrenCount(int groupPosition) {

        return this.setterCustomerReportChildren.get(this.customerReportParentList.get(groupPosition)).size();

    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.customerReportParentList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.customerReportParentList.size();
    }

    /**
     * Group ids are plain positions, matching hasStableIds returning false.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // Holder pattern as in the child view, but here the fonts are applied on every bind rather
        // than only at inflation.
        GroupHolder groupHolder;

        if (convertView == null) {

            LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = infalInflater.inflate(R.layout.layout_list_item_parent_all_reports, null);

            groupHolder = new GroupHolder();

            groupHolder.rtTV = (TextView) convertView.findViewById(R.id.rt_number_tv);

            groupHolder.statusTV = (TextView) convertView.findViewById(R.id.status_tv);

            groupHolder.itemIconActivitiesIV = (ImageView) convertView.findViewById(R.id.item_icon_activities_iv);

            groupHolder.itemIconHotelIV = (ImageView) convertView.findViewById(R.id.item_icon_hotel_iv);

            groupHolder.arrowDownIV = (ImageView) convertView.findViewById(R.id.arrow_down_iv);

            groupHolder.itemIconHolidaysIV = (ImageView) convertView.findViewById(R.id.item_icon_holidays_iv);

            convertView.setTag(groupHolder);

        } else {

            groupHolder = (GroupHolder) convertView.getTag();

        }

        Fonts.getInstance().setTextViewFont(groupHolder.rtTV, Fonts.MUSEO_1, false);

        Fonts.getInstance().setTextViewFont(groupHolder.statusTV, Fonts.MUSEO_1, false);

        // Expanded rows turn the arrow 180 degrees, and collapsed rows set 360, which draws the
        // same as 0. The else is needed because a recycled row keeps its last rotation.
        if (isExpanded) {

            groupHolder.arrowDownIV.setRotation(180f);

        } else {

            groupHolder.arrowDownIV.setRotation(360f);

        }

        // "Hotel" in any case shows the hotel icon, "Tour" shows the activities icon, and any
        // other value, empty included, shows the holidays icon. Each branch hides the other two
        // icons, so a recycled row never shows two at once.
        if (customerReportParentList.get(groupPosition).getServiceReport().equalsIgnoreCase("Hotel")) {

            groupHolder.itemIconHotelIV.setVisibility(View.VISIBLE);

            groupHolder.itemIconActivitiesIV.setVisibility(View.GONE);

            groupHolder.itemIconHolidaysIV.setVisibility(View.GONE);

        } else if (customerReportParentList.get(groupPosition).getServiceReport().equalsIgnoreCase("Tour")) {

            groupHolder.itemIconActivitiesIV.setVisibility(View.VISIBLE);

            groupHolder.itemIconHotelIV.setVisibility(View.GONE);

            groupHolder.itemIconHolidaysIV.setVisibility(View.GONE);

        } else {

            groupHolder.itemIconActivitiesIV.setVisibility(View.GONE);

            groupHolder.itemIconHotelIV.setVisibility(View.GONE);

            groupHolder.itemIconHolidaysIV.setVisibility(View.VISIBLE);

        }

        // Group text comes straight from the parent object, not from its child list.
        groupHolder.rtTV.setText(customerReportParentList.get(groupPosition).getPNRNo());

        groupHolder.statusTV.setText(customerReportParentList.get(groupPosition).getBookingStatus());

        return convertView;

    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Child rows report as not selectable, so the list does not treat them as selectable items.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Caches the group row's text views, its three service icons and its arrow, so rebinding a
     * recycled row needs no lookups.
     */
    private class GroupHolder {

        TextView rtTV;

        TextView statusTV;

        ImageView itemIconActivitiesIV;

        ImageView itemIconHotelIV;

        ImageView arrowDownIV;

        ImageView itemIconHolidaysIV;

    }

    /**
     * Caches both value and heading views; the code here only sets fonts on the headings, never
     * text.
     */
    private class ChildHolder {

        TextView bookingDateTV;

        TextView passengerNameTV;

        TextView checkInTV;

        TextView agentNameTV;

        TextView debitTV;

        TextView creditTV;

        TextView balanceTV;

        TextView cumulativeBalanceTV;

        TextView serviceTV;

        TextView detailTV;

        TextView bookingDateHeadingTV;

        TextView passengerNameHeadingTV;

        TextView checkInHeadingTV;

        TextView agentNameHeadingTV;

        TextView debitHeadingTV;

        TextView serviceHeadingTV;

        TextView creditHeadingTV;

        TextView balanceHeadingTV;

        TextView cumulativeBalanceHeadingTV;

        TextView detailHeadingTV;

    }

}
