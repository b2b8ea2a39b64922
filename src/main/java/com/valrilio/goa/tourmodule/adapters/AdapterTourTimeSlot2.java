/*
 * Supplies time slots to an AdapterView through BaseAdapter, showing only the slots whose indexes
 * into the SetterTimeSlot list appear in filteredPositions. Each row shows the slot's start time,
 * coloured by status and, for status 0, by how many places remain; a selected slot is raised and
 * gets a colorScorpion border. isEnabled stops sold-out slots, and slots with fewer places than
 * the adults plus children stored in TourModel, from being selected. getList exposes the
 * unfiltered list.
 */
package com.valrilio.goa.tourmodule.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valrilio.goa.R;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.tourmodule.TourModel;
import com.valrilio.goa.tourmodule.setters.SetterTimeSlot;
import com.valrilio.goa.tourmodule.setters.TimeSlot;

import java.util.ArrayList;
import java.util.List;

public class AdapterTourTimeSlot2 extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private SetterTimeSlot setterTimeSlot;
    /**
     * Maps each adapter position to an index in setterTimeSlot.getTimeSlot().
     */
    private ArrayList<Integer> filteredPositions;

    public AdapterTourTimeSlot2(Context context, SetterTimeSlot setterTimeSlot, ArrayList<Integer> filteredPositions) {
        this.context = context;
        this.setterTimeSlot = setterTimeSlot;
        this.filteredPositions = filteredPositions;
    }

    @Override
    public int getCount() {
        return filteredPositions.size();
    }

    @Override
    public Object getItem(int position) {
        // The position is translated through filteredPositions; for example, with
        // filteredPositions [4, 7], position 1 returns slot 7 of the full list.
        return setterTimeSlot.getTimeSlot().get(filteredPositions.get(position));
    }

    /**
     * Returns the whole unfiltered list, so an adapter position must go through filteredPositions
     * before it is used as an index here.
     */
    public List<TimeSlot> getList() {
        return setterTimeSlot.getTimeSlot();
    }

    @Override
    public long getItemId(int position) {
        // The id is the filtered position, not the slot's index in the full list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The inflater is fetched once, on the first getView call, and reused afterwards.
        if (inflater == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        TimeSlot timeSlot = (TimeSlot) getItem(position);
        View row = convertView;
        // Rows for a status other than 0 or 2 are inflated fresh so they show the layout's
        // default styling instead of a recycled row's styling.
        int status = Integer.parseInt(timeSlot.getStatus());
        if (row == null || (status != 0 && status != 2)) {
            holder = new ViewHolder();
            row = inflater.inflate(R.layout.layout_tour_time_slot_row2, parent, false);
            holder.txt_timeSlot = (TextView) row.findViewById(R.id.txt_timeSlot);

            // The holder is stored in the row's tag so that a recycled status 0 or 2 row can skip
            // findViewById.
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }
        // Only the start time is shown, reformatted from FORMAT6 to FORMAT7, without the available
        // count.
        holder.txt_timeSlot.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT6, RaynaUtils.DATE_FORMAT.FORMAT7, timeSlot.getStartDateTime()));
        // Status 0 is split by availability: more than 10 places uses the available colour, and 10
        // or fewer uses the limited colour. Status 2 uses the sold-out colour. Any other status
        // keeps the layout's default styling. Non-numeric status or available values throw
        // NumberFormatException.
        if (status == 0) {
            if (Integer.parseInt(timeSlot.getAvailable()) > 10) {
                holder.txt_timeSlot.setBackgroundColor(ContextCompat.getColor(context, R.color.tourTimeslot_Available));
                // Elevation and border are set in both branches because status 0 rows are recycled
                // and would otherwise keep the raised look of a previously selected slot.
                if (timeSlot.isSelected()) {
                    holder.txt_timeSlot.setElevation(context.getResources().getDimension(R.dimen.five_dp));
                    RaynaUtils.customRectangleView(context, holder.txt_timeSlot, R.color.tourTimeslot_Available, R.color.colorScorpion, 4, 1);
                } else {
                    holder.txt_timeSlot.setElevation(0);
                    RaynaUtils.customRectangleView(context, holder.txt_timeSlot, R.color.tourTimeslot_Available, R.color.tourTimeslot_Available, 4, 1);
                }
            } else {
                holder.txt_timeSlot.setBackgroundColor(ContextCompat.getColor(context, R.color.tourTimeslot_LimitedAvailability));
                if (timeSlot.isSelected()) {
                    holder.txt_timeSlot.setElevation(context.getResources().getDimension(R.dimen.five_dp));
                    RaynaUtils.customRectangleView(context, holder.txt_timeSlot, R.color.tourTimeslot_LimitedAvailability, R.color.colorScorpion, 4, 1);
                } else {
                    holder.txt_timeSlot.setElevation(0);
                    RaynaUtils.customRectangleView(context, holder.txt_timeSlot, R.color.tourTimeslot_LimitedAvailability, R.color.tourTimeslot_LimitedAvailability, 4, 1);
                }
            }
        } else if (status == 2) {
            // Sold-out slots are still drawn and can still show the selected look, but isEnabled
            // keeps them from being picked.
            holder.txt_timeSlot.setBackgroundColor(ContextCompat.getColor(context, R.color.tourTimeslot_SoldOut));
            if (timeSlot.isSelected()) {
                holder.txt_timeSlot.setElevation(context.getResources().getDimension(R.dimen.five_dp));
                RaynaUtils.customRectangleView(context, holder.txt_timeSlot, R.color.tourTimeslot_SoldOut, R.color.colorScorpion, 4, 1);
            } else {
                holder.txt_timeSlot.setElevation(0);
                RaynaUtils.customRectangleView(context, holder.txt_timeSlot, R.color.tourTimeslot_SoldOut, R.color.tourTimeslot_SoldOut, 4, 1);
            }
        }

        return row;
    }

    @Override
    public void notifyDataSetInvalidated() {
        super.notifyDataSetInvalidated();
    }

    // A slot is selectable unless it is sold out or has fewer places than the requested adults and children.
    @Override
    public boolean isEnabled(int position) {
        TimeSlot timeSlot = (TimeSlot) getItem(position);
        if (timeSlot.getStatus().equalsIgnoreCase("2")) {
            return false;
        } else {
            // Adults and children are parsed from TourModel's strings and must fit within the
            // slot's places; for example, 2 adults and 1 child give 3, which is enabled when
            // available is "3" and disabled when it is "2". A non-numeric value throws
            // NumberFormatException.
            return (Integer.parseInt(TourModel.getInstance().getNoOfAdult()) + Integer.parseInt(TourModel.getInstance().getNoOfChild())) <= Integer.parseInt(timeSlot.getAvailable());
        }
    }

    /**
     * Caches the row's single text view; it is created only when a row is inflated and is reached
     * through the row tag.
     */
    class ViewHolder {
        private TextView txt_timeSlot;
    }
}
