/*
 * Runs the holiday package search screen, where the user picks a nationality, a check-in date, an
 * optional night count and a room and guest mix for a destination received in the launching
 * intent. `onCreate` fills every field either with defaults or, when the edit status preference is
 * "1", with the values saved by an earlier search. Room and guest data lives in the `SetterModel`
 * singleton, which the room picker activity edits; `onResume` turns it into `RoomDatum` entries in
 * `ModelRoomData` and into preference totals. On search the chosen values go to `PackagePref` and
 * `PackagePrefPassingDeatail`, and `HolidayListActivity` is started with the same destination ids.
 */
package com.valrilio.goa.holiday;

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
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.valrilio.goa.Adapters.InquireNowAdapter;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.Utility;
import com.valrilio.goa.holiday.PackagePref.PackagePref;
import com.valrilio.goa.holiday.PackagePref.PackagePrefPassingDeatail;
import com.valrilio.goa.holiday.model.SetterModel;
import com.valrilio.goa.holiday.payloadSetter.ModelRoomData;
import com.valrilio.goa.holiday.payloadSetter.RoomData;
import com.valrilio.goa.holiday.payloadSetter.RoomDatum;
import com.valrilio.goa.holiday.payloadSetter.SetterChildren;
import com.valrilio.goa.holiday.payloadSetter.SetterRoom;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.settersnotification.SetterMoEnginTrack;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles every clickable view itself through the single `onClick` switch, keyed by view id; each
 * listener registered in `initToolbar` and `initViews` passes this activity.
 */
public class HolidaySearch extends AppCompatActivity implements View.OnClickListener {
    public static String TAG = "HolidaySearch";
    private Toolbar toolbar;
    private TextView titleTextView;
    private ImageView actionBarBackButton;
    private TextView txt_destination, txt_nationality;
    private TextView txtCheckinDate, txtCheckOutDate, txtNoOfNights;
    private TextView txtCheckinDate1, txtCheckOutDate1;
    private TextView txtNoOfRooms, txtNoOfAdults, txtNoOfChildren, txt_addRoom;
    private ImageView img_nights;
    private LinearLayout linLayHotelSearchCheckin, linLayCheckOutDate, linLayHotelSearchRoomPick, linLayRoom, linLayAdultBox, linLayChildBox;
    private Button btnSubmit;
    /**
     * These are static, so they are shared by every instance of the screen; `getData` only
     * overwrites them when the intent has extras, so a launch without extras reuses the
     * destination of the previous launch.
     */
    private static int countryId, cityId;
    private static String cityName;
    private Calendar cal_checkInDate, cal_checkOutDate;
    private int diffInDays;
    private TextView text1, text2, text3, text4, text5, text6, text7;
    private ImageView img_leftarrow, img_rightarrow;
    private SimpleDateFormat simpleDateFormat1;
    private SimpleDateFormat sdf, sdf2;

    /**
     * Check-in and check-out as epoch milliseconds; the date dialogs read and write them, and the
     * check-out dialog counts nights from the check-in value.
     */
    private long checkInDate;
    private long checkOutDate;
    private InquireNowAdapter mInquireNowAdapter;
    /**
     * Set once in `setDefaultCheckInAndCheckOutDate` to tomorrow at the current time of day, and
     * passed into `showDateDialog`.
     */
    private long minCheckInDate;//for removing previous date

    /**
     * This is 86,400,000 ms. Most night counts divide a millisecond span by it with integer
     * division, so partial days are dropped. For example, 2 days and 5 hours is 190,800,000 ms,
     * and 190,800,000 / 86,400,000 = 2 nights.
     */
    private final long DAY_IN_MILLIS = 60 * 60 * 24 * 1000;

    /**
     * Night filter stepped by the arrow buttons within 0 to 10, where 0 is shown as "All Nights";
     * the search button reads the label rather than this field.
     */
    private int numberNight = 0;

    private Calendar calendar = Calendar.getInstance();
    /**
     * Check-in as a "yyyy/MM/dd" string, for example "2030/04/15", which the search button stores
     * as the travel date.
     */
    private String dateSelected;
    /**
     * Last chosen nationality; the search button reads the text view, not this field.
     */
    private String nationality;   //for selected nationality

