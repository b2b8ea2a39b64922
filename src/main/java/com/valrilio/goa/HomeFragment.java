/*
 * Builds a home screen with a row of navigation tiles and an auto-advancing banner carousel.
 * onCreateView inflates the layout, registers the fragment with BannerImageManager and calls
 * initView. initView binds the views, asks for banners, hides tiles according to the white-label
 * settings and may assign a guest user id. The banner callbacks hide the spinner; a usable list
 * reaches setBanner, which fills the pager and starts a Timer. The timer and the indicator's page
 * listener both write the static currentPage, and onDestroyView stops the timer.
 */
package com.valrilio.goa;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.valrilio.goa.Utils.AppPreference;
import com.valrilio.goa.Utils.Utility;
import com.valrilio.goa.banner.BannerImage;
import com.valrilio.goa.banner.BannerImageManager;
import com.valrilio.goa.banner.adapters.SlidingImage_Adapter;
import com.valrilio.goa.blogs.ActivityBlog;
import com.valrilio.goa.booking.MyBookingActivity;
import com.valrilio.goa.booking.MyBookingListActivity;
import com.valrilio.goa.contactus.ActivityContactUs;
import com.valrilio.goa.holiday.HolidayCategoryActivity;
import com.valrilio.goa.hotel.activity.ActivityHotel;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.tourmodule.ActivitySelectTourCity;
import com.valrilio.goa.visamodule.ActivityVisaCategories;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.annotation.Nullable;

