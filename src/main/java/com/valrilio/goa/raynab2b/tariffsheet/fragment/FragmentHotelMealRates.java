/*
 * Shows a hotel's meal rates as tables built from the tariff result held by the
 * ModelHotelTariffResult singleton. It has a week-days section and, when weekend meal rates exist,
 * a weekend section. onCreateView inflates the layout, then initView binds the views, wires the
 * arrows and scroll listeners and fills the policy texts, and setTypeFace styles the labels; this
 * order matters because each step reads fields the one before it set. setWeekDaysData and
 * setWeekendData append one table per slab, or one common table, to horizontal containers and
 * resize the room-rate lists to their full height. Prices pass through getConvertedAmount, and
 * onClick opens and closes the sections, matching column heights on open.
 */
package com.valrilio.goa.raynab2b.tariffsheet.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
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

import androidx.fragment.app.Fragment;

import com.valrilio.goa.R;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.raynab2b.tariffsheet.adapter.AdapterMealRoomInfo;
import com.valrilio.goa.raynab2b.tariffsheet.model.ModelHotelTariffResult;

/**
 * Implements OnClickListener itself, so one onClick switch handles the four scroll arrows and the
 * two section headers. The view fields are filled once by initView and shared by the methods
 * below.
 */
public class FragmentHotelMealRates extends Fragment implements View.OnClickListener{
    /**
     * mealRateSlabSize is set by the table builders. In slab-wise mode it is the slab count times
     * the meal-type count, which is the number of prices a rate row must hold for the indexing
     * used there. Otherwise it is the meal-type count.
     */
    private int mealRateSlabSize,roomRateSlabSize;
    /**
     * Root of the inflated fragment layout; initView looks up every view through it, so
     * onCreateView must assign it before calling initView.
     */
    private View view;
    /**
     * Key and value columns for each section; each value column is given its key column's height
     * after layout. weekDaysLayoutValue and weekend_layout1 are the bodies that onClick shows and
     * hides.
     */
    private LinearLayout keyLayout,valueLayout,weekDaysLayoutValue,weekend_layout1,keyLayout_weekend,valueLayout_weekend;
    private TextView room_rates1_tv,room_rates_tv,weekend_tv,week_days_tv,text1,txt_policyDescription,
            text2,txt_usefulInformation,text3,txt_extraBedPolicy_value,text16,text17,text16_weekend,text17_weekend,txt_pax1_adult,txt_pax1;
    private ListView  room_rates_lv,room_rates_lv_weekend, list_privateTransfer2;
    /**
     * Scratch reference to the table inside the slab view being built; both builders reassign it
     * for every table, so afterwards it points only at the last one.
     */
    private TableLayout tableLayout;
    private ScrollView scrollView;
    /**
     * btn_next and btn_previous scroll the week-days tables and the _weekend pair scroll the
     * weekend tables; next_weekday_iv and next_weekend_iv are section arrows that onClick rotates.
     */
    private ImageView btn_next,btn_next_weekend, btn_previous,btn_previous_weekend,next_weekday_iv,next_weekend_iv;
    /**
     * Horizontal scrollers whose scroll position the arrows drive and whose scroll changes decide
     * which arrow shows.
     */
    private HorizontalScrollView hscroll_privateTransfer,hscroll_privateTransfer_weekend;
    private RelativeLayout week_days_layout,weekend_layout;
    /**
     * linLay_privateTransfer_data and its weekend twin receive the finished slab tables;
     * extrabed_policy_layout and linLay_policyDescription are hidden when their policy text cannot
     * be set.
     */
    private LinearLayout linLay_privateTransfer_data,linLay_privateTransfer_data_weekend,extrabed_policy_layout,meal_name,linLay_policyDescription;

    /**
     * Measure spec of size 0 in UNSPECIFIED mode, which lets a list row report its natural height
     * with no limit; getItemHeightofListView measures every row with it in both directions.
     */
    private static final int UNBOUNDED = View.MeasureSpec.makeMeasureSpec(0,
            View.MeasureSpec.UNSPECIFIED);
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view= inflater.inflate(R.layout.layout_fragment_hotel_meal_rates, container, false);
        // initView must come first, since setTypeFace and everything after it read the fields it
        // assigns.
        initView();
        setTypeFace();
        //week days count
        if(ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelSetting()!=null) {

            // Only the first hotel setting supplies the day count, so a value of 5 renders as
            // "Week Days(5)".
            week_days_tv.setText("Week Days"+"("+ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelSetting().get(0).getWeekDays()+")");
        }

