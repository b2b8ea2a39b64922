/*
 * Feeds a dialog list in which each row shows an item's title, its old price and its new price.
 * Rows whose old and new prices are equal are hidden. Both prices pass through getAmount to
 * convert them into the current currency, are formatted by the app's currency display helper, and
 * are prefixed with the current currency code.
 */
package com.valrilio.goa.shoppingcart.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrilio.goa.R;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.shoppingcart.setters.ObjectUpdatedRatesDetail;

import java.util.ArrayList;

public class AdapterUpdateRateDialog extends BaseAdapter {

    private Context context;

    /**
     * Used by reference; adapter positions map directly to indexes in this list.
     */
    ArrayList<ObjectUpdatedRatesDetail> ratesDetails;

    public AdapterUpdateRateDialog(Context context, ArrayList<ObjectUpdatedRatesDetail> ratesDetails) {
        this.context = context;
        this.ratesDetails = ratesDetails;
    }

    @Override
    public int getCount() {
        return ratesDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return ratesDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply its position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Get view for row item
        ObjectUpdatedRatesDetail ratesDetail = (ObjectUpdatedRatesDetail) getItem(position);
        ViewHolder holder;
        // Only a new row inflates the layout and looks up its views; a recycled row gets its
        // cached ViewHolder back from the view tag.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater mInflater = LayoutInflater.from(context);
            convertView = mInflater.inflate(R.layout.layout_dialog_update_rate_item, parent, false);

            holder.txtTitle = convertView.findViewById(R.id.txtTitle);
            holder.txtValue1 =  convertView.findViewById(R.id.txtValue1);
            holder.txtValue2 = convertView.findViewById(R.id.txtValue2);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both prices are unboxed here, so neither may be null. Equal values, for example 100.0
        // and 100.0, hide the row completely.
        if(ratesDetail.getNewPrice().doubleValue() == ratesDetail.getOldPrice().doubleValue()){
            convertView.setVisibility(View.GONE);
        }
        else{
            // Visibility is set back to VISIBLE explicitly, because a recycled row may have been
            // set to GONE while it showed an unchanged item.
            convertView.setVisibility(View.VISIBLE);
            holder.txtTitle.setText(ratesDetail.getTitle());
            // For example, with current currency USD and an exchange value of 3.67, an old price
            // of 367 becomes 100 and is shown as "USD " followed by the formatted 100.
            holder.txtValue1.setText(RaynaCurrencyManager.currentCurrency + " " + RaynaUtils.displayCurrency(getAmount(ratesDetail.getOldPrice()).doubleValue()));
            holder.txtValue2.setText(RaynaCurrencyManager.currentCurrency + " " + RaynaUtils.displayCurrency(getAmount(ratesDetail.getNewPrice()).doubleValue()));
        }

        return convertView;

    }

    private class ViewHolder {
        TextView txtTitle, txtValue1, txtValue2;

    }

    /**
     * When the current currency is AED the value is returned unchanged; otherwise it is divided by
     * the current exchange value.
     */
    private Double getAmount(Double amount) {
        // Amounts are in AED; convert them to the current currency when it differs
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            return (amount / RaynaCurrencyManager.currentCurrencyExchangeValue);
        } else {
            return amount;
        }
    }
}
