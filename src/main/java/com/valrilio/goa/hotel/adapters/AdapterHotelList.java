/*
 * Binds hotel search results to list rows and narrows that list by offers, star ratings, price
 * range, supplier and hotel-name text. Every filter starts again from the full result set held in
 * the ModelHotelsList singleton, so filtering never loses hotels for good. The offer filter
 * refills the shown list from that set, and the later steps cut it down in place. The context must
 * be an ActivityHotelList, since filtering updates that screen's hotel count, its map and filter
 * controls, and its list view. Prices are shown after hotel markup and, for any currency but AED,
 * after division by the current exchange value.
 */
package com.valrilio.goa.hotel.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.hotel.activity.ActivityHotelList;
import com.valrilio.goa.hotel.activity.ActivityHotelMap;
import com.valrilio.goa.hotel.model.HotelModel;
import com.valrilio.goa.hotel.model.ModelHotelsList;
import com.valrilio.goa.hotel.setters.LstHotelDetail;
import com.valrilio.goa.hotel.setters.SetterFilterSettings;
import com.valrilio.goa.markup.Markup;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class AdapterHotelList extends BaseAdapter implements Filterable {

	private Context context;
	private ArrayList<LstHotelDetail> listHotelDetail;
	/**
	 * Prices closer than this are treated as equal, so a before-discount price of 100.0 and a
	 * final price of 100.0005 show as one price with no strike-through.
	 */
	private final double epsilon = 0.001;
	private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
	/**
	 * Full result set used as the source for resetFilter, filterByOffers and the text filter; the
	 * shown list is rebuilt from this set rather than from itself.
	 */
	private ArrayList<LstHotelDetail> backupHotelList = ModelHotelsList.getInstance().getLstHotelDetailArrayList();
	/**
	 * Read once in the constructor, so a change to the preference shows only in adapters created
	 * afterwards.
	 */
	private boolean showSupplier = false;
	/**
	 * Keeps at most two decimals and drops trailing zeros, so 27.5 shows as "27.5" and 30.0 as
	 * "30".
	 */
	private static final DecimalFormat newFormat = new DecimalFormat("#.##");

	/**
	 * The list passed here is the one shown. The filters clear and refill it in place, so the
	 * caller's list changes with them until a text search swaps in a new list.
	 */
	public AdapterHotelList(Context context, ArrayList<LstHotelDetail> listHotelDetail) {
		this.context = context;
		this.listHotelDetail = listHotelDetail;
		this.showSupplier = Pref.getInstance(context).getShowSupplier();
	}

	/**
	 * Returns the list currently bound, which after a text search is the search result and not the
	 * list given to the constructor.
	 */
	public ArrayList<LstHotelDetail> getList() {
		return this.listHotelDetail;
	}

	@Override
	public int getCount() {
		return listHotelDetail.size();
	}

	@Override
	public Object getItem(int i) {
		return listHotelDetail.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder holder;
		String url;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflates the row and looks up its child views only for new rows; the holder spares
		// recycled rows the repeated findViewById calls.
		if (view == null) {
			view = inflater.inflate(R.layout.hotel_list_item, parent, false);

			holder = new ViewHolder();
			holder.imghotelIcon = (NetworkImageView) view.findViewById(R.id.imghotelIcon);

			holder.txthotelTitle = (TextView) view.findViewById(R.id.txthotelTitle);
			holder.txtHotelAddress = (TextView) view
					.findViewById(R.id.txthotelAddress);
			holder.ratingBarHotel = (RatingBar) view.findViewById(R.id.ratingBarHotel);
			holder.txtItemPrice = (TextView) view.findViewById(R.id.txtItemPrice);
			holder.listItemHotelPin = (ImageView) view.findViewById(R.id.listItemHotelPin);
			holder.txtPerNight = (TextView) view.findViewById(R.id.txtPerNight);
			holder.imgOffer = (TextView) view.findViewById(R.id.imgOffer);
			holder.txtOfferPercentage = (TextView) view
					.findViewById(R.id.txtOfferPercentage);
			holder.txtHotelDiscountedPrice = (TextView) view
					.findViewById(R.id.txtHotelDiscountedPrice);
			holder.linerLayoutOffer = (LinearLayout) view
					.findViewById(R.id.linerLayoutOffer);
			holder.txt_supplierName = (TextView)view.findViewById(R.id.txt_supplierName);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		final LstHotelDetail listItem = (LstHotelDetail) getItem(position);

		Fonts.getInstance().setTextViewFont(holder.txthotelTitle, Fonts.MUSEO_1);
		Fonts.getInstance().setTextViewFont(holder.txtHotelAddress, Fonts.MUSEO);
		Fonts.getInstance().setTextViewFont(holder.txtItemPrice, Fonts.MUSEO);
		Fonts.getInstance().setTextViewFont(holder.txtHotelDiscountedPrice, Fonts.MUSEO_1);
		Fonts.getInstance().setTextViewFont(holder.txtPerNight, Fonts.MUSEO);

		Fonts.getInstance().setTextViewFont(holder.imgOffer, Fonts.MUSEO);
		Fonts.getInstance().setTextViewFont(holder.txtOfferPercentage, Fonts.MUSEO);
		Fonts.getInstance().setTextViewFont(holder.txt_supplierName, Fonts.MUSEO);

		holder.txthotelTitle.setText(listItem.getHotelName());
		holder.txtHotelAddress.setText(listItem.getLocation());
		holder.txtHotelAddress.setText(listItem.getLocation());

		// Spaces are encoded so the image request works for file names that contain them; a path
		// not starting with "http" is treated as relative and given the CDN prefix.
		url = listItem.getHotelFrontImage().replaceAll(" ", "%20");

		if (!listItem.getHotelFrontImage().startsWith("http")) {
			url = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path() + url;
		}

		// The map pin appears only when both coordinates are set and neither is " ", "0.0" or ",",
		// the values treated here as missing.
		if (listItem.getLatitude() != null &&
				!listItem.getLatitude().equalsIgnoreCase(" ") &&
				!listItem.getLatitude().equals("0.0") &&
				!listItem.getLatitude().equals(",")
		&&  listItem.getLongitute() != null &&
				!listItem.getLongitute().equalsIgnoreCase(" ") &&
				!listItem.getLongitute().equals("0.0") &&
				!listItem.getLongitute().equals(","))
		{
			holder.listItemHotelPin.setVisibility(View.VISIBLE);
		}else{
			holder.listItemHotelPin.setVisibility(View.GONE);
		}
		// Set on every bind, so a recycled row switches from its old image request to this hotel's
		// image.
		holder.imghotelIcon.setImageUrl(url, imageLoader);
		holder.imghotelIcon.setDefaultImageResId(R.drawable.ic_rayana_backgrnd);

		// A new listener per bind captures this row's position. On click the hotel at that
		// position is stored in HotelModel for the map screen, which is then opened with hotelOnly
		// set.
		holder.listItemHotelPin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				HotelModel.getInstance().setSelectedHotelDetails(listHotelDetail.get(position));
				Intent intentMap = new Intent(context, ActivityHotelMap.class);
				intentMap.putExtra("hotelOnly", true);
				context.startActivity(intentMap);
			}
		});

		// The text is cleared when the supplier name is absent, so a recycled row does not show
		// the previous hotel's supplier.
		if(listItem.getSupplierName()!= null) {
			holder.txt_supplierName.setText(listItem.getSupplierName().toUpperCase());
		} else {
			holder.txt_supplierName.setText("");
		}

		if (showSupplier) {
			holder.txt_supplierName.setVisibility(View.VISIBLE);
		} else {
			holder.txt_supplierName.setVisibility(View.GONE);
		}

		//Rating
		LayerDrawable stars = (LayerDrawable) holder.ratingBarHotel.getProgressDrawable();

		// filled stars
		stars.getDrawable(2).setColorFilter(ContextCompat.getColor(context, R.color.colorstar), PorterDuff.Mode.SRC_ATOP);
		// empty stars
		stars.getDrawable(0).setColorFilter(ContextCompat.getColor(context, R.color.colorstaruselceted), PorterDuff.Mode.SRC_ATOP);

		// intValue drops any fraction of the rating before it is shown; a missing rating shows no
		// stars.
		if (listItem.getRating() != null) {
			holder.ratingBarHotel.setRating(listItem.getRating().intValue());
		} else {
			holder.ratingBarHotel.setRating(0);
		}

		//Price
		try {
			listItem.getBeforeDiscountPrice();
		} catch (Exception ex) {
			listItem.setBeforeDiscountPrice(0.0);
			Log.i("Test", "Exception " + ex.toString());
		}

		// One price is shown when there is no before-discount price or it equals the final price
		// within epsilon. Otherwise the before-discount price is struck through beside the final
		// one: 120 and 100 show both, while 0 and 100 show only 100.
		if (listItem.getBeforeDiscountPrice() < epsilon || (Math.abs(listItem.getFinalSellingPrice() - listItem.getBeforeDiscountPrice()) < epsilon))
		{
			holder.txtItemPrice.setVisibility(View.GONE);
			holder.txtHotelDiscountedPrice.setVisibility(View.VISIBLE);
			if (String.valueOf(listItem.getFinalSellingPrice()) != null && !String.valueOf(listItem.getFinalSellingPrice()).isEmpty() ) {
				holder.txtHotelDiscountedPrice.setText(RaynaCurrencyManager.currentCurrency + " " + newFormat.format(getConvertedAmount(listItem.getFinalSellingPrice())));
			}else{
				holder.txtHotelDiscountedPrice.setText(RaynaCurrencyManager.currentCurrency + " " + newFormat.format(getConvertedAmount(listItem.getBeforeDiscountPrice())));
			}
		} else {
			holder.txtItemPrice.setVisibility(View.VISIBLE);
			// The strike-through flag is added to the existing paint flags rather than replacing
			// them.
			holder.txtItemPrice.setPaintFlags(holder.txtItemPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			holder.txtHotelDiscountedPrice.setVisibility(View.VISIBLE);
			holder.txtItemPrice.setText(RaynaCurrencyManager.currentCurrency + " " + newFormat.format(getConvertedAmount(listItem.getBeforeDiscountPrice())));
			holder.txtHotelDiscountedPrice.setText(RaynaCurrencyManager.currentCurrency + " " + newFormat.format(getConvertedAmount(listItem.getFinalSellingPrice())));
		}

		// The offer badge and the offer text are hidden together when there is no offer text.
		if(listItem.getOfferText() == null || listItem.getOfferText().isEmpty()){
			holder.linerLayoutOffer.setVisibility(View.GONE);
			holder.txtOfferPercentage.setVisibility(View.GONE);
		}else{
			holder.linerLayoutOffer.setVisibility(View.VISIBLE);
			holder.txtOfferPercentage.setVisibility(View.VISIBLE);
			holder.txtOfferPercentage.setText(listItem.getOfferText());
		}


		return view;
	}

	/**
	 * Applies the hotel markup, then converts from AED when another currency is active. If the
	 * marked-up amount is 110 and the exchange value is 4, the result is 27.5; in AED it stays
	 * 110.
	 */
	private double getConvertedAmount(double amount) {
		if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
			return Markup.getTotalMarkupForHotel(amount) / RaynaCurrencyManager.currentCurrencyExchangeValue;
		}
		return Markup.getTotalMarkupForHotel(amount);
	}

	/**
	 * Caches the child views of one row so getView can rebind without searching the layout again.
	 */
	private class ViewHolder {
		NetworkImageView imghotelIcon;
		ImageView listItemHotelPin, addToWishList;
		TextView txthotelTitle, txtHotelAddress, txtPerNight, txtOfferPercentage, imgOffer, txtItemPrice, txtHotelDiscountedPrice, txt_supplierName;
		RatingBar ratingBarHotel;
		LinearLayout linerLayoutOffer;
	}

	/**
	 * Refills the shown list with every hotel from the full result set, then updates the hotel
	 * count and the screen controls. It does nothing if either list is null.
	 */
	public void resetFilter() {
		if (this.listHotelDetail != null && this.backupHotelList != null) {
			this.listHotelDetail.clear();
			for (LstHotelDetail listItem : this.backupHotelList) {
				this.listHotelDetail.add(listItem);
			}
			((ActivityHotelList) context).subTitleTextView.setText(this.listHotelDetail.size() + " Hotels");
			notifyDataSetChanged();
			updateUI();
		}
	}

	/**
	 * Runs the filters in a fixed order. filterByOffers must come first because it clears the
	 * shown list and refills it from the full result set; each later filter narrows what the
	 * previous one left. The subtitle count is taken after all filters have run.
	 */
	public void startFilterProcess() {
		if (this.listHotelDetail != null) {
			filterByOffers();
			filterByHotelStars(listHotelDetail);
			filterByPriceRange(listHotelDetail);
			filterBySupplier(listHotelDetail);
			((ActivityHotelList) context).subTitleTextView.setText(listHotelDetail.size() + " Hotels");
			notifyDataSetChanged();
			updateUI();
		}
	}

	/**
	 * Keeps hotels whose supplier name is among the selected suppliers; with no supplier selected
	 * the list is left as it is.
	 */
	private void filterBySupplier(ArrayList<LstHotelDetail> listHotelDetail) {
		ArrayList<LstHotelDetail> backupList = new ArrayList<>();
		backupList.addAll(listHotelDetail);
		if(SetterFilterSettings.getInstance().getSelectedHotelBySupplierSelected().size() > 0) {
			listHotelDetail.clear();
			for (LstHotelDetail listItem : backupList) {
				if (SetterFilterSettings.getInstance().getSelectedHotelBySupplierSelected().contains(listItem.getSupplierName())) {
					listHotelDetail.add(listItem);
				}
			}
		}
	}

	/**
	 * Hides the map and filter controls when no hotel is left, and otherwise shows them together
	 * with the list.
	 */
	private void updateUI() {
		if (this.listHotelDetail.size() == 0) {
			((ActivityHotelList)context).map.setVisibility(View.GONE);
			((ActivityHotelList)context).filter.setVisibility(View.GONE);
		} else {
			((ActivityHotelList)context).map.setVisibility(View.VISIBLE);
			((ActivityHotelList)context).filter.setVisibility(View.VISIBLE);
			((ActivityHotelList)context).hotelListView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Always starts from the full result set. With the offer option on, it keeps only hotels with
	 * non-empty offer text; otherwise it copies all of them.
	 */
	private void filterByOffers() {
		this.listHotelDetail.clear();
		if (SetterFilterSettings.getInstance().isCb_offer()) {
			for (LstHotelDetail listItem : this.backupHotelList) {
				if(listItem.getOfferText() != null && !listItem.getOfferText().isEmpty()) {
					this.listHotelDetail.add(listItem);
				}
			}
		} else {
			for (LstHotelDetail listItem : this.backupHotelList) {
				this.listHotelDetail.add(listItem);
			}
		}
	}

	private void filterByHotelAvailability(ArrayList<LstHotelDetail> hotelList) {
		ArrayList<LstHotelDetail> backupList = new ArrayList<>();
		backupList.addAll(hotelList);
		this.listHotelDetail.clear();
		switch (SetterFilterSettings.getInstance().getHotelAvailability()) {
			case 0:
				// Show All
				this.listHotelDetail.addAll(backupList);
				break;
			case 1:
				// Show Booking available hotels only
				for (LstHotelDetail listItem : backupList) {
					if (listItem.getBookingStatus().equalsIgnoreCase("Available")) {
						this.listHotelDetail.add(listItem);
					}
				}
				break;
			case 2:
				// Show on request hotels only.
				for (LstHotelDetail listItem : backupList) {
					if (listItem.getBookingStatus().equalsIgnoreCase("OnRequest")) {
						this.listHotelDetail.add(listItem);
					}
				}
				break;
			default:
				this.listHotelDetail.addAll(backupList);
		}
	}

	/**
	 * Keeps hotels whose rating object is contained, by equals, in the selected star list; an
	 * empty selection leaves no hotels.
	 */
	private void filterByHotelStars(ArrayList<LstHotelDetail> hotelList) {
		ArrayList<LstHotelDetail> backupList = new ArrayList<>();
		backupList.addAll(hotelList);
		this.listHotelDetail.clear();
		for (LstHotelDetail listItem : backupList) {
			if (SetterFilterSettings.getInstance().getSelectedHotelByStarsList().contains((listItem.getRating()))) {
				this.listHotelDetail.add(listItem);
			}
		}
	}

	/**
	 * Keeps hotels whose final selling price lies between the current minimum and maximum, both
	 * ends included. The raw price is compared, before markup or currency conversion.
	 */
	private void filterByPriceRange(ArrayList<LstHotelDetail> hotelList) {
		ArrayList<LstHotelDetail> backupList = new ArrayList<>();
		backupList.addAll(hotelList);
		this.listHotelDetail.clear();
		for (LstHotelDetail listItem : backupList) {
			if (listItem.getFinalSellingPrice() >= SetterFilterSettings.getInstance().getCurrentMinLimit() && listItem.getFinalSellingPrice() <= SetterFilterSettings.getInstance().getCurrentMaxLimit()) {
				this.listHotelDetail.add(listItem);
			}
		}
	}

	/**
	 * Searches hotel names case-insensitively by substring, always over the full result set, so a
	 * search ignores the other filters.
	 */
	@Override
	public Filter getFilter() {
		return new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence charSequence) {
				FilterResults filterResults = new FilterResults();

				// A null or empty query returns a fresh copy of all hotels.
				if (charSequence == null || charSequence.length() == 0) {

					ArrayList<LstHotelDetail> filterList = new ArrayList<LstHotelDetail>();
					for (int i = 0; i < backupHotelList.size(); i++) {
						filterList.add(backupHotelList.get(i));
					}
					filterResults.count = filterList.size();
					filterResults.values = filterList;
				} else {
					ArrayList<LstHotelDetail> filterList = new ArrayList<LstHotelDetail>();
					for (int i = 0; i < backupHotelList.size(); i++) {
						if (backupHotelList.get(i).getHotelName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
							filterList.add(backupHotelList.get(i));
						}
					}
					filterResults.count = filterList.size();
					filterResults.values = filterList;
				}
				return filterResults;
			}

			@Override
			protected void publishResults(CharSequence charSequence,
										  FilterResults filterResults) {
				// Replaces the bound list with the result list, so later calls to the other
				// filters clear and refill this new list rather than the one passed to the
				// constructor.
				listHotelDetail = (ArrayList<LstHotelDetail>) filterResults.values;
				notifyDataSetChanged();
				updateUI();
			}
		};
	}
}
