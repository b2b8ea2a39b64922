/*
 * Lists destination search results, titling each row with the destination name up to its first
 * comma and showing its country underneath. Items are read straight from the list given to the
 * constructor. Rows reuse a holder stored in the view tag, so view lookups happen only when a row
 * is first inflated and later binds just set fonts and text.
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
import com.valrilio.goa.hotel.setters.SetterDestination;

import java.util.List;

public class AdapterSearchDestination  extends BaseAdapter {
    private List<SetterDestination> destinations;
    private Context context;

    public AdapterSearchDestination(Context context, List<SetterDestination> destinations) {
        this.context = context;
        this.destinations = destinations;
    }

    /**
     * Returns the backing list itself, so callers that change it must call notifyDataSetChanged to
     * refresh the rows.
     */
    public List<SetterDestination> getList() {
        return destinations;
    }
    /*
        Set ListView Items
     */
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Declared for ViewHolder Pattern
        ViewHolder holder;

        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_search_destination, parent,
                    false);

            holder = new ViewHolder();

            // Find Elements by using view holder pattern
            holder.txthotelTitle = (TextView) convertView
                    .findViewById(R.id.txthotelTitle);
            holder.txtHotelAddress = (TextView) convertView
                    .findViewById(R.id.txthotelAddress);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Uses the typed getItem below, so no cast is needed.
        SetterDestination cItem = getItem(position);

        // Fonts
        Fonts.getInstance().setTextViewFont(holder.txthotelTitle,Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(holder.txtHotelAddress,Fonts.MUSEO);

        // Set values to the components
        holder.txthotelTitle.setText(cItem.getName().split(",")[0]+", " );
        holder.txtHotelAddress.setText(cItem.getCountry());

        return convertView;
    }

    public int getCount() {
        return destinations.size();
    }

    public SetterDestination getItem(int position) {
        return destinations.get(position);
    }
    public long getItemId(int position) {
        // The id is the position, so it follows the row and not the destination when the list
        // changes.
        return position;
    }

    /**
     * View Holder Pattern
     */
    private class ViewHolder {
        TextView txtHotelAddress;
        TextView txthotelTitle;
    }
}
