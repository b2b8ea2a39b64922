/*
 * Shows country names as plain strings, one TextView row per entry, and reuses recycled rows
 * through a ViewHolder kept in each row's tag.
 */
package com.valrilio.goa.visamodule.visaadapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrilio.goa.R;

import java.util.ArrayList;

public class AdapterVisaCountryList extends BaseAdapter {
    private ArrayList<String> countriesList;
    private Context context;
    private LayoutInflater inflater;

    public AdapterVisaCountryList(Context context, ArrayList<String> countryList) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.countriesList = countryList;
    }


    @Override
    public int getCount() {
        Log.d("Adapter Array", String.valueOf(countriesList.size()));
        // The adapter keeps the caller's list itself, so the count follows that list's size at the
        // moment of the call.
        return countriesList.size();
    }

    @Override
    public Object getItem(int position) {
        return countriesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View view = null;

        // A new row is inflated against the parent without attaching it, and its holder is stored
        // as the tag. A recycled row gives its holder back, so only the text needs setting.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.layout_visa_country_list_adapter, parent, false);
            holder.countryName = (TextView) view.findViewById(R.id.country_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        holder.countryName.setText(countriesList.get(position));
        return view;
    }

    private class ViewHolder {
        TextView countryName;
    }
}
