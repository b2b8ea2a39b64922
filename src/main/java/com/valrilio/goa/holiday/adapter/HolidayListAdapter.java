/*
 * Fills each row of a holiday package list with the package image, name, night count and, once
 * prices have loaded, a marked-up price converted to the current currency. Price display and click
 * routing both read the static HolidayListActivity.isPriceLoaded flag and the currency state in
 * RaynaCurrencyManager, so rows drawn before loading finishes show placeholders until the list is
 * redrawn. Tapping a row writes the package into the PackagePref and PackagePrefPassingDeatail
 * preference stores and opens either the enquiry screen (zero price) or the hotel screen. The more
 * button stores the same package data and opens the detail screen whether or not prices have
 * loaded.
 */
package com.valrilio.goa.holiday.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.Utils.Utility;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.holiday.HolidayDetailActivity;
import com.valrilio.goa.holiday.HolidayEnquieryActvity;
import com.valrilio.goa.holiday.HolidayHotelActivity;
import com.valrilio.goa.holiday.HolidayListActivity;
import com.valrilio.goa.holiday.HolidayManager;
import com.valrilio.goa.holiday.PackagePref.PackagePref;
import com.valrilio.goa.holiday.PackagePref.PackagePrefPassingDeatail;
import com.valrilio.goa.holiday.model.HolidayListObject;
import com.valrilio.goa.holiday.model.HolidayTourModel;
import com.valrilio.goa.markup.Markup;

import java.util.ArrayList;
import java.util.List;

public class HolidayListAdapter extends BaseAdapter {

	/**
	 * Holds the views of one inflated row and is stored as the row's tag, so a recycled row skips
	 * the findViewById lookups; only the left-hand fields and more_btn are ever filled.
	 */
	private class ViewHolder {
		private NetworkImageView holidayImageView;
		private TextView holidayLeftTextView, holidayRightTextView,
				holidayPackageLeftText, holidayPackageRightText, fromRightText,
				fromLeftText, packageValueLeftText, packageValueRightText,more_btn;

		private LinearLayout linearLeftLayout, linearRightLayout;
	}

	private LayoutInflater layoutInflater;
	/**
	 * Fetched once per adapter from the controller singleton and shared by every row's
	 * NetworkImageView.
	 */
	private ImageLoader imageLoader = RaynaController.getInstance()
			.getImageLoader();
	private List<HolidayListObject> mHolidayList;
	private Context context;
	/**
	 * Passed unchanged into intent extras and preference values when a package is opened.
	 */
	private int countryID, cityID;
	private String CountryNAME, cityNAME;
	private static final String TAG = HolidayListAdapter.class.getSimpleName();

	/**
	 * Keeps the caller's list by reference; only sortPackageList swaps it for a private copy.
	 */
	public HolidayListAdapter(Context context,
			List<HolidayListObject> holidayList, int countryId, int cityId,
			String cityName, String countryName) {

		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.mHolidayList = holidayList;
		this.countryID = countryId;
		this.cityID = cityId;
		this.cityNAME = cityName;
		this.CountryNAME = countryName;
	}

	@Override
	public int getCount() {

		return mHolidayList.size();
	}

	@Override
	public Object getItem(int i) {
		return mHolidayList.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The id is just the position, so ids describe a different package once sortPackageList
		// reorders the data.
		return i;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		ViewHolder holder = null;
		HolidayListObject mObject = mHolidayList.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.holiday_list_row,
					parent, false);

			holder.holidayImageView = (NetworkImageView) convertView
					.findViewById(R.id.holiday_list_image);
			holder.linearLeftLayout = (LinearLayout) convertView
					.findViewById(R.id.image_linear_left_layout);
			holder.linearRightLayout = (LinearLayout) convertView
					.findViewById(R.id.image_linear_right_layout);
			holder.holidayLeftTextView = (TextView) convertView
					.findViewById(R.id.holiday_name_left_text);
			holder.holidayRightTextView = (TextView) convertView
					.findViewById(R.id.holiday_name_right_text);
			holder.holidayPackageLeftText = (TextView) convertView
					.findViewById(R.id.holiday_package_left_text);
			holder.holidayPackageRightText = (TextView) convertView
					.findViewById(R.id.holiday_package_right_text);
			holder.fromLeftText = (TextView) convertView
					.findViewById(R.id.holiday_from_left_text);
			holder.fromRightText = (TextView) convertView
					.findViewById(R.id.holiday_from_right_text);
			holder.packageValueLeftText = (TextView) convertView
					.findViewById(R.id.package_value_left_text);
			holder.packageValueRightText = (TextView) convertView
					.findViewById(R.id.package_value_right_text);
			holder.more_btn = (TextView) convertView
					.findViewById(R.id.more_btn);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

			// Set on every bind, so every row, recycled or new, shows only its left half.
			holder.linearRightLayout.setVisibility(View.GONE);
			holder.linearLeftLayout.setVisibility(View.VISIBLE);

			holder.holidayImageView.setDefaultImageResId(R.drawable.rayna_place_holder);

