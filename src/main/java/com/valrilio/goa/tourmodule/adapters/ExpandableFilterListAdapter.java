/*
 * Builds the tour filter panel as an expandable list of group titles with checkbox children, and
 * keeps the choices in step with the static SetterTourFilterPreference state. Meaning is fixed by
 * position: group 0 holds the two price sort options, and group 1 holds the sharing, private and
 * without-transfer choices. The visible titles come from the given lists. Each child bind reads
 * the preferences into its box and into this adapter's fields. Each click writes the new box state
 * into both, then redraws so related boxes follow. Callers read the result through getSortType,
 * isSharing, isPrivate and isTicket.
 */
package com.valrilio.goa.tourmodule.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrilio.goa.R;
import com.valrilio.goa.tourmodule.TourManager;
import com.valrilio.goa.tourmodule.setters.SetterTourFilterPreference;

import java.util.ArrayList;
import java.util.List;

public class ExpandableFilterListAdapter extends BaseExpandableListAdapter {

    private static final String TAG = ExpandableFilterListAdapter.class.getSimpleName();
    public Context mContext;
    private List<String> mParentList;
    /**
     * Needs one entry per parent title at the same index; otherwise getChildrenCount and getChild
     * throw for the missing group.
     */
    private List<ArrayList<String>> mChildList;
    /**
     * Empty until a price row is bound or clicked or clearAllFilters runs.
     */
    public String mSortType = "";

    /**
     * These start from TourManager's static flags when the adapter is built, and later changes
     * there are not seen. Binding the transfer rows overwrites them from
     * SetterTourFilterPreference.
     */
    public boolean isSharing, isPrivate, isTicket;

    public ExpandableFilterListAdapter(Context mContext, List<String> mParentList, List<ArrayList<String>> mChildList) {
        this.mContext = mContext;
        this.mParentList = mParentList;
        this.mChildList = mChildList;

        Log.d(TAG, "Current tour type : " + TourManager.currentTourType);

        this.isPrivate = TourManager.isPrivate;
        this.isSharing = TourManager.isSharing;
        this.isTicket = TourManager.isTicket;
    }

    @Override
    public int getGroupCount() {
        return mParentList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mChildList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mParentList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mChildList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are positions, so false tells the list not to rely on them across data changes.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        String parentTitle = (String) getGroup(groupPosition);
        GruopHolder gruopHolder;
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.list_group, null);
            gruopHolder = new GruopHolder();

            gruopHolder.title = (TextView) convertView.findViewById(R.id.listTitle);
            gruopHolder.gruopIndicater = (ImageView) convertView.findViewById(R.id.indicater);