    /**
     * The call order matters: `getData` must run before `initViews`, which copies `cityName` into
     * the destination label, and `setTypeFace` needs the views found by `initViews` and
     * `initToolbar`. The default dates are set first so the edit branch can overwrite the labels.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_holiday_search);
        getData();
        initToolbar();
        initViews();
        setTypeFace();
        setDefaultCheckInAndCheckOutDate();
        // "1" means the screen was opened to change an earlier search, so saved values replace the
        // defaults; the search button writes "0" before leaving.
        if(PackagePrefPassingDeatail.getInstance(HolidaySearch.this).getITNERYEDIT_STATUS().equalsIgnoreCase("1"))
        {
            //when comming from itnery page

            setEditedDatafromitnerypage();
        }
        else
        {
            // This resets the room list to one room, so the `onResume` that follows sees a
            // non-empty list and takes the `setUpdatedData` path.
            setInitialUpdatedData();
            setDefaultNationality();
        }

    }


    /**
     * Restores the nationality, the two check-in labels, the travel date and the night filter from
     * the values the search button saved. The room list is not reset here, so `SetterModel` keeps
     * whatever rooms it already held.
     */
    void setEditedDatafromitnerypage()
    {
        txt_nationality.setText(PackagePref.getInstance(HolidaySearch.this).getPackaeNationality());
        txtCheckinDate1.setText(PackagePrefPassingDeatail.getInstance(HolidaySearch.this).getFORMATTED_DATE1());

        txtCheckinDate.setText(PackagePrefPassingDeatail.getInstance(HolidaySearch.this).getFORMATTED_DATE2());

        dateSelected = PackagePref.getInstance(HolidaySearch.this).getTRAVEL_DATE();

        // The stored value comes from the search button as "0" or a digit string;
        // `Integer.parseInt` throws `NumberFormatException` on anything else. Syncing
        // `numberNight` lets the arrows step on from the restored count.
        int referenceNumberNight=Integer.parseInt(PackagePref.getInstance(HolidaySearch.this).getPACKAE_NUMBER_NIGHTS());
        numberNight = referenceNumberNight;
        if(referenceNumberNight==0)
        {
            txtNoOfNights.setText("All Nights");
        }
        else
        {
            txtNoOfNights.setText(referenceNumberNight+" Night(s)");
        }
    }

    /**
     * Copies the destination ids and name into a `SetterMoEnginTrack`, serializes it with Gson,
     * reparses it as a `JSONObject` and writes it to the debug log.
     */
    private void TrackingMoEngageEvent() {
        SetterMoEnginTrack setterMoEnginTrack = new SetterMoEnginTrack();
        setterMoEnginTrack.setCountryId(String.valueOf(countryId));
        setterMoEnginTrack.setCityId(String.valueOf(cityId));
        setterMoEnginTrack.setCityName(cityName);
        Gson gSon = new Gson();
        String rexPayload = gSon.toJson(setterMoEnginTrack);
        String moenginPayload = null;
        try {
            moenginPayload = new JSONObject(rexPayload).toString();
            Log.d("test", "Track Event: Holiday Country Wise: " + moenginPayload);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the destination sent by the caller under the keys "COUNTRYID", "CITYID" and
     * "CITYNAME"; missing int keys give 0 through `Bundle.getInt`.
     */
    private void getData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            countryId = bundle.getInt("COUNTRYID");
            cityId = bundle.getInt("CITYID");
            cityName = bundle.getString("CITYNAME");

        }

    }

