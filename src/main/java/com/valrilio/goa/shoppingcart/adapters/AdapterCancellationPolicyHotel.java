/*
 * Feeds a ListView of hotel cancellation rules, one row per HotelCancellst entry, each showing a
 * date and either a charge or "No Charge". The constructor builds roomCountList once, with one key
 * per row in the same order, so getView shows the room header and separator only on the first row
 * of each room number. getView parses each rule's month-first date text, shows it day-first, and
 * converts a positive agent price out of AED through the shared currency manager. The list must
 * not grow after construction, because getView reads roomCountList at every position up to the
 * list's size.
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
import com.valrilio.goa.shoppingcart.setters.HotelCancellst;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class AdapterCancellationPolicyHotel extends BaseAdapter {

	private Context context;
	private List<HotelCancellst> hotelCancellstList;
	/**
	 * Parallel to hotelCancellstList: the room number on a room's first row and "-1" on its later
	 * rows. Example: room numbers 1, 1, 2 give 1, -1, 2.
	 */
	private List<String> roomCountList;
	private String mRoomTypeName;
	/**
	 * Reused for every row's parsing; only the millisecond value read right after each setTime
	 * matters.
	 */
	private Calendar calendar = Calendar.getInstance();
	private String lstRoomName = "";
	/**
	 * Parses the incoming month-first 12-hour text; format2 writes the same instant back day-first
	 * for display.
	 */
	private SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
	private SimpleDateFormat format2 = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a", Locale.ENGLISH);

	public AdapterCancellationPolicyHotel(Context themedContext, List<HotelCancellst> hotelCancellstList, String mRoomTypeName) {
		context = themedContext;
		this.hotelCancellstList = hotelCancellstList;
		roomCountList = new ArrayList<>();
		this.mRoomTypeName = mRoomTypeName;
		// "-1" marks a row whose room already appeared, so its header is hidden
		for (int i = 0; i < hotelCancellstList.size(); i++) {
			HotelCancellst hotelCancellst = hotelCancellstList.get(i);

			if (!roomCountList.contains(hotelCancellst.getRoomNo())) {
				// Index i always equals the current size here, so this appends and keeps key i
				// aligned with row i.
				roomCountList.add(i, hotelCancellst.getRoomNo());
			}else {
				roomCountList.add(i, "-1");
			}
		}
	}

	@Override
	public int getCount() {
		return hotelCancellstList.size();
	}

	@Override
	public Object getItem(int position) {
		return hotelCancellstList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;

		final HotelCancellst hotelCancellst = hotelCancellstList.get(position);
		ViewHolder holder = null;
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row inflates the layout and caches its views in the tag; a recycled row reuses
		// them, so each shown field is set again below.
		if (convertView == null) {
			holder = new ViewHolder();
			vi = mInflater.inflate(R.layout.layout_sc_cancellation_row, parent, false);
			vi.setTag(holder);
			holder.lineSeparator = vi.findViewById(R.id.view_room_separater);
			holder.txt_roomType = (TextView) vi.findViewById(R.id.txt_roomType);
			holder.txtLastDateToCancel = (TextView) vi.findViewById(R.id.txtLastDateToCancel);
			holder.txt_policyName = (TextView) vi.findViewById(R.id.txt_policyName);
			holder.txt_policyName_value = (TextView) vi.findViewById(R.id.txt_policyName_value);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		if (roomCountList.get(position) != "-1") {
			String roomName = "";
			// The "Room N: " prefix appears only with more than two rows and some key equal to
			// "2"; keys 1, -1, 2 qualify, keys 1, 2 do not.
			if (roomCountList.size() > 2 && roomCountList.contains("2")) {
				roomName = "Room " + hotelCancellst.getRoomNo() + ": ";
			}
			// A type name that already has a dash is shown as is; otherwise the meal id text
			// before its first colon is added after a dash.
			if (hotelCancellst.getRoomTypeName().contains("-")) {
				holder.txt_roomType.setText(roomName+hotelCancellst.getRoomTypeName());
			} else {
				holder.txt_roomType.setText(roomName+hotelCancellst.getRoomTypeName() +"-"+ hotelCancellst.getMealId().split(":")[0]);
			}

			// Supplier rules then replace that text: Trvaco with more than one row shows the bare
			// type name, and Hotelbeds, or Trvaco on one row, shows the name given to the
			// constructor.
			if (roomCountList.size() > 1 && hotelCancellst.getSupplierName().equalsIgnoreCase("Trvaco")) {
				holder.txt_roomType.setText(roomName + hotelCancellst.getRoomTypeName());
			}else if (hotelCancellst.getSupplierName().equalsIgnoreCase("Hotelbeds") || hotelCancellst.getSupplierName().equalsIgnoreCase("Trvaco") ) {
				holder.txt_roomType.setText(roomName+mRoomTypeName);
			}
			holder.txt_roomType.setVisibility(View.VISIBLE);
			holder.lineSeparator.setVisibility(View.VISIBLE);
		}else {
			holder.txt_roomType.setVisibility(View.GONE);
			holder.lineSeparator.setVisibility(View.GONE);
		}


		long fromDateTimeStamp = 0;
		long toDateTimeStamp = 0;
		// If a parse fails, the stack trace is printed and that timestamp stays 0, so the shown
		// date is the epoch instant in the device time zone.
		try {
			calendar.setTime(format.parse(hotelCancellst.getFromDate()));
			fromDateTimeStamp = calendar.getTimeInMillis();

			calendar.setTime(format.parse(hotelCancellst.getToDate()));
			toDateTimeStamp = calendar.getTimeInMillis();

		} catch (ParseException e) {
			e.printStackTrace();
		}

		// A positive charge shows the rule's start date with the converted amount; zero or less
		// shows its end date as free. Price text that is not a number throws NumberFormatException
		// out of getView.
		if (Double.parseDouble(hotelCancellst.getAgentCancellationPrice()) > 0) {

			String date = format2.format(fromDateTimeStamp) + " onwards";
			holder.txt_policyName.setText(date);

			String cancellationAmt = "You will be charged ";

			cancellationAmt += RaynaCurrencyManager.currentCurrency + " " 
			+ RaynaUtils.displayCurrency(getConvertedAmount(Double.parseDouble(hotelCancellst.getAgentCancellationPrice())));

			holder.txt_policyName_value.setText(cancellationAmt);

		}else {
			String date = format2.format(toDateTimeStamp) + " or earlier";
			holder.txt_policyName.setText(date);
			holder.txt_policyName_value.setText("No Charge");
		}
		
		return vi;
	}

	/**
	 * Prices are taken as AED: any other current currency divides by the exchange value, so 100
	 * with a value of 4 gives 25.
	 */
	private double getConvertedAmount(double agentCancellationPrice) {
		if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
			return agentCancellationPrice / RaynaCurrencyManager.currentCurrencyExchangeValue;
		}
		return agentCancellationPrice;
	}

	private class ViewHolder {
		private TextView txt_roomType, txt_policyName,txt_policyName_value, txtLastDateToCancel;
		private View lineSeparator;
	}
}
