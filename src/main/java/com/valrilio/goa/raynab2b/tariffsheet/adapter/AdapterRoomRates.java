/*
 * Shows one row per weekly hotel rate entry, with its room type name and occupancy in two text
 * views. Rows follow the usual view holder pattern. Each bind resets font, padding and text size,
 * so a recycled row looks the same as a fresh one.
 */
package com.valrilio.goa.raynab2b.tariffsheet.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.raynab2b.tariffsheet.setter.HotelRateWeek;

import java.util.List;

public class AdapterRoomRates extends BaseAdapter {
    private List<HotelRateWeek> arrayList;
    private LayoutInflater inflater;
    private Context context;

    public AdapterRoomRates(Context context, List<HotelRateWeek> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return arrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // Stored in a field but fetched again on every bind, though it is only needed when a row
        // is inflated.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder viewHolder;

        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.layout_list_item_room_info, viewGroup, false);
            viewHolder.room_type_tv = view.findViewById(R.id.room_type_tv);
            viewHolder.occupancy_tv = view.findViewById(R.id.occupancy_tv);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        Fonts.getInstance().setTextViewFont(viewHolder.room_type_tv, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(viewHolder.occupancy_tv, Fonts.MUSEO, false);

        // setPadding takes raw pixels, so these 8 and 4 values do not scale with screen density.
        viewHolder.room_type_tv.setPadding(0, 8, 0, 4);
        viewHolder.occupancy_tv.setPadding(0, 8, 0, 4);

        // getDimension already returns pixels for the current density and font scale, so
        // COMPLEX_UNIT_PX applies that size as it is; passing the value as sp would scale it a
        // second time.
        viewHolder.room_type_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen
                .twelve_sp));
        viewHolder.occupancy_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen
                .twelve_sp));

        viewHolder.room_type_tv.setText(arrayList.get(i).getRoomsTypeName());
        viewHolder.occupancy_tv.setText(arrayList.get(i).getOccupancy());

        return view;
    }

    private class ViewHolder {
        private TextView room_type_tv, occupancy_tv;
    }
}
