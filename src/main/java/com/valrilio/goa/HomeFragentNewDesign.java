/*
 * Builds the home screen: four service buttons that open tour, transfer, holiday or visa flows,
 * and a banner carousel that scrolls on its own. `initViews` wires the views and hides buttons
 * according to the first home entry of the `ModelWhiteLableAPIDetails` singleton. It then fills
 * the pager from a fixed JSON banner list through `BannerParser` and `SlidingImage_Adapter`. A
 * shared `Handler` runs `runnable` every `delay` milliseconds to advance the page. The lifecycle
 * methods start that loop on resume and cancel it on pause, view destruction and detach.
 */
package com.valrilio.goa;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.banner.BannerImage;
import com.valrilio.goa.banner.adapters.SlidingImage_Adapter;
import com.valrilio.goa.banner.parser.BannerParser;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.tourmodule.ActivitySelectTourCity;
import com.valrilio.goa.visamodule.ActivityVisaCategories;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import javax.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;

public class HomeFragentNewDesign extends Fragment implements View.OnClickListener {
    private String destination;
    LinearLayout relLayHomeHotel, linLayVisa, linLayHoliday, linlayTour, linLayBtns;
    ProgressBar progressBar;
    private float layoutWeightSum = 4;
    private ViewPager mPager;
    /**
     * Static, so the page position is shared by every instance and outlives a recreated fragment;
     * it is written both by the swipe listener and by the auto-advance runnable.
     */
    private static int currentPage = 0;
    /**
     * Static page count, set from the parsed banner list size, which the runnable uses to know
     * when to wrap back to page 0.
     */
    private static int NUM_PAGES = 0;
    private ArrayList<LinearLayout> layouts = new ArrayList<LinearLayout>();
    private CirclePageIndicator indicator;
    TextView txtActivities, txtHolidays, txtVisa, txtHoteHome;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the controller flag is on, this replaces the process-wide default uncaught
        // exception handler, which affects every thread and not just this screen.
        if (RaynaController.isHandleException)
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(getActivity()));
        // Created here, before the view exists, because `onResume`, which always runs after
        // `onCreateView`, posts `runnable` on it and would throw if it were still null.
        handler = new Handler();
        View view = inflater.inflate(R.layout.layout_home_fragment_new, container, false);
        initViews(view);


        return view;

    }


    private void initViews(View view) {
        linLayHoliday = (LinearLayout) view.findViewById(R.id.linLay_Holiday_btn);
        linlayTour = (LinearLayout) view.findViewById(R.id.linLay_Activity_btn);
        linLayVisa = (LinearLayout) view.findViewById(R.id.linLay_Visa_btn);
        relLayHomeHotel = (LinearLayout) view.findViewById(R.id.linLay_Hotel_btn);
        linLayBtns = (LinearLayout) view.findViewById(R.id.linLayBtns);
        mPager = (ViewPager) view.findViewById(R.id.pager);
        indicator = (CirclePageIndicator) view.findViewById(R.id.indicator);
        progressBar = (ProgressBar) view.findViewById(R.id.home_progress_bar);
        // You can get currently showing page from onPageSelected call
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps `currentPage` in step with manual swipes, so the next auto-advance
                // continues from the page the user chose instead of jumping back.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        txtActivities = (TextView) view.findViewById(R.id.txtActivitiesHome);
        txtHolidays = (TextView) view.findViewById(R.id.txtHolidaysHome);
        txtVisa = (TextView) view.findViewById(R.id.txtVisaHome);
        txtHoteHome = (TextView) view.findViewById(R.id.txtHoteHome);

        // Turns on marquee scrolling for each button label so long service names scroll instead of
        // being cut off.
        RaynaController.getInstance().marqueeTextView(txtActivities);
        RaynaController.getInstance().marqueeTextView(txtHolidays);
        RaynaController.getInstance().marqueeTextView(txtVisa);
        RaynaController.getInstance().marqueeTextView(txtHoteHome);

        Fonts.getInstance().setTextViewFont(txtActivities, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txtVisa, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txtHolidays, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txtHoteHome, Fonts.MUSEO_1);

        // These three flags are forced to true before any check below, so the holiday, visa and
        // hotel buttons always stay visible; only the tour flag comes from the loaded
        // configuration.
        ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).setHolidays(true);
        ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).setVisa(true);
        ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).setHotel(true);

        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails() != null) {
            ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getMyBooking().booleanValue();
            // For each service whose flag is false, its button is hidden and the row's weight sum
            // is set to `layoutWeightSum - 1`, so 4 becomes 3 for each hidden button.
            if (!ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getTour()) {
                linlayTour.setVisibility(View.GONE);
                linLayBtns.setWeightSum(layoutWeightSum - 1);
            }
            if (!ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHolidays()) {
                linLayHoliday.setVisibility(View.GONE);
                linLayBtns.setWeightSum(layoutWeightSum - 1);
            }
            if (!ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getVisa()) {
                linLayVisa.setVisibility(View.GONE);
                linLayBtns.setWeightSum(layoutWeightSum - 1);
            }
            if (!ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHotel()) {
                relLayHomeHotel.setVisibility(View.GONE);
                linLayBtns.setWeightSum(layoutWeightSum - 1);
            }
            // When the blog flag is false, the home image is made visible.
            if (!ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getBlog()) {

                view.findViewById(R.id.home_image).setVisibility(View.VISIBLE);

            }


            // Clears the coupon-code flag on the shared home configuration, so other screens that
            // read it see it as off after this screen has loaded.
            ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).setCoupenCode(false);
        }
        // All four buttons share this fragment as their listener, and `onClick` tells them apart
        // by view id.
        view.findViewById(R.id.linLay_Holiday_btn).setOnClickListener(this);


        view.findViewById(R.id.linLay_Activity_btn).setOnClickListener(this);


        view.findViewById(R.id.linLay_Visa_btn).setOnClickListener(this);


        view.findViewById(R.id.home_image).setOnClickListener(this);
        relLayHomeHotel.setOnClickListener(this);

        Log.d("test", "test q");
        // Logs a view-item-list analytics event tagged with service type "Tour" each time the
        // views are built.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle bundle = new Bundle();
        bundle.putString("ServiveType", "Tour");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, bundle);
        // Must run after `mPager` and `indicator` are found above, since it sets the pager adapter
        // and binds the indicator.
        getBannerList();

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onClick(View view) {

        // The home image also has this listener, but no case matches its id, so tapping it does
        // nothing here.
        switch (view.getId()) {

            case R.id.linLay_Activity_btn:
                Intent intentActivity = new Intent(getActivity(), ActivitySelectTourCity.class);
                intentActivity.putExtra("category_for_tour", "Activities");
                startActivity(intentActivity);

                break;

            case R.id.linLay_Holiday_btn:

                RaynaUtils.showDialogHoliday(getActivity());

                break;


            // The hotel button opens the same city picker as activities, told apart only by the
            // "Transfers" category extra.
            case R.id.linLay_Hotel_btn:
                Intent intentHotel = new Intent(getActivity(), ActivitySelectTourCity.class);
                intentHotel.putExtra("category_for_tour", "Transfers");
                startActivity(intentHotel);
                break;
            case R.id.linLay_Visa_btn:
                Intent intentVisa = new Intent(getActivity(), ActivityVisaCategories.class);
                startActivity(intentVisa);

                break;
        }


    }


    private Handler handler;

    /**
     * Parses an inline array of five banner entries, sets the page count and adapter, and binds
     * the indicator. Any exception is caught and printed, which leaves the carousel empty.
     */
    public void getBannerList() {
        try {
            JSONArray jsonArray = (new JSONArray("[\n" +
                    "  {\n" +
                    "    \"ID\": 1,\n" +
                    "    \"ImagePath\": \"https://cdn.example/assets/img/images/Dubai%20City.jpg\",\n" +
                    "    \"URL\": \"\",\n" +
                    "    \"ImageTitle\": \"\"\n" +
                    "  },\n" +
                    "  {\n" +
                    "    \"ID\": 2,\n" +
                    "    \"ImagePath\": \"https://cdn.example/assets/img/images/Kuala%20Lumpur.jpg\",\n" +
                    "    \"URL\": \"\",\n" +
                    "    \"ImageTitle\": \"\"\n" +
                    "  },\n" +
                    "  {\n" +
                    "    \"ID\": 3,\n" +
                    "    \"ImagePath\": \"https://cdn.example/assets/img/images/Singapore%20City.jpg\",\n" +
                    "    \"URL\": \"\",\n" +
                    "    \"ImageTitle\": \"\"\n" +
                    "  },\n" +
                    "  {\n" +
                    "    \"ID\": 4,\n" +
                    "    \"ImagePath\": \"https://cdn.example/assets/img/images/Bangkok.jpg\",\n" +
                    "    \"URL\": \"\",\n" +
                    "    \"ImageTitle\": \"\"\n" +
                    "  },\n" +
                    "  {\n" +
                    "    \"ID\": 5,\n" +
                    "    \"ImagePath\": \"https://cdn.example/assets/img/images/Pattaya.jpg\",\n" +
                    "    \"URL\": \"\",\n" +
                    "    \"ImageTitle\": \"\"\n" +
                    "  }\n" +
                    "]"));
            // Converted back to a string because `BannerParser` takes JSON text, not a
            // `JSONArray`.
            ArrayList<BannerImage> al = BannerParser.getBannerList(jsonArray.toString());
            NUM_PAGES = al.size();
            mPager.setAdapter(new SlidingImage_Adapter(getActivity(), al));
            float density = getResources().getDisplayMetrics().density;
            indicator.setViewPager(mPager);
            // The radius is given in pixels, so it is scaled by screen density; at density 2.0
            // this is 10 px, which is 5 dp.
            indicator.setRadius(5 * density);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Interval between automatic page turns; also the first wait after `onResume` posts the
     * runnable.
     */
    private int delay = 5000; //milliseconds

    /**
     * Handles a message whose `obj` holds banner JSON as a string and rebuilds the pager from it,
     * just as `getBannerList` does. A null payload is skipped, and a parse error is printed and
     * leaves the old adapter in place.
     */
    public class HandlerBannerResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String strBannerList = (String) msg.obj;
            Log.d("test", "Response:" + strBannerList);

            if (strBannerList != null) {

                try {
                    JSONArray banner = new JSONArray(strBannerList);
                    ArrayList<BannerImage> al = BannerParser.getBannerList(banner.toString());
                    NUM_PAGES = al.size();
                    mPager.setAdapter(new SlidingImage_Adapter(getActivity(), al));
                    float density = getResources().getDisplayMetrics().density;
                    indicator.setViewPager(mPager);
                    indicator.setRadius(5 * density);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Starts the auto-advance loop, and the runnable re-posts itself on each turn. Each exit
        // callback below removes it, so the loop stops when the fragment is no longer in the
        // foreground.
        handler.postDelayed(runnable, delay);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacks(runnable);
    }


    // Advances the banner pager one page at a time, wrapping to the first page
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Wraps at the last index: with 5 pages, `currentPage` 4 goes to 0 and any lower value
            // goes up by one. With 1 page, index 0 matches and stays 0.
            if (currentPage == NUM_PAGES - 1) {
                currentPage = 0;
            } else {
                currentPage++;
            }
            mPager.setCurrentItem(currentPage, true);
            // Schedules the next turn, so the loop keeps running until `removeCallbacks` is called
            // with this same runnable.
            handler.postDelayed(this, delay);
        }
    };
}
