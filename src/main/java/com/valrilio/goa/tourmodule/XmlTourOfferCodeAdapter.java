/*
 * Lists tour offer codes, one row per TourOffer, showing the booking code and its discount
 * percentage. Each row's apply label passes that row's code TextView to the horizontal tour
 * adapter that was supplied. The copy itself is done by AdapterHorizontalTourCombo or
 * AdapterHorizontaTours, not here.
 */
package com.valrilio.goa.tourmodule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.tourmodule.categories.AdapterHorizontaTours;
import com.valrilio.goa.tourmodule.categories.AdapterHorizontalTourCombo;
import com.valrilio.goa.tourmodule.setters.TourOffer;

import java.util.ArrayList;

public class XmlTourOfferCodeAdapter extends BaseAdapter {
    public Context context;
    ArrayList<TourOffer> tourOfferList = new ArrayList<>();
    AdapterHorizontalTourCombo adapterHorizontalTourCombo;
    AdapterHorizontaTours adapterHorizontaTours;

    /**
     * Either adapter may be null. When both are given, the combo adapter takes precedence, and
     * when both are null the apply label does nothing.
     */
    public XmlTourOfferCodeAdapter(Context context, ArrayList<TourOffer> tourOfferList, AdapterHorizontalTourCombo adapterHorizontalTourCombo,AdapterHorizontaTours adapterHorizontaTours) {
        this.context = context;
        this.tourOfferList = tourOfferList;
        this.adapterHorizontalTourCombo = adapterHorizontalTourCombo;
        this.adapterHorizontaTours= adapterHorizontaTours;
    }

    @Override
    public int getCount() {
        // The row count follows the list handed in, and a null list makes size() throw
        // NullPointerException.
        return tourOfferList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.popup_offer_code_tour_row, null);
            convertView.setTag(holder);

            holder.txt_offerCode = (TextView) convertView.findViewById(R.id.txt_offerCode);
            holder.txtoffer_apply = (TextView) convertView.findViewById(R.id.txtoffer_apply);
            holder.txtOfferDiscount = (TextView) convertView.findViewById(R.id.txtOfferDiscount);

            Fonts.getInstance().setTextViewFont(holder.txt_offerCode, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(holder.txtoffer_apply, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(holder.txtOfferDiscount, Fonts.MUSEO);

            // The listener is attached once per inflated row and captures that row's holder.
            // Because getView rewrites holder.txt_offerCode on every reuse of the row, a click
            // always passes the code currently displayed.
            holder.txtoffer_apply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapterHorizontalTourCombo != null) {
                        adapterHorizontalTourCombo.copyOfferCode(holder.txt_offerCode);
                    } else if (adapterHorizontaTours != null) {
                        adapterHorizontaTours.copyOfferCode(holder.txt_offerCode);
                    }
                }
            });
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final TourOffer tourOffer = tourOfferList.get(position);
        holder.txt_offerCode.setText(tourOffer.getBookingCode());
        // For example, a getPer() of 15 shows "This Tour have Discount 15%".
        holder.txtOfferDiscount.setText("This Tour have Discount " + tourOffer.getPer() + "%");

        return convertView;
    }


    /**
     * Caches the three TextViews of a row in the view's tag, so recycled rows skip findViewById.
     */
    private class ViewHolder {
        TextView txt_offerCode, txtoffer_apply, txtOfferDiscount;
    }
}
