/*
 * Supplies the rows of a currency picker from a list of currency entries, where entry 0 serves as
 * a hint that cannot be selected. getView inflates a row, or reuses a recycled one, and caches its
 * three text views in a holder kept on the view's tag before filling them. isEnabled and the
 * position-0 branch of getView together keep the hint row gray and unclickable. The list is kept
 * by reference, not copied.
 */
package com.valrilio.goa.raynab2b.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.raynab2b.utils.currencylist.SetterCurrencyList;

import java.util.ArrayList;

public class AdapterCurrencyList extends BaseAdapter {


    /**
     * Shared with the caller by reference; index 0 must hold the hint entry.
     */
    private ArrayList<SetterCurrencyList> mList;
    private Context mContext;
    private LayoutInflater inflater;


    public AdapterCurrencyList(Context mContext, ArrayList<SetterCurrencyList> list) {
        this.mContext = mContext;
        this.mList = list;
        inflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids do not stay with an entry if the list is reordered.
        return i;
    }

    /**
     * Returns false only for position 0; every other row can be picked.
     */
    @Override
    public boolean isEnabled(int position) {
        // Disable the first item from Spinner
        // First item will be use for hint
        return position != 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        View v = view;
        Viewholder viewholder;
        // A new view gets a holder stored as its tag, and recycled views reuse it, so findViewById
        // runs once per row view rather than on every bind.
        if (view == null) {

            viewholder = new Viewholder();
            v = inflater.inflate(R.layout.layout_spinner_currency, parent, false);

            viewholder.currencySymbol = (TextView) v.findViewById(R.id.txt_currencySymbol);
            viewholder.currencyShortName = (TextView) v.findViewById(R.id.txt_currencyShortName);
            viewholder.currencyFullName = (TextView) v.findViewById(R.id.txt_currencyFullName);

            v.setTag(viewholder);

        } else {
            viewholder = (Viewholder) view.getTag();
        }

        // Fonts are reapplied on every bind, recycled rows included.
        Fonts.getInstance().setTextViewFont(viewholder.currencySymbol, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(viewholder.currencyShortName, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(viewholder.currencyFullName, Fonts.MUSEO, false);

        if (position == 0) {
            // Set the hint text color gray
            viewholder.currencySymbol.setVisibility(View.GONE);
            viewholder.currencyShortName.setVisibility(View.GONE);
            viewholder.currencyFullName.setText(mList.get(position).getCurrencyFullName());
            viewholder.currencyFullName.setTextColor(Color.GRAY);
        } else {
            // Visibility and colors are reset explicitly because a recycled view may last have
            // shown the hint, which hid two views and grayed the full name.
            viewholder.currencySymbol.setVisibility(View.VISIBLE);
            viewholder.currencyShortName.setVisibility(View.VISIBLE);
            viewholder.currencySymbol.setText(mList.get(position).getCurrencySymbol());
            // The short name is wrapped in parentheses, e.g. USD is shown as "(USD)".
            viewholder.currencyShortName.setText("(" + mList.get(position).getCurrencyShortname() + ")");
            viewholder.currencyFullName.setText(mList.get(position).getCurrencyFullName());
            viewholder.currencyShortName.setTextColor(Color.BLACK);
            viewholder.currencySymbol.setTextColor(Color.BLACK);
            viewholder.currencyFullName.setTextColor(Color.BLACK);
        }
        return v;


    }

    /**
     * Holds the row's text views so rebinding does not look them up again.
     */
    private class Viewholder {

        private TextView currencySymbol, currencyShortName, currencyFullName;
    }


}
