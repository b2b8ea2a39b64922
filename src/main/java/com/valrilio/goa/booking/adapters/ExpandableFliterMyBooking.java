/*
 * Turns a list of group titles and per-group lists of option labels into an expandable list in
 * which each option row has a checkbox bound to one booking filter flag. The constructor copies
 * thirteen flags from static fields of MyBookingManager. Each checkbox click writes the new state
 * both into this adapter's field and back into the matching static, so a later adapter starts from
 * the last choices. Positions map to flags as follows: group 0 to the tour flags, group 1 to
 * isApplicationProcess, group 2 to the Pckg flags and group 3 to the hotel flags. Callers read the
 * choices through the getters, and clearAllFilters resets part of them.
 */
package com.valrilio.goa.booking.adapters;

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
import com.valrilio.goa.booking.MyBookingManager;
import com.valrilio.goa.tourmodule.TourManager;

import java.util.ArrayList;
import java.util.List;

public class ExpandableFliterMyBooking extends BaseExpandableListAdapter {

    private static final String TAG = ExpandableFliterMyBooking.class.getSimpleName();

    private Context mContext;
    /**
     * Group titles; entry i pairs with entry i of mChildList, so a title with no matching child
     * list makes getChildrenCount and getChild throw an IndexOutOfBoundsException.
     */
    private List<String> mParentList;
    /**
     * Option labels for each group; their order decides which flag each row drives, e.g. in group
     * 0 the row at index 3 binds to isTourCancelled.
     */
    private List<ArrayList<String>> mChildList;

    private ArrayList<Integer> mTourCategories;
    private ArrayList<Integer> mTourDuration;

    /**
     * Working copy of the filter choices. Clicks keep the MyBookingManager statics in step with
     * these fields, but clearAllFilters changes only these fields.
     */
    private boolean isTourOnRequest, isTourVouchered, isTourComplted, isTourCancelled,
    isTourPaymentDeclined,isApplicationProcess,isPckgVouchered,isPckgComplted,isPckgCancelled
            ,isHotelOnRequest,isHotelVouchered,isHotelComplted,isHotelCancelled;

    /**
     * Starts empty and becomes "0" only through clearAllFilters; nothing in this class sets any
     * other value.
     */
    private String mSortType = "";

    public ExpandableFliterMyBooking(Context context, List<String> expandableListTitle,
                                     List<ArrayList<String>> expandableListDetail) {
        this.mContext = context;
        this.mParentList = expandableListTitle;
        this.mChildList = expandableListDetail;

        Log.d(TAG,"Current tour type : "+TourManager.currentTourType);

        // Seeding from the statics lets the checkboxes reopen with the state chosen in an earlier
        // adapter, because click handling writes back to these same statics.
        isTourOnRequest = MyBookingManager.isTourOnRequest;
        isTourVouchered = MyBookingManager.isTourVouchered;
        isTourComplted = MyBookingManager.isTourComplted;
        isTourCancelled = MyBookingManager.isTourCancelled;
        isTourPaymentDeclined = MyBookingManager.isTourPaymentDeclined;
        isApplicationProcess = MyBookingManager.isApplicationProcess;

        isPckgVouchered = MyBookingManager.isPckgVouchered;
        isPckgComplted = MyBookingManager.isPckgComplted;
        isPckgCancelled = MyBookingManager.isPckgCancelled;
        isHotelOnRequest = MyBookingManager.isHotelOnRequest;
        isHotelVouchered = MyBookingManager.isHotelVouchered;
        isHotelComplted = MyBookingManager.isHotelComplted;
        isHotelCancelled = MyBookingManager.isHotelCancelled;
    }

    @Override
    public int getGroupCount() {
        return this.mParentList.size();
    }

    @Override
    public int getChildrenCount(int listPosition) {
        return this.mChildList.get(listPosition).size();
    }

    @Override
    public Object getGroup(int listPosition) {
        return this.mParentList.get(listPosition);
    }

    @Override
    public Object getChild(int listPosition, int expandedListPosition) {
        return this.mChildList.get(listPosition).get(expandedListPosition);
    }

    @Override
    public long getGroupId(int listPosition) {
        return listPosition;
    }

