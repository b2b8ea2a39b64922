/*
 * Shows one day of a holiday package itinerary and lets the user step to the next day or add the
 * whole package to the cart. initviews reads the day index and ids from the intent and
 * preferences, sums the chosen tours and hotel price, registers this activity with HolidayManager
 * and requests that day's details. The matching callback fills the RecyclerView, the header image
 * and the buttons. The next-day button replaces this screen with a new instance for index
 * dayNumber + 1. The book button builds a cart request from the singleton models HolidayTourModel
 * and ModelRoomData, posts it as JSON through WebServicePOST, and HandelrAddCart opens the
 * shopping cart on success.
 */
package com.valrilio.goa.holiday;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.AppPreference;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.Utils.Utility;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.holiday.PackagePref.PackagePref;
import com.valrilio.goa.holiday.PackagePref.PackagePrefPassingDeatail;
import com.valrilio.goa.holiday.adapter.PackageItirenaryPerDayAdapterRecyCleView;
import com.valrilio.goa.holiday.listener.InterfaceHolidayPerDayDetails;
import com.valrilio.goa.holiday.model.HolidayListObject;
import com.valrilio.goa.holiday.model.HolidayLstShoppingCartDatum;
import com.valrilio.goa.holiday.model.HolidayShoppingCartDetail;
import com.valrilio.goa.holiday.model.HolidayTourModel;
import com.valrilio.goa.holiday.model.HotelDetail;
import com.valrilio.goa.holiday.model.PackageHotelXmlTourObject;
import com.valrilio.goa.holiday.model.PackageItineraryPerDay;
import com.valrilio.goa.holiday.model.PackageTourObject;
import com.valrilio.goa.holiday.model.PackageXmlHotelRoomSerarchbject;
import com.valrilio.goa.holiday.model.SetterPackageXmlHotelAddToCart;
import com.valrilio.goa.holiday.model.SetterPackageXmlHotelRoomSearch;
import com.valrilio.goa.holiday.model.XmlHotelOptionDetail;
import com.valrilio.goa.holiday.model.lstPackageTour;
import com.valrilio.goa.holiday.payloadSetter.ModelRoomData;
import com.valrilio.goa.holiday.payloadSetter.RoomDatum;
import com.valrilio.goa.holiday.payloadSetter.SetterPackageXmlHoteAddToCartlPayload;
import com.valrilio.goa.holiday.payloadSetter.SetterPackageXmlHotelPayload;
import com.valrilio.goa.markup.Markup;
import com.valrilio.goa.network.NetworkManager;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.network.WebServicePOST;
import com.valrilio.goa.raynab2b.utils.Utils;
import com.valrilio.goa.sharelist.ShareListAdapter;
import com.valrilio.goa.shoppingcart.ActivityShoppingCart;
import com.valrilio.goa.shoppingcart.manager.ShoppingCartManger;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.tourmodule.setters.TimeSlot;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONObject;

/**
 * The activity is its own click listener, share-list listener and per-day callback, so the views,
 * the share dialog and HolidayManager all call back into this one object.
 */
public class HolidayItinerayPerDayDetails extends AppCompatActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, InterfaceHolidayPerDayDetails
{

	private PackageHotelXmlTourObject mPackageHotelXmlTourObject;

	private List<lstPackageTour>	mLstPackageItinerary;
	private PackageTourObject		mHolidayHotelTourListObject;
	private HolidayListObject mHolidayListObject;

	private TextView titleTxt, buttonEditHotel, buttonEditTour;
	// List item, list itinerary
	private ListView		mHolidayItinerayList;
	/**
	 * Package total rounded to two decimals in initviews from tours plus hotel; after a successful
	 * add-to-cart, the current cart totals are added onto it.
	 */
	Double					btouPckPrice;
	private Toolbar			toolbar;
	private CollapsingToolbarLayout	collapsingToolbar;
	private NetworkImageView	gallery1;
	RelativeLayout			backImage;
	private Button				btnNextDay, btnbook_online_btn;
	private RecyclerView		dayItineraryListView;
	private PackageItirenaryPerDayAdapterRecyCleView mPackageItirenaryPerDayAdapterRecyCleView;
	private Dialog							dialog;
	private List<ResolveInfo>				shareList;
	private PackageXmlHotelRoomSerarchbject	mPackageXmlHotelRoomSerarchbject;
	private ImageView						shareImageView;
	private int								packageId, cityId, countryId;
	/**
	 * dayNumber is the zero-based index of the shown day in the itinerary list, parsed from the
	 * string extra "position". totalItinery is that list's size, so the last day is the one where
	 * dayNumber + 1 equals totalItinery.
	 */
	int									itineraryId, totalItinery, dayNumber;
	private String							packageName, date, cityName, CountryCode;

