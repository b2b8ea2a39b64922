/*
 * Lists a filtered subset of a tour's time slots and styles each one by availability and
 * selection. filteredPositions maps each list position to an index into the full slot list of
 * SetterTimeSlot, so getCount and getItem see only the filtered slots, while getList returns the
 * whole list. getView formats each slot's start time and colours the cell from its status, its
 * available count and its selected flag.
 */
package com.valrilio.goa.holiday.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valrilio.goa.R;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.tourmodule.setters.SetterTimeSlot;
import com.valrilio.goa.tourmodule.setters.TimeSlot;

import java.util.ArrayList;
import java.util.List;

public class HolidayAdapterTourTimeSlot2 extends BaseAdapter {

    private Context context;
    private SetterTimeSlot setterTimeSlot;
    private LayoutInflater inflater;
    private ArrayList<Integer> filteredPositions;


    /**
     * Both the slot holder and the position list are kept by reference, so changes made to them
     * show after the next refresh.
     */
    public HolidayAdapterTourTimeSlot2(Context context, SetterTimeSlot setterTimeSlot, ArrayList<Integer> filteredPositions) {
        this.context = context;
        this.setterTimeSlot = setterTimeSlot;
        this.filteredPositions = filteredPositions;
    }

    @Override
    public int getCount() {
        // The count follows the filter, not the full slot list.
        return filteredPositions.size();
    }

    @Override
    public Object getItem(int position) {
        // Translates through the filter: with filteredPositions [3, 5], position 1 returns the
        // slot at index 5.
        return setterTimeSlot.getTimeSlot().get(filteredPositions.get(position));
    }

    @Override
    public long getItemId(int position) {
        // The id is the filtered position, not the slot's index in the full list.
        return position;
    }

    public List<TimeSlot> getList() {
        return setterTimeSlot.getTimeSlot();
    }

    class ViewHolder {
        private TextView txt_timeSlot;
    }

    @Override
    public void notifyDataSetInvalidated() {
        super.notifyDataSetInvalidated();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The inflater is fetched on every call but is used only when a row is inflated.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TimeSlot timeSlot = (TimeSlot) getItem(position);

        // Rows for a status other than 0 or 2 are inflated fresh so they show the layout's
        // default styling instead of a recycled row's styling.
        int status = Integer.parseInt(timeSlot.getStatus());
        // A row is reused only when convertView exists and the status is 0 or 2, because those
        // branches set the background, elevation and border in full.
        if (convertView == null || (status != 0 && status != 2)) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_tour_time_slot_row2, parent, false);
            viewHolder.txt_timeSlot = (TextView) convertView.findViewById(R.id.txt_timeSlot);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //Showing time format....
        String timeOnly = RaynaUtils
                .getDateString(RaynaUtils.DATE_FORMAT.FORMAT6, RaynaUtils.DATE_FORMAT.FORMAT7, timeSlot.getStartDateTime());
        viewHolder.txt_timeSlot.setText(timeOnly);

        // Status and availability are numeric strings, and a non-numeric value throws
        // NumberFormatException. Status 0 is open: more than 10 available is shown as available,
        // 10 or fewer as limited. Status 2 is sold out. Any other status keeps the layout's
        // default styling.
        if (status == 0) {
            //Checking is it limited availability or not...
            if (Integer.parseInt(timeSlot.getAvailable()) > 10) {
                // Every colour branch sets the elevation in both the selected and unselected
                // cases, so a recycled row never keeps the raised look of a slot that was selected
                // before.
                viewHolder.txt_timeSlot.setBackgroundColor(ContextCompat.getColor(context, R.color.tourTimeslot_Available));

                // A selected slot gets an elevation from RaynaUtils.dpToPx and a colorScorpion
                // outline; an unselected one has its border in the same colour as its fill.
                if (timeSlot.isSelected()) {
                    viewHolder.txt_timeSlot.setElevation(RaynaUtils.dpToPx(R.dimen.five_dp));
                    RaynaUtils.customRectangleView(context, viewHolder.txt_timeSlot, R.color.tourTimeslot_Available, R.color.colorScorpion, 4, 1);
                } else {
                    viewHolder.txt_timeSlot.setElevation(0);
                    RaynaUtils.customRectangleView(context, viewHolder.txt_timeSlot, R.color.tourTimeslot_Available, R.color.tourTimeslot_Available, 4, 1);
                }

            } else {

                // Covers an available count of 10 or less, so 10 seats left gives the limited
                // colour.
                viewHolder.txt_timeSlot.setBackgroundColor(ContextCompat.getColor(context, R.color.tourTimeslot_LimitedAvailability));

                if (timeSlot.isSelected()) {
                    viewHolder.txt_timeSlot.setElevation(RaynaUtils.dpToPx(R.dimen.five_dp));
                    RaynaUtils.customRectangleView(context, viewHolder.txt_timeSlot, R.color.tourTimeslot_LimitedAvailability, R.color.colorScorpion, 4, 1);
                } else {
                    viewHolder.txt_timeSlot.setElevation(0);
                    RaynaUtils.customRectangleView(context, viewHolder.txt_timeSlot, R.color.tourTimeslot_LimitedAvailability, R.color.tourTimeslot_LimitedAvailability, 4, 1);
                }

            }

        } else if (status == 2) {
            //Sold out status...
            viewHolder.txt_timeSlot.setBackgroundColor(ContextCompat.getColor(context, R.color.tourTimeslot_SoldOut));

            // A sold-out slot can still be shown as selected, with the same raised and outlined
            // styling.
            if (timeSlot.isSelected()) {
                viewHolder.txt_timeSlot.setElevation(RaynaUtils.dpToPx(R.dimen.five_dp));
                RaynaUtils.customRectangleView(context, viewHolder.txt_timeSlot, R.color.tourTimeslot_SoldOut, R.color.colorScorpion, 4, 1);
            } else {
                viewHolder.txt_timeSlot.setElevation(0);
                RaynaUtils.customRectangleView(context, viewHolder.txt_timeSlot, R.color.tourTimeslot_SoldOut, R.color.tourTimeslot_SoldOut, 4, 1);
            }

        }



        // For a status other than 0 or 2, the row is a fresh inflation with only its time text
        // set.
        return convertView;
    }
}
