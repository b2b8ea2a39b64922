/*
 * Feeds a ListView of cancellation rules for tour or visa cart items, one row per
 * AllServiceTypeCancellation. The constructor builds tourIdList once, with one key per row in the
 * same order, so in tour mode only the first row of each tour or combo cart item shows a name
 * header and separator. serviceName picks the mode for every row. "Tour" rows get a day-first date
 * and either a converted charge or "No Charge". All other services get the visa option name and a
 * non-refundable label.
 */
package com.valrilio.goa.shoppingcart.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrilio.goa.R;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.shoppingcart.setters.AllServiceTypeCancellation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class AdapterCancellationPolicyTour extends BaseAdapter {

	AllServiceTypeCancellation allServiceTypeCancellation;
	private int tourUserCartId;
	private Context context;
	private List<AllServiceTypeCancellation> allServiceTypeCancellationList;
	/**
	 * Parses the date and time halves of the incoming value once rejoined with a space; format2
	 * writes the instant back day-first for display.
	 */
	private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
	private SimpleDateFormat format2 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
	private Calendar calendar = Calendar.getInstance();
	/**
	 * One key per row: a tour id, "combo:" plus the user cart id, or "-1" for a repeat. Example:
	 * tour ids A, A, then combo cart 7 twice give A, -1, combo:7, -1.
	 */
	private List<String> tourIdList = new ArrayList<String>();
	private String serviceName, visaName;

	public AdapterCancellationPolicyTour(Context themedContext, List<AllServiceTypeCancellation> allServiceTypeCancellationList, String serviceName, String mVisaName) {
		context = themedContext;
		this.allServiceTypeCancellationList = allServiceTypeCancellationList;
		this.serviceName = serviceName;
		visaName = mVisaName;
		// "-1" marks a row whose tour (or combo cart item) already appeared, so its header is hidden
		for (int i = 0; i < allServiceTypeCancellationList.size(); i++) {
			AllServiceTypeCancellation allServiceTypeCancellation = allServiceTypeCancellationList.get(i);

			// Combo items are grouped by user cart id and others by tour id. Both share one list,
			// so combo keys carry a prefix to keep them apart from tour ids.
			if (allServiceTypeCancellation.getIsCombo() != null && allServiceTypeCancellation.getIsCombo() == 1) {
				if (!tourIdList.contains("combo:" + allServiceTypeCancellation.getUserCartId().toString())) {
					// Index i always equals the current size, so this appends and keeps key i
					// aligned with row i.
					tourIdList.add(i, "combo:" + allServiceTypeCancellation.getUserCartId().toString());
				}else {
					tourIdList.add(i, "-1");
				}
			}else {
				if (!tourIdList.contains(allServiceTypeCancellation.getTourId())) {
					tourIdList.add(i, allServiceTypeCancellation.getTourId());
				}else {
					tourIdList.add(i, "-1");
				}
			}
		}
	}

	@Override
	public int getCount() {
		return allServiceTypeCancellationList.size();
	}

	@Override
	public Object getItem(int position) {
		return allServiceTypeCancellationList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		ViewHolder holder = null;
		final AllServiceTypeCancellation allServiceTypeCancellation = allServiceTypeCancellationList.get(position);
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row inflates the layout and caches its views in the tag; a recycled row reuses the
		// views a previous item filled.
		if (convertView == null) {
			holder = new ViewHolder();
			vi = mInflater.inflate(R.layout.layout_sc_cancellation_row, parent, false);
			vi.setTag(holder);
			holder.txt_roomType = (TextView) vi.findViewById(R.id.txt_roomType);
			holder.txtLastDateToCancel = (TextView) vi.findViewById(R.id.txtLastDateToCancel);
			holder.txt_policyName = (TextView) vi.findViewById(R.id.txt_policyName);
			holder.txt_policyName_value = (TextView) vi.findViewById(R.id.txt_policyName_value);
			holder.lineSeparator = vi.findViewById(R.id.view_room_separater);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Compared without regard to case, so "tour" or "TOUR" also selects the tour layout.
		if (serviceName.equalsIgnoreCase("Tour")) {
			Log.d("testing", "i :"+position);
			// Any key containing "-1" hides the name header and separator for this row.
			if (!tourIdList.get(position).contains("-1")) {
				holder.txt_roomType.setText("Tour Name : " + allServiceTypeCancellation.getTourName());
				holder.txt_roomType.setVisibility(View.VISIBLE);
				holder.lineSeparator.setVisibility(View.VISIBLE);
			} else {
				holder.txt_roomType.setVisibility(View.GONE);
				holder.lineSeparator.setVisibility(View.GONE);
			}

			// Dates carry a T between date and time; the two halves are rejoined with a space to
			// match format. A value without T has no index 1 and throws
			// ArrayIndexOutOfBoundsException, which the ParseException catch does not handle.
			String[] fromDates = allServiceTypeCancellation.getFromDate().split("T");
			String[] toDates = allServiceTypeCancellation.getToDate().split("T");

			long fromDateTimeStamp = 0;
			long toDateTimeStamp = 0;
			// If a parse fails, the stack trace is printed and that timestamp stays 0, so the
			// shown date is the epoch instant in the device time zone.
			try {
				calendar.setTime(format.parse(fromDates[0] + " " + fromDates[1]));
				fromDateTimeStamp = calendar.getTimeInMillis();

				calendar.setTime(format.parse(toDates[0] + " " + toDates[1]));
				toDateTimeStamp = calendar.getTimeInMillis();

			} catch (ParseException e) {
				e.printStackTrace();
			}

			Calendar cal = Calendar.getInstance();
			// A positive amount shows the rule's start date with the converted charge; zero or
			// less shows its end date and "No Charge".
			if (allServiceTypeCancellation.getCancellationAmount() > 0 ) {

				String date = format2.format(fromDateTimeStamp) + " onwards";
				holder.txt_policyName.setText(date);

				String cancellationAmt = "You will be charged ";

					cancellationAmt += RaynaCurrencyManager.currentCurrency + " " +
					RaynaUtils.displayCurrency(getConvertedAmount(allServiceTypeCancellation.getCancellationAmount()));

				holder.txt_policyName_value.setText(cancellationAmt);

			}else {
				String date = format2.format(toDateTimeStamp) + " or earlier";
				holder.txt_policyName.setText(date);
				holder.txt_policyName_value.setText("No Charge");
			} 
		}else {
			// This branch sets no visibility and no value text, which only the tour branch changes;
			// a row that is not fully non-refundable clears the label a recycled row showed.
			holder.txt_roomType.setText("Visa Option Name : " + visaName);
			// Only a percentage of exactly 100.0 counts as non-refundable; 99.5, for example,
			// clears the label.
			if (allServiceTypeCancellation.getCancellationPercentage() == 100.0) {
				holder.txt_policyName.setText("Not Refundable");
			} else {
				holder.txt_policyName.setText("");
			}
		}
		return vi;
	}

	/**
	 * Amounts are taken as AED: any other current currency divides by the exchange value, so 250
	 * with a value of 5 gives 50, while AED returns the amount unchanged.
	 */
	private double getConvertedAmount(double amount) {
		if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
			return amount / RaynaCurrencyManager.currentCurrencyExchangeValue;
		}
		return amount;
	}
	
	/**
	 * Row views looked up once at inflation and kept as the row's tag for reuse.
	 */
	private class ViewHolder {
		private TextView txt_roomType, txt_policyName, txtLastDateToCancel, txt_policyName_value;
		private View lineSeparator;
	}
}
