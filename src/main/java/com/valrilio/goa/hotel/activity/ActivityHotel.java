/*
 * Drives the hotel search form, holding the chosen destination, stay dates, room occupancy and
 * nationality, and turning them into a search request when Search is tapped. One click handler
 * routes every tap to a date picker, the room picker screen, the destination search screen, the
 * nationality popup or the search action. Rooms, destination, nationality and nights are shared
 * with other screens through the HotelModel singleton, and onResume reads that model back whenever
 * the user returns from the room picker or destination search. On a valid search, setPayload fills
 * a request object, stores it in ModelSearchCriteria, saves the last selection to Pref and opens
 * the hotel list or hotel detail screen. onCreate must run before onResume so that dates and views
 * exist when the room totals are recomputed.
 */
package com.valrilio.goa.hotel.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.valrilio.goa.Adapters.InquireNowAdapter;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.hotel.model.HotelModel;
import com.valrilio.goa.hotel.model.ModelSearchCriteria;
import com.valrilio.goa.hotel.payload.Payload;
import com.valrilio.goa.hotel.payload.RoomDetails;
import com.valrilio.goa.hotel.payload.SetterSearchCriteria;
import com.valrilio.goa.hotel.setters.SetterDestination;
import com.valrilio.goa.hotel.setters.SetterRoom;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

