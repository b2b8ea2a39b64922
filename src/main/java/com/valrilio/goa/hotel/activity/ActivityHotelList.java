/*
 * Shows the hotels returned for the current search and lets the user sort, filter, search and open
 * one. onCreate resets the shared filter settings, fills the toolbar and guest/date summary, then
 * posts the search criteria as JSON on a background thread. The criteria come from the shared
 * criteria singleton, or from a notification extra. Each response goes through hotelCallback to
 * showResponse, which appends hotels to one accumulated list, sorts it by ascending price, stores
 * price bounds and supplier names in the shared filter settings and rebuilds the adapter. The sort
 * dialog, filter dialog and search box all act on that adapter, and HotelModel remembers the
 * chosen sort so filtering can reapply it. Tapping a hotel writes its details into the shared
 * criteria before the detail screen opens.
 */
package com.valrilio.goa.hotel.activity;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.edmodo.rangebar.RangeBar;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.valrilio.goa.ActivityConnectionFailed;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.Utility;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.hotel.adapters.AdapterHotelList;
import com.valrilio.goa.hotel.adapters.AdapterHotelListDummy;
import com.valrilio.goa.hotel.model.HotelModel;
import com.valrilio.goa.hotel.model.ModelHotelsList;
import com.valrilio.goa.hotel.model.ModelSearchCriteria;
import com.valrilio.goa.hotel.payload.ResponsePayload;
import com.valrilio.goa.hotel.payload.SetterSearchCriteria;
import com.valrilio.goa.hotel.setters.LstHotelDetail;
import com.valrilio.goa.hotel.setters.SetterFilterSettings;
import com.valrilio.goa.hotel.setters.SetterHotelDetail;
import com.valrilio.goa.markup.Markup;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.settersnotification.SetterMoEnginTrack;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.thread.ThreadGetResponsePost;
import com.valrilio.goa.thread.callback.OnTaskCompleted;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This {@link android.app.Activity} subclass used to show hotel/s
 * after successful data retrieval.
 */
