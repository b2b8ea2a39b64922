/*
 * Shows the stored user's bookings in a list and lets the user narrow them by service and status.
 * On creation it sets up the toolbar. When a user id is stored, it posts a GuestUserBookingList
 * request on a background task. HandlerBookingListResponse receives the JSON string, parses it,
 * merges combo rows, sorts them newest first, stores the result in the MyBookingManager singleton
 * and binds a fresh MyBookingListAdapter. The filter dialog builds an ExpandableFliterMyBooking
 * adapter whose flags getDataAppropriateByFilter checks against that stored list, so filtering has
 * data only after a response has been handled.
 */
package com.valrilio.goa.booking;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import com.google.gson.Gson;
import com.valrilio.goa.Adapters.MyBookingListAdapter;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.AppPreference;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.booking.adapters.ExpandableFliterMyBooking;
import com.valrilio.goa.booking.setters.BookingListObject;
import com.valrilio.goa.commonpayload.CommonPayload;
import com.valrilio.goa.commonpayload.Payload;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.thread.ThreadGetResponsePost;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class MyBookingListActivity extends Activity implements View.OnClickListener {

    private final String TAG = MyBookingListActivity.class.getSimpleName();
    private ListView myBookingListView;
    private TextView mEmpTextView, tiltleTxt;
    private ProgressBar mProgressBar ;
    /**
     * userId is read from AppPreference in mobileMode; a null or empty value skips the first fetch
     * entirely.
     */
    private String userId, referenceNo;
    /**
     * Stays null until a response has been parsed, which is why the filter apply and reset paths
     * check it before updating the list.
     */
    private MyBookingListAdapter myBookingListAdapter;
    private ImageButton reloadImageButton ;
    private Button retryButton;
    private ImageView backArrowImage;
    private Toolbar toolbar;

    /*Expandable*/
    private ExpandableListView expandableListView;
    /**
     * Rebuilt each time the filter dialog opens; getDataAppropriateByFilter reads its flags, so
     * showFilterDialog must have run first, as it does on the Apply path.
     */
    private ExpandableFliterMyBooking expandableFilterListAdapter;
    /**
     * Parallel to expandableListDetail: the title at index n names the group whose child statuses
     * sit at index n of the detail list.
     */
    private List<String> expandableListTitle;
    private ArrayList<ArrayList<String>> expandableListDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Thread.setDefaultUncaughtExceptionHandler is the process-wide default, so while the
        // controller flag is set, uncaught exceptions on any thread reach DefaultExceptionHandler
        // built with this activity.
        if(RaynaController.isHandleException)
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(MyBookingListActivity.this));
        mobileMode();
    }

    /**
     * Inflates the layout and wires the custom toolbar: a filter icon pinned to the right, a back
     * arrow and the title. The progress bar is shown before the fetch starts and is hidden by the
     * response handler.
     */
    private void mobileMode() {
        Log.d(TAG, "Mobile Mode : ");
        setContentView(R.layout.my_booking_list_activity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        ImageView ivFilter = (ImageView)toolbar.findViewById(R.id.filter_image);
        RelativeLayout.LayoutParams filterLayoutParams = (RelativeLayout.LayoutParams) ivFilter.getLayoutParams();
        ivFilter.setVisibility(View.VISIBLE);
        ivFilter.setImageDrawable(getResources().getDrawable(R.drawable.ic_rayna_filter));
        filterLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // A 15 dp margin becomes 30 px at density 2.0 and 23 px at density 1.5, through
        // dpToPixel's rounding.
        filterLayoutParams.rightMargin = dpToPixel(15);
        ivFilter.setOnClickListener(this);

        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_text);
        backArrowImage = (ImageView)toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);

        backArrowImage.setOnClickListener(this);
        tiltleTxt = (TextView) toolbar.findViewById(R.id.toolbar_text);
        toolbarTitle.setText("My Trips");

        myBookingListView = (ListView) findViewById(R.id.my_booking_list);

        mProgressBar = (ProgressBar) findViewById(R.id.booking_list_progressBar);
        // MULTIPLY blends the spinner's own colours with light grey, tinting it without replacing
        // its shape.
        mProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.light_grey), PorterDuff.Mode.MULTIPLY);
        mEmpTextView = (TextView) findViewById(R.id.emptyText);
        reloadImageButton = (ImageButton) findViewById(R.id.online_booking_reload_button);
        mProgressBar.setVisibility(View.VISIBLE);
        AppPreference appPreference = new AppPreference(this);
        userId = appPreference.getUserId();
        if(userId != null && !userId.isEmpty())
            getBookingList();
        reloadImageButton.setOnClickListener(this);
    }

    /**
     * Builds a CommonPayload with the stored token and the API name, plus a Payload carrying the
     * B2C flag, the guest id and the agent id. It serializes the whole object with Gson and posts
     * it on ThreadGetResponsePost. The result arrives later in HandlerBookingListResponse.
     */
    private void getBookingList() {
        Log.d("test", "get booking list");
        String url = getResources().getString(R.string.urlCommonAPIWeb);

       CommonPayload commonpayload = new CommonPayload();
        commonpayload.setToken(Pref.getInstance(this).getToken());
        commonpayload.setApiname("GuestUserBookingList");

        Payload payload = new Payload();
        payload.setIsB2C(true);
        AppPreference appPreference = new AppPreference(RaynaController.getInstance().getApplicationContext());
        payload.setGuestId(appPreference.getUserId());
        // The agent id comes from the first home entry of the white-label details; concatenating
        // it with an empty string gives its string form, whatever its type.
        payload.setAgentId(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId()+"");

        commonpayload.setPayload(payload);

           Gson gson = new Gson();
           String data = gson.toJson(commonpayload);
           Log.d("test", "Payload:" + data);
            // The handler is created here, on the thread that calls getBookingList, which is the
            // UI thread in every shown caller, so handleMessage may touch views.
            new ThreadGetResponsePost(MyBookingListActivity.this, new HandlerBookingListResponse(), url, data).execute();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The framework's home/up item behaves like the system Back action.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /*implementing onclicklistener*/
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.online_booking_reload_button) {
            // Swaps the reload button for the spinner before refetching, so the user sees progress
            // instead of the retry control.
            reloadImageButton.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            getBookingList();
        }else if(v.getId() == R.id.sliding_drawer){
            // The toolbar back arrow closes this screen directly instead of going through
            // onBackPressed.
            finish();

        }  else if(v.getId() == R.id.filter_image){
            showFilterDialog();
        }
    }

    /**
     * Opens a full-screen translucent dialog holding the expandable status filter. Reset dismisses
     * it and restores the full stored list. Apply dismisses it and shows the filtered list.
     */
    public void showFilterDialog(){

       final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.filter_layout);

        // Must run before the adapter is built, because it replaces the title and detail lists
        // that the adapter receives.
        prepareListData();
        expandableListView = (ExpandableListView) dialog.findViewById(R.id.lvExp);
        expandableFilterListAdapter = new ExpandableFliterMyBooking(this, expandableListTitle, expandableListDetail);
        expandableListView.setAdapter(expandableFilterListAdapter);

        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {
                // Collapses every other group so that at most one is open; for example, expanding
                // Visa at index 1 collapses indexes 0, 2 and 3.
                for (int k = 0; k < expandableListTitle.size(); k++) {
                    if (k != i) {
                        expandableListView.collapseGroup(k);
                    }
                }
            }
        });

        Button btnFilterReset = (Button) dialog.findViewById(R.id.filterResetBtn);
        btnFilterReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Clears the adapter's flags, then rebinds the full stored list; when no list
                // adapter exists yet, there is nothing to restore.
                expandableFilterListAdapter.clearAllFilters();
                if (myBookingListAdapter != null)
                    myBookingListAdapter.updatedData(MyBookingManager.getInstance().getBookingList());
            }
        });

        Button btnFilterApply = (Button) dialog.findViewById(R.id.filterApplayBtn);
        btnFilterApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The spinner is shown before the synchronous filter pass; showDataAsperttheFilter
                // hides it again when it finishes.
                mProgressBar.setVisibility(View.VISIBLE);
                showDataAsperttheFilter();
            }
        });
        dialog.show();
    }


    /**
     * Pushes the filtered list into the bound adapter. getDataAppropriateByFilter returns a
     * non-null list on every shown path, so the empty text here appears only when no adapter has
     * been bound yet.
     */
    private void showDataAsperttheFilter(){

        ArrayList<BookingListObject> arrayListBookingList = getDataAppropriateByFilter();
        if (arrayListBookingList != null && myBookingListAdapter != null) {
            myBookingListAdapter.updatedData(arrayListBookingList);
        } else {
            mEmpTextView.setVisibility(View.VISIBLE);
        }
        mProgressBar.setVisibility(View.GONE);
    }

    int dpToPixel(int dp){
        // Scales by screen density and adds 0.5 before truncating, which rounds to the nearest
        // pixel: 15 dp at density 1.5 gives 22.5 + 0.5 = 23.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
    /**
     * Recreates both lists on every dialog open with four groups: Tour, Visa, Holidays and Hotel.
     * Each detail list holds the status labels for the group at the same index.
     */
    private void prepareListData() {
        List<String> group = new ArrayList<String>();
        expandableListTitle = new ArrayList<String>();
        expandableListDetail = new ArrayList<ArrayList<String>>();


        // Adding group titles
        expandableListTitle.add("Tour");
        expandableListTitle.add("Visa");
        expandableListTitle.add("Holidays");
        expandableListTitle.add("Hotel");

        ArrayList<String> tourStatuses = new ArrayList<String>();
        tourStatuses.add("On Request");
        tourStatuses.add("Vouchered");
        tourStatuses.add("Completed");
        tourStatuses.add("Cancelled");
        tourStatuses.add("Payment Decline");
        expandableListDetail.add(tourStatuses);

        ArrayList<String> visaStatuses = new ArrayList<String>();
        visaStatuses.add("Application In process");
        expandableListDetail.add(visaStatuses);

        ArrayList<String> holidayStatuses = new ArrayList<String>();
        holidayStatuses.add("Vouchered");
        holidayStatuses.add("Completed");
        holidayStatuses.add("Cancelled");
        expandableListDetail.add(holidayStatuses);

        ArrayList<String> hotelStatuses = new ArrayList<String>();
        hotelStatuses.add("On Request");
        hotelStatuses.add("Vouchered");
        hotelStatuses.add("Completed");
        hotelStatuses.add("Cancelled");
        expandableListDetail.add(hotelStatuses);

    }

    /**
     * Reads thirteen flags from the filter adapter, then scans the stored booking list and keeps
     * each booking whose status and service match an enabled flag. When the stored list is null,
     * the scan is skipped and an empty list is returned with the empty text shown.
     */
    public ArrayList<BookingListObject> getDataAppropriateByFilter(){

        boolean tourOR  = expandableFilterListAdapter.isTourOnRequest();
        boolean tourVouchered  = expandableFilterListAdapter.isTourVouchered();
        boolean tourCompleted  = expandableFilterListAdapter.isTourComplted();
        boolean tourCancelled  = expandableFilterListAdapter.isTourCancelled();
        boolean tourPD  = expandableFilterListAdapter.isTourPaymentDeclined();
        boolean visaAP = expandableFilterListAdapter.getIsApplicationProcess();

        boolean pckgVouchered  = expandableFilterListAdapter.isPckgVouchered();
        boolean pckgCompletd  = expandableFilterListAdapter.isPckgComplted();
        boolean pckgCancelled  = expandableFilterListAdapter.isPckgCancelled();

        boolean hotelOn  = expandableFilterListAdapter.isHotelOnRequest();
        boolean hotelVouchered  = expandableFilterListAdapter.isHotelVouchered();
        boolean hotelCompltd  = expandableFilterListAdapter.isHotelComplted();
        boolean hotelCancelled  = expandableFilterListAdapter.isHotelCancelled();

        ArrayList<BookingListObject> arrayTempFilterList = new ArrayList<>();

        ArrayList<BookingListObject> arrayActualBookingList = MyBookingManager.getInstance().getBookingList();

        if(arrayActualBookingList != null) {
            int i = 0;
            for (i = 0; i < arrayActualBookingList.size(); i++) {

                // Each test pairs one status with one service, both compared case-insensitively.
                // Because every pair is distinct, a booking matches at most one test, so it is
                // added at most once and the stored newest-first order is kept.
                if (tourOR && (arrayActualBookingList.get(i).getBookingStatus().equalsIgnoreCase("On Request") && arrayActualBookingList.get(i).getServiceName().equalsIgnoreCase("Tour"))) {
                    arrayTempFilterList.add(arrayActualBookingList.get(i));
                }
                if(tourVouchered && (arrayActualBookingList.get(i).getBookingStatus().equalsIgnoreCase("Vouchered") && arrayActualBookingList.get(i).getServiceName().equalsIgnoreCase("Tour"))){
                    arrayTempFilterList.add(arrayActualBookingList.get(i));
                }
                if(tourCompleted && (arrayActualBookingList.get(i).getBookingStatus().equalsIgnoreCase("Completed") && arrayActualBookingList.get(i).getServiceName().equalsIgnoreCase("Tour"))){
                    arrayTempFilterList.add(arrayActualBookingList.get(i));
                }
                if(tourCancelled && (arrayActualBookingList.get(i).getBookingStatus().equalsIgnoreCase("Cancelled") && arrayActualBookingList.get(i).getServiceName().equalsIgnoreCase("Tour"))){
                    arrayTempFilterList.add(arrayActualBookingList.get(i));
                }
                if(tourPD && (arrayActualBookingList.get(i).getBookingStatus().equalsIgnoreCase("Payment Declined") && arrayActualBookingList.get(i).getServiceName().equalsIgnoreCase("Tour"))){
                    arrayTempFilterList.add(arrayActualBookingList.get(i));
                }

                if(visaAP && (arrayActualBookingList.get(i).getBookingStatus().equalsIgnoreCase("In Process") && arrayActualBookingList.get(i).getServiceName().equalsIgnoreCase("Visa"))){
                    arrayTempFilterList.add(arrayActualBookingList.get(i));
                }

                if(pckgVouchered && (arrayActualBookingList.get(i).getBookingStatus().equalsIgnoreCase("Vouchered") && arrayActualBookingList.get(i).getServiceName().equalsIgnoreCase("Package"))){
                    arrayTempFilterList.add(arrayActualBookingList.get(i));
                }

                if(pckgCancelled && (arrayActualBookingList.get(i).getBookingStatus().equalsIgnoreCase("Cancelled") && arrayActualBookingList.get(i).getServiceName().equalsIgnoreCase("Package"))){
                    arrayTempFilterList.add(arrayActualBookingList.get(i));
                }
                if(pckgCompletd && (arrayActualBookingList.get(i).getBookingStatus().equalsIgnoreCase("Completed") && arrayActualBookingList.get(i).getServiceName().equalsIgnoreCase("Package"))){
                    arrayTempFilterList.add(arrayActualBookingList.get(i));
                }

                if(hotelOn && (arrayActualBookingList.get(i).getBookingStatus().equalsIgnoreCase("On Request") && arrayActualBookingList.get(i).getServiceName().equalsIgnoreCase("Hotel"))){
                    arrayTempFilterList.add(arrayActualBookingList.get(i));
                }
                if(hotelVouchered && (arrayActualBookingList.get(i).getBookingStatus().equalsIgnoreCase("Vouchered") && arrayActualBookingList.get(i).getServiceName().equalsIgnoreCase("Hotel"))){
                    arrayTempFilterList.add(arrayActualBookingList.get(i));
                }
                if(hotelCompltd && (arrayActualBookingList.get(i).getBookingStatus().equalsIgnoreCase("Completed") && arrayActualBookingList.get(i).getServiceName().equalsIgnoreCase("Hotel"))){
                    arrayTempFilterList.add(arrayActualBookingList.get(i));
                }
                if(hotelCancelled && (arrayActualBookingList.get(i).getBookingStatus().equalsIgnoreCase("Cancelled") && arrayActualBookingList.get(i).getServiceName().equalsIgnoreCase("Hotel"))){
                    arrayTempFilterList.add(arrayActualBookingList.get(i));
                }

            }

            // With no flag enabled, the whole stored list is returned as is, and the empty-text
            // update below is bypassed.
            if(!tourOR && !tourVouchered && !tourCompleted && !tourCancelled && !tourPD && !visaAP && !pckgVouchered && !pckgCancelled && !pckgCompletd && !hotelOn && !hotelVouchered && !hotelCompltd && !hotelCancelled){
                return arrayActualBookingList;
            }


        }

        Log.d("test", "booking list size:"+arrayTempFilterList.size());

        // Shows the empty text when no booking matched the enabled flags and hides it otherwise.
        if (arrayTempFilterList.size() > 0)
           mEmpTextView.setVisibility(View.GONE);
        else
            mEmpTextView.setVisibility(View.VISIBLE);

        return arrayTempFilterList;
    }

    /**
     * Runs on the thread whose looper it was created with, the UI thread in getBookingList. It
     * parses the response, merges combo rows, sorts them, stores them in MyBookingManager and
     * binds a new list adapter.
     */
    public class HandlerBookingListResponse extends Handler {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            mProgressBar.setVisibility(View.GONE);
            // The response body arrives in obj as a String; when it is null, only the spinner is
            // hidden and the list is left as it was.
            String response = (String) msg.obj;
            Log.d("test", "response:" + response);
            if (response != null) {
                // When BookingParser returns null, nothing past this point runs, so the stored
                // list and the adapter stay unchanged.
                ArrayList<BookingListObject> mList = BookingParser.getBookingList(response);
                if (mList != null) {

                    ArrayList<BookingListObject> mMyBookingList = new ArrayList<BookingListObject>();
                    // A single formatter and Calendar are reused for every row, since each
                    // iteration overwrites the calendar's time before reading it.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                    Calendar cal = Calendar.getInstance();

                    for(int i=0; i<mList.size(); i++){

                        String bookingDate = mList.get(i).getBookingDate();
                        long dateInLong = 0;
                        // A value shaped like yyyy-MM-ddTHH:mm:ss is split at T, and the two
                        // halves are rejoined with a space to fit the formatter's pattern.
                        String[] splitBD = bookingDate.split("T");
                        try {
                            cal.setTime(simpleDateFormat.parse(splitBD[0] + " " + splitBD[1]));
                            dateInLong = cal.getTimeInMillis();

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // A date that fails to parse keeps 0, so that booking sorts after all the
                        // dated ones.
                        mList.get(i).setDateInLong(dateInLong);

                        // Combo bookings sharing a reference number are merged into one entry
                        if(mList.get(i).getComboName() != null && !mList.get(i).getComboName().equalsIgnoreCase("")) {
                            // Linear search of the entries kept so far for the same reference
                            // number and combo name, both compared case-insensitively; on a match,
                            // k holds that entry's index.
                            boolean isFound = false;
                            int k=0;
                            for (k = 0; k < mMyBookingList.size(); k++) {
                                if(mMyBookingList.get(k).getComboName() != null && mList.get(i).getReferenceNo().equalsIgnoreCase(mMyBookingList.get(k).getReferenceNo())
                                        && mList.get(i).getComboName().equalsIgnoreCase(mMyBookingList.get(k).getComboName())){
                                    isFound = true;
                                    break;
                                }
                            }

                            // The first row of a combo becomes the kept entry and records its own
                            // booking id; later rows only add their ids. For example, rows 101 and
                            // 102 with reference R1 and combo C give one entry with ids [101,
                            // 102].
                            if(!isFound){
                                Log.d("test","ref no found ");
                                BookingListObject objTemp = mList.get(i);
                                objTemp.getBookingIds().add(objTemp.getBookingId());
                                mMyBookingList.add(objTemp);
                            }else{

                                Log.d("test","ref found ");
                                if(k!=-1)
                                    mMyBookingList.get(k).getBookingIds().add(mList.get(i).getBookingId());
                            }
                        }else{
                            // A row without a combo name is always kept as its own entry, and its
                            // own id is added to its booking ids.
                            BookingListObject objTemp = mList.get(i);
                            objTemp.getBookingIds().add(objTemp.getBookingId());
                            mMyBookingList.add(objTemp);
                        }
                    }

                    // Newest bookings first
                    Collections.sort(mMyBookingList, new Comparator<BookingListObject>() {
                        @Override
                        public int compare(BookingListObject lhs, BookingListObject rhs) {

                            // Swapping the operands gives descending order: a booking at 2000 ms
                            // sorts before one at 1000 ms.
                            return rhs.getDateInLong().compareTo(lhs.getDateInLong());
                        }
                    });



                    // Stored in the singleton so that the filter and reset paths read this merged,
                    // sorted list later.
                    MyBookingManager.getInstance().setmMyBookingList(mMyBookingList);

                   mEmpTextView.setVisibility(View.GONE);
                   reloadImageButton.setVisibility(View.GONE);
                    myBookingListView.setVisibility(View.VISIBLE);
                    // A new adapter is bound on every handled response, replacing any earlier one
                    // that the filter paths had updated.
                    myBookingListAdapter = new MyBookingListAdapter(MyBookingListActivity.this, MyBookingManager.getInstance().getBookingList());
                    myBookingListView.setAdapter(myBookingListAdapter);
                }
            }

        }
    }
}