	/**
	 * Ten labels handed to the per-day adapter together with the day data; how they are indexed is
	 * decided in the adapter.
	 */
	private String							dayArray[] =
												{ "Day 1", "Day 2", "Day 3", "Day 4",
													"Day 5", "Day 6", "Day 7", "Day 8",
													"Day 9", "Day 10" };
	AppBarLayout							appBarLayout;
	private ProgressBar						mProgressBar;
	/**
	 * Filled from HolidayManager when the response callback fires; null until then.
	 */
	private PackageItineraryPerDay			mPackageItineraryPerDay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.holiday_itirenary_daybyday_activity);
		
		initviews();
	}

	/**
	 * Reads the ids, wires the views and fires the day request; it relies on the layout set in
	 * onCreate for every findViewById call.
	 */
	private void initviews() {
		// Without extras, the ids keep their defaults of 0 and the names stay null, yet the
		// request below is still sent with those values.
		Bundle b = getIntent().getExtras();
		if (b != null) {
			// The position arrives as a string, so a missing or non-numeric value throws
			// NumberFormatException here; onClick sends it back in the same string form.
			dayNumber = Integer.parseInt(b.getString("position"));
			packageId = b.getInt("PACKAGEID");
			itineraryId = b.getInt("itineraryId");
			packageName = PackagePrefPassingDeatail.getInstance(this).getPACKAGE_NAME();

			// City and country ids are stored as strings in preferences and must parse as
			// integers.
			cityId = Integer.parseInt(PackagePrefPassingDeatail.getInstance(this).getCITY_ID());
			countryId = Integer.parseInt(PackagePrefPassingDeatail.getInstance(this).getCOUNTRY_ID());
			 date=PackagePrefPassingDeatail.getInstance(this).getKEY_TRAVEL_DATE_a();
			cityName = PackagePrefPassingDeatail.getInstance(this).getCITY_Name();
			CountryCode = PackagePrefPassingDeatail.getInstance(this).getCOUNTRY_Name();
		}

		// Read before the request so that both the callback and the next-day button can tell
		// whether this is the last day.
		totalItinery = HolidayTourModel.getInstance().getItinerayperdayList().size();
		btnNextDay = (Button) findViewById(R.id.review_book_now);
		btnbook_online_btn = (Button) findViewById(R.id.book_online_btn);
		Fonts.getInstance().setButtonFont(btnNextDay, Fonts.MUSEO_1);
		Fonts.getInstance().setButtonFont(btnbook_online_btn, Fonts.MUSEO_1);

		appBarLayout = (AppBarLayout) findViewById(R.id.MyAppbar);
		// A failure here is only logged, and the two objects stay null.
		try {
			mHolidayHotelTourListObject = HolidayManager.getInstance().getPackageTourObject();
			mPackageHotelXmlTourObject = HolidayManager.getInstance().getPackageHotelXmlTourObject();
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		/** Calculate here itinerary price */
		Double totalTourAmount = 0.0, amountPrice = 0.0;
		// Sums the marked-up price of each tour option chosen for the cart; options at 120.50 and
		// 80 give 200.50. Each price must parse as a double.
		for (int i = 0; i < HolidayTourModel.getInstance().getOptionDetailListForCart().size(); i++) {
			totalTourAmount = totalTourAmount + Double.valueOf(HolidayTourModel.getInstance().getOptionDetailListForCart().get(i).getTourPriceAfterMarkup());
		}

		Double totalHotelPrice = Double.valueOf(0);
		// For the two supplier names checked here, the final selling price is used once. For any
		// other supplier it is multiplied by the room count, so 300 with 2 rooms gives 600. The
		// same split decides which rooms carry a price in SendCallAddtoCart. getSelectedRoom must
		// not be null.
		if (HolidayTourModel.getInstance().getSelectedRoom().getSupplierName().equalsIgnoreCase("gta")
				|| HolidayTourModel.getInstance().getSelectedRoom().getSupplierName().equalsIgnoreCase("hotelbeds")) {
			totalHotelPrice = Double.parseDouble(HolidayTourModel.getInstance().getSelectedRoom().getFinalSellingPrice());
		}
		else {
			int roomCount = ModelRoomData.getInstance().getRoomData().getRoomData().size();
			totalHotelPrice = Double.parseDouble(HolidayTourModel.getInstance().getSelectedRoom().getFinalSellingPrice());
			totalHotelPrice = totalHotelPrice * roomCount;
		}
		// amountPrice stays 0.0, so the total is hotel plus tours; with the numbers above, 600 +
		// 200.50 = 800.50.
		Double totalPrice = Double.parseDouble(String.valueOf(amountPrice)) + Double.parseDouble(String.valueOf(totalHotelPrice))
				+ Double.parseDouble(String.valueOf(totalTourAmount));
		Log.d("ItinerryAmount", "amountHotel:" + totalHotelPrice);
		Log.d("ItinerryAmount", "totalTourAmount:" + totalTourAmount);
		Log.d("ItinerryAmount", "amountPrice:" + amountPrice);

		// Locale.ROOT keeps the decimal separator a dot, so the formatted text parses back with
		// Double.valueOf. "#.00" keeps two places, so 800.5 becomes "800.50".
		DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.ROOT));

		btouPckPrice = Double.valueOf(df.format(totalPrice));
		if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
			Double.valueOf(df.format(totalPrice / RaynaCurrencyManager.currentCurrencyExchangeValue));
		}
		else {
			Double.valueOf(df.format(totalPrice));
		}

		// Both buttons stay hidden until the day details arrive;
		// onHolidayPerDayDetailsResponseReceived decides which ones to show.
		btnNextDay.setVisibility(View.GONE);
		btnbook_online_btn.setVisibility(View.GONE);
		btnNextDay.setOnClickListener(this);
		btnbook_online_btn.setOnClickListener(this);
		 backImage = (RelativeLayout) findViewById(R.id.backImage);
		gallery1 = (NetworkImageView) findViewById(R.id.gallery1);
		collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
		mProgressBar = (ProgressBar) findViewById(R.id.holiday_details_progressBar);
		dayItineraryListView = (RecyclerView) findViewById(R.id.tours_review_listview);
		buttonEditHotel = (TextView) findViewById(R.id.buttonEditHotel);
		buttonEditTour = (TextView) findViewById(R.id.buttonEditTour);
		Fonts.getInstance().setTextViewFont(buttonEditHotel, Fonts.MUSEO);
		Fonts.getInstance().setTextViewFont(buttonEditTour, Fonts.MUSEO);

		buttonEditHotel.setOnClickListener(this);
		buttonEditTour.setOnClickListener(this);

		collapsingToolbar.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);
		collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.white));
		collapsingToolbar.setExpandedTitleColor(getResources().getColor(R.color.white));
		collapsingToolbar.setContentScrimColor(getResources().getColor(R.color.app_toolbar));
		collapsingToolbar.setCollapsedTitleTextAppearance(R.style.collapsedappbar);

		// Lets scrolling of the day list drive the collapsing app bar around it.
		ViewCompat.setNestedScrollingEnabled(dayItineraryListView, true);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		final AppBarLayout appbar = (AppBarLayout) findViewById(R.id.MyAppbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);
		}
		// The listener is registered before the request is sent so that the response callback
		// reaches this activity. It is released in onBackPressed or when the request fails.
		HolidayManager.getInstance().registerHotelHolidayPerDayListener(this);

		// The progress bar is hidden again only in the success callback; the failure callback
		// finishes the activity instead.
		toggleProgress(true);
		// The day is identified by package id, that day's itinerary id and its index. The result
		// comes back through the InterfaceHolidayPerDayDetails callbacks below.
		HolidayManager.getInstance().sendXmlPackageGetItenararyDetailByDay(this, String.valueOf(packageId), String.valueOf(itineraryId), dayNumber);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_holiday_details, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The toolbar's up arrow takes the same path as the back key, so the listener is released
		// there too.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		// The menu entry with id action_settings opens the share dialog.
		if (id == R.id.action_settings) {
			shareData();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.sliding_drawer:
				finish();
				break;
			// Adds the whole package to the cart, meaning the hotel and every selected tour, not
			// only this day.
			case R.id.book_online_btn:
					SendCallAddtoCart();
				break;
			case R.id.review_book_now:
				Log.d("TotalList", "totalItinery:" + totalItinery);
				Log.d("TotalList", "dayNumber:" + dayNumber);
				try {
					// On the last day nothing happens because there is no next index; with 5 days
					// and dayNumber 4, the test is false.
					if (totalItinery != dayNumber + 1) {
						mHolidayItinerayList = (ListView) findViewById(R.id.holiday_itinerary_listview);
						Intent mIntent = new Intent(this, HolidayItinerayPerDayDetails.class);
						mIntent.putExtra("PACKAGEID", packageId);
						// The next day's id comes from the shared itinerary list at index
						// dayNumber + 1. An index error lands in the catch below.
						mIntent.putExtra("itineraryId", HolidayTourModel.getInstance().getItinerayperdayList().get(dayNumber + 1).getUniqueDayId());
						mIntent.putExtra("position", "" + (dayNumber + 1));
						// Calling finish after starting the new instance keeps one day screen on
						// the back stack instead of one per day visited.
						startActivity(mIntent);
						finish();
					}
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				break;

			default:
				break;
		}
	}

	public void shareData() {
		// A new dialog is built on every call and kept in the field so that onItemClick can
		// dismiss it.
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.share_dialog_layout);
		ListView shareDialogListview = (ListView) dialog.findViewById(R.id.shareListView);
		shareDialogListview.setOnItemClickListener(this);
		shareList = showAllShareApp();
		// When no app can take plain text, the dialog is never shown.
		if (shareList != null && !shareList.isEmpty()) {
			ShareListAdapter shareAdapter = new ShareListAdapter(this, shareList);
			shareDialogListview.setAdapter(shareAdapter);
			Window window = dialog.getWindow();
			android.view.WindowManager.LayoutParams wlp = window.getAttributes();
			WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			// The dialog takes two thirds of the screen in each direction, so 1080 x 1920 gives
			// 720 x 1280. It is anchored top right with no dimmed background.
			int width = display.getWidth();
			int height = display.getHeight();
			dialog.getWindow().setLayout((2 * width) / 3, (2 * height) / 3);
			wlp.gravity = Gravity.TOP | Gravity.RIGHT;
			wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
			window.setAttributes(wlp);
			dialog.show();
		}
	}

	/**
	 * Lists every activity able to handle a plain-text ACTION_SEND. The extra text only shapes the
	 * query and is not what gets shared.
	 */
	private List<ResolveInfo> showAllShareApp() {
		List<ResolveInfo> appList = new ArrayList<ResolveInfo>();
		Intent shareIntent = new Intent(Intent.ACTION_SEND, null);
		shareIntent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
		shareIntent.setType("text/plain");
		PackageManager pm = getPackageManager();
		return pm.queryIntentActivities(shareIntent, 0);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		// The position indexes shareList directly, which matches because the adapter was built
		// from that same list.
		ActivityInfo activity = shareList.get(position).activityInfo;
		ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
		intent.setType("text/plain");
		// The shared text is a store link for this app's own package name, prefixed with the user
		// name when one is saved.
		String shareBody = "https://play.google.com/store/apps/details?id=" + getApplication().getPackageName();
		if (shareBody != null && !shareBody.isEmpty()) {
			AppPreference pref = new AppPreference(HolidayItinerayPerDayDetails.this);
			String userName = pref.getUserName();
			if (!Utility.isEmpty(userName)) {
				intent.putExtra(Intent.EXTRA_TEXT, userName + " wants you to see this link at Tourfirm.example " + "\n\n" + shareBody);
			}
			else {
				intent.putExtra(Intent.EXTRA_TEXT, "Link shared from Tourfirm.example" + "\n\n" + shareBody);
			}
		}
		else {
			intent.putExtra(Intent.EXTRA_TEXT, "Empty");
		}
		// Setting the component sends the intent straight to the chosen app instead of showing the
		// system chooser.
		intent.setComponent(name);
		startActivity(intent);
		dialog.dismiss();
	}

	private void toggleProgress(boolean show) {
		if (show)
			mProgressBar.setVisibility(View.VISIBLE);
		else
			mProgressBar.setVisibility(View.GONE);
	}
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		HolidayManager.getInstance().DeregisterHotelHolidayPerDayListener();
	}

	@Override
	public void onHolidayPerDayDetailsResponseReceived() {
		toggleProgress(false);
		// The next-day button shows for every day except the last, matching the test in onClick.
		if (dayNumber + 1 == totalItinery) {
			btnNextDay.setVisibility(View.GONE);
		}
		else {
			btnNextDay.setVisibility(View.VISIBLE);
		}
		btnbook_online_btn.setVisibility(View.VISIBLE);
		backImage.setVisibility(View.GONE);
		mPackageItineraryPerDay = HolidayManager.getInstance().getPackageItineraryPerDay();
		// A null result gets a "Data not available" message, and the list, title and image are
		// left unset.
		if (mPackageItineraryPerDay != null) {
			mPackageItirenaryPerDayAdapterRecyCleView = new PackageItirenaryPerDayAdapterRecyCleView(HolidayItinerayPerDayDetails.this, mPackageItineraryPerDay, dayArray);
			dayItineraryListView.setAdapter(mPackageItirenaryPerDayAdapterRecyCleView);
			dayItineraryListView.setHasFixedSize(true);
			dayItineraryListView.setLayoutManager(new LinearLayoutManager(this));
			// Dynamic height for app bar
			Display display = getWindowManager().getDefaultDisplay();
			appBarLayout.setMinimumHeight(display.getHeight());

			// Title and header image come from the first entry of the day's itinerary list, which
			// must not be empty.
			collapsingToolbar.setTitle(mPackageItineraryPerDay.getLstItenary().get(0).getDayHeading());
			gallery1.setDefaultImageResId(R.drawable.ic_splash_screen);
			ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
			try {

				// Spaces become %20 and backslashes become slashes to form a usable URL path. Any
				// failure here leaves the default splash image in place.
				gallery1.setImageUrl(mPackageItineraryPerDay.getLstItenary().get(0).getCityImage().replace(" ", "%20").replace("\\", "/"), imageLoader);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		else {
			Utility.showMessage(HolidayItinerayPerDayDetails.this, "Data not available");
		}
	}

	@Override
	public void onHolidayPerDayDetailsResponseFailed() {
		// With no connection, the shared connection-failed handling runs; otherwise a plain
		// message says the details are missing. In both cases the listener is released and the
		// screen closes.
		if (Utils.getConnectivityStatus(HolidayItinerayPerDayDetails.this) == Utils.TYPE_NOT_CONNECTED) {
			Utils.connectionFailed(HolidayItinerayPerDayDetails.this);
		}
		else {
			Utility.showMessage(HolidayItinerayPerDayDetails.this, "Itineray Details Not Avaiable");
		}
		HolidayManager.getInstance().DeregisterHotelHolidayPerDayListener();
		finish();
	}

	@Override
	public void onHolidayPerDayDetailsEmptyResponseReceived() {

	}

	/**
	 * Returns the start date held in date (yyyy/MM/dd) moved forward by number days and
	 * reformatted by RaynaUtils; number "2" gives the day two days after the start. Calendar
	 * carries over month and year ends. A date that does not parse yields an empty string, while a
	 * non-numeric number throws NumberFormatException, which is not caught here.
	 */
	String getTravelDateFOrCart(String number) {
		String returndate = "";
		Date date1 = null;
		SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
		try {
			date1 = df.parse(date);
			Calendar cal = Calendar.getInstance();
			cal.setTime(date1);
			cal.add(Calendar.DAY_OF_MONTH, Integer.parseInt(number));
			String newDate = df.format(new Date(cal.getTimeInMillis()));
			Log.d("EndDate", "EndDate:" + newDate);
			returndate = RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1_Holiday, RaynaUtils.DATE_FORMAT.FORMAT12_Holiday, newDate);
		}
		catch (ParseException e) {
			e.printStackTrace();
		}

		return returndate;

	}

	/**
	 * Builds the add-to-cart request for the whole package: one hotel entry whose details hold one
	 * line per room, followed by one tour entry per chosen tour option, then passes it to
	 * addToCart. Every value is read from the singleton models and preferences, so those must
	 * already be filled when the book button is pressed.
	 */
	void SendCallAddtoCart() {
		String temp = "";

		temp = NetworkManager.getInstance().getPackageItenararyDetailByDay();
		temp.replace("%252F", "/");
		Log.d("TAG1", temp);
		SetterPackageXmlHotelAddToCart packageXmlhotelAddToCart = new SetterPackageXmlHotelAddToCart();
		packageXmlhotelAddToCart.setAPIName("saveshoppingcartpackage");
		packageXmlhotelAddToCart.setToken(Pref.getInstance(this).getToken());
		SetterPackageXmlHoteAddToCartlPayload cartPayload = new SetterPackageXmlHoteAddToCartlPayload();
		cartPayload.setAgentId(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId().toString());
		cartPayload.setUrl("www.tourfirm.example");
		cartPayload.setPercentage("0");
		// isB2B is true only when the current site URL matches the fixed portal host, compared
		// ignoring case.
		if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agentportal.example")) {
			cartPayload.setIsB2B(true);
		}
		else {
			cartPayload.setIsB2B(false);
		}
		cartPayload.setPercentage("0.0");
		cartPayload.setRateCategoryId(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getRateCategoryId());
		cartPayload.setIsB2C(true);
		cartPayload.setPackageId(PackagePref.getInstance(this).getPACKAGE_ID());
		cartPayload.setGuestUserId("" + new AppPreference(this).getUserId());
		cartPayload.setIsSubAgent("false");
		cartPayload.setParentId("0");

		List<HolidayLstShoppingCartDatum> datumlist = new ArrayList<HolidayLstShoppingCartDatum>();
		HolidayLstShoppingCartDatum datum = new HolidayLstShoppingCartDatum();

		datum.setAdultRate(HolidayTourModel.getInstance().getSelectedRoom().getFinalSellingPrice());
		datum.setCheckInDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1_Holiday, RaynaUtils.DATE_FORMAT.FORMAT5, date));
		datum.setCheckOutDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1_Holiday, RaynaUtils.DATE_FORMAT.FORMAT5, PackagePref.getInstance(this).getEND_DATE()));
		datum.setChildRate("0");
		// Only the first selected hotel is used, and an empty list throws here.
		HotelDetail mHotelDetail = HolidayTourModel.getInstance().getSelectedHotelList().get(0);

		datum.setContractId("" + mHotelDetail.getContractID());
		datum.setCountryId(HolidayTourModel.getInstance().getSelectedRoom().getCountryId());
		datum.setMappingId(mHotelDetail.getMappingId());
		datum.setCityId(PackagePrefPassingDeatail.getInstance(this).getCITY_ID());
		datum.setHotelType(mHotelDetail.getBookingStatus());

		datum.setContractName(mHotelDetail.getContractName());
		datum.setOfficeID(mHotelDetail.getOfficeID());

		datum.setImagePath(mHotelDetail.getHotelFrontImage());
		datum.setInfant("0");
		datum.setIsGuestUser("0");
		datum.setNationality(PackagePrefPassingDeatail.getInstance(this).getCOUNTRY_Name());

		datum.setNoOfAdults(PackagePref.getInstance(this).getPACKAE_TOTAL_ADULT());
		datum.setNoOfChild(PackagePref.getInstance(this).getPACKAE_TOTAL_CHILD());
		datum.setOwnsystemHotelId(mHotelDetail.getOwnsystemHotelId());
		datum.setPercentage("0.0");
		datum.setServiceId(mHotelDetail.getOwnsystemHotelId());
		datum.setServiceName(mHotelDetail.getHotelName());
		ArrayList<HolidayShoppingCartDetail> shopingCartDetails = new ArrayList<HolidayShoppingCartDetail>();
		Double serviceTotal = Double.valueOf(0);
		int nmrOfRoom = ModelRoomData.getInstance().getRoomData().getRoomData().size();
		// One cart detail per room in ModelRoomData. All rooms share the selected room's prices
		// and type; only occupant counts, child ages and room number differ.
		for (int i = 0; i < nmrOfRoom; i++) {
			RoomDatum mRoomDatum = new RoomDatum();
			mRoomDatum = ModelRoomData.getInstance().getRoomData().getRoomData().get(i);
			HolidayShoppingCartDetail cartDetail = new HolidayShoppingCartDetail();

			cartDetail.setTotalSurcharge("0.0");
			cartDetail.setAgentBuyingPrice("" + HolidayTourModel.getInstance().getSelectedRoom().getAgentBuyingPrice());
			cartDetail.setAgentSellingPrice("" + HolidayTourModel.getInstance().getSelectedRoom().getAgentSellingPrice());
			cartDetail.setChild1Age(mRoomDatum.getChild1Age().toString());
			cartDetail.setChild2Age(mRoomDatum.getChild2Age().toString());
			cartDetail.setCityId(HolidayTourModel.getInstance().getSelectedRoom().getCityId());
			cartDetail.setCompanyBuyingPrice(HolidayTourModel.getInstance().getSelectedRoom().getCompanyBuyingPrice());
			cartDetail.setCompanySellingPrice(HolidayTourModel.getInstance().getSelectedRoom().getCompanySellingPrice());
			cartDetail.setCountryId(HolidayTourModel.getInstance().getSelectedRoom().getCountryId());

			cartDetail.setContractId("0");
			cartDetail.setContractName(HolidayTourModel.getInstance().getSelectedRoom().getContractName());

			double DisInPercentage = 0;
			// The discount is the share of the gross price not charged: a final price of 80
			// against a gross of 100 gives 100 - 8000 / 100 = 20.0. It stays 0 when no gross price
			// is set.
			if (HolidayTourModel.getInstance().getSelectedRoom().getGrossWitohutDiscount() != null && !HolidayTourModel.getInstance().getSelectedRoom().getGrossWitohutDiscount().isEmpty())
				DisInPercentage = 100 - ((Double.parseDouble(HolidayTourModel.getInstance().getSelectedRoom().getFinalSellingPrice()) * 100) / Double.parseDouble(HolidayTourModel.getInstance()
						.getSelectedRoom().getGrossWitohutDiscount()));

			cartDetail.setDiscountPer(String.valueOf(DisInPercentage));
			cartDetail.setDiscountPerText("Save " + String.valueOf(DisInPercentage) + "% in discounts*");

			if (mHotelDetail.getEssentialInformation() == null) {
				cartDetail.setEssentialInformation("");
			}
			else {
				cartDetail.setEssentialInformation(mHotelDetail.getEssentialInformation());
			}
			cartDetail.setFinalSellingPrice(mHotelDetail.getFinalSellingPrice().toString());
			cartDetail.setEachoToken(HolidayTourModel.getInstance().getSelectedRoom().getEchoToken());
			if (HolidayTourModel.getInstance().getSelectedRoom().getGrossWitohutDiscount() == null) {
				cartDetail.setGrossWitohutDiscount("0.0");
			}
			else if (!HolidayTourModel.getInstance().getSelectedRoom().getGrossWitohutDiscount().isEmpty()) {
				cartDetail.setGrossWitohutDiscount(HolidayTourModel.getInstance().getSelectedRoom().getGrossWitohutDiscount());
			}
			else {
				cartDetail.setGrossWitohutDiscount("0.0");
			}

			if (HolidayTourModel.getInstance().getSelectedRoom().getIncudedOfferDiscount() == null) {
				cartDetail.setIncudedOfferDiscount("0.0");
			}
			else if (!HolidayTourModel.getInstance().getSelectedRoom().getIncudedOfferDiscount().equalsIgnoreCase("")) {
				cartDetail.setIncudedOfferDiscount(HolidayTourModel.getInstance().getSelectedRoom().getIncudedOfferDiscount());
			}
			else {
				cartDetail.setIncudedOfferDiscount("0.0");
			}
			cartDetail.setMealPlanCode(HolidayTourModel.getInstance().getSelectedRoom().getMealId());
			cartDetail.setNoofAdults("" + mRoomDatum.getNoofAdults());
			cartDetail.setNoofChild("" + mRoomDatum.getNoofChild());
			// Adult occupancy 1 maps to Single, while 2 and every other number map to Double. A
			// non-numeric value throws.
			switch (Integer.parseInt(HolidayTourModel.getInstance().getSelectedRoom().getAdultsOccupancy())) {
				case 1:
					cartDetail.setOccupancy("Single");
					break;
				case 2:
					cartDetail.setOccupancy("Double");
					break;
				default:
					cartDetail.setOccupancy("Double");
					break;
			}

			if (HolidayTourModel.getInstance().getSelectedRoom().getOfferDescription() == null) {
				cartDetail.setOfferDescription("");
			}
			else {
				cartDetail.setOfferDescription(HolidayTourModel.getInstance().getSelectedRoom().getOfferDescription());
			}
			cartDetail.setOwnsystemHotelId(mHotelDetail.getOwnsystemHotelId());
			cartDetail.setRoomName(HolidayTourModel.getInstance().getSelectedRoom().getRoomTypeName() + "-" + HolidayTourModel.getInstance().getSelectedRoom().getMealId());
			cartDetail.setRoomNo("" + (i + 1));
			cartDetail.setRoomType(HolidayTourModel.getInstance().getSelectedRoom().getRoomTypeName() + "-" + HolidayTourModel.getInstance().getSelectedRoom().getMealId());
			cartDetail.setRoomTypeId(HolidayTourModel.getInstance().getSelectedRoom().getRoomTypeId());
			cartDetail.setSPUI("");
			cartDetail.setPurchaseToken(mHotelDetail.getSessionId());
			if (HolidayTourModel.getInstance().getSelectedRoom().getSubAgentBuyingPice() == null) {
				cartDetail.setSubAgentBuyingPice("0.0");
			}
			else if (!HolidayTourModel.getInstance().getSelectedRoom().getSubAgentBuyingPice().isEmpty()) {
				cartDetail.setSubAgentBuyingPice(HolidayTourModel.getInstance().getSelectedRoom().getSubAgentBuyingPice());
			}
			else {
				cartDetail.setSubAgentBuyingPice("0.0");
			}

			// A sub-agent selling price, when present, is passed through
			// Markup.getTotalMarkupForHotel; otherwise 0.0 is sent.
			double subAgentSellingMarkup = null != HolidayTourModel.getInstance().getSelectedRoom().getSubAgentSellingPrice() && !HolidayTourModel.getInstance().getSelectedRoom().getSubAgentSellingPrice().isEmpty()
					? Markup.getTotalMarkupForHotel(Double.parseDouble(HolidayTourModel.getInstance().getSelectedRoom().getSubAgentSellingPrice()))
					: 0.0;
			cartDetail.setSubAgentSellingPrice(String.valueOf(subAgentSellingMarkup));
			cartDetail.setSupplierName(mHotelDetail.getSupplierName());

			// For the two supplier names checked here, the supplier's tokens, board data and
			// session are copied onto the hotel entry and a hotel search block is attached. Any
			// other supplier gets an empty search list. Both writes repeat for every room and give
			// the same result each time.
			if (HolidayTourModel.getInstance().getSelectedRoom().getSupplierName().equalsIgnoreCase("hotelbeds")
					|| HolidayTourModel.getInstance().getSelectedRoom().getSupplierName().equalsIgnoreCase("trvaco")) {

				datum.setAvailableToken(HolidayTourModel.getInstance().getSelectedRoom().getAvailToken());
				datum.setBoard(HolidayTourModel.getInstance().getSelectedRoom().getBoard());
				datum.setBoardType(HolidayTourModel.getInstance().getSelectedRoom().getBoardType());
				datum.setCharacteristic(HolidayTourModel.getInstance().getSelectedRoom().getCharacteristic());
				datum.setCityCode(HolidayTourModel.getInstance().getSelectedRoom().getXmlHotelCity());
				datum.setRoomprice(HolidayTourModel.getInstance().getSelectedRoom().getAgentSellingPrice());
				datum.setRoomTypeCode(HolidayTourModel.getInstance().getSelectedRoom().getRoomTypeCode().toString());
				datum.setSessionId(HolidayTourModel.getInstance().getSelectedRoom().getSessionId());
				datum.setShortName(HolidayTourModel.getInstance().getSelectedRoom().getMealId());
				datum.setsHRUI(HolidayTourModel.getInstance().getSelectedRoom().getSHRUI());
				datum.setSupplierName(HolidayTourModel.getInstance().getSelectedRoom().getSupplierName());
				datum.setType(HolidayTourModel.getInstance().getSelectedRoom().getType());
				datum.setIspackage("1");
				cartPayload.setHotelSearch(getHotelSearchData());
			}
			else {
				cartPayload.setHotelSearch(new ArrayList<SetterPackageXmlHotelRoomSearch>());
			}

			if (HolidayTourModel.getInstance().getSelectedRoom().getSupplierName().equalsIgnoreCase("gta")
					|| HolidayTourModel.getInstance().getSelectedRoom().getSupplierName().equalsIgnoreCase("hotelbeds")) {
				cartDetail.setRoomNo("" + (i + 1));
			}
			else {
				cartDetail.setRoomNo("" + (i + 1));
			}

			// This follows the pricing split in initviews. For these two suppliers, only room 1
			// adds the price and later rooms are zeroed, so 3 rooms at 500 give a service total of
			// 500. For other suppliers each room adds it, giving 1500.
			if (HolidayTourModel.getInstance().getSelectedRoom().getSupplierName().equalsIgnoreCase("gta")
					|| HolidayTourModel.getInstance().getSelectedRoom().getSupplierName().equalsIgnoreCase("hotelbeds")) {
				if (i == 0) {
					serviceTotal = serviceTotal + Double.parseDouble(HolidayTourModel.getInstance().getSelectedRoom().getFinalSellingPrice());
				}
				else {
					cartDetail.setAgentBuyingPrice("0");
					cartDetail.setFinalSellingPrice("0");
					cartDetail.setTotalSurcharge("0");
				}
			}
			else {
				serviceTotal = serviceTotal + Double.parseDouble(HolidayTourModel.getInstance().getSelectedRoom().getFinalSellingPrice());
			}

			shopingCartDetails.add(cartDetail);
		}

		datum.setServiceTotal(serviceTotal.toString());
		Log.d("Test", "service total " + datum.getServiceTotal());
		datum.setShoppingCartDetails(shopingCartDetails);
		datum.setServiceType("Hotel");
		datum.setPackageRoomNo(HolidayTourModel.getInstance().getPackageRoomNo());
		datum.setTotalSurcharge("0.0");
		datum.setVisaReqFor(HolidayTourModel.getInstance().getSelectedRoom().getCountryId());
		datum.setXMLCountryId(HolidayTourModel.getInstance().getSelectedRoom().getCountryId());
		datum.setXMLHotelId(mHotelDetail.getXMLHotelCode());
		datum.setXMLCityId(HolidayTourModel.getInstance().getSelectedRoom().getXmlHotelCity());
		datum.setXmlHotelCity(mHotelDetail.getXmlHotelCity());
		datumlist.add(datum);

		// Each tour option chosen for the cart becomes its own entry. getCheckedTourList is read
		// at the same index t, so it must hold at least as many items.
		for (int t = 0; t < HolidayTourModel.getInstance().getOptionDetailListForCart().size(); t++) {
			HolidayLstShoppingCartDatum tourdatum = new HolidayLstShoppingCartDatum();
			XmlHotelOptionDetail xmlhoteltour = HolidayTourModel.getInstance().getOptionDetailListForCart().get(t);
			TimeSlot timeSlot = null;
			try {
				// An option without time slots leaves timeSlot null, which the fallbacks below
				// turn into 0 ids.
				timeSlot = HolidayTourModel.getInstance().getOptionDetailListForCart().get(t).gettimeSlotListForCart().get(0);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			// BurjKhalifa and oth suppliers keep their own name as provider, all others use "oth"
			if (xmlhoteltour.getSupplierName().equalsIgnoreCase("BurjKhalifa")) {
				tourdatum.setProvider(xmlhoteltour.getSupplierName().toLowerCase());
			}
			else if (xmlhoteltour.getSupplierName().equalsIgnoreCase("oth")) {
				tourdatum.setProvider(xmlhoteltour.getSupplierName().toLowerCase());
			}
			else {
				tourdatum.setProvider("oth");
			}
			try {
				// The check-out field carries the current device time from checkInOutDateFormat,
				// not a stay date.
				tourdatum.setStrCheckOutDate("" + checkInOutDateFormat());
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			// Only options flagged with multiple time slots send the slot's event id and own slot
			// id, and that slot id must parse as an integer.
			if (xmlhoteltour.getMultipletimeslot().intValue() == 1)
			{
				if (timeSlot != null)
					tourdatum.setXMLHotelId(timeSlot.getEventID());
				else
					tourdatum.setXMLHotelId("0");
				if (timeSlot != null)
					tourdatum.setOwnTourTimeSlotId(Integer.parseInt(timeSlot.getOwnTourTimeSlotId()));
				else
					tourdatum.setOwnTourTimeSlotId(0);
			}
			else {
				tourdatum.setXMLHotelId("0");
				tourdatum.setOwnTourTimeSlotId(0);
			}
			tourdatum.setComboId("0");
			tourdatum.setCityId(PackagePrefPassingDeatail.getInstance(this).getCITY_ID());
			tourdatum.setCountryId(PackagePrefPassingDeatail.getInstance(this).getCOUNTRY_ID());
			tourdatum.setDiscount(0);

			tourdatum.setNoOfAdults(PackagePref.getInstance(this).getPACKAE_TOTAL_ADULT());
			tourdatum.setNoOfChilds(PackagePref.getInstance(this).getPACKAE_TOTAL_CHILD());
			tourdatum.setPickUp("Hotel lobby");

			tourdatum.setServiceId("" + xmlhoteltour.getTourId());

			tourdatum.setServiceName(xmlhoteltour.getTourOptionName());
			tourdatum.setInfant("0");
			tourdatum.setServiceTotal("" + xmlhoteltour.getTourPriceAfterMarkup());
			tourdatum.setServiceType("City Tour");
			tourdatum.setShoppingCartDetails(new ArrayList<HolidayShoppingCartDetail>());
			tourdatum.setTourDuration(xmlhoteltour.getDuration());
			tourdatum.setTourOptionId(xmlhoteltour.getTourOptionId());
			tourdatum.setTourStartTime(xmlhoteltour.getStartTime());

			tourdatum.setTransferType("" + xmlhoteltour.getTransferId());

			// Tour days count from 1, so day "1" is offset 0 and day "3" falls two days after the
			// start date.
			String tourDay = HolidayTourModel.getInstance().getCheckedTourList().get(t).getDay();
			if (tourDay.equalsIgnoreCase("1")) {
				tourdatum.setTravelDate(getTravelDateFOrCart("0"));
			}
			else {
				tourdatum.setTravelDate(getTravelDateFOrCart("" + (Integer.parseInt(tourDay) - 1)));
			}
			tourdatum.setTravelDate(getTravelDateFOrCart("" + (Integer.parseInt(tourDay) - 1)));
			tourdatum.setBookingStatusLive(xmlhoteltour.getTransferPax());

			datumlist.add(tourdatum);
		}

		// The hotel entry is always first in the list, followed by the tours in option order.
		cartPayload.setLstShoppingCartData(datumlist);

		packageXmlhotelAddToCart.setPayload(cartPayload);

		addToCart(packageXmlhotelAddToCart);
	}

	/**
	 * Serialises the request with Gson, turns HTML entities back into characters, then drops every
	 * character outside printable ASCII 0x20 to 0x7E, so line breaks and accented letters vanish
	 * and "Café" becomes "Caf". If serialising throws, the empty payload is still posted.
	 */
	private void addToCart(final SetterPackageXmlHotelAddToCart packageXmlhotelAddToCart) {

		String urlAddToCart = getResources().getString(R.string.urlCommonAPIWeb);
		Gson gson = new Gson();
		String payload = "";
		try {
			payload = gson.toJson(packageXmlhotelAddToCart);
			payload = StringEscapeUtils.unescapeHtml4(payload);

			payload = payload.replaceAll("[^\\x20-\\x7e]", "");

		}
		catch (Exception e) {
			e.printStackTrace();
		}

		// The response text is expected back in msg.obj of the HandelrAddCart handler given here.
		new WebServicePOST(this, new HandelrAddCart(), urlAddToCart, payload).execute();

	}

	/**
	 * Reads the add-to-cart response as JSON with Message and Status fields and reacts to their
	 * combinations; a null response is ignored.
	 */
	private class HandelrAddCart extends Handler
	{

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String jsonData = (String) msg.obj;
			Log.d("test", "Response:" + jsonData);
			if (jsonData != null) {
				String mMsg = "", mStatus = "";
				try {
					// If parsing fails, both fields stay empty; Status is then not "0", so the
					// last branch shows an empty toast.
					JSONObject jobj = new JSONObject(jsonData);
					mMsg = jobj.getString("Message");
					mStatus = jobj.getString("Status");
				}
				catch (Exception e) {
					e.printStackTrace();
				}

				// Known messages are matched as exact text ignoring case, so any change in server
				// wording falls through to the generic branches.
				if (mMsg.equalsIgnoreCase("This Package has already exist in cart.")) {
					Toast.makeText(HolidayItinerayPerDayDetails.this, mMsg, Toast.LENGTH_SHORT).show();
				}
				else {
					if (mStatus.equals("0")) {
						if (mMsg.equalsIgnoreCase("You cannot book this tour for Friday")) {
							Toast.makeText(HolidayItinerayPerDayDetails.this, "Package can not book for this date", Toast.LENGTH_SHORT).show();
						}
						else {
							// Success means a Status of "0" with a message containing
							// "successful". The cart screen then opens with a flag marking it as
							// reached from holidays.
							if (mMsg.toLowerCase().contains("successful")) {
								Intent intent = new Intent(HolidayItinerayPerDayDetails.this, ActivityShoppingCart.class);
								intent.putExtra("IS_FROM_HOLIDAY", true);
								startActivity(intent);

								// Hashtable rejects null keys and values, so each preference and
								// room value put below must be non-null or put throws
								// NullPointerException.
								Hashtable<String, String> properties = new Hashtable<String, String>();
								String checkinDateStr = RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1_Holiday, RaynaUtils.DATE_FORMAT.FORMAT5, PackagePref.getInstance(HolidayItinerayPerDayDetails.this).getTRAVEL_DATE());
								String checkoutDateStr = RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1_Holiday, RaynaUtils.DATE_FORMAT.FORMAT5, PackagePref.getInstance(HolidayItinerayPerDayDetails.this).getEND_DATE());
								try {
									SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy");
									Date checkindate = format.parse(checkinDateStr);
									Date checkoutdate = format.parse(checkoutDateStr);
									// Dates are stored as whole seconds since the epoch, which is
									// the millisecond time divided by 1000.
									properties.put("checkindate", "" + ((checkindate.getTime() / 1000L)));
									properties.put("checkoutdate", "" + ((checkoutdate.getTime() / 1000L)));
								}
								catch (Exception e) {
									Log.d("test", "exception " + e.toString());
								}
								properties.put("service", "Packages");
								properties.put("Adult", PackagePref.getInstance(HolidayItinerayPerDayDetails.this).getPACKAE_TOTAL_ADULT());
								properties.put("Child", PackagePref.getInstance(HolidayItinerayPerDayDetails.this).getPACKAE_TOTAL_CHILD());
								properties.put("Des_ city", PackagePref.getInstance(HolidayItinerayPerDayDetails.this).getCITY_Name());
								properties.put("Room Type", HolidayTourModel.getInstance().getSelectedRoom().getRoomTypeName());
								properties.put("Meal Type", HolidayTourModel.getInstance().getSelectedRoom().getMealName());
								AppPreference mAppPrefrence = new AppPreference(HolidayItinerayPerDayDetails.this);
								// Name and email are added only for a logged-in user.
								if (mAppPrefrence.getLoginFlag()) {

									properties.put("Cust_Name", mAppPrefrence.getUserName());
									properties.put("Email", mAppPrefrence.getEmail());
								}
								// Sum of the five cart totals tracked by ShoppingCartManger, which
								// is added onto the package price computed in initviews.
								Double totalshoppingCart = ShoppingCartManger.getShoppingCartManager().getTotalTourPrice() + ShoppingCartManger.getShoppingCartManager().getTotalVisaPrice() + ShoppingCartManger.getShoppingCartManager().getTotalHotelPrice() + ShoppingCartManger.getShoppingCartManager().getTotalPkgHotelPrice() + ShoppingCartManger.getShoppingCartManager().getTotalPkgTourPrice();

								btouPckPrice = btouPckPrice + totalshoppingCart;

								Log.d("test", "Betaout addProductsToCartWithProperties");
							}
							else {
								Toast.makeText(HolidayItinerayPerDayDetails.this, "Package For" + mMsg, Toast.LENGTH_SHORT).show();
							}
						}
					}
					else {
						Toast.makeText(HolidayItinerayPerDayDetails.this, mMsg, Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
	}

	/**
	 * Builds the single hotel search entry sent for the suppliers that need one: agent, stay
	 * dates, city and country, the first selected hotel and a copy of each room's occupancy.
	 * Nationality and residency both take the value held in CountryCode.
	 */
	private List<SetterPackageXmlHotelRoomSearch> getHotelSearchData() {
		List<SetterPackageXmlHotelRoomSearch> searchList = new ArrayList<>();
		SetterPackageXmlHotelRoomSearch searchData = new SetterPackageXmlHotelRoomSearch();
		SetterPackageXmlHotelPayload mSetterPackageXmlHotelPayload = new SetterPackageXmlHotelPayload();
		searchData.setAgentID(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId() + "");
		searchData.setCheckOutDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1_Holiday, RaynaUtils.DATE_FORMAT.FORMAT5, PackagePref.getInstance(this).getEND_DATE()));
		searchData.setCheckInDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1_Holiday, RaynaUtils.DATE_FORMAT.FORMAT5, date));
		searchData.setCityID(PackagePrefPassingDeatail.getInstance(this).getCITY_ID());
		searchData.setCountryID(PackagePrefPassingDeatail.getInstance(this).getCOUNTRY_ID());
		searchData.setCityName(cityName);
		searchData.setCountryCode(CountryCode);
		searchData.setHotelID(HolidayTourModel.getInstance().getSelectedHotelList().get(0).getOwnsystemHotelId());
		searchData.setHotelName(HolidayTourModel.getInstance().getSelectedHotelList().get(0).getHotelName());
		searchData.setIsPackage("1");

		searchData.setIsAvailable("1");
		searchData.setIsB2BOrB2C("0");
		searchData.setIsMobile("1");
		searchData.setLocation("");
		searchData.setNationality(CountryCode);
		searchData.setResidency(CountryCode);
		searchData.setMappingId(HolidayTourModel.getInstance().getSelectedHotelList().get(0).getMappingId());
		searchData.setIsSearchFor(HolidayTourModel.getInstance().getSelectedHotelList().get(0).getSupplierName());
		// Parsing and reprinting the night count drops leading zeros, so "03" becomes "3"; a
		// non-numeric value throws.
		searchData.setNoofNights("" + Integer.parseInt(PackagePref.getInstance(this).getNO_NIGHTS()));

		List<RoomDatum> roomDatumList = new ArrayList<RoomDatum>();
		int rooms = ModelRoomData.getInstance().getRoomData().getRoomData().size();

		// New RoomDatum objects are filled field by field, so the payload holds its own room
		// objects rather than the ones kept in ModelRoomData.
		for (int i = 0; i < rooms; i++) {
			RoomDatum roomdatum = new RoomDatum();
			roomdatum.setRoomNo(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getRoomNo());
			roomdatum.setRoomName(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getRoomName());
			roomdatum.setRoomType(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getRoomType());

			roomdatum.setNoofAdults(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getNoofAdults());
			roomdatum.setNoofChild(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getNoofChild());
			roomdatum.setChild1Age(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getChild1Age());
			roomdatum.setChild2Age(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getChild2Age());

			roomDatumList.add(roomdatum);
		}
		searchData.setRooms(roomDatumList);

		// The star range 1 to 5 covers every rating.
		searchData.setStarEnd("5");
		searchData.setStarStart("1");
		searchData.setUserName("");
		searchData.setHotelType("available");

		searchData.setCurrentDate(checkInOutDateFormat());
		searchData.setIsPackage("1");

		searchList.add(searchData);
		return searchList;
	}

	/**
	 * Returns the current device time as year/month/day/hour/minute in the default time zone. It
	 * serves as the current date in the hotel search and as the tour check-out text, and is an
	 * empty string only if formatting throws.
	 */
	private String checkInOutDateFormat() {
		String currentDateandTime = "";
		try {
			// HH is the 24-hour clock, so 14:05 and 02:05 on the same day give different text.
			DateFormat df = new SimpleDateFormat("yyyy/MM/dd/HH/mm");
			df.setLenient(false);
			currentDateandTime = df.format(new Date());

		}
		catch (Exception pe) {
			pe.printStackTrace();
		}
		return currentDateandTime;
	}

}
