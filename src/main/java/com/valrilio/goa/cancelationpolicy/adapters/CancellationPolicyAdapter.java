/*
 * Turns each CancellationPolicy into one list row showing a date range, a percentage and an amount
 * converted by the exchange value given at construction. getView checks the BookingModel
 * singleton's voucher on every call. With a voucher, it can substitute the voucher's booking date
 * and derives the percentage from the booking total. Without one, it shows the policy's stored
 * dates and percentage. The list passed in is kept and read directly.
 */
package com.valrilio.goa.cancelationpolicy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrilio.goa.R;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.booking.BookingModel;
import com.valrilio.goa.cancelationpolicy.setters.CancellationPolicy;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter class for populating policy data to ListView.
 *
 */
public class CancellationPolicyAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * The empty list is always replaced by the constructor's argument, and a null argument makes
     * getCount throw.
     */
    private List<CancellationPolicy> mCancellationPolicyList = new ArrayList<>();
    private Context context;
    private String currancyId;
    private double conversionFactor;


    public CancellationPolicyAdapter(Context context, List<CancellationPolicy> list, double exchangeValue,String currencyCode){
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mCancellationPolicyList = list;
        this.context = context;
        currancyId = currencyCode;
        this.conversionFactor = exchangeValue;
    }

    @Override
    public int getCount() {
        return mCancellationPolicyList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCancellationPolicyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        CancellationPolicy cancellationPolicy = (CancellationPolicy) getItem(position);
        // Inflates the row and looks up its four views only for a new row; a recycled row reuses
        // the holder stored in the view's tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.cancellation_adapter, parent, false);
            convertView.setTag(viewHolder);

            viewHolder.fromdateTextView = (TextView) convertView.findViewById(R.id.from_date_text_value);
            viewHolder.toDateTextView = (TextView) convertView.findViewById(R.id.to_date_text_value);
            viewHolder.percentageTextView = (TextView) convertView.findViewById(R.id.percentage_text_value);
            viewHolder.cancellationAmount = (TextView) convertView.findViewById(R.id.cancellation_amount_value);
        } else
            viewHolder = (ViewHolder) convertView.getTag();

if(BookingModel.getInstance().getSetterVoucher() != null) {
    // A zero cancellation amount turns the row into a range from the voucher's booking date to the
    // text Earliest. getCancellationAmount must not return null, since it is unboxed here and
    // again below.
    if (cancellationPolicy.getCancellationAmount().doubleValue() == 0) {
        String fromDate = BookingModel.getInstance().getSetterVoucher().getBookingDate();
        viewHolder.fromdateTextView.setText(fromDate);
        viewHolder.toDateTextView.setText("Earliest");
    } else {
        String fromDate = cancellationPolicy.getFromDate();
        viewHolder.fromdateTextView.setText(fromDate);

        String toDate = cancellationPolicy.getToDate();
        viewHolder.toDateTextView.setText(toDate);
    }
}else
{
    String fromDate = cancellationPolicy.getFromDate();
    viewHolder.fromdateTextView.setText(fromDate);

    String toDate = cancellationPolicy.getToDate();
    viewHolder.toDateTextView.setText(toDate);
}
        double cancellationAmount = cancellationPolicy.getCancellationAmount();
        double cancellationPercentage = cancellationPolicy.getCancellationPercentage();
        double cancellationPercentageAmount=cancellationAmount;

        if(BookingModel.getInstance().getSetterVoucher() != null) {
            // Percentage of the booking total: for example, an amount of 50 against a total of 200
            // gives 25.0%. The full double is printed, and a zero total gives Infinity, or NaN
            // when the amount is also zero.
            cancellationPercentageAmount = (cancellationAmount / BookingModel.getInstance().getForCancelationPolicyTotalAmount()) * 100;
            viewHolder.percentageTextView.setText(String.valueOf(cancellationPercentageAmount)+"%");
        }else
        {
            // Without a voucher, the stored percentage is shown as is, with no percent sign added.
            viewHolder.percentageTextView.setText(String.valueOf(cancellationPercentage));
        }
        // The amount is divided by the exchange value: for example, 100 with an exchange value of
        // 4 becomes 25, which goes through RaynaUtils.displayCurrency and is followed by the
        // currency code.
        viewHolder.cancellationAmount.setText(RaynaUtils.displayCurrency(cancellationAmount/conversionFactor)+ " "+currancyId);


        return convertView;
    }

    private class ViewHolder {
        TextView fromdateTextView;
        TextView toDateTextView;
        TextView percentageTextView;
        TextView cancellationAmount;
    }
}