			String imageUrl = mObject.getImagePath();
			// Makes the stored path usable as a URL: "img\goa beach.jpg" becomes
			// "img/goa%20beach.jpg".
			imageUrl = imageUrl.replace(" ", "%20");
			imageUrl = imageUrl.replace("\\", "/");

			holder.holidayImageView.setImageUrl(imageUrl, imageLoader);

			Fonts.getInstance().setTextViewFont(holder.holidayLeftTextView,
					Fonts.MUSEO_1);
			Fonts.getInstance().setTextViewFont(
					holder.holidayPackageLeftText, Fonts.MUSEO);

			holder.holidayLeftTextView.setText(mObject.getPackageName());
			holder.holidayPackageLeftText
					.setText(mObject.getNoOfNights() + " Nights");

			Fonts.getInstance().setTextViewFont(holder.fromLeftText,
					Fonts.MUSEO_1);
			Fonts.getInstance().setTextViewFont(
					holder.packageValueLeftText, Fonts.MUSEO_1);


			// Until the flag is set, the row shows the "Price" / "Loading ..." placeholders
			// instead of a value.
			if (HolidayListActivity.isPriceLoaded) {
				// INVISIBLE keeps the space in the row layout; the else branch restores visibility
				// because a recycled row may have been hidden for an earlier zero-price package.
				if(mHolidayList.get(position).getTotalPrice()==0){
					holder.fromLeftText.setVisibility(View.INVISIBLE);
					holder.packageValueLeftText.setVisibility(View.INVISIBLE);
				}else{
					holder.fromLeftText.setVisibility(View.VISIBLE);
					holder.packageValueLeftText.setVisibility(View.VISIBLE);
				}
				// Every branch produces "From " followed by the current currency code.
				if (RaynaCurrencyManager.currentCurrency.equals("AED")
						|| RaynaCurrencyManager.currentCurrency.equals("SAR")) {
					if (RaynaCurrencyManager.currentCurrency.equals("AED")) {
						holder.fromLeftText.setText("From AED");
					} else {
						holder.fromLeftText.setText("From SAR");
					}

				} else {
					holder.fromLeftText.setText("From "
							+ RaynaCurrencyManager.currentCurrency);
				}

				// The total price is taken as an AED amount: after markup it is divided by the
				// exchange value for any other currency, e.g. a marked-up 1000 with an exchange
				// value of 20 displays as 50.
				double markupVal = Markup
						.getTotalMarkupForHoliday(mHolidayList.get(position).getTotalPrice());
				double displayValue ;
				if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
					displayValue = markupVal
							/ RaynaCurrencyManager.currentCurrencyExchangeValue;

				} else {
					displayValue = markupVal;
				}

