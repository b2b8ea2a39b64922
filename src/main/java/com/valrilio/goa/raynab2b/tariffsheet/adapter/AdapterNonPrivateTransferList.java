/*
 * Lists each TariffSheet tour option with its duration and four rates: adult and child, each
 * without transfers and with sharing transfers. getView recycles rows through a ViewHolder tag and
 * converts each present rate through getConvertedAmount, showing a dash for absent rates.
 * getConvertedAmount applies the markup held by ModelTourTariffOptions and the currency in
 * RaynaCurrencyManager. Tapping the underlined option name calls openTourDetailsDialog for that
 * row, which shows pickup time, inclusions and description in a dialog that fills the screen.
 */
package com.valrilio.goa.raynab2b.tariffsheet.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrilio.goa.R;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.raynab2b.tariffsheet.model.ModelTourTariffOptions;
import com.valrilio.goa.raynab2b.tariffsheet.setter.TariffSheet;

import java.util.List;

/**
 * AdapterNonPrivateTransferList
 *
 */
public class AdapterNonPrivateTransferList extends BaseAdapter {
    /**
     * Used both to inflate rows and to build the details dialog.
     */
    private Context context;
    private LayoutInflater inflater;
    private List<TariffSheet> arrayList;

    public AdapterNonPrivateTransferList(Context context, List<TariffSheet> arrayList) {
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
    public View getView(final int position, View rowView, ViewGroup parent) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ViewHolder holder;
        if (rowView == null) {
            holder = new ViewHolder();
            rowView =inflater.inflate(R.layout.layout_nonprivate_transfers_list, parent, false);

            holder.tour_option_name_tv = rowView.findViewById(R.id.tour_option_name_tv);
            holder.duration_tv = rowView.findViewById(R.id.duration_tv);
            holder.adult_without_tv = rowView.findViewById(R.id.adult_without_tv);
            holder.child_without_tv = rowView.findViewById(R.id.child_without_tv);
            holder.adult_sharing_tv = rowView.findViewById(R.id.adult_sharing_tv);
            holder.child_sharing_tv = rowView.findViewById(R.id.child_sharing_tv);

            rowView.setTag(holder);
        }else {
            holder = (ViewHolder) rowView.getTag();
        }

        // font type for android
        Fonts.getInstance().setTextViewFont(holder.tour_option_name_tv, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(holder.duration_tv, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(holder.adult_sharing_tv, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(holder.child_sharing_tv, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(holder.adult_without_tv, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(holder.child_without_tv, Fonts.MUSEO, false);
        // font type for android

        holder.tour_option_name_tv.setText(arrayList.get(position).getTourOption());
        // OR-ing in the underline flag keeps the paint's other flags, and on a recycled row that
        // already has it, OR-ing again changes nothing.
        holder.tour_option_name_tv.setPaintFlags(holder.tour_option_name_tv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        holder.duration_tv.setText(arrayList.get(position).getDuration());

        // without transfers
        if (arrayList.get(position).getWithoutAdultRate() != null) {
            double dbl_adult = Double.parseDouble(arrayList.get(position).getWithoutAdultRate());
            // The converted amount is an int, so the view shows a whole number, such as 220 rather
            // than 220.0.
            holder.adult_without_tv.setText(String.valueOf(getConvertedAmount(dbl_adult)));
        }else {
            holder.adult_without_tv.setText("-");
        }

        if (arrayList.get(position).getWithoutChildRate() != null) {
            double dbl_child = Double.parseDouble(arrayList.get(position).getWithoutChildRate());
            holder.child_without_tv.setText(String.valueOf(getConvertedAmount(dbl_child)));
        }else {
            holder.child_without_tv.setText("-");
        }

        // sharing transfers
        if (arrayList.get(position).getSharingAdultRate() != null) {
            double dbl_adult = Double.parseDouble(arrayList.get(position).getSharingAdultRate());
            holder.adult_sharing_tv.setText(String.valueOf(getConvertedAmount(dbl_adult)));
        }else {
            holder.adult_sharing_tv.setText("-");
        }

        if (arrayList.get(position).getSharingChildRate() != null) {
            double dbl_child = Double.parseDouble(arrayList.get(position).getSharingChildRate());
            holder.child_sharing_tv.setText(String.valueOf(getConvertedAmount(dbl_child)));
        }else {
            holder.child_sharing_tv.setText("-");
        }

        // open dialog
        holder.tour_option_name_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTourDetailsDialog(position);
            }
        });

        return rowView;
    }

    private class ViewHolder {
        private TextView tour_option_name_tv, duration_tv, adult_without_tv, child_without_tv, adult_sharing_tv, child_sharing_tv;
    }

    /**
     * Raises the amount by the markup percent and rounds it to a whole number. An AED amount is
     * left at that, and any other currency is divided by the tariff exchange value. For example,
     * markup 10 and amount 200 give multiplyBy 1.1 and 220 in AED, and with an exchange value of
     * 4.0 the result is 55.
     */
    private int getConvertedAmount(double amount){
        double multiplyBy = (ModelTourTariffOptions.getInstance().getSetterTourTariffOptions().getMarkup() + 100.0) / 100.0;
        // The static current currency is read at call time, so a change shows up in the numbers
        // the next time getView runs.
        if (RaynaCurrencyManager.currentCurrency.equals("AED"))
            return (int) Math.round((amount * multiplyBy));
        else
            return (int) Math.round((amount * multiplyBy) / RaynaCurrencyManager.currentCurrencyExchangeValueTariff);
    }

    private void openTourDetailsDialog(final int position){
        // Each tap builds a new Dialog on the adapter's context, so that context must be able to
        // show windows, as an Activity can.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_popup_tour_details);
        // The transparent window background lets only the layout's own background show, and the
        // size is set after setContentView so the dialog fills the screen.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Back presses and outside touches do not close the dialog, so the close icon's listener
        // is the only way this code dismisses it.
        dialog.setCancelable(false);

        ImageView close_popup_iv = dialog.findViewById(R.id.close_popup_iv);
        TextView pick_up_tv = dialog.findViewById(R.id.pick_up_tv);
        TextView inclusions_tv = dialog.findViewById(R.id.inclusions_tv);
        TextView description_tv = dialog.findViewById(R.id.description_tv);

        close_popup_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The position captured by the click listener indexes the list directly, so the item must
        // still be at that index when the tap happens.
        pick_up_tv.setText(arrayList.get(position).getPickupTime());
        // This uses the same Android N split as the row texts, where LEGACY mode matches the older
        // one-argument rendering.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            inclusions_tv.setText(Html.fromHtml(arrayList.get(position).getTourInclusion(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            inclusions_tv.setText(Html.fromHtml(arrayList.get(position).getTourInclusion()));
        }
        // The description is set without Html.fromHtml, unlike the inclusions above.
        description_tv.setText(arrayList.get(position).getOptionDescription());

        dialog.show();
    }
}
