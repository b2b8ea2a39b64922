/*
 * Backs an AdapterView with a list of holiday hotel cancellation policies. getCount and getItem
 * read straight from the list given to the constructor. getView inflates or reuses a row built
 * from the cancellation popup layout and caches its text view and button in a ViewHolder kept as
 * the view's tag. No policy field is written into the row views here.
 */
package com.valrilio.goa.checkoutpackage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.holiday.model.LstPackageHotelCancelpolicy;

import java.util.List;

public class HolidayCancelInformationListAdapter extends BaseAdapter {
    public Context context;
    public List<LstPackageHotelCancelpolicy> lstPackageHotelCancelpolicies;
    /**
     * Holds one row's child views and is stored as the row's tag, so recycled rows skip the
     * findViewById lookups.
     */
    private class ViewHolder {
        TextView txtcanceldetails;
        Button btnok;
    }

    public HolidayCancelInformationListAdapter(Context context, List<LstPackageHotelCancelpolicy> lstPackageHotelCancelpolicies) {
        this.context = context;
        this.lstPackageHotelCancelpolicies = lstPackageHotelCancelpolicies;
    }

    @Override
    public int getCount() {
        // The list passed in must be non-null; an empty list gives no rows.
        return lstPackageHotelCancelpolicies.size();
    }

    @Override
    public Object getItem(int position) {
        return lstPackageHotelCancelpolicies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // holder filled; otherwise the holder is read back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.popup_cancellation_details_holiday, null );
            // Setting the tag before filling the holder works because the tag refers to the same
            // holder object that is filled next.
            convertView.setTag(holder);
            holder.txtcanceldetails = (TextView) convertView.findViewById(R.id.txtcanceldetails);
            holder.btnok = (Button) convertView.findViewById(R.id.btnok);
            // The font is applied only when a row is created; a recycled row already carries it.
            Fonts.getInstance().setTextViewFont(holder.txtcanceldetails, Fonts.MUSEO);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        return convertView;
    }
}
