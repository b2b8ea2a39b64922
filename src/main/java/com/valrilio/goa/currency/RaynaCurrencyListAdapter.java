/*
 * Feeds the parsed currency rows to a ListView, showing each entry's full name, symbol and short
 * name in one row layout.
 */
package com.valrilio.goa.currency;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.currency.setter.SetterCurrencyListResponse;

import java.util.ArrayList;

public class RaynaCurrencyListAdapter extends BaseAdapter {

    Context context;
    /**
     * The list passed in by the activity. getCount and getView read it by position, so it must be
     * non-null before the adapter is set on a list.
     */
    private ArrayList<SetterCurrencyListResponse> setterCurrencyListResponses;

    public RaynaCurrencyListAdapter(Context context, ArrayList<SetterCurrencyListResponse> setterCurrencyListResponses) {
        this.context = context;
        this.setterCurrencyListResponses = setterCurrencyListResponses;
    }

    @Override
    public int getCount() {
        return setterCurrencyListResponses.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated only when no recycled view is passed in. All three texts are
        // overwritten below, so a recycled row keeps no values from the entry it showed before.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.currency_list_layout, null);
        }
        TextView currencyTitle = (TextView) convertView.findViewById(R.id.currency_title);
        TextView currencySymbol = (TextView) convertView.findViewById(R.id.currency_symbol);
        TextView currencyAbbevations = (TextView) convertView.findViewById(R.id.currency_abbrevations);

        currencyTitle.setText(setterCurrencyListResponses.get(position).getCurrencyFullName());
        currencySymbol.setText(setterCurrencyListResponses.get(position).getCurrencySymbol());
        currencyAbbevations.setText(setterCurrencyListResponses.get(position).getCurrencyShortname());

        return convertView;
    }
}
