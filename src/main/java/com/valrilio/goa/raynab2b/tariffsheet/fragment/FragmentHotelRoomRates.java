/*
 * Builds a hotel room-rate screen from the tariff held by the shared ModelHotelTariffResult
 * instance. Each section has a list of rate rows and, beside it in a horizontal scroll view, one
 * generated table per rate slab that holds per-board-basis prices. onCreateView binds views and
 * scroll listeners through initView, sets fonts, then builds the weekday section and, when weekend
 * rates exist, a weekend section too, whose collapsible headers onClick toggles. Prices are
 * rounded to whole units after currency conversion, and each list view is resized to its full
 * content height. After a later layout pass, one-shot global layout listeners copy the key
 * column's height onto the value column.
 */
package com.valrilio.goa.raynab2b.tariffsheet.fragment;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.valrilio.goa.R;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.raynab2b.tariffsheet.adapter.AdapterRoomRates;
import com.valrilio.goa.raynab2b.tariffsheet.model.ModelHotelTariffResult;
import com.valrilio.goa.raynab2b.tariffsheet.setter.HotelBoardBasi;
import com.valrilio.goa.raynab2b.tariffsheet.setter.HotelRateSlab;
import com.valrilio.goa.raynab2b.tariffsheet.setter.HotelRateWeek;
import com.valrilio.goa.raynab2b.tariffsheet.setter.HotelRateWeekend;
import com.valrilio.goa.raynab2b.tariffsheet.setter.HotelSetting;

/**
 * Acts as its own click listener: onClick dispatches by view id for the four scroll arrows and the
 * two section headers.
 */
public class FragmentHotelRoomRates extends Fragment implements View.OnClickListener {

