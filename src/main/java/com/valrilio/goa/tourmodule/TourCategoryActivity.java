/*
 * Hosts a ToursFragment under a custom toolbar with back, share and filter icons. onCreate may
 * install a process-wide crash handler, then builds the screen through mobileMode, which passes
 * the launching intent's city, tour type and notification flag to the fragment. Toolbar clicks are
 * routed to the fragment, and the fragment can call back to change the title lines or hide the
 * filter icon. Leaving with back first clears the saved tour filter preference and the filters of
 * both list adapters.
 */
package com.valrilio.goa.tourmodule;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.valrilio.goa.R;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.tourmodule.fragments.ToursFragment;
import com.valrilio.goa.tourmodule.setters.SetterTourFilterPreference;

import shopping.ClearPreviousActivities;

public class TourCategoryActivity extends AppCompatActivity implements View.OnClickListener , ClearPreviousActivities{

    private Toolbar toolbar;
    private ImageView filterImage;

    /**
     * Set when the layout is built; onClick and onBackPressed dereference it, so it must exist
     * before any toolbar click arrives.
     */
    private ToursFragment fragment;

    /**
     * Public so other classes can reach the toolbar title views; setTitleText and
     * setTitleAndSubTitleText also switch the subtitle's visibility.
     */
    public TextView titleTxt,titleSubTxt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler replaces the default for every thread of the process, not just this
        // activity, and is installed only when the shared flag is on.
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
        }
        mobileMode();
    }

    /**
     * Builds the same toolbar as mobileMode but gives the fragment no arguments, so it starts
     * without a city, tour type or notification flag.
     */
    private void tabletMode() {

        setContentView(R.layout.activity_tour);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ImageView shareImage = (ImageView) toolbar.findViewById(R.id.search_image);
        ImageView back = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        filterImage = (ImageView) toolbar.findViewById(R.id.filter_image);
        TextView subTitle = (TextView) toolbar.findViewById(R.id.tooltextRight);


        titleTxt = (TextView)toolbar.findViewById(R.id.toolbar_text);
        titleTxt.setText("Tour Categories");

        titleSubTxt = (TextView)toolbar.findViewById(R.id.toolbar_subtext);
        setTitleText("Tour Categories");

        back.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_bar_back_arrow));
        shareImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_rayna_share));
        filterImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_rayna_filter));

        back.setVisibility(View.VISIBLE);
        shareImage.setVisibility(View.VISIBLE);
        filterImage.setVisibility(View.VISIBLE);

        back.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        filterImage.setOnClickListener(this);

        setSupportActionBar(toolbar);

        FragmentManager fragmentManager = getSupportFragmentManager();
        fragment = new ToursFragment();
        fragmentManager.beginTransaction().replace(R.id.frame_container1, fragment).commit();


    }


    private void mobileMode() {

        setContentView(R.layout.activity_tour);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ImageView shareImage = (ImageView) toolbar.findViewById(R.id.search_image);
        ImageView back = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        filterImage = (ImageView) toolbar.findViewById(R.id.filter_image);
        TextView subTitle = (TextView) toolbar.findViewById(R.id.tooltextRight);

        titleTxt = (TextView)toolbar.findViewById(R.id.toolbar_text);
        titleTxt.setText("Tour Categories");

        titleSubTxt = (TextView)toolbar.findViewById(R.id.toolbar_subtext);
        // Must follow the lookup of titleSubTxt, because setTitleText hides it; the call also sets
        // the title text again.
        setTitleText("Tour Categories");

        back.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_bar_back_arrow));
        // The share drawable goes on the view with id search_image, which is why onClick treats
        // that id as the share action.
        shareImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_rayna_share));
        filterImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_rayna_filter));

        back.setVisibility(View.VISIBLE);
        shareImage.setVisibility(View.VISIBLE);
        filterImage.setVisibility(View.VISIBLE);

        back.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        filterImage.setOnClickListener(this);

        setSupportActionBar(toolbar);

        // Missing extras arrive as null strings, and FromNotification as false; they are forwarded
        // unchanged under the same keys in the fragment's arguments.
        String CityId = getIntent().getStringExtra("CityId");
        String tourTypeId = getIntent().getStringExtra("TourTypeId");
        boolean FromNotification = getIntent().getBooleanExtra("FromNotification", false);

        Bundle bundle = new Bundle();
        bundle.putString("CityId", CityId);
        bundle.putString("TourTypeId", tourTypeId);
        bundle.putBoolean("FromNotification", FromNotification);

        FragmentManager fragmentManager = getSupportFragmentManager();
        fragment = new ToursFragment();
        fragment.setArguments(bundle);
        // replace removes whatever fragment already sits in frame_container1 before adding the new
        // one, so a second call does not stack fragments.
        fragmentManager.beginTransaction().replace(R.id.frame_container1, fragment).commit();


    }


    /**
     * Passing true hides the filter icon; false shows it again and re-attaches this activity as
     * its click listener.
     */
    public void upDateFilterView(boolean status) {
        if (status) {
            filterImage.setVisibility(View.GONE);
        } else {
            filterImage.setVisibility(View.VISIBLE);
            filterImage.setOnClickListener(this);
        }
    }

    public void setTitleText(String toolbarTitle) {
        titleTxt.setText(toolbarTitle);
        titleSubTxt.setVisibility(View.GONE);
    }

    /**
     * Unlike setTitleText, this makes the subtitle line visible.
     */
    public void setTitleAndSubTitleText(String title,String subTitle) {
        titleTxt.setText(title);
        titleSubTxt.setText(subTitle);
        titleSubTxt.setVisibility(View.VISIBLE);
    }



    @Override
    public void onClick(View v) {
        // Icons are told apart by view id, so these ids must match the ones wired in mobileMode;
        // clicks from any other view do nothing.
        switch (v.getId()) {
            case R.id.sliding_drawer:
                onBackPressed();
                break;
            case R.id.search_image:
                fragment.getShareList();
                break;
            case R.id.filter_image:
                fragment.showFilterDialog();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Log.d("back", "back pressed");

        // The resets run before super.onBackPressed; any exception they throw is printed and
        // swallowed, so a failed reset does not block going back.
        try {

            SetterTourFilterPreference.resetPreference();
            fragment.adapterTourList.resetFilter();
            fragment.adapterCombolist.resetFilter();
        }catch (Exception e){
            e.printStackTrace();
        }

         super.onBackPressed();
    }

    /**
     * Called through ClearPreviousActivities; it only finishes this activity.
     */
    @Override
    public void onClearListener() {
        finish();
    }



}