public class HomeFragment extends Fragment implements View.OnClickListener, BannerImageResponceListener {
    private final String TAG = "HomeFragment";
    /**
     * Page count of the current banner list, read by the auto-advance runnable as the modulus. It
     * is static, so every instance of this fragment shares it, as it does mPager and currentPage.
     */
    private static int NUM_PAGES;
    private static ViewPager mPager;
    /**
     * Index of the banner page on screen. The indicator listener sets it on manual swipes and the
     * timer runnable sets it on automatic ones, so the next tick always moves on from the page the
     * user last saw.
     */
    private static int currentPage = 0;
    private ArrayList<Integer> ImagesArray = new ArrayList<>();
    private ImageView tourImageButton, packageImageButton, visaImageButton, faqImageButton, myBookingButton,
            contactUsImageButton, travelIdeasImageView;
    private CirclePageIndicator indicator;
    private ProgressBar progressBar;
    private Gallery gallery;
    private View rootView;
    /**
     * Drives the banner auto-advance; it is null until setBanner runs and is set back to null in
     * onDestroyView.
     */
    private Timer swipeTimer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A phone always gets the layout, but a tablet gets it only in portrait. On a tablet in
        // landscape nothing is inflated and no banner listener is registered, so the method
        // returns whatever rootView already holds, which is null on a first creation.
        if (Utility.isTablet(getActivity())) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                Log.d(TAG, "Tablet Mode : ");
                rootView = inflater.inflate(R.layout.home_fragment_layout, container, false);
                BannerImageManager.getInstance().registerBannerListener(this);
                initView(rootView);
            }
        } else {
            Log.d(TAG, "Mobile Mode : ");
            rootView = inflater.inflate(R.layout.home_fragment_layout, container, false);
            BannerImageManager.getInstance().registerBannerListener(this);
            initView(rootView);
        }
        return rootView;
    }

    /**
     * Also starts the banner request, so one of the BannerImageResponceListener callbacks is
     * expected to arrive later and hide the progress bar shown here.
     */
    private void initView(View rootView) {
        progressBar = (ProgressBar) rootView.findViewById(R.id.home_progress_bar);
        mPager = (ViewPager) rootView.findViewById(R.id.pager);
        tourImageButton = (ImageView) rootView.findViewById(R.id.tourImageButton);
        packageImageButton = (ImageView) rootView.findViewById(R.id.packageImageButton);
        visaImageButton = (ImageView) rootView.findViewById(R.id.viasImageButton);
        faqImageButton = (ImageView) rootView.findViewById(R.id.faqImageButton);
        indicator = (CirclePageIndicator) rootView.findViewById(R.id.indicator);
        myBookingButton = (ImageView) rootView.findViewById(R.id.mybookingImageButton);
        contactUsImageButton = (ImageView) rootView.findViewById(R.id.contactusImageButton);
        travelIdeasImageView = (ImageView) rootView.findViewById(R.id.home_image);
        // The request is sent only after progressBar and the other views are bound, because the
        // callbacks dereference progressBar, mPager and indicator.
        BannerImageManager.getInstance().sendBannerRequest(getActivity());
        // MULTIPLY tints the spinner's drawable with the light grey colour. It then stays visible
        // until a banner callback sets it to GONE.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.light_grey), android.graphics.PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(View.VISIBLE);

        // Listens on the indicator rather than the pager, so swipes made through the indicator
        // also update currentPage.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int pos) {

            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int pos) {
                currentPage = pos;
            }
        });

        myBookingButton.setOnClickListener(this);
        tourImageButton.setOnClickListener(this);
        packageImageButton.setOnClickListener(this);
        visaImageButton.setOnClickListener(this);
        faqImageButton.setOnClickListener(this);
        contactUsImageButton.setOnClickListener(this);
        travelIdeasImageView.setOnClickListener(this);

        //region Code for hiding icon based on white lable
        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails() != null) {
            if (!ModelWhiteLableAPIDetails.geInstance()
                    .getSetterWhiteLableAPIDetails().getHome().get(0).getMyBooking()) {
                myBookingButton.setVisibility(View.INVISIBLE);
            }
            if (!ModelWhiteLableAPIDetails.geInstance()
                    .getSetterWhiteLableAPIDetails().getHome().get(0).getTour()) {
                tourImageButton.setVisibility(View.INVISIBLE);
            }
            if (!ModelWhiteLableAPIDetails.geInstance()
                    .getSetterWhiteLableAPIDetails().getHome().get(0).getHolidays()) {
                packageImageButton.setVisibility(View.INVISIBLE);
            }
            if (!ModelWhiteLableAPIDetails.geInstance()
                    .getSetterWhiteLableAPIDetails().getHome().get(0).getVisa()) {
                visaImageButton.setVisibility(View.INVISIBLE);
            }
            if (!ModelWhiteLableAPIDetails.geInstance()
                    .getSetterWhiteLableAPIDetails().getHome().get(0).getHotel()) {
                faqImageButton.setVisibility(View.INVISIBLE);
            }
            if (!ModelWhiteLableAPIDetails.geInstance()
                    .getSetterWhiteLableAPIDetails().getHome().get(0).getBlog()) {
                travelIdeasImageView.setVisibility(View.INVISIBLE);
            }
        }
        //endregion
        AppPreference appPreference = new AppPreference(getActivity());
        // Only for the "raynab2c" key URL, compared ignoring case. A user who is not logged in,
        // whose stored id is still "0", and who has white-label details receives the guest id from
        // those details. The empty-string concatenation turns the guest id into the String that
        // setUserId receives.
        if (Pref.getInstance(getActivity()).getKeyUrl().equalsIgnoreCase("raynab2c")) {
            if (!appPreference.getLoginFlag() && appPreference.getUserId().equalsIgnoreCase("0")
                    && ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails() != null) {
                appPreference.setUserId("" + ModelWhiteLableAPIDetails.geInstance()
                        .getSetterWhiteLableAPIDetails().getHome().get(0).getGuestUserId());
            }
        }
        rootView.findViewById(R.id.home_image).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.contactusImageButton:
                tourImageButton.setImageDrawable(getResources().getDrawable(R.drawable.home_screen_tour_unfocased));
                packageImageButton.setImageDrawable(getResources().getDrawable(R.drawable.home_screen_holiday_unfocased));
                visaImageButton.setImageDrawable(getResources().getDrawable(R.drawable.home_screen_visa_unfocased));
                myBookingButton.setImageDrawable(getResources().getDrawable(R.drawable.home_screen_mybookings_unfocased));
                contactUsImageButton.setImageDrawable(getResources().getDrawable(R.drawable.home_screen_contact_us_focased));
                faqImageButton.setImageDrawable(getResources().getDrawable(R.drawable.home_screen_faq_unfocased));
                intent = new Intent(getActivity(), ActivityContactUs.class);
                startActivity(intent);
                break;

            case R.id.faqImageButton:
                tourImageButton.setImageDrawable(getResources().getDrawable(R.drawable.home_screen_tour_unfocased));
                packageImageButton.setImageDrawable(getResources().getDrawable(R.drawable.home_screen_holiday_unfocased));
                visaImageButton.setImageDrawable(getResources().getDrawable(R.drawable.home_screen_visa_unfocased));
                myBookingButton.setImageDrawable(getResources().getDrawable(R.drawable.home_screen_mybookings_unfocased));
                contactUsImageButton.setImageDrawable(getResources().getDrawable(R.drawable.home_screen_contact_us_unfocased));
                faqImageButton.setImageDrawable(getResources().getDrawable(R.drawable.home_screen_faq_focased));
                intent = new Intent(getActivity(), ActivityHotel.class);
                startActivity(intent);
                break;

            case R.id.home_image:
                intent = new Intent(getActivity(), ActivityBlog.class);
                startActivity(intent);
                break;

            case R.id.mybookingImageButton:
                tourImageButton.setImageDrawable(getResources().getDrawable(R.drawable.home_screen_tour_unfocased));
                packageImageButton.setImageDrawable(getResources().getDrawable(R.drawable.home_screen_holiday_unfocased));
                visaImageButton.setImageDrawable(getResources().getDrawable(R.drawable.home_screen_visa_unfocased));
                myBookingButton.setImageDrawable(getResources().getDrawable(R.drawable.home_screen_contact_us_focased));
                faqImageButton.setImageDrawable(getResources().getDrawable(R.drawable.home_screen_faq_unfocased));
                contactUsImageButton.setImageDrawable(getResources().getDrawable(R.drawable.home_screen_contact_us_unfocased));
                // A stored non-empty user name sends the user straight to MyBookingListActivity; a
                // null or empty name opens MyBookingActivity instead.
                String USER_NAME = new AppPreference(getActivity()).getUserName();
                if (USER_NAME != null && !USER_NAME.isEmpty()) {
                    intent = new Intent(getActivity(), MyBookingListActivity.class);
                } else {
                    intent = new Intent(getActivity(), MyBookingActivity.class);
                }
                startActivity(intent);
                break;

            case R.id.packageImageButton:
                tourImageButton.setImageDrawable(getResources().getDrawable(R.drawable.home_screen_tour_unfocased));
                packageImageButton.setImageDrawable(getResources().getDrawable(R.drawable.home_screen_holiday_focased));
                visaImageButton.setImageDrawable(getResources().getDrawable(R.drawable.home_screen_visa_unfocased));
                myBookingButton.setImageDrawable(getResources().getDrawable(R.drawable.home_screen_mybookings_unfocased));
                faqImageButton.setImageDrawable(getResources().getDrawable(R.drawable.home_screen_faq_unfocased));
                contactUsImageButton.setImageDrawable(getResources().getDrawable(R.drawable.home_screen_contact_us_unfocased));
                intent = new Intent(getActivity(), HolidayCategoryActivity.class);
                startActivity(intent);
                break;

            case R.id.tourImageButton:
                tourImageButton.setImageDrawable(getResources().getDrawable(R.drawable.home_screen_tour_focased));
                packageImageButton.setImageDrawable(getResources().getDrawable(R.drawable.home_screen_holiday_unfocased));
                visaImageButton.setImageDrawable(getResources().getDrawable(R.drawable.home_screen_visa_unfocased));
                myBookingButton.setImageDrawable(getResources().getDrawable(R.drawable.home_screen_mybookings_unfocased));
                faqImageButton.setImageDrawable(getResources().getDrawable(R.drawable.home_screen_faq_unfocased));
                contactUsImageButton.setImageDrawable(getResources().getDrawable(R.drawable.home_screen_contact_us_unfocased));
                intent = new Intent(getActivity(), ActivitySelectTourCity.class);
                startActivity(intent);
                break;

            case R.id.viasImageButton:
                tourImageButton.setImageDrawable(getResources().getDrawable(R.drawable.home_screen_tour_unfocased));
                packageImageButton.setImageDrawable(getResources().getDrawable(R.drawable.home_screen_holiday_unfocased));
                visaImageButton.setImageDrawable(getResources().getDrawable(R.drawable.home_screen_faq_unfocased));
                myBookingButton.setImageDrawable(getResources().getDrawable(R.drawable.home_screen_mybookings_unfocased));
                faqImageButton.setImageDrawable(getResources().getDrawable(R.drawable.home_screen_faq_unfocased));
                contactUsImageButton.setImageDrawable(getResources().getDrawable(R.drawable.home_screen_contact_us_unfocased));
                intent = new Intent(getActivity(), ActivityVisaCategories.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onBannerResponseReceived(List<BannerImage> bannerImageList) {
        progressBar.setVisibility(View.GONE);
        if (bannerImageList != null && !bannerImageList.isEmpty()
                && ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails()!=null && ModelWhiteLableAPIDetails.geInstance()
                .getSetterWhiteLableAPIDetails().getHome().get(0).getCoupenCode()) {
            setBanner(bannerImageList);
        }
    }

    @Override
    public void onBannerResponseFailed() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onBannerEmptyResponseReceived() {
        progressBar.setVisibility(View.GONE);

    }

    @Override
    public void onDestroyView() {
        // Cancelling the timer stops further ticks from posting page changes to a pager whose view
        // is being torn down. Clearing the field lets a later setBanner start a fresh timer.
        super.onDestroyView();
        if (swipeTimer != null) {
            swipeTimer.cancel();
            swipeTimer = null;
        }
    }

    /**
     * Does nothing once the fragment is detached, because getActivity() is then null and neither
     * the adapter nor the resources are available.
     */
    void setBanner(List<BannerImage> bannerImageList) {
        if (getActivity() != null) {
            NUM_PAGES = bannerImageList.size();

            mPager.setAdapter(new SlidingImage_Adapter(getActivity(), bannerImageList));

            // The indicator radius is given in pixels, so the value is scaled by screen density.
            // At density 2.0 a radius of 5 becomes 10 pixels.
            final float density = getResources().getDisplayMetrics().density;
            indicator.setViewPager(mPager);
            indicator.setRadius(5 * density);
            // Auto start of viewpager
            final Handler handler = new Handler();
            final Runnable Update = new Runnable() {
                public void run() {
                    // Each tick advances to the page after the current one and wraps after the
                    // last. With 3 banners the ticks show pages 1, 2, 0, then 1 again.
                    mPager.setCurrentItem(currentPage = (currentPage + 1) % NUM_PAGES, true);
                }
            };
            // A second banner response would otherwise leave the old timer running as well, and
            // pages would advance twice per period.
            if (swipeTimer != null) {
                swipeTimer.cancel();
            }
            swipeTimer = new Timer();
            // The first tick comes 8000 ms after scheduling, and the ticks then repeat every 8000
            // ms until the timer is cancelled.
            swipeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(Update);
                }
            }, 8000, 8000);


        }
    }

}
