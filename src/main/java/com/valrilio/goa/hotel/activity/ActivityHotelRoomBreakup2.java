/*
 * Shows a night-by-night rate break-up for one room option of the selected hotel, as a table of
 * columns built from an inflated template. onCreate reads the hotel and its room data from shared
 * singletons and wires the views. It then calls getRoomRateData, which reads the chosen room's
 * position and summary values from the launching Intent, finds that room's daily rate details and
 * indexes them by rate type and day. Only after that does it call setData, which builds one header
 * column plus one column per rate type and week. Every amount shown, from the grand total to each
 * nightly rate and each per-type total, goes through getConvertedAmount. Day cells are tinted by
 * booking status and left blank where no rate exists for that rate type and day.
 */
package com.valrilio.goa.hotel.activity;

import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.valrilio.goa.R;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.hotel.model.HotelModel;
import com.valrilio.goa.hotel.model.ModelHotelData;
import com.valrilio.goa.hotel.setters.LstHotelDetail;
import com.valrilio.goa.hotel.setters.LstRoomDetail;
import com.valrilio.goa.hotel.setters.RoomRateDetail;
import com.valrilio.goa.hotel.setters.SetterAllRoomDetails;
import com.valrilio.goa.hotel.setters.SetterCommonRoomDetails;
import com.valrilio.goa.markup.Markup;
import com.valrilio.goa.pref.Pref;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public class ActivityHotelRoomBreakup2 extends AppCompatActivity implements View.OnClickListener {

    /**
     * Shared preferences wrapper; here it only supplies the last selected number of nights, which
     * sets how many week columns each rate type gets.
     */
    Pref pref;

    //TODO: views declare here
    private Toolbar toolbar;
    private TextView titleTextView;
    /**
     * The toolbar's drawer ImageView, reused as a back arrow; its clicks reach onClick.
     */
    private ImageView actionBarBackButton;
    /**
     * Header views above the rate table: hotel name and address, room and board type, converted
     * grand total and the cancellation policy.
     */
    private TextView txt_hotelName, txt_hotelAddress,
            txt_roomTypeName, txt_grandTotal, txt_grandTotal_value,
            text1, text2, txt_cancellation;
    /**
     * Receives one inflated column per pass of the setData loop, in loop order.
     */
    private LinearLayout linLay_hotelRoomBreakupRates;

    //TODO: other variables/objects declare here
    private double grandTotal;
    /**
     * totalNoOfWeeks is the night count divided by seven and rounded up; totalNoOfColumns is rate
     * types times weeks plus one header column. Both stay 0 when the Intent has no extras.
     */
    private int totalNoOfColumns, totalNoOfWeeks;
    /**
     * Hotel read from the HotelModel singleton; it only supplies the name and address shown here.
     */
    private LstHotelDetail hotelDetail;
    /**
     * Outer list indexed by the Intent's pagerPosition; each entry's inner list is indexed by
     * getAdapterPosition.
     */
    private ArrayList<SetterAllRoomDetails> allRoomDetailsArrayList;
    /**
     * Daily rate details of the chosen room; an empty list, returned when roomRateDetailMap has no
     * matching key, makes setData build no table.
     */
    private ArrayList<RoomRateDetail> roomRateDetails;
    /**
     * Rate detail lists per room, keyed by the concatenated ids that getRoomRateDetailsList
     * rebuilds.
     */
    private HashMap<String, ArrayList<RoomRateDetail>> roomRateDetailMap;
    /**
     * Each rate detail indexed by rate type, an underscore and its day in ddMMMyyyy form, so
     * setData can find a cell by type and calendar day; a later detail with the same type and day
     * replaces an earlier one.
     */
    private HashMap<String, RoomRateDetail> arrangedRateMap = new HashMap<>();
    // Storing the Room Rate types needed in order to show the Rows of the table
    private ArrayList<String> roomRateTypeList = new ArrayList<>();
    private ArrayList<Integer> noOfColumnsByRoomType, columnNoByRoomType;
    /**
     * Parses each rate detail's date text, month first, with a 12-hour clock and AM/PM marker;
     * Locale.ENGLISH keeps the marker parsing independent of the device language.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
    /**
     * Three-letter English weekday names for the header column.
     */
    private SimpleDateFormat dateFormat2 = new SimpleDateFormat("EEE", Locale.ENGLISH);
    /**
     * Day-level key format: it drops the time of day, so details at different times on the same
     * date produce the same key.
     */
    private SimpleDateFormat dateFormat3 = new SimpleDateFormat("ddMMMyyyy", Locale.ENGLISH);
    /**
     * Up to two decimals with trailing zeros dropped, e.g. 100.0 prints as 100 and 120.5 as 120.5;
     * no grouping separators and no currency code, which callers prepend where wanted.
     */
    private static final DecimalFormat currencyFormat = new DecimalFormat("#.##");

    /**
     * Order matters: initToolbar and initView assign the views that setTypeface and
     * getRoomRateData write to, and getRoomRateData fills roomRateDetails, arrangedRateMap,
     * roomRateTypeList and the week and column counts that setData reads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_room_breakup2);

        // When the shared flag is set, uncaught exceptions on threads without their own handler go
        // to DefaultExceptionHandler, built with this activity.
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(ActivityHotelRoomBreakup2.this));
        }

        pref = Pref.getInstance(ActivityHotelRoomBreakup2.this);

        // Both singletons hold state filled before this screen opens; this activity only reads
        // from them.
        hotelDetail = HotelModel.getInstance().getSelectedHotelDetails();

        allRoomDetailsArrayList = ModelHotelData.getInstance().getHotelData().getAllRoomDetailsArrayList();
        roomRateDetailMap = ModelHotelData.getInstance().getHotelData().getRoomRateDetailMap();

        initToolbar();
        initView();
        setTypeface();
        getRoomRateData();
        // setData declares ParseException from its header and week date parsing; it is only
        // printed, and any columns already added stay on screen.
        try {
            setData();
        } catch (ParseException e) {
            e.printStackTrace();
        }


    }

    /**
     * Builds the lookup key by plain concatenation of hotel id, room number, room type id and meal
     * id, with no separators. The contract id is appended only when the supplier name equals the
     * one held in contractIdSupplier, ignoring case. For hotel id H1, no room number, room type R2
     * and meal BB the key is H11R2BB. Returns the list stored in the map, or a new empty list when
     * the key is absent.
     */
    private ArrayList<RoomRateDetail> getRoomRateDetailsList(LstRoomDetail roomDetails) {
        String supplierName = roomDetails.getSupplierName();
        String ownssystem_id = roomDetails.getOwnsystemHotelId();
        // A missing room number counts as 1, as when roomRateDetailMap was keyed.
        String room_no = (roomDetails.getRoomNo() != null ? roomDetails.getRoomNo() : 1) + "";
        String room_id = roomDetails.getRoomTypeId();
        String meal_plan = roomDetails.getMealId();

        String key = ownssystem_id + room_no + room_id + meal_plan;
        String contractIdSupplier = "Trvaco";
        if (supplierName.equalsIgnoreCase(contractIdSupplier.trim())) {
            key = ownssystem_id + room_no + room_id + meal_plan + roomDetails.getContractID();
        }
        Log.d("test", "Supplier : " + supplierName + "\n" + "key : " + key);
        if (roomRateDetailMap.containsKey(key)) {
            return roomRateDetailMap.get(key);
        }
        return new ArrayList<>();


    }

    /**
     * Fills the header and prepares everything setData needs. Without Intent extras only the hotel
     * name and address are set, and the rate fields keep their defaults.
     */
    private void getRoomRateData() {
        txt_hotelName.setText(hotelDetail.getHotelName());
        txt_hotelAddress.setText(hotelDetail.getAddress());

        // Room rate details are looked up by hotel id, room no, room id, meal id
        // and, for some suppliers, contract id
        if (getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            // pagerPosition picks the outer room group and getAdapterPosition the option within
            // it; either falls back to 0 when absent.
            int roomRatePosition = getIntent().getIntExtra("pagerPosition", 0);
            int roomInnerPosition = getIntent().getIntExtra("getAdapterPosition", 0);
            // Header line joins the RoomType and BoardType extras with a dash.
            txt_roomTypeName.setText(extras.getString("RoomType") + " - " + extras.getString("BoardType"));
            // The total extra is parsed as a double and converted once; grandTotal is used only
            // for this label.
            grandTotal = getConvertedAmount(Double.parseDouble(extras.getString("total")));
            txt_grandTotal_value.setText(RaynaCurrencyManager.currentCurrency + " " + currencyFormat.format(grandTotal));
            // Only the text [Non Refundable], ignoring case, turns the policy red; any other
            // policy, including a missing one, is shown in green.
            if ("[Non Refundable]".equalsIgnoreCase(extras.getString("cancelPolicy"))) {
                txt_cancellation.setTextColor(ContextCompat.getColor(ActivityHotelRoomBreakup2.this, R.color.colorRed));
            } else {
                txt_cancellation.setTextColor(ContextCompat.getColor(ActivityHotelRoomBreakup2.this, R.color.greenselectroom));
            }
            txt_cancellation.setText(extras.getString("cancelPolicy"));
            // Walks from the outer list through its inner common-room list to the current room
            // detail, then fetches that room's rate list by key.
            roomRateDetails = getRoomRateDetailsList(allRoomDetailsArrayList.get(roomRatePosition).getCommonRoomDetailsArrayList().get(roomInnerPosition).getCurrenRoomDetail());
            // One Calendar is reused for every detail. If a date fails to parse, the trace is
            // printed and the calendar keeps the previous detail's day (or the current time for
            // the first detail), so that detail is keyed under that day.
            Calendar calendar = Calendar.getInstance();

            for (RoomRateDetail detail : roomRateDetails) {
                // Collects distinct rate types in first-seen order, which fixes each type's
                // columns and which type counts as first in setData; matching here is
                // case-sensitive, while setData compares types ignoring case.
                if (!roomRateTypeList.contains(detail.getRateType())) {
                    roomRateTypeList.add(detail.getRateType());
                }
                try {
                    calendar.setTime(dateFormat.parse(detail.getDate()));

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The key is the rate type, an underscore, then day, month abbreviation and year
                // with no separators, matching the keys setData builds per cell.
                String key = detail.getRateType() + "_" + dateFormat3.format(calendar.getTimeInMillis());
                arrangedRateMap.put(key, detail);
            }

            // Rounds the night count up to whole weeks: 7 nights give 1 week and 8 to 14 nights
            // give 2; 0 nights give 0 weeks.
            totalNoOfWeeks = (int) Math.ceil((double) pref.getLastSelectedNoOffNights() / 7);
            // Example: 2 rate types over 10 nights give 2 weeks and 2 * 2 + 1 = 5 columns, column
            // 0 being the header. With 0 weeks only the header is built, so setData never reaches
            // its modulo by totalNoOfWeeks.
            totalNoOfColumns = roomRateTypeList.size() * totalNoOfWeeks + 1;

            Log.d("test", "roomRateDetailArray size: " + roomRateDetails.size());
        }


    }

    /**
     * Builds the rate table column by column, each column a fresh copy of the same ten-row
     * template. Column 0 is the header with weekday names for seven days from the first rate
     * detail's date. Columns 1 onward go through rate types in roomRateTypeList order, each type
     * taking totalNoOfWeeks consecutive columns, one per week.
     */
    private void setData() throws ParseException {
        // An empty rate list leaves the table empty while the header views above still show.
        if (roomRateDetails.size() > 0) {
            // Carries the current rate type across loop passes; it is set on column 1 and changes
            // when a column enters the next type's group.
            String rateType = "";
            for (int i = 0; i < totalNoOfColumns; i++) {
                View view = View.inflate(ActivityHotelRoomBreakup2.this, R.layout.layout_hotel_room_breakup_rate, null);
                // The template must define all ten rows and ten TextViews; each is used below
                // without a null check. row1 carries the label and its click, and rows 3 to 9 are
                // tinted per day.
                TableRow row1 = view.findViewById(R.id.row1),
                        row2 = view.findViewById(R.id.row2),
                        row3 = view.findViewById(R.id.row3),
                        row4 = view.findViewById(R.id.row4),
                        row5 = view.findViewById(R.id.row5),
                        row6 = view.findViewById(R.id.row6),
                        row7 = view.findViewById(R.id.row7),
                        row8 = view.findViewById(R.id.row8),
                        row9 = view.findViewById(R.id.row9),
                        row10 = view.findViewById(R.id.row10);
                TextView txt_roomType = view.findViewById(R.id.txt_roomType),
                        txt_week = view.findViewById(R.id.txt_week),
                        txt_day1 = view.findViewById(R.id.txt_day1),
                        txt_day2 = view.findViewById(R.id.txt_day2),
                        txt_day3 = view.findViewById(R.id.txt_day3),
                        txt_day4 = view.findViewById(R.id.txt_day4),
                        txt_day5 = view.findViewById(R.id.txt_day5),
                        txt_day6 = view.findViewById(R.id.txt_day6),
                        txt_day7 = view.findViewById(R.id.txt_day7),
                        txt_total = view.findViewById(R.id.txt_total);
                Fonts.getInstance().setTextViewFont(txt_total, Fonts.MUSEO);
                // Selected state is what a TextView needs for marquee scrolling, if the template
                // enables it.
                txt_roomType.setSelected(true);
                // Header column: grey rows, black text, weekday names, and the total cell kept
                // visible.
                if (i == 0) {
                    Fonts.getInstance().setTextViewFont(txt_roomType, Fonts.MUSEO);
                    Fonts.getInstance().setTextViewFont(txt_week, Fonts.MUSEO);
                    Fonts.getInstance().setTextViewFont(txt_day1, Fonts.MUSEO);
                    Fonts.getInstance().setTextViewFont(txt_day2, Fonts.MUSEO);
                    Fonts.getInstance().setTextViewFont(txt_day3, Fonts.MUSEO);
                    Fonts.getInstance().setTextViewFont(txt_day4, Fonts.MUSEO);
                    Fonts.getInstance().setTextViewFont(txt_day5, Fonts.MUSEO);
                    Fonts.getInstance().setTextViewFont(txt_day6, Fonts.MUSEO);
                    Fonts.getInstance().setTextViewFont(txt_day7, Fonts.MUSEO);

                    RaynaUtils.customRectangleView(ActivityHotelRoomBreakup2.this, row1, R.color.light_grey, R.color.divider_color, 0, 0.5);
                    RaynaUtils.customRectangleView(ActivityHotelRoomBreakup2.this, row2, R.color.light_grey, R.color.divider_color, 0, 0.5);
                    RaynaUtils.customRectangleView(ActivityHotelRoomBreakup2.this, row3, R.color.light_grey, R.color.divider_color, 0, 0.5);
                    RaynaUtils.customRectangleView(ActivityHotelRoomBreakup2.this, row4, R.color.light_grey, R.color.divider_color, 0, 0.5);
                    RaynaUtils.customRectangleView(ActivityHotelRoomBreakup2.this, row5, R.color.light_grey, R.color.divider_color, 0, 0.5);
                    RaynaUtils.customRectangleView(ActivityHotelRoomBreakup2.this, row6, R.color.light_grey, R.color.divider_color, 0, 0.5);
                    RaynaUtils.customRectangleView(ActivityHotelRoomBreakup2.this, row7, R.color.light_grey, R.color.divider_color, 0, 0.5);
                    RaynaUtils.customRectangleView(ActivityHotelRoomBreakup2.this, row8, R.color.light_grey, R.color.divider_color, 0, 0.5);
                    RaynaUtils.customRectangleView(ActivityHotelRoomBreakup2.this, row9, R.color.light_grey, R.color.divider_color, 0, 0.5);
                    RaynaUtils.customRectangleView(ActivityHotelRoomBreakup2.this, row10, R.color.light_grey, R.color.divider_color, 0, 0.5);
                    // Context.getColor(int) exists from API 23 (M); older devices use the
                    // Resources call instead, and both branches set the same colours.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        txt_roomType.setTextColor(getColor(R.color.black));
                        txt_week.setTextColor(getColor(R.color.black));
                        txt_day1.setTextColor(getColor(R.color.black));
                        txt_day2.setTextColor(getColor(R.color.black));
                        txt_day3.setTextColor(getColor(R.color.black));
                        txt_day4.setTextColor(getColor(R.color.black));
                        txt_day5.setTextColor(getColor(R.color.black));
                        txt_day6.setTextColor(getColor(R.color.black));
                        txt_day7.setTextColor(getColor(R.color.black));
                        txt_total.setTextColor(getColor(R.color.black));
                    } else {
                        txt_roomType.setTextColor(getResources().getColor(R.color.black));
                        txt_week.setTextColor(getResources().getColor(R.color.black));
                        txt_day1.setTextColor(getResources().getColor(R.color.black));
                        txt_day2.setTextColor(getResources().getColor(R.color.black));
                        txt_day3.setTextColor(getResources().getColor(R.color.black));
                        txt_day4.setTextColor(getResources().getColor(R.color.black));
                        txt_day5.setTextColor(getResources().getColor(R.color.black));
                        txt_day6.setTextColor(getResources().getColor(R.color.black));
                        txt_day7.setTextColor(getResources().getColor(R.color.black));
                        txt_total.setTextColor(getResources().getColor(R.color.black));
                    }
                    txt_total.setVisibility(View.VISIBLE);
                    Calendar calendar = Calendar.getInstance();
                    // Weekday names start from the first rate detail's date; each data week starts
                    // a multiple of seven days later, so these names match every week's rows. A
                    // first date on a Thursday gives Thu through Wed.
                    calendar.setTime(dateFormat.parse(roomRateDetails.get(0).getDate()));
                    txt_day1.setText(dateFormat2.format(calendar.getTimeInMillis()));
                    calendar.add(Calendar.DATE, 1);
                    txt_day2.setText(dateFormat2.format(calendar.getTimeInMillis()));
                    calendar.add(Calendar.DATE, 1);
                    txt_day3.setText(dateFormat2.format(calendar.getTimeInMillis()));
                    calendar.add(Calendar.DATE, 1);
                    txt_day4.setText(dateFormat2.format(calendar.getTimeInMillis()));
                    calendar.add(Calendar.DATE, 1);
                    txt_day5.setText(dateFormat2.format(calendar.getTimeInMillis()));
                    calendar.add(Calendar.DATE, 1);
                    txt_day6.setText(dateFormat2.format(calendar.getTimeInMillis()));
                    calendar.add(Calendar.DATE, 1);
                    txt_day7.setText(dateFormat2.format(calendar.getTimeInMillis()));
                } else {
                    // Data column: white first, second and last rows, green day rows by default,
                    // white day text and centred labels.
                    Fonts.getInstance().setTextViewFont(txt_roomType, Fonts.MUSEO);
                    Fonts.getInstance().setTextViewFont(txt_week, Fonts.MUSEO);
                    Fonts.getInstance().setTextViewFont(txt_day1, Fonts.MUSEO);
                    Fonts.getInstance().setTextViewFont(txt_day2, Fonts.MUSEO);
                    Fonts.getInstance().setTextViewFont(txt_day3, Fonts.MUSEO);
                    Fonts.getInstance().setTextViewFont(txt_day4, Fonts.MUSEO);
                    Fonts.getInstance().setTextViewFont(txt_day5, Fonts.MUSEO);
                    Fonts.getInstance().setTextViewFont(txt_day6, Fonts.MUSEO);
                    Fonts.getInstance().setTextViewFont(txt_day7, Fonts.MUSEO);
                    RaynaUtils.customRectangleView(ActivityHotelRoomBreakup2.this, row1, R.color.white, R.color.divider_color, 0, 0.5);
                    RaynaUtils.customRectangleView(ActivityHotelRoomBreakup2.this, row2, R.color.white, R.color.divider_color, 0, 0.5);
                    RaynaUtils.customRectangleView(ActivityHotelRoomBreakup2.this, row3, R.color.greenselectroom, R.color.greenselectroom, 0, 0.5);
                    RaynaUtils.customRectangleView(ActivityHotelRoomBreakup2.this, row4, R.color.greenselectroom, R.color.greenselectroom, 0, 0.5);
                    RaynaUtils.customRectangleView(ActivityHotelRoomBreakup2.this, row5, R.color.greenselectroom, R.color.greenselectroom, 0, 0.5);
                    RaynaUtils.customRectangleView(ActivityHotelRoomBreakup2.this, row6, R.color.greenselectroom, R.color.greenselectroom, 0, 0.5);
                    RaynaUtils.customRectangleView(ActivityHotelRoomBreakup2.this, row7, R.color.greenselectroom, R.color.greenselectroom, 0, 0.5);
                    RaynaUtils.customRectangleView(ActivityHotelRoomBreakup2.this, row8, R.color.greenselectroom, R.color.greenselectroom, 0, 0.5);
                    RaynaUtils.customRectangleView(ActivityHotelRoomBreakup2.this, row9, R.color.greenselectroom, R.color.greenselectroom, 0, 0.5);
                    RaynaUtils.customRectangleView(ActivityHotelRoomBreakup2.this, row10, R.color.white, R.color.divider_color, 0, 0.5);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        txt_roomType.setTextColor(getColor(R.color.black));
                        txt_week.setTextColor(getColor(R.color.black));
                        txt_day1.setTextColor(getColor(R.color.white));
                        txt_day2.setTextColor(getColor(R.color.white));
                        txt_day3.setTextColor(getColor(R.color.white));
                        txt_day4.setTextColor(getColor(R.color.white));
                        txt_day5.setTextColor(getColor(R.color.white));
                        txt_day6.setTextColor(getColor(R.color.white));
                        txt_day7.setTextColor(getColor(R.color.white));
                        txt_total.setTextColor(getColor(R.color.black));
                    } else {
                        txt_roomType.setTextColor(getResources().getColor(R.color.black));
                        txt_week.setTextColor(getResources().getColor(R.color.black));
                        txt_day1.setTextColor(getResources().getColor(R.color.white));
                        txt_day2.setTextColor(getResources().getColor(R.color.white));
                        txt_day3.setTextColor(getResources().getColor(R.color.white));
                        txt_day4.setTextColor(getResources().getColor(R.color.white));
                        txt_day5.setTextColor(getResources().getColor(R.color.white));
                        txt_day6.setTextColor(getResources().getColor(R.color.white));
                        txt_day7.setTextColor(getResources().getColor(R.color.white));
                        txt_total.setTextColor(getResources().getColor(R.color.black));
                    }
                    txt_roomType.setGravity(Gravity.CENTER_HORIZONTAL);
                    txt_week.setGravity(Gravity.CENTER_HORIZONTAL);
                    txt_day1.setGravity(Gravity.CENTER_HORIZONTAL);
                    txt_day2.setGravity(Gravity.CENTER_HORIZONTAL);
                    txt_day3.setGravity(Gravity.CENTER_HORIZONTAL);
                    txt_day4.setGravity(Gravity.CENTER_HORIZONTAL);
                    txt_day5.setGravity(Gravity.CENTER_HORIZONTAL);
                    txt_day6.setGravity(Gravity.CENTER_HORIZONTAL);
                    txt_day7.setGravity(Gravity.CENTER_HORIZONTAL);
                    txt_total.setGravity(Gravity.CENTER_HORIZONTAL);
                    // Restarts from the first rate detail's date for every column; the week offset
                    // is added below.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(dateFormat.parse(roomRateDetails.get(0).getDate()));

                    // Week index within the current rate type; with 2 weeks, columns 1, 2, 3 and 4
                    // give 0, 1, 0 and 1.
                    int cycle = (i - 1) % totalNoOfWeeks;

                    if (i == 1) {
                        rateType = roomRateTypeList.get(0);
                    }
                    if (i != 1) {
                        // The rate type index is ceil(i / weeks) - 1: with 2 weeks, columns 1 and
                        // 2 give index 0 and columns 3 and 4 give index 1. The type is only
                        // reassigned when it differs, ignoring case.
                        if (!rateType.equalsIgnoreCase(roomRateTypeList.get((int) Math.ceil((double) i / (double) totalNoOfWeeks) - 1))) {
                            rateType = roomRateTypeList.get((int) Math.ceil((double) i / (double) totalNoOfWeeks) - 1); //Taking the upper bound of the value upto which we will have same particular type of Room rates with different weeks

                        }

                    }

                    // rateType is reassigned on later passes, so the click listener below captures
                    // this effectively final copy, as Java requires for anonymous classes.
                    String finalRateType = rateType;

                    // Underline the room type label
                    txt_roomType.setPaintFlags(txt_roomType.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                    // The room type label is only shown on the first week of each rate type
                    if (cycle != 0) {
                        // INVISIBLE keeps the label's space in the layout, unlike GONE.
                        txt_roomType.setVisibility(View.INVISIBLE);
                    }

                    // The first rate type shows the room type name, the others their rate type
                    if (rateType.equalsIgnoreCase(roomRateTypeList.get(0))) {

                        // For the first rate type the label is the room type name stored on that
                        // type's detail for the first rate date, looked up before the week offset
                        // is applied.
                        String key = rateType + "_" + dateFormat3.format(calendar.getTimeInMillis());
                        String text = arrangedRateMap.get(key).getRoomTypeName();
                        txt_roomType.setText(text);
                        // Tapping the first row shows the same label in a long Toast.
                        row1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Toast.makeText(ActivityHotelRoomBreakup2.this, text, Toast.LENGTH_LONG).show();
                            }
                        });
                    } else {
                        txt_roomType.setText(rateType);
                        row1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Toast.makeText(ActivityHotelRoomBreakup2.this, finalRateType, Toast.LENGTH_LONG).show();
                            }
                        });
                    }

                    // Weeks are numbered from 1 within each rate type.
                    txt_week.setText("Week " + (cycle + 1));

                    // Setting first day/row of the week
                    calendar.add(Calendar.DAY_OF_MONTH, cycle * 7);

                    // key1 is the first day of this week, the first rate date plus cycle * 7 days
                    // (cycle 1 gives day 7); the keys for the next six days follow one day apart.
                    String key1 = rateType + "_" + dateFormat3.format(calendar.getTimeInMillis());
                    // With a rate for that day, the converted rate is shown and the row tinted
                    // green for Available, orange for OnRequest and white with a divider border
                    // for any other status, all compared ignoring case. Without one, the row goes
                    // white and the text is hidden, which also covers days past the stay in a
                    // partial last week.
                    if (arrangedRateMap.containsKey(key1)) {

                        String rate = arrangedRateMap.get(key1).getRate();
                        // Each nightly rate is converted on its own and shown without a currency
                        // code.
                        txt_day1.setText(currencyFormat.format(getConvertedAmount(Double.parseDouble(rate))));
                        if (arrangedRateMap.get(key1).getBookingStatus().equalsIgnoreCase("Available")) {
                            RaynaUtils.customRectangleView(ActivityHotelRoomBreakup2.this, row3, R.color.greenselectroom, R.color.greenselectroom, 0, 0.5);
                        } else if (arrangedRateMap.get(key1).getBookingStatus().equalsIgnoreCase("OnRequest")) {
                            RaynaUtils.customRectangleView(ActivityHotelRoomBreakup2.this, row3, R.color.orange_select_room, R.color.orange_select_room, 0, 0.5);
                        } else {
                            RaynaUtils.customRectangleView(ActivityHotelRoomBreakup2.this, row3, R.color.white, R.color.divider_color, 0, 0.5);
                        }
                    } else {

                        RaynaUtils.customRectangleView(ActivityHotelRoomBreakup2.this, row3, R.color.white, R.color.divider_color, 0, 0.5);
                        // INVISIBLE keeps the empty cell's space in the column.
                        txt_day1.setVisibility(View.INVISIBLE);
                    }

                    // Setting 2nd day/row of the week
                    calendar.add(Calendar.DAY_OF_MONTH, 1);

                    // Same steps as the first day, one day later and on the next row; days 3 to 7
                    // repeat them for rows 5 to 9.
                    String key2 = rateType + "_" + dateFormat3.format(calendar.getTimeInMillis());
                    if (arrangedRateMap.containsKey(key2)) {
                        String rate = arrangedRateMap.get(key2).getRate();
                        txt_day2.setText(currencyFormat.format(getConvertedAmount(Double.parseDouble(rate))));
                        if (arrangedRateMap.get(key2).getBookingStatus().equalsIgnoreCase("Available")) {
                            RaynaUtils.customRectangleView(ActivityHotelRoomBreakup2.this, row4, R.color.greenselectroom, R.color.greenselectroom, 0, 0.5);
                        } else if (arrangedRateMap.get(key2).getBookingStatus().equalsIgnoreCase("OnRequest")) {
                            RaynaUtils.customRectangleView(ActivityHotelRoomBreakup2.this, row4, R.color.orange_select_room, R.color.orange_select_room, 0, 0.5);
                        } else {
                            RaynaUtils.customRectangleView(ActivityHotelRoomBreakup2.this, row4, R.color.white, R.color.divider_color, 0, 0.5);
                        }

                    } else {
                        RaynaUtils.customRectangleView(ActivityHotelRoomBreakup2.this, row4, R.color.white, R.color.divider_color, 0, 0.5);
                        txt_day2.setVisibility(View.INVISIBLE);
                    }


                    // Setting 3rd day/row of the week
                    calendar.add(Calendar.DAY_OF_MONTH, 1);

                    String key3 = rateType + "_" + dateFormat3.format(calendar.getTimeInMillis());
                    if (arrangedRateMap.containsKey(key3)) {
                        String rate = arrangedRateMap.get(key3).getRate();
                        txt_day3.setText(currencyFormat.format(getConvertedAmount(Double.parseDouble(rate))));
                        if (arrangedRateMap.get(key3).getBookingStatus().equalsIgnoreCase("Available")) {
                            RaynaUtils.customRectangleView(ActivityHotelRoomBreakup2.this, row5, R.color.greenselectroom, R.color.greenselectroom, 0, 0.5);
                        } else if (arrangedRateMap.get(key3).getBookingStatus().equalsIgnoreCase("OnRequest")) {
                            RaynaUtils.customRectangleView(ActivityHotelRoomBreakup2.this, row5, R.color.orange_select_room, R.color.orange_select_room, 0, 0.5);
                        } else {
                            RaynaUtils.customRectangleView(ActivityHotelRoomBreakup2.this, row5, R.color.white, R.color.divider_color, 0, 0.5);
                        }

                    } else {
                        RaynaUtils.customRectangleView(ActivityHotelRoomBreakup2.this, row5, R.color.white, R.color.divider_color, 0, 0.5);
                        txt_day3.setVisibility(View.INVISIBLE);
                    }


                    // Setting 4th day/row of the week
                    calendar.add(Calendar.DAY_OF_MONTH, 1);

                    String key4 = rateType + "_" + dateFormat3.format(calendar.getTimeInMillis());
                    if (arrangedRateMap.containsKey(key4)) {
                        String rate = arrangedRateMap.get(key4).getRate();
                        txt_day4.setText(currencyFormat.format(getConvertedAmount(Double.parseDouble(rate))));
                        if (arrangedRateMap.get(key4).getBookingStatus().equalsIgnoreCase("Available")) {
                            RaynaUtils.customRectangleView(ActivityHotelRoomBreakup2.this, row6, R.color.greenselectroom, R.color.greenselectroom, 0, 0.5);
                        } else if (arrangedRateMap.get(key4).getBookingStatus().equalsIgnoreCase("OnRequest")) {
                            RaynaUtils.customRectangleView(ActivityHotelRoomBreakup2.this, row6, R.color.orange_select_room, R.color.orange_select_room, 0, 0.5);
                        } else {
                            RaynaUtils.customRectangleView(ActivityHotelRoomBreakup2.this, row6, R.color.white, R.color.divider_color, 0, 0.5);
                        }

                    } else {
                        RaynaUtils.customRectangleView(ActivityHotelRoomBreakup2.this, row6, R.color.white, R.color.divider_color, 0, 0.5);
                        txt_day4.setVisibility(View.INVISIBLE);
                    }


                    // Setting 5th day/row of the week
                    calendar.add(Calendar.DAY_OF_MONTH, 1);

                    String key5 = rateType + "_" + dateFormat3.format(calendar.getTimeInMillis());
                    if (arrangedRateMap.containsKey(key5)) {
                        String rate = arrangedRateMap.get(key5).getRate();
                        txt_day5.setText(currencyFormat.format(getConvertedAmount(Double.parseDouble(rate))));
                        if (arrangedRateMap.get(key5).getBookingStatus().equalsIgnoreCase("Available")) {
                            RaynaUtils.customRectangleView(ActivityHotelRoomBreakup2.this, row7, R.color.greenselectroom, R.color.greenselectroom, 0, 0.5);
                        } else if (arrangedRateMap.get(key5).getBookingStatus().equalsIgnoreCase("OnRequest")) {
                            RaynaUtils.customRectangleView(ActivityHotelRoomBreakup2.this, row7, R.color.orange_select_room, R.color.orange_select_room, 0, 0.5);
                        } else {
                            RaynaUtils.customRectangleView(ActivityHotelRoomBreakup2.this, row7, R.color.white, R.color.divider_color, 0, 0.5);
                        }

                    } else {
                        RaynaUtils.customRectangleView(ActivityHotelRoomBreakup2.this, row7, R.color.white, R.color.divider_color, 0, 0.5);
                        txt_day5.setVisibility(View.INVISIBLE);
                    }


                    // Setting 6th day/row of the week
                    calendar.add(Calendar.DAY_OF_MONTH, 1);

                    String key6 = rateType + "_" + dateFormat3.format(calendar.getTimeInMillis());
                    if (arrangedRateMap.containsKey(key6)) {
                        String rate = arrangedRateMap.get(key6).getRate();
                        txt_day6.setText(currencyFormat.format(getConvertedAmount(Double.parseDouble(rate))));
                        if (arrangedRateMap.get(key6).getBookingStatus().equalsIgnoreCase("Available")) {
                            RaynaUtils.customRectangleView(ActivityHotelRoomBreakup2.this, row8, R.color.greenselectroom, R.color.greenselectroom, 0, 0.5);
                        } else if (arrangedRateMap.get(key6).getBookingStatus().equalsIgnoreCase("OnRequest")) {
                            RaynaUtils.customRectangleView(ActivityHotelRoomBreakup2.this, row8, R.color.orange_select_room, R.color.orange_select_room, 0, 0.5);
                        } else {
                            RaynaUtils.customRectangleView(ActivityHotelRoomBreakup2.this, row8, R.color.white, R.color.divider_color, 0, 0.5);
                        }

                    } else {
                        RaynaUtils.customRectangleView(ActivityHotelRoomBreakup2.this, row8, R.color.white, R.color.divider_color, 0, 0.5);
                        txt_day6.setVisibility(View.INVISIBLE);
                    }


                    // Setting 7th day/row of the week
                    calendar.add(Calendar.DAY_OF_MONTH, 1);

                    String key7 = rateType + "_" + dateFormat3.format(calendar.getTimeInMillis());
                    if (arrangedRateMap.containsKey(key7)) {
                        String rate = arrangedRateMap.get(key7).getRate();
                        txt_day7.setText(currencyFormat.format(getConvertedAmount(Double.parseDouble(rate))));
                        if (arrangedRateMap.get(key7).getBookingStatus().equalsIgnoreCase("Available")) {
                            RaynaUtils.customRectangleView(ActivityHotelRoomBreakup2.this, row9, R.color.greenselectroom, R.color.greenselectroom, 0, 0.5);
                        } else if (arrangedRateMap.get(key7).getBookingStatus().equalsIgnoreCase("OnRequest")) {
                            RaynaUtils.customRectangleView(ActivityHotelRoomBreakup2.this, row9, R.color.orange_select_room, R.color.orange_select_room, 0, 0.5);
                        } else {
                            RaynaUtils.customRectangleView(ActivityHotelRoomBreakup2.this, row9, R.color.white, R.color.divider_color, 0, 0.5);
                        }

                    } else {
                        RaynaUtils.customRectangleView(ActivityHotelRoomBreakup2.this, row9, R.color.white, R.color.divider_color, 0, 0.5);
                        txt_day7.setVisibility(View.INVISIBLE);
                    }

                    /// Setting total Price of all the week days of Particular room type

                    if (cycle == totalNoOfWeeks - 1) {
                        // Only the last week column of a type shows a total: the raw rates of
                        // every detail of that type summed before a single conversion, so rates
                        // 100, 120 and 110 give 330, which is then marked up and converted.
                        double total = 0;
                        for (RoomRateDetail detail : roomRateDetails) {
                            if (rateType.equalsIgnoreCase(detail.getRateType())) {
                                total = total + Double.parseDouble(detail.getRate());
                            }
                        }
                        // Unlike the day cells, the total is prefixed with the current currency
                        // code.
                        txt_total.setText(RaynaCurrencyManager.currentCurrency + " " + currencyFormat.format(getConvertedAmount(total)));
                        txt_total.setVisibility(View.VISIBLE);
                    } else {
                        // Other week columns keep the total cell's space but show nothing.
                        txt_total.setVisibility(View.INVISIBLE);
                    }
                }

                // Columns are added in loop order, so the header comes first and each rate type's
                // weeks follow one another.
                linLay_hotelRoomBreakupRates.addView(view);
            }
        }

    }

    /**
     * The markup helper always runs first; for any currency other than AED its result is then
     * divided by the current exchange value, so with a value of 4 a marked-up 400 becomes 100.
     * Every amount on this screen passes through here.
     */
    private double getConvertedAmount(double amount) {
        // Applies the hotel markup and converts from AED to the selected currency
        if (!RaynaCurrencyManager.currentCurrency.equals("AED"))
            return Markup.getTotalMarkupForHotel(amount) / RaynaCurrencyManager.currentCurrencyExchangeValue;

        return Markup.getTotalMarkupForHotel(amount);
    }

    /**
     * The grand total's value and the title get MUSEO_1, the other views MUSEO.
     */
    private void setTypeface() {
        Fonts.getInstance().setTextViewFont(txt_hotelName, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txt_hotelAddress, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txt_roomTypeName, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txt_grandTotal, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txt_grandTotal_value, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(text1, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(text2, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txt_cancellation, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(titleTextView, Fonts.MUSEO_1);
    }

    /**
     * Looks up the header views and the table container in the activity layout, so it must run
     * after setContentView and before any method that writes to them.
     */
    private void initView() {
        txt_hotelName = findViewById(R.id.txt_hotelName);
        txt_hotelAddress = findViewById(R.id.txt_hotelAddress);
        txt_roomTypeName = findViewById(R.id.txt_roomTypeName);
        txt_grandTotal = findViewById(R.id.txt_grandTotal);
        txt_grandTotal_value = findViewById(R.id.txt_grandTotal_value);
        text1 = findViewById(R.id.text1);
        text2 = findViewById(R.id.text2);
        txt_cancellation = findViewById(R.id.txt_cancellation);

        linLay_hotelRoomBreakupRates = findViewById(R.id.linLay_hotelRoomBreakupRates);

        // Selected state lets these TextViews run marquee scrolling, if their layout enables it.
        txt_cancellation.setSelected(true);
        txt_roomTypeName.setSelected(true);


    }

    /**
     * setup action bar for this activity
     */
    private void initToolbar() {
        // The toolbar's drawer ImageView becomes the back arrow, with its clicks routed to this
        // activity's onClick.
        toolbar = findViewById(R.id.toolbar);
        titleTextView = toolbar.findViewById(R.id.toolbar_text);
        actionBarBackButton = toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(this);
        titleTextView.setText("Rate Break-Up");
        setSupportActionBar(toolbar);
    }

    /**
     * Only the back arrow registers this activity as its listener; a tap on it goes back as the
     * system back button does, and other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sliding_drawer:
                onBackPressed();
                break;
        }
    }
}
