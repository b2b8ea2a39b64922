/*
 * Lists each HotelMealRateWeek as a row of room type name and rate type, recycling rows through a
 * ViewHolder kept in the view tag. Font, padding, text size and text are applied again on every
 * getView call, so reused rows carry no leftover styling or text.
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
import com.valrilio.goa.raynab2b.tariffsheet.setter.HotelMealRateWeek;

import java.util.List;

/**
 * AdapterMealRoomInfo
 *
 */
public class AdapterMealRoomInfo extends BaseAdapter {
    private Context context;
    /**
     * Reassigned at the start of every getView call and used only within it.
     */
    private LayoutInflater inflater;
    private List<HotelMealRateWeek> arrayList;

    public AdapterMealRoomInfo(Context context, List<HotelMealRateWeek> arrayList) {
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
        return position;
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ViewHolder holder;
        // A new row is inflated and its two views are looked up only when no recycled row is
        // given; otherwise the cached holder is read back from the tag.
        if (rowView == null) {
            holder = new ViewHolder();
            rowView = inflater.inflate(R.layout.layout_list_item_room_info, parent, false);
            holder.room_type_tv = rowView.findViewById(R.id.room_type_tv);
            holder.occupancy_tv = rowView.findViewById(R.id.occupancy_tv);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        // font type for android
        Fonts.getInstance().setTextViewFont(holder.room_type_tv, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(holder.occupancy_tv, Fonts.MUSEO, false);
        // font type for android

        holder.room_type_tv.setPadding(0, 8, 0, 4);
        holder.occupancy_tv.setPadding(0, 8, 0, 4);

        // set text size of textview
        holder.room_type_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.twelve_sp));
        holder.occupancy_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.twelve_sp));

        holder.room_type_tv.setText(arrayList.get(position).getRoomsTypeName());
        // The occupancy view shows the item's rate type.
        holder.occupancy_tv.setText(arrayList.get(position).getRateType());

        return rowView;
    }

    private class ViewHolder {
        private TextView room_type_tv, occupancy_tv;
    }
}
