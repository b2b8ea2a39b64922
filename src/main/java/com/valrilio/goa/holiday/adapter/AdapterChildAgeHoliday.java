/*
 * Shows the selectable ages from a string array as a horizontal row of labels for one child, and
 * records the tapped label as that child's age. The age kept on the SetterChildren is the 1-based
 * position of the tapped label, and the label whose position matches it gets the circle
 * background. A tap writes the age and then refreshes the owning AdpaterExpandableView, which
 * rebuilds the age rows and recomputes the guest total.
 */
package com.valrilio.goa.holiday.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.goa.R;
import com.valrilio.goa.holiday.payloadSetter.SetterChildren;
import com.valrilio.goa.raynab2b.font.Fonts;

public class AdapterChildAgeHoliday extends RecyclerView.Adapter<AdapterChildAgeHoliday.ViewHolder> {

    private SetterChildren setterChildren;
    private final String[] ages;
    private int position;
    private RecyclerView recyclerView;
    private AdpaterExpandableView adpaterExpandableView;

    /**
     * Each instance is bound to one child object, and ages supplies one label text per position.
     */
    public AdapterChildAgeHoliday(String[] ages, final SetterChildren setterChildren, AdpaterExpandableView adpaterExpandableView) {
        this.ages = ages;
        this.setterChildren = setterChildren;
        this.adpaterExpandableView = adpaterExpandableView;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtChildAge;
        Drawable defaultBackground;

        public ViewHolder(View itemView) {
            super(itemView);
            txtChildAge = itemView.findViewById(R.id.txtChildAge);
            // Captured once per holder so a recycled row can be put back to the layout's own
            // background before the selection check.
            defaultBackground = txtChildAge.getBackground();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        Fonts.getInstance().setTextViewFont(holder.txtChildAge, Fonts.MUSEO, false);

        holder.txtChildAge.setText(ages[holder.getAdapterPosition()]);
        // Reset first because a recycled holder may still show the circle it had at another
        // position.
        holder.txtChildAge.setBackground(holder.defaultBackground);
        if (setterChildren.getChildAge() != null) {
            // Ages are stored 1-based, so a stored age of 3 circles only the label at position 2.
            if (setterChildren.getChildAge() == holder.getAdapterPosition() + 1)
                holder.txtChildAge.setBackgroundResource(R.drawable.text_color_circle);
        }
        holder.txtChildAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 stores age 1. The outer adapter is refreshed rather than this one, so
                // the whole editor panel is rebound and the new selection shows.
                setterChildren.setChildAge(holder.getAdapterPosition() + 1);
                adpaterExpandableView.notifyDataSetChanged();
            }
        });
        holder.txtChildAge.setTag(holder.getAdapterPosition());

    }


    @Override
    public int getItemCount() {
        return ages.length;
    }
}
