/*
 * Binds HolidayList entries to rows showing each holiday's date, weekday and name, and reuses
 * recycled rows through a ViewHolder kept in the row's tag.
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
import com.valrilio.goa.visamodule.visasetter.HolidayList;

import java.util.List;

public class AdapterVisaHolidayList extends BaseAdapter {

    Context context;
    List<HolidayList> setterHolidayLists;
    private LayoutInflater inflater;

    public AdapterVisaHolidayList(Context context, List<HolidayList> holidayListModels) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        // Holds the caller's list itself rather than a copy, so the count and the rows reflect
        // that list's current contents whenever the view asks.
        this.setterHolidayLists = holidayListModels;
    }


    @Override
    public int getCount() {
        Log.d("HolidayAdapter_Array", String.valueOf(setterHolidayLists.size()));
        return setterHolidayLists.size();
    }

    @Override
    public Object getItem(int position) {
        return setterHolidayLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View view = null;

        // The first use of a row inflates the layout against the parent without attaching it and
        // caches the three TextViews. Later uses only read the cached holder.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.layout_visa_holiday_list_adapter, parent, false);
            holder.holiday_date = (TextView) view.findViewById(R.id.holiday_list_date);
            holder.holiday_day = (TextView) view.findViewById(R.id.holiday_list_day);
            holder.holiday_holidayName = (TextView) view.findViewById(R.id.holiday_list_holidayname);

            view.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;

        }
        // All three fields are set on every bind so a recycled row never shows text from the entry
        // it held before.
        holder.holiday_date.setText(setterHolidayLists.get(position).getHolidayDate());
        holder.holiday_day.setText(setterHolidayLists.get(position).getWeekDay());
        holder.holiday_holidayName.setText(setterHolidayLists.get(position).getHolidayName());
        return view;
    }

    private class ViewHolder {
        TextView holiday_date, holiday_day, holiday_holidayName;
    }
}
