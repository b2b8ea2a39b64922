/*
 * Lists hotel cancellation policy rows for a popup. Each row shows the policy's from and to
 * timestamps and its charge in the app-wide current currency. Rows are inflated once, and their
 * three text views are cached in a ViewHolder stored as the view's tag, so recycled rows skip the
 * lookups. The currency code and exchange value are read from RaynaCurrencyManager's static fields
 * each time a row is bound, so a currency change shows only in rows drawn after it.
 */
package com.valrilio.goa.holiday.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrilio.goa.R;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.holiday.model.LstPackageHotelCancelpolicy;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HolidayCancelListAdapter extends BaseAdapter {

    public Context context;
    public List<LstPackageHotelCancelpolicy> lstPackageHotelCancelpolicies;
    private SimpleDateFormat simpleDateFormat;

    /**
     * The caller's list is kept as given, not copied; getCount, getItem and getView read it
     * directly, so the caller's later changes appear once the list is redrawn.
     */
    public HolidayCancelListAdapter(Context context, List<LstPackageHotelCancelpolicy> lstPackageHotelCancelpolicies) {
        this.context = context;
        this.lstPackageHotelCancelpolicies = lstPackageHotelCancelpolicies;
    }

    @Override
    public int getCount() {
        return lstPackageHotelCancelpolicies.size();
    }

    @Override
    public Object getItem(int position) {
        return lstPackageHotelCancelpolicies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder h = null;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // holder attached as the tag that the else branch reads back on reuse.
        if (convertView == null) {
            h = new ViewHolder();
            convertView = View.inflate(context, R.layout.popup_cancellation_list_row, null);
            convertView.setTag(h);

            h.txt_Popup_CancellationFrom = (TextView) convertView.findViewById(R.id.txt_Popup_CancellationFrom);
            h.txt_Popup_CancellationTo = (TextView) convertView.findViewById(R.id.txt_Popup_CancellationTo);
            h.txt_Popup_Cancellation_Price = (TextView) convertView.findViewById(R.id.txt_Popup_Cancellation_Price);
        } else {
            h = (HolidayCancelListAdapter.ViewHolder) convertView.getTag();
        }
            String FromDate = lstPackageHotelCancelpolicies.get(position).getFromDate();
            String ToDate = lstPackageHotelCancelpolicies.get(position).getToDate();
            Date fromDate = null;
            Date toDate = null;
            // Each date is parsed and then formatted with the same pattern, so a parsable value
            // comes back with every field padded to the pattern's width. A value that fails to
            // parse leaves its Date null.
            try {
                fromDate = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ENGLISH).parse(FromDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                toDate = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ENGLISH).parse(ToDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String fixCoverteddate = "";
            String toCoverteddate = "";
            // Formatting a null Date throws, and the catch keeps the empty string, so a row whose
            // date did not parse shows a blank field.
            try {
                fixCoverteddate = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ENGLISH).format(fromDate);
            } catch (Exception ec) {
                ec.printStackTrace();
            }
            try {
                toCoverteddate = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ENGLISH).format(toDate);
            } catch (Exception ec) {
                ec.printStackTrace();
            }

            // The #.## pattern keeps at most two decimals and drops trailing zeros. English
            // symbols force a dot separator, so Double.valueOf can read the text back whatever the
            // device locale.
            DecimalFormat precision = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));

            Double Charges = lstPackageHotelCancelpolicies.get(position).getCharges();
            Double ex = 0.0;

            // Charges are treated as AED. Any other currency divides them by the exchange value
            // and rounds through the two-decimal format: 100 / 3.6725 = 27.229... becomes 27.23.
            // In AED the raw Double is shown as is, so 100 prints as 100.0.
            if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
                ex = Double.valueOf(precision.format(Charges / RaynaCurrencyManager.currentCurrencyExchangeValue));
            }else{
                ex = Charges;
            }




            h.txt_Popup_CancellationFrom.setText(fixCoverteddate);
            h.txt_Popup_CancellationTo.setText(toCoverteddate);
            h.txt_Popup_Cancellation_Price.setText(RaynaCurrencyManager.currentCurrency + " " + ex);

            // Fonts are applied on every bind, recycled rows included, not only when a row is
            // first inflated.
            Fonts.getInstance().setTextViewFont(h.txt_Popup_CancellationFrom, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(h.txt_Popup_CancellationTo, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(h.txt_Popup_Cancellation_Price, Fonts.MUSEO);

        return convertView;
    }

    private class ViewHolder {
        TextView txt_Popup_CancellationFrom;
        TextView txt_Popup_CancellationTo;
        TextView txt_Popup_Cancellation_Price;
    }
}