    /**
     * Child ids are unique only within a group, e.g. the first child of every group gets id 0, and
     * hasStableIds reports false.
     */
    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        return expandedListPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Reuses convertView when the list hands one back and reads its views from the GruopHolder
     * stored in the tag, so findViewById runs only for newly inflated rows.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent) {

        final String gruopTitle = (String) getGroup(groupPosition);

        GruopHolder gruopHolder;

        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.list_group, null);
            gruopHolder = new GruopHolder();

            gruopHolder.title = (TextView) convertView.findViewById(R.id.listTitle);
            gruopHolder.gruopIndicater = (ImageView) convertView.findViewById(R.id.indicater);
            convertView.setTag(gruopHolder);
        } else
            gruopHolder = (GruopHolder) convertView.getTag();

        // The indicator is set on every bind, not only on inflate, because a recycled row may come
        // from a group that was in the other expanded state.
        if (isExpanded)
            gruopHolder.gruopIndicater.setImageResource(R.drawable.chup);
        else
            gruopHolder.gruopIndicater.setImageResource(R.drawable.chdown);

        gruopHolder.title.setTypeface(null, Typeface.BOLD);
        gruopHolder.title.setText(gruopTitle);

        return convertView;
    }

    /**
     * Binds one option row in two steps: it installs a click listener that captures this row's
     * group and child positions, then sets the checkbox from the flag those positions map to.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final String child = (String) getChild(groupPosition, childPosition);

        ChildHolder childHolder;

        if (convertView == null) {

            LayoutInflater layoutInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = layoutInflater.inflate(R.layout.list_item, null);

            childHolder = new ChildHolder();

            childHolder.subTitle = (TextView) convertView.findViewById(R.id.expandedListItem);
            childHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            convertView.setTag(childHolder);
        } else
            childHolder = (ChildHolder) convertView.getTag();

        childHolder.subTitle.setText(child);

        // A new listener replaces the old one on each bind, so a recycled checkbox always writes
        // to the flag of the row it now shows. Because it is a click listener, the setChecked
        // calls further down do not trigger it.
        childHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the state after the click has toggled it. For example, tapping the
                // unchecked row at group 2, child 1 sets both isPckgComplted and
                // MyBookingManager.isPckgComplted to true. Positions that match no case change
                // nothing.
                switch (groupPosition) {
                    case 0:

                        if (childPosition == 0) {
                            isTourOnRequest = ((CheckBox) v).isChecked();
                            MyBookingManager.isTourOnRequest = isTourOnRequest;
                        }
                        if (childPosition == 1) {
                            isTourVouchered = ((CheckBox) v).isChecked();
                            MyBookingManager.isTourVouchered = isTourVouchered;
                        }

                        if (childPosition == 2) {
                            isTourComplted = ((CheckBox) v).isChecked();
                            MyBookingManager.isTourComplted = isTourComplted;
                        }

                        if (childPosition == 3) {
                            isTourCancelled = ((CheckBox) v).isChecked();
                            MyBookingManager.isTourCancelled = isTourCancelled;
                        }

                        if (childPosition == 4) {
                            isTourPaymentDeclined = ((CheckBox) v).isChecked();
                            MyBookingManager.isTourPaymentDeclined = isTourPaymentDeclined;
                        }

                        break;

                    // Group 1 ignores childPosition, so every row in it drives
                    // isApplicationProcess.
                    case 1:

                        isApplicationProcess = ((CheckBox)v).isChecked();
                        MyBookingManager.isApplicationProcess = isApplicationProcess;

                        break;

                    case 2:
                        if (childPosition == 0) {
                            isPckgVouchered = ((CheckBox) v).isChecked();
                            MyBookingManager.isPckgVouchered = isPckgVouchered;
                        }
                        if (childPosition == 1) {
                            isPckgComplted = ((CheckBox) v).isChecked();
                            MyBookingManager.isPckgComplted = isPckgComplted;
                        }
                        if (childPosition == 2) {
                            isPckgCancelled = ((CheckBox) v).isChecked();
                            MyBookingManager.isPckgCancelled = isPckgCancelled;
                        }
                        break;

                    case 3:
                        if (childPosition == 0) {
                            isHotelOnRequest = ((CheckBox) v).isChecked();
                            MyBookingManager.isHotelOnRequest = isHotelOnRequest;
                        }

                        if (childPosition == 1) {
                            isHotelVouchered = ((CheckBox) v).isChecked();
                            MyBookingManager.isHotelVouchered = isHotelVouchered;
                        }
                        if (childPosition == 2) {
                            isHotelComplted = ((CheckBox) v).isChecked();
                            MyBookingManager.isHotelComplted = isHotelComplted;
                        }
                        if (childPosition == 3) {
                            isHotelCancelled = ((CheckBox) v).isChecked();
                            MyBookingManager.isHotelCancelled = isHotelCancelled;
                        }
                        break;

                }

                Log.d(TAG, "application in process : " + isApplicationProcess);
            }
        });

        Log.d(TAG, "application in process : " + isApplicationProcess);

        // setChecked runs on every bind so that a recycled checkbox does not keep the tick of the
        // row it showed before. Any new option row needs a matching case here and in the listener
        // above; otherwise its checkbox keeps the state of the reused view.
        switch (groupPosition) {
            case 0:

                if (childPosition == 0) {
                    childHolder.checkBox.setChecked(isTourOnRequest);
                }

                if (childPosition == 1) {
                    childHolder.checkBox.setChecked(isTourVouchered);
                }

                if (childPosition == 2) {
                    childHolder.checkBox.setChecked(isTourComplted);
                }

                if (childPosition == 3) {
                    childHolder.checkBox.setChecked(isTourCancelled);
                }

                if (childPosition == 4) {
                    childHolder.checkBox.setChecked(isTourPaymentDeclined);
                }
                break;

            // Every row of group 1 shows the same flag, so those rows appear checked or unchecked
            // together after the next bind.
            case 1:
                childHolder.checkBox.setChecked(isApplicationProcess);
                break;

            case 2:

                if (childPosition == 0) {
                    childHolder.checkBox.setChecked(isPckgVouchered);
                }
                if (childPosition == 1) {
                    childHolder.checkBox.setChecked(isPckgComplted);
                }

                if (childPosition == 2) {
                    childHolder.checkBox.setChecked(isPckgCancelled);
                }
                break;

            case 3:

                if (childPosition == 0) {
                    childHolder.checkBox.setChecked(isHotelOnRequest);
                }
                if (childPosition == 1) {
                    childHolder.checkBox.setChecked(isHotelVouchered);
                }
                if (childPosition == 2) {
                    childHolder.checkBox.setChecked(isHotelComplted);
                }
                if (childPosition == 3) {
                    childHolder.checkBox.setChecked(isHotelCancelled);
                }
                break;

        }


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        return true;
    }

    public ArrayList<Integer> getTourCategories() {
        return mTourCategories;
    }

    public ArrayList<Integer> getTourDuration() {
        return mTourDuration;
    }

    public boolean isTourOnRequest() {
        return isTourOnRequest;
    }

    public boolean isTourVouchered() {
        return isTourVouchered;
    }

    public boolean isTourComplted() {
        return isTourComplted;
    }

    public boolean isTourCancelled() {
        return isTourCancelled;
    }

    public boolean isTourPaymentDeclined() {
        return isTourPaymentDeclined;
    }

    public boolean getIsApplicationProcess() {
        return isApplicationProcess;
    }

    public boolean isPckgVouchered() {
        return isPckgVouchered;
    }

    public boolean isPckgComplted() {
        return isPckgComplted;
    }

    public boolean isPckgCancelled() {
        return isPckgCancelled;
    }

    public boolean isHotelOnRequest() {
        return isHotelOnRequest;
    }

    public boolean isHotelVouchered() {
        return isHotelVouchered;
    }

    public boolean isHotelComplted() {
        return isHotelComplted;
    }

    public boolean isHotelCancelled() {
        return isHotelCancelled;
    }

    public String getSortType() {
        return mSortType;
    }

    /**
     * Clears the five tour flags and isApplicationProcess and sets the sort type to "0". The Pckg
     * and hotel flags and the MyBookingManager statics keep their values, and the list is not
     * notified, so visible checkboxes change only when their rows are bound again.
     */
    public void clearAllFilters() {
        Log.d(TAG, "clearing all filters");
        isTourOnRequest = false;
        isTourVouchered = false;
        isTourComplted = false;
        isTourCancelled = false;
        isTourPaymentDeclined = false;
        isApplicationProcess = false;
        mSortType = "0";
    }

    /**
     * View holders cached in each row's tag so that rebinding skips the findViewById lookups.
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