@SuppressWarnings("ALL")
public class ActivityHotelList extends AppCompatActivity implements
        AdapterView.OnItemClickListener, View.OnClickListener, SearchView.OnQueryTextListener {
    /**
     * Adapter over the hotel list, created anew in showResponse for each response. Sort, filter
     * and search clicks all act on it, so those paths rely on a response with hotels having been
     * shown first.
     */
    public AdapterHotelList adapterHotelList;
    /**
     * Preferences holding the last search the user entered: destination, dates, guests and
     * nationality. They fill the toolbar, the summary line and the tracking record.
     */
    Pref pref = Pref.getInstance(this);
    /**
     * Criteria sent as the request body. They are taken from the shared criteria singleton, or
     * parsed from a notification extra.
     */
    SetterSearchCriteria setterSearchCriteria;
    /**
     * Month-day-year formatter used only when building the tracking record. initView declares a
     * local formatter with the same name for its "dd MMM" display.
     */
    SimpleDateFormat fromUser = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
    /**
     * Milliseconds timestamps. The start is set just before the request, and the difference is
     * logged in whole seconds by integer division, so 2900 ms logs as 2.
     */
    long lStartTime;
    long lEndTime;
    long lOutputTime;
    private Toolbar toolbar;
    private View emptyView;
    private TextView titleTextView;
    public TextView subTitleTextView;
    private ImageView actionBarBackButton;
    private TextView txtAdultChildCount;
    private TextView txtNoOfNightDate;
    public ListView hotelListView;
    public ListView hotelListViewDummy;
    /**
     * Hotels accumulated from every response. The list is created on the first response and
     * appended to by later ones, and the map button and sort menu check it.
     */
    private ArrayList<LstHotelDetail> listHotelDetail;
    /**
     * Ten blank entries shown through the placeholder adapter while the request runs.
     */
    private ArrayList<LstHotelDetail> dummyHotelList;
    public Button map;
    private Dialog dialogFilter;
    private ImageView img_back;
    private AlertDialog dialogSort;
    private LinearLayout linLay_hotelAvailability;
    private LinearLayout linLaySupplier;
    private LinearLayout linLaySupplierName;
    private RadioGroup rg_availability;
    private RadioButton rb_all, rb_available, rb_onrequest;
    /**
     * Distinct supplier names in the current results, rebuilt on each response. The filter dialog
     * shows its supplier section only when this list is non-empty.
     */
    private List<String> supplierList;
    private TextView txtMinPrice, txtMaxPrice;
    private Animation fab_open, fab_close, rotate_forward, rotate_backward;
    private RangeBar rangebar1;
    private Button resetAllFilterButton;
    private Button showResultButton;
    private CheckBox cb_offer, cb_oneStar, cb_twoStar, cb_threeStar, cb_fourStar, cb_fiveStar;
    /**
     * Set true once a response yields at least one hotel and cleared by hideView. The filter
     * button checks it before opening the dialog.
     */
    private boolean isHotelAvailable;
    private Boolean isFabOpen = false;
    public Button filter;
    private MenuItem searchItem;
    private MenuItem sortItem;
    private TextView txtNoHotelMessage;
    public RelativeLayout lay_hotelList;
    private SpinKitView progressBar;
    /**
     * Stays -1 until a request is sent, is reset to 0 then, and rises by one per non-null
     * response. A value of 1 marks the first response and 2 the second.
     */
    private int responseCount = -1;

    /**
     * Formats prices with at most two decimals and no trailing zeros: 150.456 prints as "150.46"
     * and 150.0 as "150".
     */
    private static final DecimalFormat newFormat = new DecimalFormat("#.##");

    /**
     * Callback from the request thread. It logs the time elapsed since lStartTime and passes the
     * raw body, which may be null, to showResponse.
     */
    private OnTaskCompleted hotelCallback = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {

            lEndTime = System.currentTimeMillis();
            lOutputTime = lEndTime - lStartTime;
            Log.d("Test", "Response Time : " + lOutputTime / 1000 + " Second");

            showResponse(response);
        }
    };

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_list);

        // Installs the app-wide uncaught exception handler only when the controller flag enables
        // it.
        if (RaynaController.isHandleException) {

            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));

        }

        // Clears filter state left by an earlier results screen, since the settings object is a
        // shared singleton.
        SetterFilterSettings.getInstance().resetFilterSettings();

        // The toolbar and views are bound before setTypeFace, which styles views from both.
        this.initToolbar();
        this.initView();
        setTypeFace();
        // Without connectivity the screen closes and the connection-failed screen opens instead,
        // so no request is sent.
        if (!Utility.isInternet(this)) {
            Utility.showMessage(this, "No Internet Access");
            finish();
            this.startActivity(new Intent(this, ActivityConnectionFailed.class));
        } else {

            // The start time is recorded right before the request so both the callback and
            // showResponse can log elapsed time.
            lStartTime = System.currentTimeMillis();
            getHotelList();

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_hotel_list, menu);

        // Search and sort stay hidden until showResponse finds hotels and reveals them.
        searchItem = menu.findItem(R.id.app_bar_search);
        sortItem = menu.findItem(R.id.app_bar_sort);
        searchItem.setVisible(false);
        sortItem.setVisible(false);

        SearchManager searchManager = (SearchManager) ActivityHotelList.this.getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // The search view's inner text field is fetched by id so its text size, input type,
        // underline and IME action can be restyled.
        SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);

        searchAutoComplete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        searchAutoComplete.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        searchAutoComplete.setBackground(ContextCompat.getDrawable(this, R.drawable.bottomline));
        searchAutoComplete.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        Fonts.getInstance().setTextViewFont(searchAutoComplete, Fonts.MUSEO_1);


        // Reflection on a private TextView field swaps the cursor drawable. If the field is
        // missing or access is refused, the stack trace is printed and the default cursor stays.
        try {
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchAutoComplete, R.drawable.cursor_color_white);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Clearing the search plate background leaves only the underline drawable set above.
        View searchPlate = searchView.findViewById(R.id.search_plate);
        searchPlate.setBackgroundResource(0);
        // Typed and submitted queries reach onQueryTextChange and onQueryTextSubmit, which pass
        // the text to the adapter's filter.
        searchView.setOnQueryTextListener(this);
        searchView.setSubmitButtonEnabled(false);
        // The search view starts collapsed to its icon.
        searchView.setIconifiedByDefault(true);
        searchView.setIconified(true);
        searchView.setQueryHint("Enter Hotel Name");

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {
            case R.id.app_bar_sort:

                // Sorting needs at least one accumulated hotel; otherwise a toast explains why no
                // dialog opens.
                if (listHotelDetail != null && listHotelDetail.size() > 0) {

                    showSortDialog();
                } else {
                    Toast.makeText(ActivityHotelList.this, "No Hotels Available to sort", Toast.LENGTH_SHORT).show();
                }

                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Applies the app fonts. It must run after initToolbar and initView, because it uses views
     * that both of them bind.
     */
    private void setTypeFace() {

        Fonts.getInstance().setTextViewFont(titleTextView, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(subTitleTextView, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txtAdultChildCount, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txtNoOfNightDate, Fonts.MUSEO);
        Fonts.getInstance().setButtonFont(map, Fonts.MUSEO);
        Fonts.getInstance().setButtonFont(filter, Fonts.MUSEO);

    }

    /**
     * Initialize the activity toolbar.
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        subTitleTextView = (TextView) toolbar.findViewById(R.id.toolbar_subtext);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        // A destination passed by the launching intent takes priority. Without one, the last
        // destination saved in preferences is shown.
        if (getIntent().hasExtra("city")) {
            titleTextView.setText(getIntent().getExtras().getString("city"));
        } else {
            titleTextView.setText(pref.getLastSelectedDestintion());
        }
        // Long city names are kept to one line and cut with an ellipsis.
        titleTextView.setMaxLines(1);
        titleTextView.setSingleLine(true);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);

        titleTextView.setVisibility(View.VISIBLE);
        subTitleTextView.setVisibility(View.GONE);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.VISIBLE);

        actionBarBackButton.setOnClickListener(this);

        // Registers the custom toolbar as the action bar so the items from onCreateOptionsMenu
        // appear in it.
        setSupportActionBar(toolbar);
    }

    /**
     * Initialize views.
     */
    public void initView() {

        // Empty View
        emptyView = findViewById(R.id.empty_view);

        progressBar = (SpinKitView) findViewById(R.id.progressBar);

        txtAdultChildCount = (TextView) this.findViewById(R.id.txtAdultCount);
        txtNoHotelMessage = (TextView) this.findViewById(R.id.title);

        txtNoOfNightDate = (TextView) this.findViewById(R.id.txtCalenderdate);
        hotelListView = (ListView) this.findViewById(R.id.hotelList);
        hotelListViewDummy = (ListView) this.findViewById(R.id.hotelListDummy);
        map = (Button) this.findViewById(R.id.map);
        filter = (Button) findViewById(R.id.sort_filter);
        lay_hotelList = (RelativeLayout) findViewById(R.id.lay_hotelList);

        // The real list and the map and filter buttons stay hidden until a response arrives; the
        // placeholder list covers the wait.
        hotelListView.setVisibility(View.GONE);

        map.setVisibility(View.GONE);
        filter.setVisibility(View.GONE);

        fab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
        fab_close = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_close);
        rotate_forward = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_forward);
        rotate_backward = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_backward);

        hotelListView.setOnItemClickListener(this);
        map.setOnClickListener(this);
        filter.setOnClickListener(this);

        // Builds the guest summary from the saved counts; 2 adults and 1 child gives "2 Adults 1
        // Children".
        int noOfAdult = pref.getLastSelectedAdults();
        int noOfChild = pref.getLastSelectedChild();

        txtAdultChildCount.setText(noOfAdult + " Adults " + noOfChild + " Children");

        // Set Date
        SimpleDateFormat fromUser = new SimpleDateFormat("dd MMM", Locale.ENGLISH);
        SimpleDateFormat toUser = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
        // Saved check-in and check-out dates are shown as day and short month, for example "05 Mar
        // - 08 Mar".
        String checkInDate = fromUser.format(pref.getLastSelectedCheckin());
        String checkOutDate = fromUser.format(pref.getLastSelectedCheckout());

        txtNoOfNightDate.setText(checkInDate + " - " + checkOutDate);
    }

    /**
     * Retrieves hotel/s data from server.
     */
    private void getHotelList() {

        // Ten blank entries give the placeholder adapter rows to draw while waiting.
        dummyHotelList = new ArrayList<>();

        for (int i = 0; i < 10; i++) {
            dummyHotelList.add(new LstHotelDetail());
        }

        // The placeholder rows are drawn by their own adapter on a separate list view, which
        // showResponse hides.
        hotelListViewDummy.setAdapter(new AdapterHotelListDummy(this, dummyHotelList));

        emptyView.setVisibility(View.GONE);

        String URL = this.getResources().getString(R.string.urlHotelWebAPI);

        final Gson gson = new Gson();

        // By default the request reuses the criteria the search screen stored in the shared
        // singleton.
        setterSearchCriteria = ModelSearchCriteria.getInstance().getSetterSearchCriteria();

        // A one-element array lets the anonymous Runnable below write the JSON body, since locals
        // captured by inner classes must be effectively final.
        final String[] json = {""};

        // When opened from a notification, the extra holds the criteria as JSON. That JSON becomes
        // the request body and also replaces the shared criteria, so later screens see the same
        // search.
        if (this.getIntent().hasExtra("FromNotification")) {
            if (this.getIntent().getStringExtra("FromNotification") != null &&
                    !this.getIntent().getStringExtra("FromNotification").equalsIgnoreCase("")) {
                json[0] = this.getIntent().getStringExtra("FromNotification");
                setterSearchCriteria = new Gson().fromJson(json[0], SetterSearchCriteria.class);
                ModelSearchCriteria.getInstance().setSetterSearchCriteria(setterSearchCriteria);
            } else {
                // A null or empty notification extra leaves nothing to search. The hotel search
                // screen opens, this one finishes, and no request is made.
                ActivityHotelList.this.startActivity(new Intent(this, ActivityHotel.class));
                finish();
                return;
            }
        } else {

            // This runs from onCreate on the UI thread, where runOnUiThread executes the Runnable
            // at once. So json[0] holds the serialized criteria before the request below reads it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    json[0] = gson.toJson(setterSearchCriteria);
                }
            });

        }

        // Reset to 0 before sending so showResponse counts responses from 1.
        this.responseCount = 0;
        // Posts the JSON body on a background thread; the result returns through hotelCallback.
        new ThreadGetResponsePost(
                ActivityHotelList.this,
                hotelCallback,
                URL,
                json[0]).execute();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        switch (parent.getId()) {

            case R.id.hotelList:

                // The item is read from the adapter, whose positions match the rows currently
                // displayed.
                LstHotelDetail hotelDetail = (LstHotelDetail) parent.getAdapter().getItem(position);

                // The payload must be written before the detail screen launches, because that
                // screen works from the shared criteria.
                prepareHotelDetailsPayload(hotelDetail);

                // Launch hotel detail activity

                this.startActivity(new Intent(ActivityHotelList.this, ActivityHotelDetail.class));

                break;

            default:
                break;

        }

    }

    /**
     * Copies the tapped hotel's fields into a new detail setter and writes it into the shared
     * criteria. It also sets the hotel and mapping ids, a false hitOther flag and the room-details
     * API name, so the next request asks for this hotel's rooms. The hotel id is saved to
     * preferences as well. The shared criteria and its payload must already be non-null.
     */
    private void prepareHotelDetailsPayload(LstHotelDetail hotelDetail) {

        String hotelId = hotelDetail.getOwnsystemHotelId();
        String mappingID = hotelDetail.getMappingId();

        SetterHotelDetail hotelDetailSetter = new SetterHotelDetail();

        hotelDetailSetter.setAddress(hotelDetail.getAddress());
        hotelDetailSetter.setEchoToken(hotelDetail.getEchoToken());
        hotelDetailSetter.setFinalSellingPrice(hotelDetail.getFinalSellingPrice());
        hotelDetailSetter.setHotelFrontImage(hotelDetail.getHotelFrontImage());
        hotelDetailSetter.setHotelName(hotelDetail.getHotelName());
        hotelDetailSetter.setLatitude(hotelDetail.getLatitude());
        hotelDetailSetter.setLocation(hotelDetail.getLocation());
        hotelDetailSetter.setLongitute(hotelDetail.getLongitute());
        hotelDetailSetter.setOwnsystemHotelId(hotelDetail.getOwnsystemHotelId());
        hotelDetailSetter.setRating(hotelDetail.getRating());
        hotelDetailSetter.setRaynaId(hotelDetail.getRaynaId());
        hotelDetailSetter.setSessionId(hotelDetail.getSessionId());
        hotelDetailSetter.setSupplierName(hotelDetail.getSupplierName());

        // Each tap overwrites the previous hotel's room request in the shared criteria.
        ModelSearchCriteria.getInstance().getSetterSearchCriteria().setHotelRoomSearch(hotelDetailSetter);
        ModelSearchCriteria.getInstance().getSetterSearchCriteria().getPayload().setHotelID(hotelId);
        ModelSearchCriteria.getInstance().getSetterSearchCriteria().getPayload().setMappingId(mappingID);
        ModelSearchCriteria.getInstance().getSetterSearchCriteria().getPayload().setHitOther(false);
        ModelSearchCriteria.getInstance().getSetterSearchCriteria().setAPIName("GetHotelRoomDetailsDataNew");

        pref.setLastSelectedHotelId(hotelId);
    }

    /**
     * Filters are reset on leaving so the next results screen starts unfiltered; onCreate resets
     * them too.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        SetterFilterSettings.getInstance().resetFilterSettings();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.sort_filter:

                // isHotelAvailable is true only after a response with hotels, so the dialog never
                // opens over an empty result.
                if (isHotelAvailable) {

                    showFilterDialog();
                } else {
                    Toast.makeText(ActivityHotelList.this, "No Hotels Available to Filter", Toast.LENGTH_SHORT).show();
                }

                break;

            // Each sort choice stores its order in HotelModel so show_result can reapply it after
            // filtering. An empty list just closes the dialog.
            case R.id.linerLayoutLowToHigh:
                if (listHotelDetail != null) {
                    if (listHotelDetail.size() > 0) {
                        HotelModel.getInstance().setIsFilter("L2H");

                        // Sorts the adapter's list in place, then notifies the adapter so the rows
                        // redraw.
                        Collections.sort(adapterHotelList.getList(), new LowToComparator());
                        adapterHotelList.notifyDataSetChanged();
                        dialogSort.dismiss();
                    } else {
                        dialogSort.dismiss();
                    }
                }
                break;

            case R.id.linerLayoutHighToLow:
                if (listHotelDetail != null) {
                    if (listHotelDetail.size() > 0) {
                        HotelModel.getInstance().setIsFilter("H2L");
                        Collections.sort(adapterHotelList.getList(), new HighToLowComparator());
                        adapterHotelList.notifyDataSetChanged();
                        dialogSort.dismiss();

                    } else {
                        dialogSort.dismiss();
                    }
                }
                break;

            // The toolbar back arrow behaves like the system back button, including the filter
            // reset.
            case R.id.sliding_drawer:
                onBackPressed();
                break;

            // The map screen opens only when hotels exist; no extras are passed here.
            case R.id.map:
                if (listHotelDetail != null && listHotelDetail.size() > 0) {
                    this.startActivity(new Intent(ActivityHotelList.this, ActivityHotelMap.class));
                } else {
                    Toast.makeText(ActivityHotelList.this, "No Hotels Available to Show in Map", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.img_back:
                dialogFilter.dismiss();
                break;

            // Reset clears the shared filter settings and the adapter's filter, then restores
            // ascending price as the remembered sort.
            case R.id.reset_all_filter:
                dialogFilter.dismiss();
                SetterFilterSettings.getInstance().resetFilterSettings();
                adapterHotelList.resetFilter();
                HotelModel.getInstance().setIsFilter("L2H");
                adapterHotelList.notifyDataSetChanged();
                break;

            // Order matters here. The dialog state is first written to the shared settings, the
            // adapter then filters by them, and the remembered sort is reapplied to the filtered
            // list before redrawing.
            case R.id.show_result:

                dataForHotelStarFilter();
                adapterHotelList.startFilterProcess();
                // A value other than "L2H" or "H2L" leaves the filtered order as the adapter
                // produced it.
                if (HotelModel.getInstance().getIsFilter().equalsIgnoreCase("L2H")) {
                    Collections.sort(adapterHotelList.getList(), new LowToComparator());
                }else if(HotelModel.getInstance().getIsFilter().equalsIgnoreCase("H2L")){
                    Collections.sort(adapterHotelList.getList(), new HighToLowComparator());
                }
                adapterHotelList.notifyDataSetChanged();
                dialogFilter.dismiss();

                break;

        }

    }

    /**
     * Saves the filter dialog's state into the shared settings: price bounds from the range bar
     * thumbs, the offer flag, the thumb indices and the chosen star ratings. It reads the dialog's
     * views, so it runs from the show_result click while they are bound.
     */
    private void dataForHotelStarFilter() {
        // Thumb indices become prices through getConvertedLimit. The indices are stored as well,
        // so the dialog reopens with the thumbs in the same place.
        SetterFilterSettings.getInstance().setCurrentMinLimit(getConvertedLimit(rangebar1.getLeftIndex()));
        SetterFilterSettings.getInstance().setCurrentMaxLimit(getConvertedLimit(rangebar1.getRightIndex()));

        if (cb_offer.isChecked()) {
            SetterFilterSettings.getInstance().setCb_offer(true);
        } else {
            SetterFilterSettings.getInstance().setCb_offer(false);
        }

        SetterFilterSettings.getInstance().setStartIndicePosition(rangebar1.getLeftIndex());
        SetterFilterSettings.getInstance().setEndIndicePosition(rangebar1.getRightIndex());

        // The star list is rebuilt on every apply, so unticking a star removes it.
        SetterFilterSettings.getInstance().getSelectedHotelByStarsList().clear();

        // No star ticked means no star restriction. All ratings 1 to 5 are added, but every flag
        // is saved false, so the dialog reopens with no boxes ticked.
        if (!cb_oneStar.isChecked() && !cb_twoStar.isChecked() && !cb_threeStar.isChecked() &&
                !cb_fourStar.isChecked() && !cb_fiveStar.isChecked()) {

            SetterFilterSettings.getInstance().getSelectedHotelByStarsList().add(1);
            SetterFilterSettings.getInstance().getSelectedHotelByStarsList().add(2);
            SetterFilterSettings.getInstance().getSelectedHotelByStarsList().add(3);
            SetterFilterSettings.getInstance().getSelectedHotelByStarsList().add(4);
            SetterFilterSettings.getInstance().getSelectedHotelByStarsList().add(5);

            SetterFilterSettings.getInstance().setCb_oneStar(false);
            SetterFilterSettings.getInstance().setCb_twoStar(false);
            SetterFilterSettings.getInstance().setCb_threeStar(false);
            SetterFilterSettings.getInstance().setCb_fourStar(false);
            SetterFilterSettings.getInstance().setCb_fiveStar(false);

        } else {

            // Otherwise each ticked box adds its rating and saves its flag; ticking three and five
            // gives [3, 5].
            if (cb_oneStar.isChecked()) {
                SetterFilterSettings.getInstance().getSelectedHotelByStarsList().add(1);
                SetterFilterSettings.getInstance().setCb_oneStar(true);
            } else {
                SetterFilterSettings.getInstance().setCb_oneStar(false);
            }

            if (cb_twoStar.isChecked()) {
                SetterFilterSettings.getInstance().getSelectedHotelByStarsList().add(2);
                SetterFilterSettings.getInstance().setCb_twoStar(true);
            } else {
                SetterFilterSettings.getInstance().setCb_twoStar(false);
            }

            if (cb_threeStar.isChecked()) {
                SetterFilterSettings.getInstance().getSelectedHotelByStarsList().add(3);
                SetterFilterSettings.getInstance().setCb_threeStar(true);
            } else {
                SetterFilterSettings.getInstance().setCb_threeStar(false);
            }

            if (cb_fourStar.isChecked()) {
                SetterFilterSettings.getInstance().getSelectedHotelByStarsList().add(4);
                SetterFilterSettings.getInstance().setCb_fourStar(true);
            } else {
                SetterFilterSettings.getInstance().setCb_fourStar(false);
            }

            if (cb_fiveStar.isChecked()) {
                SetterFilterSettings.getInstance().getSelectedHotelByStarsList().add(5);
                SetterFilterSettings.getInstance().setCb_fiveStar(true);
            } else {
                SetterFilterSettings.getInstance().setCb_fiveStar(false);
            }

        }

        Log.d("test", "hotelStars: " + SetterFilterSettings.getInstance().getSelectedHotelByStarsList().toString());
    }

    /**
     * Builds a fresh full-screen filter dialog on each call and restores its controls from the
     * shared settings. It rebinds the checkbox, range bar and price label fields that
     * dataForHotelStarFilter later reads.
     */
    private void showFilterDialog() {

        dialogFilter = new Dialog(this);
        dialogFilter.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogFilter.setContentView(R.layout.sort_filter_hotel);
        // A transparent background and match-parent size let the layout fill the screen.
        dialogFilter.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogFilter.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        img_back = (ImageView) dialogFilter.findViewById(R.id.img_back);

        TextView txt_filterTitle = (TextView) dialogFilter.findViewById(R.id.txt_filterTitle);

        TextView text1 = (TextView) dialogFilter.findViewById(R.id.text1);
        TextView text2 = (TextView) dialogFilter.findViewById(R.id.text2);
        TextView text3 = (TextView) dialogFilter.findViewById(R.id.text3);
        TextView text4 = (TextView) dialogFilter.findViewById(R.id.text4);
        TextView txtOne = (TextView) dialogFilter.findViewById(R.id.txtOne);
        TextView txtTwo = (TextView) dialogFilter.findViewById(R.id.txtTwo);
        TextView txtThree = (TextView) dialogFilter.findViewById(R.id.txtThree);
        TextView txtFour = (TextView) dialogFilter.findViewById(R.id.txtFour);
        TextView txtFive = (TextView) dialogFilter.findViewById(R.id.txtFive);
        txtMinPrice = (TextView) dialogFilter.findViewById(R.id.txtMinPrice);
        txtMaxPrice = (TextView) dialogFilter.findViewById(R.id.txtMaxPrice);

        cb_offer = (CheckBox) dialogFilter.findViewById(R.id.cb_offer);
        cb_oneStar = (CheckBox) dialogFilter.findViewById(R.id.cknOne);
        cb_twoStar = (CheckBox) dialogFilter.findViewById(R.id.cknTwo);
        cb_threeStar = (CheckBox) dialogFilter.findViewById(R.id.cknThree);
        cb_fourStar = (CheckBox) dialogFilter.findViewById(R.id.cknFour);
        cb_fiveStar = (CheckBox) dialogFilter.findViewById(R.id.cknFive);

        resetAllFilterButton = (Button) dialogFilter.findViewById(R.id.reset_all_filter);
        showResultButton = (Button) dialogFilter.findViewById(R.id.show_result);

        rangebar1 = (RangeBar) dialogFilter.findViewById(R.id.rangebar1);

        linLay_hotelAvailability = (LinearLayout) dialogFilter.findViewById(R.id.linLay_hotelAvailability);
        linLaySupplier = (LinearLayout) dialogFilter.findViewById(R.id.linLay_hotel_supplier);
        rg_availability = (RadioGroup) dialogFilter.findViewById(R.id.rg_availability);
        rb_all = (RadioButton) dialogFilter.findViewById(R.id.rb_all);
        rb_available = (RadioButton) dialogFilter.findViewById(R.id.rb_available);
        rb_onrequest = (RadioButton) dialogFilter.findViewById(R.id.rb_onrequest);

        Fonts.getInstance().setTextViewFont(txt_filterTitle, Fonts.MUSEO_1);

        Fonts.getInstance().setTextViewFont(text1, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(text2, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(text3, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(text4, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txtOne, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txtTwo, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txtThree, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txtFour, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txtFive, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txtMinPrice, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txtMaxPrice, Fonts.MUSEO);
        Fonts.getInstance().setCheckBoxFont(cb_offer, Fonts.MUSEO);
        Fonts.getInstance().setCheckBoxFont(cb_oneStar, Fonts.MUSEO);
        Fonts.getInstance().setCheckBoxFont(cb_twoStar, Fonts.MUSEO);
        Fonts.getInstance().setCheckBoxFont(cb_threeStar, Fonts.MUSEO);
        Fonts.getInstance().setCheckBoxFont(cb_fourStar, Fonts.MUSEO);
        Fonts.getInstance().setCheckBoxFont(cb_fiveStar, Fonts.MUSEO);

        Fonts.getInstance().setButtonFont(resetAllFilterButton, Fonts.MUSEO);
        Fonts.getInstance().setButtonFont(showResultButton, Fonts.MUSEO);

        Fonts.getInstance().setRadioButtonFont(rb_all, Fonts.MUSEO);
        Fonts.getInstance().setRadioButtonFont(rb_available, Fonts.MUSEO);
        Fonts.getInstance().setRadioButtonFont(rb_onrequest, Fonts.MUSEO);

        // The supplier section appears only when preferences allow it and the current results
        // named at least one supplier. Its container is emptied first so reopening does not
        // duplicate checkboxes.
        if (Pref.getInstance(ActivityHotelList.this).getShowSupplier() && supplierList != null && supplierList.size() > 0) {

            linLaySupplier.setVisibility(View.VISIBLE);
            linLaySupplierName = (LinearLayout) dialogFilter.findViewById(R.id.linLay_supplier_list);
            linLaySupplierName.removeAllViews();
            TextView text5 = (TextView) dialogFilter.findViewById(R.id.text5);
            Fonts.getInstance().setTextViewFont(text5, Fonts.MUSEO);

            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // This is the settings' own selected-supplier list. The listeners below edit it in
            // place and write it back after each change.
            final List<String> selectedSuppler = SetterFilterSettings.getInstance().getSelectedHotelBySupplierSelected();
            for (int x = 0; x < supplierList.size(); x++) {

                final String supplierName = supplierList.get(x);

                // Each supplier gets a checkbox created in code, with wrap-content size and black
                // text.
                final CheckBox finalCheckBox = new CheckBox(ActivityHotelList.this);
                finalCheckBox.setLayoutParams(layoutParams);
                finalCheckBox.setText(supplierName);
                finalCheckBox.setTextColor(Color.BLACK);

                // The saved selection is restored before the listener is attached, so this
                // setChecked does not trigger it.
                if (selectedSuppler.contains(supplierName)) {
                    finalCheckBox.setChecked(true);
                }

                finalCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        // Checking a name absent from the selection adds it. Otherwise, when the
                        // name is present or the box was unchecked, the name is removed.
                        if (!selectedSuppler.contains(finalCheckBox.getText()) && isChecked) {
                            Log.d("Test", "Fliter supplier " + finalCheckBox.getText().toString());

                            selectedSuppler.add(finalCheckBox.getText().toString());

                        } else if (selectedSuppler.contains(finalCheckBox.getText().toString()) || !isChecked) {

                            Log.d("Test", "Fliter supplier remove " + finalCheckBox.getText().toString());

                            selectedSuppler.remove(finalCheckBox.getText().toString());
                        }

                        // Writes the same list back to the settings after each change.
                        SetterFilterSettings.getInstance().setSelectedHotelBySupplierSelected(selectedSuppler);

                    }
                });
                Fonts.getInstance().setCheckBoxFont(finalCheckBox, Fonts.MUSEO);
                linLaySupplierName.addView(finalCheckBox);

            }

        } else {
            linLaySupplier.setVisibility(View.GONE);
        }

        resetAllFilterButton.setOnClickListener(this);
        showResultButton.setOnClickListener(this);

        img_back.setOnClickListener(this);

        // Boxes are only ever set checked here; because the dialog is new each time, all other
        // boxes start unchecked.
        if (SetterFilterSettings.getInstance().isCb_offer()) {
            cb_offer.setChecked(true);
        }

        if (SetterFilterSettings.getInstance().isCb_oneStar()) {
            cb_oneStar.setChecked(true);
        }

        if (SetterFilterSettings.getInstance().isCb_twoStar()) {
            cb_twoStar.setChecked(true);
        }

        if (SetterFilterSettings.getInstance().isCb_threeStar()) {
            cb_threeStar.setChecked(true);
        }

        if (SetterFilterSettings.getInstance().isCb_fourStar()) {
            cb_fourStar.setChecked(true);
        }

        if (SetterFilterSettings.getInstance().isCb_fiveStar()) {
            cb_fiveStar.setChecked(true);
        }

        // The price labels show the current limits after markup and currency conversion, each
        // prefixed with the current currency code.
        txtMaxPrice.setText(RaynaCurrencyManager.currentCurrency + " " + newFormat.format(getConvertedAmount(SetterFilterSettings.getInstance().getCurrentMaxLimit().doubleValue())));
        txtMinPrice.setText(RaynaCurrencyManager.currentCurrency + " " + newFormat.format(getConvertedAmount(SetterFilterSettings.getInstance().getCurrentMinLimit().doubleValue())));

        // Tick count and thumb indices come from the settings so the bar matches the last applied
        // filter. Indices map back to prices through getConvertedLimit.
        rangebar1.setTickCount(SetterFilterSettings.getInstance().getRangeBarTickCount());
        rangebar1.setTickHeight(1);
        rangebar1.setThumbIndices(SetterFilterSettings.getInstance().getStartIndicePosition(),
                SetterFilterSettings.getInstance().getEndIndicePosition());

        // Dragging only updates the labels; the shared settings change when the show result button
        // is tapped.
        rangebar1.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onIndexChangeListener(RangeBar rangeBar, int startIndex, int endIndex) {

                txtMinPrice.setText(RaynaCurrencyManager.currentCurrency + " " + newFormat.format(getConvertedAmount(getConvertedLimit(startIndex).doubleValue())));
                txtMaxPrice.setText(RaynaCurrencyManager.currentCurrency + " " + newFormat.format(getConvertedAmount(getConvertedLimit(endIndex).doubleValue())));

            }
        });
        dialogFilter.show();

    }

    /**
     * Converts a base price for display: the hotel markup is applied first, then the result is
     * divided by the exchange value unless the current currency is "AED". If the markup gives 200
     * and the exchange value is 4, the result is 50. Both minimum and maximum prices pass through
     * here.
     */
    private double getConvertedAmount(double maxLimit) {
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            return Markup.getTotalMarkupForHotel(maxLimit) / RaynaCurrencyManager.currentCurrencyExchangeValue;

        } else {
            return Markup.getTotalMarkupForHotel(maxLimit);

        }
    }

    /**
     * Maps a range bar index to a price by splitting the min-max span into 49 equal steps. With
     * min 100 and max 590 the step is 10, so index 0 is 100, index 5 is 150 and index 49 is 590.
     * When min equals max, every index gives min.
     */
    private Double getConvertedLimit(int index) {
        double interval = (SetterFilterSettings.getInstance().getMaxLimit() - SetterFilterSettings.getInstance().getMinLimit()) / 49.0;

        return SetterFilterSettings.getInstance().getMinLimit() + (interval * (double) index);
    }

    /**
     * Shows the two sort options in a non-cancelable dialog. Each option calls onClick, which
     * dismisses the dialog through dialogSort.
     */
    private void showSortDialog() {

        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View titleView = li.inflate(R.layout.custom_sort_dialoge, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        LinearLayout linerLayoutLowToHigh = (LinearLayout) titleView.findViewById(R.id.linerLayoutLowToHigh);
        linerLayoutLowToHigh.setOnClickListener(this);
        LinearLayout linerLayoutHighToLow = (LinearLayout) titleView.findViewById(R.id.linerLayoutHighToLow);
        linerLayoutHighToLow.setOnClickListener(this);

        alert.setView(titleView);
        alert.setCancelable(false);
        dialogSort = alert.create();
        dialogSort.show();
        // A transparent window background leaves only the custom layout's own background visible.
        dialogSort.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Scans the list for the lowest or highest final selling price. The list must be non-empty,
     * because index 0 seeds the minimum; showResponse calls this only when hotels exist. The
     * maximum starts at 0. Prices 120, 80 and 150 give 150 for max and 80 for min.
     */
    public Double getBoundaryValue(ArrayList<LstHotelDetail> list, boolean isMaxValue) {
        double MinPrice = list.get(0).getFinalSellingPrice();
        double MaxPrice = 0;

        for (int i = 0; i < list.size(); i++) {

            double newPrice = list.get(i).getFinalSellingPrice();

            if (isMaxValue) {
                if (newPrice > MaxPrice) {
                    MaxPrice = newPrice;
                }
            } else {
                if (newPrice < MinPrice) {
                    MinPrice = newPrice;
                }
            }

        }

        return isMaxValue ? MaxPrice : MinPrice;
    }

    /**
     * Orders hotels by ascending final selling price, such as 80, 120, 150. It is used for the
     * default order and for "L2H".
     */
    public class LowToComparator implements Comparator<LstHotelDetail> {

        @Override
        public int compare(LstHotelDetail s1, LstHotelDetail s2) {
            return s1.getFinalSellingPrice().compareTo(s2.getFinalSellingPrice());
        }
    }

    /**
     * Swaps the operands to sort descending, such as 150, 120, 80; used for "H2L".
     */
    public class HighToLowComparator implements Comparator<LstHotelDetail> {

        @Override
        public int compare(LstHotelDetail s1, LstHotelDetail s2) {
            return s2.getFinalSellingPrice().compareTo(s1.getFinalSellingPrice());
        }
    }

    /**
     * Builds a tracking record of the last search from preferences: nationality, destination, city
     * id, dates as month-day-year, and guest and room counts. The record is serialized with Gson
     * and logged as a JSON object, and a JSON error only prints the stack trace.
     */
    private void TrackingMoEngageEvent() {
        SetterMoEnginTrack trackMoEnginHotel = new SetterMoEnginTrack();

        trackMoEnginHotel.setNationality(pref.getLastSelectedNationality());
        trackMoEnginHotel.setCityName(pref.getLastSelectedDestintion());
        trackMoEnginHotel.setCityId(String.valueOf(pref.getLastSelectedCityId()));
        trackMoEnginHotel.setCheckindate(fromUser.format(pref.getLastSelectedCheckin()));
        trackMoEnginHotel.setCheckoutdate(fromUser.format(pref.getLastSelectedCheckout()));
        trackMoEnginHotel.setAdult(pref.getLastSelectedAdults());
        trackMoEnginHotel.setChild(pref.getLastSelectedChild());
        trackMoEnginHotel.setRoom(pref.getLastSelectedTotalRooms());
        Gson gson = new Gson();
        String json = gson.toJson(trackMoEnginHotel);
        try {
            JSONObject obj = new JSONObject(json);
            Log.d("test", "Track Event: Hotel List: " + obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Submits and each text change both pass the text to the adapter's filter. Returning true
     * marks the event as handled, so the search view takes no default action.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        adapterHotelList.getFilter().filter(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        adapterHotelList.getFilter().filter(newText);
        return true;
    }

    /**
     * A null response only logs timing. Otherwise this appends the parsed hotels, fills in missing
     * images, sorts by ascending price and stores price bounds and supplier names in shared state.
     * It then rebuilds the adapter and shows or hides the menu, map and filter controls depending
     * on whether any hotels exist.
     */
    private void showResponse(String response) {
        Log.d("test", "Response: " + response);
        if (response != null) {
            hotelListViewDummy.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            hotelListView.setVisibility(View.VISIBLE);
            // Counted before parsing, so a response that fails to parse still advances the count.
            responseCount += 1;
            // Created only on the first response; later responses append to it rather than replace
            // it.
            if (listHotelDetail == null) {
                listHotelDetail = new ArrayList<>();
            }

            // A malformed body is logged and leaves the list unchanged, so the code below falls
            // through to the empty handling when nothing was added.
            try {
                ResponsePayload responsePayload = new Gson().fromJson(response, ResponsePayload.class);
                if (responsePayload.getHotelDetails() != null) {
                    listHotelDetail.addAll(responsePayload.getHotelDetails());
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("test", e.toString());
            }
            // The toast shows only on the second response, and only if more than one hotel has
            // accumulated by then.
            if (listHotelDetail.size() > 1 && responseCount == 2) {
                Toast.makeText(this, "More hotels added", Toast.LENGTH_LONG).show();
            }

            // The list view shows emptyView whenever its adapter has no rows.
            hotelListView.setEmptyView(emptyView);

            if (listHotelDetail.size() > 0) {

                String cdnPath = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path();

                // Hotels without a front image get a thumbnail path built from the CDN root and
                // their own hotel id.
                for (LstHotelDetail model : listHotelDetail) {
                    if (model.getHotelFrontImage() == null) {
                        model.setHotelFrontImage(cdnPath + "/Images/Dubai/" + model.getOwnsystemHotelId() + "/" + 1 + "-ThumbNail.jpg");
                    }

                }

                // Each new result set starts in ascending price order, and the remembered sort is
                // set to match.
                HotelModel.getInstance().setIsFilter("L2H");
                Collections.sort(listHotelDetail, new LowToComparator());

                // Current and absolute limits are both taken from the results, so the range bar
                // spans every price and the filter starts unrestricted.
                SetterFilterSettings.getInstance().setCurrentMaxLimit(getBoundaryValue(listHotelDetail, true));
                SetterFilterSettings.getInstance().setMaxLimit(getBoundaryValue(listHotelDetail, true));
                SetterFilterSettings.getInstance().setCurrentMinLimit(getBoundaryValue(listHotelDetail, false));
                SetterFilterSettings.getInstance().setMinLimit(getBoundaryValue(listHotelDetail, false));
                // The cheapest hotel, first after sorting, is stored in the filter settings.
                SetterFilterSettings.getInstance().setHotelDetail(listHotelDetail.get(0));

                subTitleTextView.setText(listHotelDetail.size() + " Hotels");
                subTitleTextView.setVisibility(View.VISIBLE);
                // Collects distinct supplier names while copying the hotels into a separate list
                // object for the shared hotel list model. Suppliers A, B, A give [A, B].
                ArrayList<LstHotelDetail> lstHotelDetails = new ArrayList<>();
                supplierList = new ArrayList<>();
                for (LstHotelDetail hotelDetail : listHotelDetail) {
                    if (!supplierList.contains(hotelDetail.getSupplierName())) {
                        supplierList.add(hotelDetail.getSupplierName());
                    }
                    lstHotelDetails.add(hotelDetail);
                }

                ModelHotelsList.getInstance().setLstHotelDetailArrayList(lstHotelDetails);

                // Each response gets a new adapter over the accumulated list. It replaces the
                // previous adapter together with any search or filter applied to it.
                adapterHotelList = new AdapterHotelList(ActivityHotelList.this, listHotelDetail);
                hotelListView.setAdapter(adapterHotelList);
                adapterHotelList.notifyDataSetChanged();

                // From here on, the filter button opens the dialog instead of showing a toast.
                isHotelAvailable = true;

                // The tracking record is built only when this preference value is 0.
                if (Pref.getInstance(this).getIsMoengage() == 0) {
                    TrackingMoEngageEvent();
                }
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            // With no hotels, the second response hides search, sort, map and filter and shows the
            // empty view. Any other response calls hideView instead, which also zeros the price
            // limits.
            if (listHotelDetail.size() <= 0) {
                if (responseCount == 2) {
                    searchItem.setVisible(false);
                    sortItem.setVisible(false);
                    map.setVisibility(View.GONE);
                    filter.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    hideView();
                }
            } else {
                // With hotels, every control is revealed; this is where search and sort first
                // become visible.
                searchItem.setVisible(true);
                sortItem.setVisible(true);
                map.setVisibility(View.VISIBLE);
                filter.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }

        }

        // Logs the total time since the request started, including for a null response.
        lEndTime = System.currentTimeMillis();
        lOutputTime = lEndTime - lStartTime;
        Log.d("Test", "Response execution Time : " + lOutputTime / 1000 + " Second");
    }

    /**
     * Zeros the filter price limits, marks no hotels available so the filter button only shows a
     * toast, and hides search, sort, map and filter. searchItem and sortItem must already exist,
     * so the options menu must be created before this runs.
     */
    private void hideView() {
        SetterFilterSettings.getInstance().setCurrentMaxLimit(0d);
        SetterFilterSettings.getInstance().setMaxLimit(0d);
        SetterFilterSettings.getInstance().setCurrentMinLimit(0d);
        SetterFilterSettings.getInstance().setMinLimit(0d);

        isHotelAvailable = false;
        searchItem.setVisible(false);
        sortItem.setVisible(false);
        map.setVisibility(View.GONE);
        filter.setVisibility(View.GONE);
    }
}
