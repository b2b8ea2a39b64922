/*
 * Renders tour time slots in a RecyclerView as rows of three cells. The first cell takes its slots
 * from availableList, the second from soldOutList and the third from limitedList, and each list
 * holds indexes into the SetterTimeSlot's slot list. The row count is the length of the longest
 * list, so a shorter list leaves its cell invisible in the later rows. Binding shows each slot's
 * formatted start time with its available count, and draws a tick on a larger badge when the slot
 * is selected. Tapping a first or third cell selects every slot with the same event ID, clears the
 * rest, reports each match to the hosting ActivityTourTimeSlot and rebinds all rows, while
 * ListSeparator spaces the rows apart.
 */
package com.valrilio.goa.tourmodule.adapters;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.goa.R;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.tourmodule.ActivityTourTimeSlot;
import com.valrilio.goa.tourmodule.setters.SetterTimeSlot;
import com.valrilio.goa.tourmodule.setters.TimeSlot;

import java.util.ArrayList;

public class AdapterTourTimeSlot extends RecyclerView.Adapter<AdapterTourTimeSlot.TimeSlotViewHolder> {
    private Context context;

    /**
     * Holds the full slot list; the three index lists and the selected flags all refer to entries
     * of setterTimeSlot.getTimeSlot().
     */
    private SetterTimeSlot setterTimeSlot;
    /**
     * Indexes into the full slot list for the first cell; entry n of this list fills row n.
     */
    private ArrayList<Integer> availableList;
    /**
     * Indexes into the full slot list for the second cell, styled with the sold-out badge colour.
     */
    private ArrayList<Integer> soldOutList;
    /**
     * Indexes into the full slot list for the third cell, styled with the limited-availability
     * badge colour.
     */
    private ArrayList<Integer> limitedList;

    public AdapterTourTimeSlot(Context context, SetterTimeSlot setterTimeSlot, ArrayList<Integer> availableList, ArrayList<Integer> soldOutList, ArrayList<Integer> limitedList) {
        this.context = context;
        this.setterTimeSlot = setterTimeSlot;
        this.availableList = availableList;
        this.soldOutList = soldOutList;
        this.limitedList = limitedList;
    }