    /**
     * Applies the shared fonts; the views must already be bound, so this runs after `initViews`.
     */
    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(text1, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(text2, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(text3, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(text4, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(text5, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(text6, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(text7, Fonts.MUSEO, false);


        Fonts.getInstance().setTextViewFont(titleTextView, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(txt_destination, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(txtCheckinDate, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(txtCheckOutDate, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(txtNoOfNights, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(txtCheckinDate1, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(txtCheckOutDate1, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(txtNoOfRooms, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(txtNoOfAdults, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(txtNoOfChildren, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(txt_addRoom, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(txt_nationality, Fonts.MUSEO, false);
        Fonts.getInstance().setButtonFont(btnSubmit, Fonts.MUSEO_1, false);

    }

    /**
     * Binds the toolbar, turns its drawer icon into a back arrow whose click reaches `onClick` as
     * `R.id.sliding_drawer`, and sets the title.
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(this);
        Fonts.getInstance().setTextViewFont(titleTextView, Fonts.MUSEO_1, false);
        titleTextView.setText("Holiday Search");
        setSupportActionBar(toolbar);

    }

    /**
     * Binds the form views and registers this activity as their click listener. The nationality
     * captured at the end is whatever text the layout starts with, because the defaults are
     * applied later.
     */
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
        img_nights = findViewById(R.id.img_nights);

        linLayHotelSearchCheckin = findViewById(R.id.linLayHotelSearchCheckin);
        linLayCheckOutDate = findViewById(R.id.linLayCheckOutDate);
        linLayHotelSearchRoomPick = findViewById(R.id.linLayHotelSearchRoomPick);
        btnSubmit = findViewById(R.id.btnSearch);
        text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(R.id.text2);
        text3 = (TextView) findViewById(R.id.text3);
        text4 = (TextView) findViewById(R.id.text4);
        text5 = (TextView) findViewById(R.id.text5);
        text6 = (TextView) findViewById(R.id.text6);
        text7 = (TextView) findViewById(R.id.text7);
        img_leftarrow = findViewById(R.id.img_leftarrow);
        img_rightarrow = findViewById(R.id.img_rightarrow);
        txt_nationality.setOnClickListener(this);
        txt_addRoom.setOnClickListener(this);
        linLayHotelSearchCheckin.setOnClickListener(this);
        linLayCheckOutDate.setOnClickListener(this);
        linLayHotelSearchRoomPick.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        img_leftarrow.setOnClickListener(this);
        img_rightarrow.setOnClickListener(this);
        img_nights.setOnClickListener(this);

        txt_destination.setText(cityName);
        nationality = txt_nationality.getText().toString();
    }

    /**
     * Sets check-in to tomorrow and check-out to the day after, both keeping the current time of
     * day. It also creates the `sdf` and `sdf2` formats that the check-out dialog later reuses.
     */
    private void setDefaultCheckInAndCheckOutDate() {
        new SimpleDateFormat("EEE dd MMM yyyy", Locale.US);
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy/MM/dd", Locale.US);

        Calendar calendar = Calendar.getInstance();
        // Tomorrow, for example "2030/04/15" when today is 14 April 2030, becomes the default
        // travel date.
        calendar.add(Calendar.DATE, 1);
        dateSelected = sdf1.format(calendar.getTime());
        Log.d(TAG, "dateSelected:" + dateSelected);

        calendar = Calendar.getInstance();
        sdf = new SimpleDateFormat("dd MMM", Locale.ENGLISH);
        sdf2 = new SimpleDateFormat("EEE, yyyy", Locale.ENGLISH);

        calendar.add(Calendar.DATE, 1);
        checkInDate = calendar.getTimeInMillis();
        // Fixes the earliest allowed check-in at the time the screen was created.
        minCheckInDate=checkInDate;//for removing previous date
        txtCheckinDate1.setText(sdf.format(calendar.getTimeInMillis()));
        txtCheckinDate.setText(sdf2.format(calendar.getTimeInMillis()));

        // The same calendar moves one more day, so check-out is exactly 24 hours after check-in.
        calendar.add(Calendar.DATE, 1);
        txtCheckOutDate1.setText(sdf.format(calendar.getTime()));
        txtCheckOutDate.setText(sdf2.format(calendar.getTime()));
        checkOutDate = calendar.getTimeInMillis();
        simpleDateFormat1 = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);

        // With the defaults above this is 86,400,000 / 86,400,000 = 1.
        diffInDays = (int) ((checkOutDate - checkInDate) / DAY_IN_MILLIS);

        // The label ignores `diffInDays` and starts at "All Nights", which matches `numberNight`
        // being 0.
        txtNoOfNights.setText("All Nights");


    }

    /**
     * Dispatches by view id; ids with no case do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSearch:
                // Nationality is the only required field; an empty label shows a message and stays
                // on the screen.
                if (txt_nationality.getText().toString().isEmpty()) {
                    Utility.showMessage(HolidaySearch.this, "Please select Nationality");
                } else {

                    // Turns the nights label into a number string: "All Nights" becomes "0", and
                    // "3 Night(s)" splits on spaces to "3".
                    String nights = txtNoOfNights.getText().toString();
                    if (nights.equalsIgnoreCase("All Nights")) {
                        nights = "0";
                    } else {
                        nights = nights.split(" ")[0];
                    }

                    //for logic to pass from edit itnery page
                    PackagePrefPassingDeatail.getInstance(HolidaySearch.this).setITNERYEDIT_STATUS("0");

                    //packagemang variables initilized
                    PackagePref.getInstance(HolidaySearch.this).setCITY_ID(cityId + "");
                    // With the edit status set to "0" just above, the next `onCreate` takes the
                    // default branch unless something sets it back to "1". The destination goes
                    // into two city name keys.
                    PackagePref.getInstance(HolidaySearch.this).setCOUNTRY_ID(countryId + "");
                    PackagePref.getInstance(HolidaySearch.this).setCITY_Name(cityName);
                    PackagePref.getInstance(HolidaySearch.this).setPACKAE_CITY_NAME(cityName);

                    PackagePref.getInstance(HolidaySearch.this).setPackaeNationality(txt_nationality.getText().toString());


                    PackagePref.getInstance(HolidaySearch.this).setTRAVEL_DATE(dateSelected + "");
                    PackagePref.getInstance(HolidaySearch.this).setPACKAE_NUMBER_NIGHTS(nights + "");

                    //for thew variable for non ediated itnery page
                    PackagePrefPassingDeatail.getInstance(HolidaySearch.this).setFORMMATED_DATE1(txtCheckinDate1.getText().toString());
                    // The two check-in labels are saved as shown, for example "15 Apr" and "Mon,
                    // 2030", so `setEditedDatafromitnerypage` can put them back.
                    PackagePrefPassingDeatail.getInstance(HolidaySearch.this).setFORMMATED_DATE2(txtCheckinDate.getText().toString());
                    // The tracking payload is only built when the `getIsMoengage` preference is 0.
                    if (Pref.getInstance(this).getIsMoengage() == 0) {
                        TrackingMoEngageEvent();
                    }
                     searchBetaoutTrackEvent_Holiday();
                    // The list screen gets the destination ids again as extras, alongside the
                    // values already saved in preferences.
                    Intent intent = new Intent(HolidaySearch.this, HolidayListActivity.class);
                    intent.putExtra("COUNTRYID", countryId);
                    intent.putExtra("CITYID", cityId);
                    intent.putExtra("CITYNAME", cityName);
                    startActivity(intent);
                }

                break;
            // The toolbar back arrow, whose id is `sliding_drawer`.
            case R.id.sliding_drawer:
                onBackPressed();
                break;

            // Opens the check-in picker on the current check-in; the labels passed in are the same
            // fields the listener updates.
            case R.id.linLayHotelSearchCheckin:
                showDateDialog(minCheckInDate,checkInDate, txtCheckinDate1, txtCheckinDate);
                break;
            case R.id.linLayCheckOutDate:
                showCheckOutDialog();
                break;
            // Both room entries open the same picker activity and differ only in the "addRoom"
            // extra; the result comes back through `SetterModel`, which `onResume` reads.
            case R.id.linLayHotelSearchRoomPick:
                showRoomPicker(false);
                break;
            case R.id.txt_addRoom:
                showRoomPicker(true);
                break;
            case R.id.txt_nationality:
                showSpinnerDialog();
                break;
            // Stepping down from 1 reaches 0, which is shown as "All Nights" rather than "0
            // Night(s)"; at 0 the click does nothing.
            case R.id.img_leftarrow: {
                if (numberNight > 0) {
                    numberNight = numberNight - 1;
                    if(numberNight==0)
                    {
                        txtNoOfNights.setText("All Nights");
                    }
                    else {
                        txtNoOfNights.setText(numberNight + " Night(s)");
                    }
                }
                break;
            }

            // Caps the filter at 10; each step shows the count, for example 1 becomes 2 and shows
            // "2 Night(s)".
            case R.id.img_rightarrow: {
                if (numberNight < 10) {
                    numberNight = numberNight + 1;
                    txtNoOfNights.setText(numberNight + " Night(s)");
                }
                break;

            }
        }
    }

    /**
     * Collects the destination name, the check-in time in seconds and the nationality into a table
     * and writes a debug log line. For example, a check-in of 1,900,000,000,000 ms is stored as
     * "1900000000".
     */
    void searchBetaoutTrackEvent_Holiday() {

        Pref pref = Pref.getInstance(HolidaySearch.this);
        Hashtable<String, String> hashtable = new Hashtable<String, String>();
        hashtable.put("Des_ city", cityName);
        hashtable.put("Des_country", "");
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
        dateFormat.format(pref.getLastSelectedCheckin());

        hashtable.put("Travel_date", checkInDate / 1000 + "");//checkInDate milliseconds to seconds
        hashtable.put("Nationality", txt_nationality.getText().toString());
        Log.d("test", "Betaout logEventsWithProperties");

    }

    /**
     * The extra is `true` for the add-room link and `false` for the room summary row.
     */
    private void showRoomPicker(boolean addRoom) {
        Intent intent = new Intent(HolidaySearch.this, HolidayActivityRoomPicker.class);
        if (addRoom) {
            intent.putExtra("addRoom", true);
        } else {
            intent.putExtra("addRoom", false);
        }
        startActivity(intent);

    }

    /**
     * Shows a single-selection calendar that opens on the month one day after check-in and picks
     * the new check-out date.
     */
    private void showCheckOutDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_datepicker);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        final MaterialCalendarView materialCalendarView = (MaterialCalendarView) dialog.findViewById(R.id.calendarView);
        materialCalendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_SINGLE);
        // `calendar` starts at check-in plus one day, the earliest check-out the dialog suggests.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(checkInDate);
        calendar.add(Calendar.DATE,1);

        materialCalendarView.setCurrentDate(calendar.getTime());

        // If the current check-out is at least one day after check-in, it becomes the preselected
        // date. Otherwise the day after check-in is preselected, for example after check-in was
        // moved past the old check-out.
        if(checkOutDate>=calendar.getTimeInMillis())
        {
            calendar.setTimeInMillis(checkOutDate);
        }

        if(checkOutDate>=calendar.getTimeInMillis())
        {
            materialCalendarView.setSelectedDate(new Date(checkOutDate));
        }
        else
        {
            materialCalendarView.setSelectedDate(calendar.getTime());
        }

        // The calendar does not block earlier days; the listener ignores them instead.
        materialCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                // Check-in is cut to local midnight so the time of day does not affect the count;
                // the selected `CalendarDay` date is compared against it.
                Calendar checkInDay = Calendar.getInstance();
                checkInDay.setTimeInMillis(checkInDate);
                checkInDay.set(Calendar.HOUR_OF_DAY, 0);
                checkInDay.set(Calendar.MINUTE, 0);
                checkInDay.set(Calendar.SECOND, 0);
                checkInDay.set(Calendar.MILLISECOND, 0);
                // Rounding instead of truncating keeps a 23 or 25 hour day-light-saving day
                // counting as one night. For example, check-in on the 10th at 14:30 is cut to the
                // 10th at 00:00, picking the 13th gives 259,200,000 / 86,400,000 = 3, and a 71
                // hour span gives 2.96, which rounds to 3.
                int nights = (int) Math.round((double) (date.getDate().getTime() - checkInDay.getTimeInMillis()) / DAY_IN_MILLIS);
                // A day on or before check-in gives 0 or less; the dialog stays open and nothing
                // changes.
                if (nights < 1) {
                    return;
                }
                checkOutDate = date.getCalendar().getTimeInMillis();
                txtCheckOutDate1.setText(sdf.format(date.getCalendar().getTimeInMillis()));
                txtCheckOutDate.setText(sdf2.format(date.getCalendar().getTimeInMillis()));
                checkOutDate = date.getDate().getTime();
                diffInDays = nights;
                // Only `diffInDays` and the label change here; `numberNight` keeps its value, so
                // the arrows step from their own count.
                txtNoOfNights.setText(diffInDays + " Night(s)");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows the date picker for check-in, opening on `checkInMillis` and refusing days before
     * tomorrow.
     */
    private void showDateDialog(long minCheckInDate,long checkInMillis, TextView txtCheckInDate1, TextView txtCheckinDate) {
        // The lower bound is tomorrow worked out when the dialog opens, not `minCheckInDate`.
        Calendar minCal = Calendar.getInstance();
        minCal.add(Calendar.DATE,1);


        Calendar errorDate=Calendar.getInstance();
        errorDate.setTimeInMillis(minCheckInDate);

        Calendar newCal = Calendar.getInstance();
        newCal.setTimeInMillis(checkInMillis);
        SimpleDateFormat sdf = new SimpleDateFormat("EEE dd MMM yyyy", Locale.US);
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        // The picker's month is zero-based like `Calendar.MONTH`, so the values pass straight
        // through in both directions.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                // `getInstance` carries the current time of day, so the new check-in is the chosen
                // date at the moment of selection. Check-out is not moved here; the check-out
                // dialog adjusts its suggestion when it next opens.
                Calendar tempCal = Calendar.getInstance();
                tempCal.set(year, monthOfYear, dayOfMonth);
                // Keeps the travel date string in step with the picked day, for example 2030, 3,
                // 15 gives "2030/04/15".
                dateSelected = sdf1.format(tempCal.getTime());
                Log.d("Selected Date", "Date:" + dateSelected);
                checkInDate = tempCal.getTimeInMillis();
                Log.d("TAG"," Selected Date :: "+tempCal.getTimeInMillis());

                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM",Locale.ENGLISH);
                txtCheckinDate1.setText(sdf.format(tempCal.getTimeInMillis()+1));


                SimpleDateFormat sdf4 = new SimpleDateFormat("EEE, yyyy",Locale.ENGLISH);
                txtCheckinDate.setText(sdf4.format(tempCal.getTimeInMillis()));
            }

        }, newCal.get(Calendar.YEAR), newCal.get(Calendar.MONTH), newCal.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.setMinDate(minCal);
        datePickerDialog.show(getSupportFragmentManager(), "checkInDate");

    }

    private void showCheckInDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_datepicker);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        Date currentDate = new Date(System.currentTimeMillis());
        currentDate.setTime(System.currentTimeMillis());
        Calendar now = Calendar.getInstance();
        now.setTime(currentDate);//Set the current date which is to be compared.
        // but instead of this use tommorow's date instead of current date for now
        now.add(Calendar.DATE, 1);
        currentDate = now.getTime();
        final MaterialCalendarView materialCalendarView = (MaterialCalendarView) dialog.findViewById(R.id.calendarView);
        materialCalendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_SINGLE);


        if (checkInDate >= currentDate.getTime()) {
            materialCalendarView.setCurrentDate(new Date(checkInDate));
            materialCalendarView.setSelectedDate(new Date(checkInDate));
        } else {
            materialCalendarView.setCurrentDate(currentDate);
            materialCalendarView.setSelectedDate(currentDate);
        }

        materialCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                checkInDate = date.getCalendar().getTimeInMillis();

                Log.d("TAG"," Selected Date :: "+date.getCalendar().getTimeInMillis());
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM",Locale.ENGLISH);
                txtCheckinDate1.setText(sdf.format(date.getCalendar().getTimeInMillis()+1));


                SimpleDateFormat sdf4 = new SimpleDateFormat("EEE, yyyy",Locale.ENGLISH);
                txtCheckinDate.setText(sdf4.format(date.getCalendar().getTimeInMillis()));



                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(checkInDate);
                calendar.add(Calendar.DATE, 1);
                checkOutDate = calendar.getTimeInMillis();
                txtCheckOutDate1.setText(sdf.format(calendar.getTimeInMillis()));
                txtCheckOutDate.setText(sdf4.format(calendar.getTimeInMillis()));



                // moenginepropert
                Log.d("test", "formated checking..." + simpleDateFormat1.format(date.getCalendar().getTimeInMillis()));
                diffInDays = (int) ((checkOutDate - checkInDate) / DAY_IN_MILLIS);
                txtNoOfNights.setText(diffInDays + " Night(s)");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Runs after `onCreate` and again on return from the room picker, so the room totals reflect
     * the latest `SetterModel` state.
     */
    @Override
    protected void onResume() {
        super.onResume();



        // A null or empty room list is replaced by one initial room; otherwise the existing rooms
        // are converted.
        if (SetterModel.getInstance().getListSettRooms() != null && SetterModel.getInstance().getListSettRooms().size() != 0) {


            setUpdatedData();


        } else {

            ArrayList<SetterRoom> listSettRoom = new ArrayList<>();
            listSettRoom.add( SetterModel.getInstance().getInitialRoom());
            SetterModel.getInstance().setListSettRooms(listSettRoom);
            setInitialUpdatedData();




        }
    }

    /**
     * Builds one `RoomDatum` per room in `SetterModel`, numbered from 1, and sums adults and
     * children across rooms. It then stores the list in `ModelRoomData`, writes the totals to the
     * labels and preferences, and saves the list as JSON.
     */
    private void setUpdatedData() {





        RoomData roomData = new RoomData();
        List<RoomDatum> listOfRoomData = new ArrayList<>();
        int no_adultsTotal = 0;
        int no_childrenTotal = 0;
        // For example, rooms of 2 adults plus one child and 1 adult give totals of 3 adults and 1
        // child, with passengers 4.
        for (int i = 0; i < SetterModel.getInstance().getListSettRooms().size(); i++) {
            no_adultsTotal = no_adultsTotal + SetterModel.getInstance().getListSettRooms().get(i).getNoOfAdults();
            no_childrenTotal = no_childrenTotal + SetterModel.getInstance().getListSettRooms().get(i).getListSetterChildren().size();
            int noofAdults = SetterModel.getInstance().getListSettRooms().get(i).getNoOfAdults();
            int noofChild = SetterModel.getInstance().getListSettRooms().get(i).getListSetterChildren().size();
            RoomDatum roomDatumObj = new RoomDatum();
            roomDatumObj.setRoomNo(i+1);

            // Named combinations are 1+0 "Single", 2+0 "Double", 2+1, 2+2, 3+0 "Triple" and 4+0
            // "Quad" (adults+children). Any other mix, such as 1 adult with a child, leaves the
            // name and type as `RoomDatum` defaults them.
            if (noofAdults == 1 && noofChild==0) {
                roomDatumObj.setRoomName("Single");
                roomDatumObj.setRoomType("Single");
            } else if (noofAdults == 2 && noofChild==0) {
                roomDatumObj.setRoomName("Double");
                roomDatumObj.setRoomType("Double");
            } else if (noofAdults == 2 && noofChild==1) {
                roomDatumObj.setRoomName("Double + 1 Child");
                roomDatumObj.setRoomType("Double + 1 Child");
            }
            else if (noofAdults == 2 && noofChild==2) {
                roomDatumObj.setRoomName("Double + 2 Children");
                roomDatumObj.setRoomType("Double + 2 Children");
            }
            else if (noofAdults == 3 && noofChild==0) {
                roomDatumObj.setRoomName("Triple");
                roomDatumObj.setRoomType("Triple");
            }
            else if (noofAdults == 4 && noofChild==0) {
                roomDatumObj.setRoomName("Quad");
                roomDatumObj.setRoomType("Quad");
            }



            roomDatumObj.setNoofAdults(noofAdults);
            roomDatumObj.setNoofChild(noofChild);
            // Child ages come from the room's children in order; for example 2 adults with one
            // child aged 5 gives child1Age 5 and 0 for the other three.
            if (noofChild == 1) {
                roomDatumObj.setChild1Age(SetterModel.getInstance().getListSettRooms().get(i).getListSetterChildren().get(0).getChildAge());
                roomDatumObj.setChild2Age(0);
                roomDatumObj.setChild3Age(0);
                roomDatumObj.setChild4Age(0);
            } else if (noofChild == 2) {
                roomDatumObj.setChild1Age(SetterModel.getInstance().getListSettRooms().get(i).getListSetterChildren().get(0).getChildAge());
                roomDatumObj.setChild2Age(SetterModel.getInstance().getListSettRooms().get(i).getListSetterChildren().get(1).getChildAge());
                roomDatumObj.setChild3Age(0);
                roomDatumObj.setChild4Age(0);
            } else {
                roomDatumObj.setChild1Age(0);
                roomDatumObj.setChild2Age(0);
                roomDatumObj.setChild3Age(0);
                roomDatumObj.setChild4Age(0);
            }
            listOfRoomData.add(roomDatumObj);


        }
        roomData.setRoomData(listOfRoomData);

        ModelRoomData.getInstance().setRoomData(roomData);


        // The preferences copy the label text, so the stored totals are decimal strings such as
        // "1", "3" and "1".
        txtNoOfRooms.setText(SetterModel.getInstance().getListSettRooms().size() + "");
        txtNoOfAdults.setText(no_adultsTotal + "");
        txtNoOfChildren.setText(no_childrenTotal + "");
        PackagePref.getInstance(HolidaySearch.this).setPACKAE_TOTAL_ADULT(txtNoOfAdults.getText().toString());
        PackagePref.getInstance(HolidaySearch.this).setPACKAE_TOTAL_CHILD(txtNoOfChildren.getText().toString());
        PackagePref.getInstance(HolidaySearch.this).setPackageTotalPassengers(no_adultsTotal+no_childrenTotal);
        PackagePref.getInstance(HolidaySearch.this).setPACKAE_TOTAL_ROOMS(txtNoOfRooms.getText().toString());



        // Gson serializes only the inner `RoomDatum` list, which becomes the saved room list
        // preference.
        Gson gSon = new Gson();
        String rexPayload = gSon.toJson(ModelRoomData.getInstance().getRoomData().getRoomData());
        Log.d("test","package room list "+  rexPayload);
        PackagePref.getInstance(HolidaySearch.this).setPACKAGE_ROOM_LIST(rexPayload);

    }




    /**
     * Resets `SetterModel` to a single initial room, shows its totals, and stores a fixed one-room
     * `RoomDatum` list with 2 adults and no children, together with fixed totals of "2" adults,
     * "0" children and "1" room.
     */
    private void setInitialUpdatedData() {

        //to set room empty
        ArrayList<SetterRoom> listSettRoom = new ArrayList<>();
        // The room and guest labels below are counted from this initial room.
        listSettRoom.add( SetterModel.getInstance().getInitialRoom());
        SetterModel.getInstance().setListSettRooms(listSettRoom);
        //to set room empty above


        int no_adultsTotal = 0;
        int no_childrenTotal = 0;
        for (int i = 0; i < SetterModel.getInstance().getListSettRooms().size(); i++) {

            no_adultsTotal = no_adultsTotal + SetterModel.getInstance().getListSettRooms().get(i).getNoOfAdults();
            no_childrenTotal = no_childrenTotal + SetterModel.getInstance().getListSettRooms().get(i).getListSetterChildren().size();

        }


        txtNoOfRooms.setText(SetterModel.getInstance().getListSettRooms().size() + "");
        txtNoOfAdults.setText(no_adultsTotal + "");
        txtNoOfChildren.setText(no_childrenTotal + "");






        RoomData roomData = new RoomData();
        List<RoomDatum> listOfRoomData = new ArrayList<>();

        RoomDatum roomDatumObj = new RoomDatum();
        roomDatumObj.setRoomNo(1);

        roomDatumObj.setRoomName("Double");
        roomDatumObj.setRoomType("Double");


        // The room data and the adult and child total preferences are fixed values, while the
        // passenger total below is counted from the initial room.
        roomDatumObj.setNoofAdults(2);
        roomDatumObj.setNoofChild(0);
        roomDatumObj.setChild1Age(0);
        roomDatumObj.setChild2Age(0);
        roomDatumObj.setChild3Age(0);
        roomDatumObj.setChild4Age(0);



        listOfRoomData.add(roomDatumObj);
        roomData.setRoomData(listOfRoomData);
        ModelRoomData.getInstance().setRoomData(roomData);

        //set adult=2, child=0, no of rooms=1

        PackagePref.getInstance(HolidaySearch.this).setPACKAE_TOTAL_ADULT("2");
        PackagePref.getInstance(HolidaySearch.this).setPackageTotalPassengers(no_adultsTotal+no_childrenTotal);





        PackagePref.getInstance(HolidaySearch.this).setPACKAE_TOTAL_CHILD("0");
        PackagePref.getInstance(HolidaySearch.this).setPACKAE_TOTAL_ROOMS("1");

    }

    /**
     * Opens a full-screen searchable list of the nationalities from the string array resource,
     * sorted, and writes the tapped one to the nationality label.
     */
    private void showSpinnerDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_poup_spinner);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView txtTitle = dialog.findViewById(R.id.txtTitleCustomePoupSpiner);
        ListView listView = dialog.findViewById(R.id.listViewSpinner);
        EditText edtSearch = dialog.findViewById(R.id.edtPopupSearch);
        Fonts.getInstance().setTextViewFont(txtTitle, Fonts.MUSEO, false);
        Fonts.getInstance().setEditTextFont(edtSearch, Fonts.MUSEO, false);

        String[] nationalityArray = getResources().getStringArray(R.array.nationality);
        final ArrayList<String> listNationality = new ArrayList<>();
        listNationality.addAll(Arrays.asList(nationalityArray));
        // `compareTo` sorts by character code, so it is case sensitive and puts uppercase letters
        // before lowercase ones.
        Collections.sort(listNationality, new Comparator<String>() {
            @Override
            public int compare(String s1, String s2) {
                return s1.compareTo(s2);
            }
        });

        // The adapter is kept in a field so the text watcher can swap its items as the query
        // changes.
        mInquireNowAdapter = new InquireNowAdapter(this, listNationality);
        listView.setAdapter(mInquireNowAdapter);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Filtering rebuilds the list from the full sorted copy on every change, case
            // insensitively by substring, so "ind" and "IND" give the same entries in sorted
            // order.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                ArrayList<String> filteredNationalities = new ArrayList<>();
                for (int k = 0; k < listNationality.size(); k++) {
                    if (listNationality.get(k).toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        filteredNationalities.add(listNationality.get(k));
                    }
                }
                mInquireNowAdapter.notifyData(filteredNationalities);


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The item is read through the adapter view rather than from `listNationality`, which
        // keeps its full sorted order while the list is filtered.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                txt_nationality.setText(adapterView.getItemAtPosition(position).toString());
                nationality = adapterView.getItemAtPosition(position).toString();
                Log.d("nationality adapter", nationality);
                dialog.dismiss();


            }
        });


        dialog.show();

    }

    /**
     * Preselects a nationality from the device locale's country display name and saves it as the
     * package nationality. On API 24 and above the first entry of the locale list is used; older
     * versions use the single configuration locale.
     */
    private void setDefaultNationality() {
        String nationalityArray[] = getResources().getStringArray(R.array.nationality);

        ArrayList<String> listNationality = new ArrayList<>();
        listNationality.addAll(Arrays.asList(nationalityArray));
        Collections.sort(listNationality, new Comparator<String>() {
            public int compare(String s1, String s2) {
                return s1.compareTo(s2);
            }
        });

        String displayCountry = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            displayCountry = getResources().getConfiguration().getLocales().get(0).getDisplayCountry();
        } else {
            displayCountry = getResources().getConfiguration().locale.getDisplayCountry();
        }
        Log.d("test", "locale: " + displayCountry);
        // The loop never breaks, so when several entries contain the country name the last one in
        // sorted order is kept. When none contains it, the label and preference stay unchanged.
        for (String item : listNationality) {
            if (item.toLowerCase().contains(displayCountry.toLowerCase())) {
                nationality = listNationality.get(listNationality.indexOf(item));
                txt_nationality.setText(nationality);
                PackagePref.getInstance(HolidaySearch.this).setPackaeNationality(txt_nationality.getText().toString());
            }
        }


    }

}
