/*
 * Fills one BaseAdapter row for each RoomCapacity with its room name, adult and child capacity and
 * extra bed. getView inflates a row only when no recycled view is given. It then stores a
 * Viewholder of the row's four TextViews as the row's tag, and on later calls reads that tag back
 * instead of searching the views again. Fonts, text sizes and texts are applied on every call, so
 * a reused row never keeps the previous item's text.
 */
package com.valrilio.goa.raynab2b.tariffsheet.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.raynab2b.tariffsheet.setter.RoomCapacity;

import java.util.List;

/**
 * AdapterHotelMaxOccupancy
 *
 */
public class AdapterHotelMaxOccupancy extends BaseAdapter {
    /**
     * Used only to fetch the LayoutInflater when a new row must be inflated.
     */
    private Context context;
    private List<RoomCapacity> arrayList;

    public AdapterHotelMaxOccupancy(Context context, List<RoomCapacity> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id holds only while the list order does not
        // change.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Viewholder viewholder;
        // A non-null convertView is taken to be a row built here and so to carry a Viewholder tag.
        // A view from elsewhere would fail the cast or give a null holder.
        if (convertView == null) {
            viewholder = new AdapterHotelMaxOccupancy.Viewholder();
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.layout_max_occupancy_custom_list, parent, false);

            viewholder.txt_roomType = convertView.findViewById(R.id.txt_roomType);
            viewholder.txt_adult = convertView.findViewById(R.id.txt_adult);
            viewholder.txt_child = convertView.findViewById(R.id.txt_child);
            viewholder.txt_extraBed = convertView.findViewById(R.id.txt_extraBed);

            convertView.setTag(viewholder);
        } else
            viewholder = (Viewholder) convertView.getTag();

        // Font Style
        Fonts.getInstance().setTextViewFont(viewholder.txt_roomType, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(viewholder.txt_adult, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(viewholder.txt_child, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(viewholder.txt_extraBed, Fonts.MUSEO, false);
        // Font Style

        // set text size of title
        viewholder.txt_roomType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        viewholder.txt_adult.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        viewholder.txt_child.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        viewholder.txt_extraBed.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);

        // The position indexes the list directly and must be below getCount; with three rooms,
        // positions 0 to 2 are valid.
        viewholder.txt_roomType.setText(arrayList.get(position).getRoomName());
        viewholder.txt_adult.setText(arrayList.get(position).getRoomCapacity());
        viewholder.txt_child.setText(arrayList.get(position).getChildCapacity());
        viewholder.txt_extraBed.setText(arrayList.get(position).getExtraBed());

        // marque
        viewholder.txt_roomType.setSelected(true);
        viewholder.txt_extraBed.setSelected(true);

        return convertView;
    }

    /**
     * Holds the row's view references between calls as the row's tag.
     */
    private class Viewholder {
        private TextView txt_roomType, txt_adult, txt_child, txt_extraBed;
    }
}
