/*
 * Fills one list row per cancellation policy, showing when a charge applies and how much it is.
 * Each row's from and to dates are parsed from month/day/year text and shown again as
 * day/month/year. If the agent cancellation price is positive, the row shows the from date as
 * "onwards" with the company cancellation price after hotel markup and currency conversion.
 * Otherwise it shows the to date as "or earlier" with "No Charge".
 */
package com.valrilio.goa.hotel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrilio.goa.R;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.hotel.setters.SetterCancellationPolicy;
import com.valrilio.goa.markup.Markup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class AdapterCancellationPolicy extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<SetterCancellationPolicy> arrayList;
    /**
     * Pattern used to parse incoming dates (month first, 12-hour clock with AM/PM); format2
     * re-renders them day first. Locale.ENGLISH keeps the AM/PM marker parseable whatever the
     * device locale is.
     */
    private SimpleDateFormat format=new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
    private SimpleDateFormat format2=new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a",Locale.ENGLISH);
    /**
     * One Calendar is shared by every getView call and reset for each date parsed, so rows must be
     * bound on a single thread.
     */
    private Calendar calendar=Calendar.getInstance();
    public AdapterCancellationPolicy(Context context, ArrayList<SetterCancellationPolicy> arrayList) {
        this.arrayList = arrayList;
        this.context=context;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        SetterCancellationPolicy setterCancellationPolicy=arrayList.get(position);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_hotel_cancellation_row, parent,
                    false);
            convertView.setTag(holder);
            holder.txt_policyName=  convertView.findViewById(R.id.txt_policyName);
            holder.txt_policyName_value=  convertView.findViewById(R.id.txt_policyName_value);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // If parsing throws, the value not yet set stays 0 and is formatted as the epoch instant.
        long fromTimeInMiNumber = 0,toTimeInMiNumber=0;
        try {
            calendar.setTime(format.parse(setterCancellationPolicy.getFromDate()));
            fromTimeInMiNumber = calendar.getTimeInMillis();

            calendar.setTime(format.parse(setterCancellationPolicy.getToDate()));
            toTimeInMiNumber = calendar.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A positive agent price selects the charged branch; zero or a negative value falls
        // through to the free-cancellation text. A non-numeric value makes parseDouble throw.
        if(Double.parseDouble(setterCancellationPolicy.getAgentCancellationPrice())>0) {
            String fromTime=format2.format(fromTimeInMiNumber);
            holder.txt_policyName.setText(fromTime +" onwards");

            String priceUpdate = "You will be charged " + RaynaCurrencyManager.currentCurrency + " " + RaynaUtils.displayCurrency(getConvertedAmount(Double.parseDouble(setterCancellationPolicy.getCompanyCancellationPrice())));
            holder.txt_policyName_value.setText(priceUpdate);
        }else{
            String toTime=format2.format(toTimeInMiNumber);
            holder.txt_policyName.setText(toTime +" or earlier");
            holder.txt_policyName_value.setText("No Charge");
        }
        return convertView;
    }

    private double getConvertedAmount(double fromPrice) {
        // For AED the marked-up price is returned unconverted. For any other currency it is
        // divided by the exchange value, so a marked-up 100 with an exchange value of 4 becomes
        // 25.
        if (RaynaCurrencyManager.currentCurrency.equals("AED")) {
            return Markup.getTotalMarkupForHotel(fromPrice);
        } else {
            return Markup.getTotalMarkupForHotel(fromPrice) / RaynaCurrencyManager.currentCurrencyExchangeValue;
        }
    }

    private class ViewHolder {
        private TextView txt_policyName;
        private TextView txt_policyName_value;
    }
}
