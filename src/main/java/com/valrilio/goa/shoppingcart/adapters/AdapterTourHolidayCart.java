/*
 * Shows each shopping cart entry as one list row and offers an options dialog per row for edit,
 * delete and cancellation policy. getView picks a tour layout when the entry has a tour name and
 * adult count, or a visa layout when it has visa type, total and nationality. For tour rows it
 * recomputes the total, adding up the sub-tours of a combo, and writes it back into the shared
 * list before asking the fragment to refresh. Delete and cancellation build a JSON CommonPayload
 * and send it through a background POST helper. Their Handler subclasses read the row index saved
 * in currentPos or tourPosition at click time.
 */
package com.valrilio.goa.shoppingcart.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.toolbox.ImageLoader;
import com.google.gson.Gson;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.AppPreference;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.commonpayload.CommonPayload;
import com.valrilio.goa.commonpayload.Payload;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.network.WebServicePOST;
import com.valrilio.goa.settersnotification.SetterMoEnginTrack;
import com.valrilio.goa.shoppingcart.ActivitySCCancellationPolicy;
import com.valrilio.goa.shoppingcart.ModelShoppingCart;
import com.valrilio.goa.shoppingcart.ShoppingCartManager;
import com.valrilio.goa.shoppingcart.ShoppingCartObject;
import com.valrilio.goa.shoppingcart.fragments.FragmentHolidayShoppingCart;
import com.valrilio.goa.shoppingcart.parser.ShoppingCartParser;
import com.valrilio.goa.shoppingcart.setters.SetterCancellationPolicyResponse;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.thread.ThreadGetResponsePost;
import com.valrilio.goa.tourmodule.ActivitySelectNoOfTraveller;
import com.valrilio.goa.tourmodule.TourModel;
import com.valrilio.goa.tourmodule.setters.SetterPrefferdCity;
import com.valrilio.goa.tourmodule.setters.Tour;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the list reference it is given, not a copy, so the setTotalPrice calls in getView change
 * the same ShoppingCartObject instances the caller and fragment work with.
 */
public class AdapterTourHolidayCart extends BaseAdapter{
	private static final String TAG = "AdapterTourShoppingCart";

	private LayoutInflater mInflater;
	private Context mContext;
	private List<ShoppingCartObject> mShoppingCartList;
	private ImageLoader imageLoader;
	ArrayList<Object> objecttourHotelList;
	private TextView totalCostTextView,countTextView;

	/**
	 * Row indexes saved when delete or cancellation is tapped and read later by the response
	 * handlers; a second tap before a response arrives replaces the index the handler will use.
	 */
	private int currentPos,tourPosition;
	/**
	 * Rounds to at most two decimals and always uses '.' as the separator, whatever the device
	 * locale, so Double.valueOf can parse the text back; for example 33.3333 formats as "33.33"
	 * and 10.0 as "10".
	 */
	private static final DecimalFormat newFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));

	/**
	 * The options dialog shown last; the option listeners dismiss through this field, so they
	 * always close whichever dialog was created most recently.
	 */
	private AlertDialog alertDialog;
