/*
 * Feeds a list of country name strings into a spinner, drawing both the selected item and each
 * dropdown row with the spinner_item layout through one shared method.
 */
package com.valrilio.goa.visamodule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valrilio.goa.R;

import java.util.ArrayList;

public class ContryArrayAdapter extends ArrayAdapter<String> {

    private ArrayList<String> countryList;

    private Context mContext;

    public ContryArrayAdapter(Context context, int resource, ArrayList<String> objects) {
        super(context, resource, objects);
        mContext = context;
        // Keeps the caller's list itself, so rows built later show any changes the caller makes to
        // it.
        countryList = objects;

    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    /**
     * Inflates a new spinner_item row on each call and writes the string at position into its
     * country_name_text view; a position outside the list throws from ArrayList.get.
     */
    public View getCustomView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View row = inflater.inflate(R.layout.spinner_item, parent, false);

        TextView countryNameTextView = (TextView) row.findViewById(R.id.country_name_text);

        countryNameTextView.setText(countryList.get(position));
        return row;
    }


}
