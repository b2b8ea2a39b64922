/*
 * Shows one row per room, labelling it with its 1-based room number and the matching string from
 * the list. Rows are recycled through a holder kept in the view tag, so each bind only re-applies
 * fonts and text.
 */
package com.valrilio.goa.hotel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.font.Fonts;

import java.util.ArrayList;

public class AdapterRoomSelection extends BaseAdapter {
    /**
     * Looked up again on every getView call rather than once in the constructor.
     */
    LayoutInflater inflater;
    ArrayList<String> list;
    Context context;

    public AdapterRoomSelection(Context context, ArrayList<String> list) {
        this.list = list;
        this.context = context;
    }

    public int getCount() {
        return list.size();
    }

    /**
     * Returns the adapter's own list rather than a copy, so edits to it show after
     * notifyDataSetChanged.
     */
    public ArrayList<String> getList() {

        return list;
    }
    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        // indexOf finds the first equal string, so duplicates share an id: with "Deluxe" at
        // positions 1 and 3, both get id 1.
        return list.indexOf(list.get(position));
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ViewHolder holder;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only a fresh row needs the text views looked up; a recycled row already carries its
        // holder as its tag.
        if (convertView == null) {
            holder = new ViewHolder();

            rowView = inflater.inflate(R.layout.layout_adapter_room_selection, parent, false);

            holder.txt_roomNo = (TextView) rowView.findViewById(R.id.txt_roomNo);
            holder.txt_roomSelection = (TextView) rowView.findViewById(R.id.txt_roomSelection);

            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        Fonts.getInstance().setTextViewFont(holder.txt_roomNo,Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(holder.txt_roomSelection,Fonts.MUSEO);

        // Position 0 reads "Room 1: " and position 2 reads "Room 3: ".
        holder.txt_roomNo.setText("Room " + (position + 1) + ": ");
        holder.txt_roomSelection.setText(list.get(position));
        holder.txt_roomSelection.setSelected(true);

        return rowView;
    }

    private class ViewHolder {
        private TextView txt_roomSelection, txt_roomNo;

    }
}
