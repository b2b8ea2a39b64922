/*
 * Shows a terms-and-conditions screen with a toolbar (back arrow and title) above a tab strip and
 * a swipeable pager of six policy pages. onCreate inflates the layout, wires the toolbar, styles
 * its title, fills the pager's adapter and then links the tab strip to the pager. setTypeFace
 * reads the title view that initToolbar stores. A tap on the back arrow comes back through onClick
 * and is handed to the normal back handling.
 */
package com.valrilio.goa.raynab2b.termsandconditions.activity;

import android.os.Bundle;
import android.util.Log;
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
import com.valrilio.goa.raynab2b.termsandconditions.fragment.FragmentCancellations;
import com.valrilio.goa.raynab2b.termsandconditions.fragment.FragmentCopyrightPolicy;
import com.valrilio.goa.raynab2b.termsandconditions.fragment.FragmentGuestRefundPolicy;
import com.valrilio.goa.raynab2b.termsandconditions.fragment.FragmentPaymentOptions;
import com.valrilio.goa.raynab2b.termsandconditions.fragment.FragmentPrivacyPolicy;
import com.valrilio.goa.raynab2b.termsandconditions.fragment.FragmentTermsOfServices;

/**
 * Registers itself as the click listener for the toolbar's back arrow instead of using a separate
 * listener object.
 */
public class ActivityTermsAndConditions extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private ImageView arrowBack;
    /**
     * Stays null when the layout has no toolbar, because initToolbar assigns it only inside its
     * null check.
     */
    private TextView toolbarTitleTV ;

    private ViewPager termsViewPager;
    private TabLayout termsTabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_conditions);

        initToolbar();
        // Must follow initToolbar, which assigns toolbarTitleTV; called earlier, it would pass a
        // null title view to Fonts.
        setTypeFace();

        termsViewPager = (ViewPager) findViewById(R.id.report_view_pager);
        setupViewPager(termsViewPager);


        termsTabLayout = (TabLayout) findViewById(R.id.report_tabs);
        // TabLayout builds its tabs from the pager's adapter, so the tab labels come from the page
        // titles that adapter reports.
        termsTabLayout.setupWithViewPager(termsViewPager);



    }

    private void setTypeFace(){
        Fonts.getInstance().setTextViewFont(toolbarTitleTV, Fonts.MUSEO_1,false);

    }

    private void setupViewPager(ViewPager viewPager) {
        Log.d("test", "setupViewPager");
        // One adapter holds all six pages, each paired with the label written beside it, and all
        // six are added before the adapter is set on the pager.
        AdapterViewPagerMyReport adapterViewPagerMyReport = new AdapterViewPagerMyReport(getSupportFragmentManager());
        adapterViewPagerMyReport.addFragment(new FragmentTermsOfServices(), "terms of services");
        adapterViewPagerMyReport.addFragment(new FragmentPrivacyPolicy(), "privacy policy");
        adapterViewPagerMyReport.addFragment(new FragmentGuestRefundPolicy(), "guest refund policy");
        adapterViewPagerMyReport.addFragment(new FragmentCopyrightPolicy(), "copyright policy");
        adapterViewPagerMyReport.addFragment(new FragmentCancellations(), "cancellations");
        adapterViewPagerMyReport.addFragment(new FragmentPaymentOptions(), "payment options");
        viewPager.setAdapter(adapterViewPagerMyReport);
    }

    private void initToolbar(){
        toolbar = (Toolbar) findViewById(R.id.toolbar_raynab2b);
        // Without a toolbar none of this runs, and the back arrow, title and action bar stay
        // unset. With one, the toolbar must contain arrow_back and toolbar_title, since both
        // lookups are used without a null check.
        if(toolbar!=null){
            arrowBack = (ImageView) toolbar.findViewById(R.id.arrow_back);
            arrowBack.setVisibility(View.VISIBLE);
            toolbarTitleTV = (TextView) toolbar.findViewById(R.id.toolbar_title);
            toolbarTitleTV.setText("Terms & Conditions");
            setSupportActionBar(toolbar);
            arrowBack.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow is handled; clicks from any other view are ignored.
        if(view.getId()==R.id.arrow_back){
            onBackPressed();
        }
    }
}
