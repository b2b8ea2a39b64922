/*
 * Supplies rows for a list-style widget from a list of strings. getView inflates the
 * spinner_natinality_item layout, or reuses a recycled row through its tagged ViewHolder, then
 * writes the string at the position and applies the MUSEO font from the Fonts singleton.
 * notifyData swaps the whole backing list and asks attached views to redraw.
 */
package com.valrilio.goa.Adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.font.Fonts;

import java.util.ArrayList;

public class InquireNowAdapter extends BaseAdapter {

    ArrayList<String> nationality;
    Context context;
    private static final String TAG = "InquireNowAdapter";

    public InquireNowAdapter(Context context, ArrayList<String> nationality) {
        this.context = context;
        this.nationality = nationality;
    }

    @Override
    public int getCount() {
        return nationality.size();
    }

    @Override
    public Object getItem(int position) {
        return nationality.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.spinner_natinality_item, null);
            // When this row is recycled, getTag later returns this same holder, which skips the
            // findViewById lookup.
            view.setTag(viewHolder);
            viewHolder.txtNationality = (TextView) view.findViewById(R.id.txtNationality);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        viewHolder.txtNationality.setText(nationality.get(position));
        // The font is applied on every bind, not only when the row is inflated.
        Fonts.getInstance().setTextViewFont(viewHolder.txtNationality, Fonts.MUSEO);
        return view;
    }

    public void notifyData(ArrayList<String> nationality) {
        this.nationality = nationality;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        TextView txtNationality;
    }
}
