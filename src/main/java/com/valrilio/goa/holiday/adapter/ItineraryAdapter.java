/*
 * Shows one row per itinerary entry. Each row pairs the day label at the same index in dayArray
 * with the entry's name. Row views are recycled through a ViewHolder kept in the view tag.
 */
package com.valrilio.goa.holiday.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrilio.goa.R;
import com.valrilio.goa.holiday.model.Itenerarylst;

import java.util.ArrayList;
import java.util.List;

public class ItineraryAdapter extends BaseAdapter {
    private Context context;

    private List<Itenerarylst> itineraryList = new ArrayList<>();
    private LayoutInflater mInflater;
    private String[] dayArray;

    public ItineraryAdapter(Context context, List<Itenerarylst> results,String[] dayArray) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        itineraryList = results;
        this.context = context;
        this.dayArray = dayArray;
    }

    @Override
    public int getCount() {
        return itineraryList.size();
    }

    @Override
    public Object getItem(int i) {
        return itineraryList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final Itenerarylst item = (Itenerarylst) getItem(position);
        ViewHolder holder;

        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.itinerary_description_adapter, viewGroup, false);
            view.setTag(holder);

            holder.dayTextView = (TextView) view.findViewById(R.id.day_one_text);
            holder.dayValueTextValue = (TextView) view.findViewById(R.id.day_one_value);


        } else {
            holder = (ViewHolder) view.getTag();

            // Logging runs only when a recycled view is rebound.
            Log.d("Value",item.getItenararyName());
        }
        // dayArray must have at least as many entries as the list, or this index throws.
        holder.dayTextView.setText(dayArray[position]);
        holder.dayValueTextValue.setText(item.getItenararyName());
        return view;
    }

    private class ViewHolder {
        TextView dayTextView, dayValueTextValue;
    }
}
