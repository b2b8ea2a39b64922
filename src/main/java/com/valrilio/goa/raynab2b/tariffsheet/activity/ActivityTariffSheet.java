/*
 * Hosts two swipeable tabs, tour tariff sheets and hotel tariff sheets, under a toolbar with a
 * back arrow. onCreate binds the toolbar first so setTypeFace has a title view to style, then
 * gives the pager its adapter and finally links the tab bar, which takes its labels from the
 * titles added to the adapter.
 */
package com.valrilio.goa.raynab2b.tariffsheet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.raynab2b.myreport.adapter.AdapterViewPagerMyReport;
import com.valrilio.goa.raynab2b.tariffsheet.fragment.FragmentHotelTariff;
import com.valrilio.goa.raynab2b.tariffsheet.fragment.FragmentTourTariff;

public class ActivityTariffSheet extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private ViewPager homeViewPager;
    private TabLayout tabLayout;
    private ImageView arrowBack;
    private TextView toolbarTitleTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tariff_sheet);
        initToolbar();
        setTypeFace();
        // The adapter is set before setupWithViewPager below, so the tab bar can build its two
        // tabs from it straight away.
        homeViewPager = (ViewPager) findViewById(R.id.home_view_pager);
        setupViewPager(homeViewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(homeViewPager);
    }

    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(toolbarTitleTV, Fonts.MUSEO_1, false);
    }


    /**
     * Pages and their tab titles appear in the order they are added, so the tour tab is index 0
     * and opens first.
     */
    private void setupViewPager(ViewPager viewPager) {
        AdapterViewPagerMyReport adapter = new AdapterViewPagerMyReport(getSupportFragmentManager());
        adapter.addFragment(new FragmentTourTariff(), "tour tariffs sheets");
        adapter.addFragment(new FragmentHotelTariff(), "hotel tariffs sheets");
        viewPager.setAdapter(adapter);
    }

    /**
     * When the layout has no toolbar nothing here runs, and toolbarTitleTV stays null for
     * setTypeFace.
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_raynab2b);
        if (toolbar != null) {
            arrowBack = (ImageView) toolbar.findViewById(R.id.arrow_back);
            arrowBack.setVisibility(View.VISIBLE);
            toolbarTitleTV = (TextView) toolbar.findViewById(R.id.toolbar_title);
            toolbarTitleTV.setText("Tariff Sheet");
            setSupportActionBar(toolbar);
            arrowBack.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is wired to this listener, so only its id is handled.
        switch (v.getId()){

            case R.id.arrow_back:
                onBackPressed();
                break;
        }
    }
}
