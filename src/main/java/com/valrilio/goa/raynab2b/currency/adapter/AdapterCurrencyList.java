/*
 * Lists currencies as rows that show each entry's short name and symbol. A holder cached on each
 * row's tag avoids repeated view lookups. getItem returns null and getItemId returns 0 for every
 * position, so callers must read entries from their own list instead.
 */
package com.valrilio.goa.raynab2b.currency.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.currency.setter.SetterCurrencyListResponse;
import com.valrilio.goa.raynab2b.font.Fonts;

import java.util.ArrayList;

public class AdapterCurrencyList extends BaseAdapter {

    private Context context;
    private ArrayList<SetterCurrencyListResponse> list;
    public AdapterCurrencyList(Context context, ArrayList<SetterCurrencyListResponse> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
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

        Holder holder;
        if(convertView == null){
            // Inflated with no parent, so the root view's layout parameters from the XML are not
            // applied.
            convertView = View.inflate(context, R.layout.layout_list_item_currency,null);
            holder = new Holder();
            holder.currencyNameTV = (TextView) convertView.findViewById(R.id.currency_name_tv);
            holder.currencySymbolTV = (TextView) convertView.findViewById(R.id.currency_symbol_tv);

            // Fonts are set only when a row is created, because they stay on the view when it is
            // recycled.
            Fonts.getInstance().setTextViewFont(holder.currencyNameTV,Fonts.MUSEO,false);
            Fonts.getInstance().setTextViewFont(holder.currencySymbolTV,Fonts.MUSEO,false);

            convertView.setTag(holder);

        }else {
            holder = (Holder) convertView.getTag();
        }

        // The name view shows the short name, not a full name.
        holder.currencyNameTV.setText(list.get(position).getCurrencyShortname());
        holder.currencySymbolTV.setText(list.get(position).getCurrencySymbol());
        return convertView;
    }

    private class Holder{
        private TextView currencyNameTV, currencySymbolTV;
    }
}
