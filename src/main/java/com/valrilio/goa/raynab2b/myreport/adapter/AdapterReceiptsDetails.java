/*
 * Binds receipt records to an ExpandableListView. Each group row shows one parent's transaction
 * number, and its child rows come from a HashMap keyed by that parent object. Rows are inflated
 * once and then reused, with a holder object kept in each view's tag so rebinding only sets text,
 * fonts and arrow rotation. Child amounts are read from the static currency fields in
 * RaynaCurrencyManager. They are divided by the exchange value unless the current currency is AED.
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
import com.valrilio.goa.raynab2b.myreport.setter.SetterReceiptsChild;
import com.valrilio.goa.raynab2b.myreport.setter.SetterReceiptsParent;
import com.valrilio.goa.raynab2b.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class AdapterReceiptsDetails extends BaseExpandableListAdapter {
    private Context context;
    private ArrayList<SetterReceiptsParent> setterReceiptsParents;
    /**
     * Children are looked up by the parent object itself, so lookups depend on that type's equals
     * and hashCode. Every parent in the list must be a key here; otherwise get returns null and
     * the size or get call that follows throws NullPointerException.
     */
    private HashMap<SetterReceiptsParent, ArrayList<SetterReceiptsChild>> setterReceiptsChildren;

    public AdapterReceiptsDetails(Context context, ArrayList<SetterReceiptsParent> setterReceiptsParents, HashMap<SetterReceiptsParent, ArrayList<SetterReceiptsChild>> setterReceiptsChildren) {
        this.context = context;
        this.setterReceiptsParents = setterReceiptsParents;
        this.setterReceiptsChildren = setterReceiptsChildren;
    }

    @Override
    public int getGroupCount() {
        return setterReceiptsParents.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.setterReceiptsChildren.get(this.setterReceiptsParents.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.setterReceiptsParents.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.setterReceiptsChildren.get(this.setterReceiptsParents.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so child ids repeat across groups (the first child of every
        // group has id 0). hasStableIds returning false tells the list not to rely on them across
        // data changes.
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
        // A fresh row is inflated and its two views are cached in a holder. A recycled convertView
        // already carries its holder in the tag, so findViewById runs once per row view.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.layout_list_item_parent_all_reports, null);
            holder = new GroupHolder();
            holder.transactionNoTV = (TextView) convertView.findViewById(R.id.rt_number_tv);
            holder.arrowDownIV = (ImageView) convertView.findViewById(R.id.arrow_down_iv);
            convertView.setTag(holder);
        } else
            holder = (GroupHolder) convertView.getTag();

        // The group font is reapplied on every bind, unlike child rows, which set fonts only when
        // first inflated.
        Fonts.getInstance().setTextViewFont(holder.transactionNoTV, Fonts.MUSEO_1, false);

        // Both branches set the rotation because a recycled row keeps its last rotation. 180 turns
        // the arrow over for an expanded group, and 360 is the same as the unrotated angle.
        if (isExpanded)
            holder.arrowDownIV.setRotation(180);
        else
            holder.arrowDownIV.setRotation(360);

        holder.transactionNoTV.setText(this.setterReceiptsParents.get(groupPosition).getTranNo());

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.layout_list_item_child_receipts, null);
            holder = new ChildHolder();
            holder.transactionDateTV = (TextView) convertView.findViewById(R.id.transaction_date_tv);
            holder.transactionTypeTV = (TextView) convertView.findViewById(R.id.transaction_type_tv);
            holder.amountTV = (TextView) convertView.findViewById(R.id.amount_tv);
            holder.remarkTV = (TextView) convertView.findViewById(R.id.remark_tv);
            holder.transactionDateHeadingTV = (TextView) convertView.findViewById(R.id.transaction_date_heading_tv);
            holder.transactionTypeHeadingTV = (TextView) convertView.findViewById(R.id.transaction_type_heading_tv);
            holder.amountHeadingTV = (TextView) convertView.findViewById(R.id.amount_heading_tv);
            holder.remarkHeadingTV = (TextView) convertView.findViewById(R.id.remark_heading_tv);

            // Fonts are set only at inflation and stay on the reused views. Heading views get a
            // font here, but this adapter never sets their text.
            Fonts.getInstance().setTextViewFont(holder.transactionDateTV, Fonts.MUSEO, false);
            Fonts.getInstance().setTextViewFont(holder.transactionTypeTV, Fonts.MUSEO, false);
            Fonts.getInstance().setTextViewFont(holder.amountTV, Fonts.MUSEO, false);
            Fonts.getInstance().setTextViewFont(holder.remarkTV, Fonts.MUSEO, false);
            Fonts.getInstance().setTextViewFont(holder.transactionDateHeadingTV, Fonts.MUSEO_1, false);
            Fonts.getInstance().setTextViewFont(holder.transactionTypeHeadingTV, Fonts.MUSEO_1, false);
            Fonts.getInstance().setTextViewFont(holder.amountHeadingTV, Fonts.MUSEO_1, false);
            Fonts.getInstance().setTextViewFont(holder.remarkHeadingTV, Fonts.MUSEO_1, false);

            convertView.setTag(holder);
        } else
            holder = (ChildHolder) convertView.getTag();

        holder.transactionDateTV.setText(this.setterReceiptsChildren.get(this.setterReceiptsParents.get(groupPosition)).get(childPosition).getTransactionDate());
        holder.transactionTypeTV.setText(this.setterReceiptsChildren.get(this.setterReceiptsParents.get(groupPosition)).get(childPosition).getTransactionType());

        // Every branch gives the current currency code followed by one space, for example "SAR "
        // or "USD ".
        String currentCurrencyType = "";
        if (RaynaCurrencyManager.currentCurrency.equals("AED") ||
                RaynaCurrencyManager.currentCurrency.equals("SAR")) {
            if (RaynaCurrencyManager.currentCurrency.equals("AED"))
                currentCurrencyType = "AED ";
            else
                currentCurrencyType = "SAR ";
        } else
            currentCurrencyType = RaynaCurrencyManager.currentCurrency + " ";


        double amount = this.setterReceiptsChildren.get(this.setterReceiptsParents.get(groupPosition)).get(childPosition).getAmount();
        // Only AED leaves the stored amount as it is; any other currency divides it by the
        // exchange value. For example, 100 with currency USD and exchange value 3.67 becomes about
        // 27.25, shown as "USD " plus Utils.displayCurrency of that number. Both static fields are
        // read on every bind, so redrawn rows pick up a changed currency.
        amount = !RaynaCurrencyManager.currentCurrency.equals("AED") ? amount / RaynaCurrencyManager.currentCurrencyExchangeValue.doubleValue() : amount;
        holder.amountTV.setText(String.valueOf(currentCurrencyType + Utils.displayCurrency(amount)));
        holder.remarkTV.setText(this.setterReceiptsChildren.get(this.setterReceiptsParents.get(groupPosition)).get(childPosition).getRemark());

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false makes child rows unselectable, so they do not report child clicks.
        return false;
    }

    /**
     * Caches the group row's views in the row's tag so rebinding skips findViewById.
     */
    private class GroupHolder {
        TextView transactionNoTV;
        ImageView arrowDownIV;
    }

    /**
     * Holds both value views and heading views; the headings are kept only so their font can be
     * set at inflation.
     */
    private class ChildHolder {
        TextView transactionDateTV;
        TextView transactionTypeTV;
        TextView amountTV;
        TextView remarkTV;
        TextView transactionDateHeadingTV;
        TextView transactionTypeHeadingTV;
        TextView amountHeadingTV;
        TextView remarkHeadingTV;
    }
}
