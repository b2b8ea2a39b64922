/*
 * Shows the hotels included in a holiday package. On creation it reads the package, city, country
 * and start-date extras. It derives and stores the stay's end date from the saved night count,
 * fills the date and guest headers, registers itself with HolidayManager and sends the hotel
 * request with the progress bar showing. When the response arrives, hotel details are sorted by
 * final selling price on a background task and written back to HolidayManager. Only then is the
 * Hotel/Activities tab pager built. Hotel selection lives in the static listStatus flags, and the
 * Next handler moves on only when exactly one flag is true. The share icon opens a dialog of apps
 * that accept plain text.
 */
package com.valrilio.goa.holiday;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valrilio.goa.ActivityConnectionFailed;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.AppPreference;
import com.valrilio.goa.Utils.Utility;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.holiday.Fragment.ActivitesFragment;
import com.valrilio.goa.holiday.Fragment.HotelRoomXmlFragment;
import com.valrilio.goa.holiday.PackagePref.PackagePref;
import com.valrilio.goa.holiday.listener.InterfaceHotelHolidayListener;
import com.valrilio.goa.holiday.model.HotelDetail;
import com.valrilio.goa.holiday.model.PackageHotelXmlTourObject;
import com.valrilio.goa.holiday.model.PackageTourObject;
import com.valrilio.goa.sharelist.ShareListAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HolidayHotelActivity extends AppCompatActivity implements InterfaceHotelHolidayListener,
		View.OnClickListener,AdapterView.OnItemClickListener {

	/* The action bar */
	private Toolbar toolbar;
	private TextView titleTxt,subtitleTxt;
	private Dialog dialog;
	/**
	 * Number of listStatus slots that changeListStatus, initListStatus and getListStatus scan. It
	 * must not exceed listStatus.length, or those loops throw ArrayIndexOutOfBoundsException.
	 */
	public static int listStatuSize =0;
	int count=0;
	/**
	 * Static selection flags, one per entry, read and written through the static helpers. Every
	 * slot below listStatuSize must hold a value before getListStatus runs, because a null Boolean
	 * used as a condition throws NullPointerException; initListStatus sets them all to false.
	 */
	public static Boolean[] listStatus;
	private ImageView shareImageView;
	private List<ResolveInfo> shareList;
	private TextView headtitle;
	/**
	 * Indexed by Calendar.MONTH, which counts from 0, so index 0 is January and 11 is December.
	 */
	public static final String[] MONTHS = new String[] { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
	ImageView backImage;
	/**
	 * ProgressBar
	 */
	private ProgressBar mProgressBar;
	/**
	 * Store values for tours objects
	 */
	private PackageTourObject mHolidayHotelTourListObject;
	PackageHotelXmlTourObject mpackageHotelXmlTourObject;
	private int packageId;
	private int cityId;
	private int countryId;
	private TextView txtAdultCount;
	private TextView txtCalenderdate;
	private TextView txt_emptyhotel;
	private String packageName;
	private TabLayout tabLayout;
	private String countryCode;
	private String cityName;
	private ViewPager viewPager;
	/* View to display the tours list */
	public static RecyclerView tours_review_reclistview;
	private String date;





	private String[] dayArray = {"Day 1", "Day 2", "Day 3", "Day 4", "Day 5", "Day 6", "Day 7", "Day 8", "Day 9", "Day 10", "Day 11", "Day 12", "Day 13", "Day 14", "Day 15", "Day 16"};
	private Button btnNext;

	/**
	 * Leaves the given position as the only true flag; for example size 3 and position 1 gives
	 * [false, true, false]. A position outside 0..listStatuSize-1 matches no index, so every flag
	 * ends false.
	 */
	public static  void changeListStatus(int position){
		for (int i = 0; i < listStatuSize; i++) {
			if (i == position)
				listStatus[position] = true;
			else
				listStatus[i] = false;
		}

	}
	/**
	 * Clears every selection, so getListStatus returns 0 until changeListStatus is called.
	 */
	public static void initListStatus(){
		for (int i = 0; i < listStatuSize; i++) {
			listStatus[i] = false;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_included_activity);
		initviews();
	}
	private void initviewsviewPager() {
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		setupViewPager(viewPager);
		tabLayout = (TabLayout) findViewById(R.id.tabs);
		tabLayout.setupWithViewPager(viewPager);
		changeTabsFont();

	}

	/**
	 * Child 0 of the TabLayout is the strip holding one view per tab, and each tab's TextView
	 * children get the asset font at 3 sp. The tabs exist only after setupWithViewPager, which is
	 * why initviewsviewPager calls this last.
	 */
	private void changeTabsFont() {

		ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
		int tabsCount = vg.getChildCount();
		for (int j = 0; j < tabsCount; j++) {
			ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
			int tabChildsCount = vgTab.getChildCount();
			for (int i = 0; i < tabChildsCount; i++) {
				View tabViewChild = vgTab.getChildAt(i);
				if (tabViewChild instanceof TextView) {
					Typeface tabFont = Typeface.createFromAsset(getAssets(),"fonts/MUSEOSANSCYRL_2.OTF");
					((TextView) tabViewChild).setTextSize(TypedValue.COMPLEX_UNIT_SP, 3);
					((TextView) tabViewChild).setTypeface(tabFont);
				}
			}
		}
	}
	/**
	 * Binds the toolbar and header views, copies the intent extras into fields, and builds the
	 * date and guest text. It ends by registering the listener and sending the hotel request, so
	 * every field the response handler needs is set first.
	 */
	private void initviews() {
		btnNext = (Button) findViewById(R.id.review_book_now);
		Fonts.getInstance().setButtonFont(btnNext, Fonts.MUSEO_1);
		btnNext.setText("Next");
		btnNext.setVisibility(View.GONE);
		btnNext.setOnClickListener(this);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		/* Back Navigation button */
		ImageView backArrow = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
		shareImageView = (ImageView) toolbar.findViewById(R.id.search_image);
		titleTxt = (TextView) toolbar.findViewById(R.id.toolbar_text);
		Fonts.getInstance().setTextViewFont(titleTxt, Fonts.MUSEO_1);
		titleTxt.setText("Select Hotels Included");
		subtitleTxt = (TextView) findViewById(R.id.toolbar_subtext);
		// The subtitle is set to 12 sp.
		subtitleTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
		Fonts.getInstance().setTextViewFont(subtitleTxt,Fonts.MUSEO_1);
		subtitleTxt.setText(PackagePref.getInstance(this).getPACKAGE_NAME());
		subtitleTxt.setVisibility(View.VISIBLE);
		headtitle=(TextView)findViewById(R.id.head_include);
		Fonts.getInstance().setTextViewFont(headtitle,Fonts.MUSEO_1);
		backArrow.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_bar_back_arrow));
		backArrow.setVisibility(View.VISIBLE);
		backArrow.setOnClickListener(this);

		tours_review_reclistview = (RecyclerView) findViewById(R.id.tours_review_reclistview);
		mProgressBar = (ProgressBar) findViewById(R.id.holiday_details_progressBar);
		// Without extras the ids stay 0 and date stays null, and those values still go into the
		// request below.
		Bundle bundle= getIntent().getExtras();
		if(bundle != null){
			packageId=bundle.getInt("PACKAGEID");
			packageName=bundle.getString("com.valrilio.goa");
			cityId=bundle.getInt("CITYID");
			countryId=bundle.getInt("COUNTRYID");
			cityName=bundle.getString("CITYNAME");
			countryCode=bundle.getString("COUNTRYCODE");
			date=bundle.getString("Date");

		}
		shareImageView.setVisibility(View.VISIBLE);

		shareImageView.setImageResource(R.drawable.ic_rayna_share);
		shareImageView.setOnClickListener(this);
		txtAdultCount = (TextView) findViewById(R.id.txtAdultCount);
		txt_emptyhotel = (TextView) findViewById(R.id.txt_emptyhotel);
		txtCalenderdate = (TextView) findViewById(R.id.txtCalenderdate);
		Fonts.getInstance().setTextViewFont(txtAdultCount, Fonts.MUSEO_1);
		Fonts.getInstance().setTextViewFont(txtCalenderdate, Fonts.MUSEO_1);
		String startMonthName = "",endMonthName = "",endDay = "",endMonth = "";
		String startDay="";
		try {
			java.text.SimpleDateFormat simpleDateFormat1 = new java.text.SimpleDateFormat("yyyy/MM/dd");
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd/HH/mm", Locale.ENGLISH);
			Calendar calendar = Calendar.getInstance();
			// The date extra is expected in yyyy/MM/dd form, and the stored end date is written in
			// the same form.
			calendar.setTime(simpleDateFormat1.parse(date));
			startDay = calendar.get(Calendar.DAY_OF_MONTH)+"";

			startMonthName = MONTHS[calendar.get(Calendar.MONTH)];

			// Calendar.add carries into the next month, so a start on day 30 of a 31-day month
			// plus 3 nights ends on day 2 of the following month. NO_NIGHTS must be a numeric
			// string, or parseInt throws NumberFormatException, which this catch does not handle.
			calendar.add(Calendar.DAY_OF_MONTH, Integer.parseInt(PackagePref.getInstance(this).getNO_NIGHTS()));
			String EndDate = simpleDateFormat1.format(new Date(calendar.getTimeInMillis()));
			Log.d("EndDate","EndDate:"+EndDate);
			PackagePref.getInstance(this).setEND_DATE(EndDate);
			Calendar calendar2 = Calendar.getInstance();
			calendar2.setTime(simpleDateFormat1.parse(EndDate));
			endDay = calendar2.get(Calendar.DAY_OF_MONTH)+"";
			// Reads the month from calendar, which already holds the end moment, so it matches
			// endDay taken from calendar2.
			endMonth = MONTHS[calendar.get(Calendar.MONTH)];
		} catch (ParseException e) {
			e.printStackTrace();
			// If parsing fails, the stored end date falls back to the start date string. The
			// header then shows only the parts set before the failure, with the others left empty.
			PackagePref.getInstance(this).setEND_DATE(date);
		}
		txtCalenderdate.setText(startDay+" "+startMonthName+" - "+endDay+" "+endMonth);
		// Two or more children use the plural; zero and one both show "Child". Both counts come
		// from PackagePref as strings.
		if(Integer.parseInt(PackagePref.getInstance(this).getPACKAE_TOTAL_CHILD())>=2){
			txtAdultCount.setText(PackagePref.getInstance(this).getPACKAE_TOTAL_ADULT()+" Adults, "+PackagePref.getInstance(this).getPACKAE_TOTAL_CHILD()+" Children");
		}else{
			txtAdultCount.setText(PackagePref.getInstance(this).getPACKAE_TOTAL_ADULT()+" Adults, "+PackagePref.getInstance(this).getPACKAE_TOTAL_CHILD()+" Child");
		}

		// Registering before the request is sent ensures the response callbacks reach this
		// activity; the progress bar stays visible until one of them runs.
		HolidayManager.getInstance().registerHotelHolidayListener(this);
		toggleProgress(true);
		// Call send Request For Hotel
		HolidayManager.getInstance().sendPackageHotelTourRequest(this, String.valueOf(packageId), String.valueOf(countryId), String.valueOf(cityId),date,cityName,countryCode);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_holiday_details, menu);
		return true;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.sliding_drawer:
			finish();
			break;
		case R.id.search_image:
			shareData();
			break;
			case R.id.review_book_now:

				// Exactly one selected flag is required; zero or several show the prompt instead.
				// City name and country code are not forwarded to the itinerary screen.
				if(getListStatus() == 1){
					Intent intent = new Intent(this, HolidayDetailItineraryActivity.class);
					intent.putExtra("PACKAGEID",packageId);
					intent.putExtra("com.valrilio.goa",packageName);
					intent.putExtra("CITYID",cityId);
					intent.putExtra("COUNTRYID",countryId);
					intent.putExtra("Date",date);
					startActivity(intent);

				}else{
					Utility.showMessage(this, "Please select atleast one hotel");
				}
				break;
		default:
			break;

		}
	}


	/**
	 * The dialog is shown only when at least one app accepts a plain-text send. It is sized to two
	 * thirds of the display in each direction, for example 720 by 1280 on a 1080 by 1920 screen.
	 * It is pinned top-right with background dimming removed. The shareList field is kept so
	 * onItemClick can map the tapped row back to an app.
	 */
	public void shareData(){
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.share_dialog_layout);
		ListView shareListView = (ListView) dialog.findViewById(R.id.shareListView);
		shareListView.setOnItemClickListener(this);
		shareList = showAllShareApp();
		if(shareList!=null&&!shareList.isEmpty()){
			ShareListAdapter shareListAdapter=new ShareListAdapter(this,shareList);
			shareListView.setAdapter(shareListAdapter);
			Window window = dialog.getWindow();
			WindowManager.LayoutParams wlp = window.getAttributes();
			WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
			int screenWidth = wm.getDefaultDisplay().getWidth();
			int screenHeight = wm.getDefaultDisplay().getHeight();
			dialog.getWindow().setLayout(screenWidth * 2 / 3, screenHeight * 2 / 3);
			wlp.gravity = Gravity.TOP | Gravity.RIGHT;
			wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
			window.setAttributes(wlp);
			dialog.show();
		}

	}
	/**
	 * The query uses flag 0 and a text/plain ACTION_SEND intent; the extra text does not affect
	 * which activities match.
	 */
	private List<ResolveInfo> showAllShareApp() {
		List<ResolveInfo> shareList = new ArrayList<ResolveInfo>();
		Intent shareIntent = new Intent(Intent.ACTION_SEND, null);
		shareIntent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
		shareIntent.setType("text/plain");
		shareList = getPackageManager().queryIntentActivities(
				shareIntent, 0);
		return shareList;
	}




	/**
	 * Removes the hotel, room and cancellation listeners after the default back handling has begun
	 * finishing the screen.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The hotel, room and cancellation listeners are removed on the back press; the hotel
		// listener is also removed when the screen is destroyed.
		HolidayManager.getInstance().DeregisterHotelHolidayListener();
		HolidayManager.getInstance().DeregisterXmlHotelRoomHolidayListener();
		HolidayManager.getInstance().DeregisterXmlHotelRoomCancellationListener();
	}

	@Override
	protected void onDestroy() {
		HolidayManager.getInstance().DeregisterHotelHolidayListener();
		super.onDestroy();
	}

	/**
	 * pos indexes the shareList built in shareData, so the row order must match ShareListAdapter.
	 * The send intent is aimed at the chosen component directly, carrying the Play Store link for
	 * this package name, prefixed with the user name when one is saved.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		Intent intent=new Intent(Intent.ACTION_SEND);
		ActivityInfo activity = shareList.get(pos).activityInfo;
		ComponentName name =new ComponentName(activity.applicationInfo.packageName, activity.name);
		intent.setType("text/plain");

		String shareLink = "https://play.google.com/store/apps/details?id="+ getApplication().getPackageName();
		if(shareLink!=null&&!shareLink.isEmpty()){
			AppPreference appPreference = new AppPreference(this);
			String userName = appPreference.getUserName();

			if(!Utility.isEmpty(userName)) {
				intent.putExtra(Intent.EXTRA_TEXT, userName + " wants you to see this link at traveldeals.example \n\n"+shareLink);
			} else {
				intent.putExtra(Intent.EXTRA_TEXT, "Link shared from traveldeals.example\n\n" + shareLink);
			}
		}else{
			intent.putExtra(Intent.EXTRA_TEXT, "Empty");
		}
		intent.setComponent(name);
		startActivity(intent);
		dialog.dismiss();
	}

	private void toggleProgress(boolean show) {
		if (show) {
			mProgressBar.setVisibility(View.VISIBLE);
		} else {
			mProgressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Counts the true flags among the first listStatuSize slots; the total is also kept in the
	 * count field.
	 */
	public int getListStatus(){
		count = 0;
		for (int i = 0; i <listStatuSize; i++) {
			if(listStatus[i])
				count++;
		}
		return count;
	}
	/**
	 * Page 0 is the Hotel tab and page 1 the Activities tab; tab titles follow the order of the
	 * addFragment calls. The hotel fragment receives the pager itself.
	 */
	private void setupViewPager(ViewPager viewPager) {
		ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
		adapter.addFragment(new HotelRoomXmlFragment(viewPager), "Hotel");
		adapter.addFragment(new ActivitesFragment(), "Activities");
		viewPager.setAdapter(adapter);
	}
	/**
	 * A null tour object closes the screen. If both lists are empty, or only hotels are empty, a
	 * message is shown and the pager is never built. Otherwise sorting starts and the pager is
	 * built when it ends. The progress bar is hidden first, so it stays hidden on every branch,
	 * and exceptions are only printed.
	 */
	@Override
	public void onHotelHolidayResponseReceived() {
		toggleProgress(false);
		try {
			mHolidayHotelTourListObject = HolidayManager.getInstance().getPackageTourObject();
			mpackageHotelXmlTourObject=HolidayManager.getInstance().getPackageHotelXmlTourObject();
			// Check if the response object is null
			if (mHolidayHotelTourListObject == null) {
				Utility.showMessage(this,"No Data Available");
				finish();
			} else {
				if(mHolidayHotelTourListObject.getHotelDetails().isEmpty() && mHolidayHotelTourListObject.getTourDetails().isEmpty()){
					txt_emptyhotel.setVisibility(View.VISIBLE);
					txt_emptyhotel.setText("No Record Found.");

				}else {
					if (mHolidayHotelTourListObject.getHotelDetails().isEmpty()) {
						txt_emptyhotel.setVisibility(View.VISIBLE);
						txt_emptyhotel.setText("Hotel Detail Not Available");

					} else {
						txt_emptyhotel.setVisibility(View.GONE);
						new Hotelpricesort().execute("");
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Closes this screen and opens the connection-failure screen in its place.
	 */
	@Override
	public void onHotelHolidayResponseFailed() {
		Utility.showMessage(this, "Please try again.");
		finish();
		Intent intent = new Intent(HolidayHotelActivity.this,ActivityConnectionFailed.class);
		startActivity(intent);
	}

	@Override
	public void onHotelHolidayEmptyResponseReceived() {
		Utility.showMessage(this, "No Data Found");
		finish();
	}
	/**
	 * Keeps two parallel lists, and addFragment appends to both, so index i yields the fragment
	 * and its title together.
	 */
	class ViewPagerAdapter extends FragmentPagerAdapter {
		private final List<Fragment> mFragmentList = new ArrayList<>();
		private final List<String> mFragmentTitleList = new ArrayList<>();

		public ViewPagerAdapter(FragmentManager manager) {
			super(manager);
		}

		@Override
		public Fragment getItem(int position) {
			return mFragmentList.get(position);
		}

		@Override
		public int getCount() {
			return mFragmentList.size();
		}

		public void addFragment(Fragment fragment, String title) {
			mFragmentList.add(fragment);
			mFragmentTitleList.add(title);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mFragmentTitleList.get(position);
		}
	}
	/**
	 * Orders the hotel details by the natural ordering of getFinalSellingPrice, lowest first. A
	 * null price on any hotel makes compareTo throw.
	 */
	private class Hotelpricesort extends AsyncTask<String, String, String> {
		List<HotelDetail> hotelDetailseList=new ArrayList<>();


		@Override
		protected String doInBackground(final String... params) {
			// Collections.sort reorders the list returned by getHotelDetails in place.
			hotelDetailseList =mHolidayHotelTourListObject.getHotelDetails();
			Collections.sort(hotelDetailseList, new Comparator<HotelDetail>() {
				@Override
				public int compare(HotelDetail lhs, HotelDetail rhs) {
					return lhs.getFinalSellingPrice().compareTo(rhs.getFinalSellingPrice());

				}
			});

			return null;
		}


		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The sorted list is stored back on the tour object and in HolidayManager before the
			// pager is built, so the tab fragments are created only after the sorted data is in
			// place.
			mHolidayHotelTourListObject.setHotelDetails(hotelDetailseList);
			HolidayManager.getInstance().setPackageTourObject(mHolidayHotelTourListObject);
			initviewsviewPager();

		}

	}

}