        // The presence of weekend meal rates decides the mode. With them, both sections become
        // collapsible and start closed. Without them, only the week-days section is shown and it
        // stays open.
        if(ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealRateWeekend()!=null)
        {
            //weekend count
            weekend_tv.setText("Weekend"+"("+ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelSetting().get(0).getWeekendDays()+")");
            // The headers react to taps only in this mode; in the other mode they have no
            // listener, so onClick never sees them.
            week_days_layout.setOnClickListener(this);
            weekend_layout.setOnClickListener(this);
            weekDaysLayoutValue.setOnClickListener(this);
            // Both sections' tables are built before their bodies are hidden; the key and value
            // heights are matched later, when onClick opens each section.
            setWeekDaysData();
            setWeekendData();
            weekDaysLayoutValue.setVisibility(View.GONE);
            weekend_layout1.setVisibility(View.GONE);
        }
        else {
            // The week-days body stays visible here, so the height match is armed at once and
            // applies on the first layout pass.
            setWeekDaysData();
            setLinearLayoutHeightWeekDays();
            weekend_layout1.setVisibility(View.GONE);
            weekend_layout.setVisibility(View.GONE);
            // The arrow is hidden because this section cannot be collapsed in this mode.
            next_weekday_iv.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Builds the weekend slab tables into linLay_privateTransfer_data_weekend, taking prices from
     * getMealRateWeekendArrayList of each weekend meal-rate row, and then stretches
     * room_rates_lv_weekend to the full height of its rows.
     */
    private void setWeekendData()
    {
        if(ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealRateWeek()!=null) {
            AdapterMealRoomInfo adapterRoomInfo = new AdapterMealRoomInfo(getActivity(), ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealRateWeek());
            room_rates_lv_weekend.setAdapter(adapterRoomInfo);
        }
        // Each hotel setting entry appends its own tables and resizes the list again, so two
        // entries produce two sets of tables in the container.
        for (int i=0; i< ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelSetting().size();i++)
        {
            String slab_wise= ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelSetting().get(i).getSlabWise();
            // A setting marked "SlabWise", compared ignoring case, gets one table per meal-rate
            // slab; any other value gets a single common table. slab_wise must not be null,
            // because equalsIgnoreCase is called on it.
            if(slab_wise.equalsIgnoreCase("SlabWise"))
            {
                // With no slab list, nothing is added for this setting, but the list below is
                // still resized.
                if(ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealRateSlabs()!=null)
                {
                    // For example, 3 slabs and 2 meal types give 6.
                    mealRateSlabSize = ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealRateSlabs().size() * ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealType().size();
                    //************* Slab Period  ********************
                    for (int j = 0; j < ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealRateSlabs().size(); j++) {
                        // This local view shadows the root field. Each slab gets its own inflated
                        // layout_room_slab, whose table is filled here and then appended to the
                        // weekend container.
                        View view = View.inflate(getActivity(), R.layout.layout_room_slab, null);
                        tableLayout = (TableLayout) view.findViewById(R.id.tableLayout);
                        TableRow tableRowPeriod = new TableRow(getActivity());
                        TextView textSlabPeriod = new TextView(getActivity());
                        Fonts.getInstance().setTextViewFont(textSlabPeriod, Fonts.MUSEO_1, false);
                        textSlabPeriod.setTextSize(TypedValue.COMPLEX_UNIT_PX ,getResources().getDimension(R.dimen.twelve_sp));
                        textSlabPeriod.setTextColor(getResources().getColor(R.color.colorScorpion));
                        textSlabPeriod.setGravity(Gravity.CENTER_HORIZONTAL);
                        String strSlabPeriod=ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealRateSlabs().get(j).getSlabPeriod();
                        // The first space becomes a line break; a period without a space stays on
                        // one line.
                        strSlabPeriod=strSlabPeriod.replaceFirst(" ","\n");
                        textSlabPeriod.setText(strSlabPeriod);
                        tableRowPeriod.addView(textSlabPeriod);
                        tableLayout.addView(tableRowPeriod);

                        //************* Meal type header ********************
                        TableRow tableRowRoomType = new TableRow(getActivity());
                        tableRowRoomType.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                                TableRow.LayoutParams.WRAP_CONTENT));
                        // One header cell per meal type, each with width 0 and weight 1 so the
                        // columns share the row width equally; the price cells use the same
                        // params, which keeps them aligned under their headers.
                        for (int k = 0; k < ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealType().size(); k++)
                        {
                            TextView textRoomType = new TextView(getActivity());
                            textRoomType.setLayoutParams(new TableRow.LayoutParams(0,
                                    TableRow.LayoutParams.WRAP_CONTENT, 1.0f));
                            Fonts.getInstance().setTextViewFont(textRoomType, Fonts.MUSEO_1, false);
                            textRoomType.setTextSize(TypedValue.COMPLEX_UNIT_PX ,getResources().getDimension(R.dimen.twelve_sp));
                            textRoomType.setTextColor(getResources().getColor(R.color.colorScorpion));
                            textRoomType.setGravity(Gravity.CENTER_HORIZONTAL);
                            textRoomType.setText(ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealType().get(k).getMealType());
                            tableRowRoomType.addView(textRoomType);
                        }
                        tableLayout.addView(tableRowRoomType);

                        //*********************** Daily Tariff Data *****************************************//
                        for (int l = 0; l < ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealRateWeekend().size(); l++)
                        {
                            TableRow tableRowPrice = new TableRow(getActivity());
                            tableRowPrice.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                                    TableRow.LayoutParams.WRAP_CONTENT));
                            // The first slab reads indices 0 to mealTypes-1. This branch yields
                            // the same indices as the general one below would with i1 = 0.
                            if(j==0){
                                for (int k = 0; k < ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealType().size(); k++) {
                                    TextView textRoomPriceType = new TextView(getActivity());
                                    textRoomPriceType.setLayoutParams(new TableRow.LayoutParams(0,
                                            TableRow.LayoutParams.WRAP_CONTENT, 1.0f));
                                    Fonts.getInstance().setTextViewFont(textRoomPriceType, Fonts.MUSEO, false);
                                    textRoomPriceType.setTextSize(TypedValue.COMPLEX_UNIT_PX ,getResources().getDimension(R.dimen.twelve_sp));
                                    textRoomPriceType.setGravity(Gravity.CENTER_HORIZONTAL);
                                    textRoomPriceType.setPadding(0, 8, 0, 4);
                                    // Each price is converted and rounded by getConvertedAmount,
                                    // so cells always show whole numbers.
                                    textRoomPriceType.setText(String.valueOf((getConvertedAmount(ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealRateWeekend().get(l).getMealRateWeekendArrayList().get(k)))));
                                    tableRowPrice.addView(textRoomPriceType);
                                }
                            }else {
                                // i1 and i2 bound this slab's block, with i2 exclusive. With 3
                                // meal types, slab j=2 gives i1=6 and i2=9, so indices 6, 7 and 8
                                // are shown.
                                int i1 = ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealType().size() * j;
                                int i2 = i1 + (ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealType().size());
                                for (int k = i1; k < i2; k++) {
                                    TextView textRoomPriceType = new TextView(getActivity());
                                    textRoomPriceType.setLayoutParams(new TableRow.LayoutParams(0,
                                            TableRow.LayoutParams.WRAP_CONTENT, 1.0f));
                                    Fonts.getInstance().setTextViewFont(textRoomPriceType, Fonts.MUSEO, false);
                                    textRoomPriceType.setTextSize(TypedValue.COMPLEX_UNIT_PX ,getResources().getDimension(R.dimen.twelve_sp));
                                    textRoomPriceType.setGravity(Gravity.CENTER_HORIZONTAL);
                                    textRoomPriceType.setPadding(0, 8, 0, 4);
                                    textRoomPriceType.setText(String.valueOf((getConvertedAmount(ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealRateWeekend().get(l).getMealRateWeekendArrayList().get(k)))));
                                    tableRowPrice.addView(textRoomPriceType);
                                }
                            }
                            tableLayout.addView(tableRowPrice);
                        }
                        // The table is appended only after all its rows exist, and slabs are
                        // appended in slab order, which is the order the arrows scroll across.
                        linLay_privateTransfer_data_weekend.addView(view);
                    }
                }
            }
            else
            {
                // In the common layout, each rate row contributes just one price per meal type.
                mealRateSlabSize = ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealType().size();
                //************* Slab Period  ********************
                View view = View.inflate(getActivity(), R.layout.layout_room_slab, null);
                tableLayout = (TableLayout) view.findViewById(R.id.tableLayout);
                TableRow tableRowPeriod = new TableRow(getActivity());
                TextView textSlabPeriod = new TextView(getActivity());
                Fonts.getInstance().setTextViewFont(textSlabPeriod, Fonts.MUSEO_1, false);
                textSlabPeriod.setTextSize(TypedValue.COMPLEX_UNIT_PX ,getResources().getDimension(R.dimen.twelve_sp));
                textSlabPeriod.setTextColor(getResources().getColor(R.color.colorScorpion));
                textSlabPeriod.setGravity(Gravity.CENTER_HORIZONTAL);
                // A fixed two-line label takes the place of a slab period in the first row.
                textSlabPeriod.setText("Common-\nSlab");
                tableRowPeriod.addView(textSlabPeriod);
                tableLayout.addView(tableRowPeriod);

                //************* Meal type header ********************
                TableRow tableRowRoomType = new TableRow(getActivity());
                tableRowRoomType.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT));
                for (int j = 0; j < ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealType().size(); j++)
                {
                    TextView textRoomType = new TextView(getActivity());
                    textRoomType.setLayoutParams(new TableRow.LayoutParams(0,
                            TableRow.LayoutParams.WRAP_CONTENT, 1.0f));
                    Fonts.getInstance().setTextViewFont(textRoomType, Fonts.MUSEO_1, false);
                    textRoomType.setTextSize(TypedValue.COMPLEX_UNIT_PX ,getResources().getDimension(R.dimen.twelve_sp));
                    textRoomType.setTextColor(getResources().getColor(R.color.colorScorpion));
                    textRoomType.setGravity(Gravity.CENTER_HORIZONTAL);
                    textRoomType.setText(ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealType().get(j).getMealType());
                    tableRowRoomType.addView(textRoomType);
                }
                tableLayout.addView(tableRowRoomType);

                //*********************** Daily Tariff Data *****************************************//

                for (int j = 0; j <  ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealRateWeekend().size(); j++)
                {
                    TableRow tableRowPrice = new TableRow(getActivity());
                    tableRowPrice.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                            TableRow.LayoutParams.WRAP_CONTENT));
                    for (int k = 0; k < ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealType().size(); k++) {
                        TextView textRoomPriceType = new TextView(getActivity());
                        textRoomPriceType.setLayoutParams(new TableRow.LayoutParams(0,
                                TableRow.LayoutParams.WRAP_CONTENT, 1.0f));
                        Fonts.getInstance().setTextViewFont(textRoomPriceType, Fonts.MUSEO, false);
                        textRoomPriceType.setTextSize(TypedValue.COMPLEX_UNIT_PX ,getResources().getDimension(R.dimen.twelve_sp));
                        textRoomPriceType.setGravity(Gravity.CENTER_HORIZONTAL);
                        textRoomPriceType.setPadding(0, 8, 0, 4);
                        textRoomPriceType.setText(String.valueOf((getConvertedAmount(ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealRateWeekend().get(j).getMealRateWeekendArrayList().get(k)))));
                        tableRowPrice.addView(textRoomPriceType);
                    }
                    tableLayout.addView(tableRowPrice);
                }
                linLay_privateTransfer_data_weekend.addView(view);

            }
            // Reads the adapter set at the top of this method and gives the list a fixed height
            // covering all its rows, so it does not scroll on its own.
            getItemHeightofListView(room_rates_lv_weekend);
        }

    }

    /**
     * Counters become MUSEO_1, and labels and values become MUSEO.
     */
    private void setTypeFace()
    {
        // Every field styled here is assigned in initView, so this method must run after it.
        Fonts.getInstance().setTextViewFont(text16, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(text17, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(text16_weekend, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(text17_weekend, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(room_rates1_tv, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(room_rates_tv, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(weekend_tv, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(week_days_tv, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(text1, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(txt_policyDescription, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(text2, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(txt_usefulInformation, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(text1, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(txt_policyDescription, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(text3, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(txt_extraBedPolicy_value, Fonts.MUSEO, false);
    }
    //Set Data
    private void setWeekDaysData()
    {
        // Week-days counterpart of setWeekendData: room_rates_lv gets an adapter over the week
        // meal rates, and tables built from getMealRateArrayList of each week row are appended to
        // linLay_privateTransfer_data.
        if(ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealRateWeek()!=null) {
            AdapterMealRoomInfo adapterRoomInfo = new AdapterMealRoomInfo(getActivity(), ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealRateWeek());
            room_rates_lv.setAdapter(adapterRoomInfo);
        }
        // As in the weekend builder, each hotel setting entry adds its own tables and resizes the
        // list once more.
        for (int i=0; i< ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelSetting().size();i++)
        {
            String slab_wise= ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelSetting().get(i).getSlabWise();
            // slab_wise is compared ignoring case, so "slabwise" also selects the per-slab tables;
            // a null value would throw here.
            if(slab_wise.equalsIgnoreCase("SlabWise"))
            {
                if(ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealRateSlabs()!=null)
                {
                    // For example, 4 slabs and 3 meal types give 12, the minimum length each week
                    // row's price list needs for the block indexing below.
                    mealRateSlabSize = ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealRateSlabs().size() * ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealType().size();
                    //************* Slab Period  ********************
                    for (int j = 0; j < ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealRateSlabs().size(); j++) {
                        // A fresh layout_room_slab per slab; this local view shadows the root
                        // field, which keeps pointing at the fragment layout.
                        View view = View.inflate(getActivity(), R.layout.layout_room_slab, null);
                        tableLayout = (TableLayout) view.findViewById(R.id.tableLayout);
                        TableRow tableRowPeriod = new TableRow(getActivity());
                        TextView textSlabPeriod = new TextView(getActivity());
                        Fonts.getInstance().setTextViewFont(textSlabPeriod, Fonts.MUSEO_1, false);
                        textSlabPeriod.setTextSize(TypedValue.COMPLEX_UNIT_PX ,getResources().getDimension(R.dimen.twelve_sp));
                        textSlabPeriod.setTextColor(getResources().getColor(R.color.colorScorpion));
                        textSlabPeriod.setGravity(Gravity.CENTER_HORIZONTAL);
                        String strSlabPeriod=ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealRateSlabs().get(j).getSlabPeriod();
                        // The first space becomes a line break; a period without a space stays on
                        // one line.
                        strSlabPeriod=strSlabPeriod.replaceFirst(" ","\n");
                        textSlabPeriod.setText(strSlabPeriod);
                        tableRowPeriod.addView(textSlabPeriod);
                        tableLayout.addView(tableRowPeriod);

                        //************* Meal type header ********************
                        TableRow tableRowRoomType = new TableRow(getActivity());
                        tableRowRoomType.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                                TableRow.LayoutParams.WRAP_CONTENT));
                        // Header cells use weight 1 with zero width so every meal-type column gets
                        // an equal share of the row.
                        for (int k = 0; k < ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealType().size(); k++)
                        {
                            TextView textRoomType = new TextView(getActivity());
                            textRoomType.setLayoutParams(new TableRow.LayoutParams(0,
                                    TableRow.LayoutParams.WRAP_CONTENT, 1.0f));
                            Fonts.getInstance().setTextViewFont(textRoomType, Fonts.MUSEO_1, false);
                            textRoomType.setTextSize(TypedValue.COMPLEX_UNIT_PX ,getResources().getDimension(R.dimen.twelve_sp));
                            textRoomType.setTextColor(getResources().getColor(R.color.colorScorpion));
                            textRoomType.setGravity(Gravity.CENTER_HORIZONTAL);
                            textRoomType.setText(ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealType().get(k).getMealType());
                            tableRowRoomType.addView(textRoomType);
                        }
                        tableLayout.addView(tableRowRoomType);

                        //*********************** Daily Tariff Data *****************************************//
                        for (int l = 0; l < ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealRateWeek().size(); l++)
                        {
                            TableRow tableRowPrice = new TableRow(getActivity());
                            tableRowPrice.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                                    TableRow.LayoutParams.WRAP_CONTENT));
                            // Slab 0 reads the first mealTypes prices of the row; later slabs read
                            // the blocks that follow.
                            if(j==0){
                                for (int k = 0; k < ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealType().size(); k++) {
                                    TextView textRoomPriceType = new TextView(getActivity());
                                    textRoomPriceType.setLayoutParams(new TableRow.LayoutParams(0,
                                            TableRow.LayoutParams.WRAP_CONTENT, 1.0f));
                                    Fonts.getInstance().setTextViewFont(textRoomPriceType, Fonts.MUSEO, false);
                                    textRoomPriceType.setTextSize(TypedValue.COMPLEX_UNIT_PX ,getResources().getDimension(R.dimen.twelve_sp));
                                    textRoomPriceType.setGravity(Gravity.CENTER_HORIZONTAL);
                                    textRoomPriceType.setPadding(0, 8, 0, 4);
                                    textRoomPriceType.setText(String.valueOf((getConvertedAmount(ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealRateWeek().get(l).getMealRateArrayList().get(k)))));
                                    tableRowPrice.addView(textRoomPriceType);
                                }
                            }else {
                                // For slab j=1 with 4 meal types, i1=4 and i2=8, so indices 4 to 7
                                // are shown.
                                int i1 = ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealType().size() * j;
                                int i2 = i1 + (ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealType().size());
                                for (int k = i1; k < i2; k++) {
                                    TextView textRoomPriceType = new TextView(getActivity());
                                    textRoomPriceType.setLayoutParams(new TableRow.LayoutParams(0,
                                            TableRow.LayoutParams.WRAP_CONTENT, 1.0f));
                                    Fonts.getInstance().setTextViewFont(textRoomPriceType, Fonts.MUSEO, false);
                                    textRoomPriceType.setTextSize(TypedValue.COMPLEX_UNIT_PX ,getResources().getDimension(R.dimen.twelve_sp));
                                    textRoomPriceType.setGravity(Gravity.CENTER_HORIZONTAL);
                                    textRoomPriceType.setPadding(0, 8, 0, 4);
                                    textRoomPriceType.setText(String.valueOf((getConvertedAmount(ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealRateWeek().get(l).getMealRateArrayList().get(k)))));
                                    tableRowPrice.addView(textRoomPriceType);
                                }
                            }
                            tableLayout.addView(tableRowPrice);
                        }
                        // Finished slab tables are appended in slab order; the next and previous
                        // arrows then scroll across them.
                        linLay_privateTransfer_data.addView(view);
                    }
                }
            }
            else
            {
                // Without slabs, each week row only needs one price per meal type.
                mealRateSlabSize = ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealType().size();
                //************* Slab Period  ********************
                View view = View.inflate(getActivity(), R.layout.layout_room_slab, null);
                tableLayout = (TableLayout) view.findViewById(R.id.tableLayout);
                TableRow tableRowPeriod = new TableRow(getActivity());
                TextView textSlabPeriod = new TextView(getActivity());
                Fonts.getInstance().setTextViewFont(textSlabPeriod, Fonts.MUSEO_1, false);
                textSlabPeriod.setTextSize(TypedValue.COMPLEX_UNIT_PX ,getResources().getDimension(R.dimen.twelve_sp));
                textSlabPeriod.setTextColor(getResources().getColor(R.color.colorScorpion));
                textSlabPeriod.setGravity(Gravity.CENTER_HORIZONTAL);
                // A fixed two-line label takes the place of a slab period in the first row.
                textSlabPeriod.setText("Common-\nSlab");
                tableRowPeriod.addView(textSlabPeriod);
                tableLayout.addView(tableRowPeriod);

                //************* Meal type header ********************
                TableRow tableRowRoomType = new TableRow(getActivity());
                tableRowRoomType.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT));
                for (int j = 0; j < ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealType().size(); j++)
                {
                    TextView textRoomType = new TextView(getActivity());
                    textRoomType.setLayoutParams(new TableRow.LayoutParams(0,
                            TableRow.LayoutParams.WRAP_CONTENT, 1.0f));
                    Fonts.getInstance().setTextViewFont(textRoomType, Fonts.MUSEO_1, false);
                    textRoomType.setTextSize(TypedValue.COMPLEX_UNIT_PX ,getResources().getDimension(R.dimen.twelve_sp));
                    textRoomType.setTextColor(getResources().getColor(R.color.colorScorpion));
                    textRoomType.setGravity(Gravity.CENTER_HORIZONTAL);
                    textRoomType.setText(ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealType().get(j).getMealType());
                    tableRowRoomType.addView(textRoomType);
                }
                tableLayout.addView(tableRowRoomType);

                //*********************** Daily Tariff Data *****************************************//

                for (int j = 0; j <  ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealRateWeek().size(); j++)
                {
                    TableRow tableRowPrice = new TableRow(getActivity());
                    tableRowPrice.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                            TableRow.LayoutParams.WRAP_CONTENT));
                    for (int k = 0; k < ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealType().size(); k++) {
                        TextView textRoomPriceType = new TextView(getActivity());
                        textRoomPriceType.setLayoutParams(new TableRow.LayoutParams(0,
                                TableRow.LayoutParams.WRAP_CONTENT, 1.0f));
                        Fonts.getInstance().setTextViewFont(textRoomPriceType, Fonts.MUSEO, false);
                        textRoomPriceType.setTextSize(TypedValue.COMPLEX_UNIT_PX ,getResources().getDimension(R.dimen.twelve_sp));
                        textRoomPriceType.setGravity(Gravity.CENTER_HORIZONTAL);
                        textRoomPriceType.setPadding(0, 8, 0, 4);
                        textRoomPriceType.setText(String.valueOf((getConvertedAmount(ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealRateWeek().get(j).getMealRateArrayList().get(k)))));
                        tableRowPrice.addView(textRoomPriceType);
                    }
                    tableLayout.addView(tableRowPrice);
                }
                linLay_privateTransfer_data.addView(view);
            }
            // Reads the adapter set at the top of this method, so the list must have received one
            // there.
            getItemHeightofListView(room_rates_lv);
        }
    }

    /**
     * Rounds a price to whole units for display. An AED price is rounded as it is, and any other
     * currency is first divided by RaynaCurrencyManager.currentCurrencyExchangeValue. For example,
     * 250.0 with an exchange value of 3.67 gives 68.12, shown as 68. Halves round up, so 2.5
     * becomes 3.
     */
    private int getConvertedAmount(double price)
    {
        // currentCurrency must be non-null, since equals is called on it, and the match is
        // case-sensitive.
        if(RaynaCurrencyManager.currentCurrency.equals("AED"))
            price = Math.round(price);
        else price = Math.round(price/RaynaCurrencyManager.currentCurrencyExchangeValue);
        // Math.round returns a long, which is stored back in the double and then narrowed; values
        // beyond the int range clamp to Integer.MIN_VALUE or Integer.MAX_VALUE.
        return (int) price;
    }

    /**
     * Binds every view from the root view, wires the arrow buttons and scroll listeners for both
     * sections, and fills the extra-bed and meal policy texts, hiding either block if its text
     * cannot be set.
     */
    private void initView()
    {
        keyLayout_weekend=view.findViewById(R.id.keyLayout_weekend);
        valueLayout_weekend=view.findViewById(R.id.valueLayout_weekend);
        weekDaysLayoutValue=view.findViewById(R.id.weekDaysLayoutValue);
        weekend_layout1=view.findViewById(R.id.weekend_layout1);
        keyLayout=view.findViewById(R.id.keyLayout);
        valueLayout=view.findViewById(R.id.valueLayout);
        room_rates1_tv=view.findViewById(R.id.room_rates1_tv);
        room_rates_tv=view.findViewById(R.id.room_rates_tv);
        text16=view.findViewById(R.id.text16);
        text17=view.findViewById(R.id.text17);
        text16_weekend=view.findViewById(R.id.text16_weekend);
        text17_weekend=view.findViewById(R.id.text17_weekend);
        week_days_tv=view.findViewById(R.id.week_days_tv);
        weekend_tv=view.findViewById(R.id.weekend_tv);
        room_rates_lv = (ListView) view.findViewById(R.id.room_rates_lv);
        room_rates_lv_weekend = (ListView) view.findViewById(R.id.room_rates_lv_weekend);
        list_privateTransfer2 = (ListView) view.findViewById(R.id.list_privateTransfer2);
        linLay_privateTransfer_data = (LinearLayout) view.findViewById(R.id.linLay_privateTransfer_data);
        linLay_privateTransfer_data_weekend = (LinearLayout) view.findViewById(R.id.linLay_privateTransfer_data_weekend);
        week_days_layout = view.findViewById(R.id.week_days_layout);
        weekend_layout = view.findViewById(R.id.weekend_layout);
        scrollView=view.findViewById(R.id.scrollView);
        btn_next = (ImageView) view.findViewById(R.id.btn_next);
        btn_previous = (ImageView) view.findViewById(R.id.btn_previous);
        hscroll_privateTransfer = (HorizontalScrollView) view.findViewById(R.id.hscroll_privateTransfer);
        // The fragment itself handles these taps, in onClick.
        btn_next.setOnClickListener(this);
        btn_previous.setOnClickListener(this);

        // Listeners on a ViewTreeObserver fire when anything in the window's view tree scrolls,
        // not only this scroller, so the arrows are also recomputed during other scrolling.
        hscroll_privateTransfer.getViewTreeObserver().addOnScrollChangedListener(
                new ViewTreeObserver.OnScrollChangedListener() {
                    public void onScrollChanged() {

                        // The previous arrow shows once the viewport's centre passes the content's
                        // centre. With content 1000 px wide and a 400 px viewport, scrollX 0 gives
                        // 200 <= 500, so next shows; scrollX 400 gives 600 > 500, so previous
                        // shows.
                        if ((hscroll_privateTransfer.getScrollX() + (hscroll_privateTransfer
                                .getWidth() / 2)) <= (linLay_privateTransfer_data.getWidth() / 2)) {
                            btn_previous.setVisibility(View.GONE);
                            btn_next.setVisibility(View.VISIBLE);
                        } else {
                            btn_previous.setVisibility(View.VISIBLE);
                            btn_next.setVisibility(View.GONE);
                        }
                    }
                });
        btn_next_weekend = (ImageView) view.findViewById(R.id.btn_next_weekend);
        btn_previous_weekend = (ImageView) view.findViewById(R.id.btn_previous_weekend);
        hscroll_privateTransfer_weekend = (HorizontalScrollView) view.findViewById(R.id.hscroll_privateTransfer_weekend);
        btn_next_weekend.setOnClickListener(this);
        btn_previous_weekend.setOnClickListener(this);

        // The same centre rule applies to the weekend scroller and its own arrow pair.
        hscroll_privateTransfer_weekend.getViewTreeObserver().addOnScrollChangedListener(
                new ViewTreeObserver.OnScrollChangedListener() {
                    public void onScrollChanged() {

                        if ((hscroll_privateTransfer_weekend.getScrollX() + (hscroll_privateTransfer_weekend
                                .getWidth() / 2)) <= (linLay_privateTransfer_data_weekend.getWidth() / 2)) {
                            btn_previous_weekend.setVisibility(View.GONE);
                            btn_next_weekend.setVisibility(View.VISIBLE);
                        } else {
                            btn_previous_weekend.setVisibility(View.VISIBLE);
                            btn_next_weekend.setVisibility(View.GONE);
                        }
                    }
                });
        next_weekday_iv=view.findViewById(R.id.next_weekday_iv);
        next_weekend_iv=view.findViewById(R.id.next_weekend_iv);

        extrabed_policy_layout=view.findViewById(R.id.extrabed_policy_layout);
        text3=view.findViewById(R.id.text3);
        txt_extraBedPolicy_value=view.findViewById(R.id.txt_extraBedPolicy_value);

        text1=view.findViewById(R.id.text1);
        txt_policyDescription=view.findViewById(R.id.txt_policyDescription);
        linLay_policyDescription=view.findViewById(R.id.linLay_policyDescription);

        text2=view.findViewById(R.id.text2);
        txt_usefulInformation=view.findViewById(R.id.txt_usefulInformation);



        // The two-argument Html.fromHtml with FROM_HTML_MODE_LEGACY exists from Android N; older
        // versions fall back to the single-argument form.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                txt_extraBedPolicy_value.setText(Html.fromHtml(ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelInfo().get(0).getExtrabedPolicy(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                txt_extraBedPolicy_value.setText(Html.fromHtml(ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelInfo().get(0).getExtrabedPolicy()));
            }
        }
        catch (Exception e)
        {
            // Any exception here hides the whole extra-bed block rather than leaving it empty, for
            // example get(0) on an empty hotel-info list throwing IndexOutOfBoundsException.
            e.printStackTrace();
            extrabed_policy_layout.setVisibility(View.GONE);
        }

        // The meal policy follows the same rule, and its block is hidden independently of the
        // extra-bed block.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                txt_policyDescription.setText(Html.fromHtml(ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelInfo().get(0).getMealPolicy(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                txt_policyDescription.setText(Html.fromHtml(ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelInfo().get(0).getMealPolicy()));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            linLay_policyDescription.setVisibility(View.GONE);

        }

    }

    /**
     * Sets a ListView's height to the sum of its rows' natural heights plus the dividers between
     * them, so all rows show without the list scrolling. For 3 rows of 40 px with 2 px dividers,
     * the height becomes 120 + 2*2 = 124.
     */
    private void getItemHeightofListView(ListView listView) {


        ListAdapter adapter = listView.getAdapter();
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is created fresh through the adapter with no recycled view and measured
            // unbounded, giving the height it wants.
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(UNBOUNDED, UNBOUNDED);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // count rows have count-1 dividers between them; with no rows the result is minus one
        // divider height.
        params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }
    /**
     * Dispatches taps by view id. The arrow buttons scroll their section's tables to one end, and
     * the section headers open or close their bodies.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // smoothScrollTo clamps to the largest valid scroll, so aiming at the container's
                // right edge lands at the far end of the tables.
                hscroll_privateTransfer
                        .smoothScrollTo(linLay_privateTransfer_data.getRight(), linLay_privateTransfer_data
                                .getTop());
                break;
            case R.id.btn_next_weekend:
                hscroll_privateTransfer_weekend
                        .smoothScrollTo(linLay_privateTransfer_data_weekend.getRight(), linLay_privateTransfer_data_weekend
                                .getTop());
                break;
            // Aiming at the container's left edge returns the scroller to its start.
            case R.id.btn_previous:
                hscroll_privateTransfer.smoothScrollTo(linLay_privateTransfer_data.getLeft(),
                        linLay_privateTransfer_data.getTop());
                break;
            case R.id.btn_previous_weekend:
                hscroll_privateTransfer_weekend.smoothScrollTo(linLay_privateTransfer_data_weekend.getLeft(),
                        linLay_privateTransfer_data_weekend.getTop());
                break;
            case R.id.week_days_layout:
                // Opening arms the height match before the body becomes visible, so the layout
                // pass that the visibility change triggers copies the key column's height.
                if(weekDaysLayoutValue.getVisibility()==View.VISIBLE)
                {
                    weekDaysLayoutValue.setVisibility(View.GONE);
                    // A rotation of 360 looks the same as 0, putting the arrow back to rest; 180
                    // flips it while the section is open.
                    next_weekday_iv.setRotation(360);
                }
                else {
                    setLinearLayoutHeightWeekDays();
                    weekDaysLayoutValue.setVisibility(View.VISIBLE);
                    next_weekday_iv.setRotation(180);
                }
                break;
            case R.id.weekend_layout:
                // The weekend header uses the same open and close rule, with its own body and
                // arrow.
                if(weekend_layout1.getVisibility()==View.VISIBLE)
                {
                    weekend_layout1.setVisibility(View.GONE);
                    next_weekend_iv.setRotation(360);
                }
                else {
                    setLinearLayoutHeightWeekend();
                    weekend_layout1.setVisibility(View.VISIBLE);
                    next_weekend_iv.setRotation(180);
                }
                break;
        }
    }

    private void setLinearLayoutHeightWeekend()
    {
        // Arms a one-shot global-layout listener that copies keyLayout_weekend's laid-out height
        // onto valueLayout_weekend.
        ViewTreeObserver vto = keyLayout_weekend.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first; otherwise the layout it requests below would
                // fire it again on every pass. removeGlobalOnLayoutListener is the older,
                // deprecated name of removeOnGlobalLayoutListener.
                keyLayout_weekend.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int viewHeight = keyLayout_weekend.getHeight();
                // The new height is written into the layout params, and a layout is requested so
                // that it takes effect.
                valueLayout_weekend.getLayoutParams().height = viewHeight;
                valueLayout_weekend.requestLayout();
            }
        });
    }
    /**
     * Week-days counterpart of setLinearLayoutHeightWeekend. onCreateView calls it in the mode
     * without weekend rates, and onClick calls it each time the section opens.
     */
    private void setLinearLayoutHeightWeekDays()
    {

        // match the value column to the key column once its height is laid out
        ViewTreeObserver vto = keyLayout.getViewTreeObserver();
        // Registering on a ViewTreeObserver that is no longer alive throws IllegalStateException,
        // so the listener is only added while this one is.
        if(vto.isAlive()){
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removal goes through a fresh getViewTreeObserver() because the captured vto
                    // may no longer be alive when the callback runs.
                    keyLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Debug logs under the tag "test" record both the laid-out and measured
                    // heights each time the match runs.
                    Log.d("test","keyLAyout height"+keyLayout.getHeight());
                    Log.d("test","keyLAyout Measured height"+keyLayout.getMeasuredHeight());
                    valueLayout.getLayoutParams().height = keyLayout.getHeight();
                    valueLayout.requestLayout();
                }
            });
        }


    }
}
