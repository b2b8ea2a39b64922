/*
 * Shows the rate breakup of one selected package hotel room as two tables side by side: a fixed
 * left table of room type and week labels, and a right table, inside a horizontal scroll, with
 * seven daily rates and a total per row. onCreate binds the views, then getRoomRateData reads the
 * intent extras, keeps the rates of the chosen room from HolidayTourModel, indexes them by rate
 * type and date in arrangedRateMap, and derives the week and row counts. setData needs that state,
 * so it must run after getRoomRateData. Every shown amount passes through getConvertedAmount, and
 * the scroll arrow flips to point toward the hidden half of the table.
 */
package com.valrilio.goa.holiday;

import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TableLayout;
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
import com.valrilio.goa.holiday.model.HolidayTourModel;
import com.valrilio.goa.holiday.model.HotelDetail;
import com.valrilio.goa.holiday.model.PackageTourObject;
import com.valrilio.goa.holiday.model.PkgRoomDetailList;
import com.valrilio.goa.holiday.model.PkgRoomRateDetailList;
import com.valrilio.goa.holiday.PackagePref.PackagePref;
import com.valrilio.goa.markup.Markup;
import com.valrilio.goa.pref.Pref;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class HolidayActivityXmlHotelRoomBreakup extends AppCompatActivity implements View.OnClickListener {

    Pref pref = Pref.getInstance(this);

    private TextView txt_hotelName, txt_hotelAddress, txt_roomTypeName, txt_grandTotal, txt_grandTotal_value, txt_cancellation;
    private TextView titleTextView,txt_chechIn,txt_chechIn_value,txt_chechOut,txt_chechOut_value;
    private ImageView actionBarBackButton, img_scroll_next;
    private Toolbar toolbar;
    private Button btn_available, btn_onRequest;
    private TableLayout tblLay_roomRateBreakup, tblLay_roomRateBreakup1;
    private HorizontalScrollView hscroll_roomRateBreakup;
    private PackageTourObject mHolidayHotelTourListObject;

    /**
     * Rates keyed as rate type, underscore, then the date as two-digit day, English short month
     * and four-digit year. A later rate with the same type and day replaces the earlier one, and
     * setData looks cells up by rebuilding the same key.
     */
    private HashMap<String, PkgRoomRateDetailList> arrangedRateMap = new HashMap<>();

    /**
     * Pattern "#.##" gives at most two decimals, no grouping and no trailing zeros, so 12.499
     * shows as 12.5 and 100.0 as 100.
     */
    private static final DecimalFormat currencyFormat;
    /**
     * Distinct rate types in first-seen order; a type's index decides which block of week rows it
     * fills in setData.
     */
    private ArrayList<String> roomRateTypeList = new ArrayList<>();
    /**
     * totalNoOfRows counts one row per type per week plus one, and setData loops from 0 up to and
     * including it. With 2 types and 2 weeks it is 5: row 0 is the header, rows 1 to 4 hold rates,
     * and row 5 holds the grand total.
     */
    private int totalNoOfRows, totalNoOfWeeks;
    /**
     * Already marked up and converted when stored, so it is shown as is.
     */
    private double grandTotal;
    /**
     * Stays null unless the intent carries extras, and setData reads its size, so the activity
     * needs those extras.
     */
    private ArrayList<PkgRoomRateDetailList> roomRateDetails;

    /**
     * Rate dates are parsed with the timestamp pattern first and the plain date pattern as a
     * fallback. The English locale keeps weekday names and map keys the same on any device
     * language.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
    private SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    private SimpleDateFormat dateFormat2 = new SimpleDateFormat("EEE", Locale.ENGLISH);
    private SimpleDateFormat dateFormat3 = new SimpleDateFormat("ddMMMyyyy", Locale.ENGLISH);
    /**
     * Evaluated while the activity is constructed, before onCreate, from the HolidayManager and
     * HolidayTourModel singletons. If the package has no hotel details the list is empty and
     * get(0) throws.
     */
    private HotelDetail hotelDetail = selectedHotelList().get(0);

    static {
        currencyFormat = new DecimalFormat("#.##");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_room_breakup);
        // When the flag is set, the handler replaces the process-wide default, not just this
        // activity's.
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
        }

        // Order matters: views must be bound before setTypeface styles them and before
        // getRoomRateData writes hotel, total and cancellation text into them, and the rate state
        // must exist before setData builds rows.
        initToolbar();
        initView();
        setTypeface();
        getRoomRateData();

        // A ParseException from the fallback date parse ends setData early, leaving only the rows
        // added so far.
        try {
            setData();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private View emptySpacingView() {
        View v = new View(this);
        v.setLayoutParams(new TableRow.LayoutParams((int) (getResources().getDimension(R.dimen.eight_dp)), 0));
        return v;
    }

    private View horizontalLine() {
        View v = new View(this);
        v.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, (int) (getResources().getDimension(R.dimen.one_dp))));
        // Context.getColor(int) exists only from API 23, so older devices go through
        // Resources.getColor.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            v.setBackgroundColor(getResources().getColor(R.color.colorScorpion));
        } else {
            v.setBackgroundColor(getColor(R.color.colorScorpion));
        }
        return v;
    }

    /**
     * Builds one single-line, 12sp table cell with six-dp side padding. Its width is capped at
     * hundred_dp, so long text is cut off, which is why room-name cells show their full text in a
     * toast.
     */
    private TextView tableCell(String content) {
        TextView tv = new TextView(this);
        tv.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv.setMaxLines(1);
        tv.setFocusable(true);
        tv.setFocusableInTouchMode(true);
        tv.setSingleLine();
        tv.setPadding(((int) getResources().getDimension(R.dimen.six_dp)), 0, ((int) getResources().getDimension(R.dimen.six_dp)), 0);
        tv.setPaddingRelative(((int) getResources().getDimension(R.dimen.six_dp)), 0, ((int) getResources().getDimension(R.dimen.six_dp)), 0);
        Fonts.getInstance().setTextViewFont(tv, Fonts.MUSEO);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            tv.setTextColor(getResources().getColor(R.color.colorScorpion));
        } else {
            tv.setTextColor(getColor(R.color.colorScorpion));
        }
        tv.setMaxWidth((int) getResources().getDimension(R.dimen.hundred_dp));
        tv.setText(content);
        return tv;
    }

    /**
     * Each loop pass adds exactly one row to the label table and one to the value table, keeping
     * them aligned by index. Row 0 is the header, the last index is the grand total, and every row
     * between is one week of one rate type with seven day cells and a total column. Nothing is
     * built when no rate matched the room.
     */
    private void setData() throws ParseException {
        if (roomRateDetails.size() > 0) {
            String roomType = "";
            for (int i = 0; i <= totalNoOfRows; i++) {
                TableRow row1 = new TableRow(this);
                row1.setFocusable(true);
                row1.setFocusableInTouchMode(true);
                row1.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT));
                row1.setPaddingRelative((int) getResources().getDimension(R.dimen.ten_dp), (int) (getResources().getDimension(R.dimen.eight_dp)), 0, (int) (getResources().getDimension(R.dimen.five_dp)));

                TableRow row2 = new TableRow(this);
                row2.setFocusable(true);
                row2.setFocusableInTouchMode(true);
                row2.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT));
                row2.setPaddingRelative(0, (int) (getResources().getDimension(R.dimen.eight_dp)), (int) getResources().getDimension(R.dimen.ten_dp), (int) (getResources().getDimension(R.dimen.five_dp)));


                // Header weekdays start from the weekday of the first rate's date, so a first rate
                // on a Thursday gives Thu through Wed, then the total label.
                if (i == 0) {
                    row1.addView(tableCell(getString(R.string.room_type)));
                    row1.addView(tableCell(getString(R.string.week)));

                    Calendar currentDate = Calendar.getInstance();
                    try {
                        currentDate.setTime(dateFormat.parse(roomRateDetails.get(0).getDate()));
                    } catch (Exception e) {
                        // If this fallback parse also fails, its ParseException leaves setData and
                        // is caught in onCreate.
                        currentDate.setTime(dateFormat1.parse(roomRateDetails.get(0).getDate()));
                        e.printStackTrace();
                    }

                    row2.addView(tableCell(dateFormat2.format(currentDate.getTimeInMillis())));
                    currentDate.add(Calendar.DATE, 1);
                    row2.addView(tableCell(dateFormat2.format(currentDate.getTimeInMillis())));
                    currentDate.add(Calendar.DATE, 1);
                    row2.addView(tableCell(dateFormat2.format(currentDate.getTimeInMillis())));
                    currentDate.add(Calendar.DATE, 1);
                    row2.addView(tableCell(dateFormat2.format(currentDate.getTimeInMillis())));
                    currentDate.add(Calendar.DATE, 1);
                    row2.addView(tableCell(dateFormat2.format(currentDate.getTimeInMillis())));
                    currentDate.add(Calendar.DATE, 1);
                    row2.addView(tableCell(dateFormat2.format(currentDate.getTimeInMillis())));
                    currentDate.add(Calendar.DATE, 1);
                    row2.addView(tableCell(dateFormat2.format(currentDate.getTimeInMillis())));

                    row2.addView(tableCell(getString(R.string.total)));

                } else if (i == totalNoOfRows) {
                    row1.addView(tableCell(""));

                    row1.addView(tableCell(""));
                    row2.addView(tableCell(""));
                    row2.addView(tableCell(""));
                    row2.addView(tableCell(""));
                    row2.addView(tableCell(""));
                    row2.addView(tableCell(""));
                    row2.addView(tableCell(""));
                    row2.addView(tableCell(getString(R.string.total)));
                    row2.addView(tableCell(currencyFormat.format(grandTotal)));
                } else {
                    TextView roomName;

                    // Each data row restarts from the first rate's date and adds its week offset
                    // further down.
                    Calendar currentDate = Calendar.getInstance();
                    try {
                        currentDate.setTime(dateFormat.parse(roomRateDetails.get(0).getDate()));
                    } catch (Exception e) {
                        currentDate.setTime(dateFormat1.parse(roomRateDetails.get(0).getDate()));
                        e.printStackTrace();
                    }
                    // Week index within the current type's block, e.g. with 2 weeks: i=1 gives 0,
                    // i=2 gives 1, i=3 gives 0, i=4 gives 1.
                    int currentWeek = (i - 1) % totalNoOfWeeks;

                    if (i == 1) {
                        roomType = roomRateTypeList.get(0);
                    }

                    //  change the roomType name if there are more than 1 room
                    if (i != 1 && !roomType.equalsIgnoreCase(roomRateTypeList.get((int) (Math.ceil(i / (double) totalNoOfWeeks)) - 1))) {
                        // Type index is ceil(i / weeks) - 1, e.g. with 2 weeks, i=3 gives
                        // ceil(1.5) - 1 = 1 and i=4 gives ceil(2) - 1 = 1, so both rows belong to
                        // the second type.
                        roomType = roomRateTypeList.get((int) (Math.ceil(i / (double) totalNoOfWeeks)) - 1);
                    }

                    //  set textview for room type name
                    if (roomType.equalsIgnoreCase(roomRateTypeList.get(0))) {
                        final String text = arrangedRateMap.get(roomType + "_" + dateFormat3.format(currentDate.getTimeInMillis())).getRoomTypeName();
                        roomName = tableCell(text);
                        roomName.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Toast.makeText(HolidayActivityXmlHotelRoomBreakup.this, text, Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        final String text = roomType;
                        roomName = tableCell(roomType);
                        roomName.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Toast.makeText(HolidayActivityXmlHotelRoomBreakup.this, text, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }


                    // The underline marks the name as tappable; the toast shows the full text that
                    // the capped cell width may cut.
                    roomName.setPaintFlags(roomName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    if (currentWeek != 0) {
                        //  only the first week row shows the room type name
                        roomName.setVisibility(View.INVISIBLE);
                    }

                    row1.addView(roomName);
                    row1.addView(tableCell("Week " + (currentWeek + 1)));
                    // Moves to the start of this row's week, e.g. currentWeek 1 starts seven days
                    // after the first rate's date.
                    currentDate.add(Calendar.DATE, (currentWeek * 7));
                    // Each of the seven day cells looks up its type and date key; a day without a
                    // rate gets an invisible blank cell so the column count stays at seven and
                    // rows line up.
                    if (arrangedRateMap.containsKey(roomType + "_" + dateFormat3.format(currentDate.getTimeInMillis()))) {
                        row2.addView(tableCell(currencyFormat.format(getConvertedAmount(Double.parseDouble(arrangedRateMap.get(roomType + "_" + dateFormat3.format(currentDate.getTimeInMillis())).getRate())))));
                    } else {
                        TextView tv = tableCell("");
                        tv.setVisibility(View.INVISIBLE);
                        row2.addView(tv);
                    }
                    currentDate.add(Calendar.DATE, 1);
                    if (arrangedRateMap.containsKey(roomType + "_" + dateFormat3.format(currentDate.getTimeInMillis()))) {
                        row2.addView(tableCell(currencyFormat.format(getConvertedAmount(Double.parseDouble(arrangedRateMap.get(roomType + "_" + dateFormat3.format(currentDate.getTimeInMillis())).getRate())))));
                    } else {
                        TextView tv = tableCell("");
                        tv.setVisibility(View.INVISIBLE);
                        row2.addView(tv);
                    }
                    currentDate.add(Calendar.DATE, 1);
                    if (arrangedRateMap.containsKey(roomType + "_" + dateFormat3.format(currentDate.getTimeInMillis()))) {
                        row2.addView(tableCell(currencyFormat.format(getConvertedAmount(Double.parseDouble(arrangedRateMap.get(roomType + "_" + dateFormat3.format(currentDate.getTimeInMillis())).getRate())))));
                    } else {
                        TextView tv = tableCell("");
                        tv.setVisibility(View.INVISIBLE);
                        row2.addView(tv);
                    }
                    currentDate.add(Calendar.DATE, 1);
                    if (arrangedRateMap.containsKey(roomType + "_" + dateFormat3.format(currentDate.getTimeInMillis()))) {
                        row2.addView(tableCell(currencyFormat.format(getConvertedAmount(Double.parseDouble(arrangedRateMap.get(roomType + "_" + dateFormat3.format(currentDate.getTimeInMillis())).getRate())))));
                    } else {
                        TextView tv = tableCell("");
                        tv.setVisibility(View.INVISIBLE);
                        row2.addView(tv);
                    }
                    currentDate.add(Calendar.DATE, 1);
                    if (arrangedRateMap.containsKey(roomType + "_" + dateFormat3.format(currentDate.getTimeInMillis()))) {
                        row2.addView(tableCell(currencyFormat.format(getConvertedAmount(Double.parseDouble(arrangedRateMap.get(roomType + "_" + dateFormat3.format(currentDate.getTimeInMillis())).getRate())))));
                    } else {
                        TextView tv = tableCell("");
                        tv.setVisibility(View.INVISIBLE);
                        row2.addView(tv);
                    }
                    currentDate.add(Calendar.DATE, 1);
                    if (arrangedRateMap.containsKey(roomType + "_" + dateFormat3.format(currentDate.getTimeInMillis()))) {
                        row2.addView(tableCell(currencyFormat.format(getConvertedAmount(Double.parseDouble(arrangedRateMap.get(roomType + "_" + dateFormat3.format(currentDate.getTimeInMillis())).getRate())))));
                    } else {
                        TextView tv = tableCell("");
                        tv.setVisibility(View.INVISIBLE);
                        row2.addView(tv);
                    }
                    currentDate.add(Calendar.DATE, 1);
                    if (arrangedRateMap.containsKey(roomType + "_" + dateFormat3.format(currentDate.getTimeInMillis()))) {
                        row2.addView(tableCell(currencyFormat.format(getConvertedAmount(Double.parseDouble(arrangedRateMap.get(roomType + "_" + dateFormat3.format(currentDate.getTimeInMillis())).getRate())))));
                    } else {
                        TextView tv = tableCell("");
                        tv.setVisibility(View.INVISIBLE);
                        row2.addView(tv);
                    }
                    // The total column holds a value only on the last week row of each type; other
                    // rows keep an invisible placeholder there.
                    if (currentWeek == (totalNoOfWeeks - 1)) {
                        double totalAmountForRateType = 0;
                        //  sum of all rates of this room type, shown on its last week row
                        for (PkgRoomRateDetailList roomRateDetail : roomRateDetails) {
                            if (roomType.equalsIgnoreCase(roomRateDetail.getRateType())) {
                                totalAmountForRateType += Double.parseDouble(roomRateDetail.getRate());
                            }
                        }

                        // The raw rates are summed first and converted once, rather than adding
                        // the converted day cells.
                        row2.addView(tableCell(currencyFormat.format(getConvertedAmount(totalAmountForRateType))));
                    } else {
                        TextView tv = tableCell("");
                        tv.setVisibility(View.INVISIBLE);
                        row2.addView(tv);
                    }
                }
                // The label row goes into the fixed left table and the value row into the
                // scrolling right table.
                tblLay_roomRateBreakup.addView(row1);
                tblLay_roomRateBreakup1.addView(row2);
            }
        }
    }

    /**
     * Reads the chosen room from the intent extras, fills the header views, and builds the state
     * setData reads: roomRateDetails, roomRateTypeList, arrangedRateMap, totalNoOfWeeks and
     * totalNoOfRows.
     */
    private void getRoomRateData() {
        // Hotel name and address are set even when the intent has no extras.
        txt_hotelName.setText(hotelDetail.getHotelName());
        txt_hotelAddress.setText(hotelDetail.getAddress());

        if (getIntent().getExtras() != null) {
            Bundle b = getIntent().getExtras();
            int pagerPosition = getIntent().getIntExtra("pagerPosition", 0);
            int selectedPagerPosition = getIntent().getIntExtra("getAdapterPosition", 0);
            txt_roomTypeName.setText(b.getString("RoomType") + " - " + b.getString("BoardType"));
            // The "total" extra must be a numeric string, or parseDouble throws; it is converted
            // once here and reused by the last table row.
            grandTotal = getConvertedAmount(Double.parseDouble(b.getString("total")));

            txt_grandTotal_value.setText(RaynaCurrencyManager.currentCurrency + " " + currencyFormat.format(grandTotal));
            // Only the text "[Non Refundable]", in any case, turns the policy red; any other text
            // is green.
            if ("[Non Refundable]".equalsIgnoreCase(b.getString("cancelPolicy"))) {
                txt_cancellation.setTextColor(ContextCompat.getColor(this, R.color.colorRed));
            } else {
                txt_cancellation.setTextColor(ContextCompat.getColor(this, R.color.greenselectroom));
            }
            txt_cancellation.setText(b.getString("cancelPolicy"));

            roomRateDetails = new ArrayList<>();
            // Only the rates of the room the row names: its room number, room type and meal.
            String roomKey = b.getString("RoomNo") + b.getString("RoomTypeId") + b.getString("BoardTypeID");
            for (PkgRoomRateDetailList rate : HolidayTourModel.getInstance().getRoomRateDetails()) {
                if ((rate.getRoomNo() + rate.getRoomTypeId() + rate.getMealId()).equals(roomKey)) {
                    roomRateDetails.add(rate);
                }
            }
            // One calendar is reused across rates, so if both parses fail for a rate it keeps the
            // previous rate's date, or the current time for the first, and the rate is stored
            // under that key.
            Calendar currentDate = Calendar.getInstance();
            for (PkgRoomRateDetailList roomRateDetail : roomRateDetails) {

                // First-seen order is kept, so the order of rates in the model decides the order
                // of type blocks in the table.
                if (!roomRateTypeList.contains(roomRateDetail.getRateType())) {
                    roomRateTypeList.add(roomRateDetail.getRateType());
                }
                try {
                    currentDate.setTime(dateFormat.parse(roomRateDetail.getDate()));
                } catch (ParseException e) {
                    try {
                        currentDate.setTime(dateFormat1.parse(roomRateDetail.getDate()));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    e.printStackTrace();
                }
                arrangedRateMap.put(roomRateDetail.getRateType() + "_" + dateFormat3.format(currentDate.getTimeInMillis()), roomRateDetail);
            }
            // Rows are built per started week of the package's nights, e.g. 10 nights gives
            // ceil(10/7) = 2 weeks. Nights must be above zero, or setData divides by zero at
            // (i - 1) % totalNoOfWeeks.
            totalNoOfWeeks = (int) Math.ceil((double) Integer.parseInt(PackagePref.getInstance(this).getNO_NIGHTS()) / 7);
            // E.g. 2 rate types over 2 weeks give 2 * 2 + 1 = 5, the index of the grand total row.
            totalNoOfRows = (roomRateTypeList.size() * totalNoOfWeeks) + 1;
            Log.d("test", "roomRateDetailArray size: " + roomRateDetails.size());
        }
    }

    /**
     * Applies the hotel markup from Markup, then divides by the current exchange value unless the
     * current currency is AED. E.g. a marked-up 200 with exchange value 4 gives 50. It is double
     * division, so a zero exchange value gives Infinity rather than an exception.
     */
    private double getConvertedAmount(double roomrate) {
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            return Markup.getTotalMarkupForHotel(roomrate) / RaynaCurrencyManager.currentCurrencyExchangeValue;
        }
        return Markup.getTotalMarkupForHotel(roomrate);
    }

    /**
     * Headings use MUSEO_1 and body text MUSEO; it reads fields bound in initToolbar and initView,
     * so it must run after both.
     */
    private void setTypeface() {
        Fonts.getInstance().setTextViewFont(txt_hotelName, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txt_hotelAddress, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txt_roomTypeName, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txt_grandTotal, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txt_grandTotal_value, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txt_cancellation, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(titleTextView, Fonts.MUSEO_1);
        Fonts.getInstance().setButtonFont(btn_available, Fonts.MUSEO);
        Fonts.getInstance().setButtonFont(btn_onRequest, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txt_chechIn, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txt_chechOut, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txt_chechIn_value, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txt_chechOut_value, Fonts.MUSEO);

    }

    /**
     * Binds the screen views and wires clicks. Check-in and check-out come from PackagePref dates,
     * reformatted through RaynaUtils from the holiday format to FORMAT4.
     */
    private void initView() {
        txt_hotelName = (TextView) findViewById(R.id.txt_hotelName);
        txt_hotelAddress = (TextView) findViewById(R.id.txt_hotelAddress);
        txt_roomTypeName = (TextView) findViewById(R.id.txt_roomTypeName);
        txt_grandTotal = (TextView) findViewById(R.id.txt_grandTotal);
        txt_grandTotal_value = (TextView) findViewById(R.id.txt_grandTotal_value);
        txt_cancellation = (TextView) findViewById(R.id.txt_cancellation);
        btn_available = (Button) findViewById(R.id.btn_available);
        btn_onRequest = (Button) findViewById(R.id.btn_onRequest);
        tblLay_roomRateBreakup = (TableLayout) findViewById(R.id.tblLay_roomRateBreakup);
        tblLay_roomRateBreakup1 = (TableLayout) findViewById(R.id.tblLay_roomRateBreakup1);
        img_scroll_next = (ImageView) findViewById(R.id.img_scroll_next);
        hscroll_roomRateBreakup = (HorizontalScrollView) findViewById(R.id.hscroll_roomRateBreakup);

        txt_chechIn = (TextView) findViewById(R.id.txt_chechIn);
        txt_chechIn_value = (TextView) findViewById(R.id.txt_chechIn_value);
        txt_chechOut = (TextView) findViewById(R.id.txt_chechOut);
        txt_chechOut_value = (TextView) findViewById(R.id.txt_chechOut_value);

        txt_chechIn_value.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1_Holiday, RaynaUtils.DATE_FORMAT.FORMAT4, PackagePref.getInstance(this).getTRAVEL_DATE()));
        txt_chechOut_value.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1_Holiday, RaynaUtils.DATE_FORMAT.FORMAT4, PackagePref.getInstance(this).getEND_DATE()));

        btn_available.setOnClickListener(this);
        btn_onRequest.setOnClickListener(this);
        img_scroll_next.setOnClickListener(this);

        // setSelected(true) lets these labels scroll as a marquee when their layout sets marquee
        // ellipsizing.
        txt_hotelName.setSelected(true);
        txt_cancellation.setSelected(true);
        txt_roomTypeName.setSelected(true);

        // The arrow points right (rotation 0) while the middle of the visible area is at or left
        // of the table's middle, and left otherwise. E.g. a 400-wide view over a 1000-wide table:
        // scrollX + 200 <= 500, so it points right until scrollX passes 300.
        hscroll_roomRateBreakup.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {

                if (hscroll_roomRateBreakup.getScrollX() + (hscroll_roomRateBreakup.getWidth() / 2) <= (tblLay_roomRateBreakup1.getWidth() / 2)) {
                    img_scroll_next.setRotation(0);
                } else {
                    img_scroll_next.setRotation(180);
                }
            }
        });
    }
    /**
     * The toolbar's drawer icon is reused as a back arrow; its click reaches onClick under
     * sliding_drawer, which calls onBackPressed.
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(this);
        titleTextView.setText("Rate BreakUp");
        setSupportActionBar(toolbar);
    }

    /**
     * The two buttons only show a toast. The arrow uses the same middle test as the scroll
     * listener: in the left half it scrolls toward the table's right edge, otherwise back to its
     * left edge, and the view stops at the end of its scroll range.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_available:

                Toast.makeText(HolidayActivityXmlHotelRoomBreakup.this, "Available", Toast.LENGTH_SHORT).show();
                break;
            case R.id.btn_onRequest:

                Toast.makeText(HolidayActivityXmlHotelRoomBreakup.this, "OnRequest", Toast.LENGTH_SHORT).show();
                break;

            case R.id.img_scroll_next:
                if (hscroll_roomRateBreakup.getScrollX() + (hscroll_roomRateBreakup.getWidth() / 2) <= (tblLay_roomRateBreakup1.getWidth() / 2)) {
                    hscroll_roomRateBreakup.smoothScrollTo(tblLay_roomRateBreakup1.getRight(), tblLay_roomRateBreakup1.getTop());
                } else {
                    hscroll_roomRateBreakup.smoothScrollTo(tblLay_roomRateBreakup1.getLeft(), tblLay_roomRateBreakup1.getTop());
                }
                break;

            case R.id.sliding_drawer:
                onBackPressed();
                break;

            default:
                break;
        }
    }
    /**
     * Returns at most one hotel: the one at HolidayTourModel's current selected position in the
     * package's hotel details, or an empty list when the package has none. A position outside the
     * list throws.
     */
    public ArrayList<HotelDetail> selectedHotelList() {
        ArrayList<HotelDetail> selectedHotelList = new ArrayList<HotelDetail>();
        selectedHotelList.clear();
        mHolidayHotelTourListObject = HolidayManager.getInstance().getPackageTourObject();
        if (mHolidayHotelTourListObject.getHotelDetails().size() > 0) {
           int currentSelectedHotelPostion = HolidayTourModel.getInstance().getCurrentSelectedHotelPostion();
            selectedHotelList.add(mHolidayHotelTourListObject.getHotelDetails().get(currentSelectedHotelPostion));
        }
        return selectedHotelList;
    }

    /**
     * Wraps HolidayTourModel's selected room in a one-element list; any exception is printed and
     * swallowed, leaving the list empty.
     */
    public List<PkgRoomDetailList> selectedRoomList() {
        List<PkgRoomDetailList> selectedRoomList = new ArrayList<PkgRoomDetailList>();
        selectedRoomList.clear();
        try {
            selectedRoomList.add(HolidayTourModel.getInstance().getSelectedRoom());
        }
        catch (Exception exc)
        {
            exc.printStackTrace();
        }
             return selectedRoomList;
    }
}