            convertView.setTag(gruopHolder);
        } else {
            gruopHolder = (GruopHolder) convertView.getTag();
        }

        // The arrow is reset on every bind because a recycled group view may have shown the other
        // state.
        if (isExpanded) {
            gruopHolder.gruopIndicater.setImageResource(R.drawable.chup);
        } else {
            gruopHolder.gruopIndicater.setImageResource(R.drawable.chdown);
        }


        gruopHolder.title.setTypeface(null, Typeface.BOLD);
        gruopHolder.title.setText(parentTitle);

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        String childTitle = (String) getChild(groupPosition, childPosition);
        ChildHolder childHolder;
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.list_item, null);
            childHolder = new ChildHolder();

            childHolder.subTitle = (TextView) convertView.findViewById(R.id.expandedListItem);
            childHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);

            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

        childHolder.subTitle.setText(childTitle);


        // A click listener is used here rather than a checked-change listener, so the setChecked
        // calls during binding below do not write back into the preferences. The box has already
        // toggled when onClick runs, so isChecked gives the new state.
        childHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.d(TAG, "isClicked : ");

                // Sort type "0" is price low to high, "1" is price high to low
                switch (groupPosition) {
                    case 0:

                        switch (childPosition) {

                            // The two price boxes work as a pair, and unchecking one selects the
                            // other. For example, unchecking the low-to-high box sets mSortType to
                            // "1", low-to-high false and high-to-low true. The redraw then checks
                            // the high-to-low box.
                            case 0:
                                if (((CheckBox) v).isChecked()) {
                                    mSortType = "0";

                                    SetterTourFilterPreference.setPriceLtoH(true);
                                    SetterTourFilterPreference.setPriceHtoL(false);
                                    notifyDataSetChanged();
                                } else {
                                    mSortType = "1";

                                    SetterTourFilterPreference.setPriceLtoH(false);
                                    SetterTourFilterPreference.setPriceHtoL(true);
                                    notifyDataSetChanged();
                                }
                                break;
                            case 1:
                                if (((CheckBox) v).isChecked()) {
                                    mSortType = "1";

                                    SetterTourFilterPreference.setPriceHtoL(true);
                                    SetterTourFilterPreference.setPriceLtoH(false);
                                    notifyDataSetChanged();
                                } else {
                                    mSortType = "0";

                                    SetterTourFilterPreference.setPriceHtoL(false);
                                    SetterTourFilterPreference.setPriceLtoH(true);
                                    notifyDataSetChanged();
                                }
                                break;
                        }
                        break;

                    // Each transfer box is independent, so any mix of sharing, private and
                    // without-transfer can be on, including none.
                    case 1:
                        switch (childPosition) {
                            case 0:
                                isSharing = ((CheckBox) v).isChecked();
                                SetterTourFilterPreference.setTransferSharing(isSharing);
                                notifyDataSetChanged();
                                break;
                            case 1:
                                isPrivate = ((CheckBox) v).isChecked();
                                SetterTourFilterPreference.setTransferPrivate(isPrivate);
                                notifyDataSetChanged();
                                break;
                            case 2:
                                isTicket = ((CheckBox) v).isChecked();
                                SetterTourFilterPreference.setTransferWithout(isTicket);
                                notifyDataSetChanged();
                                break;
                        }
                        break;
                }

                Log.d(TAG, "Tour sort type : " + mSortType);
                Log.d(TAG, "isSharing : " + isSharing);
                Log.d(TAG, "isPrivate : " + isPrivate);
                Log.d(TAG, "isTicket : " + isTicket);

            }
        });


        // This runs on every bind after the listener is set, reloading both the box and the
        // matching field from the preferences. The fields therefore hold the stored choices of the
        // rows last bound.
        switch (groupPosition) {

            case 0:
                switch (childPosition) {
                    case 0:
                        // Each price row sets mSortType from its own flag. With low-to-high true
                        // and high-to-low false, row 0 and row 1 both give "0", so bind order does
                        // not matter while the two flags stay opposite.
                        if (SetterTourFilterPreference.isPriceLtoH()) {
                            childHolder.checkBox.setChecked(true);
                            mSortType = "0";
                        } else {
                            childHolder.checkBox.setChecked(false);
                            mSortType = "1";
                        }

                        break;

                    case 1:
                        if (SetterTourFilterPreference.isPriceHtoL()) {
                            childHolder.checkBox.setChecked(true);
                            mSortType = "1";
                        } else {
                            childHolder.checkBox.setChecked(false);
                            mSortType = "0";
                        }

                        break;
                }
                break;
            case 1:
                switch (childPosition) {
                    case 0:
                        if (SetterTourFilterPreference.isTransferSharing()) {
                            childHolder.checkBox.setChecked(true);
                            isSharing = true;
                        } else {
                            childHolder.checkBox.setChecked(false);
                            isSharing = false;
                        }

                        break;

                    case 1:
                        if (SetterTourFilterPreference.isTransferPrivate()) {
                            childHolder.checkBox.setChecked(true);
                            isPrivate = true;
                        } else {
                            childHolder.checkBox.setChecked(false);
                            isPrivate = false;
                        }
                        break;

                    case 2:
                        if (SetterTourFilterPreference.isTransferWithout()) {
                            childHolder.checkBox.setChecked(true);
                            isTicket = true;
                        } else {
                            childHolder.checkBox.setChecked(false);
                            isTicket = false;
                        }

                        break;
                }
                break;
        }


        return convertView;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return super.areAllItemsEnabled();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Returns the value last set by a click, a bind of its row, clearAllFilters or the
     * constructor.
     */
    public boolean isPrivate() {
        return isPrivate;
    }

    public boolean isTicket() {
        return isTicket;
    }

    public boolean isSharing() {
        return isSharing;
    }

    public String getSortType() {
        return mSortType;
    }

    /**
     * Resets only this adapter's fields and leaves SetterTourFilterPreference unchanged, so the
     * next bind of a row writes the stored choice back into its field.
     */
    public void clearAllFilters() {
        Log.d(TAG, "clearing all filters");
        isPrivate = false;
        isSharing = false;
        isTicket = false;
        mSortType = "0";
    }

    /**
     * The holders keep each row's view lookups in its tag, so recycled rows skip findViewById.
     */
    static class GruopHolder {
        TextView title;
        ImageView gruopIndicater;
    }

    static class ChildHolder {
        TextView subTitle;
        CheckBox checkBox;
    }
}
