/*
 * A list adapter that shows stop-sale entries, one row each with the room type, from date and to
 * date. A row layout is inflated only when the ListView has no view to recycle. Its three
 * TextViews are cached in a Viewholder stored as the view's tag, so reused rows skip the lookups.
 * Fonts, 12sp text size and the texts are set again on every getView call, so a recycled row never
 * keeps an earlier row's values.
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
import com.valrilio.goa.raynab2b.tariffsheet.setter.HotelStopSale;

import java.util.List;

public class AdapterBlackOutDates extends BaseAdapter
{

    /**
     * Holds the caller's list as given, and getCount and getView read it directly.
     */
    private List<HotelStopSale> arrayList;
    private Context context;

    public AdapterBlackOutDates(Context context, List<HotelStopSale> arrayList)
    {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public int getCount()
    {
        return arrayList.size();
    }

    @Override
    public Object getItem(int i)
    {
        return arrayList.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        // The row id is simply the position, so ids are not stable if the list is reordered.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        Viewholder holder;
        // A null convertView means there is no recycled row, so the layout is inflated and the
        // holder built. Otherwise the tag gives the cached views back.
        if (convertView == null)
        {
            holder = new Viewholder();
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_black_out_sales_custom_list, parent, false);
            holder.txt_roomType = (TextView) convertView.findViewById(R.id.txt_roomType);
            holder.txt_fromDate = (TextView) convertView.findViewById(R.id.txt_fromDate);
            holder.txt_toDate = (TextView) convertView.findViewById(R.id.txt_toDate);
            convertView.setTag(holder);
        } else
        {
            holder = (Viewholder) convertView.getTag();
        }
        // These styles are set on every call rather than only at inflation, so fresh and recycled
        // rows look the same.
        Fonts.getInstance().setTextViewFont(holder.txt_roomType, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(holder.txt_fromDate, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(holder.txt_toDate, Fonts.MUSEO, false);
        holder.txt_roomType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        holder.txt_fromDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        holder.txt_toDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        holder.txt_roomType.setText(arrayList.get(position).getRoomType());
        holder.txt_fromDate.setText(arrayList.get(position).getFromDate());
        holder.txt_toDate.setText(arrayList.get(position).getToDate());
        // A TextView scrolls with marquee ellipsizing only while it is selected, so this enables
        // that scroll for long room type names if the layout sets it.
        holder.txt_roomType.setSelected(true);
        return convertView;
    }

    /**
     * Caches the three row views so getView does not repeat the findViewById calls.
     */
    private class Viewholder
    {
        private TextView txt_roomType, txt_fromDate, txt_toDate;
    }
}
