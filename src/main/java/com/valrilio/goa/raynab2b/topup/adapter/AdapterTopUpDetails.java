/*
 * Feeds an expandable list with top-up records: each group row shows a parent's transaction
 * number, and its child rows show date, agent name, received amount and card type. Children are
 * found by using the parent object at a group position as the key into the map, so the parent list
 * and the map must stay in step. Both row kinds reuse recycled views through a holder stored in
 * the view's tag, and the group arrow's rotation follows the expanded state.
 */
package com.valrilio.goa.raynab2b.topup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.raynab2b.topup.setter.SetterTopUpChild;
import com.valrilio.goa.raynab2b.topup.setter.SetterTopUpParent;

import java.util.ArrayList;
import java.util.HashMap;

public class AdapterTopUpDetails extends BaseExpandableListAdapter {
    private Context context;
    private ArrayList<SetterTopUpParent> topUpParentList;
    /**
     * Keyed by the parent objects themselves, so HashMap lookup relies on SetterTopUpParent's
     * equals and hashCode matching the entries in topUpParentList.
     */
    private HashMap<SetterTopUpParent, ArrayList<SetterTopUpChild>> setterTopUpChildren;

    public AdapterTopUpDetails(Context context, ArrayList<SetterTopUpParent> topUpParentList, HashMap<SetterTopUpParent, ArrayList<SetterTopUpChild>> setterTopUpChildren) {
        this.context = context;
        this.topUpParentList = topUpParentList;
        this.setterTopUpChildren = setterTopUpChildren;
    }

    @Override
    public int getGroupCount() {
        return topUpParentList.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Counts children by taking the parent at group position i and looking up its list in the
        // map.
        return setterTopUpChildren.get(topUpParentList.get(i)).size();
    }

    @Override
    public Object getGroup(int i) {
        return topUpParentList.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return setterTopUpChildren.get(topUpParentList.get(i)).get(i1);
    }

    @Override
    public long getGroupId(int i) {
        // Ids are plain positions, and a child id is only its index, so two groups give their
        // first children the same id; hasStableIds returning false matches this.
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
    public View getGroupView(int i, boolean isExpanded, View view, ViewGroup viewGroup) {
        GroupHolder holder;

        // A null view means nothing can be recycled, so the layout is inflated once and its child
        // views are cached in a holder on the tag; later calls read the holder back instead of
        // searching the layout again.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.layout_list_item_parent_top_up, null);

            holder = new GroupHolder();
            holder.rtTV = view.findViewById(R.id.rt_number_tv);
            holder.arrowDownIV = view.findViewById(R.id.arrow_down_iv);

            view.setTag(holder);
        } else
            holder = (GroupHolder) view.getTag();


        // The font is applied on every bind here, while child rows set theirs only when first
        // inflated.
        Fonts.getInstance().setTextViewFont(holder.rtTV, Fonts.MUSEO_1, false);

        // Expanded turns the arrow 180 degrees; collapsed uses 360, which looks the same as no
        // rotation.
        if (isExpanded)
            holder.arrowDownIV.setRotation(180);
        else
            holder.arrowDownIV.setRotation(360);

        // The row shows only the transaction number; the expanded state affects nothing but the
        // arrow.
        holder.rtTV.setText(topUpParentList.get(i).getTranNo());

        return view;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        ChildHolder childHolder;

        if (view == null) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.layout_list_item_child_top_up, null);

            childHolder = new ChildHolder();
            childHolder.dateTV = view.findViewById(R.id.date_tv);
            childHolder.agentNameTV = view.findViewById(R.id.agent_name_tv);
            childHolder.receivedAmountTV = view.findViewById(R.id.received_amount_tv);
            childHolder.cardTypeTV = view.findViewById(R.id.card_type_tv);

            // The heading views are looked up only so their font can be set; their text is never
            // changed here.
            childHolder.dateHeadingTV = view.findViewById(R.id.date_heading_tv);
            childHolder.agentNameHeadingTV = view.findViewById(R.id.agent_heading_tv);
            childHolder.receivedAmountHeadingTV = view.findViewById(R.id.received_amount_heading_tv);
            childHolder.cardTypeHeadingTV = view.findViewById(R.id.card_type_heading_tv);

            // Fonts are set only for newly inflated rows, since a recycled view keeps the font it
            // already has.
            Fonts.getInstance().setTextViewFont(childHolder.dateTV, Fonts.MUSEO, false);
            Fonts.getInstance().setTextViewFont(childHolder.agentNameTV, Fonts.MUSEO, false);
            Fonts.getInstance().setTextViewFont(childHolder.receivedAmountTV, Fonts.MUSEO, false);
            Fonts.getInstance().setTextViewFont(childHolder.cardTypeTV, Fonts.MUSEO, false);

            Fonts.getInstance().setTextViewFont(childHolder.dateHeadingTV, Fonts.MUSEO_1, false);
            Fonts.getInstance().setTextViewFont(childHolder.agentNameHeadingTV, Fonts.MUSEO_1, false);
            Fonts.getInstance().setTextViewFont(childHolder.receivedAmountHeadingTV, Fonts.MUSEO_1, false);
            Fonts.getInstance().setTextViewFont(childHolder.cardTypeHeadingTV, Fonts.MUSEO_1, false);

            view.setTag(childHolder);

        } else
            childHolder = (ChildHolder) view.getTag();

        // Each line repeats the map lookup that getChild does, reaching the same child object for
        // group i and child i1.
        childHolder.dateTV.setText(setterTopUpChildren.get(topUpParentList.get(i)).get(i1).getCheqDate());
        childHolder.agentNameTV.setText(setterTopUpChildren.get(topUpParentList.get(i)).get(i1).getAgentName());
        childHolder.receivedAmountTV.setText(setterTopUpChildren.get(topUpParentList.get(i)).get(i1).getOnAccountAmount());
        childHolder.cardTypeTV.setText(setterTopUpChildren.get(topUpParentList.get(i)).get(i1).getCardType());
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Child rows are display only and do not take selection.
        return false;
    }

    /**
     * Holds the group row's views between binds; it is stored on the row through setTag.
     */
    private class GroupHolder {
        TextView rtTV, statusTV;
        ImageView arrowDownIV;
    }

    /**
     * Holds the child row's value and heading views so rebinding only sets text.
     */
    private class ChildHolder {
        TextView dateTV, agentNameTV, receivedAmountTV, cardTypeTV;

        TextView dateHeadingTV, agentNameHeadingTV, receivedAmountHeadingTV, cardTypeHeadingTV;
    }
}