    /**
     * Root inflated in onCreateView; initView looks up every child from it, so it must be assigned
     * before anything else runs.
     */
    private View view;
    /**
     * Receives one inflated slab table per weekday rate slab, in slab order; its width also
     * decides which weekday scroll arrow is shown.
     */
    private LinearLayout linLay_privateTransfer_data;
    private ListView list_privateTransfer2;
    private HorizontalScrollView hscroll_privateTransfer;
    private ImageView  btn_next, btn_previous, btn_next_weekend, btn_previous_weekend;
    private TextView room_rates1_tv,room_rates_tv;
    private TextView text16, text17, text16_weekend, text17_weekend,week_days_tv,weekend_tv;
    private ScrollView scrollView;
    private ListView room_rates_lv;
    private ListView room_rates_lv_weekend;
    /**
     * Product of slab count and board-basis count, which is how many values each rate row's list
     * must hold, e.g. 2 slabs times 3 board bases gives 6.
     */
    private int roomRateSlabSize;
    /**
     * Rebound to each new slab's table while a section is built, so after a build it refers to the
     * last slab's table.
     */
    private TableLayout tableLayout;
    /**
     * Key column of the weekday body; its laid-out height is copied onto valueLayout by
     * setLinearLayoutHeightWeekDays.
     */
    private LinearLayout keyLayout;
    private LinearLayout valueLayout;
    private LinearLayout linLay_privateTransfer_data_weekend;
    private HorizontalScrollView hscroll_privateTransfer_weekend;
    private LinearLayout keyLayout_weekend;
    private LinearLayout valueLayout_weekend;
    /**
     * Collapsible weekday body, shown or hidden by tapping week_days_layout.
     */
    private LinearLayout weekDaysLayoutValue;
    /**
     * Collapsible weekend body, shown or hidden by tapping weekend_layout.
     */
    private LinearLayout weekend_layout1;
    private RelativeLayout week_days_layout,weekend_layout;
    /**
     * UNSPECIFIED mode ignores the size part, so a view measured with this spec in both directions
     * reports its natural height.
     */
    private static final int UNBOUNDED = View.MeasureSpec.makeMeasureSpec(0,
            View.MeasureSpec.UNSPECIFIED);
    private LinearLayout meal_name;
    /**
     * Header arrows, rotated to 180 degrees while their section is expanded and back to 360 when
     * it is collapsed.
     */
    private ImageView next_weekday_iv,next_weekend_iv;
    private TextView txt_pax1,txt_pax1_adult;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.layout_fragment_hotel_room_rates, container, false);
        // Must run first: setTypeFace, the data builders and the listeners below all use the
        // fields it assigns.
        initView();

        setTypeFace();
        // The header label comes from the first hotel setting, so a non-null setting list is
        // expected to have at least one entry.
        if(ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelSetting()!=null) {
            week_days_tv.setText("Week Days(" + ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelSetting().get(0).getWeekDays() + ")");
        }
        // Weekend branch: both sections are built, and their headers become toggles.
        if(ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelRateWeekend()!=null) {
            weekend_tv.setText("Weekend(" + ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelSetting().get(0).getWeekendDays() + ")");
            // Header click listeners are registered only in this branch, so without weekend rates
            // the weekday header does not react to taps.
            week_days_layout.setOnClickListener(this);
            weekend_layout.setOnClickListener(this);
            weekDaysLayoutValue.setOnClickListener(this);
            setWeekDaysData();
            setWeekendData();
            // Both bodies start collapsed; their column heights are synced only when onClick
            // expands them.
            weekDaysLayoutValue.setVisibility(View.GONE);
            weekend_layout1.setVisibility(View.GONE);
        }else{
            setWeekDaysData();
            setLinearLayoutHeightWeekDays();
            weekend_layout1.setVisibility(View.GONE);
            weekend_layout.setVisibility(View.GONE);
            next_weekday_iv.setVisibility(View.GONE);
        }




        return view;
    }

    /**
     * Builds the weekend section the same way as setWeekDaysData, but reads prices from the
     * weekend rate rows and adds the tables to the weekend container. The adapter and the row loop
     * take their row count from the weekday rate list, so each weekday row index must also exist
     * in the weekend list.
     */
    private void setWeekendData() {

        if (ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelRateWeek() != null) {
            room_rates_lv_weekend.setAdapter(new AdapterRoomRates(getActivity(), ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelRateWeek()));
        }

        // Slabs times board bases, the expected length of each rate row's value list.
        roomRateSlabSize = ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelRateSlabs().size() * ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelBoardBasis().size();
        if (ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelRateSlabs() != null) {

            // One table per slab: a header row with the period, a row of board-basis names, then
            // one price row per rate row.
            for (int i = 0; i < ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelRateSlabs().size(); i++) {
                // Inflated with no parent; the table gets its layout params when it is added to
                // the weekend container at the end of the iteration.
                View v = View.inflate(getActivity(), R.layout.layout_room_slab, null);
                tableLayout = (TableLayout) v.findViewById(R.id.tableLayout);

                TableRow row = new TableRow(getActivity());
                TextView slabButton = new TextView(getActivity());
                Fonts.getInstance().setTextViewFont(slabButton, Fonts.MUSEO_1, false);
                // getDimension already returns pixels, so the size is not scaled a second time.
                slabButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.twelve_sp));
                slabButton.setTextColor(getResources().getColor(R.color.colorScorpion));
                slabButton.setGravity(Gravity.CENTER_HORIZONTAL);

                String slabPeriod = ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelRateSlabs().get(i).getSlabPeriod();
                // Surcharge slabs get the divider colour as their header background, and all other
                // slabs get white.
                if (ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelRateSlabs().get(i).isSurcharge()) {
                    // Context.getColor(int) exists only from API 23 (M), so older devices read the
                    // colour through ContextCompat.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        row.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.divider_color));
                    } else {
                        row.setBackgroundColor(getActivity().getColor(R.color.divider_color));
                    }

                } else {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        row.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                    } else {
                        row.setBackgroundColor(getActivity().getColor(R.color.white));
                    }
                }


                // Split the slab period at its first space onto two lines; a period without a space
                // stays on one line.
                slabButton.setText(slabPeriod.replaceFirst(" ", "\n"));
                row.addView(slabButton);
                tableLayout.addView(row);


                // Each board-basis cell has width 0 and weight 1, so the cells share the row width
                // equally, whatever their text lengths.
                TableRow row2 = new TableRow(getActivity());
                row2.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                for (int j = 0; j < ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelBoardBasis().size(); j++) {
                    TextView boardButton = new TextView(getActivity());
                    boardButton.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f));

                    Fonts.getInstance().setTextViewFont(boardButton, Fonts.MUSEO_1, false);
                    boardButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.twelve_sp));
                    boardButton.setTextColor(getResources().getColor(R.color.colorScorpion));
                    boardButton.setGravity(Gravity.CENTER_HORIZONTAL);
                    boardButton.setText(ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelBoardBasis().get(j).getShortName());
                    row2.addView(boardButton);
                }
                tableLayout.addView(row2);

                // One price row per rate row k, drawing this slab's slice of that row's values.
                for (int k = 0; k < ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelRateWeek().size(); k++) {
                    TableRow row3 = new TableRow(getActivity());
                    row3.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                    // The i == 0 branch reads indices 0 to boardCount-1, the same slice the
                    // general formula below gives for slab 0.
                    if (i == 0) {
                        for (int l = 0; l < ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelBoardBasis().size(); l++) {
                            TextView slab = new TextView(getActivity());
                            slab.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f));
                            Fonts.getInstance().setTextViewFont(slab, Fonts.MUSEO, false);
                            slab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.twelve_sp));
                            slab.setGravity(Gravity.CENTER_HORIZONTAL);
                            slab.setPadding(0, 8, 0, 4);
                            // A value equal to "N/A" in any letter case is shown as stored. Any
                            // other value goes through Double.parseDouble, so text that is not
                            // numeric throws NumberFormatException.
                            if (ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelRateWeekend().get(k).getRoomRateWeekendArrayList().get(l).equalsIgnoreCase("N/A")) {
                                slab.setText(ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelRateWeekend().get(k).getRoomRateWeekendArrayList().get(l));
                            } else {
                                slab.setText(String.valueOf(getConvertedAmount(Double.parseDouble(ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelRateWeekend().get(k).getRoomRateWeekendArrayList().get(l)))));
                            }
                            row3.addView(slab);
                        }
                    } else {
                        // Values are stored slab by slab within a row. For example, with 3 board
                        // bases, slab i=2 gets m=6 and n=9 and reads entries 6, 7 and 8.
                        int m = i * ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelBoardBasis().size();
                        int n = m + ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelBoardBasis().size();
                        for (; m < n; m++) {
                            TextView slab = new TextView(getActivity());
                            slab.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f));
                            Fonts.getInstance().setTextViewFont(slab, Fonts.MUSEO, false);
                            slab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.twelve_sp));

                            slab.setGravity(Gravity.CENTER_HORIZONTAL);
                            slab.setPadding(0, 8, 0, 4);
                            if (ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelRateWeekend().get(k).getRoomRateWeekendArrayList().get(m).equalsIgnoreCase("N/A")) {
                                slab.setText(ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelRateWeekend().get(k).getRoomRateWeekendArrayList().get(m));
                            } else {
                                slab.setText(String.valueOf(getConvertedAmount(Double.parseDouble(ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelRateWeekend().get(k).getRoomRateWeekendArrayList().get(m)))));
                            }
                            row3.addView(slab);
                        }
                    }
                    tableLayout.addView(row3);
                }

                // Appends this slab's finished table to the weekend container, so the tables
                // appear in slab order.
                linLay_privateTransfer_data_weekend.addView(v);
            }
        }
        // Runs after setAdapter above, because it measures every item through the list's adapter.
        getItemHeightofListView(room_rates_lv_weekend);
    }

    /**
     * Header and board labels get MUSEO_1, and the section titles and rate labels get MUSEO.
     */
    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(text16, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(text17, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(text16_weekend, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(text17_weekend, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(room_rates1_tv, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(room_rates_tv, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(weekend_tv, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(week_days_tv, Fonts.MUSEO, false);
    }

    /**
     * Builds the weekday section. The list gets an adapter over the weekday rate rows. Then, for
     * each slab, a table of a period header row, a board-basis name row and one price row per
     * weekday rate row is added to linLay_privateTransfer_data. Each rate row's value list is laid
     * out slab-major, with boardCount values per slab.
     */
    private void setWeekDaysData() {
        if (ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelRateWeek() != null) {
            room_rates_lv.setAdapter(new AdapterRoomRates(getActivity(), ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelRateWeek()));
        }

        // Expected values per rate row, e.g. 2 slabs with 3 board bases each give 6.
        roomRateSlabSize = ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelRateSlabs().size() * ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelBoardBasis().size();
        if (ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelRateSlabs() != null) {

            // Each pass inflates a fresh slab layout, so the tables are independent views added
            // side by side in the container.
            for (int i = 0; i < ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelRateSlabs().size(); i++) {
                View v = View.inflate(getActivity(), R.layout.layout_room_slab, null);
                tableLayout = (TableLayout) v.findViewById(R.id.tableLayout);

                TableRow row = new TableRow(getActivity());
                TextView slabButton = new TextView(getActivity());
                Fonts.getInstance().setTextViewFont(slabButton, Fonts.MUSEO_1, false);
                slabButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.twelve_sp));
                slabButton.setTextColor(getResources().getColor(R.color.colorScorpion));
                slabButton.setGravity(Gravity.CENTER_HORIZONTAL);


                String slabPeriod = ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelRateSlabs().get(i).getSlabPeriod();


                // A surcharge slab gets the divider colour as its header row background, and other
                // slabs get white.
                if (ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelRateSlabs().get(i).isSurcharge()) {
                    // The ContextCompat path covers devices below API 23, where
                    // Context.getColor(int) is not available.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        row.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.divider_color));
                    } else {
                        row.setBackgroundColor(getActivity().getColor(R.color.divider_color));
                    }

                } else {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        row.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                    } else {
                        row.setBackgroundColor(getActivity().getColor(R.color.white));
                    }
                }


                // Split the slab period at its first space onto two lines; a period without a space
                // stays on one line.
                slabButton.setText(slabPeriod.replaceFirst(" ", "\n"));

                row.addView(slabButton);
                tableLayout.addView(row);


                // The name cells have zero width and weight 1, so every board basis gets an equal
                // share of the row.
                TableRow row2 = new TableRow(getActivity());
                row2.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                for (int j = 0; j < ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelBoardBasis().size(); j++) {
                    TextView boardButton = new TextView(getActivity());
                    boardButton.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f));

                    Fonts.getInstance().setTextViewFont(boardButton, Fonts.MUSEO_1, false);
                    boardButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.twelve_sp));
                    boardButton.setTextColor(getResources().getColor(R.color.colorScorpion));
                    boardButton.setGravity(Gravity.CENTER_HORIZONTAL);
                    boardButton.setText(ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelBoardBasis().get(j).getShortName());
                    row2.addView(boardButton);
                }
                tableLayout.addView(row2);

                // The number of price rows equals the number of weekday rate rows, which is also
                // what the adapter shows in the list beside the tables.
                for (int k = 0; k < ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelRateWeek().size(); k++) {
                    TableRow row3 = new TableRow(getActivity());
                    row3.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                    if (i == 0) {
                        for (int l = 0; l < ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelBoardBasis().size(); l++) {
                            TextView slab = new TextView(getActivity());
                            slab.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f));
                            Fonts.getInstance().setTextViewFont(slab, Fonts.MUSEO, false);
                            slab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.twelve_sp));

                            slab.setGravity(Gravity.CENTER_HORIZONTAL);
                            slab.setPadding(0, 8, 0, 4);
                            // "N/A" in any letter case passes through unchanged; anything else
                            // must parse as a double before conversion.
                            if (ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelRateWeek().get(k).getRoomRateArrayList().get(l).equalsIgnoreCase("N/A")) {
                                slab.setText(ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelRateWeek().get(k).getRoomRateArrayList().get(l));
                            } else {
                                slab.setText(String.valueOf(getConvertedAmount(Double.parseDouble(ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelRateWeek().get(k).getRoomRateArrayList().get(l)))));
                            }
                            row3.addView(slab);
                        }
                    } else {
                        // Start of this slab's slice: with 4 board bases, slab i=1 reads indices 4
                        // to 7.
                        int m = i * ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelBoardBasis().size();
                        int n = m + ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelBoardBasis().size();
                        for (; m < n; m++) {
                            TextView slab = new TextView(getActivity());
                            slab.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f));
                            Fonts.getInstance().setTextViewFont(slab, Fonts.MUSEO, false);
                            slab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.twelve_sp));

                            slab.setGravity(Gravity.CENTER_HORIZONTAL);
                            slab.setPadding(0, 8, 0, 4);
                            if (ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelRateWeek().get(k).getRoomRateArrayList().get(m).equalsIgnoreCase("N/A")) {
                                slab.setText(ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelRateWeek().get(k).getRoomRateArrayList().get(m));
                            } else {
                                slab.setText(String.valueOf(getConvertedAmount(Double.parseDouble(ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelRateWeek().get(k).getRoomRateArrayList().get(m)))));
                            }
                            row3.addView(slab);
                        }
                    }
                    tableLayout.addView(row3);
                }

                // Adds this slab's table after those of the earlier slabs.
                linLay_privateTransfer_data.addView(v);
            }
        }
        // Expands the weekday list to the height of all its rows; it needs the adapter set at the
        // top of this method.
        getItemHeightofListView(room_rates_lv);
    }

    /**
     * Converts a base amount into the current currency and rounds it to a whole number. When the
     * current currency is not AED, the amount is divided by the exchange value: 370 at 3.67 gives
     * about 100.82, which rounds to 101. Math.round rounds halves up, so 100.5 becomes 101, and
     * its long result is narrowed to int.
     */
    private int getConvertedAmount(double amount) {
        int amt;
        // The comparison is made on currentCurrency, so that field must not be null when a rate is
        // shown.
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            amt = (int) Math.round((amount / RaynaCurrencyManager.currentCurrencyExchangeValue));
        } else {
            amt = (int) Math.round(amount);
        }
        return amt;
    }

    /**
     * Binds every view from the root and attaches the arrow click listeners and scroll listeners.
     * It must run before any method that touches the fields.
     */
    private void initView() {
        keyLayout_weekend = (LinearLayout) view.findViewById(R.id.keyLayout_weekend);
        valueLayout_weekend = (LinearLayout) view.findViewById(R.id.valueLayout_weekend);
        weekDaysLayoutValue = (LinearLayout) view.findViewById(R.id.weekDaysLayoutValue);
        weekend_layout1=(LinearLayout) view.findViewById(R.id.weekend_layout1);

        keyLayout = (LinearLayout) view.findViewById(R.id.keyLayout);
        valueLayout = (LinearLayout) view.findViewById(R.id.valueLayout);
        room_rates1_tv = (TextView) view.findViewById(R.id.room_rates1_tv);
        room_rates_tv = (TextView) view.findViewById(R.id.room_rates_tv);
        text16 = (TextView) view.findViewById(R.id.text16);
        text17 = (TextView) view.findViewById(R.id.text17);
        text16_weekend = (TextView) view.findViewById(R.id.text16_weekend);
        text17_weekend = (TextView) view.findViewById(R.id.text17_weekend);
        week_days_tv= (TextView) view.findViewById(R.id.week_days_tv);
        weekend_tv= (TextView) view.findViewById(R.id.weekend_tv);
        room_rates_lv = (ListView) view.findViewById(R.id.room_rates_lv);
        room_rates_lv_weekend = (ListView) view.findViewById(R.id.room_rates_lv_weekend);

        list_privateTransfer2 = view.findViewById(R.id.list_privateTransfer2);
        linLay_privateTransfer_data = view.findViewById(R.id.linLay_privateTransfer_data);
        linLay_privateTransfer_data_weekend = view.findViewById(R.id.linLay_privateTransfer_data_weekend);
        week_days_layout=view.findViewById(R.id.week_days_layout);
        weekend_layout=view.findViewById(R.id.weekend_layout);



        scrollView=view.findViewById(R.id.scrollView);
        btn_next = view.findViewById(R.id.btn_next);
        btn_previous = view.findViewById(R.id.btn_previous);
        hscroll_privateTransfer = view.findViewById(R.id.hscroll_privateTransfer);
        btn_next.setOnClickListener(this);
        btn_previous.setOnClickListener(this);
        // A scroll-changed listener on the view tree observer runs for scrolls anywhere in that
        // tree, not only this scroll view. It rereads this view's scrollX each time, so the arrow
        // state depends only on the horizontal position.
        ViewTreeObserver observer_privateTransfer = hscroll_privateTransfer.getViewTreeObserver();
        observer_privateTransfer.addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {

            @Override
            public void onScrollChanged() {
                int scrollX_privateTransfer = hscroll_privateTransfer.getScrollX();
                // Show "previous" once the visible centre has passed the middle of the content
                if (scrollX_privateTransfer + hscroll_privateTransfer.getWidth() / 2 <= linLay_privateTransfer_data.getWidth() / 2) {
                    btn_previous.setVisibility(View.GONE);
                    btn_next.setVisibility(View.VISIBLE);
                } else {
                    btn_previous.setVisibility(View.VISIBLE);
                    btn_next.setVisibility(View.GONE);
                }
            }

        });


        btn_next_weekend = view.findViewById(R.id.btn_next_weekend);
        btn_previous_weekend = view.findViewById(R.id.btn_previous_weekend);
        hscroll_privateTransfer_weekend = view.findViewById(R.id.hscroll_privateTransfer_weekend);
        btn_next_weekend.setOnClickListener(this);
        btn_previous_weekend.setOnClickListener(this);
        ViewTreeObserver observer_privateTransfer1 = hscroll_privateTransfer_weekend.getViewTreeObserver();
        // The weekend counterpart applies the same midpoint rule to the weekend scroll view and
        // its container.
        observer_privateTransfer1.addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {

            @Override
            public void onScrollChanged() {
                int scrollX_privateTransfer = hscroll_privateTransfer_weekend.getScrollX();
                if (scrollX_privateTransfer + hscroll_privateTransfer_weekend.getWidth() / 2 <= linLay_privateTransfer_data_weekend.getWidth() / 2) {
                    btn_previous_weekend.setVisibility(View.GONE);
                    btn_next_weekend.setVisibility(View.VISIBLE);
                } else {
                    btn_previous_weekend.setVisibility(View.VISIBLE);
                    btn_next_weekend.setVisibility(View.GONE);
                }
            }

        });
        // The arrow images rotated in onClick when a section header is tapped.
        next_weekday_iv=view.findViewById(R.id.next_weekday_iv);
        next_weekend_iv=view.findViewById(R.id.next_weekend_iv);
    }


    /**
     * Sums the natural heights of all adapter items and adds one divider between each pair, then
     * sets that as the list height. For example, 3 rows of 40px with a 2px divider give 120 + 2 *
     * 2 = 124. Each item view is created fresh with a null convertView, so none are recycled while
     * measuring.
     */
    private void getItemHeightofListView(ListView listView) {
        ListAdapter mLAdapter = listView.getAdapter();
        int itemHeight = 0;
        for (int i = 0; i < mLAdapter.getCount(); i++) {
            View mView = mLAdapter.getView(i, null, listView);
            mView.measure(UNBOUNDED, UNBOUNDED);
            itemHeight += mView.getMeasuredHeight();

        }
        ViewGroup.LayoutParams layoutParam = listView.getLayoutParams();
        // There is one fewer divider than items, hence the count - 1 factor.
        layoutParam.height = itemHeight + (listView.getDividerHeight() * (mLAdapter.getCount() - 1));
        // Size the list to show all its items without scrolling
        listView.setLayoutParams(layoutParam);
        // Schedules a new layout pass so the new height takes effect.
        listView.requestLayout();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Targets the container's right edge. HorizontalScrollView keeps the scroll within
                // its range, so this ends at the far right.
                hscroll_privateTransfer.smoothScrollTo(linLay_privateTransfer_data.getRight(), +linLay_privateTransfer_data.getTop());
                break;
            case R.id.btn_previous:
                // Targets the container's left edge, returning the view to its start.
                hscroll_privateTransfer.smoothScrollTo(linLay_privateTransfer_data.getLeft(), +linLay_privateTransfer_data.getTop());
                break;
            case R.id.btn_next_weekend:
                hscroll_privateTransfer_weekend.smoothScrollTo(linLay_privateTransfer_data_weekend.getRight(), +linLay_privateTransfer_data_weekend.getTop());
                break;
            case R.id.btn_previous_weekend:
                hscroll_privateTransfer_weekend.smoothScrollTo(linLay_privateTransfer_data_weekend.getLeft(), +linLay_privateTransfer_data_weekend.getTop());
                break;
            case R.id.week_days_layout:
                // Toggles the weekday body; each tap flips its visibility and the arrow's
                // rotation.
                if(weekDaysLayoutValue.getVisibility()== View.VISIBLE){
                    weekDaysLayoutValue.setVisibility(View.GONE);
                    // A 360-degree rotation looks the same as no rotation, so the arrow returns to
                    // its resting direction.
                    next_weekday_iv.setRotation(360f);

                }else {
                    // The one-shot listener is registered before the body becomes visible, so it
                    // runs on the layout pass that the visibility change triggers.
                    setLinearLayoutHeightWeekDays();
                    weekDaysLayoutValue.setVisibility(View.VISIBLE);
                    next_weekday_iv.setRotation(180f);
                }
                break;
            case R.id.weekend_layout:
                if(weekend_layout1.getVisibility()== View.VISIBLE){
                    weekend_layout1.setVisibility(View.GONE);
                    next_weekend_iv.setRotation(360f);
                }else {
                    // As with weekdays, the height sync is queued first and runs once the weekend
                    // body has been laid out.
                    setLinearLayoutHeightWeekend();
                    weekend_layout1.setVisibility(View.VISIBLE);
                    next_weekend_iv.setRotation(180f);
                }
                break;
        }

    }


    /**
     * Queues a one-shot sync that copies the weekend key column's height onto its value column
     * after the next layout.
     */
    private void setLinearLayoutHeightWeekend() {
        ViewTreeObserver vto = keyLayout_weekend.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so it runs once. The requestLayout below
                // would otherwise set off the same copy on every later pass.
                keyLayout_weekend.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                // Sets the value column to the key column's actual laid-out height, not its
                // measured height.
                valueLayout_weekend.getLayoutParams().height = keyLayout_weekend.getHeight();
                valueLayout_weekend.requestLayout();
            }
        });
    }

    /**
     * Weekday counterpart of setLinearLayoutHeightWeekend, called both on expansion and in the
     * weekday-only branch of onCreateView.
     */
    private void setLinearLayoutHeightWeekDays() {
        ViewTreeObserver vto = keyLayout.getViewTreeObserver();
        // Adding a listener to a dead observer throws IllegalStateException, so nothing is queued
        // when the observer is no longer alive.
        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    keyLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Debug output under the "test" tag, comparing the laid-out and measured
                    // heights of the key column.
                    Log.d("test", "keyLAyout height" + keyLayout.getHeight());
                    Log.d("test", "keyLAyout Measured height" + keyLayout.getMeasuredHeight());

                    // After this, the value column is exactly as tall as the key column.
                    valueLayout.getLayoutParams().height = keyLayout.getHeight();
                    valueLayout.requestLayout();
                }
            });
        }

    }


}