private FragmentHolidayShoppingCart fragmentHolidayShoppingCart;
	
	/**
	 * The image loader comes from the RaynaController singleton; the two TextViews and the
	 * fragment are kept for use by the rows and response handlers.
	 */
	public AdapterTourHolidayCart(Context context,ArrayList<ShoppingCartObject> mShoppingCartList2,TextView totalCostTextView,TextView countTextView,FragmentHolidayShoppingCart fragmentHolidayShoppingCart) {
		super();
		this.imageLoader = RaynaController.getInstance().getImageLoader();
		this.mContext = context;
		this.mShoppingCartList = mShoppingCartList2;
		this.totalCostTextView = totalCostTextView;
		this.countTextView = countTextView;
		this.fragmentHolidayShoppingCart = fragmentHolidayShoppingCart;

	}

	@Override
	public int getCount() {
		// An empty list gives zero rows, so getView is never called for it.
		return mShoppingCartList.size();
	}

	@Override
	public Object getItem(int position) {
		return mShoppingCartList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids are stable only while the list order is
		// unchanged.
		return position;
	}

	@Override
	public View getView( final int position, View convertView, ViewGroup parent) {
		final ShoppingCartObject shoppingCartObject = mShoppingCartList.get(position);

		ViewHolder holder;

		// A ViewHolder is made once per inflated row and stored as the view tag so recycled rows
		// skip the findViewById lookups. Because a recycled view still carries the state of the
		// entry it last showed, each branch below sets visibility and text explicitly.
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated with a null root, so layout params from the row XML root are not applied
			// against the list parent.
			convertView = View.inflate(mContext,R.layout.shopping_cart_lis_row, null);
			convertView.setTag(holder);
			holder.DateTitleTextView = (TextView) convertView.findViewById(R.id.date_title_textview);
			holder.StatusTitleTextView = (TextView) convertView.findViewById(R.id.status_title_textview);
			holder.TimeHeaderTextView = (TextView) convertView.findViewById(R.id.time_header_textview);
			holder.AdultHeaderTextView = (TextView) convertView.findViewById(R.id.adult_header_textview);
			holder.ChildrenHeaderTextView = (TextView) convertView.findViewById(R.id.children_header_textview);
			holder.NationalityHeaderTextview = (TextView) convertView.findViewById(R.id.nationality_header_textview);
			holder.NationalityLinearLayout = (LinearLayout) convertView.findViewById(R.id.nationality_layout);
			holder.ShoppingCartPriceTotal = (TextView) convertView.findViewById(R.id.total_text);
			holder.tourTypeName = (TextView) convertView.findViewById(R.id.tour_name_text);
			holder.shoppingCartDateTextView = (TextView) convertView.findViewById(R.id.tour_date_text);
			holder.shoppingCartStatusTextView = (TextView) convertView.findViewById(R.id.tour_status_text);
			holder.ShoppingCartTimeTextView = (TextView) convertView.findViewById(R.id.tour_time_text);
			holder.ShoppingCartAdultTextView = (TextView) convertView.findViewById(R.id.no_of_adult_text);
			holder.ShoppingCartChildTextView = (TextView) convertView.findViewById(R.id.no_of_child_text);
			holder.NationalityTextView = (TextView) convertView.findViewById(R.id.nationality_text_value);
			holder.pkgnmae_title_textview = (TextView) convertView.findViewById(R.id.pkgnmae_title_textview);
			holder.editImage = (ImageView) convertView.findViewById(R.id.shopping_cart_edit_image);
			holder.fromAed = (TextView) convertView.findViewById(R.id.shopping_cart_adapter_from_aed);
			holder.line = convertView.findViewById(R.id.line08);
			holder.linLayTime = (LinearLayout) convertView.findViewById(R.id.linLayShoppingCartTime);
			holder.linLayShopingCartComboLayout = (LinearLayout)convertView.findViewById(R.id.linLayShopingCartComboLayout);
			holder.linLayShopingCartCommonInfo = (LinearLayout)convertView.findViewById(R.id.linLayShopingCartCommonInfo);
			holder.linLayShoppingCartTourStatus = (LinearLayout)convertView.findViewById(R.id.linLayShoppingCartTourStatus);
			holder.linLaytTransferType = (LinearLayout)convertView.findViewById(R.id.linLayShoppingCartTransferType);
			holder.txtHeaderTransferName = (TextView)convertView.findViewById(R.id.transferType_header_textview);
			holder.txtHeaderTransferType = (TextView)convertView.findViewById(R.id.transferType_text);

			holder.linLayInfant = (LinearLayout) convertView.findViewById(R.id.linLayInfant);
			holder.txtHeaderInfant = (TextView) convertView.findViewById(R.id.txtHeaderInfant);
			holder.txtInfant = (TextView) convertView.findViewById(R.id.txtInfant);



		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Fonts.getInstance().setTextViewFont(holder.txtHeaderInfant,Fonts.MUSEO_1);
		Fonts.getInstance().setTextViewFont(holder.txtInfant,Fonts.MUSEO);
		// The infant text and its layout are set for every entry before the tour or visa branch is
		// chosen, so visa rows show it too.
		holder.txtInfant.setText(mShoppingCartList.get(position).getInfant());

		holder.linLayInfant.setVisibility(View.VISIBLE);

		Fonts.getInstance().setTextViewFont(holder.tourTypeName, Fonts.MUSEO_1);
		Fonts.getInstance().setTextViewFont(holder.DateTitleTextView, Fonts.MUSEO_1);
		Fonts.getInstance().setTextViewFont(holder.shoppingCartDateTextView, Fonts.MUSEO);
		Fonts.getInstance().setTextViewFont(holder.StatusTitleTextView, Fonts.MUSEO_1);
		Fonts.getInstance().setTextViewFont(holder.shoppingCartStatusTextView, Fonts.MUSEO);
		Fonts.getInstance().setTextViewFont(holder.TimeHeaderTextView, Fonts.MUSEO_1);
		Fonts.getInstance().setTextViewFont(holder.ShoppingCartTimeTextView, Fonts.MUSEO);

		Fonts.getInstance().setTextViewFont(holder.txtHeaderTransferName, Fonts.MUSEO_1);
		Fonts.getInstance().setTextViewFont(holder.txtHeaderTransferType, Fonts.MUSEO);
		
		Fonts.getInstance().setTextViewFont(holder.AdultHeaderTextView, Fonts.MUSEO_1);
		Fonts.getInstance().setTextViewFont(holder.ShoppingCartAdultTextView, Fonts.MUSEO);
		Fonts.getInstance().setTextViewFont(holder.ChildrenHeaderTextView, Fonts.MUSEO_1);
		Fonts.getInstance().setTextViewFont(holder.ShoppingCartChildTextView, Fonts.MUSEO);
		
		Fonts.getInstance().setTextViewFont(holder.fromAed, Fonts.MUSEO_1);
		
		Fonts.getInstance().setTextViewFont(holder.ShoppingCartPriceTotal, Fonts.MUSEO_1);

		// These values decide the branch: the tour branch needs a non-null tour name and adult
		// count; otherwise the visa branch needs all three visa fields. An entry matching neither
		// keeps whatever the recycled view last displayed.
		String tourName = shoppingCartObject.getTourName();
		String tourAdult = shoppingCartObject.getSelectedAdult();

		String visaType = shoppingCartObject.getVisaType();
		String visaCategory = shoppingCartObject.getTotalVisa();
		String visaNationality = shoppingCartObject.getVisaNationality();

		// Only a starting value; the visa branch replaces it with the converted price before
		// display.
		double visaPrice = shoppingCartObject.getVisaPrice();
		holder.txtHeaderTransferType.setText(shoppingCartObject.getTransferType());

		//service type check

		if (tourName !=null && tourAdult != null){
			// Tour rows hide nationality and restore the child column and separator that a
			// previously shown visa row may have hidden.
			holder.NationalityLinearLayout.setVisibility(View.GONE);
			holder.DateTitleTextView.setText("Tour Date");
			holder.TimeHeaderTextView.setText("Time");
			holder.AdultHeaderTextView.setText("Adult");
			holder.ChildrenHeaderTextView.setVisibility(View.VISIBLE);
			holder.line.setVisibility(View.VISIBLE);
			holder.ShoppingCartChildTextView.setVisibility(View.VISIBLE);
			holder.tourTypeName.setText(shoppingCartObject.getTourName());
			holder.shoppingCartDateTextView.setText(shoppingCartObject.getTourDate());


			// Only three status texts pick a color; any other text keeps the color the recycled
			// view already had, and a null status leaves the old status text in place.
			if(shoppingCartObject.getTourStatus()!=null){
				if(shoppingCartObject.getTourStatus().equalsIgnoreCase("Available")){

					holder.shoppingCartStatusTextView.setTextColor(mContext.getResources().getColor(R.color.statusConfirmed));
				}else if(shoppingCartObject.getTourStatus().equalsIgnoreCase("On Request")){
					holder.shoppingCartStatusTextView.setTextColor(mContext.getResources().getColor(R.color.statusOnRequest));
				}else if(shoppingCartObject.getTourStatus().equalsIgnoreCase("Not Available")){
					holder.shoppingCartStatusTextView.setTextColor(mContext.getResources().getColor(R.color.statusCancelled));

				}

				holder.shoppingCartStatusTextView.setText(shoppingCartObject.getTourStatus());

			}


			
			// getPackageName returning null makes equalsIgnoreCase throw a NullPointerException,
			// which is caught here; the package label then keeps its previous visibility.
			try
			{
				if(!shoppingCartObject.getPackageName().equalsIgnoreCase(""))
				{
					holder.pkgnmae_title_textview.setVisibility(View.VISIBLE);
					holder.pkgnmae_title_textview.setText("Package Name: "+shoppingCartObject.getPackageName());
				}
				else
				{
					holder.pkgnmae_title_textview.setVisibility(View.GONE); 
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}

			// Each of the three paths yields the text "Total" followed by the current currency
			// code.
			if(RaynaCurrencyManager.currentCurrency.equals("AED") || RaynaCurrencyManager.currentCurrency.equals("SAR"))
			{
				if(RaynaCurrencyManager.currentCurrency.equals("AED"))
				{
					holder.fromAed.setText("Total AED");
				}
				else
				{
					holder.fromAed.setText("Total SAR");
				}
			}
			else
			{
				holder.fromAed.setText("Total "+RaynaCurrencyManager.currentCurrency);
			}
			// Filled either by summing the combo sub-tours or from the entry's stored totals.
			double totalcost = 0.0;
			double totalagentBuyPrice = 0.0;

			Log.d("test","price of Item:"+shoppingCartObject.getTotalPrice());
			Log.d("test","is combo:"+shoppingCartObject.isCombo());
			
			// A combo hides the single-tour sections and instead inflates one child view per
			// sub-tour into the combo layout.
			if(shoppingCartObject.isCombo())
			{
				holder.linLayShopingCartComboLayout.setVisibility(View.VISIBLE);
				holder.linLayShopingCartCommonInfo.setVisibility(View.GONE);
				holder.linLayShoppingCartTourStatus.setVisibility(View.GONE);
				holder.linLayTime.setVisibility(View.GONE);
				holder.linLaytTransferType.setVisibility(View.GONE);

				List<Tour> listTours = shoppingCartObject.getListTours();

				Log.d("test","list tour:"+listTours.size());

				// Required because a recycled row may still hold child views from an earlier
				// binding; without it sub-tours would be appended twice.
				holder.linLayShopingCartComboLayout.removeAllViews();

				for (int i = 0; i < listTours.size(); i++)
				{
					View view = View.inflate(mContext,R.layout.item_combo_tour, null);
					
					Log.d("test","combo");

					Log.d("test","total cost for tour adapter:"+listTours.get(i).getTotalCostForTour());

					// Each sub-tour's cost adds to the row total; an agent buying price of null is
					// skipped rather than unboxed.
					totalcost += listTours.get(i).getTotalCostForTour();
					if(listTours.get(i).getAgentBuyingPrice() != null)
						totalagentBuyPrice += listTours.get(i).getAgentBuyingPrice();

					TextView txtComboTitle = (TextView) view.findViewById(R.id.txtShoppingCartComboTitle);	
					TextView txtComboTourOption = (TextView) view.findViewById(R.id.txtShoppingCartComboTourOptionText);					
					TextView txtComboTourDate = (TextView) view.findViewById(R.id.txtShopingCartTourOptionDate);
					TextView txtComboTourStatus = (TextView) view.findViewById(R.id.txtShopingCartTourOptionStatus);
					TextView txtComboTourDateLable = (TextView) view.findViewById(R.id.txtTourDateLable);
					TextView txtComboTourStatusLable = (TextView) view.findViewById(R.id.txtTourStatusLable);
					TextView txtComboTransferType = (TextView)view.findViewById(R.id.txt_transferHeader);
					TextView txtComboTransferName = (TextView)view.findViewById(R.id.txt_transferType);
					TextView txtComboTimeHeader = (TextView)view.findViewById(R.id.txt_timeHeader);
					TextView txtComboTimeValue = (TextView)view.findViewById(R.id.txt_timeValue);
					TextView pkgnmae_title_textview = (TextView)view.findViewById(R.id.pkgnmae_title_textview);

					txtComboTourDateLable.setText("Tour Date");
					txtComboTourStatusLable.setText("Tour Status");

					// With width 0 and weights 0.8 and 1.2, labels take 40% and values 60% of the
					// line width.
					LinearLayout.LayoutParams paramsLeft = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT);
					paramsLeft.weight = 0.8f;

					LinearLayout.LayoutParams paramsReight = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT);
					paramsReight.weight = 1.2f;


					// Padding is given in raw pixels: 10 above and 5 below each text.
					txtComboTourDate.setPadding(0,10,0,5);
					txtComboTourStatus.setPadding(0,10,0,5);
					txtComboTourDateLable.setPadding(0,10,0,5);
					txtComboTourOption.setPadding(0,10,0,5);
					txtComboTitle.setPadding(0,10,0,5);
					txtComboTransferType.setPadding(0,10,0,5);
					txtComboTransferName.setPadding(0,10,0,5);
					txtComboTimeHeader.setPadding(0,10,0,5);
					txtComboTimeValue.setPadding(0,10,0,5);

					txtComboTitle.setLayoutParams(paramsLeft);
					txtComboTourDateLable.setLayoutParams(paramsLeft);
					txtComboTourStatusLable.setLayoutParams(paramsLeft);
					txtComboTransferType.setLayoutParams(paramsLeft);
					txtComboTimeHeader.setLayoutParams(paramsLeft);

					txtComboTourOption.setLayoutParams(paramsReight);
					txtComboTourDate.setLayoutParams(paramsReight);
					txtComboTourStatus.setLayoutParams(paramsReight);
					txtComboTransferName.setLayoutParams(paramsReight);
					txtComboTimeValue.setLayoutParams(paramsReight);

					txtComboTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
					txtComboTourOption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
					txtComboTourDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
					txtComboTourStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
					txtComboTourDateLable.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
					txtComboTourStatusLable.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
					txtComboTransferType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
					txtComboTransferName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);

					Fonts.getInstance().setTextViewFont(txtComboTitle, Fonts.MUSEO_1);

					Fonts.getInstance().setTextViewFont(txtComboTransferType, Fonts.MUSEO_1);
					Fonts.getInstance().setTextViewFont(txtComboTourDateLable, Fonts.MUSEO_1);
					Fonts.getInstance().setTextViewFont(txtComboTourStatusLable, Fonts.MUSEO_1);
					Fonts.getInstance().setTextViewFont(txtComboTimeHeader, Fonts.MUSEO_1);

					Fonts.getInstance().setTextViewFont(txtComboTourOption, Fonts.MUSEO);
					Fonts.getInstance().setTextViewFont(txtComboTourDate, Fonts.MUSEO);
					Fonts.getInstance().setTextViewFont(txtComboTourStatus, Fonts.MUSEO);
					Fonts.getInstance().setTextViewFont(txtComboTransferName, Fonts.MUSEO);
					Fonts.getInstance().setTextViewFont(txtComboTimeValue, Fonts.MUSEO);

					// Sub-tours are numbered from 1, so the first is titled "Tour 1".
					txtComboTitle.setText("Tour "  + (i+1));
					txtComboTourOption.setText(listTours.get(i).getCurrentTourRateOption().getTourOptionName());

					txtComboTransferName.setText(listTours.get(i).getTransferName());

					// Tours with multiple time slots show tourStartTime, the others startTime;
					// both are converted from FORMAT8 to FORMAT10 by RaynaUtils.getDateString.
					if(listTours.get(i).getMultipletimeslot())
					{
						txtComboTimeValue.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT8,RaynaUtils.DATE_FORMAT.FORMAT10,listTours.get(i).getTourStartTime()));
					}
					else
					{
						txtComboTimeValue.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT8,RaynaUtils.DATE_FORMAT.FORMAT10,listTours.get(i).getStartTime()));
					}


					if(listTours.get(i).getTravellDate() != null){
						txtComboTourDate.setText(listTours.get(i).getTravellDate());
					}
					// Unlike the single-tour branch, there is no null check here, so each sub-tour
					// must carry a status.
					if(listTours.get(i).getTourStatus().equalsIgnoreCase("Available")){
						txtComboTourStatus.setTextColor(mContext.getResources().getColor(R.color.statusConfirmed));
					}else if(listTours.get(i).getTourStatus().equalsIgnoreCase("On Request")){
						txtComboTourStatus.setTextColor(mContext.getResources().getColor(R.color.statusOnRequest));
					}else if(listTours.get(i).getTourStatus().equalsIgnoreCase("Not Available")){
						txtComboTourStatus.setTextColor(mContext.getResources().getColor(R.color.statusCancelled));
					}

					txtComboTourStatus.setText(listTours.get(i).getTourStatus());


					holder.linLayShopingCartComboLayout.addView(view);
				}
			}
			else
			{
				// A single tour uses the totals already stored on the entry.
				totalcost = shoppingCartObject.getTotalPrice();
				totalagentBuyPrice = shoppingCartObject.getTotalAgentBuingPrice();

				holder.linLayShopingCartComboLayout.setVisibility(View.GONE);
				holder.linLayShopingCartCommonInfo.setVisibility(View.VISIBLE);
				holder.linLayShoppingCartTourStatus.setVisibility(View.VISIBLE);
				holder.linLayTime.setVisibility(View.VISIBLE);
				holder.linLaytTransferType.setVisibility(View.VISIBLE);
				holder.ShoppingCartTimeTextView.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT8,RaynaUtils.DATE_FORMAT.FORMAT10,shoppingCartObject.getStartTime()));

			}

			Log.d("test", "price price in adapter:"+totalcost);
			
			// For combos this replaces the stored total with the sub-tour sum; the price shown
			// below is read back from this value.
			mShoppingCartList.get(position).setTotalPrice(totalcost);
			String amount;
			double price;
			// Stored prices are in AED; other currencies divide by the exchange value and round to
			// two decimals, for example 100 / 3 = 33.333 formatted as "33.33" and parsed to 33.33.
			if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
				amount = (newFormat.format(shoppingCartObject.getTotalPrice() / RaynaCurrencyManager.currentCurrencyExchangeValue));
				price = Double.valueOf(amount);
			} else
				price = shoppingCartObject.getTotalPrice();

			// Runs on every tour row bind, scrolling included, after the total has been written
			// back to the list.
			fragmentHolidayShoppingCart.updatData();
			

			holder.ShoppingCartPriceTotal.setText(RaynaUtils.displayCurrency(price));


			holder.ShoppingCartAdultTextView.setText(shoppingCartObject.getSelectedAdult());
			holder.ShoppingCartChildTextView.setText(shoppingCartObject.getSelectedChild());
		}else if(visaType != null && visaCategory != null && visaNationality != null){
			holder.NationalityLinearLayout.setVisibility(View.VISIBLE);
			
			holder.DateTitleTextView.setText("Travel Date");
			holder.TimeHeaderTextView.setText("No.Of Visa");
			holder.AdultHeaderTextView.setText("Express");
			holder.ChildrenHeaderTextView.setVisibility(View.GONE);
			holder.line.setVisibility(View.GONE);
			holder.NationalityTextView.setText(shoppingCartObject.getVisaNationality());
			
			holder.ShoppingCartTimeTextView.setText(shoppingCartObject.getNoOfVisa());
			holder.tourTypeName.setText(visaType);
			
			// An express value of 1 shows "No"; every other value shows "Yes".
			if(shoppingCartObject.getExpressVisa() == 1)
			{
				holder.ShoppingCartAdultTextView.setText("No");
			}
			else
			{
				holder.ShoppingCartAdultTextView.setText("Yes");
			}
			
			holder.ShoppingCartChildTextView.setVisibility(View.GONE);
			
			holder.shoppingCartDateTextView.setText(shoppingCartObject.getSelectedVisaDate());
			
			if(RaynaCurrencyManager.currentCurrency.equals("AED") || RaynaCurrencyManager.currentCurrency.equals("SAR"))
			{
				if(RaynaCurrencyManager.currentCurrency.equals("AED"))
				{
					holder.fromAed.setText("Total AED");
				}
				else
				{
					holder.fromAed.setText("Total SAR");
				}
			}
			else
			{
				holder.fromAed.setText("Total "+RaynaCurrencyManager.currentCurrency);
			}

			// Same conversion as the tour branch, applied to the visa price.
			if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
				String amount = (newFormat.format(shoppingCartObject.getVisaPrice() / RaynaCurrencyManager.currentCurrencyExchangeValue));
				visaPrice = Double.valueOf(amount);
			} else
				visaPrice = shoppingCartObject.getVisaPrice();

			holder.ShoppingCartPriceTotal.setText(RaynaUtils.displayCurrency(visaPrice));
			
			holder.linLayTime.setVisibility(View.VISIBLE);
		}
		ShoppingCartObject shoppingCartObject1 = shoppingCartObject;
		// Each tap inflates a new options dialog whose three text views carry their own listeners;
		// position is captured from this bind.
		holder.editImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				LayoutInflater inflater = (LayoutInflater) mContext.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View layoutMainSort = inflater.inflate(R.layout.sort_dialog_activity, null);

				TextView editDetailsText = (TextView) layoutMainSort.findViewById(R.id.edit_details_text);
				TextView deleteItemText = (TextView) layoutMainSort.findViewById(R.id.delete_item_text);
				TextView cancellation = layoutMainSort.findViewById(R.id.cancellation_text);


				cancellation.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						alertDialog.dismiss();
						tourPosition = position;
						// More than one sub-tour is treated as a combo and sends the combo id with
						// cart id "0"; otherwise the cart id is sent with combo id "0", which
						// showCancellationPolicy reads as a single service.
						if(mShoppingCartList.get(position).getListTours().size() > 1)
						{
							//combo case
							showCancellationPolicy("0",mShoppingCartList.get(position).getComboId());
						}
						else
						{
							//single service case
							showCancellationPolicy(mShoppingCartList.get(position).getCartID(),"0");
						}
					}
				});


				editDetailsText.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// Only tour entries are handled; for other item types the tap does nothing
						// and the dialog stays open.
						if (shoppingCartObject1.getItemType() == ShoppingCartObject.TOUR) {
							TourModel.getInstance().setCurrentMode(TourModel.EDIT);
							TourModel.getInstance().setCurrentCartId(mShoppingCartList.get(position).getCartID());
							ShoppingCartManager.getInstance().setCurrentShoppinCartObject(shoppingCartObject1);
							TourModel.getInstance().setCurrentCartTourName(mShoppingCartList.get(position).getTourName());
							if (shoppingCartObject1.isCombo()) {
								// The discount text must parse as a double, and the city id below
								// as an int, or a NumberFormatException ends the click.
								TourModel.getInstance().setCurrentComboDiscount(Double.parseDouble(shoppingCartObject1.getDiscount()));
							}
							SetterPrefferdCity setToursCity = new SetterPrefferdCity();
							setToursCity.setCityId(Integer.parseInt(mShoppingCartList.get(position).getCityID()));
							setToursCity.setCountryId(mShoppingCartList.get(position).getCountryId());
							TourModel.getInstance().setCurrentPrefferCity(setToursCity);

							alertDialog.dismiss();

							// The tour singletons above must be set before
							// ActivitySelectNoOfTraveller starts, since only the row position
							// travels in the intent extra.
							fragmentHolidayShoppingCart.finishActivity();
							Intent toursInent = new Intent(mContext, ActivitySelectNoOfTraveller.class);

							toursInent.putExtra("shoppingcartObjectPosition",position);
							mContext.startActivity(toursInent);
						}
					}


				});


				deleteItemText.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						alertDialog.dismiss();
						//delete item from shoping cart
						if (mShoppingCartList.size() > 0) {
							// Checks the position against the current size because the list may
							// have shrunk since the row was bound.
							if(mShoppingCartList.size() > position)
							{
								SetterMoEnginTrack setMoEngin = new SetterMoEnginTrack();
								// The same rule as for cancellation: more than one sub-tour means
								// a combo delete by combo id, otherwise a delete by cart id.
								if(mShoppingCartList.get(position).getListTours().size() > 1)
								{
									deleteItemFromShopingCart("0",mShoppingCartList.get(position).getComboId());
									setMoEngin.setService("ComboTours");
									setMoEngin.setId(mShoppingCartList.get(position).getComboId());
								}
								else
								{
									deleteItemFromShopingCart(mShoppingCartList.get(position).getCartID() + "","0");
									setMoEngin.setService("Tours");
									setMoEngin.setId(mShoppingCartList.get(position).getTourId());
								}
								currentPos = position;	
								setMoEngin.setName(mShoppingCartList.get(position).getTourName());
								// The stored AED total is rounded to two decimals for the tracking
								// record.
								setMoEngin.setPrice(Double.valueOf(newFormat.format(mShoppingCartList.get(position).getTotalPrice())));
				
								try{
									// Non-numeric adult or child text is ignored, leaving those
									// tracking fields at their defaults.
									setMoEngin.setAdult(Integer.parseInt(mShoppingCartList.get(position).getSelectedAdult()));
									setMoEngin.setChild(Integer.parseInt(mShoppingCartList.get(position).getSelectedChild()));
								}catch(Exception e){}
								
								AppPreference appPreference = new AppPreference(mContext);
								if(appPreference.getLoginFlag())
									setMoEngin.setEmail(appPreference.getEmail());
							
								// The tracking record is turned into JSON and only logged, and
								// only when getIsMoengage returns 0.
								Gson gson = new Gson();
								String jsonString = gson.toJson(setMoEngin);
								try {
									JSONObject jsonObject = new JSONObject(jsonString);
									if(Pref.getInstance(mContext).getIsMoengage() == 0){
										Log.d("test", "Track Event: Delete Tour: "+jsonObject.toString());
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}

					}
				});

				final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				// The field is assigned here, before show, so the option listeners created above
				// find a dialog to dismiss when tapped.
				alertDialog = builder.create();
				alertDialog.setCancelable(true);
				alertDialog.setView(layoutMainSort);
				alertDialog.show();

			}
		});

		return convertView;
	}
	/**
	 * Builds a getcancellationpolicy request. A comboId of "0" marks a single service keyed by
	 * cartID; any other value sends the combo id as the cart id with isCombo true.
	 */
	private void showCancellationPolicy(String cartID, String comboId) {
		CommonPayload commonPayload = new CommonPayload();
		commonPayload.setToken(Pref.getInstance(mContext).getToken());
		commonPayload.setApiname("getcancellationpolicy");


		AppPreference appPreference = new AppPreference(mContext);
		String guestUserId = appPreference.getUserId();

		String dateNow;

		Calendar cal = Calendar.getInstance();
		// English locale keeps the digits Western whatever the device setting; for example 5 March
		// 2024 at 14:07 formats as 2024/03/05/14/07.
		SimpleDateFormat dt = new SimpleDateFormat("yyyy/MM/dd/HH/mm",Locale.ENGLISH);
		dateNow = dt.format(cal.getTime());

		Payload payload = new Payload();
		payload.setGuestUserId(guestUserId);
		payload.setCurrentDate(dateNow);

		if(comboId.equalsIgnoreCase("0"))
		{
			payload.setUserCartId(cartID);
			payload.setIsCombo(false);
		}
		else
		{
			payload.setUserCartId(comboId);
			payload.setIsCombo(true);
		}
		commonPayload.setPayload(payload);

		Gson gson = new Gson();
		String json = gson.toJson(commonPayload);
		Log.d("test", "Payload:"+json);

		// The reply is delivered to HandlerShowCancellationPolicy as a String in msg.obj.
		new WebServicePOST(mContext, new HandlerShowCancellationPolicy(),mContext.getString(R.string.urlCommonAPIWeb), json).execute();
	}

	/**
	 * Parses the policy reply, stores it in the ModelShoppingCart singleton and gives service
	 * entries the tour option names of the row at tourPosition before opening the policy screen.
	 */
	private class HandlerShowCancellationPolicy extends Handler {

		public HandlerShowCancellationPolicy() {
			super();
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			String Response = (String) msg.obj;
			Log.d("test", "Response:" + Response);
			// A null reply does nothing, so no policy screen opens.
			if (Response != null )
			{
				SetterCancellationPolicyResponse setterCancellationPolicyResponse = ShoppingCartParser.getCancellationPolicy(Response);
				ModelShoppingCart.getInstance().setSetterCancellationPolicyResponse(setterCancellationPolicyResponse);
				for(int i =0 ;i < ModelShoppingCart.getInstance().getSetterCancellationPolicyResponse().getAllServiceType().size();i++)
				{
					// Each service entry is compared with every sub-tour of the saved row; when
					// the user cart id matches, the sub-tour's option name becomes the entry's
					// tour name.
					for(int j =0; j< mShoppingCartList.get(tourPosition).getListTours().size();j++)
					{
						// The sub-tour shopping cart id must be numeric text, or parseInt throws
						// inside the handler.
						if(ModelShoppingCart.getInstance().getSetterCancellationPolicyResponse().getAllServiceType().get(i).getUserCartId() ==
								Integer.parseInt(mShoppingCartList.get(tourPosition).getListTours().get(j).getShoppingCartId()  ))
						{
							ModelShoppingCart.getInstance().getSetterCancellationPolicyResponse().getAllServiceType().get(i).setTourName(
									mShoppingCartList.get(tourPosition).getListTours().get(j).getCurrentTourRateOption().getTourOptionName());
						}
					}

				}

				// The policy data is not put in the intent; it stays in the ModelShoppingCart
				// singleton set above, and only the service name travels as an extra.
				Intent intent = new Intent(mContext, ActivitySCCancellationPolicy.class);
				intent.putExtra("serviceName","Tour");
				mContext.startActivity(intent);
			}
		}
	}
	/**
	 * Builds a DeleteShoppingCartItem request. A comboID of "0" deletes one cart entry by Cartid;
	 * any other value sends user cart id "0" with the combo id and isCombo true, while productId
	 * is set to Cartid in both cases.
	 */
	public void deleteItemFromShopingCart(String Cartid, String comboID){

		String URL = mContext.getString(R.string.urlCommonAPIWeb);
		Payload payload = new Payload();

		AppPreference appPreference = new AppPreference(mContext);
		appPreference.getUserName();
		String userId = appPreference.getUserId();

		payload.setGuestUserId(appPreference.getUserId());
		payload.setUserId(userId);
		payload.setProductId(Cartid);

		if(comboID.equalsIgnoreCase("0"))
		{// for single service this will be 0 and for combo it will be combo id
			payload.setUserCartId(Cartid);
			payload.setComboId("0");
		}
		else
		{
			payload.setUserCartId("0");//set 0 for combo
			payload.setComboId(comboID);
			payload.setIsCombo(true);
		}

		// The agent id comes from the first home entry of the white-label details, so that list
		// must hold at least one element.
		payload.setAgentId(""+ ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());

		CommonPayload commonPayload = new CommonPayload();
		commonPayload.setToken(Pref.getInstance(mContext).getToken());
		commonPayload.setApiname("DeleteShoppingCartItem");
		commonPayload.setPayload(payload);

		Gson gson = new Gson();
		String json = gson.toJson(commonPayload);
		Log.d("test", "Palod:"+json);

		// The reply goes to HandlerDeleteShpoingCartItem, which refreshes the fragment for the row
		// saved in currentPos.
		new ThreadGetResponsePost(mContext, new HandlerDeleteShpoingCartItem(), URL, json).execute();

	}

	/**
	 * Caches the child views of one inflated row so recycled rows can be rebound without repeated
	 * lookups.
	 */
	private class ViewHolder {
		private TextView DateTitleTextView;
		private TextView StatusTitleTextView;
		private TextView TimeHeaderTextView;
		private TextView AdultHeaderTextView;
		private TextView ChildrenHeaderTextView;
		private TextView NationalityHeaderTextview;
		private LinearLayout NationalityLinearLayout;
		private TextView ShoppingCartPriceTotal;
		private TextView tourTypeName;
		private TextView shoppingCartDateTextView;
		private TextView shoppingCartStatusTextView;
		private TextView ShoppingCartTimeTextView;
		private TextView ShoppingCartAdultTextView;
		private TextView ShoppingCartChildTextView;
		private TextView NationalityTextView;
		private TextView pkgnmae_title_textview;
		private ImageView shopping_cart_edit_image;
		private LinearLayout linLayShoppingCartTourStatus;
		private TextView deleteTextView;
		private TextView editTextView;
		private TextView fromAed;
		private LinearLayout linLayTime;
		private LinearLayout linLayShopingCartComboLayout;
		private LinearLayout linLayShopingCartCommonInfo;
		private LinearLayout linLaytTransferType;
		private View line;
		private ImageView tourTypeImage;
		private ImageView editImage;
		private TextView txtHeaderTransferName,txtHeaderTransferType;

		private LinearLayout linLayInfant;
		private TextView txtHeaderInfant,txtInfant;

	}
	
	/**
	 * Shows the server's Message text as a toast and then asks the fragment to update for
	 * currentPos. If the reply is not a JSON object with a Message field, the JSONException is
	 * caught and neither the toast nor the refresh happens.
	 */
	public class HandlerDeleteShpoingCartItem extends Handler
	{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			String Response = (String)msg.obj ;
			Log.d("test", "Response:"+Response);
			
			try {
				JSONObject jsonObject = new JSONObject(Response);
				Toast.makeText(mContext,jsonObject.getString("Message"), Toast.LENGTH_LONG).show();
				
				fragmentHolidayShoppingCart.updateData(currentPos);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
	}
	
	
	
}
