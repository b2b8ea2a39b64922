/*
 * Shows the chosen holiday package as a day-by-day itinerary with a grand total, and turns that
 * selection into one add-to-cart request. onCreate builds the layout. initviews then reads the
 * shared package state from the HolidayTourModel and HolidayManager singletons, ModelRoomData and
 * the two package preference stores. It fills the list adapter, computes the total, and writes the
 * end date and package fields back to PackagePref. Book Now calls SendCallAddtoCart, which relies
 * on those preference writes; it builds one hotel entry plus one entry per tour option, and
 * addToCart posts them as JSON. HandelrAddCart reads the reply and opens the cart screen when the
 * reply reports success.
 */
package com.valrilio.goa.holiday;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import com.google.gson.Gson;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.AppPreference;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.holiday.PackagePref.PackagePref;
import com.valrilio.goa.holiday.PackagePref.PackagePrefPassingDeatail;
import com.valrilio.goa.holiday.adapter.PackageItineraryListAdapter;
import com.valrilio.goa.holiday.adapter.PackageItineraryListHotelXmlAdapter;
import com.valrilio.goa.holiday.model.HolidayLstShoppingCartDatum;
import com.valrilio.goa.holiday.model.HolidayShoppingCartDetail;
import com.valrilio.goa.holiday.model.HolidayTourModel;
import com.valrilio.goa.holiday.model.HotelDetail;
import com.valrilio.goa.holiday.model.PackageHotelXmlTourObject;
import com.valrilio.goa.holiday.model.PackageTourObject;
import com.valrilio.goa.holiday.model.PackageXmlHotelRoomSerarchbject;
import com.valrilio.goa.holiday.model.PkgRoomDetailList;
import com.valrilio.goa.holiday.model.SetterPackageXmlHotelAddToCart;
import com.valrilio.goa.holiday.model.SetterPackageXmlHotelRoomSearch;
import com.valrilio.goa.holiday.model.XmlHotelOptionDetail;
import com.valrilio.goa.holiday.model.XmlHotelTourDetail;
import com.valrilio.goa.holiday.modelvoucher.lstTour;
import com.valrilio.goa.holiday.payloadSetter.ModelRoomData;
import com.valrilio.goa.holiday.payloadSetter.RoomDatum;
import com.valrilio.goa.holiday.payloadSetter.SetterPackageXmlHoteAddToCartlPayload;
import com.valrilio.goa.holiday.payloadSetter.SetterPackageXmlHotelPayload;
import com.valrilio.goa.markup.Markup;
import com.valrilio.goa.network.NetworkManager;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.network.WebServicePOST;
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
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONObject;

public class HolidayDetailItineraryActivity extends Activity implements View.OnClickListener {
    private final static String TAG = "HolidayCategoryActivity";
    private Toolbar toolbar;
    private TextView titleTxt;
    /**
     * Labels handed to the itinerary adapter, ten entries from "Day 1" to "Day 10".
     */
    private String[] dayArray = {"Day 1", "Day 2", "Day 3", "Day 4", "Day 5", "Day 6", "Day 7", "Day 8", "Day 9", "Day 10"};
    private ProgressBar mProgressBar;
    private PackageTourObject mHolidayHotelTourListObject;
    private PackageHotelXmlTourObject mPackageHotelXmlTourObject;
    private ListView mHolidayItinerayList;
    private Button grandTotal_btn,btnBookNow;
    private Pref pref = Pref.getInstance(this);
    private  String travelersFrom;
    private TextView applyButton, txtAdultCount, txtCalenderdate, headItenerary;
    private PackageItineraryListAdapter mItineraryListAdapter;
    private PackageItineraryListHotelXmlAdapter mPackageItineraryListHotelXmlAdapter;
    /**
     * Grand total before currency conversion and rounding, set in initviews; on a successful cart
     * reply the handler adds the cart's combined totals to it, so it must be set before a reply
     * arrives.
     */
    Double btouPckPrice;
    /**
     * Cleared at the start of initviews so a rebuilt screen starts with no entries.
     */
    private ArrayList<XmlHotelTourDetail> CheckedTourList = new ArrayList<XmlHotelTourDetail>();
    private List<lstTour> mLstPackageItinerary;