public class ActivityHotel extends AppCompatActivity implements View.OnClickListener{
    /**
     * One day in milliseconds, 86,400,000. The long literal at the end makes the final multiply
     * long, so the day length can be divided as a double when nights are counted.
     */
    private static final long DAY_IN_MILLIS = 1000 * 60 * 60 * 24L;
    private LinearLayout linLayHotelSearchCheckin,linLayCheckOutDate,linLayHotelSearchRoomPick,linLay_nationality;
    private RelativeLayout lay_destination;
    private TextView txtCheckinDate1, txtCheckinDate, txtCheckOutDate, txtCheckOutDate1, txtNoOfNights, txtNoOfRooms, txtNoOfAdults,
            txtNoOfChildren, txt_addRoom, txt_nationality;
    private LinearLayout main_layout;
    private EditText txt_destination;
    private TextView titleTextView;
    private Toolbar toolbar;
    private ImageView actionBarBackButton;
    private Button btnSearch;
    private TextView  text1, text2, text3, text4, text5, text6, text7 ;
    /**
     * All four are epoch milliseconds that carry a time of day as well as a date. The two minimums
     * set the earliest day each date picker will offer.
     */
    private long checkInDate, checkOutDate, minCheckInDate, minCheckOutDate;
    /**
     * Number of nights between check-in and check-out. It is shown on screen, sent in the payload
     * and saved to the shared model.
     */
    private int diffInDays;
    Pref pref = Pref.getInstance(this);
    private SimpleDateFormat simpleDateFormat1, simpleDateFormat3 , simpleDateFormat;
    /**
     * Set to false by setUpdatedData when a room has a child whose age is still 0. isValid then
     * blocks the search and reopens the room picker.
     */
    Boolean validAge = true;
    /**
     * Zero-based index of the room whose child age was found to be 0, or -1 once a room with valid
     * child ages is checked.
     */
    int roomNoForChildAge = -1;
    private boolean IS_FROM_OFFER_HOTEL;
    private String HOTEL_ID_FROM_OFFER;
    private ArrayList<String> nationalityList = new ArrayList<>();
    private InquireNowAdapter mInquireNowAdapter;
    /**
     * Rebuilt by setUpdatedData on each resume and sent as the payload's room list.
     */
    private List<RoomDetails> roomsList;
    private String nationality,cityName,countyCode;
    /**
     * A cityId of 0 means no destination has been chosen, and isValid rejects that unless the
     * search comes from an offer.
     */
    private Integer cityId=0, countryId=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_hotel_search);
        // When the shared flag is on, uncaught exceptions on any thread go to the app's handler
        // from here on.
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
        }
        // Offer launches are detected by the city-id extra. Integer.parseInt throws
        // NumberFormatException if that extra is null or not numeric. IS_FROM_OFFER_HOTEL has to
        // be read here, before initViews, which hides the destination row for offers.
        if (getIntent().getExtras() != null) {
            if (getIntent().hasExtra("hotel_city_ID")) {
                IS_FROM_OFFER_HOTEL = getIntent().getBooleanExtra("isFromOfferHotel", false);
                HOTEL_ID_FROM_OFFER = getIntent().getStringExtra("hotelID");
                cityId = Integer.parseInt( getIntent().getStringExtra("hotel_city_ID"));

            }
        }

        // Order matters: the toolbar and views must exist before fonts, default dates and default
        // nationality write into them.
        initToolbar();
        initViews();
        setTypeFace();
        setDefaultCheckInAndCheckOutDate();
        setDefaultNationality();
        Log.d("test", "Screen Dimens : " + getResources().getDisplayMetrics().density);
    }

    private void setDefaultNationality() {
        // Animates the layout change caused by filling in the nationality text below.
        TransitionManager.beginDelayedTransition(main_layout);
        String locale;
        // On API 24 and above the first of the configured locales is used. Older releases only
        // have the single deprecated locale field. Either way the value is the country's display
        // name, not its code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = getResources().getConfiguration().getLocales().get(0).getDisplayCountry();
        } else{
            locale = getResources().getConfiguration().locale.getDisplayCountry();
        }

        Log.d("test", "locale: " + locale);

        // Entries keep their original case. addAll appends, so a second
        // call would duplicate every entry.
        nationalityList.addAll(Arrays.asList(getResources().getStringArray(R.array.nationality)));
        // The loop stops at the first hit, so the first entry whose lowercased text contains the
        // country name wins. With no match, nationality stays null and isValid flags
        // it.
        for (String country : nationalityList) {
            if (country.toLowerCase()
                    .contains(locale.toLowerCase())) {

                // indexOf returns the first equal entry, so the stored value is the same text as
                // the matched country.
                int index = nationalityList.indexOf(country);
                this.nationality = nationalityList.get(index);
                txt_nationality.setText(this.nationality);
                // The match goes to the shared model and to Pref at once, so other screens and the
                // next launch see the same default.
                HotelModel.getInstance().setNationality(nationality);
                pref.setLastSelectedNationality(nationality);
                break;
            }
        }

    }

    private void setTypeFace() {

        Fonts.getInstance().setTextViewFont(titleTextView, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(text1, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(text2, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(text3, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(text4, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(text5, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(text6, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(text7, Fonts.MUSEO);
        Fonts.getInstance().setEditTextFont(txt_destination, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txt_nationality, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txtCheckinDate, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txtCheckOutDate, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txtNoOfNights, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txtCheckinDate1, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txtCheckOutDate1, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txtNoOfRooms, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txtNoOfAdults, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txtNoOfChildren, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txt_addRoom, Fonts.MUSEO);
        Fonts.getInstance().setButtonFont(btnSearch, Fonts.MUSEO);
    }


    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        titleTextView = toolbar.findViewById(R.id.toolbar_text);

        actionBarBackButton = toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);

        titleTextView.setText("Hotel Search");
        setSupportActionBar(toolbar);

        // The back arrow shares the activity's click handler and is matched there by its view id.
        actionBarBackButton.setOnClickListener(this);
    }

    private void initViews() {
        txt_destination = findViewById(R.id.txt_destination);
        txt_nationality = findViewById(R.id.txt_nationality);
        txtCheckinDate = findViewById(R.id.txtHotelSearchCheckInDate);
        txtCheckOutDate = findViewById(R.id.txtHotelSearchChekoutDate);
        txtNoOfNights = findViewById(R.id.txtHotelSearchNoOfNights);
        txtCheckinDate1 = findViewById(R.id.txtHotelSearchCheckInDate1);
        txtCheckOutDate1 = findViewById(R.id.txtHotelSearchChekoutDate1);
        txtNoOfRooms = findViewById(R.id.txtNoOfRooms);
        txtNoOfAdults = findViewById(R.id.txtNoOFAdults);
        txtNoOfChildren = findViewById(R.id.txtNoOfChild);
        txt_addRoom = findViewById(R.id.txt_addRoom);
        btnSearch = findViewById(R.id.btnSearch);
        linLayHotelSearchCheckin = findViewById(R.id.linLayHotelSearchCheckin);
        linLayCheckOutDate = findViewById(R.id.linLayCheckOutDate);
        linLayHotelSearchRoomPick = findViewById(R.id.linLayHotelSearchRoomPick);
        linLay_nationality = findViewById(R.id.linLay_nationality);
        main_layout     = findViewById(R.id.main_layout);
        lay_destination = findViewById(R.id.lay_destination);
        text1           = findViewById(R.id.text1);
        text2           = findViewById(R.id.text2);
        text3           = findViewById(R.id.text3);
        text4           = findViewById(R.id.text4);
        text5           = findViewById(R.id.text5);
        text6           = findViewById(R.id.text6);
        text7           = findViewById(R.id.text7);

        linLayHotelSearchCheckin.setOnClickListener(this);
        linLayCheckOutDate.setOnClickListener(this);
        linLayHotelSearchRoomPick.setOnClickListener(this);
        txt_addRoom.setOnClickListener(this);
        linLay_nationality.setOnClickListener(this);
        btnSearch.setOnClickListener(this);

        // Each creation starts with exactly one default room in the shared model. This replaces
        // any room list left from an earlier search.
        ArrayList<SetterRoom> arrayList = new ArrayList<>();
        arrayList.add(HotelModel.getInstance().getInitialRoom());
        HotelModel.getInstance().setSetterRoomArrayList(arrayList);

        TransitionManager.beginDelayedTransition(lay_destination);
        // Destination from a notification. onResume runs after this and calls setDetails, so a
        // destination already held in HotelModel overwrites these values.
        if (getIntent().hasExtra("FromNotification")){
            cityId = Integer.parseInt(getIntent().getStringExtra("CityId"));
            cityName = getIntent().getStringExtra("CityName");
            txt_destination.setText(getIntent().getStringExtra("CityName"));

        }
        // The destination field does not take typing here. It opens a search screen, and the
        // result comes back through HotelModel on resume.
        txt_destination.setOnClickListener(this);
        // Offer searches target one hotel, so the destination row is hidden and isValid skips the
        // city check.
        if (IS_FROM_OFFER_HOTEL ) {
            lay_destination.setVisibility(View.GONE);
        }

    }

    private void setDefaultCheckInAndCheckOutDate() {
        // The first two formats fill the short date and the weekday-plus-year labels. The
        // month-day-year format is used only for the payload dates.
        simpleDateFormat = new SimpleDateFormat("dd MMM",Locale.ENGLISH);
        simpleDateFormat3 = new SimpleDateFormat("EEE, yyyy", Locale.ENGLISH);
        simpleDateFormat1 = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
        Calendar c = Calendar.getInstance();
        Log.d("test", "timezone: " + c.getTimeZone()
                .getDisplayName() + ", id: " + c.getTimeZone()
                .getID());
        // Check-in defaults to now, including the current time of day, and that moment is also the
        // earliest date the check-in picker allows.
        checkInDate = minCheckInDate = c.getTimeInMillis();
        TransitionManager.beginDelayedTransition(linLayHotelSearchCheckin);
        txtCheckinDate1.setText(simpleDateFormat.format(checkInDate));
        txtCheckinDate.setText(simpleDateFormat3.format(checkInDate));
        // Check-out defaults to the next calendar day at the same time, which is also its earliest
        // allowed date.
        c.add(Calendar.DATE, 1);
        checkOutDate = minCheckOutDate = c.getTimeInMillis();
        TransitionManager.beginDelayedTransition(linLayCheckOutDate);
        txtCheckOutDate1.setText(simpleDateFormat.format(checkOutDate));
        txtCheckOutDate.setText(simpleDateFormat3.format(checkOutDate));
        Log.d("test", "checkin: " + checkInDate);
        Log.d("test", "checkout: " + checkOutDate);
        Log.d("test", "difference: " + ((checkOutDate - checkInDate) / DAY_IN_MILLIS));

        // Both values share the same time of day, so the difference is one day (86,400,000 ms, or
        // an hour less or more across a daylight-saving change), which rounds to 1 night.
        diffInDays = (int) Math.round((checkOutDate - checkInDate) / (double) DAY_IN_MILLIS);
        // Only the default label switches between singular and plural. Dates picked later are
        // labelled with "Night(s)".
        txtNoOfNights.setText(diffInDays > 1 ? diffInDays + " Nights" : diffInDays + " Night");


    }

    @Override
    public void onClick(View v) {
        // Views are matched by id, so every listener registered with this activity must have a
        // case here to do anything.
        switch (v.getId()) {
            case R.id.sliding_drawer:
                onBackPressed();
                break;
            case R.id.linLayHotelSearchCheckin:
                // Passes the current minimum and current selection, so the picker opens on the
                // chosen date and greys out earlier days.
                showDateDialog(minCheckInDate, checkInDate, linLayHotelSearchCheckin, txtCheckinDate1,txtCheckinDate);

                break;
            case R.id.linLayCheckOutDate:
                // minCheckOutDate is the day after the latest check-in, so check-out can never be
                // picked on or before check-in.
                showDateDialog(minCheckOutDate, checkOutDate, linLayCheckOutDate, txtCheckOutDate1,txtCheckOutDate);

                break;
            case R.id.linLayHotelSearchRoomPick:
                showRoomPicker(false);
                break;
            case R.id.txt_addRoom:
                showRoomPicker(true);
                break;
            case R.id.linLay_nationality:
                showNationalityDialog();
                break;

            case R.id.txt_destination:
                startActivity(new Intent(this,ActivityHotelSearch.class));
                break;
            case R.id.btnSearch:
                // isValid sets field errors as a side effect, so failed fields show a message even
                // when no screen is opened.
                if (isValid()) {
                    // Offer searches ask for room details of the given hotel and go straight to
                    // the detail screen. Normal searches send hotel id "0" with the list API and
                    // pass the city name to the list screen.
                    if (IS_FROM_OFFER_HOTEL) {
                        setPayload(HOTEL_ID_FROM_OFFER, "GetHotelRoomDetails");
                        startActivity(new Intent(this, ActivityHotelDetail.class));
                    } else {
                        setPayload("0","getallhotellistasync");
                       Intent intent = new Intent(this, ActivityHotelList.class);
                       intent.putExtra("city",cityName);
                       startActivity(intent);
                    }
                }
                break;


        }

    }

    /**
     * Copies the form state into a fresh request, publishes it through ModelSearchCriteria, then
     * saves the same selection to Pref. roomsList must already be built by setUpdatedData, which
     * onResume ensures before any click.
     */
    private void setPayload(String hotelID, String apiName) {
        SetterSearchCriteria setterSearchCriteria = new SetterSearchCriteria();
        setterSearchCriteria.setToken(Pref.getInstance(this).getToken());
        setterSearchCriteria.setAPIName(apiName);
        Payload payload = new Payload();
        // The agent id comes from the first home entry of the shared white-label details.
        // List.get(0) throws IndexOutOfBoundsException if that list is empty.
        payload.setAgentID(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId().toString());
        payload.setCityID(cityId.toString());
        payload.setStarStart("1");
        payload.setStarEnd("5");
        payload.setCheckInDate(simpleDateFormat1.format(checkInDate));
        payload.setCheckOutDate(simpleDateFormat1.format(checkOutDate));
        payload.setHotelID(hotelID);
        // Nights, country id and the star range go out as strings. A countryId that was never set
        // is sent as "0".
        payload.setNoofNights(diffInDays + "");
        payload.setNationality(nationality);
        payload.setCountryID(countryId + "");
        // Stamps the request with the moment of the search, not the check-in date.
        payload.setCurrentDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT11, Calendar.getInstance().getTimeInMillis()));
        payload.setCountryCode(countyCode);
        payload.setCityName(cityName);
        // Residency is filled with the same nationality text, so both fields always match.
        payload.setResidency(nationality);
        payload.setIsB2BOrB2C("0");
        payload.setRooms(roomsList);


        setterSearchCriteria.setPayload(payload);
        ModelSearchCriteria.getInstance().setSetterSearchCriteria(setterSearchCriteria);
        HotelModel.getInstance().setCheckInDate(checkInDate);
        HotelModel.getInstance().setCheckOutDate(checkOutDate);
        HotelModel.getInstance().setNumberOfNights(diffInDays);
        // The request and room list are serialised to JSON so Pref can restore the last search as
        // plain strings.
        Gson gson               = new Gson();
        String setterSearchCriteriaJson          = gson.toJson(ModelSearchCriteria.getInstance().getSetterSearchCriteria());
        String hotelGuestDetails = gson.toJson(HotelModel.getInstance().getSetterRoomArrayList());
        pref.setLastSelectedCheckin(checkInDate);
        pref.setLastSelectedCheckout(checkOutDate);
        pref.setLastSelectedNoOffNights(diffInDays);
        pref.setLastSelectedChild(HotelModel.getInstance().getTotalNoOfChildren());
        pref.setLastSelectedAdults(HotelModel.getInstance().getTotalNoOfAdults());
        pref.setLstVisitedHotel(setterSearchCriteriaJson);
        pref.setLastSelectedRoomList(hotelGuestDetails);
        pref.setLastSelectedTotalRooms(HotelModel.getInstance().getSetterRoomArrayList().size());
        pref.setLastSelectedNationality(nationality);
        pref.setLastSelectedDestintion(cityName);
        pref.setLastSelectedCityId(cityId);
        // Must run after the Pref writes above, because it reads its values back from Pref rather
        // than from the fields.
        searchBetaoutTrackEvent_Hotel();


    }

    /**
     * Collects destination, dates, nationality and a fixed category into a property table. Dates
     * are read from Pref in milliseconds and divided by 1000. For example 1,000,000,000,000 ms
     * becomes 1,000,000,000.
     */
    void searchBetaoutTrackEvent_Hotel() {
        Pref pref = Pref.getInstance(this);
        Hashtable<String, String> properties = new Hashtable<String, String>();
        properties.put("Destination", pref.getLastSelectedDestintion());

        SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
        format.format(pref.getLastSelectedCheckin());

        // epoch seconds
        long checkin = pref.getLastSelectedCheckin()/1000;
        long CheckOut = pref.getLastSelectedCheckout()/1000;
        properties.put("Checkin_Date", ""+checkin);
        properties.put("Checkout _Date", ""+CheckOut);
        properties.put("Nationality", pref.getLastSelectedNationality());
        properties.put("Category", "Hotel");

        Log.d("test", "Betaout logEventsWithProperties");

    }

    /**
     * Each field's error state is both shown and used as the verdict. nationality must be
     * non-empty, and cityId non-zero unless the search is from an offer.
     */
    private boolean isValid() {
        if (nationality == null || nationality.isEmpty()) {
            txt_nationality.setError(getString(R.string.error_nationality));
        }else{
            txt_nationality.setError(null);
        }
        // For offer searches the destination error is left untouched. Since that row is hidden, it
        // stays as it was.
        if (!IS_FROM_OFFER_HOTEL) {
            if (cityId == 0) {
                txt_destination.setError(getString(R.string.error_destination));
            }else {
                txt_destination.setError(null);
            }
        }
        // A missing child age wins over the other checks. The room picker reopens and the search
        // stops, even if nationality and destination are fine.
        if(!validAge){
            showRoomPicker(false);
            return false;
        }
        // True only when neither field carries an error. For example, a null nationality sets its
        // error above, so this returns false.
        return txt_nationality.getError() == null && txt_destination.getError() == null;
    }


    /**
     * The extra tells the room picker whether to add a new room or just edit the existing ones.
     * Its result returns through HotelModel and is read in onResume.
     */
    private void showRoomPicker(boolean isAddRoom) {
        Intent intent = new Intent(this, ActivityRoomPicker.class);
        if (isAddRoom)
            intent.putExtra("addRoom", true);
        else
            intent.putExtra("addRoom", false);
        startActivity(intent);
    }

    /**
     * Opens the picker on selectedDate with minDate as the earliest day. The view argument
     * decides, by id, whether the pick updates check-in or check-out.
     */
    private void showDateDialog(long minDate, long selectedDate, final LinearLayout view, final TextView txtDate,final TextView txtDateWithYear) {

        Calendar min_date_c = Calendar.getInstance();
        min_date_c.setTimeInMillis(minDate);
        Calendar selected_date_c = Calendar.getInstance();
        selected_date_c.setTimeInMillis(selectedDate);


        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view1, int year, int monthOfYear, int dayOfMonth) {

                // Both calendars start from now and only the date is replaced, so each picked date
                // keeps the current time of day.
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.set(year, monthOfYear, dayOfMonth);
                Calendar selectedDateMin1Days = Calendar.getInstance();
                selectedDateMin1Days.set(year, monthOfYear, dayOfMonth);
                selectedDateMin1Days.add(Calendar.DATE, 1);

                txtDate.setText(simpleDateFormat.format(selectedDate.getTime()));
                txtDateWithYear.setText(simpleDateFormat3.format(selectedDate.getTime()));

                // Nights are rounded, not truncated, because the two dates may carry different
                // times of day. For example, check-in picked at 10:00 and check-out three days
                // later at 10:05 gives 3.0035 days, which rounds to 3.
                switch (view.getId()) {
                    case R.id.linLayHotelSearchCheckin:
                        checkInDate     = selectedDate.getTimeInMillis();
                        // Changing check-in always resets check-out to the following day, giving
                        // one night. A longer stay has to be picked again after check-in.
                        minCheckOutDate = selectedDateMin1Days.getTimeInMillis();
                        checkOutDate    = minCheckOutDate;
                        txtCheckOutDate1.setText(simpleDateFormat.format(minCheckOutDate));
                        txtCheckOutDate.setText(simpleDateFormat3.format(minCheckOutDate));
                        diffInDays      = (int) Math.round((checkOutDate - checkInDate) / (double) DAY_IN_MILLIS);
                        txtNoOfNights.setText(diffInDays + " Night(s)");
                        HotelModel.getInstance().setNumberOfNights(diffInDays);
                        break;
                    case R.id.linLayCheckOutDate:
                        checkOutDate = selectedDate.getTimeInMillis();
                        // Check-in is unchanged here. The picker's minimum keeps check-out at
                        // least one day after it, so the result is at least 1.
                        diffInDays   = (int) Math.round((checkOutDate - checkInDate) / (double) DAY_IN_MILLIS);
                        txtNoOfNights.setText(diffInDays + " Night(s)");
                        HotelModel.getInstance().setNumberOfNights(diffInDays);
                        break;
                }

            }
        }, selected_date_c.get(Calendar.YEAR), selected_date_c.get(Calendar.MONTH),
                selected_date_c.get(Calendar.DAY_OF_MONTH));

        // Only the check-out picker gets an upper bound. With the default minimum of tomorrow, the
        // latest check-out is today plus 59 days, so a stay from today can run at most 59 nights.
        switch (view.getId()) {
            case R.id.linLayHotelSearchCheckin:
                datePickerDialog.setMinDate(min_date_c);
                break;
            case R.id.linLayCheckOutDate:
                datePickerDialog.setMinDate(min_date_c);
                // check-out may be picked up to 58 days after the earliest allowed check-out
                Calendar date_max_c = Calendar.getInstance();
                // Only the date is copied from the minimum. The time of day stays the current one
                // from getInstance.
                date_max_c.set(min_date_c.get(Calendar.YEAR), min_date_c.get(Calendar.MONTH),
                        min_date_c.get(Calendar.DAY_OF_MONTH));
                date_max_c.add(Calendar.DATE, 58);
                datePickerDialog.setMaxDate(date_max_c);
                break;
        }

        // The picker is a DialogFragment, so it is shown through the fragment manager under a
        // fixed tag.
        datePickerDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme);
        datePickerDialog.show(getSupportFragmentManager(), "DatePickerDialog");

    }

    /**
     * Runs after onCreate and after every return from the room picker or destination search, so
     * the form reflects whatever those screens left in HotelModel.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Destination first, so cityId and cityName are current before any later search.
        setDetails();
        // Restores a single default room if another screen cleared the list, because
        // setUpdatedData reads the list's size.
        if (HotelModel.getInstance().getSetterRoomArrayList() == null || HotelModel.getInstance().getSetterRoomArrayList().size() == 0) {
            ArrayList<SetterRoom> arrayList = new ArrayList<>();
            arrayList.add(HotelModel.getInstance().getInitialRoom());
            HotelModel.getInstance().setSetterRoomArrayList(arrayList);

        }
        // Recomputes totals and roomsList from the shared rooms on every resume.
        setUpdatedData();


    }

    /**
     * Totals adults and children across all rooms, writes them to the model and labels, then
     * builds one RoomDetails per room for the payload. For example, rooms of 2 adults with one
     * child aged 5 and of 1 adult give 3 adults and 1 child. Room "1" becomes Double with ages "5"
     * and "0", and room "2" becomes Single.
     */
    private void setUpdatedData() {
        int totalMember = 0;
        int totalAdults = 0;
        int totalKids = 0;

        // Children are counted by list size, so any number is totalled even though only two ages
        // are sent per room.
        for (int i = 0; i < HotelModel.getInstance().getSetterRoomArrayList().size(); i++) {
            totalAdults = totalAdults + HotelModel.getInstance().getSetterRoomArrayList().get(i).getNoOfAdults();
            totalKids = totalKids + HotelModel.getInstance().getSetterRoomArrayList().get(i).getListSetterChildren().size();

        }
        totalMember = totalAdults + totalKids;

        HotelModel.getInstance().setTotalNoOfTravellers(totalMember);
        HotelModel.getInstance().setTotalNoOfAdults(totalAdults);
        HotelModel.getInstance().setTotalNoOfChildren(totalKids);
        txtNoOfRooms.setText(String.valueOf(HotelModel.getInstance().getSetterRoomArrayList().size()));
        txtNoOfAdults.setText(String.valueOf(totalAdults));
        txtNoOfChildren.setText(String.valueOf(totalKids));
        List<RoomDetails> setterRoomLists = new ArrayList<>();
        // Starts as valid. A child with age 0 flips it to false and ends the method early.
        validAge = true;
        for (int i = 0; i < HotelModel.getInstance().getSetterRoomArrayList().size(); i++) {
            RoomDetails setterRoom = new RoomDetails();
            SetterRoom setterRoomModel = HotelModel.getInstance().getSetterRoomArrayList().get(i);



            // Room numbers are 1-based strings in list order.
            setterRoom.setRoomNo(""+(i+1));
            setterRoom.setNoOfChild(""+setterRoomModel.getListSetterChildren().size());
            setterRoom.setNoofAdults(""+ setterRoomModel.getNoOfAdults());
            // Only the first two children's ages are copied. Rooms without children send "0" for
            // both.
            if (setterRoomModel.getListSetterChildren().size() > 0) {

                validAge = true;
                roomNoForChildAge = -1;

                // An age of 0 marks a child whose age is still unset. Returning here skips the
                // assignment to roomsList, so the list from the previous call stays in place until
                // every age is set.
                if (setterRoomModel.getListSetterChildren().get(0).getChildAge() == 0) {
                    validAge = false;
                    roomNoForChildAge = i;
                    Log.d("test", "set child 1 age for room no : " + (i + 1));
                    return;
                }
                if (setterRoomModel.getListSetterChildren().get(0) != null) {
                    setterRoom.setChild1Age( "" + setterRoomModel.getListSetterChildren().get(0).getChildAge());
                }else{
                    setterRoom.setChild1Age( "0");
                }
                // With exactly one child the second age is sent as "0".
                if (setterRoomModel.getListSetterChildren().size() > 1 ) {
                    if (setterRoomModel.getListSetterChildren().get(1).getChildAge() == 0) {
                        validAge = false;
                        roomNoForChildAge = i;
                        Log.d("test", "set child 2 age for room no : " + (i + 1));
                        return;
                    }
                    if (setterRoomModel.getListSetterChildren().get(1) != null) {
                        setterRoom.setChild2Age( "" + setterRoomModel.getListSetterChildren().get(1).getChildAge());
                    }else{
                        setterRoom.setChild2Age( "0");
                    }
                }else{
                    setterRoom.setChild2Age("0");
                }

            }else{
                setterRoom.setChild1Age( "0");
                setterRoom.setChild2Age("0");
            }
            // Exactly one adult makes a Single room. Any other count, including three or more, is
            // labelled Double.
            if(setterRoomModel.getNoOfAdults()== 1 ){
                setterRoom.setRoomName("Single");
                setterRoom.setRoomType("Single");
            }else{
                setterRoom.setRoomName("Double");
                setterRoom.setRoomType("Double");
            }

            setterRoomLists.add(setterRoom);
        }
        // Reached only when every room passed the age checks.
        roomsList = setterRoomLists;

        Log.d("test" , "totalmember: "+ HotelModel.getInstance().getTotalNoOfTravellers());

    }

    /**
     * Shows a full-screen, untitled popup with a search box over the nationality list. A pick sets
     * the field, clears its error and updates the shared model, while Pref is updated only at the
     * next search.
     */
    private void showNationalityDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_poup_spinner);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The transparent window background lets the popup layout draw its own frame across the
        // whole screen.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ListView list = dialog.findViewById(R.id.listViewSpinner);

        // The list is reloaded from resources on each opening, independent of nationalityList.
        String[] countries = getResources().getStringArray(R.array.nationality);
        final ArrayList<String> listNationality = new ArrayList<String>();

        listNationality.addAll(Arrays.asList(countries));

        mInquireNowAdapter= new InquireNowAdapter(this,listNationality);

        EditText searchBox = dialog.findViewById(R.id.edtPopupSearch);
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Each keystroke rebuilds the filtered list from the full list with a
                // case-insensitive substring match. An empty query keeps every entry.
                ArrayList<String> listNationalityFilter = new ArrayList<>();
                for (int i = 0; i < listNationality.size(); i++) {

                    if (listNationality.get(i).toLowerCase().contains(s.toString().toLowerCase()))
                        listNationalityFilter.add(listNationality.get(i));
                }

                mInquireNowAdapter.notifyData(listNationalityFilter);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        list.setAdapter(mInquireNowAdapter);


        // The chosen text is read through the adapter view at the clicked position, not from
        // listNationality, so a position in the filtered list is not looked up in the full list.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                txt_nationality.setText(parent.getItemAtPosition(position).toString());
                txt_nationality.setError(null);
                nationality =parent.getItemAtPosition(position).toString();
                HotelModel.getInstance().setNationality(nationality);
                dialog.dismiss();
            }
        });



        dialog.show();
    }

    /**
     * Copies the destination chosen on the search screen out of HotelModel. If none is set, the
     * current city fields are kept, including any taken from a notification.
     */
    private void setDetails(){
        SetterDestination sdd = HotelModel.getInstance().getmDestination();
        if (sdd != null) {
            cityId = sdd.getDetailId();
            countryId = sdd.getCountryId();
            countyCode = sdd.getCountry();
            cityName = sdd.getName();
            txt_destination.setText(sdd.getName());

        }
    }

}
