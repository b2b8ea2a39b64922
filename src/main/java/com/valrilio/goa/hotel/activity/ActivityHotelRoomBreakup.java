/*
 * Shows a week-by-week rate breakdown for one room chosen on an earlier screen, along with its
 * hotel, board type, cancellation policy, stay dates and grand total. onCreate binds the views
 * first. getRoomRateData then reads the intent extras, picks the room's rate list from the shared
 * hotel data, groups it by rate type, keys each entry by rate type and day, and works out the week
 * and row counts. setData turns that into two tables built row for row in step: the first holds
 * the rate-type and week labels, the second the seven day columns, per-type totals and the grand
 * total. The second table is the one the horizontal scroll arrow measures against, and every price
 * passes through getConvertedAmount for markup and currency.
 */
package com.valrilio.goa.hotel.activity;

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
import com.valrilio.goa.hotel.model.HotelModel;
import com.valrilio.goa.hotel.model.ModelHotelData;
import com.valrilio.goa.hotel.setters.LstHotelDetail;
import com.valrilio.goa.hotel.setters.LstRoomDetail;
import com.valrilio.goa.hotel.setters.RoomRateDetail;
import com.valrilio.goa.hotel.setters.SetterAllRoomDetails;
import com.valrilio.goa.markup.Markup;
import com.valrilio.goa.pref.Pref;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public class ActivityHotelRoomBreakup extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private TextView titleTextView, txt_hotelName, txt_hotelAddress, txt_roomTypeName, txt_grandTotal, txt_grandTotal_value, txt_cancellation, txt_chechIn, txt_chechIn_value, txt_chechOut, txt_chechOut_value;
    private Button btn_available, btn_onRequest;
    private ImageView img_scroll_next, actionBarBackButton;
    /**
     * Preference store read for the number of nights, which sets how many week rows each rate type
     * gets.
     */
    Pref pref = Pref.getInstance(this);
    private TableLayout tblLay_roomRateBreakup, tblLay_roomRateBreakup1;
    private HorizontalScrollView hscroll_roomRateBreakup;

    /**
     * Rate entries for the selected room, set only by getRoomRateData when the intent has extras;
     * setData reads the first entry's date and sums per-type totals from it.
     */
    private ArrayList<RoomRateDetail> roomRateDetails;
    /**
     * Rate entries keyed as rate type, underscore, then the day in ddMMMyyyy form, so setData can
     * find the rate for any type and day whichever input date format the entry used. A later entry
     * with the same type and day replaces an earlier one.
     */
    private HashMap<String, RoomRateDetail> arrangedRateMap = new HashMap<>();
    /**
     * Distinct rate types in the order first seen; a type's index decides which block of week rows
     * it fills. contains is case-sensitive here, while setData compares types ignoring case.
     */
    private ArrayList<String> roomRateTypeList = new ArrayList<>();
    /**
     * totalNoOfWeeks is nights divided by 7 rounded up; totalNoOfRows is weeks times rate types
     * plus one, and setData loops from 0 to totalNoOfRows inclusive: header, data rows, then the
     * grand-total row.
     */
    private int totalNoOfWeeks, totalNoOfRows;
    /**
     * Grand total from the "total" extra, already passed through getConvertedAmount, so it is
     * formatted with no further conversion.
     */
    private double grandTotal;
    /**
     * These three are read from the model singletons when the activity object is constructed,
     * before onCreate runs.
     */
    private LstHotelDetail hotelDetail = HotelModel.getInstance().getSelectedHotelDetails();
    private ArrayList<SetterAllRoomDetails> allRoomDetailsArrayList = ModelHotelData.getInstance().getHotelData().getAllRoomDetailsArrayList();
    private HashMap<String, ArrayList<RoomRateDetail>> roomRateDetailMap = ModelHotelData.getInstance().getHotelData().getRoomRateDetailMap();
    /**
     * Rate dates are tried in this full date-time form first, then yyyy-MM-dd, then MM/dd/yyyy;
     * dateFormat2 gives the short weekday name for the header and dateFormat3 the day part of
     * arrangedRateMap keys.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
    private SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    private SimpleDateFormat dateFormat4 = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
    private SimpleDateFormat dateFormat2 = new SimpleDateFormat("EEE", Locale.ENGLISH);
    private SimpleDateFormat dateFormat3 = new SimpleDateFormat("ddMMMyyyy", Locale.ENGLISH);
    /**
     * At most two decimals with trailing zeros dropped: 27.5 prints as "27.5" and 100.0 as "100".
     */
    private static final DecimalFormat currencyFormat = new DecimalFormat("#.##");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_room_breakup);

        // When the controller flag is on, uncaught exceptions on any thread are handed to a
        // DefaultExceptionHandler built with this activity.
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
        }
        // Order matters: initView must bind the views before getRoomRateData writes to them, and
        // getRoomRateData must fill roomRateDetails, arrangedRateMap and the counts before setData
        // reads them.
        initToolbar();
        initView();
        setTypeface();
        getRoomRateData();
        // setData throws ParseException only when the header's first date matches none of the
        // three formats; that happens before the header row is added, so both tables stay empty.
        try {
            setData();
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Eight-dp wide, zero-height spacer sized with TableRow layout params.
     */
    private View emptySpacingView() {
        View view = new View(this);
        view.setLayoutParams(new TableRow.LayoutParams((int) getResources().getDimension(R.dimen.eight_dp), 0));
        return view;
    }


    /**
     * One-dp high divider in the same grey as the cell text. Context.getColor exists only from
     * Android M, so older releases fall back to Resources.getColor.
     */
    private View horizontalLine() {
        View view = new View(this);
        view.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.one_dp)));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.setBackgroundColor(getColor(R.color.colorScorpion));
        } else {
            view.setBackgroundColor(getResources().getColor(R.color.colorScorpion));
        }
        return view;
    }

    /**
     * Builds every table cell: 12sp single-line text in the Museo font, capped at hundred_dp wide,
     * so long text may not fit, which the click toasts in setData make up for. setPaddingRelative
     * after setPadding puts the six-dp insets on the start and end sides, so they follow
     * right-to-left layouts.
     */
    private TextView tableCell(String text) {
        TextView textView = new TextView(this);
        textView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setMaxLines(1);
        textView.setFocusable(true);
        textView.setFocusableInTouchMode(true);
        textView.setSingleLine();
        textView.setPadding((int) getResources().getDimension(R.dimen.six_dp), 0, (int) getResources().getDimension(R.dimen.six_dp), 0);
        textView.setPaddingRelative((int) getResources().getDimension(R.dimen.six_dp), 0, (int) getResources().getDimension(R.dimen.six_dp), 0);
        Fonts.getInstance().setTextViewFont(textView, Fonts.MUSEO);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setTextColor(getColor(R.color.colorScorpion));
        } else {
            textView.setTextColor(getResources().getColor(R.color.colorScorpion));
        }
        textView.setMaxWidth((int) getResources().getDimension(R.dimen.hundred_dp));
        textView.setText(text);
        return textView;
    }

    /**
     * Builds row m of both tables together so they stay level: row 0 is the header, rows 1 to
     * totalNoOfRows-1 are data rows, and row totalNoOfRows is the grand total. Every second-table
     * row has eight cells, seven days plus a total column. Nothing is drawn when the room has no
     * rate entries.
     */
    private void setData() throws ParseException {

        if (roomRateDetails.size() > 0) {

            String currentRateType = "";

            Calendar calendar;

            // With 10 nights and rate types A and B, weeks is 2 and totalNoOfRows 5: rows 1-2 are
            // A weeks 1-2, rows 3-4 B weeks 1-2, row 5 the grand total. With 0 nights
            // totalNoOfRows is 1, so row 1 takes the grand-total branch and the modulo by
            // totalNoOfWeeks is never reached.
            for (int m = 0; m <= totalNoOfRows; m++) {

                TableRow tableRow1 = new TableRow(this);
                tableRow1.setFocusable(true);
                tableRow1.setFocusableInTouchMode(true);
                tableRow1.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT));
                // tableRow1 pads its start side and tableRow2 its end side, giving the outer edges
                // of the combined table a ten-dp inset.
                tableRow1.setPaddingRelative((int) getResources().getDimension(R.dimen.ten_dp),
                        (int) getResources().getDimension(R.dimen.eight_dp), 0, (int) getResources().getDimension(R.dimen.five_dp));

                TableRow tableRow2 = new TableRow(this);
                tableRow2.setFocusable(true);
                tableRow2.setFocusableInTouchMode(true);
                tableRow2.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT));
                tableRow2.setPaddingRelative(0, (int) getResources().getDimension(R.dimen.eight_dp),
                        (int) getResources().getDimension(R.dimen.ten_dp), (int) getResources().getDimension(R.dimen.five_dp));

                if (m == 0) {
                    // heading row

                    tableRow1.addView(tableCell(getString(R.string.room_type)));
                    tableRow1.addView(tableCell(getString(R.string.week)));

                    // Day headings are the first entry's weekday and the six days after it; data
                    // rows use the same start date, so column n is always the start plus n days,
                    // shifted by whole weeks.
                    calendar = Calendar.getInstance();
                    try {
                        // If the last format also fails, the ParseException leaves setData and is
                        // caught in onCreate.
                        calendar.setTime(dateFormat.parse(roomRateDetails.get(0).getDate()));
                    } catch (Exception e) {
                        try {
                            calendar.setTime(dateFormat1.parse(roomRateDetails.get(0).getDate()));
                        } catch (Exception e1) {
                            calendar.setTime(dateFormat4.parse(roomRateDetails.get(0).getDate()));
                            e1.printStackTrace();
                        }
                        e.printStackTrace();
                    }

                    tableRow2.addView(tableCell(dateFormat2.format(calendar.getTimeInMillis())));
                    calendar.add(Calendar.DATE, 1);
                    tableRow2.addView(tableCell(dateFormat2.format(calendar.getTimeInMillis())));
                    calendar.add(Calendar.DATE, 1);
                    tableRow2.addView(tableCell(dateFormat2.format(calendar.getTimeInMillis())));
                    calendar.add(Calendar.DATE, 1);
                    tableRow2.addView(tableCell(dateFormat2.format(calendar.getTimeInMillis())));
                    calendar.add(Calendar.DATE, 1);
                    tableRow2.addView(tableCell(dateFormat2.format(calendar.getTimeInMillis())));
                    calendar.add(Calendar.DATE, 1);
                    tableRow2.addView(tableCell(dateFormat2.format(calendar.getTimeInMillis())));
                    calendar.add(Calendar.DATE, 1);
                    tableRow2.addView(tableCell(dateFormat2.format(calendar.getTimeInMillis())));

                    tableRow2.addView(tableCell(getString(R.string.total)));

                } else if (m == totalNoOfRows) {

                    //grand total row

                    tableRow1.addView(tableCell(""));
                    tableRow1.addView(tableCell(""));

                    // Six blanks push "Total" and the amount into the last two of the eight
                    // columns, under the seventh day and the total column.
                    tableRow2.addView(tableCell(""));
                    tableRow2.addView(tableCell(""));
                    tableRow2.addView(tableCell(""));
                    tableRow2.addView(tableCell(""));
                    tableRow2.addView(tableCell(""));
                    tableRow2.addView(tableCell(""));
                    tableRow2.addView(tableCell(getString(R.string.total)));
                    tableRow2.addView(tableCell(currencyFormat.format(grandTotal)));

                } else {

                    // data rows for rate type
                    calendar = Calendar.getInstance();
                    // Every data row restarts from the first entry's date, and weekIndex*7 days
                    // are added further down to reach its week. Unlike the header, a date matching
                    // no format is only printed, leaving the calendar at the current time.
                    try {
                        calendar.setTime(dateFormat.parse(roomRateDetails.get(0).getDate()));
                    } catch (Exception e) {
                        try {
                            calendar.setTime(dateFormat1.parse(roomRateDetails.get(0).getDate()));
                        } catch (Exception e1) {
                            try {
                                calendar.setTime(dateFormat4.parse(roomRateDetails.get(0).getDate()));
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                    }

                    // Position of this row within its rate type's block: with 2 weeks, rows 1, 2,
                    // 3, 4 give 0, 1, 0, 1.
                    int weekIndex = (m - 1) % totalNoOfWeeks;
                    if (m == 1) {
                        currentRateType = roomRateTypeList.get(0);
                    }

                    // Block index is ceil(m / weeks) - 1: with 2 weeks, rows 3 and 4 give
                    // ceil(1.5)-1 = 1 and ceil(2)-1 = 1, the second rate type. The comparison only
                    // skips a redundant assignment; currentRateType always ends up as that list
                    // entry.
                    if (m != 1) {
                        if (!currentRateType.equalsIgnoreCase(roomRateTypeList.get((int) Math.ceil(((double) m) / totalNoOfWeeks) - 1))) {
                            currentRateType = roomRateTypeList.get((int) Math.ceil(((double) m) / totalNoOfWeeks) - 1);
                        }
                    }
                    final String text;
                    TextView textView;
                    // The first rate type is labelled with the room type name of its entry on the
                    // first date, every other type with the rate type itself. The lookup needs an
                    // entry for the first type on the first date.
                    if (currentRateType.equalsIgnoreCase(roomRateTypeList.get(0))) {
                        text = arrangedRateMap.get(currentRateType + "_" + dateFormat3.format(calendar.getTimeInMillis())).getRoomTypeName();
                        textView = tableCell(text);
                        // Clicking the label toasts its full text, since the narrow cell may not
                        // show all of it.
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Toast.makeText(ActivityHotelRoomBreakup.this, text, Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        text = currentRateType;
                        textView = tableCell(currentRateType);
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Toast.makeText(ActivityHotelRoomBreakup.this, text, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                    textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    // Only the first week row of a block shows the label; later rows keep an
                    // invisible cell, and INVISIBLE rather than GONE keeps its width so the week
                    // column stays aligned.
                    if (weekIndex != 0) {
                        textView.setVisibility(View.INVISIBLE);
                    }
                    tableRow1.addView(textView);
                    tableRow1.addView(tableCell("Week " + (weekIndex + 1)));

                    // Seven day cells follow, at weekIndex*7 plus 0 to 6 days from the start date,
                    // so week 2 covers days 7 to 13. A day with no entry for this rate type, as
                    // when the stay ends mid-week, gets an invisible blank so later columns do not
                    // shift left.
                    calendar.add(Calendar.DATE, weekIndex * 7);
                    if (arrangedRateMap.containsKey(currentRateType + "_" + dateFormat3.format(calendar.getTimeInMillis()))) {
                        // Rates are stored as strings; each is parsed, marked up and converted
                        // before formatting.
                        tableRow2.addView(tableCell(currencyFormat.format(getConvertedAmount(Double.parseDouble(arrangedRateMap.get(currentRateType + "_" + dateFormat3.format(calendar.getTimeInMillis())).getRate())))));
                    } else {
                        textView = tableCell("");
                        textView.setVisibility(View.INVISIBLE);
                        tableRow2.addView(textView);
                    }
                    calendar.add(Calendar.DATE, 1);
                    if (arrangedRateMap.containsKey(currentRateType + "_" + dateFormat3.format(calendar.getTimeInMillis()))) {
                        tableRow2.addView(tableCell(currencyFormat.format(getConvertedAmount(Double.parseDouble(arrangedRateMap.get(currentRateType + "_" + dateFormat3.format(calendar.getTimeInMillis())).getRate())))));
                    } else {
                        textView = tableCell("");
                        textView.setVisibility(View.INVISIBLE);
                        tableRow2.addView(textView);
                    }
                    calendar.add(Calendar.DATE, 1);
                    if (arrangedRateMap.containsKey(currentRateType + "_" + dateFormat3.format(calendar.getTimeInMillis()))) {
                        tableRow2.addView(tableCell(currencyFormat.format(getConvertedAmount(Double.parseDouble(arrangedRateMap.get(currentRateType + "_" + dateFormat3.format(calendar.getTimeInMillis())).getRate())))));
                    } else {
                        textView = tableCell("");
                        textView.setVisibility(View.INVISIBLE);
                        tableRow2.addView(textView);
                    }
                    calendar.add(Calendar.DATE, 1);
                    if (arrangedRateMap.containsKey(currentRateType + "_" + dateFormat3.format(calendar.getTimeInMillis()))) {
                        tableRow2.addView(tableCell(currencyFormat.format(getConvertedAmount(Double.parseDouble(arrangedRateMap.get(currentRateType + "_" + dateFormat3.format(calendar.getTimeInMillis())).getRate())))));
                    } else {
                        textView = tableCell("");
                        textView.setVisibility(View.INVISIBLE);
                        tableRow2.addView(textView);
                    }
                    calendar.add(Calendar.DATE, 1);
                    if (arrangedRateMap.containsKey(currentRateType + "_" + dateFormat3.format(calendar.getTimeInMillis()))) {
                        tableRow2.addView(tableCell(currencyFormat.format(getConvertedAmount(Double.parseDouble(arrangedRateMap.get(currentRateType + "_" + dateFormat3.format(calendar.getTimeInMillis())).getRate())))));
                    } else {
                        textView = tableCell("");
                        textView.setVisibility(View.INVISIBLE);
                        tableRow2.addView(textView);
                    }
                    calendar.add(Calendar.DATE, 1);
                    if (arrangedRateMap.containsKey(currentRateType + "_" + dateFormat3.format(calendar.getTimeInMillis()))) {
                        tableRow2.addView(tableCell(currencyFormat.format(getConvertedAmount(Double.parseDouble(arrangedRateMap.get(currentRateType + "_" + dateFormat3.format(calendar.getTimeInMillis())).getRate())))));
                    } else {
                        textView = tableCell("");
                        textView.setVisibility(View.INVISIBLE);
                        tableRow2.addView(textView);
                    }
                    calendar.add(Calendar.DATE, 1);
                    if (arrangedRateMap.containsKey(currentRateType + "_" + dateFormat3.format(calendar.getTimeInMillis()))) {
                        tableRow2.addView(tableCell(currencyFormat.format(getConvertedAmount(Double.parseDouble(arrangedRateMap.get(currentRateType + "_" + dateFormat3.format(calendar.getTimeInMillis())).getRate())))));
                    } else {
                        textView = tableCell("");
                        textView.setVisibility(View.INVISIBLE);
                        tableRow2.addView(textView);
                    }
                    // Only the last week row of a block shows the block total: the raw rates of
                    // every entry of this type, matched ignoring case, are summed first and then
                    // converted in one call. Other rows get an invisible placeholder to keep eight
                    // cells.
                    if (weekIndex == totalNoOfWeeks - 1) {
                        double total = 0;
                        for (RoomRateDetail roomRateDetail : roomRateDetails) {
                            if (currentRateType.equalsIgnoreCase(roomRateDetail.getRateType())) {
                                total = total + Double.parseDouble(roomRateDetail.getRate());
                            }
                        }
                        tableRow2.addView(tableCell(currencyFormat.format(getConvertedAmount(total))));
                    } else {
                        textView = tableCell("");
                        textView.setVisibility(View.INVISIBLE);
                        tableRow2.addView(textView);
                    }
                }

                // Adding row m to both tables in the same pass is what keeps labels and day values
                // on the same line.
                tblLay_roomRateBreakup.addView(tableRow1);
                tblLay_roomRateBreakup1.addView(tableRow2);

            }
        }
    }


    /**
     * Fills the header views and prepares everything setData needs. Without intent extras only the
     * hotel name and address are set, and roomRateDetails stays null.
     */
    private void getRoomRateData() {

        txt_hotelName.setText(hotelDetail.getHotelName());
        txt_hotelAddress.setText(hotelDetail.getAddress());

        if (getIntent().getExtras() != null) {

            Bundle extras = getIntent().getExtras();
            int pagerPos = getIntent().getIntExtra("pagerPosition", 0);
            int adapterPosition = getIntent().getIntExtra("getAdapterPosition", 0);

            txt_roomTypeName.setText(extras.getString("RoomType") + " - " + extras.getString("BoardType"));
            // The "total" extra must be a numeric string; it is converted once here, and both the
            // header and the grand-total row show this value.
            grandTotal = getConvertedAmount(Double.parseDouble(extras.getString("total")));
            txt_grandTotal_value.setText(RaynaCurrencyManager.currentCurrency + " " + currencyFormat.format(grandTotal));

            // Only the text "[Non Refundable]", in any case, turns the policy red; anything else,
            // including a missing value, shows green.
            if ("[Non Refundable]".equalsIgnoreCase(extras.getString("cancelPolicy"))) {
                txt_cancellation.setTextColor(ContextCompat.getColor(this, R.color.colorRed));
            } else {
                txt_cancellation.setTextColor(ContextCompat.getColor(this, R.color.greenselectroom));
            }
            txt_cancellation.setText(extras.getString("cancelPolicy"));
            // pagerPosition selects the page and getAdapterPosition the room within it. Both
            // default to 0 when absent.
            LstRoomDetail selectedRoomDetail = allRoomDetailsArrayList.get(pagerPos).
                    getCommonRoomDetailsArrayList().
                    get(adapterPosition).getCurrenRoomDetail();
            roomRateDetails = getRoomRateDetailsList(selectedRoomDetail);
            Calendar calendar = Calendar.getInstance();

            // One pass collects the rate types in first-seen order and re-keys each entry under
            // its type and day, trying the three date formats in turn.
            for (RoomRateDetail roomRateDetail : roomRateDetails) {
                if (!roomRateTypeList.contains(roomRateDetail.getRateType())) {
                    roomRateTypeList.add(roomRateDetail.getRateType());
                }
                try {
                    calendar.setTime(dateFormat.parse(roomRateDetail.getDate()));
                } catch (Exception e) {
                    Log.d("test", "Exception " + e.toString());
                    try {
                        calendar.setTime(dateFormat1.parse(roomRateDetail.getDate()));
                    } catch (Exception e1) {
                        Log.d("test", "Exception1 " + e1.toString());
                        try {
                            calendar.setTime(dateFormat4.parse(roomRateDetail.getDate()));
                        } catch (ParseException e2) {
                            Log.d("test", "Exception2 " + e2.toString());
                            e2.printStackTrace();
                        }
                    }
                }
                // The day is rewritten as ddMMMyyyy, so keys look alike whichever input format
                // matched and setData can build the same key from a Calendar.
                String key = roomRateDetail.getRateType() + "_" + dateFormat3.format(calendar.getTimeInMillis());
                arrangedRateMap.put(key, roomRateDetail);
            }
            // The cast to double keeps the division from truncating before ceil: 10 nights gives
            // ceil(1.43) = 2 weeks, 7 gives 1, 0 gives 0.
            totalNoOfWeeks = (int) Math.ceil(((double) pref.getLastSelectedNoOffNights()) / 7);
            // With 2 weeks and 3 rate types this is 7: six data rows at indexes 1 to 6, and 7 is
            // the index of the grand-total row, since row 0 is the header.
            totalNoOfRows = totalNoOfWeeks * roomRateTypeList.size() + 1;
            Log.d("test", "roomRateDetailArray size: " + roomRateDetails.size());

        }
    }

    /**
     * Finds the room's rate list in the shared map under a key built from hotel id, room number,
     * room type id and meal id. key2 uses 1 for a missing room number, so such a room can still
     * match an entry stored under room 1. Rooms from the supplier named "Trvaco" also add the
     * contract ID to both keys. key1 is tried first, then key2; with neither present an empty list
     * is returned and setData draws no table.
     */
    private ArrayList<RoomRateDetail> getRoomRateDetailsList(LstRoomDetail room) {

        String key1 = room.getOwnsystemHotelId() + room.getRoomNo() + room.getRoomTypeId() + room.getMealId();
        String key2 = room.getOwnsystemHotelId() + (room.getRoomNo() != null ? room.getRoomNo() : 1) + room.getRoomTypeId() + room.getMealId();

        if (room.getSupplierName().equalsIgnoreCase("Trvaco")) {
            key1 = room.getOwnsystemHotelId() + room.getRoomNo() + room.getRoomTypeId() + room.getMealId() + room.getContractID();
            key2 = room.getOwnsystemHotelId() + (room.getRoomNo() != null ? room.getRoomNo() : 1) + room.getRoomTypeId() + room.getMealId() + room.getContractID();
            Log.d("test", "key for Trvaco with Contract id");
        }

        Log.d("Test", "key 1 : " + key1 + "\nkey 2 : " + key2);
        if (roomRateDetailMap.containsKey(key1)) {
            return roomRateDetailMap.get(key1);
        } else if (roomRateDetailMap.containsKey(key2)) {
            return roomRateDetailMap.get(key2);
        } else {
            return new ArrayList<>();
        }

    }

    /**
     * Applies the hotel markup through Markup.getTotalMarkupForHotel, then, unless the current
     * currency is AED, divides by currentCurrencyExchangeValue. If the markup step returned 110
     * and the exchange value were 2, the result would be 55; in AED it stays 110. Each amount
     * shown passes through here exactly once.
     */
    private double getConvertedAmount(double amount) {
        double newAmount;
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            newAmount = Markup.getTotalMarkupForHotel(amount) / RaynaCurrencyManager.currentCurrencyExchangeValue;
        } else {
            newAmount = Markup.getTotalMarkupForHotel(amount);
        }
        return newAmount;
    }

    /**
     * Runs after initView, since it styles the bound views: MUSEO_1 for the hotel name,
     * grand-total value, title and check-in/out labels, MUSEO for the rest.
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
     * Binds the layout views and wires listeners; check-in and check-out dates come from
     * HotelModel, not from the rate entries.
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
        txt_chechIn_value.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT4, HotelModel.getInstance().getCheckInDate()));
        txt_chechOut_value.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT4, HotelModel.getInstance().getCheckOutDate()));

        btn_available.setOnClickListener(this);
        btn_onRequest.setOnClickListener(this);
        img_scroll_next.setOnClickListener(this);

        txt_hotelName.setSelected(true);
        txt_cancellation.setSelected(true);
        txt_roomTypeName.setSelected(true);
        // Rotates the arrow to match where the next tap will scroll: while the middle of the
        // visible area is at or left of the second table's midpoint the arrow stays at 0 degrees,
        // past it 180. With a 400-pixel viewport over a 1000-pixel table, scrollX 250 gives 450,
        // at most 500, so 0 degrees; scrollX 350 gives 550, so 180.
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
     * Reuses the toolbar's sliding_drawer image view as a back arrow; clicks on it reach onClick,
     * which calls onBackPressed.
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
     * Routes clicks from the two buttons, the scroll arrow and the toolbar back arrow; the two
     * buttons only show a toast.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_available:
                Toast.makeText(this, "Available", Toast.LENGTH_SHORT).show();
                break;
            case R.id.btn_onRequest:
                Toast.makeText(this, "OnRequest", Toast.LENGTH_SHORT).show();
                break;
            case R.id.img_scroll_next:
                // Uses the same midpoint test as the scroll listener, so a tap scrolls to the
                // table's right edge while the arrow is at 0 degrees and back to its left edge
                // once it is at 180.
                if (hscroll_roomRateBreakup.getScrollX() + (hscroll_roomRateBreakup.getWidth() / 2) <= (tblLay_roomRateBreakup1.getWidth() / 2)) {
                    hscroll_roomRateBreakup.smoothScrollTo(tblLay_roomRateBreakup1.getRight(), tblLay_roomRateBreakup1.getTop());
                } else {
                    hscroll_roomRateBreakup.smoothScrollTo(tblLay_roomRateBreakup1.getLeft(), tblLay_roomRateBreakup1.getTop());
                }

                break;
            case R.id.sliding_drawer:
                onBackPressed();
                break;
        }
    }
}