    private PackageXmlHotelRoomSerarchbject mPackageXmlHotelRoomSerarchbject;
    private TextView txt_complete_itirnery;
    private String packageName, date;
    private int cityId, countryId, packageId;
    private SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
    private SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yyyy",
            Locale.ENGLISH);
    private String cityName,CountryCode;

    /**
     * The size of the shared cart option list is read inside a try, so a failure here is only
     * printed before the layout is built; initviews reads the same list again without such a
     * guard.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            HolidayTourModel.getInstance().getOptionDetailListForCart().size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mobileMode();
    }

    /**
     * The content view must be set before initviews, because every findViewById there searches
     * this layout.
     */
    public void mobileMode() {
        setContentView(R.layout.holiday_detail_itinerary);
        initviews();
    }

    /**
     * Order matters here. The price block runs first and needs a selected room with a non-null
     * supplier name and numeric price strings. The last block writes package id, name, country id
     * and travel date to PackagePref, and SendCallAddtoCart and the reply handler later read those
     * values from there.
     */
    private void initviews() {
        CheckedTourList.clear();
        btnBookNow = (Button) findViewById(R.id.review_book_now);
        Fonts.getInstance().setButtonFont(btnBookNow, Fonts.MUSEO_1);
        btnBookNow.setText("Book Now");
        btnBookNow.setOnClickListener(this);
        grandTotal_btn = (Button) findViewById(R.id.grandTotal_btn);
        Fonts.getInstance().setButtonFont(grandTotal_btn, Fonts.MUSEO_1);
        // Sums the adult and child totals of each tour option; with an empty list the tour total
        // stays 0.0 and is stored in PackagePref as "0.0".
        Double totalTourAmount = 0.0;
        for (int i = 0; i < HolidayTourModel.getInstance().getOptionDetailListForCart().size(); i++) {
            totalTourAmount = totalTourAmount + Double.valueOf(HolidayTourModel.getInstance().getOptionDetailListForCart().get(i).getTotalAdultPrice()) + Double.valueOf(HolidayTourModel.getInstance().getOptionDetailListForCart().get(i).getTotalChildPrice());
        }
        PackagePref.getInstance(this).setPACKAE_TOUR_PRICE(totalTourAmount + "");
        double amountHotel = 0.0;
        // For the two suppliers named here, the room price is taken once; any other supplier's
        // price is multiplied by the room count, so 400 with 3 rooms gives 1200. SendCallAddtoCart
        // splits its service total the same way for the same two suppliers.
        if (HolidayTourModel.getInstance().getSelectedRoom().getSupplierName().equalsIgnoreCase("gta") || HolidayTourModel.getInstance().getSelectedRoom().getSupplierName().equalsIgnoreCase("hotelbeds")) {
            amountHotel = Double.parseDouble(HolidayTourModel.getInstance().getSelectedRoom().getFinalSellingPrice());
        } else {
            amountHotel = Double.parseDouble(HolidayTourModel.getInstance().getSelectedRoom().getFinalSellingPrice()) * ModelRoomData.getInstance().getRoomData().getRoomData().size();
        }
        Double amountPrice = 0.0;


        Double val = amountHotel + amountPrice + totalTourAmount;
        Log.d("ItinerryAmount", "amountHotel:" + amountHotel);
        Log.d("ItinerryAmount", "totalTourAmount:" + totalTourAmount);
        Log.d("ItinerryAmount", "amountPrice:" + amountPrice);
        // US symbols keep the dot as the decimal separator whatever the device locale, so
        // Double.valueOf can parse the formatted string back.
        DecimalFormat df2 = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        btouPckPrice = val;
        // AED totals are only rounded; any other currency is first divided by the exchange value.
        // For example, 1300 at a rate of 3.5 gives 371.428..., and "#.##" rounds it to 371.43. The
        // model stores the unconverted 1300 as its grand total.
        if (RaynaCurrencyManager.currentCurrency.equals("AED")) {
            val = Double.valueOf(df2.format(val));
        } else {
            val = val / RaynaCurrencyManager.currentCurrencyExchangeValue;
            val = Double.valueOf(df2.format(val));
        }
        HolidayTourModel.getInstance().setPackagepriceGrandotal(btouPckPrice + "");
        grandTotal_btn.setText("GRAND TOTAL" + "\n" + RaynaCurrencyManager.currentCurrency + " " + RaynaUtils.displayCurrency(val));


        toolbar = (Toolbar) findViewById(R.id.toolbar); // Attaching the layout to the toolbar object
        ImageView sliding = (ImageView) toolbar.findViewById(R.id.sliding_drawer); // Sliding Drawer
        titleTxt = (TextView) toolbar.findViewById(R.id.toolbar_text);
        Fonts.getInstance().setTextViewFont(titleTxt, Fonts.MUSEO_1);
        sliding.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_bar_back_arrow));
        sliding.setVisibility(View.VISIBLE);
        sliding.setOnClickListener(this);

        // The toolbar's apply view is reused as an EDIT button, which onClick routes back to the
        // search screen.
        applyButton = (TextView) toolbar.findViewById(R.id.checkout_userinfo_apply);
        Fonts.getInstance().setTextViewFont(applyButton, Fonts.MUSEO_1);
        applyButton.setBackgroundColor(getResources().getColor(R.color.app_toolbar));
        applyButton.setText("EDIT");
        applyButton.setVisibility(View.VISIBLE);
        applyButton.setOnClickListener(this);


        txtAdultCount = (TextView) findViewById(R.id.txtAdultCount);
        txtCalenderdate = (TextView) findViewById(R.id.txtCalenderdate);
        headItenerary = (TextView) findViewById(R.id.head_Itinerary);
        Fonts.getInstance().setTextViewFont(txtAdultCount, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txtCalenderdate, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(headItenerary, Fonts.MUSEO_1);
        txt_complete_itirnery = (TextView) findViewById(R.id.txt_complete_itirnery);
        Fonts.getInstance().setTextViewFont(titleTxt, Fonts.MUSEO_1);
        mProgressBar = (ProgressBar) findViewById(R.id.holiday_itinerary_progressBar);
        txt_complete_itirnery.setOnClickListener(this);

        // Package and city ids must parse as integers, or initviews throws. Only the country id is
        // guarded: on failure it stays 0, and that 0 is written back to PackagePref below.
        packageId = Integer.parseInt(PackagePrefPassingDeatail.getInstance(this).getPACKAGE_ID());
        packageName = PackagePrefPassingDeatail.getInstance(this).getPACKAGE_NAME();
        cityId = Integer.parseInt(PackagePrefPassingDeatail.getInstance(this).getCITY_ID());
        try {
            countryId = Integer.parseInt(PackagePrefPassingDeatail.getInstance(this).getCOUNTRY_ID());
        } catch (Exception e) {
            e.printStackTrace();
        }
        date = PackagePrefPassingDeatail.getInstance(this).getKEY_TRAVEL_DATE_a();
        cityName=PackagePrefPassingDeatail.getInstance(HolidayDetailItineraryActivity.this).getCITY_Name();
        CountryCode=PackagePrefPassingDeatail.getInstance(HolidayDetailItineraryActivity.this).getCOUNTRY_Name();
        mHolidayItinerayList = (ListView) findViewById(R.id.holiday_itinerary_listview);
        // If either manager call throws, the exception is only printed, and mLstPackageItinerary
        // keeps its previous value, which is null on the first build.
        try {
            mHolidayHotelTourListObject = HolidayManager.getInstance().getPackageTourObject();
            mPackageHotelXmlTourObject = HolidayManager.getInstance().getPackageHotelXmlTourObject();
            // The package's days, which "complete itinerary" opens from the first.
            mLstPackageItinerary = mHolidayHotelTourListObject.getLstTour();

        } catch (Exception e) {
            e.printStackTrace();
        }

        mHolidayItinerayList = (ListView) findViewById(R.id.holiday_itinerary_listview);

        // checkedTourList1 runs twice on the same shared list. Both runs keep the same first tour
        // per day and rewrite the same joined names, so the model's per-day list and the adapter's
        // list end up with equal contents.
        HolidayTourModel.getInstance().setItinerayperdayList(checkedTourList1(HolidayTourModel.getInstance().getCheckedTourList()));

        mPackageItineraryListHotelXmlAdapter = new PackageItineraryListHotelXmlAdapter(HolidayDetailItineraryActivity.this, selectedHotelList(), checkedTourList1(HolidayTourModel.getInstance().getCheckedTourList()), selectedRoomList(), dayArray, packageId);

        mHolidayItinerayList.setAdapter(mPackageItineraryListHotelXmlAdapter);

        String durationDetail = PackagePref.getInstance(HolidayDetailItineraryActivity.this).getNO_NIGHTS() + " Nights " + PackagePref.getInstance(HolidayDetailItineraryActivity.this).getNO_DAYS()
                + " Days";
        titleTxt.setText("Itinerary: " + durationDetail);

        // These four labels stay empty if the travel date fails to parse, so the date line then
        // shows only the separating dash.
        String startDay = "";
        String monthName="";
        String endDay = "";
        String endMonthName = "";
        try {
            // The travel date is read as yyyy/MM/dd, and the end date is that day plus the night
            // count. A start on the 28th of a 30-day month with 4 nights ends on the 2nd of the
            // next month. Only ParseException is caught, so a non-numeric night count still throws
            // out of initviews.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            Calendar c = Calendar.getInstance();
            c.setTime(sdf.parse(date));
            startDay = "" + c.get(Calendar.DATE);
            monthName = MONTHS[c.get(Calendar.MONTH)];

            c.add(Calendar.DATE, Integer.parseInt(PackagePref.getInstance(HolidayDetailItineraryActivity.this).getNO_NIGHTS()));
            String output = sdf.format(new Date(c.getTimeInMillis()));
            Log.d("EndDate", "EndDate:" + output);
            PackagePref.getInstance(HolidayDetailItineraryActivity.this).setEND_DATE(output);

            Calendar c1 = Calendar .getInstance();
            c1.setTime(sdf.parse(output));
            endDay = "" + c1.get(Calendar.DATE);
            endMonthName = MONTHS[c.get(Calendar.MONTH)];

        } catch (ParseException e) {
            e.printStackTrace();

            // On a parse failure the end date falls back to the start date, so the cart request
            // still has a check-out value to convert.
            PackagePref.getInstance(HolidayDetailItineraryActivity.this).setEND_DATE(date);
        }
        txtCalenderdate.setText(startDay + " " + monthName + " - " + endDay + " " + endMonthName);
        // Two or more children get the plural label, while 0 and 1 both use "Child". The child
        // count must parse as an int.
        if(Integer.parseInt(PackagePref.getInstance(HolidayDetailItineraryActivity.this).getPACKAE_TOTAL_CHILD())>=2)
        {
            txtAdultCount.setText(PackagePref.getInstance(HolidayDetailItineraryActivity.this).getPACKAE_TOTAL_ADULT() + " Adults, " + PackagePref.getInstance(HolidayDetailItineraryActivity.this).getPACKAE_TOTAL_CHILD() +" Children");

        }else {
            txtAdultCount.setText(PackagePref.getInstance(HolidayDetailItineraryActivity.this).getPACKAE_TOTAL_ADULT() + " Adults, " + PackagePref.getInstance(HolidayDetailItineraryActivity.this).getPACKAE_TOTAL_CHILD() +" Child");

        }
        // These values are written back because SendCallAddtoCart and the reply handler read the
        // package id and travel date from PackagePref, not from the fields of this activity.
        PackagePref.getInstance(HolidayDetailItineraryActivity.this).setPACKAGE_ID(packageId + "");
        PackagePref.getInstance(HolidayDetailItineraryActivity.this).setPACKAGE_NAME(packageName);
        PackagePref.getInstance(HolidayDetailItineraryActivity.this).setCOUNTRY_ID(countryId + "");
        PackagePref.getInstance(HolidayDetailItineraryActivity.this).setTRAVEL_DATE(date + "");

    }

    /**
     * Indexed by Calendar.MONTH, which counts from 0, so index 0 gives January's label.
     */
    public static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May",
            "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.checkout_userinfo_apply:
                // The edit flag "1" is stored before the search screen starts. With CLEAR_TOP, if
                // a search instance is already in the task, every activity above it is finished,
                // this one included.
                PackagePrefPassingDeatail.getInstance(HolidayDetailItineraryActivity.this).setITNERYEDIT_STATUS("1");
                Intent i = new Intent(HolidayDetailItineraryActivity.this, HolidaySearch.class);
                i.putExtra("COUNTRYID", countryId);
                i.putExtra("CITYID", cityId);
                i.putExtra("CITYNAME", PackagePref.getInstance(HolidayDetailItineraryActivity.this).getPACKAE_CITY_NAME());
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                break;
            case R.id.sliding_drawer:
                finish();
                break;
            case R.id.txt_complete_itirnery:
                Intent intent = new Intent(HolidayDetailItineraryActivity.this, HolidayItinerayPerDayDetails.class);
                intent.putExtra("PACKAGEID", packageId);
                intent.putExtra("itineraryId", mLstPackageItinerary.get(0).getItenararyId());
                // position is the 0-based day index the day screen reads, as the itinerary rows send it.
                intent.putExtra("position", "0");
                startActivity(intent);

                break;
            case R.id.review_book_now:
                // Builds and posts the whole cart request; the reply arrives later in
                // HandelrAddCart.
                SendCallAddtoCart();
                break;
            default:
                break;
        }
    }

    /**
     * Returns a new list; the caller's list keeps its order and length, but its kept objects have
     * their joined names rewritten. An empty input returns an empty list. getDay must be non-null
     * for the comparator and must parse as an int in the joining loop, or this method throws.
     */
    public ArrayList<XmlHotelTourDetail> checkedTourList1(List<XmlHotelTourDetail> checkedTourList) {
        ArrayList<XmlHotelTourDetail> checkTourList = new ArrayList<>();
        checkTourList.clear();
        checkTourList.addAll(checkedTourList);

        // Tours whose day strings match, ignoring case, compare as 0, so a tour with the same day
        // as a kept entry is not added. The first tour for each day is kept, in the order of the
        // caller's list.
        Set<XmlHotelTourDetail> set = new TreeSet<>(new Comparator<XmlHotelTourDetail>() {

            @Override
            public int compare(XmlHotelTourDetail o1, XmlHotelTourDetail o2) {
                if (o1.getDay().equalsIgnoreCase(o2.getDay())) {
                    return 0;
                }
                return o1.getDay().compareToIgnoreCase(o2.getDay());
            }
        });
        checkTourList.clear();
        for (XmlHotelTourDetail tour : checkedTourList) {
            if (set.add(tour)) {
                checkTourList.add(tour);
            }
        }

        // Kept entries are the same objects as in the caller's list, so the joined name is written
        // onto those shared items. The joined name starts with the kept tour's name and adds every
        // other tour on its day, so with inner tours A then B, or B then A, on the kept A's day the
        // name ends as "A/B".
        for (int i = 0; i < checkTourList.size(); i++) {
            XmlHotelTourDetail outer = checkTourList.get(i);
            String joinedName = outer.getTourName();
            for (int j = 0; j < checkedTourList.size(); j++) {
                XmlHotelTourDetail inner = checkedTourList.get(j);
                // A same-named inner tour, including the outer entry itself, adds nothing to the
                // joined name. Its setTourConncatName call here is overwritten after the loop.
                if (outer.getTourName().equalsIgnoreCase(inner.getTourName())) {
                    outer.setTourConncatName(outer.getTourName());
                } else {
                    // Days are compared as integers here but as strings in the TreeSet, so "01"
                    // and "1" join each other's names yet stay separate kept entries.
                    if (Integer.parseInt(outer.getDay()) == Integer.parseInt(inner.getDay())) {
                        joinedName = joinedName + "/" + inner.getTourName();
                    }
                }
            }
            outer.setTourConncatName(joinedName);
        }
        return checkTourList;
    }

    /**
     * The package is fetched again from HolidayManager. The result holds at most one hotel, the
     * one at the model's selected position, which must be in range. An empty hotel list gives an
     * empty result.
     */
    public ArrayList<HotelDetail> selectedHotelList() {
        ArrayList<HotelDetail> selectedHotelList = new ArrayList<HotelDetail>();
        selectedHotelList.clear();
        mHolidayHotelTourListObject = HolidayManager.getInstance().getPackageTourObject();
        if (mHolidayHotelTourListObject.getHotelDetails().size() > 0) {
            int position = HolidayTourModel.getInstance().getCurrentSelectedHotelPostion();
            selectedHotelList.add(mHolidayHotelTourListObject.getHotelDetails().get(position));
        }
        return selectedHotelList;
    }

    /**
     * The model's selected room is the single entry; if reading it throws, an empty list is
     * returned.
     */
    public List<PkgRoomDetailList> selectedRoomList() {
        List<PkgRoomDetailList> selectedRoomList = new ArrayList<PkgRoomDetailList>();
        selectedRoomList.clear();
        try {
            selectedRoomList.add(HolidayTourModel.getInstance().getSelectedRoom());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return selectedRoomList;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
    /**
     * Returns the travel date shifted by nighCount days, converted between the two holiday date
     * formats by the shared date helper; an offset of 2 gives the date two days after the start. A
     * parse failure returns "", while a non-numeric count throws NumberFormatException out of the
     * method.
     */
    String getTravelDateFOrCart(String nighCount)
    {
        String travelDate="";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            Calendar c = Calendar.getInstance();
            c.setTime(sdf.parse(date));


            c.add(Calendar.DATE, Integer.parseInt(nighCount));
            String output = sdf.format(new Date(c.getTimeInMillis()));
            Log.d("EndDate", "EndDate:" + output);
            travelDate= output;
            travelDate=RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1_Holiday, RaynaUtils.DATE_FORMAT.FORMAT12_Holiday,output);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return travelDate;
    }

    /**
     * Builds the request from shared state: one hotel entry first, then one city-tour entry per
     * cart option, all in one list, which is handed to addToCart. It needs at least one hotel in
     * the model's selected hotel list and agent details in the white-label model. It also reads
     * the end date that initviews stored.
     */
    void SendCallAddtoCart() {
        String packageItenararyDetailByDay = NetworkManager.getInstance().getPackageItenararyDetailByDay();
        // Double-encoded slashes are turned back into "/" before the value is logged.
        packageItenararyDetailByDay = packageItenararyDetailByDay.replace("%252F", "/");
        Log.d("TAG1", packageItenararyDetailByDay);
        SetterPackageXmlHotelAddToCart parent = new SetterPackageXmlHotelAddToCart();

        parent.setAPIName("saveshoppingcartpackage");
        parent.setToken(Pref.getInstance(HolidayDetailItineraryActivity.this).getToken());

        SetterPackageXmlHoteAddToCartlPayload payload = new SetterPackageXmlHoteAddToCartlPayload();

        payload.setAgentId(ModelWhiteLableAPIDetails.geInstance()
                .getSetterWhiteLableAPIDetails().getHome().get(0)
                .getAgentId().toString());

        String url = "www.tours.example";
        payload.setUrl(url);
        payload.setPercentage("0");
        // The B2B flag is true only when the current white-label URL equals the portal address
        // compared here, ignoring case.
        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl()
                .equalsIgnoreCase("www.agentportal.example")) {
            payload.setIsB2B(true);
        } else {
            payload.setIsB2B(false);
        }
        // This later call leaves the percentage as "0.0", replacing the "0" set above.
        payload.setPercentage("0.0");
        payload.setRateCategoryId(ModelWhiteLableAPIDetails.geInstance()
                .getSetterWhiteLableAPIDetails().getRateCategoryId());
        payload.setIsB2C(true);
        payload.setPackageId(PackagePref.getInstance(HolidayDetailItineraryActivity.this).getPACKAGE_ID());
        payload.setGuestUserId(new AppPreference(HolidayDetailItineraryActivity.this).getUserId() + "");
        payload.setIsSubAgent("false");
        payload.setParentId("0");

        List<HolidayLstShoppingCartDatum> lstShoppingCartData = new ArrayList<HolidayLstShoppingCartDatum>();

        HolidayLstShoppingCartDatum holidayLstShoppingCartDatum = new HolidayLstShoppingCartDatum();
        holidayLstShoppingCartDatum.setAdultRate(HolidayTourModel
                .getInstance().getSelectedRoom().getFinalSellingPrice());

        // Check-in comes from the start date and check-out from the END_DATE that initviews saved;
        // both go through the same format conversion.
        String checkinDate = RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1_Holiday, RaynaUtils.DATE_FORMAT.FORMAT5, date);
        String checkoutdate = RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1_Holiday, RaynaUtils.DATE_FORMAT.FORMAT5, PackagePref.getInstance(HolidayDetailItineraryActivity.this).getEND_DATE());

        holidayLstShoppingCartDatum.setCheckInDate(checkinDate);
        holidayLstShoppingCartDatum.setCheckOutDate(checkoutdate);
        holidayLstShoppingCartDatum.setChildRate("0");
        HotelDetail selectedHotel = HolidayTourModel.getInstance().getSelectedHotelList().get(0);
        holidayLstShoppingCartDatum.setContractId(selectedHotel.getContractID() + "");
        holidayLstShoppingCartDatum.setCountryId(HolidayTourModel
                .getInstance().getSelectedRoom().getCountryId());
        holidayLstShoppingCartDatum.setMappingId(selectedHotel.getMappingId());
        holidayLstShoppingCartDatum.setCityId(PackagePrefPassingDeatail
                .getInstance(HolidayDetailItineraryActivity.this).getCITY_ID());
        holidayLstShoppingCartDatum.setHotelType(selectedHotel.getBookingStatus());
        holidayLstShoppingCartDatum.setContractName(selectedHotel.getContractName());
        holidayLstShoppingCartDatum.setOfficeID(selectedHotel.getOfficeID());
        holidayLstShoppingCartDatum.setImagePath(selectedHotel
                .getHotelFrontImage());
        holidayLstShoppingCartDatum.setInfant("0");
        holidayLstShoppingCartDatum.setIsGuestUser("0");
        holidayLstShoppingCartDatum.setNationality(PackagePrefPassingDeatail
                .getInstance(HolidayDetailItineraryActivity.this)
                .getCOUNTRY_Name());
        holidayLstShoppingCartDatum.setNoOfAdults(PackagePref.getInstance(HolidayDetailItineraryActivity.this)
                .getPACKAE_TOTAL_ADULT());
        holidayLstShoppingCartDatum.setNoOfChild(PackagePref.getInstance(HolidayDetailItineraryActivity.this)
                .getPACKAE_TOTAL_CHILD());
        holidayLstShoppingCartDatum.setOwnsystemHotelId(selectedHotel.getOwnsystemHotelId());
        holidayLstShoppingCartDatum.setPercentage("0.0");
        holidayLstShoppingCartDatum.setServiceId(selectedHotel.getOwnsystemHotelId());
        holidayLstShoppingCartDatum.setServiceName(selectedHotel.getHotelName());

        // One detail per room in ModelRoomData, numbered from 1. Prices, meal and offer data come
        // from the single selected room, while adult count, child count and child ages come from
        // each room's own data. Both child ages must be non-null, or toString throws.
        List<HolidayShoppingCartDetail> shoppingCartDetails = new ArrayList<HolidayShoppingCartDetail>();
        Double serviceTotal = 0.0;
        for (int j = 0; j < ModelRoomData.getInstance().getRoomData().getRoomData().size(); j++) {
            RoomDatum setterPackageXmlHotelCartRoomDatum = new RoomDatum();

            setterPackageXmlHotelCartRoomDatum = ModelRoomData.getInstance().getRoomData().getRoomData().get(j);

            HolidayShoppingCartDetail holidayShoppingCartDetail = new HolidayShoppingCartDetail();
            holidayShoppingCartDetail.setTotalSurcharge("0.0");
            holidayShoppingCartDetail.setAgentBuyingPrice(HolidayTourModel
                    .getInstance().getSelectedRoom().getAgentBuyingPrice() + "");
            holidayShoppingCartDetail.setAgentSellingPrice(HolidayTourModel
                    .getInstance().getSelectedRoom().getAgentSellingPrice() + "");
            holidayShoppingCartDetail
                    .setChild1Age(setterPackageXmlHotelCartRoomDatum
                            .getChild1Age().toString());
            holidayShoppingCartDetail
                    .setChild2Age(setterPackageXmlHotelCartRoomDatum
                            .getChild2Age().toString());
            holidayShoppingCartDetail.setCityId(HolidayTourModel
                    .getInstance().getSelectedRoom().getCityId());
            holidayShoppingCartDetail.setCompanyBuyingPrice(HolidayTourModel
                    .getInstance().getSelectedRoom().getCompanyBuyingPrice());
            holidayShoppingCartDetail
                    .setCompanySellingPrice(HolidayTourModel
                            .getInstance().getSelectedRoom()
                            .getCompanySellingPrice());
            holidayShoppingCartDetail.setCountryId(HolidayTourModel
                    .getInstance().getSelectedRoom().getCountryId());
            holidayShoppingCartDetail.setContractId("0");
            holidayShoppingCartDetail.setContractName(HolidayTourModel
                    .getInstance().getSelectedRoom().getContractName());


            // Discount percentage of the final selling price against the gross price
            double discountPer;
            // With a final price of 80 and a gross of 100, the discount is 100 - 8000/100 = 20,
            // giving "Save 20.0% in discounts*". A missing or empty gross gives 0.0. A gross of
            // "0" makes the division infinite, so the value becomes -Infinity.
            if (HolidayTourModel.getInstance().getSelectedRoom().getGrossWitohutDiscount() != null
                    && !HolidayTourModel.getInstance().getSelectedRoom().getGrossWitohutDiscount().isEmpty()) {
                discountPer = 100.0 - Double.parseDouble(HolidayTourModel.getInstance().getSelectedRoom().getFinalSellingPrice()) * 100.0
                        / Double.parseDouble(HolidayTourModel.getInstance().getSelectedRoom().getGrossWitohutDiscount());
            } else {
                discountPer = 0.0;
            }
            holidayShoppingCartDetail.setDiscountPer(String.valueOf(discountPer));
            holidayShoppingCartDetail.setDiscountPerText("Save " + String.valueOf(discountPer) + "% in discounts*");


            if (selectedHotel.getEssentialInformation() == null) {
                holidayShoppingCartDetail.setEssentialInformation("");
            } else {
                holidayShoppingCartDetail.setEssentialInformation(selectedHotel.getEssentialInformation());
            }

            holidayShoppingCartDetail.setFinalSellingPrice(selectedHotel.getFinalSellingPrice().toString());
            holidayShoppingCartDetail.setEachoToken(HolidayTourModel.getInstance().getSelectedRoom().getEchoToken());
            if (HolidayTourModel.getInstance().getSelectedRoom().getGrossWitohutDiscount() != null) {
                if (!HolidayTourModel.getInstance().getSelectedRoom().getGrossWitohutDiscount().isEmpty())
                    holidayShoppingCartDetail.setGrossWitohutDiscount(HolidayTourModel.getInstance().getSelectedRoom().getGrossWitohutDiscount());
                else
                    holidayShoppingCartDetail.setGrossWitohutDiscount("0.0");
            } else {
                holidayShoppingCartDetail.setGrossWitohutDiscount("0.0");
            }

            if (HolidayTourModel.getInstance().getSelectedRoom().getIncudedOfferDiscount() != null && !HolidayTourModel.getInstance().getSelectedRoom().getIncudedOfferDiscount().equalsIgnoreCase(""))
                holidayShoppingCartDetail.setIncudedOfferDiscount(HolidayTourModel.getInstance().getSelectedRoom().getIncudedOfferDiscount());
            else
                holidayShoppingCartDetail.setIncudedOfferDiscount("0.0");

            holidayShoppingCartDetail.setMealPlanCode(HolidayTourModel.getInstance().getSelectedRoom().getMealId());
            holidayShoppingCartDetail.setNoofAdults(setterPackageXmlHotelCartRoomDatum.getNoofAdults() + "");
            holidayShoppingCartDetail.setNoofChild(setterPackageXmlHotelCartRoomDatum.getNoofChild() + "");
            // Adult occupancy 1 maps to "Single", and every other value, 3 included, maps to
            // "Double". The occupancy string must parse as an int.
            switch (Integer.parseInt(HolidayTourModel.getInstance().getSelectedRoom().getAdultsOccupancy())) {
                case 1:
                    holidayShoppingCartDetail.setOccupancy("Single");
                    break;

                case 2:
                    holidayShoppingCartDetail.setOccupancy("Double");
                    break;

                case 3:
                    holidayShoppingCartDetail.setOccupancy("Double");
                    break;
                default:
                    holidayShoppingCartDetail.setOccupancy("Double");
                    break;
            }

            if (HolidayTourModel.getInstance().getSelectedRoom().getOfferDescription() == null) {
                holidayShoppingCartDetail.setOfferDescription("");
            } else {
                holidayShoppingCartDetail.setOfferDescription(HolidayTourModel.getInstance().getSelectedRoom().getOfferDescription());
            }
            holidayShoppingCartDetail.setOwnsystemHotelId(selectedHotel.getOwnsystemHotelId());
            holidayShoppingCartDetail.setRoomName(HolidayTourModel.getInstance().getSelectedRoom().getRoomTypeName() + "-" + HolidayTourModel.getInstance().getSelectedRoom().getMealId());
            holidayShoppingCartDetail.setRoomNo((j + 1) + "");
            holidayShoppingCartDetail.setRoomType(HolidayTourModel.getInstance().getSelectedRoom().getRoomTypeName() + "-" + HolidayTourModel.getInstance().getSelectedRoom().getMealId());
            holidayShoppingCartDetail.setRoomTypeId(HolidayTourModel.getInstance().getSelectedRoom().getRoomTypeId());
            holidayShoppingCartDetail.setSPUI("");
            holidayShoppingCartDetail.setPurchaseToken(selectedHotel.getSessionId());
            if (HolidayTourModel.getInstance().getSelectedRoom().getSubAgentBuyingPice() != null) {
                if (!HolidayTourModel.getInstance().getSelectedRoom().getSubAgentBuyingPice().isEmpty())
                    holidayShoppingCartDetail.setSubAgentBuyingPice(HolidayTourModel.getInstance().getSelectedRoom().getSubAgentBuyingPice());
                else
                    holidayShoppingCartDetail.setSubAgentBuyingPice("0.0");
            } else {
                holidayShoppingCartDetail.setSubAgentBuyingPice("0.0");
            }


            // A present, non-empty sub-agent selling price gets the hotel markup from Markup
            // applied; otherwise "0.0" is sent.
            String subamout = "0.0";
            if (HolidayTourModel.getInstance().getSelectedRoom().getSubAgentSellingPrice() != null) {
                if (!HolidayTourModel.getInstance().getSelectedRoom().getSubAgentSellingPrice().isEmpty())
                    subamout = Markup.getTotalMarkupForHotel(Double.parseDouble(HolidayTourModel.getInstance().getSelectedRoom().getSubAgentSellingPrice())) + "";
            }
            holidayShoppingCartDetail.setSubAgentSellingPrice(subamout);
            holidayShoppingCartDetail.setSupplierName(selectedHotel.getSupplierName());
            // For the two suppliers named here, the hotel entry also carries the room's
            // availability, board and session data, plus a fresh search from getHotelSearchData;
            // other suppliers send an empty search list. These writes repeat on every room pass
            // with the same values, and with no rooms the hotel search is never set.
            if(HolidayTourModel.getInstance().getSelectedRoom().getSupplierName().equalsIgnoreCase("hotelbeds")||HolidayTourModel.getInstance().getSelectedRoom().getSupplierName().equalsIgnoreCase("trvaco"))
            {
                holidayLstShoppingCartDatum.setAvailableToken(HolidayTourModel.getInstance().getSelectedRoom().getAvailToken());
                holidayLstShoppingCartDatum.setBoard(HolidayTourModel.getInstance().getSelectedRoom().getBoard());
                holidayLstShoppingCartDatum.setBoardType(HolidayTourModel.getInstance().getSelectedRoom().getBoardType());
                holidayLstShoppingCartDatum.setCharacteristic(HolidayTourModel.getInstance().getSelectedRoom().getCharacteristic());
                holidayLstShoppingCartDatum.setCityCode(HolidayTourModel.getInstance().getSelectedRoom().getXmlHotelCity());
                holidayLstShoppingCartDatum.setRoomprice(HolidayTourModel.getInstance().getSelectedRoom().getAgentSellingPrice());
                holidayLstShoppingCartDatum.setRoomTypeCode(HolidayTourModel.getInstance().getSelectedRoom().getRoomTypeCode().toString());
                holidayLstShoppingCartDatum.setSessionId(HolidayTourModel.getInstance().getSelectedRoom().getSessionId());
                holidayLstShoppingCartDatum.setShortName(HolidayTourModel.getInstance().getSelectedRoom().getMealId());
                holidayLstShoppingCartDatum.setsHRUI(HolidayTourModel.getInstance().getSelectedRoom().getSHRUI());
                holidayLstShoppingCartDatum.setSupplierName(HolidayTourModel.getInstance().getSelectedRoom().getSupplierName());
                holidayLstShoppingCartDatum.setType(HolidayTourModel.getInstance().getSelectedRoom().getType());
                holidayLstShoppingCartDatum.setIspackage("1");
                payload.setHotelSearch(getHotelSearchData());
            }
            else {


                payload.setHotelSearch(new ArrayList<SetterPackageXmlHotelRoomSearch>());
            }
            if(HolidayTourModel.getInstance().getSelectedRoom().getSupplierName().equalsIgnoreCase("gta")||HolidayTourModel.getInstance().getSelectedRoom().getSupplierName().equalsIgnoreCase("hotelbeds")){
                holidayShoppingCartDetail.setRoomNo((j + 1) + "");
            }else {
                holidayShoppingCartDetail.setRoomNo((j + 1) + "");

            }
            // For this supplier pair, only room 1 adds to the service total, and later rooms send
            // zero prices. For any other supplier, each room adds the full price. So 3 rooms at
            // 400 give 400 or 1200, matching the hotel part of the grand total in initviews.
            if(HolidayTourModel.getInstance().getSelectedRoom().getSupplierName().equalsIgnoreCase("gta")||HolidayTourModel.getInstance().getSelectedRoom().getSupplierName().equalsIgnoreCase("hotelbeds")){
                if (j == 0) {
                    serviceTotal = serviceTotal + Double.parseDouble(HolidayTourModel.getInstance().getSelectedRoom().getFinalSellingPrice());
                }else {
                    holidayShoppingCartDetail.setAgentBuyingPrice("0");
                    holidayShoppingCartDetail.setFinalSellingPrice("0");
                    holidayShoppingCartDetail.setTotalSurcharge("0");
                }
            }else {
                serviceTotal = serviceTotal + Double.parseDouble(HolidayTourModel.getInstance().getSelectedRoom().getFinalSellingPrice());
            }
            shoppingCartDetails.add(holidayShoppingCartDetail);

        }
        holidayLstShoppingCartDatum.setServiceTotal(serviceTotal.toString());
        Log.d("Test", "service total " + holidayLstShoppingCartDatum.getServiceTotal());
        holidayLstShoppingCartDatum.setShoppingCartDetails(shoppingCartDetails);
        holidayLstShoppingCartDatum.setServiceType("Hotel");
        holidayLstShoppingCartDatum.setPackageRoomNo(HolidayTourModel.getInstance().getPackageRoomNo());
        holidayLstShoppingCartDatum.setTotalSurcharge("0.0");
        holidayLstShoppingCartDatum.setVisaReqFor(HolidayTourModel.getInstance().getSelectedRoom().getCountryId());
        holidayLstShoppingCartDatum.setXMLCountryId(HolidayTourModel.getInstance().getSelectedRoom().getCountryId());
        holidayLstShoppingCartDatum.setXMLHotelId(selectedHotel.getXMLHotelCode());
        holidayLstShoppingCartDatum.setXMLCityId(HolidayTourModel.getInstance().getSelectedRoom().getXmlHotelCity());
        holidayLstShoppingCartDatum.setXmlHotelCity(selectedHotel.getXmlHotelCity());
        lstShoppingCartData.add(holidayLstShoppingCartDatum);

        HolidayTourModel.getInstance().getOptionDetailListForCart().size();
        // Option i is paired with checked tour i to find its day, so the checked tour list must be
        // at least as long as the option list and in the same order.
        for (int i = 0; i < HolidayTourModel.getInstance().getOptionDetailListForCart().size(); i++) {

            HolidayLstShoppingCartDatum holidayLstShoppingCartDatumForTours = new HolidayLstShoppingCartDatum();
            XmlHotelOptionDetail optionDetail = HolidayTourModel.getInstance().getOptionDetailListForCart().get(i);
            // The first time slot of the option, or null if reading it throws, for example when
            // the option has no slots.
            TimeSlot timeSlot=null;
            try {
                timeSlot =HolidayTourModel.getInstance().getOptionDetailListForCart().get(i).gettimeSlotListForCart().get(0);
            }catch (Exception e)
            {
                e.printStackTrace();
            }
            // Only the two supplier names tested here pass through, lowercased; every other
            // supplier is sent as "oth".
            if(optionDetail.getSupplierName().equalsIgnoreCase("BurjKhalifa"))
            {
                holidayLstShoppingCartDatumForTours.setProvider(optionDetail.getSupplierName().toLowerCase());
            }else if (optionDetail.getSupplierName().equalsIgnoreCase("oth"))
            {
                holidayLstShoppingCartDatumForTours.setProvider(optionDetail.getSupplierName().toLowerCase());
            }else
            {
                holidayLstShoppingCartDatumForTours.setProvider("oth");
            }

            try {
                // StrCheckOutDate is the current device time from checkInOutDateFormat, not the
                // package end date.
                holidayLstShoppingCartDatumForTours.setStrCheckOutDate(checkInOutDateFormat()+"");
            }catch (Exception e)
            {
                e.printStackTrace();
            }
            // When the multiple-time-slot flag is 1 and a slot exists, the slot's event id and its
            // own slot id, which must parse as an int, are sent. Otherwise both are sent as zero.
            if (optionDetail.getMultipletimeslot()==1 ) {

                if(String.valueOf(optionDetail.getIsXMLSupplier()).equalsIgnoreCase("1")) {
                }
                if(timeSlot!=null) {
                    holidayLstShoppingCartDatumForTours.setXMLHotelId(timeSlot.getEventID());
                }else {
                    holidayLstShoppingCartDatumForTours.setXMLHotelId("0");
                }
                if(timeSlot!=null) {
                    holidayLstShoppingCartDatumForTours.setOwnTourTimeSlotId(Integer.parseInt(timeSlot.getOwnTourTimeSlotId()));
                }else
                {
                    holidayLstShoppingCartDatumForTours.setOwnTourTimeSlotId(0);
                }
            } else {
                holidayLstShoppingCartDatumForTours.setXMLHotelId("0");
                holidayLstShoppingCartDatumForTours.setOwnTourTimeSlotId(0);
            }
            holidayLstShoppingCartDatumForTours.setComboId("0");
            holidayLstShoppingCartDatumForTours.setCityId(PackagePrefPassingDeatail.getInstance(HolidayDetailItineraryActivity.this).getCITY_ID());
            holidayLstShoppingCartDatumForTours.setCountryId(PackagePrefPassingDeatail.getInstance(HolidayDetailItineraryActivity.this).getCOUNTRY_ID());
            holidayLstShoppingCartDatumForTours.setDiscount(0);
            holidayLstShoppingCartDatumForTours.setNoOfAdults(PackagePref.getInstance(HolidayDetailItineraryActivity.this)
                    .getPACKAE_TOTAL_ADULT());
            holidayLstShoppingCartDatumForTours.setNoOfChilds(PackagePref.getInstance(HolidayDetailItineraryActivity.this)
                    .getPACKAE_TOTAL_CHILD());
            holidayLstShoppingCartDatumForTours.setPickUp("Hotel lobby");
            holidayLstShoppingCartDatumForTours.setServiceId(String.valueOf(optionDetail.getTourId()));
            holidayLstShoppingCartDatumForTours.setServiceName(optionDetail.getTourOptionName());
            holidayLstShoppingCartDatumForTours.setInfant("0");
            // The service total is the adult total plus the child total, so 150 and 75 give
            // "225.0".
            holidayLstShoppingCartDatumForTours.setServiceTotal(String.valueOf(Double.valueOf(optionDetail.getTotalAdultPrice()) + Double.valueOf(optionDetail.getTotalChildPrice())));
            holidayLstShoppingCartDatumForTours.setServiceType("City Tour");//hotel city tour
            holidayLstShoppingCartDatumForTours.setShoppingCartDetails(new ArrayList<HolidayShoppingCartDetail>());
            holidayLstShoppingCartDatumForTours.setTourDuration(optionDetail.getDuration());
            holidayLstShoppingCartDatumForTours.setTourOptionId(optionDetail.getTourOptionId());
            holidayLstShoppingCartDatumForTours.setTourStartTime(optionDetail.getStartTime());
            holidayLstShoppingCartDatumForTours.setTransferType(String.valueOf(optionDetail.getTransferId()));
            // Day 1 maps to offset 0 and day n to n-1, so a tour on day 3 travels two days after
            // the package start. The call after this block uses the adjusted offset, so it writes
            // the same date.
            String nighCount = HolidayTourModel.getInstance().getCheckedTourList().get(i).getDay();
            if (nighCount.equalsIgnoreCase("1")) {
                holidayLstShoppingCartDatumForTours.setTravelDate(getTravelDateFOrCart("0"));
                nighCount = "0";
            } else {
                nighCount = "" + (Integer.parseInt(nighCount) - 1);
                holidayLstShoppingCartDatumForTours.setTravelDate(getTravelDateFOrCart(nighCount));
            }
            holidayLstShoppingCartDatumForTours.setTravelDate(getTravelDateFOrCart(nighCount));
            holidayLstShoppingCartDatumForTours.setBookingStatusLive(optionDetail.getTransferPax());
            lstShoppingCartData.add(holidayLstShoppingCartDatumForTours);
        }
        payload.setLstShoppingCartData(lstShoppingCartData);
        parent.setPayload(payload);

        addToCart(parent);
    }

    /**
     * Serializes with Gson, unescapes HTML entities, then drops every character outside printable
     * ASCII 0x20-0x7E, which removes accented letters and line breaks from names. If serialization
     * throws, an empty body is posted; if only the cleanup throws, the raw JSON is posted.
     */
    private void addToCart(SetterPackageXmlHotelAddToCart setterPackageXmlHotelAddToCart) {
        String url = getResources().getString(
                R.string.urlCommonAPIWeb);
        Gson gson = new Gson();
        String params = "";
        try {
            String json = gson.toJson(setterPackageXmlHotelAddToCart);
            params = json;
            json = StringEscapeUtils.unescapeHtml4(json).replaceAll("[^\\x20-\\x7e]", "");
            params = json;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // HandelrAddCart expects the reply body as a String in msg.obj.
        new WebServicePOST(HolidayDetailItineraryActivity.this, new HandelrAddCart(), url, params).execute();
    }

    /**
     * A null reply does nothing. A field that fails to read from the JSON stays empty, and an
     * empty Status falls to the last branch, which shows the Message as it stands.
     */
    private class HandelrAddCart extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String apiResponse = (String) msg.obj;
            Log.d("test", "Response:" + apiResponse);
            if (apiResponse != null) {
                String Message = "", Status = "";
                try {
                    JSONObject jsonMainObj = new JSONObject(apiResponse);
                    Message = jsonMainObj.getString("Message");
                    Status = jsonMainObj.getString("Status");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The duplicate-package message is checked before Status, so it is shown whatever
                // the status is.
                if (Message.equalsIgnoreCase("This Package has already exist in cart.")) {
                    Toast.makeText(HolidayDetailItineraryActivity.this, Message, Toast.LENGTH_SHORT).show();
                } else if (Status.equals("0")) {
                    if (Message.equalsIgnoreCase("You cannot book this tour for Friday")) {
                        Toast.makeText(HolidayDetailItineraryActivity.this, "Package can not book for this date", Toast.LENGTH_SHORT).show();
                    }

                    else if (Message.toLowerCase().contains("successful")) {
                        Intent intent = new Intent(HolidayDetailItineraryActivity.this, ActivityShoppingCart.class);
                        intent.putExtra("IS_FROM_HOLIDAY", true);
                        startActivity(intent);
                        Hashtable<String, Object> properties = new Hashtable<String, Object>();

                        // The parse pattern expects FORMAT5 output to be MM-dd-yyyy. Epoch seconds
                        // are getTime()/1000, so 1,700,000,000,000 ms becomes 1700000000. A parse
                        // failure only logs, and both date keys are left out.
                        String startDate = RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1_Holiday, RaynaUtils.DATE_FORMAT.FORMAT5, PackagePref.getInstance(HolidayDetailItineraryActivity.this).getTRAVEL_DATE());
                        String EndDate = RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1_Holiday, RaynaUtils.DATE_FORMAT.FORMAT5, PackagePref.getInstance(HolidayDetailItineraryActivity.this).getEND_DATE());
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
                            Date startDateTime = sdf.parse(startDate);
                            Date endDateTime = sdf.parse(EndDate);
                            properties.put("checkindate", startDateTime.getTime() / 1000 + "");
                            properties.put("checkoutdate", endDateTime.getTime() / 1000 + "");
                        } catch (Exception e) {
                            Log.d("test", "exception " + e.toString());
                        }

                        properties.put("service", "Packages");
                        properties.put("Adult", PackagePref.getInstance(HolidayDetailItineraryActivity.this).getPACKAE_TOTAL_ADULT());
                        properties.put("Child", PackagePref.getInstance(HolidayDetailItineraryActivity.this).getPACKAE_TOTAL_CHILD());
                        properties.put("Des_ city", PackagePref.getInstance(HolidayDetailItineraryActivity.this).getCITY_Name());
                        properties.put("Room Type", HolidayTourModel.getInstance().getSelectedRoom().getRoomTypeName());
                        properties.put("Meal Type", HolidayTourModel.getInstance().getSelectedRoom().getMealName());
                        AppPreference appPreference = new AppPreference(HolidayDetailItineraryActivity.this);
                        if (appPreference.getLoginFlag()) {
                            properties.put("Cust_Name", appPreference.getUserName());
                            properties.put("Email", appPreference.getEmail());
                        }
                        // Adds the five totals from ShoppingCartManger to btouPckPrice; unboxing
                        // needs btouPckPrice to have been set, which initviews does.
                        Double totalCartPrice = ShoppingCartManger.getShoppingCartManager().getTotalTourPrice() + ShoppingCartManger.getShoppingCartManager().getTotalVisaPrice() + ShoppingCartManger.getShoppingCartManager().getTotalHotelPrice()
                                + ShoppingCartManger.getShoppingCartManager().getTotalPkgHotelPrice() + ShoppingCartManger.getShoppingCartManager().getTotalPkgTourPrice();
                        btouPckPrice = btouPckPrice + totalCartPrice;
                        Log.d("test", "Betaout addProductsToCartWithProperties");
                    } else {
                        Toast.makeText(HolidayDetailItineraryActivity.this, "Package For" + Message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(HolidayDetailItineraryActivity.this, Message, Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    /**
     * Builds a single room search for the first selected hotel. Each room of ModelRoomData is
     * copied field by field into a new RoomDatum, with fixed flags for package, available and
     * mobile, a 1 to 5 star range, and the current device time. Nationality and residency both use
     * CountryCode, which initviews reads from the country-name preference.
     */
    private List<SetterPackageXmlHotelRoomSearch> getHotelSearchData() {
        List<SetterPackageXmlHotelRoomSearch> hotelsearch = new ArrayList<SetterPackageXmlHotelRoomSearch>();

        SetterPackageXmlHotelRoomSearch setterPackageXmlHotelRoomSearch = new SetterPackageXmlHotelRoomSearch();
        SetterPackageXmlHotelPayload setterPackageXmlHotelPayload = new SetterPackageXmlHotelPayload();

        setterPackageXmlHotelRoomSearch.setAgentID(ModelWhiteLableAPIDetails
                .geInstance().getSetterWhiteLableAPIDetails().getHome().get(0)
                .getAgentId() + "");

        String checkoutdate = RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1_Holiday, RaynaUtils.DATE_FORMAT.FORMAT5, PackagePref.getInstance(HolidayDetailItineraryActivity.this).getEND_DATE());
        String checkin = RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1_Holiday, RaynaUtils.DATE_FORMAT.FORMAT5, date);
        setterPackageXmlHotelRoomSearch.setCheckOutDate(checkoutdate);
        setterPackageXmlHotelRoomSearch.setCheckInDate(checkin);
        setterPackageXmlHotelRoomSearch.setCityID(PackagePrefPassingDeatail.getInstance(HolidayDetailItineraryActivity.this).getCITY_ID());
        setterPackageXmlHotelRoomSearch.setCountryID(PackagePrefPassingDeatail.getInstance(HolidayDetailItineraryActivity.this).getCOUNTRY_ID());
        setterPackageXmlHotelRoomSearch.setCityName(cityName);
        setterPackageXmlHotelRoomSearch.setCountryCode(CountryCode);
        setterPackageXmlHotelRoomSearch.setHotelID(HolidayTourModel.getInstance().getSelectedHotelList().get(0).getOwnsystemHotelId());
        setterPackageXmlHotelRoomSearch.setHotelName(HolidayTourModel.getInstance().getSelectedHotelList().get(0).getHotelName());
        setterPackageXmlHotelRoomSearch.setIsPackage("1".toString());
        setterPackageXmlHotelRoomSearch.setIsAvailable("1".toString());
        setterPackageXmlHotelRoomSearch.setIsB2BOrB2C("0".toString());
        setterPackageXmlHotelRoomSearch.setIsMobile("1".toString());
        setterPackageXmlHotelRoomSearch.setLocation("");
        setterPackageXmlHotelRoomSearch.setNationality(CountryCode);
        setterPackageXmlHotelRoomSearch.setResidency(CountryCode);
        setterPackageXmlHotelRoomSearch.setMappingId(HolidayTourModel.getInstance().getSelectedHotelList().get(0).getMappingId());
        setterPackageXmlHotelRoomSearch.setIsSearchFor(HolidayTourModel.getInstance().getSelectedHotelList().get(0).getSupplierName());

        // Parsing and converting back normalizes the night count, so "04" becomes "4"; a
        // non-numeric value throws.
        setterPackageXmlHotelRoomSearch.setNoofNights(Integer.parseInt(PackagePref.getInstance(HolidayDetailItineraryActivity.this).getNO_NIGHTS()) + "");
        List<RoomDatum> rooms = new ArrayList<RoomDatum>();
        for (int i = 0; i < ModelRoomData.getInstance().getRoomData().getRoomData().size(); i++) {
            RoomDatum setterPackageXmlHotelRoomDatum = new RoomDatum();
            setterPackageXmlHotelRoomDatum.setRoomNo(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getRoomNo());
            setterPackageXmlHotelRoomDatum.setRoomName(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getRoomName());
            setterPackageXmlHotelRoomDatum.setRoomType(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getRoomType());
            setterPackageXmlHotelRoomDatum.setNoofAdults(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getNoofAdults());
            setterPackageXmlHotelRoomDatum.setNoofChild(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getNoofChild());
            setterPackageXmlHotelRoomDatum.setChild1Age(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getChild1Age());
            setterPackageXmlHotelRoomDatum.setChild2Age(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getChild2Age());
            rooms.add(setterPackageXmlHotelRoomDatum);
        }
        setterPackageXmlHotelRoomSearch.setRooms(rooms);
        setterPackageXmlHotelRoomSearch.setStarEnd("5".toString());
        setterPackageXmlHotelRoomSearch.setStarStart("1".toString());
        setterPackageXmlHotelRoomSearch.setUserName("");
        setterPackageXmlHotelRoomSearch.setHotelType("available");

        setterPackageXmlHotelRoomSearch.setCurrentDate(checkInOutDateFormat());
        setterPackageXmlHotelRoomSearch.setIsPackage("1");
        hotelsearch.add(setterPackageXmlHotelRoomSearch);
        return hotelsearch;
    }

    /**
     * Formats the current device time as yyyy/MM/dd/hh/mm. hh is the 12-hour clock, so 14:05 and
     * 02:05 give the same hh/mm part. If formatting throws, "" is returned.
     */
    private String checkInOutDateFormat() {

        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd/hh/mm");
        dateFormat.setLenient(false);
        Date today = new Date();
        String currentDateTime = "";
        try {
            currentDateTime = dateFormat.format(today);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return currentDateTime;
    }

}