    @Override
    public TimeSlotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TimeSlotViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_tour_time_slot_row, parent, false));
    }

    @Override
    public void onBindViewHolder(TimeSlotViewHolder holder, int position) {
        // A row past this list's end hides the first cell with INVISIBLE, not GONE, so the other
        // two cells keep their positions; for example, 3 available and 5 limited slots give 5
        // rows, and rows 3 and 4 hide the first cell.
        if (availableList.size() > position) {
            holder.lay1.setVisibility(View.VISIBLE);
            // The list value is an index into the full slot list, so the slot is fetched through
            // it rather than by position.
            TimeSlot timeSlot = setterTimeSlot.getTimeSlot().get(availableList.get(position));
            String startTime = RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT6, RaynaUtils.DATE_FORMAT.FORMAT7, timeSlot.getStartDateTime());
            // The start time is reformatted from FORMAT6 to FORMAT7, and the available count
            // follows it in brackets.
            startTime = startTime + " (" + timeSlot.getAvailable() + ")";
            holder.txt_timeSlot1.setText(startTime);
            // Both branches set the badge size because holders are recycled; if only one branch
            // set it, a row that once showed a selected slot would keep the fourteen_dp badge
            // after being rebound to an unselected one.
            if (timeSlot.isSelected()) {
                holder.txt_selection1.setText("\u2713");
                FrameLayout.LayoutParams lpView = (FrameLayout.LayoutParams)
                        holder.txt_selection1.getLayoutParams();
                lpView.height = (int) context.getResources().getDimension(R.dimen.fourteen_dp);
                lpView.width = (int) context.getResources().getDimension(R.dimen.fourteen_dp);
                holder.txt_selection1.setLayoutParams(lpView);
            } else {
                holder.txt_selection1.setText("");
                FrameLayout.LayoutParams lpView = (FrameLayout.LayoutParams)
                        holder.txt_selection1.getLayoutParams();
                lpView.height = (int) context.getResources().getDimension(R.dimen.ten_dp);
                lpView.width = (int) context.getResources().getDimension(R.dimen.ten_dp);
                holder.txt_selection1.setLayoutParams(lpView);
            }
        } else {
            holder.lay1.setVisibility(View.INVISIBLE);
        }

        // The same visibility, text and badge rules as the first cell, driven by soldOutList.
        if (soldOutList.size() > position) {
            holder.lay2.setVisibility(View.VISIBLE);
            TimeSlot timeSlot = setterTimeSlot.getTimeSlot().get(soldOutList.get(position));
            String startTime = RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT6, RaynaUtils.DATE_FORMAT.FORMAT7, timeSlot.getStartDateTime());
            startTime = startTime + " (" + timeSlot.getAvailable() + ")";
            holder.txt_timeSlot2.setText(startTime);

            if (timeSlot.isSelected()) {
                holder.txt_selection2.setText("\u2713");
                FrameLayout.LayoutParams lpView = (FrameLayout.LayoutParams)
                        holder.txt_selection2.getLayoutParams();
                lpView.height = (int) context.getResources().getDimension(R.dimen.fourteen_dp);
                lpView.width = (int) context.getResources().getDimension(R.dimen.fourteen_dp);
                holder.txt_selection2.setLayoutParams(lpView);
            } else {
                holder.txt_selection2.setText("");
                FrameLayout.LayoutParams lpView = (FrameLayout.LayoutParams)
                        holder.txt_selection2.getLayoutParams();
                lpView.height = (int) context.getResources().getDimension(R.dimen.ten_dp);
                lpView.width = (int) context.getResources().getDimension(R.dimen.ten_dp);
                holder.txt_selection2.setLayoutParams(lpView);
            }
        } else {
            holder.lay2.setVisibility(View.INVISIBLE);
        }

        // The same visibility, text and badge rules as the first cell, driven by limitedList.
        if (limitedList.size() > position) {
            holder.lay3.setVisibility(View.VISIBLE);
            TimeSlot timeSlot = setterTimeSlot.getTimeSlot().get(limitedList.get(position));
            String startTime = RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT6, RaynaUtils.DATE_FORMAT.FORMAT7, timeSlot.getStartDateTime());
            startTime = startTime + " (" + timeSlot.getAvailable() + ")";
            holder.txt_timeSlot3.setText(startTime);

            if (timeSlot.isSelected()) {
                holder.txt_selection3.setText("\u2713");
                FrameLayout.LayoutParams lpView = (FrameLayout.LayoutParams)
                        holder.txt_selection3.getLayoutParams();
                lpView.height = (int) context.getResources().getDimension(R.dimen.fourteen_dp);
                lpView.width = (int) context.getResources().getDimension(R.dimen.fourteen_dp);
                holder.txt_selection3.setLayoutParams(lpView);
            } else {
                holder.txt_selection3.setText("");
                FrameLayout.LayoutParams lpView = (FrameLayout.LayoutParams)
                        holder.txt_selection3.getLayoutParams();
                lpView.height = (int) context.getResources().getDimension(R.dimen.ten_dp);
                lpView.width = (int) context.getResources().getDimension(R.dimen.ten_dp);
                holder.txt_selection3.setLayoutParams(lpView);
            }
        } else {
            holder.lay3.setVisibility(View.INVISIBLE);
        }
    }

    // One row per index; the row count is the length of the longest of the three lists.
    @Override
    public int getItemCount() {
        if (availableList.size() >= limitedList.size() && availableList.size() >= soldOutList.size()) {
            return availableList.size();
        } else if (limitedList.size() >= availableList.size() && limitedList.size() >= soldOutList.size()) {
            return limitedList.size();
        } else if (soldOutList.size() >= limitedList.size() && soldOutList.size() >= availableList.size()) {
            return soldOutList.size();
        }
        return 0;
    }

    /**
     * Looks up the three cells' views once per holder and styles their shapes and fonts here, so
     * binding only changes the text, the visibility and the badge size; the badge colour marks the
     * cell's column.
     */
    class TimeSlotViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txt_timeSlot1, txt_timeSlot2, txt_timeSlot3;
        private TextView txt_selection1, txt_selection2, txt_selection3;
        private View view_whiteCircle1, view_whiteCircle2, view_whiteCircle3;
        private FrameLayout lay1, lay2, lay3;

        TimeSlotViewHolder(View itemView) {
            super(itemView);
            lay1 = itemView.findViewById(R.id.lay1);
            lay2 = itemView.findViewById(R.id.lay2);
            lay3 = itemView.findViewById(R.id.lay3);
            txt_timeSlot1 = itemView.findViewById(R.id.txt_timeSlot1);
            txt_timeSlot2 = itemView.findViewById(R.id.txt_timeSlot2);
            txt_timeSlot3 = itemView.findViewById(R.id.txt_timeSlot3);
            txt_selection1 = itemView.findViewById(R.id.txt_selection1);
            txt_selection2 = itemView.findViewById(R.id.txt_selection2);
            txt_selection3 = itemView.findViewById(R.id.txt_selection3);
            view_whiteCircle1 = itemView.findViewById(R.id.view_whiteCircle1);
            view_whiteCircle2 = itemView.findViewById(R.id.view_whiteCircle2);
            view_whiteCircle3 = itemView.findViewById(R.id.view_whiteCircle3);
            Fonts.getInstance().setTextViewFont(txt_timeSlot1, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(txt_timeSlot2, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(txt_timeSlot3, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(txt_selection1, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(txt_selection2, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(txt_selection3, Fonts.MUSEO_1);
            RaynaUtils.customRectangleView(context, txt_timeSlot1, R.color.tourTimeslot_background, R.color.tourTimeslot_background, 4, 0);
            RaynaUtils.customRectangleView(context, txt_timeSlot2, R.color.tourTimeslot_background, R.color.tourTimeslot_background, 4, 0);
            RaynaUtils.customRectangleView(context, txt_timeSlot3, R.color.tourTimeslot_background, R.color.tourTimeslot_background, 4, 0);
            RaynaUtils.customRectangleView(context, view_whiteCircle1, R.color.white, R.color.white, 10, 0);
            RaynaUtils.customRectangleView(context, view_whiteCircle2, R.color.white, R.color.white, 10, 0);
            RaynaUtils.customRectangleView(context, view_whiteCircle3, R.color.white, R.color.white, 10, 0);
            RaynaUtils.customRectangleView(context, txt_selection1, R.color.tourTimeslot_Available, R.color.tourTimeslot_Available, 10, 0);
            RaynaUtils.customRectangleView(context, txt_selection2, R.color.tourTimeslot_SoldOut, R.color.tourTimeslot_SoldOut, 10, 0);
            RaynaUtils.customRectangleView(context, txt_selection3, R.color.tourTimeslot_LimitedAvailability, R.color.tourTimeslot_LimitedAvailability, 10, 0);
            // Only the first and third cells get this listener, so a tap on a second-cell
            // (sold-out) slot does nothing here.
            lay1.setOnClickListener(this);
            lay3.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A holder that is being removed or has not been laid out reports NO_POSITION, and
            // using that value as an index into the lists would throw.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            switch (v.getId()) {
                case R.id.lay1:
                    // Every slot whose event ID matches the tapped slot's, ignoring case, is
                    // marked selected and passed to storeTimeSlotSelection with its full-list
                    // index and its start time in FORMAT8; every other slot is cleared. If several
                    // slots share the ID, storeTimeSlotSelection is called once for each of them.
                    // The cast requires the context to be an ActivityTourTimeSlot.
                    for (int i = 0; i < setterTimeSlot.getTimeSlot().size(); i++) {
                        TimeSlot timeSlot = setterTimeSlot.getTimeSlot().get(i);
                        if (timeSlot.getEventID().equalsIgnoreCase(setterTimeSlot.getTimeSlot().get(availableList.get(getAdapterPosition())).getEventID())) {
                            setterTimeSlot.getTimeSlot().get(i).setSelected(true);
                            ((ActivityTourTimeSlot) context).storeTimeSlotSelection(setterTimeSlot.getTimeSlot().get(i), i, RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT6, RaynaUtils.DATE_FORMAT.FORMAT8, timeSlot.getStartDateTime()));
                        } else {
                            setterTimeSlot.getTimeSlot().get(i).setSelected(false);
                        }
                    }
                    // Every row is rebound because the previously selected slot can sit in any row
                    // and any cell.
                    notifyDataSetChanged();
                    break;
                case R.id.lay3:
                    for (int i = 0; i < setterTimeSlot.getTimeSlot().size(); i++) {
                        TimeSlot timeSlot = setterTimeSlot.getTimeSlot().get(i);
                        // The same selection sweep as the first cell, with the tapped slot looked
                        // up through limitedList.
                        if (timeSlot.getEventID().equalsIgnoreCase(setterTimeSlot.getTimeSlot().get(limitedList.get(getAdapterPosition())).getEventID())) {
                            setterTimeSlot.getTimeSlot().get(i).setSelected(true);
                            ((ActivityTourTimeSlot) context).storeTimeSlotSelection(setterTimeSlot.getTimeSlot().get(i), i, RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT6, RaynaUtils.DATE_FORMAT.FORMAT8, timeSlot.getStartDateTime()));
                        } else {
                            setterTimeSlot.getTimeSlot().get(i).setSelected(false);
                        }
                    }
                    notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Gives the first row spacing both above and below, and every later row spacing only below, so
     * all gaps come out equal, including the one at the top edge; spacing is in dp and is
     * converted with dpToPx.
     */
    public static class ListSeparator extends RecyclerView.ItemDecoration {

        private int spacing;

        public ListSeparator(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // During animations the adapter position can be NO_POSITION, and such a view then gets
            // only bottom spacing.
            if (parent.getChildViewHolder(view).getAdapterPosition() == 0) {
                outRect.set(0, RaynaUtils.dpToPx(spacing), 0, RaynaUtils.dpToPx(spacing));
            } else {
                outRect.set(0, 0, 0, RaynaUtils.dpToPx(spacing));
            }
        }
    }
}