				holder.packageValueLeftText.setText(""
						+ RaynaUtils.displayCurrency(displayValue));
			} else {
				holder.fromLeftText.setText("Price");
				holder.packageValueLeftText.setText("Loading ...");
			}

		// A new listener is attached on every bind and captures this row's position; the item is
		// re-read from mHolidayList at click time, so it follows whatever list the adapter holds
		// then.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Days are stored as nights plus one, e.g. 4 nights gives NO_NIGHTS "4" and
				// NO_DAYS "5".
				PackagePref.getInstance(parent.getContext())
						.setNO_NIGHTS(
								"" + mHolidayList.get(position).getNoOfNights());
				PackagePref.getInstance(parent.getContext())
						.setNO_DAYS(
								""
										+ (mHolidayList.get(position)
												.getNoOfNights() + 1));
				PackagePref
						.getInstance(parent.getContext())
						.setPACKAGE_NAME(
								""
										+ mHolidayList.get(position)
												.getPackageName());
                // Clicks made before prices load only show a message and start nothing, though the
                // night, day and name values above are already saved.
                if (HolidayListActivity.isPriceLoaded) {
						// Packages without a price go to the enquiry screen
						if(mHolidayList.get(position).getTotalPrice()==0){
							Intent mIntent = new Intent(parent.getContext(),
									HolidayEnquieryActvity.class);
							// A zero-price package is sent to the enquiry screen with a fixed
							// Price of "0", and nothing is written to PackagePrefPassingDeatail on
							// this path.
							mIntent.putExtra("PACKAGEID", mHolidayList.get(position).getPackageId());
							mIntent.putExtra("com.valrilio.goa",
									mHolidayList.get(position).getPackageName());
							mIntent.putExtra(  "COUNTRYID", countryID);
							mIntent.putExtra(  "CITYID", cityID);
							mIntent.putExtra("Duration", mHolidayList.get(position)
									.getNoOfNights()+" Nights");
							mIntent.putExtra("Price", "0");

							parent.getContext().startActivity(mIntent);

						}else {
							// Clears the hotel, room and search selections held in singletons so
							// the hotel screen does not start with a previous package's choices.
							HolidayTourModel.getInstance().setSelectedHotelList(null);
							HolidayTourModel.getInstance().setSelectedRoom(null);
							HolidayManager.getInstance().setmPackageXmlHotelRoomSerarchbject(null);
							// get activity context using parent view via below
							// getContext method
							Intent mIntent = new Intent(parent.getContext(),
									HolidayHotelActivity.class);
							mIntent.putExtra("PACKAGEID", mHolidayList.get(
									position).getPackageId());
							mIntent.putExtra("com.valrilio.goa",
									mHolidayList.get(position).getPackageName());

							// The traveller count is fixed at one, and the date comes from the
							// travel date already kept in PackagePref.
							mIntent.putExtra("TRAVELERES", "1");
							mIntent.putExtra("CITYID", cityID);
							mIntent.putExtra("COUNTRYID", countryID);
							mIntent.putExtra("CITYNAME", cityNAME);
							mIntent.putExtra("COUNTRYCODE", CountryNAME);

							mIntent.putExtra("Date", PackagePref
									.getInstance(parent.getContext())
									.getTRAVEL_DATE());

							parent.getContext().startActivity(mIntent);

							// Repeats the intent extras in a second preference store; the travel
							// date is copied from PackagePref as a string.
							PackagePrefPassingDeatail.getInstance(parent.getContext()).setPACKAGE_ID(""+mHolidayList.get(position).getPackageId());
							PackagePrefPassingDeatail.getInstance(parent.getContext()).setPACKAGE_NAME(""+mHolidayList.get(position).getPackageName());
							PackagePrefPassingDeatail.getInstance(parent.getContext()).setCITY_ID(""+cityID);
							PackagePrefPassingDeatail.getInstance(parent.getContext()).setCITY_Name(""+cityNAME);
							PackagePrefPassingDeatail.getInstance(parent.getContext()).setCOUNTRY_ID(""+countryID);
							PackagePrefPassingDeatail.getInstance(parent.getContext()).setCOUNTRY_Name(""+CountryNAME);
							PackagePrefPassingDeatail.getInstance(parent.getContext()).setPACKAGETRAVELERS("1");
							PackagePrefPassingDeatail.getInstance(parent.getContext()).setKEY_TRAVEL_DATE_a(""+PackagePref
									.getInstance(parent.getContext())
									.getTRAVEL_DATE());
						}

                } else {
                    Utility.showMessage(context, "Please wait..Price is still loading!");
                }

			}

		});
		// The detail screen opens even while prices are loading; in that case PACKAGE_PRICE is
		// sent as "0.01" rather than the real total.
		holder.more_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PackagePref.getInstance(parent.getContext())
						.setNO_NIGHTS(
								"" + mHolidayList.get(position).getNoOfNights());
				PackagePref.getInstance(parent.getContext())
						.setNO_DAYS(
								""
										+ (mHolidayList.get(position)
										.getNoOfNights() + 1));
				PackagePref
						.getInstance(parent.getContext())
						.setPACKAGE_NAME(
								""
										+ mHolidayList.get(position)
										.getPackageName());
				Intent intent = new Intent(
						parent.getContext(),
						HolidayDetailActivity.class);
				intent.putExtra("PACKAGEID",
						""
								+ mHolidayList.get(position).getPackageId());
				if (HolidayListActivity.isPriceLoaded) {

					// The raw total price is sent, with no markup or currency conversion applied.
					intent.putExtra(	"PACKAGE_PRICE",
							""
									+ mHolidayList.get(position).getTotalPrice());

				} else {
					intent.putExtra(	"PACKAGE_PRICE","0.01");


				}
				intent.putExtra(  "CITYID", cityID);
				intent.putExtra(  "COUNTRYID", countryID);

				parent.getContext().startActivity(intent);
				// Same preference writes as the hotel path of the row click, so both entry points
				// leave the same package data behind.
				PackagePrefPassingDeatail.getInstance(parent.getContext()).setPACKAGE_ID(""+mHolidayList.get(position).getPackageId());
				PackagePrefPassingDeatail.getInstance(parent.getContext()).setPACKAGE_NAME(""+mHolidayList.get(position).getPackageName());
				PackagePrefPassingDeatail.getInstance(parent.getContext()).setCITY_ID(""+cityID);
				PackagePrefPassingDeatail.getInstance(parent.getContext()).setCITY_Name(""+cityNAME);
				PackagePrefPassingDeatail.getInstance(parent.getContext()).setCOUNTRY_ID(""+countryID);
				PackagePrefPassingDeatail.getInstance(parent.getContext()).setCOUNTRY_Name(""+CountryNAME);
				PackagePrefPassingDeatail.getInstance(parent.getContext()).setPACKAGETRAVELERS("1");
				PackagePrefPassingDeatail.getInstance(parent.getContext()).setKEY_TRAVEL_DATE_a(""+PackagePref
						.getInstance(parent.getContext())
						.getTRAVEL_DATE());

			}
		});




		return convertView;
	}

	/**
	 * Replaces the holiday list with a copy of the given list and refreshes the view.
	 * @param list
	 */
	public void sortPackageList(List<HolidayListObject> list) {
		// Copying into a new list means later changes to the argument do not reach the adapter;
		// positions and ids then follow the new order.
		mHolidayList = new ArrayList<HolidayListObject>();
		mHolidayList.addAll(list);
		notifyDataSetChanged();

	}
}
