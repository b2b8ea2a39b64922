/*
 * Feeds a ListView with cancellation policy rows for package hotel rooms, recycling row views
 * through a ViewHolder stored as the view's tag. For each row, getView reformats the from and to
 * dates from month-first to day-first. It converts the cancellation price out of AED when
 * RaynaCurrencyManager has another currency selected. It then writes a room count whose wording
 * depends on the supplier name.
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
import com.valrilio.goa.holiday.model.PackageHotelRoomCancellst;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class XmlHolidayCancelListAdapter extends BaseAdapter {

    public Context context;
    private SimpleDateFormat simpleDateFormat;
    /**
     * Kept by reference; getCount, getItem and getView all read this list directly.
     */
    public List<PackageHotelRoomCancellst> lstPackageHotelCancelpolicies;

    public XmlHolidayCancelListAdapter(Context context, List<PackageHotelRoomCancellst> lstPackageHotelCancelpolicies) {
        this.context = context;
        this.lstPackageHotelCancelpolicies=lstPackageHotelCancelpolicies;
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
        // The row index itself serves as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder mHolder;
        // A fresh row is inflated only when the ListView has none to recycle. The holder is stored
        // as the view's tag, so later calls take the cached views from getTag instead of repeating
        // findViewById.
        if (convertView == null) {

            mHolder = new ViewHolder();

            convertView = View.inflate(context,R.layout.popup_cancellation_list_row, null);

            convertView.setTag(mHolder);

            mHolder.txt_Popup_CancellationFrom = (TextView) convertView.findViewById(R.id.txt_Popup_CancellationFrom);

            mHolder.txt_Popup_CancellationTo = (TextView) convertView.findViewById(R.id.txt_Popup_CancellationTo);

            mHolder.txt_Popup_Cancellation_Price = (TextView) convertView.findViewById(R.id.txt_Popup_Cancellation_Price);

            mHolder.txt_roomNo = (TextView) convertView.findViewById(R.id.txt_roomNo);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

            String sFromDate = lstPackageHotelCancelpolicies.get(position).getFromDate();
            String sToDate = lstPackageHotelCancelpolicies.get(position).getToDate();
            Date dtFrom = null;
            Date dtTo = null;
            try {
                // Input dates are month-first, so month 03 and day 15 read as "03/15/..." and are
                // reprinted day-first as "15/03/..." with the same time. The English locale keeps
                // parsing independent of the device language.
                dtFrom = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ENGLISH).parse(sFromDate);
                dtTo = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ENGLISH).parse(sToDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String fromDateText ="";
            String toDateText= "";
            // If parsing failed, the Date is null and format throws; that is caught here, and the
            // text stays empty.
            try {
                fromDateText = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ENGLISH).format(dtFrom);
                toDateText = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ENGLISH).format(dtTo);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // "#.##" rounds to at most two decimals with English symbols, so the result uses '.'
            // and Double.valueOf can read it back.
            DecimalFormat decimalFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));

            // getAgentCancellationPrice must be a numeric string. Prices are taken as AED: in AED
            // they pass through unrounded, otherwise they are divided by the exchange value, so
            // 100 / 3.67 = 27.2479... shows as 27.25.
            Double dCancelPrice = Double.parseDouble(lstPackageHotelCancelpolicies.get(position).getAgentCancellationPrice());
            Double dPrice = 0.0;

            if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
                dCancelPrice = Double.valueOf(decimalFormat.format(dCancelPrice / RaynaCurrencyManager.currentCurrencyExchangeValue));
            }

            mHolder.txt_Popup_CancellationFrom.setText(fromDateText);
            mHolder.txt_Popup_CancellationTo.setText(toDateText);

            // String.valueOf on a Double prints at least one decimal, so a whole price shows as,
            // for example, "AED 50.0".
            mHolder.txt_Popup_Cancellation_Price.setText(RaynaCurrencyManager.currentCurrency+" "+String.valueOf(dCancelPrice));

            // For the two listed suppliers, compared ignoring case, a missing room number shows as
            // "Rooms : 1"; other suppliers show getRoomNo as returned.
            if (lstPackageHotelCancelpolicies.get(position).getSupplierName().toLowerCase().equalsIgnoreCase("hotelbeds")
                    || lstPackageHotelCancelpolicies.get(position).getSupplierName().toLowerCase().equalsIgnoreCase("gta")) {

                if (lstPackageHotelCancelpolicies.get(position).getRoomNo()!=null){
                    mHolder.txt_roomNo.setText("Rooms : "+lstPackageHotelCancelpolicies.get(position).getRoomNo());
                }
                else{
                    mHolder.txt_roomNo.setText("Rooms : 1");
                }
            } else {
                mHolder.txt_roomNo.setText("Rooms : "+lstPackageHotelCancelpolicies.get(position).getRoomNo());
            }

            Fonts.getInstance().setTextViewFont(mHolder.txt_Popup_CancellationFrom, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(mHolder.txt_Popup_CancellationTo, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(mHolder.txt_Popup_Cancellation_Price, Fonts.MUSEO);

        return convertView;

    }

    /**
     * Caches the four row views found once at inflation.
     */
    private class ViewHolder {

        TextView txt_Popup_CancellationFrom;
        TextView txt_Popup_CancellationTo;
        TextView txt_Popup_Cancellation_Price;
        TextView txt_roomNo;
    }
}
